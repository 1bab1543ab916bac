/*
 * Splits the smiles from TextFormatUtils.getSmiles into an added list and an unadded list by their
 * isDelete flag, and renders each one as a row in one of two LinearLayouts. Tapping a row's button
 * flips that smile's flag, moves it to the other list, saves both lists through
 * TextFormatUtils.saveSmiles and rebuilds the layouts. The saved order is all added smiles
 * followed by all unadded ones, so a toggled smile ends up last in its new group.
 */
package com.belrebex.qoffice.biz.im.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.core.BaseFragment;
import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.core.error.TextFormatUtils;
import com.belrebex.qoffice.biz.im.CustomSmileActivity;
import com.belrebex.qoffice.biz.im.model.SmileManagerVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class SmileManagerFragment extends BaseFragment{


    @BindView(R.id.added_layout)
    LinearLayout addedLayout;
    @BindView(R.id.unadded_layout)
    LinearLayout unaddedLayout;
    @BindView(R.id.added_text)
    TextView addedText;
    @BindView(R.id.unadded_text)
    TextView unaddedText;

    /**
     * Each loaded smile sits in exactly one of these two lists, and which one matches its isDelete
     * flag.
     */
    private List<SmileManagerVo> addedSmiles = new ArrayList<>();
    private List<SmileManagerVo> unaddedSmiles = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.smile_mamager, null);
        ButterKnife.bind(this, contentView);
        loadSmiles();
        return contentView;
    }

    /**
     * Opens CustomSmileActivity from the smile_custom view.
     */
    @OnClick(R.id.smile_custom)
    public void onViewClicked() {
        CustomSmileActivity.start(getActivity());
    }

    private void loadSmiles() {
        // Both lists are cleared first, so calling this again does not duplicate rows.
        addedSmiles.clear();
        unaddedSmiles.clear();
        List<SmileManagerVo> resultSmiles = TextFormatUtils.getSmiles();
        for(SmileManagerVo s : resultSmiles) {
            if(s.isDelete) {
                unaddedSmiles.add(s);
            } else {
                addedSmiles.add(s);
            }
        }
        refreshLayouts();
    }

    /**
     * Removes every row before re-adding, so it can run after each toggle. A list with no smiles
     * hides both its layout and its heading text.
     */
    private void refreshLayouts() {
        addedLayout.removeAllViews();
        unaddedLayout.removeAllViews();
        if(unaddedSmiles.size() == 0) {
            unaddedLayout.setVisibility(View.GONE);
            unaddedText.setVisibility(View.GONE);
        } else {
            unaddedLayout.setVisibility(View.VISIBLE);
            unaddedText.setVisibility(View.VISIBLE);
            for(SmileManagerVo s : unaddedSmiles) {
                addSmileView(unaddedLayout, s);
            }
        }
        if(addedSmiles.size() == 0) {
            addedLayout.setVisibility(View.GONE);
            addedText.setVisibility(View.GONE);
        } else {
            addedLayout.setVisibility(View.VISIBLE);
            addedText.setVisibility(View.VISIBLE);
            for(SmileManagerVo s : addedSmiles) {
                addSmileView(addedLayout, s);
            }
        }
    }

    /**
     * Inflates one row with the smile's image, name and a toggle button. The click listener
     * captures this smile object, so toggling changes the same instance held in the lists.
     */
    private void addSmileView(ViewGroup parent, SmileManagerVo smile) {
        View v = View.inflate(getActivity(), R.layout.smile_mamager_item, null);
        ImageView smileImage = (ImageView) v.findViewById(com.belrebex.ysx.R.id.image);
        smileImage.setImageResource(TextFormatUtils.getSmileResId(smile.id, true));
        TextView title = (TextView) v.findViewById(com.belrebex.ysx.R.id.tv_title);
        title.setText(smile.name);
        CustomizedButton btn = (CustomizedButton) v.findViewById(R.id.status);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(smile.isDelete) {
                    smile.isDelete = false;
                    addedSmiles.add(smile);
                    unaddedSmiles.remove(smile);
                } else {
                    smile.isDelete = true;
                    unaddedSmiles.add(smile);
                    addedSmiles.remove(smile);
                }

                // Saves a combined list with added smiles first and unadded smiles after, which
                // sets the stored order.
                List<SmileManagerVo> smiles = new ArrayList<>();
                smiles.addAll(addedSmiles);
                smiles.addAll(unaddedSmiles);
                TextFormatUtils.saveSmiles(smiles);
                refreshLayouts();
            }
        });
        // Removed smiles get the add label with button type 0; active smiles get the remove label
        // with button type 2. refresh applies the change.
        if(smile.isDelete) {
            btn.setText(com.belrebex.ysx.R.string.add);
            btn.setBtnType(0);
            btn.refresh();
        } else {
            btn.setText(com.belrebex.ysx.R.string.remove);
            btn.setBtnType(2);
            btn.refresh();
        }
        parent.addView(v);
    }
}
