/*
 * Backs the task detail list: each CommentListVo becomes one row, and its type selects the task
 * header, a comment, an empty-comments placeholder or a load-more / no-more footer. Each row kind
 * has an inner holder that inflates its layout once, is stored as the view's tag and is fetched
 * again when the row is recycled. The holder of the bound header row is kept in headerHolder; most
 * of the public header methods forward to it without a null check. Loading more comments and
 * deleting a comment are sent to the presenter given as listener.
 */
package com.belrebex.qoffice.biz.task.taskdetail.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.util.FileTypeIcons;
import com.belrebex.base.core.widget.FileIcon;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.util.CacheDirUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.component.widget.scrollview.FlowLayout;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.qoffice.biz.comment.TaskUserCallbacks;
import com.belrebex.qoffice.biz.im.ShowImageActivity;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;
import com.belrebex.qoffice.biz.task.model.CommentListVo;
import com.belrebex.qoffice.biz.task.model.CommentVO;
import com.belrebex.qoffice.biz.task.model.EditTaskType;
import com.belrebex.qoffice.biz.task.model.TaskUserVO;
import com.belrebex.qoffice.biz.task.model.TaskVO;
import com.belrebex.qoffice.biz.task.remind.RemindHelper;
import com.belrebex.qoffice.biz.task.taskdetail.TaskDetailContract;
import com.belrebex.qoffice.biz.task.taskdetail.TaskPermissionHelper;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class TaskDetailListAdapter extends BaseAdapter {
    /**
     * Rows in display order. getTaskVO reads the task from index 0, so the header row must be
     * first. setComments replaces the whole list.
     */
    private List<CommentListVo> comments;
    /**
     * Set in getView each time a header row is bound, and null before that.
     */
    private HeaderHolder headerHolder;
    private TaskDetailContract.TaskDetailPresenter listener;
    private Activity activity;
    /**
     * May be null; replyToComment checks it before use.
     */
    private TaskUserCallbacks.Callback2 commentListener;
    /**
     * Keeps the delete-confirmation dialog opened most recently.
     */
    private CommonDialog deleteDialog;

    public TaskDetailListAdapter(List<CommentListVo> comments, TaskDetailContract.TaskDetailPresenter listener, Activity activity, TaskUserCallbacks.Callback2 commentListener) {
        this.comments = comments;
        this.listener = listener;
        this.activity = activity;
        this.commentListener = commentListener;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // ListView requires each returned type to lie in 0 to getViewTypeCount() - 1, so every
        // CommentListVo type in the list must fall in 0..4.
        return comments.get(position).getType();
    }

    @Override
    public int getViewTypeCount() {
        // Five kinds: header, comment, empty, load-more and no-more. The last two share LoadHolder
        // but have separate type ids, so their views are recycled separately.
        return 5;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;

        switch (getItemViewType(position)) {
            case CommentListVo.TYPE_HEADER:
                HeaderHolder holder;
                if (convertView == null) {
                    holder = new HeaderHolder(listener, activity);
                    view = holder.inflateView();
                    view.setTag(holder);
                } else {
                    view = convertView;
                    holder = (HeaderHolder) view.getTag();
                }
                // Remembered so the header methods below reach the holder of the header currently
                // bound.
                headerHolder = holder;
                holder.bindTask(comments.get(position).getTaskVO());
                break;
            case CommentListVo.TYPE_COMMENT:
                CommentViewHolder commentViewHolder;
                if (convertView == null) {
                    commentViewHolder = new CommentViewHolder();
                    view = commentViewHolder.createView();
                    view.setTag(commentViewHolder);
                } else {
                    view = convertView;
                    commentViewHolder = (CommentViewHolder) view.getTag();
                }
                commentViewHolder.position = position;
                commentViewHolder.bind(comments.get(position).getCommentVO());
                break;
            case CommentListVo.TYPE_EMPTY:
                EmptyCommentHolder emptyCommentHolder;
                if (convertView == null) {
                    emptyCommentHolder = new EmptyCommentHolder();
                    view = emptyCommentHolder.createView();
                    view.setTag(emptyCommentHolder);
                } else {
                    // The empty placeholder carries no data, so a recycled view is returned
                    // unchanged.
                    view = convertView;
                }
                break;
            case CommentListVo.TYPE_LOAD_MORE:
            case CommentListVo.TYPE_NO_MORE:
                LoadHolder loadHolder;
                if (convertView == null) {
                    loadHolder = new LoadHolder();
                    view = loadHolder.createView();
                    view.setTag(loadHolder);
                } else {
                    view = convertView;
                    loadHolder = (LoadHolder) view.getTag();
                }
                loadHolder.bind(comments.get(position));
                break;
            default:
                // Any other type hands back the recycled view as is, which is null when none was
                // offered.
                view = convertView;
                break;
        }
        return view;
    }

    protected void loadImage(String url, SimpleDraweeView iv) {
        // The edge length is 80dp in pixels. For example, density 2.0 gives 160, so
        // "?imageView2/1/w/160/h/160" is appended to the URL.
        int size = (int) (80 * iv.getResources().getDisplayMetrics().density);

        Uri uri = Uri.parse(url + String.format("?imageView2/1/w/%s/h/%s", size, size));
        // The placeholder shows until Fresco has fetched the image.
        iv.getHierarchy().setPlaceholderImage(R.drawable.chat_picture_holder);
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .build();

        iv.setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setAutoPlayAnimations(true)
                .build());

    }


    /**
     * Inflates the row shown when there are no comments. It keeps no views, so nothing is rebound.
     */
    class EmptyCommentHolder {
        public View createView() {
            return View.inflate(activity, R.layout.empty_comment_item, null);
        }
    }

    class LoadHolder {
        @BindView(com.belrebex.ysx.R.id.progressBar)
        ProgressBar mProgressBar;
        @BindView(com.belrebex.ysx.R.id.load_more)
        TextView mTextView;

        public View createView() {
            View root = View.inflate(activity, R.layout.item_task_detail_foot, null);
            ButterKnife.bind(this, root);
            // The tap hides the label and shows the spinner while loadComments runs. The success
            // callback swaps them back.
            mTextView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    mTextView.setVisibility(View.GONE);
                    mProgressBar.setVisibility(View.VISIBLE);
                    listener.loadComments(new DataCallback2<Void>(null) {

                        @Override
                        public void onDataSuccess(Void aVoid) {
                            restoreLoadState(aVoid);
                        }

                        public void restoreLoadState(Void aVoid) {
                            mTextView.setVisibility(View.VISIBLE);
                            mProgressBar.setVisibility(View.GONE);
                        }
                    }, false);
                }
            });

            return root;

        }

        /**
         * Serves both footer types. Load-more gets a blue, clickable label. No-more gets a grey
         * label with clicking turned off, so the listener set in createView does not fire.
         */
        public void bind(CommentListVo commentListVo) {
            if (commentListVo.getType() == CommentListVo.TYPE_LOAD_MORE) {
                mTextView.setText(mTextView.getResources().getString(com.belrebex.ysx.R.string.mail_load_more));
                mTextView.setTextColor(mTextView.getResources().getColor(com.belrebex.ysx.R.color.c_a_blue));
                mTextView.setClickable(true);
            } else {
                mTextView.setText(mTextView.getResources().getString(R.string.comment_no_more));
                mTextView.setTextColor(mTextView.getResources().getColor(R.color.c_gray4));
                mTextView.setClickable(false);
            }
        }
    }


    public TaskVO getTaskVO() {
        // Assumes a non-empty list with the header row at index 0. Comment rows call this for
        // their permission and status checks.
        return comments.get(0).getTaskVO();
    }

    public boolean isEditable() {
        // Forwards to the current header holder, so it throws NullPointerException until a header
        // row has been bound.
        return headerHolder.isContentInvalid();
    }

    public void setComments(List<CommentListVo> comments) {
        // Keeps the given list itself instead of copying it, then redraws every row.
        this.comments = comments;
        notifyDataSetChanged();
    }

    public void updateTaskType(EditTaskType editTaskType) {
        // The header always receives the edit result, but the list redraws only when the result is
        // RESULT_SUCCESS.
        headerHolder.onEditResult(editTaskType);
        if (editTaskType.getResult() == EditTaskType.RESULT_SUCCESS) {
            notifyDataSetChanged();
        }
    }

    public void removeComment(CommentVO commentVO) {
        // List.remove drops the first entry equal to a CommentListVo built from type 1 and this
        // comment, so the match depends on CommentListVo.equals. With no match the list is
        // unchanged but still redrawn.
        comments.remove(new CommentListVo(1, commentVO));
        notifyDataSetChanged();
    }

    public void updateHeader(int position, String content) {
        // Needs a bound header row, like the other forwarding methods except refreshHeader.
        headerHolder.applyRemind(position, content);
    }

    public void refreshHeader() {
        // The one header call that does nothing when no header row has been bound yet.
        if (headerHolder != null) {
            headerHolder.saveContent();
        }
    }

    /**
     * Binds a comment row: the sender, content with highlighted mentions, the reply target, the
     * time, image and file attachments, and the delete and reply icons. A recycled row must be
     * fully reset by bind, since it still shows the previous comment.
     */
    class CommentViewHolder {

        @BindView(R.id.iv_sender_avatar)
        AvatarImageView mIvSenderAvatar;
        @BindView(R.id.tv_sender_name)
        TextView mTvSenderName;
        @BindView(R.id.tv_replay)
        TextView mTvReplay;
        @BindView(R.id.tv_to_user_name)
        TextView mTvToUserName;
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
        int position;


        public View createView() {

            View root = View.inflate(activity, R.layout.item_comment_detail, null);
            ButterKnife.bind(this, root);
            return root;
        }

        public void bind(final CommentVO commentVO) {
            Resources res = activity.getResources();
            TaskUserVO fromUser = commentVO.getFromUser();
            mIvSenderAvatar.setUserInfo(fromUser.getName(), fromUser.getUid());
            // Tapping the avatar opens the sender's person detail page.
            mIvSenderAvatar.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    PersonDetailActivity.start(activity, fromUser.getName(), fromUser.getUid());
                }
            });

            // The reply icon is hidden on comments written by the signed-in user.
            if (AccountManager.getInstance().getUserId().equals(fromUser.getUid())) {
                mFiComment.setVisibility(View.GONE);
            } else {
                mFiComment.setVisibility(View.VISIBLE);
            }
            mTvSenderName.setText(RemindHelper.ellipsize(fromUser.getName()));
            String content = commentVO.getContent();
            // Null content becomes an empty string, so the mention scan and the visibility check
            // below work on a string.
            if (content == null) {
                content = "";
            }

            List<TaskUserVO> atUidList = commentVO.getAtMembers();

            // Highlight "@name " mentions that match an at-member
            SpannableString spannableString = new SpannableString(content);
            if (atUidList != null) {
                // Scans from each '@' to the next space. In "hi @Ann ok" the '@' is at 3 and the
                // space at 7, so name is "Ann"; if an at-member has exactly that name, characters
                // 3 to 7 ("@Ann") are coloured. The scan then resumes at the space. It stops at
                // the first '@' with no space after it, so a mention at the very end of the text
                // stays plain.
                int index = 0;
                while(index != -1) {
                    int start = content.indexOf("@", index);
                    if (start == -1) {
                        break;
                    }
                    int end = content.indexOf(" ", start);
                    if (end == -1 || end - start < 1) {
                        break;
                    }
                    String name = content.substring(start + 1, end);
                    index = end;
                    // Each at-member with that name adds a span over the same range, so duplicate
                    // names only repeat the same colour.
                    for (TaskUserVO user : atUidList) {
                        if (user.getName().equals(name)) {
                            spannableString.setSpan(new ForegroundColorSpan(res.getColor(R.color.c_brand)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }

            }
            mTvContent.setText(spannableString);

            if (TextUtils.isEmpty(content)) {
                mTvContent.setVisibility(View.GONE);
            } else {
                mTvContent.setVisibility(View.VISIBLE);
            }

            mTvSendTime.setText(DateTimeUtils.formatTime(commentVO.getCreateTime()));

            TaskUserVO toUser = commentVO.getToUser();
            // The reply label and target name show only when the comment has a target user with a
            // non-empty name.
            if (toUser == null || TextUtils.isEmpty(toUser.getName())) {
                mTvReplay.setVisibility(View.GONE);
                mTvToUserName.setVisibility(View.GONE);
            } else {
                mTvReplay.setVisibility(View.VISIBLE);
                mTvToUserName.setVisibility(View.VISIBLE);
                mTvToUserName.setText(toUser.getName());
            }

            // A recycled row still holds the previous comment's attachment views, so both
            // containers are cleared before refilling.
            mFlPicList.removeAllViews();
            mLlFileContainer.removeAllViews();
            LayoutInflater layoutInflater = LayoutInflater.from(activity);
            List<AttachmentVO> files = commentVO.getFiles();
            if (files != null) {
                ArrayList<AttachmentVO> imageFiles = new ArrayList<>();
                ArrayList<AttachmentVO> otherFiles = new ArrayList<>();
                for (AttachmentVO file : files) {
                    // Source 1 goes to the picture grid and source 2 to the file list. Attachments
                    // with any other source are not shown.
                    if (file.getSource() == 1) {
                        imageFiles.add(file);
                    } else if (file.getSource() == 2) {
                        otherFiles.add(file);
                    }
                }
                if (imageFiles.size() == 0) {
                    mFlPicList.setVisibility(View.GONE);
                } else {
                    mFlPicList.setVisibility(View.VISIBLE);
                }

                if (otherFiles.size() == 0) {
                    mLlFileContainer.setVisibility(View.GONE);
                } else {
                    mLlFileContainer.setVisibility(View.VISIBLE);
                }

                int index = 0;
                for (final AttachmentVO file : imageFiles) {
                    SimpleDraweeView imageView = (SimpleDraweeView) layoutInflater.inflate(R.layout.item_attachment_view, mFlPicList, false);
                    loadImage(file.getOriginalUrl(), imageView);
                    mFlPicList.addView(imageView);
                    // idx fixes this image's position in imageFiles, so the viewer opens on the
                    // tapped picture with the whole image list to page through.
                    final int idx = index;
                    imageView.setOnClickListener(new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View v) {
                            ShowImageActivity.startWithAttachments(activity, imageFiles, idx, 1);
                        }
                    });
                    index++;
                }

                for (final AttachmentVO file : otherFiles) {
                    View view = layoutInflater.inflate(R.layout.item_comment_file, mLlFileContainer, false);
                    FileIcon fileIcon = (FileIcon) view.findViewById(R.id.iv_file_type);
                    TextView tvFileName = (TextView) view.findViewById(R.id.tv_file_name);
                    TextView tvFileSize = (TextView) view.findViewById(R.id.tv_file_size);
                    // The icon is chosen from the file name.
                    FileTypeIcons.bindFileIcon(fileIcon, file.getName(), "");
                    tvFileName.setText(file.getName());
                    tvFileSize.setText(CacheDirUtils.formatSize(file.getFileSize()));
                    mLlFileContainer.addView(view);
                    view.setOnClickListener(new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View v) {
                            ChatUtils.openAttachment(view.getContext(), file);
                        }
                    });
                }

            }

            // Delete shows for a user with permission 12 on the task, or for the comment's author.
            if (TaskPermissionHelper.hasPermission(12, getTaskVO(), false)
                    || commentVO.getFromUser().getUid().equals(AccountManager.getInstance().getUserId())) {
                mFiDelete.setVisibility(View.VISIBLE);
            } else {
                mFiDelete.setVisibility(View.GONE);
            }

            final TaskVO taskVo = getTaskVO();
            // When the task status is 1, both icons keep the visibility set above but are
            // disabled.
            if (taskVo.getStatus() == 1) {
                setButtonsEnabled(false);
            } else {
                setButtonsEnabled(true);
            }

            // Listeners are set again on every bind, so a recycled row acts on its current comment
            // and task.
            mFiDelete.setOnClickListener(view -> {
                showDeleteDialog(taskVo, commentVO, view);
            });

            mFiComment.setOnClickListener(view -> {
                replyToComment(commentVO, view);
            });
        }

        private void showDeleteDialog(TaskVO taskVo, CommentVO commentVO, View view) {
            OfficeEvents.onEvent(ClickEvents.taskTaskdetailCommentlistDeleteClick);
            // Confirming the dialog runs deleteComment. The field then refers to this dialog,
            // replacing any earlier one.
            deleteDialog = new CommonDialog(view.getContext(), () -> deleteComment(taskVo, commentVO));
            deleteDialog.setDialogTitle(view.getResources().getString(R.string.delete_comment_title));
            deleteDialog.show();
        }

        private void deleteComment(TaskVO taskVo, CommentVO commentVO) {
            // The presenter gets the task id, the task's first id, the comment id and the comment
            // itself.
            listener.deleteComment(taskVo.getTaskId(), taskVo.getFirstId(), commentVO.getCommentId(), commentVO);
        }

        private void replyToComment(CommentVO commentVO, View view) {
            OfficeEvents.onEvent(ClickEvents.taskTaskdetailCommentlistCommentClick);
            if (commentListener != null) {
                // Passes the comment's sender, so the reply is addressed to them.
                commentListener.onTaskUser(commentVO.getFromUser());
            }
        }

        private void setButtonsEnabled(boolean isEnabled) {
            mFiDelete.setEnabled(isEnabled);
            mFiComment.setEnabled(isEnabled);
        }
    }

    public void setTaskUser(TaskUserVO at) {
        // Needs a bound header row, like setMembers and addMembers below.
        headerHolder.changeCharger(at);
    }

    public void setMembers(List<TaskUserVO> members) {
        headerHolder.changeMembers(members);
    }

    public void addMembers(List<TaskUserVO> members) {
        // addMembers forwards to changeNotifiers, not to changeMembers.
        headerHolder.changeNotifiers(members);
    }
}
