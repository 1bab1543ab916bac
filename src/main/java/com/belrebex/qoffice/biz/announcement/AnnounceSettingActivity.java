/*
 * Collects the sending options for an announcement written on an earlier screen, then publishes
 * it. The title, content, cover picture and attachments arrive through the Intent. The user may
 * choose recipients through a picker that returns on request code 111, toggle two switches, or
 * open a preview. Publishing first uploads the cover and every attachment in parallel and records
 * each returned URL; only after all uploads finish does submit create the announcement with those
 * URLs. On success the screen returns RESULT_OK to the activity that started it for a result.
 */
package com.belrebex.qoffice.biz.announcement;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.ImageCacheManager;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.SelectReceiverActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.im.model.PictureVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.R;

import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class AnnounceSettingActivity extends SwipeBackActivity {

    @BindView(R.id.switch_btn_msg_alert)
    SwitchButton mMsgSwitch;
    @BindView(R.id.switch_btn_water)
    SwitchButton mWaterSwitch;
    /**
     * 选择指定人员进行发送
     */
    @BindView(com.belrebex.ysx.R.id.member1_avatar_view)
    AvatarImageView member1AvatarView;
    @BindView(com.belrebex.ysx.R.id.member2_avatar_view)
    AvatarImageView member2AvatarView;
    @BindView(com.belrebex.ysx.R.id.member3_avatar_view)
    AvatarImageView member3AvatarView;
    @BindView(R.id.members_count_tv)
    TextView membersCountTv;
    @BindView(R.id.add_member_fi)
    FontIcon addMemberFi;
    @BindView(R.id.members_layout)
    LinearLayout membersLayout;
    // 公告预览需要
    @BindView(R.id.cover_image)
    SimpleDraweeView mCoverImage;
    @BindView(R.id.write_announce_title)
    TextView mTitleView;
    @BindView(R.id.write_announce_content)
    TextView mContentView;

    /**
     * Holds the current recipient choice. It is never null and starts empty, and an empty list is
     * shown as all members and sent as a null member list.
     */
    private ArrayList<UserVo> selectedUsers = new ArrayList<>();

    private String title;
    private String content;
    private PictureVo coverPicture;
    private ArrayList<AttachmentVO> attachments;

    /**
     * Uses the same extra keys as the preview screen, so the values can be handed on unchanged.
     * The screen is started for a result so the caller learns of a successful publish under
     * reqCode.
     */
    public static void launch(Activity context, PictureVo coverPicture, String title, String content, ArrayList<AttachmentVO> attachments, int reqCode) {
        Intent intent = new Intent(context, AnnounceSettingActivity.class);
        intent.putExtra("coverPath", coverPicture);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("list", attachments);
        context.startActivityForResult(intent, reqCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_announce;
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        initBack();
        coverPicture = getIntent().getParcelableExtra("coverPath");
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        attachments = (ArrayList<AttachmentVO>) getIntent().getSerializableExtra("list");

        showContent();
    }

    /**
     * Fills the summary views from the Intent values. The cover loads as an 80x60dp resized
     * thumbnail, and the member row starts with the all-members label because no one is selected
     * yet.
     */
    private void showContent() {
        mTitleView.setText(title);
        mContentView.setText(content);

        if (coverPicture != null) {
            ChatUtils.loadResizedImage(mCoverImage, Uri.parse("file://" + coverPicture.getPath()), AppUtils.dpToPx(this, 80),
                    AppUtils.dpToPx(this, 60));
        }

        membersCountTv.setVisibility(View.VISIBLE);
        membersCountTv.setText(com.belrebex.ysx.R.string.all_member);
        addMemberFi.setText(com.belrebex.ysx.R.string.icon_font_xiayibu);
        addMemberFi.setTextSize(18);
    }

    /**
     * Both preview views open the preview screen with the values this screen received; nothing in
     * this class changes those values.
     */
    @OnClick({R.id.announce_preview_layout, R.id.announce_preview})
    public void preview() {
        OfficeEvents.onEvent(ClickEvents.noticeSendNextPreviewClick);
        AnnouncePreviewActivity.launch(this, title, content, coverPicture, attachments);
    }

    /**
     * 选择指定人员进行发送
     */
    @OnClick(R.id.members_layout)
    void selectPerson() {
        // With a selection already made, the receiver picker opens with it preselected; otherwise
        // the person picker opens with none. Both use request code 111, which onActivityResult
        // checks, and their other arguments are the same.
        if (selectedUsers != null && !selectedUsers.isEmpty()) {
            SelectReceiverActivity.startWithOrg(this,
                    1,
                    500,
                    0,
                    AccountManager.getInstance().getCurrentOrgId(),
                    AccountManager.getInstance().getCurrentOrgName(),
                    257,
                    selectedUsers,
                    111);
        } else {
            SelectPersonActivity.startForOrg(this,
                    1,
                    500,
                    0,
                    AccountManager.getInstance().getCurrentOrgId(),
                    AccountManager.getInstance().getCurrentOrgName(),
                    257,
                    null,
                    111);
        }
    }

    /**
     * Holds the cover URL returned by the upload. The cover upload's doOnNext writes it and submit
     * reads it; it stays empty when there is no cover.
     */
    String remoteCoverUrl;

    @OnClick({R.id.ib_submit})
    void publish() {
        OfficeEvents.onEvent(ClickEvents.noticeSendNextDeliveryClick);
        // Reset on every publish so that submit only sees a URL produced by this run's uploads.
        remoteCoverUrl = "";
        List<Observable<String>> uploadTaskList = new ArrayList<>();
        if (coverPicture != null) {
            // Uploads the cover from its local path. The returned URL is stored and also passed to
            // the image cache together with the local path.
            Observable<String> upload = DataManagerHub.getInstance().getFileData().observeImageUrl(coverPicture.getPath(), false)
                    .doOnNext((Consumer<String>) s -> {
                        //上传完成
                        this.remoteCoverUrl = s;
                        ImageCacheManager.cacheImageIfAbsent(s, coverPicture.getPath(), ImageRequest.CacheChoice.DEFAULT);
                    }).compose(RxTransformers.subscribeIo());
            uploadTaskList.add(upload);
        }
        if (attachments != null && attachments.size() > 0) {
            for (AttachmentVO object : attachments) {
                // Each attachment is uploaded from its local path, and its returned URL is written
                // back into the same AttachmentVO that submit later sends.
                Observable<String> upload = DataManagerHub.getInstance().getFileData().observeImageUrl(object.getLocalPath(), false)
                        .doOnNext((Consumer<String>) s -> {
                            object.setOriginalUrl(s);
                        }).compose(RxTransformers.subscribeIo());
                uploadTaskList.add(upload);
            }
        }

        // The dialog is shown before either branch. It is hidden only by an error handler or by a
        // successful creation.
        showProgressDialog();
        if (uploadTaskList.size() > 0) {
            // Merges all uploads with maximum concurrency equal to their count, so they run at
            // once; a cover plus two attachments gives three parallel uploads. Emitted values are
            // ignored because each upload already stores its URL as a side effect.
            mDisposables.add(Observable.fromIterable(uploadTaskList)
                    .flatMap(io.reactivex.internal.functions.Functions.identity(), uploadTaskList.size())
                    .compose(RxTransformers.ioToMainDelayErrorNoMap())
                    .subscribeWith(new DisposableObserver() {
                        @Override
                        public void onNext(Object o) {
                        }

                        @Override
                        public void onComplete() {
                            // Completion means every upload has emitted and finished, so every URL
                            // is in place before submit reads it.
                            submit();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // An upload error ends the merged stream, so submit is not called and
                            // the user can tap submit to publish again.
                            hideProgressDialog();
                            ErrorMessages.handleError(e, this::showError);
                        }

                        private void showError(Integer errCode, String errDesc) {
                            ToastUtils.showToast(AnnounceSettingActivity.this, errDesc);
                        }
                    }));
        } else {
            submit();
        }
    }

    private void submit() {
        // The switch states are read here, after the uploads finish, so a toggle changed during
        // upload still takes effect.
        boolean isMsgOpen = mMsgSwitch.isChecked();
        boolean isMark = mWaterSwitch.isChecked();
        ArrayList<Long> memlist = null;
        // Maps the selected users to their ids; with no selection the list stays null.
        if (selectedUsers != null && selectedUsers.size() > 0) {
            memlist = new ArrayList<>();
            for (UserVo user : selectedUsers) {
                memlist.add(user.getUserId());
            }
        }
        // Creates the announcement from the title and content received, the chosen members, both
        // flags, the cover URL, and the attachments now holding their uploaded URLs.
        mDisposables.add(DataManagerHub.getInstance().getAnnouncementData().createAnnouncement(title, content, memlist, isMsgOpen, isMark, remoteCoverUrl, attachments)
                .subscribeWith(new DisposableObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The first emitted value counts as success: the dialog closes, RESULT_OK
                        // goes to the launching activity, and this screen finishes.
                        hideProgressDialog();
                        ToastUtils.showToast(AnnounceSettingActivity.this, getString(com.belrebex.ysx.R.string.create_successful));
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                        ErrorMessages.handleError(e, this::showError);
                    }

                    private void showError(Integer errCode, String errDesc) {
                        ToastUtils.showToast(AnnounceSettingActivity.this, errDesc);
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the picker started with 111 replaces the selection; a
        // cancel keeps the previous choice.
        if (resultCode == Activity.RESULT_OK && requestCode == 111) {   //选择通知人回调
            List<UserVo> userList = (List<UserVo>) IntentWrapper.getExtra(data, "userList");
            // Clearing before adding replaces the selection rather than appending to it. A missing
            // userList leaves the selection empty, which refreshMembers shows as all members.
            selectedUsers.clear();
            if (userList != null) {
                selectedUsers.addAll(userList);
            }
            refreshMembers();
        }

    }

    /**
     * 刷新选中的成员列表显示
     */
    private void refreshMembers() {
        // Hides every avatar and the count first, so views left visible by a larger earlier
        // selection do not stay on screen.
        membersCountTv.setVisibility(View.GONE);
        member1AvatarView.setVisibility(View.GONE);
        member2AvatarView.setVisibility(View.GONE);
        member3AvatarView.setVisibility(View.GONE);
        if (!CollectionUtils.isEmpty(selectedUsers)) {
            switch (selectedUsers.size()) {
                case 1:
                    member1AvatarView.setOrgUserAvatar(selectedUsers.get(0).name, String.valueOf(selectedUsers.get(0).uid));
                    member1AvatarView.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    member1AvatarView.setOrgUserAvatar(selectedUsers.get(0).getName(), String.valueOf(selectedUsers.get(0).getUserId()));
                    member2AvatarView.setOrgUserAvatar(selectedUsers.get(1).getName(), String.valueOf(selectedUsers.get(1).getUserId()));
                    member1AvatarView.setVisibility(View.VISIBLE);
                    member2AvatarView.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    member1AvatarView.setOrgUserAvatar(selectedUsers.get(0).getName(), String.valueOf(selectedUsers.get(0).getUserId()));
                    member2AvatarView.setOrgUserAvatar(selectedUsers.get(1).getName(), String.valueOf(selectedUsers.get(1).getUserId()));
                    member3AvatarView.setOrgUserAvatar(selectedUsers.get(2).getName(), String.valueOf(selectedUsers.get(2).getUserId()));
                    member1AvatarView.setVisibility(View.VISIBLE);
                    member2AvatarView.setVisibility(View.VISIBLE);
                    member3AvatarView.setVisibility(View.VISIBLE);
                    break;
                // With more than three users, the first three avatars show plus a count label
                // formatted with the full size; for example, five selected shows three faces and
                // the number 5.
                default:
                    member1AvatarView.setOrgUserAvatar(selectedUsers.get(0).getName(), String.valueOf(selectedUsers.get(0).getUserId()));
                    member2AvatarView.setOrgUserAvatar(selectedUsers.get(1).getName(), String.valueOf(selectedUsers.get(1).getUserId()));
                    member3AvatarView.setOrgUserAvatar(selectedUsers.get(2).getName(), String.valueOf(selectedUsers.get(2).getUserId()));
                    membersCountTv.setText(String.format(getString(com.belrebex.ysx.R.string.task_member_more), selectedUsers.size()));
                    member1AvatarView.setVisibility(View.VISIBLE);
                    member2AvatarView.setVisibility(View.VISIBLE);
                    member3AvatarView.setVisibility(View.VISIBLE);
                    membersCountTv.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            // An empty selection restores the all-members label that showContent set.
            membersCountTv.setVisibility(View.VISIBLE);
            membersCountTv.setText(com.belrebex.ysx.R.string.all_member);
        }
    }
}
