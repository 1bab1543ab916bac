/*
 * Shows the smiles whose isDelete flag is false in a RecyclerView and lets the user reorder them
 * by dragging. The adapter starts a drag through an OnStartDragListener, which forwards to the
 * ItemTouchHelper built in setupRecycler. Swiping is turned off in that helper's callback.
 */
package com.belrebex.qoffice.biz.im.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.R;
import com.belrebex.base.core.BaseFragment;
import com.belrebex.component.widget.recyclerview.SpaceItemDecoration;
import com.belrebex.component.widget.recyclerview.draghelper.OnStartDragListener;
import com.belrebex.component.widget.recyclerview.draghelper.SimpleItemTouchHelperCallback;
import com.belrebex.component.widget.recyclerview.layoutmanager.NoScrollLinearLayoutManager;
import com.belrebex.core.error.TextFormatUtils;
import com.belrebex.qoffice.biz.im.adapter.SmileSortAdapter;
import com.belrebex.qoffice.biz.im.model.SmileManagerVo;

import java.util.ArrayList;
import java.util.List;

public class SmileSortFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private SmileSortAdapter adapter;
    /**
     * Full list from TextFormatUtils.getSmiles; smiles holds the non-deleted subset that the
     * adapter displays.
     */
    private List<SmileManagerVo> allSmiles;
    private List<SmileManagerVo> smiles = new ArrayList<>();
    private ItemTouchHelper itemTouchHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(com.belrebex.uban.R.layout.smile_sort, null);
        ButterKnife.bind(this, contentView);
        smiles.clear();
        allSmiles = TextFormatUtils.getSmiles();
        for(SmileManagerVo s : allSmiles) {
            if(!s.isDelete) {
                smiles.add(s);
            }
        }
        setupRecycler();
        return contentView;
    }

    private void setupRecycler() {
        // The listener reads itemTouchHelper only when a drag starts, by which time setupRecycler
        // has already assigned it below.
        adapter = new SmileSortAdapter(getActivity(), smiles, new OnStartDragListener() {
            @Override
            public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
                itemTouchHelper.startDrag(viewHolder);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new NoScrollLinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(2));

        // Returning false here disables swipe gestures, so the helper handles item moves only.
        SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(adapter) {
            @Override
            public boolean isItemViewSwipeEnabled() {
                return false;
            }
        };

        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }
}
