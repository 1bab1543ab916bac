/*
 * Shows a meeting invite as a list with the invite header always at row 0 and one row for each
 * entry of comments after it, so row n shows comments.get(n - 1). Each entry's getType picks its
 * row: 1 gives a comment row and any other value gives a load-more footer. The presenter pushes
 * data in through setMeetInvite and setComments. Comment rows send deletions back through
 * presenter.deleteComment, and removeComment then updates the list. The adapter keeps the comments
 * list, the invite and the header holder created for row 0, and the comment rows read all three.
 */
package com.belrebex.qoffice.biz.workbench.meetremind.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.FileTypeIcons;
import com.belrebex.base.core.util.FileUtil;
import com.belrebex.base.core.util.TimeFormatter;
import com.belrebex.base.core.widget.FileIcon;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.widget.scrollview.FlowLayout;
import com.belrebex.core.widget.TextDecorator;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.protocol.meetinginvite.MeetingAttachment;
import com.belrebex.protocol.meetinginvite.MeetingComment;
import com.belrebex.protocol.meetinginvite.MeetingSignMember;
import com.belrebex.qoffice.biz.im.ShowImageActivity;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;
import com.belrebex.qoffice.biz.workbench.meetremind.MeetInviteHelper;
import com.belrebex.qoffice.biz.workbench.meetremind.reminder.MeetInviteDetailPresenter2;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetCommentListVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.mapper.MeetInviteMapper;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class MeetDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private SwipeBackActivity activity;
    private MeetInviteDetailPresenter2 presenter;
    private long meetId;
    private List<MeetCommentListVo> comments;
    private MeetInviteVo meetInvite;
    private CommonDialog deleteDialog;
    /**
     * Set only when row 0's holder is created, so it stays null until the list has laid out its
     * header; the refresh methods check for that.
     */
    private MeetDetailHeaderViewHolder headerViewHolder;

    public MeetDetailAdapter(List<MeetCommentListVo> comments, MeetInviteDetailPresenter2 presenter, SwipeBackActivity activity, long meetId) {
        this.comments = comments;
        this.presenter = presenter;
        this.activity = activity;
        this.meetId = meetId;
    }

    /**
     * Only stops record playback in the header and does nothing before a header exists.
     */
    public void refreshHeader() {
        if(headerViewHolder != null) {
            headerViewHolder.stopRecordPlayback();
        }
    }

    /**
     * The null check runs only when the task is scheduled; the sign blink then starts 300 ms later
     * on the posted callback.
     */
    public void refreshHeaderDelayed() {
        if(headerViewHolder != null) {
            ThreadUtils.postDelayed(() -> updateHeader(), 300L);
        }
    }

    private void updateHeader() {
        headerViewHolder.startSignBlink();
    }

    public void setMeetInvite(MeetInviteVo meetInvite) {
        this.meetInvite = meetInvite;
        // Only the header row is rebound, because it is the only row that shows the invite.
        notifyItemChanged(0);
    }

    public void setComments(List<MeetCommentListVo> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    /**
     * position is an index into comments, not a row position: the matching row is position + 1
     * because of the header. For example, index 2 removes row 3. An out-of-range index is ignored.
     */
    public void removeComment(int position) {
        if (position >= 0 && position < comments.size()) {
            comments.remove(position);
            // only the load-more item is left: reload the comments
            if (comments.size() == 1 && comments.get(0).getType() == 2) {
                presenter.loadComments(meetId, -1L, false);
            }
            // The header is bound with the whole comments list, so it is refreshed along with the
            // removal.
            notifyItemChanged(0);
            notifyItemRemoved(position + 1);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        switch (viewType) {
            case 0:
                View headerView = inflater.inflate(R.layout.head_meetremind_detail, parent, false);
                // Keeps the header holder so refreshHeader and refreshHeaderDelayed can reach it
                // later.
                headerViewHolder = new MeetDetailHeaderViewHolder(activity, presenter, headerView);
                return headerViewHolder;
            case 1:
                View commentView = inflater.inflate(R.layout.item_comment_detail, parent, false);
                return new CommentViewHolder(commentView);
            // Any view type other than 0 and 1 falls back to the footer row.
            default:
                View footView = inflater.inflate(R.layout.item_meet_attachment_foot, parent, false);
                return new LoadMoreViewHolder(footView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MeetDetailHeaderViewHolder) {
            ((MeetDetailHeaderViewHolder) holder).setData(meetInvite, comments);
        } else {
            // Subtracts one to skip the header row; for example, row 1 binds comments.get(0).
            MeetCommentListVo vo = comments.get(position - 1);
            if (holder instanceof CommentViewHolder) {
                MeetingComment comment = vo.getComment();
                if (comment != null) {
                    ((CommentViewHolder) holder).bindComment(comment);
                }
            } else if (holder instanceof LoadMoreViewHolder) {

            }
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list still gives one row for the header; three comments give four rows.
        return CollectionUtils.isEmpty(comments) ? 1 : comments.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Row 0 is always the header, and the other rows take the type stored on their comment
        // entry.
        return position == 0 ? 0 : comments.get(position - 1).getType();
    }

    /**
     * An inner class, so each holder reads the adapter's current comments, meetInvite, presenter
     * and activity.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_sender_avatar)
        AvatarImageView mIvSenderAvatar;
        @BindView(R.id.tv_sender_name)
        TextView mTvSenderName;
        @BindView(R.id.tv_send_time)
        TextView mTvSendTime;
        @BindView(R.id.fi_comment)
        FontIcon mFiComment;
        @BindView(R.id.fi_delete)
        FontIcon mFiDelete;
        @BindView(com.belrebex.ysx.R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.ll_file_container)
        LinearLayout mLlFileContainer;
        @BindView(R.id.fl_pic_list)
        FlowLayout mFlPicList;

        CommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


            // The listener is set once per holder, and holders are reused for other rows, so it
            // looks up the comment by the holder's current adapter position at click time.
            mFiDelete.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    OfficeEvents.onEvent(ClickEvents.workbenchMeetinginviteDetailAttachmentDeleteClick);
                    MeetCommentListVo vo = comments.get(getAdapterPosition() - 1);
                    MeetingComment comment = vo.getComment();
                    if (comment != null) {
                        // The dialog's confirm callback runs the deletion only when the user
                        // accepts.
                        deleteDialog = new CommonDialog(view.getContext(), () -> confirmDelete(comment));
                        deleteDialog.setTitle(view.getResources().getString(com.belrebex.ysx.R.string.delete_meet_remind_title));
                        deleteDialog.show();
                    }
                }

                // Reads the adapter position again at confirm time and passes the comments index
                // (row minus one), which matches the index that removeComment expects.
                private void confirmDelete(MeetingComment comment) {
                    presenter.deleteComment(meetId, comment.getCommentId(), getAdapterPosition() - 1);
                }
            });

        }

        public void bindComment(MeetingComment comment) {
            // The reply icon is always hidden in this list.
            mFiComment.setVisibility(View.GONE);
            final MeetingSignMember member = comment.getFromUser();
            mIvSenderAvatar.setOrgUserAvatar(member.getName(), member.getUid());
            mIvSenderAvatar.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    PersonDetailActivity.start(activity, member.getName(), member.getUid());
                }
            });
            // The current user's own comments show the localized "me" string instead of the
            // sender's name.
            if (AccountManager.getInstance().getUserId().equals(member.getUid())) {
                mTvSenderName.setText(com.belrebex.mail.R.string.me);
            } else {
                mTvSenderName.setText(member.getName());
            }

            if (!TextUtils.isEmpty(comment.getContent())) {
                mTvContent.setVisibility(View.VISIBLE);
                mTvContent.setText(comment.getContent());
                // Decoration runs after setText because it works on the text already in the view.
                TextDecorator.getInstance().decorate(activity, mTvContent);
            } else {
                mTvContent.setVisibility(View.GONE);
            }

            bindAttachments(comment.getFiles());
            mTvSendTime.setText(TimeFormatter.formatMessageTime(comment.getCommentTime()));

            // The delete icon shows when the invite belongs to the current user or when the
            // current user wrote the comment; otherwise it is hidden.
            if (!meetInvite.belongMe() && !comment.getFromUser().getUid().equals(AccountManager.getInstance().getUserId())) {
                mFiDelete.setVisibility(View.GONE);
            } else {
                mFiDelete.setVisibility(View.VISIBLE);
            }
        }


        /**
         * Splits the comment's attachments into an image grid and a file list. Both are hidden
         * when there are no attachments or when the mapping yields none.
         */
        private void bindAttachments(List<MeetingAttachment> attachments) {
            if (CollectionUtils.isEmpty(attachments)) {
                mFlPicList.setVisibility(View.GONE);
                mLlFileContainer.setVisibility(View.GONE);
                return;
            }

            List<AttachmentVO> attachmentVOS = MeetInviteMapper.INSTANCE.attachmentAceToVo(attachments);
            if (CollectionUtils.isEmpty(attachmentVOS)) {
                mFlPicList.setVisibility(View.GONE);
                mLlFileContainer.setVisibility(View.GONE);
                return;
            }
            List<AttachmentVO> fileAttachments = new ArrayList<>();
            List<AttachmentVO> imageAttachments = new ArrayList<>();
            for (AttachmentVO attachmentVO : attachmentVOS) {
                // Only images whose source is 1 go to the grid; any other attachment, image or
                // not, is listed as a file row.
                if (attachmentVO.getSource() == 1 && MeetInviteHelper.isImageAttachment(attachmentVO)) {
                    imageAttachments.add(attachmentVO);
                } else {
                    fileAttachments.add(attachmentVO);
                }
            }

            showFileAttachments(fileAttachments);
            showPicAttachments(imageAttachments);
        }

        private void showFileAttachments(List<AttachmentVO> fileAttachments) {
            if (CollectionUtils.isEmpty(fileAttachments)) {
                mLlFileContainer.setVisibility(View.GONE);
                return;
            }
            mLlFileContainer.setVisibility(View.VISIBLE);
            // Recycled holders still hold rows from their previous comment, so the container is
            // emptied before it is refilled.
            mLlFileContainer.removeAllViews();

            for (int i = 0; i < fileAttachments.size(); i++) {
                View item = createFileView(fileAttachments.get(i), i, fileAttachments.size());
                mLlFileContainer.addView(item);
            }
        }

        private View createFileView(AttachmentVO attachment, int position, int count) {
            View item = LayoutInflater.from(activity).inflate(R.layout.item_meet_content_file_attachment, mLlFileContainer, false);

            FileIcon iconIv = (FileIcon) item.findViewById(R.id.icon_iv);
            TextView titleTv = (TextView) item.findViewById(com.belrebex.mail.R.id.title_tv);
            TextView sizeTv = (TextView) item.findViewById(R.id.size_tv);
            View bottomLine = item.findViewById(com.belrebex.ysx.R.id.bottom_line);

            FileTypeIcons.bindFileIcon(iconIv, attachment.getName(), "");
            titleTv.setText(attachment.getName());
            sizeTv.setText(FileUtil.formatSize(attachment.getFileSize()));
            // Only the last row hides its divider; with count 3, positions 0 and 1 show it and
            // position 2 hides it.
            if (position >= count - 1)
                bottomLine.setVisibility(View.GONE);
            else
                bottomLine.setVisibility(View.VISIBLE);

            item.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    ChatUtils.openAttachment(activity, attachment);
                }
            });

            return item;
        }

        private void showPicAttachments(List<AttachmentVO> imageAttachments) {
            if (CollectionUtils.isEmpty(imageAttachments)) {
                mFlPicList.setVisibility(View.GONE);
                return;
            }
            mFlPicList.setVisibility(View.VISIBLE);
            mFlPicList.removeAllViews();

            for (int i = 0; i < imageAttachments.size(); i++) {
                AttachmentVO attachment = imageAttachments.get(i);
                SimpleDraweeView pic = (SimpleDraweeView) LayoutInflater.from(activity).inflate(R.layout.item_pic_attach, mFlPicList, false);
                loadThumbnail(attachment.getOriginalUrl(), pic);
                // A copy of i that the click lambda can capture.
                int position = i;
                pic.setOnClickListener(v -> openImageViewer(imageAttachments, position, v));
                mFlPicList.addView(pic);
            }
        }

        private void openImageViewer(List imageAttachments, int position, View v) {
            // Opens the viewer on the whole image list at the tapped index. The cast holds because
            // bindAttachments builds this list as an ArrayList.
            ShowImageActivity.startWithAttachments(activity, (ArrayList) imageAttachments, position, 1);
        }

        protected void loadThumbnail(String url, SimpleDraweeView draweeView) {
            // The thumbnail is a 60 dp square converted to pixels; at a density of 3 that is 180 x
            // 180, giving the suffix ?imageView2/1/w/180/h/180.
            int width = AppUtils.dpToPx((Context) activity, 60.0F);
            int height = width;
            // thumbnail size is requested through image query parameters
            Uri uri = Uri.parse(url + String.format("?imageView2/1/w/%s/h/%s", width, height));
            // The placeholder shows until the image request finishes.
            draweeView.getHierarchy().setPlaceholderImage(R.drawable.chat_picture_holder);
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).build();
            draweeView.setController(Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setAutoPlayAnimations(true).build());
        }
    }

    /**
     * The footer row only shows a progress bar; binding does not change it.
     */
    class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.belrebex.ysx.R.id.progressBar)
        ProgressBar mProgressBar;

        LoadMoreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
