/*
 * Lists the organisation's tag groups so the user can pick whole tags of people, and turns each
 * choice into EventSelectPerson events for dispatchPersonSelected. The creator passes in the
 * selected tag ids and a map that loadTagGroups clears and refills, so the caller shares both. Tag
 * groups are fetched from TagGroupRepository when the view is made and again whenever the event
 * bus posts EventTagListChange. An EventTagGroupChange for a selected tag turns the change in that
 * tag's members into a deselect event and a select event.
 */
package com.belrebex.qoffice.biz.contacts.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.eventbus.EventSelectPerson;
import com.belrebex.core.eventbus.EventTagGroupChange;
import com.belrebex.core.eventbus.EventTagListChange;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.adapter.TagReceiverAdapter;
import com.belrebex.qoffice.biz.contacts.data.impl.TagGroupRepository;
import com.belrebex.qoffice.biz.contacts.model.TagGroupVO;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SelectTagFragment extends SelectBaseFragment {

    private TagReceiverAdapter adapter;

    /**
     * Keyed by getBId and supplied by newInstance; it must not be null, because showTagGroups
     * clears it.
     */
    private Map<Long, TagGroupVO> tagGroupMap;

    private Set<Long> selectedTagIds;

    private List<TagGroupVO> tagGroups = new ArrayList<>();

    private View emptyView;

    public static SelectTagFragment newInstance(Set<Long> selectedTagIds, Map<Long, TagGroupVO> tagGroups) {
        SelectTagFragment f = new SelectTagFragment();
        Bundle b = new Bundle();
        // Both collections are kept as the caller's own objects rather than put in the bundle,
        // which stays empty.
        f.tagGroupMap = tagGroups;
        f.selectedTagIds = selectedTagIds;
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the adapter and the event handlers call contains without a null check when the
        // creator gave no ids.
        if (selectedTagIds == null) {
            selectedTagIds = new HashSet<>();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_tag, container, false);
        // Registered here and unregistered only in onDestroy, so bus events arrive from view
        // creation until the fragment is destroyed.
        EventBus.getDefault().register(this);
        initViews(view);
        loadTagGroups();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(EventTagListChange eventTagListChange) {
        loadTagGroups();
    }

    public void onEventMainThread(EventTagGroupChange event) {
        TagGroupVO changeTag = event.changeTag;
        if (changeTag != null) {
            // A changed tag that is not already in the list is ignored.
            int position = tagGroups.indexOf(changeTag);
            if (position > -1) {
                TagGroupVO oldTag = tagGroups.set(position, changeTag);
                // Worked case: old members {A, B} and new members {B, C} give addUserList [C] and
                // oldUserList [A]. A is deselected first and C selected after, both with tag id 0.
                // removeAll changes the old tag's own member list.
                if (selectedTagIds.contains(changeTag.getBId())) {
                    // Deselect users removed from the tag and select users newly added to it
                    List<UserVo> addUserList = new ArrayList<>(changeTag.getTagUsers());
                    List<UserVo> oldUserList = oldTag.getTagUsers();
                    addUserList.removeAll(oldUserList);
                    oldUserList.removeAll(changeTag.getTagUsers());
                    postSelectEvent(false, oldUserList, 0);
                    postSelectEvent(true, addUserList, 0);
                } else {
                    // A changed tag that is in the list but not selected sends the fragment back
                    // instead of dispatching anything.
                    onBack();
                }
            }
        }
    }

    /**
     * Callers here pass 0 as the tag id, unlike onTagChecked, which sends the tag's getBId.
     */
    private void postSelectEvent(boolean isAdd, List<UserVo> userList, long tagId) {
        EventSelectPerson eventSelectPerson = new EventSelectPerson();
        eventSelectPerson.isAdd = isAdd;
        eventSelectPerson.userList = userList;
        eventSelectPerson.tagId = tagId;
        dispatchPersonSelected(eventSelectPerson);
    }

    private void loadTagGroups() {
        // The subscription goes into the inherited disposables. Results reach showTagGroups
        // through onNext, and failures are shown through onMessage.
        disposables.add(TagGroupRepository.getInstance()
                .getTagGroups(AccountManager.getInstance().getCurrentOrgId())
                .compose(RxTransformers.ioToMainDelayError())
                .subscribeWith(new DisposableObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The observer is raw, so this cast assumes the repository emits a
                        // List<TagGroupVO>.
                        showTagGroups((List<TagGroupVO>) o);
                    }

                    public void showTagGroups(List<TagGroupVO> loadedGroups) {
                        // The list and the map are rebuilt together so that they hold the same
                        // groups; with duplicate ids the list keeps every copy but the map keeps
                        // only the last.
                        tagGroups.clear();
                        tagGroupMap.clear();
                        if (CollectionUtils.isNotEmpty(loadedGroups)) {
                            for (TagGroupVO tagGroup : loadedGroups) {
                                tagGroupMap.put(tagGroup.getBId(), tagGroup);
                                tagGroups.add(tagGroup);
                            }
                            emptyView.setVisibility(View.GONE);
                        } else {
                            // A null or empty result shows the empty view and leaves both
                            // collections empty.
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    private void showError(Integer error, String msg) {
                        SelectTagFragment.this.onMessage(msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the message text is shown; the error code is passed along but not
                        // used.
                        ErrorMessages.handleError(e, (code, msg) -> {
                            showError(code, msg);
                        });
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    public void initViews(View view) {
        emptyView = view.findViewById(com.belrebex.ysx.R.id.empty_view);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new TagReceiverAdapter(getActivity(), tagGroups, selectedTagIds, selectMode,
                new TagReceiverAdapter.TagActionListener() {
                    @Override
                    public void onTagChecked(TagGroupVO tagVO) {
                        EventSelectPerson eventSelectPerson = new EventSelectPerson();
                        // Acts as a toggle: a tag not yet selected adds its users and a selected
                        // one removes them, with the tag id sent in the event. selectedTagIds
                        // itself is not changed here.
                        eventSelectPerson.isAdd = !selectedTagIds.contains(tagVO.getBId());
                        eventSelectPerson.userList = tagVO.getTagUsers();
                        eventSelectPerson.tagId = tagVO.getBId();
                        dispatchPersonSelected(eventSelectPerson);
                    }

                    @Override
                    public void onTagClicked(TagGroupVO tagVO) {
                        // Opening the member list needs a live SelectPersonActivity; otherwise the
                        // click does nothing.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            if (getActivity() instanceof SelectPersonActivity) {
                                ((SelectPersonActivity) getActivity())
                                        .showUserList(tagVO.getTagName(), tagVO.getTagUsers());
                            }
                        }
                    }
                });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
