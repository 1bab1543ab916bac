/*
 * Builds a list of saved cards from the local rolodex store when its view is created, filtered by
 * the group id in its arguments, and hands a copy to RolodexSectionAdapter2 on a
 * PinnedHeaderListView. The listener and the selected ids are kept in fields and given to the
 * adapter at creation; selected ids can also be pushed later. search swaps the adapter's items: an
 * empty keyword restores every loaded card, any other runs the rolodex searcher over the same
 * cards and shows its results when they arrive.
 */
package com.belrebex.qoffice.biz.rolodex.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrebex.base.core.db.generator.RolodexInfo;
import com.belrebex.base.core.util.DataCallback;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.search.SearchResult;
import com.belrebex.qoffice.biz.rolodex.adapter.RolodexSectionAdapter2;
import com.belrebex.qoffice.biz.rolodex.widget.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The card list of the card picker: all local cards, or those of one group (group 0 also holds
 * the cards stored without a group, -1), filtered by the search box. A tapped card goes to the
 * listener.
 */
public class RolodexSelectFragment extends Fragment {

    public interface RolodexSelectListener {
        void onSelected(Object object, String key);
    }

    /**
     * Cards of the chosen group as loaded in onCreateView; search always works on this set, not on
     * the adapter's current items.
     */
    private final List<RolodexInfo> cards = new ArrayList<>();
    private RolodexSectionAdapter2 adapter;
    private RolodexSelectListener listener;
    private List<String> selectedIds;

    public static RolodexSelectFragment newInstance(int mode) {
        // Opens with group -1, which lists every card.
        return newGroupInstance(-1);
    }

    public static RolodexSelectFragment newGroupInstance(long groupId) {
        RolodexSelectFragment fragment = new RolodexSelectFragment();
        Bundle args = new Bundle();
        args.putLong("group", groupId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must be set before the view is created: the adapter is given the listener only in
     * onCreateView.
     */
    public void setListener(RolodexSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Before the view exists the ids are only kept and applied when the adapter is made;
     * afterwards the adapter is updated and redrawn at once.
     */
    public void setSelectedIds(List<String> selectedIds) {
        this.selectedIds = selectedIds;
        if (adapter != null) {
            adapter.setSelectedCardIds(selectedIds);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No arguments or no group key mean -1, all cards.
        long groupId = getArguments() == null ? -1 : getArguments().getLong("group", -1);
        cards.clear();
        for (RolodexInfo info : CoreManager.getInstance().getRolodexLocalStore().loadRolodexList()) {
            long cardGroup = info.getGroupId() == null ? -1 : info.getGroupId();
            // A negative group id keeps every card. A card whose group is null counts as -1, so it
            // shows under all cards and under group 0, never under, say, group 5.
            if (groupId < 0 || cardGroup == groupId || (groupId == 0 && cardGroup == -1)) {
                cards.add(info);
            }
        }
        PinnedHeaderListView listView = new PinnedHeaderListView(getActivity());
        // The adapter gets a copy, so changes to its items never touch cards.
        adapter = new RolodexSectionAdapter2(getActivity(), new ArrayList<>(cards), listener, false);
        adapter.setSelectedCardIds(selectedIds);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(adapter);
        return listView;
    }

    /** Shows the cards matching keyword, or all cards for an empty keyword. */
    public void search(String keyword) {
        // Calls made before onCreateView are ignored.
        if (adapter == null) {
            return;
        }
        if (TextUtils.isEmpty(keyword)) {
            adapter.setItems(new ArrayList<>(cards));
            return;
        }
        DataManagerHub.getInstance().getRolodexSearcher().searchContacts(keyword, cards,
                new DataCallback<List<SearchResult>>() {
                    @Override
                    public void onDataReceived(List<SearchResult> data) {
                        // The result can arrive after the fragment has left its activity; it is
                        // then dropped.
                        if (isAdded()) {
                            adapter.refreshItems(data, keyword);
                        }
                    }

                    @Override
                    public void onException(int errorCode, String errorMsg) {
                        if (isAdded()) {
                            // A failed search shows an empty result for the keyword rather than
                            // the previous list.
                            adapter.refreshItems(new ArrayList<>(), keyword);
                        }
                    }
                });
    }
}
