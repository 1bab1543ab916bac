/*
 * Row view for one cloud-disk entry that tracks that entry's upload live. bindFile copies the
 * state of any matching DiskFileUploadTask into the item and registers this holder as the task's
 * view listener. It wires start/stop/re-upload/delete buttons. applyStatus maps each status to a
 * fixed set of visible widgets. The TransferListener callbacks rewrite fileInfo.status and re-run
 * applyStatus. The holder and the task share the item object, so status changes persist in the
 * adapter's list.
 */
package com.belrebex.qoffice.biz.yuewenxitong;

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

public class FileViewHolder1 extends RecyclerView.ViewHolder implements TransferListener {

    /**
     * Filled by ButterKnife.bind in the constructor; the adapter reads several of these fields
     * directly.
     */
    @BindView(R.id.item_cb)
    public CheckBox itemCb;
    @BindView(com.belrebex.ysx.R.id.icon)
    public FileIcon icon;
    @BindView(com.belrebex.ysx.R.id.more_icon)
    public FontIcon moreIcon;
    @BindView(R.id.size_tv)
    public TextView sizeTv;
    @BindView(R.id.right_layout)
    public LinearLayout rightLayout;
    @BindView(com.belrebex.mail.R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.title_tip_tv)
    public TextView titleTipTv;
    @BindView(R.id.progressbar)
    public ProgressBar progressbar;
    @BindView(R.id.status_tv)
    public TextView statusTv;
    @BindView(R.id.bottom_tv1)
    public TextView bottomTv1;
    @BindView(R.id.bottom_tv2)
    public TextView bottomTv2;
    @BindView(R.id.bottom_layout)
    public LinearLayout bottomLayout;
    @BindView(com.belrebex.ysx.R.id.line)
    public View line;
    @BindView(com.belrebex.ysx.R.id.menu_layout)
    public View menuLayout;
    @BindView(R.id.start_btn)
    public View startBtn;
    @BindView(R.id.stop_btn)
    public View stopBtn;
    @BindView(R.id.del_btn)
    public View delBtn;
    @BindView(R.id.re_upload)
    public View reUpload;
    @BindView(R.id.file_count_tv)
    public TextView fileCountTv;
    /**
     * fileInfo and uploadTask describe the item currently bound. The button handlers read these
     * fields at click time, so they always act on the latest bound item.
     */
    private DiskFileInfoVo fileInfo;
    private DiskFileUploadTask uploadTask;
    private Context context;

    public FileViewHolder1(final View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }


    /**
     * Tasks are keyed by uploadUrl. A holder rebound to an item with no task gets uploadTask null,
     * which makes the callbacks below ignore a task that still points here.
     */
    public void bindFile(Context context, final DiskFileInfoVo item, DiskTransferManager diskTransferManager, final FileListAdapter1.FileActionListener listener) {
        this.uploadTask = diskTransferManager.getUploadTask(item.uploadUrl);
        if (this.uploadTask != null) {
            item.setCurrentSize(this.uploadTask.getUploadedSize());
            item.setStatus(this.uploadTask.getState());
            fileInfo = item;
            // The single viewListener slot is taken by this holder, replacing any holder bound
            // to the same task earlier.
            this.uploadTask.viewListener = this;
        } else {
            fileInfo = item;
        }
        this.context = context;
        applyStatus(fileInfo.status);

        // The status becomes WAITING even if enqueueUpload returns null. In that case no listener
        // is attached and no further callbacks reach this row.
        startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadTask = DiskTransferManager.getInstance().enqueueUpload(fileInfo);
                fileInfo.status = DiskFileState.WAITING.value();
                if (uploadTask != null) {
                    uploadTask.viewListener = FileViewHolder1.this;
                }
                applyStatus(fileInfo.status);
            }
        });

        // The listener is told first, with isStart false, then the upload is removed from the
        // manager and the row shows STOPPED.
        stopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFileTransferToggled(fileInfo, false);
                }
                DiskTransferManager.getInstance().deleteUpload(fileInfo, false);
                fileInfo.status = DiskFileState.STOPPED.value();
                applyStatus(fileInfo.status);
            }
        });

        // WAITING is set before calling the listener, so the listener sees the new status. The
        // holder itself is passed so the listener can attach it to the new task.
        reUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fileInfo.status = DiskFileState.WAITING.value();
                if (listener != null) {
                    listener.onFileReupload(fileInfo, FileViewHolder1.this);
                }
                applyStatus(fileInfo.status);
            }
        });

        delBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFileDeleted(fileInfo);
                }
            }
        });
    }

    /**
     * reUpload is hidden up front so only the ERROR branch can show it. A status matching no
     * branch leaves every other widget as the previous bind left it.
     */
    private void applyStatus(int status) {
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

    /**
     * Percent with rounding toward zero, e.g. 512 of 2048 gives 25. fileSize 0 divides in double:
     * a nonzero current gives Infinity, cast to Integer.MAX_VALUE, and 0/0 gives NaN, cast to 0.
     */
    private void updateProgress(long currentSize, long fileSize) {
        progressbar.setVisibility(View.VISIBLE);
        int progress = (int) ((double) currentSize * 100.0 / fileSize);
        // Skips setProgress when the value hasn't changed, since progress callbacks can repeat it.
        if (progressbar.getProgress() != progress) {
            progressbar.setProgress(progress);
        }
    }

    @Override
    public void onStopped() {
        // The URL check keeps a callback from updating a row whose bound item no longer matches
        // the task.
        if (uploadTask != null && uploadTask.getUrl().equals(fileInfo.uploadUrl)) {
            fileInfo.status = DiskFileState.STOPPED.value();
            applyStatus(fileInfo.status);
        }
    }

    @Override
    public void onFinished() {
        if (uploadTask != null && uploadTask.getUrl().equals(fileInfo.uploadUrl)) {
            fileInfo.status = DiskFileState.FINISHED.value();
            applyStatus(fileInfo.status);
            // The finished row gets its more icon back, which bindItem hides.
            moreIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onProgress(long current) {
        if (uploadTask != null && uploadTask.getUrl().equals(fileInfo.uploadUrl)) {
            fileInfo.status = DiskFileState.START.value();
            // current is stored on the shared item, so a later rebind draws the same progress.
            fileInfo.currentSize = current;
            applyStatus(fileInfo.status);
        }
    }

    @Override
    public void onError(Throwable error) {
        if (uploadTask != null && uploadTask.getUrl().equals(fileInfo.uploadUrl)) {
            fileInfo.status = DiskFileState.ERROR.value();
            applyStatus(fileInfo.status);
        }
    }
}
