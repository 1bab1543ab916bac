/*
 * Shows a list of TaskVO rows in a RecyclerView, followed by one extra footer row for loading
 * further pages, and forwards each user action to a TaskListListener. getItemCount reports the
 * task count plus one and toggles emptyView, and bindItemView treats position taskList.size() as
 * that footer. The loading and hasMore flags, set from outside through refreshData and setHasMore,
 * decide what the footer shows. A check click stores the row's layout position in
 * TaskVO.listPosition, and removeTask later reads that field to animate the removal, so removeTask
 * expects it to have been set.
 */
package com.belrebex.qoffice.biz.task.tasklist.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.qoffice.biz.task.model.TaskUserVO;
import com.belrebex.qoffice.biz.task.model.TaskVO;
import com.belrebex.qoffice.biz.task.remind.RemindHelper;
import com.belrebex.qoffice.biz.task.tasklist.fragment.TaskListFragment;
import com.belrebex.ysx.R;

import java.util.List;

public class TaskListAdapter extends RecyclerView.Adapter {

    private Context context;
    private Resources resources;
    private View emptyView;
    private List<TaskVO> taskList;

    private TaskListListener listener;

    /**
     * True while a load-more request is pending. The footer click sets it, and refreshData
     * replaces it with its isLoadMore argument. While it is true, the footer shows its spinner and
     * ignores clicks.
     */
    private boolean loading = false;
    private boolean hasMore = true;

    /**
     * Callbacks for row actions. The click handlers below check for a null listener before calling
     * these.
     */
    public interface TaskListListener {

        void onItemClick(TaskVO task);

        void onPromote(TaskVO task);

        void onItemLongClick(TaskVO task);

        void onCheckClick(TaskVO task);

        void onLoadMore(TaskVO task);

    }

    public TaskListAdapter(Context context, List<TaskVO> taskList, View emptyView, TaskListListener listener) {
        this.taskList = taskList;
        this.context = context;
        this.emptyView = emptyView;
        this.resources = this.context.getResources();
        this.listener = listener;
    }

    /**
     * Replaces the list reference outright, with no copy, and redraws every row. isLoadMore
     * becomes the loading flag, so passing true keeps the footer spinner showing.
     */
    public void refreshData(boolean isLoadMore, List<TaskVO> list) {
        this.loading = isLoadMore;
        this.taskList = list;
        this.notifyDataSetChanged();
    }

    /**
     * Removes task from the current list by equality. The row index comes from task.listPosition,
     * which the last check click on that row set, not from the list itself. If the list becomes
     * empty, getItemCount drops from size+1 to 0, so the footer disappears too, and a full refresh
     * is used instead of a single-row removal.
     */
    public void removeTask(TaskVO task) {
        if (getItemCount() > 0) {
            taskList.remove(task);
            if (taskList.isEmpty()) {
                notifyDataSetChanged();
            } else {
                notifyItemRemoved(task.listPosition);
            }
        }
    }
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    private int pageSize = 20;

    /**
     * Binds one row. Positions 0 to size-1 are tasks and position size is the footer: with 20
     * tasks, position 20 shows load-more. Both kinds of row share one layout, so each branch hides
     * the other's part: rootLayout is hidden for the footer and loadMore for tasks.
     */
    public void bindItemView(final MyViewHolder holder, final int position) {

        //最后一项为加载更多
        if (position == taskList.size()) {


            // The listener is cast to TaskListFragment here. When its getSafeContext() returns
            // true, both parts of the footer are hidden and nothing else is bound.
            if(((TaskListFragment)listener).getSafeContext()){
                holder.rootLayout.setVisibility(View.GONE);
                holder.loadMore.setVisibility(View.GONE);
                return;
            }

            holder.rootLayout.setVisibility(View.GONE);

            // The load-more view shows only while hasMore is true.
            if (!hasMore) {
                holder.loadMore.setVisibility(View.GONE);
            } else {
                holder.loadMore.setVisibility(View.VISIBLE);

                if (loading) {
                    holder.loadProgressBar.setVisibility(View.VISIBLE);
                    holder.moreText.setVisibility(View.GONE);
                } else {
                    holder.loadProgressBar.setVisibility(View.GONE);
                    holder.moreText.setVisibility(View.VISIBLE);
                }

                // The debounced handler refuses repeat clicks while loading is true, so only one
                // request runs at a time. It shows the spinner at once and passes the last task to
                // onLoadMore.
                holder.loadMore.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        if (listener != null && !loading) {
                            loading = true;
                            holder.loadProgressBar.setVisibility(View.VISIBLE);
                            holder.moreText.setVisibility(View.GONE);
                            listener.onLoadMore(taskList.get(taskList.size() - 1));
                        }
                    }
                });
            }

        } else {

            holder.loadMore.setVisibility(View.GONE);
            holder.rootLayout.setVisibility(View.VISIBLE);

            final TaskVO vo = taskList.get(position);

            if(vo.getLevel()==0) {
                holder.ivStar.setVisibility(View.GONE);
            }else {
                holder.ivStar.setVisibility(View.VISIBLE);
            }

            holder.itemLayout.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(vo);
                    }
                }
            });

            // Returns false, so the long click is not reported as consumed, and the framework may
            // still deliver the normal click when the finger lifts.
            holder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        listener.onItemLongClick(vo);
                    }
                    return false;
                }
            });

            // Both branches set a background, so a recycled holder never keeps the previous row's
            // read state.
            if (!vo.isRead()) {
                holder.itemLayout.setBackgroundDrawable(resources.getDrawable(R.drawable.yellowish_item_click));
            } else {
                holder.itemLayout.setBackgroundDrawable(resources.getDrawable(R.drawable.white_item_click));
            }


            // Status 0 shows progress and the check box. Status 1 strikes the text through and
            // hides progress. Any other status shows progress but hides the check box and the
            // promote view.
            if (vo.getStatus() == 0) {
                holder.tvContent.setText(vo.getContent());
                holder.progressLayout.setVisibility(View.VISIBLE);
                holder.progressBar.setProgress(vo.getProgress());
                holder.progressTv.setText(vo.getProgress() + "%");
                holder.checkIcon.setVisibility(View.VISIBLE);
                holder.promoteTv.setVisibility(View.VISIBLE);
                holder.promoteTv.setEnabled(true);
            } else if (vo.getStatus() == 1) {

                String content = vo.getContent();
                // Null or empty content becomes an empty string, so the span from 0 to length
                // always has a string to cover.
                if (TextUtils.isEmpty(content)) {
                    content = "";
                }
                Spannable spannable = new SpannableString(content);
                spannable.setSpan(new StrikethroughSpan(), 0, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tvContent.setText(spannable);

                holder.progressLayout.setVisibility(View.GONE);
                holder.checkIcon.setVisibility(View.VISIBLE);
                holder.promoteTv.setVisibility(View.VISIBLE);
                holder.promoteTv.setEnabled(true);
            } else {//其他状态不显示复选框
                holder.tvContent.setText(vo.getContent());
                holder.progressLayout.setVisibility(View.VISIBLE);
                holder.progressBar.setProgress(vo.getProgress());
                holder.progressTv.setText(vo.getProgress() + "%");
                holder.checkIcon.setVisibility(View.GONE);
                holder.promoteTv.setVisibility(View.INVISIBLE);
                holder.promoteTv.setEnabled(false);
            }

            TaskUserVO taskUserVO = vo.getCharger();
            holder.tvName.setText(RemindHelper.ellipsize(taskUserVO.getName()));
            holder.imgAvatar.setOrgUserAvatar(taskUserVO.getName(), taskUserVO.getUid());


            // Every status other than 0 counts as finished, so the checked icon also appears for
            // statuses beyond 1.
            setCheckIcon(isFinished(vo),holder);


            // When RemindHelper.isOther is true, the check box and promote view are hidden
            // regardless of status. Otherwise this branch sets both click listeners and enables
            // promoteTv, but keeps the visibility chosen by the status branch above.
            if(RemindHelper.isOther(vo)) {
                holder.checkIcon.setVisibility(View.GONE);
                holder.promoteTv.setVisibility(View.INVISIBLE);
                holder.promoteTv.setEnabled(false);
            }else {
                bindCheckListener(vo,holder);


                holder.promoteTv.setOnClickListener(new PromoteClickListener(vo));
                holder.promoteTv.setEnabled(true);
            }

            //子任务 数量显示
            if(vo.getSubTaskCounts() > 0) {
                holder.childSizeLayout.setVisibility(View.VISIBLE);
                holder.childSizeTv.setText(vo.getFinishedSubTaskCounts() + "/" + vo.getSubTaskCounts());
            }else {
                holder.childSizeLayout.setVisibility(View.GONE);
            }

            //评论数量显示
            if(vo.getCommentCounts() > 0) {
                holder.commentCountLayout.setVisibility(View.VISIBLE);
                if(vo.isHaveNewComment()){
                    holder.msgRedCricle.setVisibility(View.VISIBLE);
                }else{
                    holder.msgRedCricle.setVisibility(View.GONE);
                }
            }else {
                holder.commentCountLayout.setVisibility(View.GONE);
            }

            bindDeadline(vo,holder);


        }
    }



    /**
     * A deadline of 0 means none and hides the date. Gray is set first on every bind, so a
     * recycled holder that showed the brand color for an overdue task is reset. The brand color is
     * applied only to overdue tasks with status 0.
     */
    private void bindDeadline(TaskVO task,MyViewHolder holder){
        long deadline=task.getDeadline();
        if(deadline!=0){
            holder.dateTv.setTextColor(resources.getColor(R.color.c_gray5));
            holder.dateTv.setVisibility(View.VISIBLE);
            String ddlStr= DateTimeUtils.formatDate(task.getDeadline());
            holder.dateTv.setText(ddlStr);
            if(task.getStatus()== 0 && DateTimeUtils.isOverdue(deadline)) {
                holder.dateTv.setTextColor(resources.getColor(com.belrebex.uban.R.color.c_brand));
            }
        }else{
            holder.dateTv.setVisibility(View.GONE);
        }
    }

    /**
     * One layout serves both task rows and the footer, so viewType is ignored. attachToRoot is
     * false because RecyclerView adds the view itself.
     */
    public MyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(com.belrebex.uban.R.layout.task_list_item, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Returns the task count plus one for the footer, or 0 for a null or empty list. As a side
     * effect, every call also sets emptyView's visibility.
     */
    @Override
    public int getItemCount() {
        if (taskList == null || taskList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            return 0;
        }
        emptyView.setVisibility(View.GONE);
        return taskList.size() + 1;
    }

    /**
     * ButterKnife.bind fills these fields through the generated binding class. The IDs come from
     * two R classes, and each must exist in the task_list_item layout.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(com.belrebex.uban.R.id.check_icon)
        FontIcon checkIcon;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(com.belrebex.uban.R.id.iv_star)
        FontIcon ivStar;
        @BindView(R.id.img_avatar)
        AvatarImageView imgAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.header_layout)
        View headerLayout;
        @BindView(com.belrebex.uban.R.id.promote_tv)
        TextView promoteTv;
        @BindView(com.belrebex.uban.R.id.progress_tv)
        TextView progressTv;
        @BindView(com.belrebex.uban.R.id.child_size_tv)
        TextView childSizeTv;
        @BindView(com.belrebex.uban.R.id.date_tv)
        TextView dateTv;
        @BindView(com.belrebex.uban.R.id.msg_icon)
        TextView msgIcon;
        @BindView(com.belrebex.uban.R.id.msg_red_cricle)
        TextView msgRedCricle;
        @BindView(com.belrebex.uban.R.id.load_more_text)
        TextView moreText;
        @BindView(com.belrebex.uban.R.id.progressbar)
        ProgressBar progressBar;
        @BindView(com.belrebex.uban.R.id.comment_count_layout)
        RelativeLayout commentCountLayout;
        @BindView(com.belrebex.uban.R.id.child_size_layout)
        LinearLayout childSizeLayout;
        @BindView(com.belrebex.uban.R.id.progress_layout)
        LinearLayout progressLayout;
        @BindView(com.belrebex.uban.R.id.item_layout)
        LinearLayout itemLayout;
        @BindView(R.id.load_more)
        RelativeLayout loadMore;
        @BindView(R.id.root_layout)
        LinearLayout rootLayout;
        @BindView(com.belrebex.uban.R.id.load_progressBar)
        ProgressBar loadProgressBar;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Promote handler for one task. When ChatUtils.isShownToday returns true for the key
     * sendPrompt_ plus the task id, such as sendPrompt_42, a tip toast shows instead of calling
     * onPromote.
     */
    class PromoteClickListener implements View.OnClickListener {
        private TaskVO task;

        public PromoteClickListener(TaskVO task) {
            this.task = task;
        }

        @Override
        public void onClick(View v) {
            if(ChatUtils.isShownToday("sendPrompt_"+task.getTaskId())) {
                ToastUtils.showToastRes(context, com.belrebex.uban.R.string.task_send_prompt_tip);
            }else{
                if (listener != null) {
                    listener.onPromote(task);
                }
            }
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates MyViewHolder instances.
        bindItemView((MyViewHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    public TaskVO getLastTask(){
            if(taskList==null||taskList.size()==0)
                return null;
            return taskList.get(taskList.size()-1);
    }

    private void bindCheckListener(final TaskVO task,final MyViewHolder holder){
        holder.checkIcon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (listener != null) {
                    // getLayoutPosition is read when the click happens, not at bind time, so the
                    // stored index matches the row's current place. removeTask relies on this
                    // value.
                    task.listPosition = holder.getLayoutPosition();
                    listener.onCheckClick(task);
                }
            }
        });
    }


    private boolean isFinished(TaskVO task){
        return task.getStatus() != 0;
    }

    /**
     * Finished rows get the checked glyph in gray2 and others the empty box in gray4. Both text
     * and color are set on every call, so recycled holders do not keep their old look.
     */
    private void setCheckIcon(boolean finished,MyViewHolder holder){
        Resources res = context.getResources();
        if (finished) {
            holder.checkIcon.setText(R.string.icon_font_fangxuanzhong);
            holder.checkIcon.setTextColor(res.getColor(R.color.c_gray2));
        }  else  {
            holder.checkIcon.setText(R.string.icon_font_fangxuankuang);
            holder.checkIcon.setTextColor(res.getColor(com.belrebex.uban.R.color.c_gray4));
        }  
    }

}
