/*
 * Renders one cloud-disk upload row and keeps it in step with that file's upload task. bind
 * attaches the row to a DiskFileInfoVo and pulls the live size and state from the matching task in
 * DiskTransferManager. It then registers the holder as that task's viewListener and wires the row
 * buttons. updateStatus shows or hides views for the current state. Both button taps and the
 * TransferListener callbacks write the new status into the same file object and then call
 * updateStatus, so the row always reflects the last writer.
 */
package com.belrebex.qoffice.biz.clouddisk.filelist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.core.widget.FileIcon;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.biz.clouddisk.DiskTransferManager;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileInfoVo;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileState;
import com.belrebex.qoffice.biz.clouddisk.transfer.DiskFileUploadTask;
import com.belrebex.qoffice.biz.clouddisk.transfer.TransferListener;
import com.belrebex.uban.R;

public class FileViewHolder extends RecyclerView.ViewHolder implements TransferListener {

    @BindView(R.id.item_cb)
    CheckBox            itemCb;
    @BindView(R.id.icon)
    FileIcon      icon;
    @BindView(R.id.more_icon)
    FontIcon            moreIcon;
    @BindView(R.id.size_tv)
    TextView            sizeTv;
    @BindView(R.id.right_layout)
    LinearLayout        rightLayout;
    @BindView(R.id.title_tv)
    TextView            titleTv;
    @BindView(R.id.title_tip_tv)
    TextView            titleTipTv;
    @BindView(R.id.progressbar)
    ProgressBar         progressbar;
    @BindView(R.id.status_tv)
    TextView            statusTv;
    @BindView(R.id.bottom_tv1)
    TextView            bottomTv1;
    @BindView(R.id.bottom_tv2)
    TextView            bottomTv2;
    @BindView(R.id.bottom_layout)
    LinearLayout        bottomLayout;
    @BindView(R.id.line)
    View                line;
    @BindView(R.id.menu_layout)
    View                menuLayout;
    @BindView(R.id.start_btn)
    View                startBtn;
    @BindView(R.id.stop_btn)
    View                stopBtn;
    @BindView(R.id.del_btn)
    View                delBtn;
    @BindView(R.id.re_upload)
    View                reUpload;
    @BindView(R.id.file_count_tv)
    TextView            fileCountTv;

    private Context             context;

    /**
     * The file shown now; status and currentSize are written on this object itself, so the
     * caller's instance sees every change.
     */
    private DiskFileInfoVo  fileInfo;

    /**
     * Task for the shown file, or null when the manager has none; the transfer callbacks act only
     * while it is set.
     */
    private DiskFileUploadTask uploadTask;

    /**
     * Binds the view fields by id; they stay null until this runs, and every other method uses
     * them.
     */
    FileViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
    }

    /**
     * Runs each time the holder is reused for a file: it replaces the task, the file and all four
     * click listeners.
     */
    public void bind(Context context, DiskFileInfoVo fileInfo, DiskTransferManager uploadManager, FileListAdapter.OnItemActionListener listener) {
        uploadTask = uploadManager.getUploadTask(fileInfo.uploadUrl);
        // When a task exists, its uploaded size and state override whatever the file object
        // carried, so a row scrolled back into view shows live progress.
        if (uploadTask != null){
            fileInfo.setCurrentSize(uploadTask.getUploadedSize());
            fileInfo.setStatus(uploadTask.getState());
            this.fileInfo = fileInfo;
            uploadTask.viewListener = this;
        }else{
            this.fileInfo = fileInfo;
        }
        this.context = context;
        updateStatus(this.fileInfo.status);

        startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Listeners read FileViewHolder.this.fileInfo rather than the bind argument, so
                // after a rebind they act on the file now shown; the row is marked waiting at
                // once, before any progress event, and the holder listens only if enqueue returned
                // a task.
                uploadTask = DiskTransferManager.getInstance().enqueueUpload(FileViewHolder.this.fileInfo);
                FileViewHolder.this.fileInfo.status = DiskFileState.WAITING.value();
                if (uploadTask != null){
                    uploadTask.viewListener = FileViewHolder.this;
                }
                updateStatus(FileViewHolder.this.fileInfo.status);
            }
        });
        stopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unchecks the file through the listener first, then removes the upload from the
                // manager and shows the stopped layout with the last known progress.
                if (listener != null){
                    listener.onFileChecked(FileViewHolder.this.fileInfo, false);
                }
                DiskTransferManager.getInstance().deleteUpload(FileViewHolder.this.fileInfo, false);
                FileViewHolder.this.fileInfo.status = DiskFileState.STOPPED.value();
                updateStatus(FileViewHolder.this.fileInfo.status);
            }
        });

        reUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the file waiting and hands both file and holder to the listener, which
                // performs the restart.
                FileViewHolder.this.fileInfo.status = DiskFileState.WAITING.value();
                listener.onFileHolderBound(FileViewHolder.this.fileInfo, FileViewHolder.this);

                updateStatus(FileViewHolder.this.fileInfo.status);
            }
        });

        delBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delete button only reports the file to onFileDetailClicked; it removes
                // nothing here.
                listener.onFileDetailClicked(FileViewHolder.this.fileInfo);
            }
        });
    }


    /**
     * FINISHED shows only the bottom details, WAITING the waiting text with delete, START progress
     * with stop and delete, STOPPED progress with start and delete, ERROR the error text with
     * re-upload and delete; a value matching none of them changes nothing beyond hiding reUpload.
     */
    private void updateStatus(int status) {
        // Hidden first so that only the ERROR branch ends with it visible.
        reUpload.setVisibility(View.GONE);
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
            updateProgress(fileInfo.currentSize, fileInfo.fileSize);
            statusTv.setVisibility(View.GONE);
            menuLayout.setVisibility(View.VISIBLE);
            startBtn.setVisibility(View.GONE);
            stopBtn.setVisibility(View.VISIBLE);
            delBtn.setVisibility(View.VISIBLE);

        } else if (status == DiskFileState.STOPPED.value()) {
            progressbar.setVisibility(View.VISIBLE);
            updateProgress(fileInfo.currentSize, fileInfo.fileSize);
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

    private void updateProgress(long uploaded, long total) {
        progressbar.setVisibility(View.VISIBLE);
        // Whole percent, truncated: 512 of 2048 bytes gives 25, and 2047 of 2048 gives 99.
        int progress = (int) (uploaded * 100.0 / (total));
        // Skips the call when the bar already shows that value, so repeated callbacks at the same
        // percent leave the bar alone.
        if (progressbar.getProgress() != progress)
            progressbar.setProgress(progress);
    }


    @Override
    public void onStopped() {
        // Each callback acts only while the holder has a task whose URL equals the bound file's
        // upload URL; otherwise it is ignored.
        if (uploadTask != null && uploadTask.getUrl().equals(fileInfo.uploadUrl)){
            fileInfo.status = DiskFileState.STOPPED.value();
            updateStatus(fileInfo.status);
        }
    }

    @Override
    public void onFinished() {
        if (uploadTask != null && uploadTask.getUrl().equals(fileInfo.uploadUrl)){
            fileInfo.status = DiskFileState.FINISHED.value();
            updateStatus(fileInfo.status);
            // Only this path reveals the more icon; nothing in this class hides it again.
            moreIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onProgress(long size) {
        if (uploadTask != null && uploadTask.getUrl().equals(fileInfo.uploadUrl)){
            // Any progress event puts the row back into START, even after a stop was shown, and
            // updateStatus recomputes the bar from currentSize and fileSize.
            fileInfo.status = DiskFileState.START.value();
            fileInfo.currentSize = size;
            updateStatus(fileInfo.status);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (uploadTask != null && uploadTask.getUrl().equals(fileInfo.uploadUrl)){
            fileInfo.status = DiskFileState.ERROR.value();
            updateStatus(fileInfo.status);
        }
    }
}
