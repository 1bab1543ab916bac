/*
 * Shows one tag group, given in the tagGroupVO extra, as a title plus a list of its members, and
 * finishes at once when that extra is absent. The more icon opens a list dialog with two actions:
 * edit starts AddOrEditTagActivity, and delete, after a confirm, removes the group through
 * TagGroupRepository. The activity stays registered on EventBus from onCreate to onDestroy, so an
 * EventTagGroupChange carrying changeTag refreshes the title and members in place. A successful
 * delete posts an event with delTag set and closes the screen.
 */
package com.belrebex.qoffice.biz.tag;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.core.util.DialogUtils;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.widget.TitleTopBar;
import com.belrebex.base.core.widget.adapter.CommonAdapter;
import com.belrebex.base.core.widget.adapter.ViewHolder;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.dialog.ListDialog;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.core.eventbus.EventTagGroupChange;
import com.belrebex.qoffice.biz.contacts.data.impl.TagGroupRepository;
import com.belrebex.qoffice.biz.contacts.model.TagGroupVO;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.List;

public class TagDetailActivity extends SwipeBackActivity {
    @BindView(R.id.title_bar)
    TitleTopBar titleBar;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    private TagUserAdapter adapter;
    private TagGroupVO tagGroup;
    /**
     * Kept so that onActionSelected can dismiss it after a choice.
     */
    private ListDialog actionDialog;



    public static void start(Context context, TagGroupVO tagGroup) {
        Intent intent = new Intent(context, TagDetailActivity.class);
        intent.putExtra("tagGroupVO", tagGroup);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_detail);
        ButterKnife.bind(this);

        // Registration happens before the extra check, so the unregister in onDestroy matches it
        // for every created instance, including one that finishes at once.
        EventBus.getDefault().register(this);
        initBack();

        if(getIntent().hasExtra("tagGroupVO")){
            tagGroup = (TagGroupVO)getIntent().getSerializableExtra("tagGroupVO");
            titleBar.setTitle(tagGroup.getTagName());

            adapter = new TagUserAdapter(this,tagGroup.getTagUsers());
            recycleView.setLayoutManager(new LinearLayoutManager(this));
            recycleView.setAdapter(adapter);
        }else{
            finish();
        }
    }

    @OnClick(com.belrebex.ysx.R.id.more_icon)
    public void onViewClicked() {
        String[] actions = {getString(com.belrebex.ysx.R.string.edit),getString(R.string.tag_delete)};
        // The lambda closes over this actions array, so onActionSelected maps the position back to
        // the label that was shown.
        actionDialog = new ListDialog(this,"", actions, (parent, view, position, id) -> onActionSelected(actions,parent,view,position,id));
        actionDialog.show();
    }

    private void onActionSelected(String [] actions,AdapterView parent, View view, int position, long id){
        // This compares contents, so the labels only need the same text as the ones put into
        // actions.
        if(actions[position].equals(getString(com.belrebex.ysx.R.string.edit))){
            AddOrEditTagActivity.start(this,tagGroup);
        }else if(actions[position].equals(getString(R.string.tag_delete))){
            DialogUtils.showTextDialog(this,getString(R.string.tag_delete_hint), () -> deleteCurrentTag());
        }
        // The list closes after either choice; for delete, the confirm dialog is already showing
        // by then.
        actionDialog.dismiss();
    }

    private void deleteCurrentTag(){
        // Uses the id of the current tagGroup, which an edit event may have replaced.
        deleteTagById(tagGroup.getBId());
    }

    public void deleteTagById(long tagId) {
        // The subscription is added to disposables, and the org id is the current one from
        // AccountManager.
        disposables.add(TagGroupRepository.getInstance().deleteTagGroup(AccountManager.getInstance().getCurrentOrgId(),tagId)
                .compose(RxTransformers.ioToMainCompletable()).subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override
                    public void onError(Throwable e) {
                        // Errors go through ErrorMessages.handleError; only the message is shown,
                        // and the error code is not used.
                        ErrorMessages.handleError(e, (errorCode, errorMsg) -> showErrorToast(errorCode,errorMsg));
                    }
                    private void showErrorToast(Integer errorCode, String errorMsg) {
                        showShortToast(errorMsg);
                    }

                    @Override
                    public void onComplete() {
                        showCenterToast(getString(com.belrebex.ysx.R.string.delete_success));
                        // The posted group is built from tagId alone.
                        TagGroupVO tagGroupVO = new TagGroupVO(tagId);
                        EventTagGroupChange event = new EventTagGroupChange();
                        event.delTag = tagGroupVO;
                        EventBus.getDefault().post(event);
                        finish();
                    }
                }));
    }

    /**
     * EventBus calls this on the main thread for each posted EventTagGroupChange. Events whose
     * changeTag is null leave the screen unchanged.
     */
    public void onEventMainThread(EventTagGroupChange event) {
        TagGroupVO eventTag = event.changeTag;
        if (eventTag != null){
            tagGroup = eventTag;
            titleBar.setTitle(tagGroup.getTagName());
            adapter.updateUsers(tagGroup.getTagUsers());
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Binds each UserVo to simple_list_item_4: the avatar is built from the name and the uid, and
     * the name is the title.
     */
    class TagUserAdapter extends CommonAdapter<UserVo>{
        public TagUserAdapter(Context context,List<UserVo> userList) {
            super(context, R.layout.simple_list_item_4, userList);
        }

        public void updateUsers(List<UserVo> userList){
            // Replaces the list reference that CommonAdapter holds rather than editing the list,
            // then redraws every row.
            this.mDatas = userList;
            notifyDataSetChanged();
        }
        @Override
        protected void convert(ViewHolder holder, UserVo user) {
            AvatarImageView avatarView = (AvatarImageView) holder.getView(com.belrebex.ysx.R.id.img_avatar);
            avatarView.setOrgUserAvatar(user.name, String.valueOf(user.uid));
            TextView userNameView = (TextView) holder.getView(com.belrebex.ysx.R.id.tv_title);
            userNameView.setText(user.name);
        }
    }

}
