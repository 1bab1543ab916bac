/*
 * Shows the minutes of one meeting invite that arrives as an Intent extra: the text, the
 * attachments as image or file rows, the recorder and the last update time. Activity and
 * MeetInviteDetailPresenter call each other: edit and delete go out through the presenter, and
 * results come back through onDetailLoaded and onDeleteSuccess, both of which feed refreshViews or
 * onBackPressed. meetInvite is the shared state that every view update reads. When the screen
 * leaves through onBackPressed, the current invite is handed back to the caller as the activity
 * result.
 */
package com.belrebex.qoffice.biz.workbench.meetremind;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.DialogUtils;
import com.belrebex.base.core.util.FileTypeIcons;
import com.belrebex.base.core.util.FileUtil;
import com.belrebex.base.core.widget.ActionPopup;
import com.belrebex.base.core.widget.FileIcon;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.ClipboardUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.widget.TextLinkHelper;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.im.ShowImageActivity;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;
import com.belrebex.qoffice.biz.workbench.WorkbenchNavigator;
import com.belrebex.qoffice.biz.workbench.meetremind.reminder.MeetInviteDetailContract;
import com.belrebex.qoffice.biz.workbench.meetremind.reminder.MeetInviteDetailPresenter;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetingMinutesVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class MeetMinutesDetailActivity extends SwipeBackActivity implements MeetInviteDetailContract.View2 {


    @BindView(R.id.back)
    FontIcon backFi;
    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.more_fi)
    FontIcon moreFi;
    @BindView(com.belrebex.ysx.R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.file_layout)
    LinearLayout fileLayout;
    @BindView(R.id.avatar_view)
    AvatarImageView avatarView;
    @BindView(com.belrebex.mail.R.id.name_tv)
    TextView nameTv;
    @BindView(com.belrebex.mail.R.id.time_tv)
    TextView timeTv;
    @BindView(com.belrebex.ysx.R.id.content_layout)
    ScrollView contentLayout;

    /**
     * Built in onCreate with this activity as its view and released in onDestroy.
     */
    private MeetInviteDetailPresenter presenter;
    /**
     * Replaced whenever the presenter reloads the detail, so every later read and the returned
     * result use the newest copy.
     */
    private MeetInviteVo meetInvite;

    /**
     * The caller gets the possibly updated invite back in onActivityResult under its own
     * requestCode, because onBackPressed always sets RESULT_OK.
     */
    public static void start(Activity activity, MeetInviteVo meetInviteVo, int requestCode) {
        Intent intent = new Intent(activity, MeetMinutesDetailActivity.class);
        IntentWrapper.putExtra(intent, "meetInviteVo", meetInviteVo);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Brightness is reset before super.onCreate and before any view exists.
        AppUtils.resetBrightness(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minutes_detail);
        ButterKnife.bind(this);
        presenter = new MeetInviteDetailPresenter(this);

        // Without the extra there is nothing to show, so the screen toasts and finishes. The
        // return skips listener binding and refreshViews, which would dereference the null invite.
        meetInvite = (MeetInviteVo) IntentWrapper.getExtra(getIntent(), "meetInviteVo");
        if (meetInvite == null) {
            showCenterToast(getResources().getString(com.belrebex.ysx.R.string.resource_does_not_exist));
            finish();
            return;
        }

        bindListeners();

        titleTv.setText(R.string.meet_minutes);
        // refreshViews hides this icon first and shows it again only when minutes exist and
        // hasMinutesOp is true, so this call does not decide the final state.
        moreFi.setVisibility(View.VISIBLE);

        refreshViews();
    }

    private void bindListeners(){
        backFi.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });
        moreFi.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                showMoreMenu(moreFi);
            }
        });
        // Long press copies the full shown text. Returning true consumes the event so no other
        // long-click handling runs.
        contentTv.setOnLongClickListener(v -> {
            ClipboardUtils.copyText(contentTv.getText().toString());
            showCenterToast(getString(com.belrebex.base.R.string.copy_success));
            return true;
        });
    }

    private void showMoreMenu(View anchor) {
        List<ActionPopup.ActionItem> items = new ArrayList<>();
        // Both items are built with an empty first argument. The click handler tells them apart by
        // their visible title.
        items.add(new ActionPopup.ActionItem("", getString(R.string.edit_meetinvite)));
        items.add(new ActionPopup.ActionItem("", getString(com.belrebex.ysx.R.string.delete)));

        ActionPopup popup = new ActionPopup(this, items);
        popup.setItemClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                popup.dismiss();
                // The clicked view's tag is read as its index into items. That index picks the
                // title to compare.
                int pos = (int) v.getTag();
                String title = items.get(pos).content;
                if (title.equals(getString(R.string.edit_meetinvite))) {
                    // minutes is not null here: the menu icon only becomes visible after
                    // refreshViews has passed its null check.
                    MeetingMinutesVo minutes = meetInvite.getMinutes();
                    // 20000 is the request code that onActivityResult waits for to reload the
                    // detail after an edit.
                    WorkbenchNavigator.getInstance().openCommentWithAttachments(MeetMinutesDetailActivity.this, meetInvite.getMeetingId(), minutes.getContent(), minutes.getFiles(),20000);
                } else if (title.equals(getString(com.belrebex.ysx.R.string.delete))) {
                    // The method reference points to the listener's own deleteMinutes, so the
                    // delete request runs only after the user confirms the dialog.
                    DialogUtils.showTextDialog(MeetMinutesDetailActivity.this, getString(R.string.meet_minutes_delete_confirm), this::deleteMinutes);
                }
            }

            private void deleteMinutes() {
                presenter.deleteMinutes(meetInvite);
            }
        });
        popup.showAtRight(anchor, this);
    }

    private void refreshViews(){
        // Everything optional starts hidden, so an invite without minutes leaves only the header
        // visible.
        moreFi.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        MeetingMinutesVo minutes = meetInvite.getMinutes();
        if (minutes == null){
            return;
        }
        contentLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(minutes.getContent())) {
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText(minutes.getContent());
            // Linkify runs after setText, because it works on the text that is already set.
            TextLinkHelper.getInstance().linkify(this, contentTv);
        } else {
            contentTv.setVisibility(View.GONE);
        }
        showAttachments(minutes.getFiles());
        avatarView.setUserAvatar(meetInvite.getCreatorName(), meetInvite.getCreatorUid());
        if (meetInvite.isRecorder()){
            // When the current user is the recorder, "me" is shown instead of the recorder name.
            nameTv.setText(com.belrebex.mail.R.string.me);
        } else {
            nameTv.setText(meetInvite.getRecorderName());
        }
        timeTv.setText(getString(R.string.meet_minutes_time, DateTimeUtils.formatTime(minutes.getUpdateTime())));

        if (meetInvite.hasMinutesOp()){
            moreFi.setVisibility(View.VISIBLE);
        }
    }

    private void showAttachments(List<AttachmentVO> attachments) {
        if (CollectionUtils.isEmpty(attachments)) {
            fileLayout.setVisibility(View.GONE);
            return;
        }
        fileLayout.setVisibility(View.VISIBLE);
        // Clearing first keeps rows from doubling when refreshViews runs again after a reload.
        fileLayout.removeAllViews();
        for (int i = 0; i < attachments.size(); i++) {
            AttachmentVO attachment = attachments.get(i);
            View item;
            // source 1 images get a thumbnail row, everything else a file row
            if (attachment.getSource() == 1 && MeetInviteHelper.isImageAttachment(attachment)) {
                item = createPicAttachmentView(attachment, i, attachments);
            } else {
                item = createFileAttachmentView(attachment, i, attachments);
            }
            fileLayout.addView(item);
        }
    }

    private View createPicAttachmentView(AttachmentVO attachment, int index, List<AttachmentVO> attachments) {
        View item = LayoutInflater.from(this).inflate(R.layout.item_meet_content_pic_attachment, fileLayout, false);
        SimpleDraweeView sourceIconIv = (SimpleDraweeView) item.findViewById(R.id.pic_view);
        TextView titleTv = (TextView) item.findViewById(com.belrebex.mail.R.id.title_tv);
        TextView sizeTv = (TextView) item.findViewById(R.id.size_tv);
        View bottomLine = item.findViewById(com.belrebex.ysx.R.id.bottom_line);

        loadPicThumbnail(sourceIconIv, attachment.getOriginalUrl());
        titleTv.setText(attachment.getName());
        sizeTv.setText(FileUtil.formatSize(attachment.getFileSize()));

        // The last row has no divider. For 3 attachments, index 2 gives 2 >= 2, so its line is
        // GONE.
        if (index >= attachments.size() - 1) {
            bottomLine.setVisibility(View.GONE);
        } else {
            bottomLine.setVisibility(View.VISIBLE);
        }

        item.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The viewer gets only the image attachments, so the tapped position has to be
                // mapped into that filtered list. For [file, img, img], tapping the row at i=2
                // gives index 1.
                ArrayList<AttachmentVO> list = new ArrayList<>();
                for (AttachmentVO vo : attachments) {
                    if (vo.getSource() == 1 && MeetInviteHelper.isImageAttachment(vo)) {
                        list.add(vo);
                    }
                }
                int index = list.indexOf(attachment);
                // If indexOf finds no match, it returns -1; the viewer then falls back to the
                // first image.
                if (index < 0) {
                    index = 0;
                }
                ShowImageActivity.startWithAttachments(MeetMinutesDetailActivity.this, list, index, 1);
            }
        });

        return item;
    }

    private void loadPicThumbnail(SimpleDraweeView simpleDraweeView, String url) {
        int width = AppUtils.dpToPx(this, 35.0F);
        int height = width;
        // The pixel size is put into the query, so the server returns a square thumbnail. If
        // dpToPx gives 70, the suffix is "?imageView2/1/w/70/h/70".
        Uri uri = Uri.parse(url + String.format("?imageView2/1/w/%s/h/%s", width, height));
        // The placeholder is shown until Fresco delivers the image.
        simpleDraweeView.getHierarchy().setPlaceholderImage(R.drawable.chat_picture_holder);
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).build();
        DraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(request).setAutoPlayAnimations(true).build();
        simpleDraweeView.setController(controller);
    }

    private View createFileAttachmentView(AttachmentVO attachment, int index, List<AttachmentVO> attachments) {
        View item = LayoutInflater.from(this).inflate(R.layout.item_meet_content_file_attachment, fileLayout, false);
        FileIcon sourceIconIv = (FileIcon) item.findViewById(R.id.icon_iv);
        TextView titleTv = (TextView) item.findViewById(com.belrebex.mail.R.id.title_tv);
        TextView sizeTv = (TextView) item.findViewById(R.id.size_tv);
        View bottomLine = item.findViewById(com.belrebex.ysx.R.id.bottom_line);

        FileTypeIcons.bindFileIcon(sourceIconIv, attachment.getName(), "");
        titleTv.setText(attachment.getName());
        sizeTv.setText(FileUtil.formatSize(attachment.getFileSize()));

        if (index >= attachments.size() - 1) {
            bottomLine.setVisibility(View.GONE);
        } else {
            bottomLine.setVisibility(View.VISIBLE);
        }
        item.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Non-image rows, including images whose source is not 1, open through ChatUtils
                // rather than the image viewer.
                ChatUtils.openAttachment(MeetMinutesDetailActivity.this, attachment);
            }
        });
        return item;
    }

    @Override
    public void onBackPressed() {
        Intent result = new Intent();
        // The result carries the current invite, which may have been reloaded after an edit, so
        // the caller can update its copy.
        IntentWrapper.putExtra(result, "meetInviteVo", meetInvite);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloading only after an OK from the edit screen avoids a network call when the edit was
        // cancelled. The result arrives in onDetailLoaded.
        if (resultCode == Activity.RESULT_OK && requestCode == 20000) {
            presenter.loadDetail(meetInvite.getMeetingId());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after super.onDestroy, so it stops calling back into a
        // destroyed activity.
        presenter.release();
    }

    @Override
    public void onDetailLoaded(MeetInviteVo meetInvite) {
        // The fresh invite replaces the old one before refreshViews reads it.
        this.meetInvite = meetInvite;
        refreshViews();
    }

    @Override
    public void onDeleteSuccess() {
        showCenterToast(getString(com.belrebex.ysx.R.string.special_mailbox_name_deleted));
        // Leaving through onBackPressed returns RESULT_OK, so the caller can refresh its list.
        onBackPressed();
    }
}
