/*
 * Creates a new tag group or edits an existing one passed in the tagGroupVO extra.
 * AddOREditTagAdapter shows and edits the group, reports whether the name is valid so the save
 * text can be enabled, and passes member clicks and long clicks back here. Members are picked in
 * SelectPersonActivity with request code 30004 and written into tagGroup on return, and a long
 * click removes one after a confirm dialog. Save hands the group to TagEditPresenter, whose
 * success callbacks post an EventBus event and close the screen.
 */
package com.belrebex.qoffice.biz.tag;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belrebex.base.core.MvpPresenter;
import com.belrebex.base.core.util.DialogUtils;
import com.belrebex.base.core.widget.TitleTopBar;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.eventbus.EventTagGroupChange;
import com.belrebex.core.eventbus.EventTagListChange;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.model.TagGroupVO;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.tag.adapter.AddOREditTagAdapter;
import com.belrebex.qoffice.biz.tag.edit.TagEditPresenter;
import com.belrebex.qoffice.biz.tag.edit.TagEditView;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AddOrEditTagActivity extends SwipeBackActivity implements TagEditView, AddOREditTagAdapter.TagActionListener {
    @BindView(R.id.back)
    FontIcon back;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    private AddOREditTagAdapter adapter;
    /**
     * Group being edited. After onCreate it is never null, because an empty TagGroupVO is made
     * when no extra is given.
     */
    private TagGroupVO tagGroup;

    /**
     * Decides both the new-tag title in onCreate and the choice between createTag and updateTag in
     * onSaveClicked.
     */
    private boolean isNewTag = false;
    @BindView(R.id.title_bar)
    TitleTopBar titleBar;

    @Override
    public MvpPresenter createPresenter() {
        // The casts to TagEditPresenter in onSaveClicked expect this presenter.
        return newEditPresenter();
    }

    public static void start(Context context, TagGroupVO tagGroup) {
        Intent intent = new Intent(context, AddOrEditTagActivity.class);
        intent.putExtra("tagGroupVO", tagGroup);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initBack();

        tagGroup = (TagGroupVO) getIntent().getSerializableExtra("tagGroupVO");
        // With no extra the screen creates a new group: onSaveClicked calls createTag, not
        // updateTag.
        if (tagGroup == null) {
            isNewTag = true;
            titleBar.setTitle(R.string.tag_receiver_new);
            tagGroup = new TagGroupVO();
        }

        setupListeners();
        setupAdapter();
        // Save starts disabled until the adapter calls onNameValidChange(true).
        rightTv.setEnabled(false);
    }

    private void setupAdapter() {
        adapter = new AddOREditTagAdapter(this, tagGroup, this);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);
    }

    public TagEditPresenter newEditPresenter() {
        return new TagEditPresenter();
    }

    private void setupListeners() {
        bindDebouncedClick(rightTv, v -> onSaveClicked(v));
    }

    private void onSaveClicked(View view) {
        // The adapter's group is taken first, so the name typed there is what gets checked and
        // saved. A null or empty name shows a hint and sends nothing.
        tagGroup = adapter.getTagGroup();

        if (TextUtils.isEmpty(tagGroup.getTagName())) {
            onMessage(getString(R.string.tag_title_input_hint));
            return;
        }
        if (isNewTag) {
            ((TagEditPresenter) getPresenter()).createTag(tagGroup);
        } else {
            ((TagEditPresenter) getPresenter()).updateTag(tagGroup);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results for request 30004, the code that onMembersClick passes, are handled. The
        // returned list replaces the group's whole member list and is pushed into the adapter.
        if (resultCode == RESULT_OK && requestCode == 30004) {
            List<UserVo> users = (List<UserVo>) IntentWrapper.getExtra(data,"userList");
            tagGroup.setTagUsers(users);
            adapter.setTagGroup(tagGroup);
        }
    }

    @Override
    public void onCreateSuccess() {
        showCenterToast(getString(com.belrebex.ysx.R.string.save_success));
        // The list event is posted without any data set on it.
        EventTagListChange event = new EventTagListChange();
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    public void onUpdateSuccess() {
        showCenterToast(getString(com.belrebex.ysx.R.string.save_success));
        EventTagGroupChange event = new EventTagGroupChange();
        // The edited group goes with the event, so TagDetailActivity can refresh its title and
        // member list.
        event.changeTag = tagGroup;
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    public void onMembersClick(ArrayList<UserVo> users) {
        // The current members are passed in, and 30004 is the request code that onActivityResult
        // checks.
        SelectPersonActivity.startWithDefaultType(AddOrEditTagActivity.this, 0, 1, 2000, 1, 17, users, 1, 30004);
    }

    @Override
    public void onUserLongClick(UserVo user) {
        DialogUtils.showTextDialog(this, getString(R.string.tag_delete_user), () -> removeUser(user));
    }

    private void removeUser(UserVo user) {
        // Does nothing when there are no members. Otherwise List.remove drops the first element
        // equal to user, and the whole list is redrawn.
        if (tagGroup != null && CollectionUtils.isNotEmpty(tagGroup.getTagUsers())) {
            tagGroup.getTagUsers().remove(user);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onNameValidChange(boolean enable) {
        rightTv.setEnabled(enable);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_tag;
    }
}
