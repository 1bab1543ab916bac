/*
 * Shows a group space's entries in a RecyclerView, one row per entry followed by a footer with
 * folder and file counts, and reflects each row's upload state. The adapter reads the caller's
 * list directly, so row count, view type and footer text all follow the list's current size, and
 * getItemCount also hides or shows the supplied empty view. On each bind the row's click handlers
 * are rewired to the FileActionListener for that entry. NomalViewHolder.bind then refreshes the
 * entry's status from DiskTransferManager and registers the holder with its upload task. From then
 * on, the task's callbacks update the entry object and redraw the row in place.
 */
package com.belrebex.qoffice.biz.im.file.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.util.FileTypeIcons;
import com.belrebex.base.core.util.FileUtil;
import com.belrebex.base.core.widget.FileIcon;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.qoffice.biz.clouddisk.DiskTransferManager;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileState;
import com.belrebex.qoffice.biz.clouddisk.transfer.GroupSpaceUploadTask;
import com.belrebex.qoffice.biz.clouddisk.transfer.TransferListener;
import com.belrebex.qoffice.biz.im.file.model.GroupSpaceFileVo;
import com.belrebex.uban.R;

import java.util.List;

public class GroupFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context                  context;
    private LayoutInflater           inflater;
    private List<GroupSpaceFileVo>   files;

    /**
     * May be null. Every handler checks it before calling, so rows then do nothing on click.
     */
    private FileActionListener listener;
    /**
     * When false, folder rows hide their more icon. File rows ignore this flag.
     */
    private boolean                  operable;
    private DiskTransferManager      diskManager;
    private View                     emptyView;

    /**
     * Rebinds all rows so that the more icon on folder rows picks up the new flag.
     */
    public void setOperable(boolean operable) {
        this.operable = operable;
        notifyDataSetChanged();
    }

    /**
     * The list is stored as given, not copied, so later changes to it show up once the adapter is
     * notified. The transfer manager is the instance returned by getInstance.
     */
    public GroupFileAdapter(Context context, List<GroupSpaceFileVo> files, FileActionListener listener, View emptyView) {
        this.context = context;
        this.files = files;
        inflater = LayoutInflater.from(this.context);

        this.listener = listener;
        this.emptyView = emptyView;
        diskManager = DiskTransferManager.getInstance();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 from getItemViewType gives a file row. Any other value gives the footer.
        if (viewType == 0) {
            return new NomalViewHolder(inflater.inflate(R.layout.item_group_file, parent, false));
        } else {
            return new FootViewHolder(inflater.inflate(R.layout.item_group_file_foot, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NomalViewHolder) {
            final NomalViewHolder holder1 = (NomalViewHolder) holder;
            // File rows occupy positions 0 to size minus 1, so the index is within the list.
            final GroupSpaceFileVo file = files.get(position);
            holder1.titleTv.setText(file.name);
            holder1.bottomTv1.setText(DateTimeUtils.formatTime(file.time));

            FileTypeIcons.setFileIcon(holder1.icon, file.name, file.isDir, "");

            // Listeners are recreated on every bind so that they capture this position's entry.
            // The status check runs at click time, so it sees the status that bind sets below.
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && file.status == DiskFileState.FINISHED.value()) {
                        listener.onFileClick(file);
                    }
                }
            });
            // The checkbox is hidden on every row of this list.
            holder1.itemCb.setVisibility(View.GONE);
            holder1.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        listener.onFileLongClick(file);
                    }
                    // Returning true consumes the long press even when there is no listener.
                    return true;
                }
            });
            // ButterKnife's debouncing listener ignores a repeat click that comes in quickly after
            // the previous one.
            holder1.moreIcon.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    if (listener != null) {
                        listener.onMoreClick(file);
                    }
                }
            });
            // Retry after an error passes resume as false, while the start button passes true.
            // Stop always passes false.
            holder1.reUpload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onStart(file, false);
                    }
                }
            });
            holder1.delBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDelete(file);
                    }
                }
            });
            holder1.stopBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onStop(file, false);
                    }
                }
            });

            holder1.startBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onStart(file, true);
                    }
                }
            });

            // Runs after the listeners are set. It may change file.status, which the row click
            // handler reads when clicked.
            holder1.bind(file, diskManager, operable);
        } else {
            final FootViewHolder holder1 = (FootViewHolder) holder;
            // The footer is bound only when getItemCount is above zero, so the list is non-empty
            // here.
            holder1.fileSizeTv.setText(getFooterText());
        }
    }

    /**
     * Counts folders, treats the remaining entries as files, and joins the two parts with a comma
     * only when both are present. Example: five entries with two folders give the folder string
     * for 2, a comma, then the file string for 3. Five folders give only the folder string.
     */
    private String getFooterText(){
        int dirSize = countDirs();
        int fileSize = files.size() - dirSize;
        String result = "";
        if(dirSize != 0){
            result += context.getString(R.string.disk_dir_size, dirSize);
        }
        if(fileSize > 0){
            if(dirSize > 0){
                result += ",";
            }
            result += context.getString(R.string.disk_file_size, fileSize, context.getString(R.string.disk_file));
        }
        return result;
    }

    /**
     * Counts entries with isDir set. Returns 0 for a null or empty list.
     */
    private int countDirs(){
        int dirSum = 0;
        if(CollectionUtils.isNotEmpty(files)){
            for(GroupSpaceFileVo file : files){
                if(file.isDir){
                    dirSum ++;
                }
            }
        }
        return dirSum;
    }

    // the row after the last file is the footer with the counts
    @Override
    public int getItemViewType(int position) {
        return position == files.size() ? 1 : 0;
    }

    // one extra row for the footer; the empty view shows only when there are no files
    @Override
    public int getItemCount() {
        // The empty view is switched as a side effect of RecyclerView asking for the count, so it
        // follows the list only when the count is next requested.
        if (CollectionUtils.isNotEmpty(files)) {
            if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
                emptyView.setVisibility(View.GONE);
            }
            return files.size() + 1;
        } else {
            if (emptyView != null && emptyView.getVisibility() == View.GONE) {
                emptyView.setVisibility(View.VISIBLE);
            }
            return 0;
        }
    }

    /**
     * A file row that also listens to an upload task. Holders are reused across positions, so item
     * and uploadTask are replaced on every bind.
     */
    static class NomalViewHolder extends RecyclerView.ViewHolder implements TransferListener {
        @BindView(R.id.item_cb)
        CheckBox         itemCb;
        @BindView(com.belrebex.ysx.R.id.icon)
        FileIcon         icon;
        @BindView(R.id.re_upload)
        TextView         reUpload;
        @BindView(R.id.start_btn)
        FontIcon         startBtn;
        @BindView(R.id.stop_btn)
        FontIcon         stopBtn;
        @BindView(R.id.del_btn)
        FontIcon delBtn;
        @BindView(com.belrebex.ysx.R.id.menu_layout)
        LinearLayout     menuLayout;
        @BindView(com.belrebex.ysx.R.id.more_icon)
        FontIcon         moreIcon;
        @BindView(R.id.right_layout)
        LinearLayout     rightLayout;
        @BindView(com.belrebex.mail.R.id.title_tv)
        TextView         titleTv;
        @BindView(R.id.progressbar)
        ProgressBar      progressbar;
        @BindView(R.id.status_tv)
        TextView         statusTv;
        @BindView(R.id.bottom_tv1)
        TextView         bottomTv1;
        @BindView(R.id.bottom_tv2)
        TextView         bottomTv2;
        @BindView(R.id.bottom_layout)
        LinearLayout     bottomLayout;
        @BindView(com.belrebex.ysx.R.id.line)
        View             line;
        @BindView(com.belrebex.ysx.R.id.root_layout)
        RelativeLayout   rootLayout;

        private GroupSpaceFileVo     item;
        private boolean                  operable;
        private GroupSpaceUploadTask uploadTask;

        NomalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Shows the size line only for files, then syncs the entry's status before drawing. The
         * state is written into the same object held in the adapter's list.
         */
        public void bind(GroupSpaceFileVo groupFile, DiskTransferManager diskManager, boolean operable) {
            this.item = groupFile;
            this.operable = operable;
            if (groupFile.isDir) {
                bottomTv2.setVisibility(View.GONE);
            } else {
                bottomTv2.setVisibility(View.VISIBLE);
                bottomTv2.setText(FileUtil.formatSize(groupFile.fileSize));
            }

            // With an uploadUrl, status and uploaded size are copied from the task registered
            // under that URL. With a URL but no task, the stored status is kept. With no URL, the
            // entry counts as finished.
            if (!TextUtils.isEmpty(groupFile.uploadUrl)) {
                uploadTask = diskManager.getDownloadCallback(groupFile.uploadUrl);
                if (uploadTask != null) {
                    groupFile.status = uploadTask.getState();
                    groupFile.currentSize = uploadTask.getUploadedSize();
                    // The task now reports to this holder. A reused holder can still hear from a
                    // task it no longer shows, which is why each callback checks isSameTask first.
                    uploadTask.viewListener = this;
                }
            } else {
                groupFile.status = DiskFileState.FINISHED.value();
            }
            updateView();
        }

        /**
         * Redraws the row from item.status and operable. The retry label starts hidden and returns
         * only on error. A status matching none of the five branches leaves the other views as
         * they were.
         */
        public void updateView() {
            int status = item.status;
            reUpload.setVisibility(View.GONE);
            if (item.isDir) {
                moreIcon.setVisibility(operable ? View.VISIBLE : View.GONE);
            } else {
                if (status == DiskFileState.FINISHED.value()) {
                    moreIcon.setVisibility(View.VISIBLE);
                } else {
                    moreIcon.setVisibility(View.GONE);
                }
            }

            // A finished row shows the time and size line and hides the transfer menu. The other
            // states hide that line and show the menu with only the buttons they allow: waiting
            // shows delete, started shows stop and delete, stopped shows start and delete, and
            // error shows retry and delete.
            if (status == DiskFileState.FINISHED.value()) {
                progressbar.setVisibility(View.GONE);
                statusTv.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
                menuLayout.setVisibility(View.GONE);
            } else if (status == DiskFileState.WAITING.value()) {
                bottomLayout.setVisibility(View.GONE);
                progressbar.setVisibility(View.GONE);
                statusTv.setVisibility(View.VISIBLE);
                statusTv.setText(R.string.disk_status_waiting);
                menuLayout.setVisibility(View.VISIBLE);
                startBtn.setVisibility(View.GONE);
                stopBtn.setVisibility(View.GONE);
                delBtn.setVisibility(View.VISIBLE);
            } else if (status == DiskFileState.START.value()) {
                bottomLayout.setVisibility(View.GONE);
                updateProgress();
                statusTv.setVisibility(View.GONE);
                menuLayout.setVisibility(View.VISIBLE);
                startBtn.setVisibility(View.GONE);
                stopBtn.setVisibility(View.VISIBLE);
                delBtn.setVisibility(View.VISIBLE);
            } else if (status == DiskFileState.STOPPED.value()) {
                progressbar.setVisibility(View.VISIBLE);
                updateProgress();
                bottomLayout.setVisibility(View.GONE);
                statusTv.setVisibility(View.GONE);
                menuLayout.setVisibility(View.VISIBLE);
                startBtn.setVisibility(View.VISIBLE);
                stopBtn.setVisibility(View.GONE);
                delBtn.setVisibility(View.VISIBLE);
            } else if (status == DiskFileState.ERROR.value()) {
                progressbar.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                statusTv.setVisibility(View.VISIBLE);
                statusTv.setText(R.string.disk_status_error);
                reUpload.setVisibility(View.VISIBLE);
                menuLayout.setVisibility(View.VISIBLE);
                startBtn.setVisibility(View.GONE);
                stopBtn.setVisibility(View.GONE);
                delBtn.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Sets the bar to the uploaded percentage, truncated. Example: 2,560 of 10,240 bytes gives
         * 25.0, so the bar shows 25. When fileSize is 0, the division yields NaN or infinity,
         * which the int cast turns into 0 or Integer.MAX_VALUE. The progress is set only when the
         * value has changed.
         */
        private void updateProgress() {
            progressbar.setVisibility(View.VISIBLE);
            int precent = ((int) (item.currentSize * 100.0 / (double) item.fileSize));
            if (progressbar.getProgress() != precent) {
                progressbar.setProgress(precent);
            }
        }

        /**
         * All four callbacks follow the same pattern: if the task still matches this row, they set
         * item.status (and, for progress, the byte count) and redraw.
         */
        @Override
        public void onStopped() {
            if (isSameTask()) {
                item.status = DiskFileState.STOPPED.value();
                updateView();
            }
        }

        @Override
        public void onFinished() {
            if (isSameTask()) {
                item.status = DiskFileState.FINISHED.value();
                updateView();
            }
        }

        @Override
        public void onProgress(long currentSize) {
            if (isSameTask()) {
                // Any progress report moves the row to the started state, and that redraw
                // recomputes the bar.
                item.status = DiskFileState.START.value();
                item.currentSize = currentSize;
                updateView();
            }
        }

        @Override
        public void onError(Throwable e) {
            if (isSameTask()) {
                item.status = DiskFileState.ERROR.value();
                updateView();
            }
        }

        /**
         * True only when a task was looked up and the current item's uploadUrl is non-empty and
         * equal to that task's URL. It compares against the stored task, since the callbacks
         * receive no task argument.
         */
        private boolean isSameTask() {
            return uploadTask != null && !TextUtils.isEmpty(item.uploadUrl) && item.uploadUrl.equals(uploadTask.getUrl());
        }
    }

    static class FootViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.file_count_tv)
        TextView fileSizeTv;

        public FootViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Each method receives the entry bound to the row where the action happened. From this
     * adapter, resume is true for the start button and false for retry, and onStop always gets
     * false.
     */
    public interface FileActionListener {
        void onStart(GroupSpaceFileVo groupFile, boolean resume);

        void onStop(GroupSpaceFileVo groupFile, boolean resume);

        void onFileLongClick(GroupSpaceFileVo groupFile);

        void onFileClick(GroupSpaceFileVo groupFile);

        void onMoreClick(GroupSpaceFileVo groupFile);

        void onDelete(GroupSpaceFileVo groupFile);

    }
}
