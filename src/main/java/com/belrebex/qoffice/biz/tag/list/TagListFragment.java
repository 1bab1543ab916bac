/*
 * Shows the organisation's tag groups in a scrolling list and keeps that list in step with tag
 * change events from the event bus. The presenter fills the list on view creation and on every
 * list change event. A long press asks for confirmation and then deletes the tag. The fragment
 * then posts a deletion event, which its own handler uses to drop that group from the list.
 */
package com.belrebex.qoffice.biz.tag.list;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.R;
import com.belrebex.base.core.BaseFragment;
import com.belrebex.base.core.util.DialogUtils;
import com.belrebex.base.core.widget.headerviewpage.ScrollableContainer;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.eventbus.EventTagGroupChange;
import com.belrebex.core.eventbus.EventTagListChange;
import com.belrebex.qoffice.biz.contacts.model.TagGroupVO;
import com.belrebex.qoffice.biz.tag.TagDetailActivity;
import com.belrebex.qoffice.biz.tag.list.adapter.TagAdapter;
import com.belrebex.qoffice.biz.tag.list.presenter.TagListPresenter;
import com.belrebex.qoffice.biz.tag.list.presenter.TagListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TagListFragment extends BaseFragment implements ScrollableContainer, TagListView, TagAdapter.TagActionListener {



    private TagAdapter adapter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * The adapter is given this same list instance, so each change here is followed by
     * notifyDataSetChanged.
     */
    private List<TagGroupVO> tagGroups = new ArrayList<>();

    public static TagListFragment newInstance(boolean hasHeaderSpace) {
        TagListFragment fragment = new TagListFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean("handerSpace", hasHeaderSpace);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public TagListPresenter createPresenter() {
        return new TagListPresenter();
    }

    @Override
    public void onMessage(String message) {

    }



    @Override
    public int getLayoutResId() {
        return com.belrebex.uban.R.layout.fragment_tag_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle save) {
        View view = super.onCreateView(inflater, container, save);

        ButterKnife.bind(this, view);
        // Registered on each view creation and unregistered in onDestroyView, keeping the pair
        // balanced across view rebuilds.
        EventBus.getDefault().register(this);
        adapter = new TagAdapter(getActivity(), tagGroups, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ((TagListPresenter) getPresenter()).loadTagGroups();
        return view;
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    public void showTagGroups(List<TagGroupVO> result) {
        // Replaces the contents in place rather than swapping the list, since the adapter holds
        // this instance; a null or empty result leaves it empty.
        tagGroups.clear();
        if(CollectionUtils.isNotEmpty(result)) {
            tagGroups.addAll(result);
        }
        adapter.notifyDataSetChanged();
    }



    @Override
    public void onTagDeleted(long tagId) {
        showToastMessage(getString(com.belrebex.ysx.R.string.delete_success));
        // The deleted group is rebuilt from its id alone, so the handler below finds it only
        // through TagGroupVO's equality.
        TagGroupVO delTagGroup = new TagGroupVO(tagId);
        EventTagGroupChange eventTagGroupChange = new EventTagGroupChange();
        eventTagGroupChange.delTag = delTagGroup;
        EventBus.getDefault().post(eventTagGroupChange);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(EventTagGroupChange event) {
        TagGroupVO tagGroup = event.changeTag;
        TagGroupVO delTagGroup = event.delTag;

        if (tagGroup != null) {
            // An edited group replaces the equal entry at the same position; a group not in the
            // list is ignored.
            int index = tagGroups.indexOf(tagGroup);
            if(index > -1) {
                tagGroups.set(index, tagGroup);
                adapter.notifyDataSetChanged();
            }
        }

        if(delTagGroup != null) {
            // A redraw happens only when a matching group was actually removed.
            if(tagGroups.remove(delTagGroup)) {
                adapter.notifyDataSetChanged();
            }
        }

    }

    @SuppressWarnings("unused")
    public void onEventMainThread(EventTagListChange event) {
        ((TagListPresenter) getPresenter()).loadTagGroups();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onTagClick(TagGroupVO tagGroup) {
        TagDetailActivity.start(getActivity(), tagGroup);
    }

    private void deleteTag(TagGroupVO tagGroup) {
        ((TagListPresenter) getPresenter()).deleteTag(tagGroup.getBId());
    }

    @Override
    public void onTagLongClick(TagGroupVO tagGroup) {
        // Deletion runs only if the user confirms the dialog.
        DialogUtils.showTextDialog(getActivity(), getString(com.belrebex.uban.R.string.tag_delete_hint), () -> deleteTag(tagGroup));
    }

    @Override
    public boolean canScroll(int scrollY) {
        // Lets an enclosing scroll container ask whether the list can still scroll for the given
        // offset.
        return com.belrebex.base.core.widget.headerviewpage.ScrollableHelper.canScroll(recyclerView, scrollY);
    }
}
