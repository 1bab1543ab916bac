/*
 * Shows one record review fetched by id and lets the user edit, revert, download as PDF or delete
 * it. onCreate reads the id extra and loads the detail, and showDetail stores it in mRecordReview,
 * fills the text views and hides actions depending on whether the current user is the creator and
 * whether the status is 1. onViewClicked ignores taps until mRecordReview is set, then opens an
 * edit screen, asks for confirmation before a revert or delete, or posts a generated HTML page for
 * PDF conversion and hands the returned URL to the download screen. Revert and delete both post
 * EventReviewRefresh(1) and close the screen. The activity stays registered on EventBus from
 * onCreate to onDestroy, so onEventMainThread can redraw from incoming refresh events.
 */
package com.belrebex.qoffice.biz.recordreview.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.base.core.widget.dialog.DialogUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.core.eventbus.EventReviewRefresh;
import com.belrebex.protocol.recordreview.RecordReviewOut;
import com.belrebex.qoffice.biz.autograph.model.UploadMarkResult;
import com.belrebex.qoffice.biz.clouddisk.download.DownloadFileActivity;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.recordreview.api.MarkUploader;
import com.belrebex.qoffice.biz.recordreview.api.RecordReviewRepository;
import com.belrebex.qoffice.biz.recordreview.edit.ReviewEditActivity;
import com.belrebex.qoffice.biz.recordreview.edit.ReviewEditTextActivity;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

public class ReviewDetailActivity extends AppBaseActivity {

    @BindView(R.id.tv_receiver)
    TextView mTvReceiver;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_subject)
    TextView mTvSubject;
    @BindView(com.belrebex.ysx.R.id.tv_text)
    TextView mTvText;
    @BindView(R.id.tv_revert)
    TextView mTvRevert;
    @BindView(R.id.divider_1)
    View mDivider1;
    @BindView(R.id.divider_2)
    View mDivider2;
    @BindView(R.id.divider_3)
    View mDivider3;
    @BindView(com.belrebex.ysx.R.id.ll_container)
    View     mLlContainer;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.tv_creator)
    TextView mTvCreator;
    @BindView(R.id.tv_download)
    TextView mTvDownload;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;

    /**
     * Read from the "id" extra, and 0 when the extra is missing.
     */
    private long            reviewId;

    /**
     * Set by showDetail and null until the first load succeeds, which onViewClicked relies on to
     * drop early taps.
     */
    private RecordReviewOut mRecordReview;

    /**
     * Only ever set to true, by showDetail when the current user id equals the record's creator;
     * it decides which edit screen opens.
     */
    private boolean mIsCreator = false;

    /**
     * Stores the id under the "id" key that onCreate reads back with getLongExtra.
     */
    public static void start(Context context, long id) {
        Intent intent = new Intent(context, ReviewDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_review_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBackButton();
        // Registered before the load starts so refresh events are not missed; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
        //1.获取详情
        reviewId = getIntent().getLongExtra("id", 0);
        // The loading indicator is cleared by whichever of onDetailLoaded or onDetailError runs,
        // and the subscription is added to disposables.
        showLoading();
        disposables.add(RecordReviewRepository.getInstance().getDetail(reviewId)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribe((RecordReviewOut out) -> this.onDetailLoaded(out),
                        e -> this.onDetailError(e)));
    }

    private void onDetailLoaded(RecordReviewOut out) throws Exception {
        hideLoading();
        showDetail(out);
    }

    /**
     * A 404 AceException means the record no longer exists, so the user is told it was deleted and
     * the screen closes. Any other error keeps the screen open with a retry message.
     */
    private void onDetailError(Throwable e) throws Exception {
        hideLoading();
        if (e instanceof AceException && ((AceException) e).getCode() == 404) {
            ToastUtils.showToast(this, "已删除");
            finish();
            return;
        }
        ToastUtils.showToast(this, "获取详情失败，请重试");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fills the views and sets which actions are visible. A viewer who is not the creator gets the
     * edit label changed, and revert, delete and dividers 1 and 3 hidden; if the status is also 1,
     * the whole ll_container is hidden. A creator viewing a status-1 record keeps only delete,
     * with edit, revert, download and all three dividers hidden.
     */
    private void showDetail(RecordReviewOut recordReview) {
        // When the status is 1 and the current user's id equals the record's uid, a toast reports
        // the withdrawal and finish() is called. Nothing returns here, so the fields and views
        // below are still set.
        if (recordReview.getStatus() == 1 && AccountManager.getInstance().getUserId().equals(recordReview
                .getUid())) {
            //信息已收回
            ToastUtils.showToast(this, "已撤回");
            finish();
        }
        this.mRecordReview = recordReview;
        mTvReceiver.setText(recordReview.getUsername());
        mTvTime.setText(DateTimeUtils.formatTime(recordReview.getGmtModified()));
        mTvSubject.setText(recordReview.getTitle());
        mTvText.setText(recordReview.getContent());
        mTvCreator.setText(recordReview.getCreatorName());
        // This check compares against getCreator(), whereas the check above compares against
        // getUid().
        if (AccountManager.getInstance().getUserId().equals(recordReview.getCreator())) {
            mIsCreator = true;
        } else {
            mTvEdit.setText("编辑正文");
            mDivider1.setVisibility(View.GONE);
            mTvRevert.setVisibility(View.GONE);
            mDivider3.setVisibility(View.GONE);
            mTvDelete.setVisibility(View.GONE);
        }

        if (recordReview.getStatus() == 1) {
            if (mIsCreator) {
                mDivider1.setVisibility(View.GONE);
                mDivider2.setVisibility(View.GONE);
                mDivider3.setVisibility(View.GONE);
                mTvEdit.setVisibility(View.GONE);
                mTvRevert.setVisibility(View.GONE);
                mTvDownload.setVisibility(View.GONE);
            } else {
                mLlContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Bound in ReviewDetailActivity_ViewBinding to the four action views.
     */
    @OnClick({R.id.tv_edit, R.id.tv_revert, R.id.tv_download, R.id.tv_delete})
    public void onViewClicked(View view) {
        // Each branch below reads mRecordReview, so taps made before the detail has loaded are
        // ignored.
        if (mRecordReview == null) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_edit:
                // Creators get ReviewEditActivity and other users get ReviewEditTextActivity, and
                // both receive the current record.
                if (mIsCreator) {
                    ReviewEditActivity.start(this, mRecordReview);
                } else {
                    ReviewEditTextActivity.start(this, mRecordReview);
                }
                break;
            case R.id.tv_revert:
                // revert runs only after the user confirms the dialog.
                DialogUtils.showConfirm(this, "确认撤回?", () -> {
                    revert();
                });
                break;
            case R.id.tv_download:
                //下载pdf
                String url = System.getProperty("uban.pdf.url", "https://pdf.example:9801/doconline/tools/html_to_pdf");
                // Title and content are HTML-escaped before going into the template. For example,
                // "A&B" becomes "A&amp;B". String.valueOf turns a null field into the text "null".
                String param = String.format("<!DOCTYPE html><html lang=\"en\"><head><meta charset=\"UTF-8\"/><style>" +
                        ".container{margin:20px auto 0;width:696px;color:#444;font-size:14px;padding:20px}" +
                        "</style>" +
                        "<title></title>" +
                        "</head>" +
                        "<body>" +
                        "<div class=\"container\">" +
                        "<div><h2 style=\"text-align: center;min-height: 35px\">%s</h2></div>" +
                        "<div>%s</div>" +
                        "</div>" +
                        "</body></html>", TextUtils.htmlEncode(String.valueOf(mRecordReview.getTitle())),
                        TextUtils.htmlEncode(String.valueOf(mRecordReview.getContent())));
                // The target URL comes from the uban.pdf.url system property, falling back to the
                // built-in default. The HTML page built from the title and content is sent there
                // through MarkUploader, and onDownloadResult or onDownloadError receives the
                // outcome.
                showLoading();
                disposables.add(MarkUploader.uploadMark(url, param)
                        .compose(RxTransformers.ioToMainDelayError())
                        .subscribe(result -> this.onDownloadResult(result),
                                e -> this.onDownloadError(e)));
                break;
            case R.id.tv_delete:
                //确认删除?
                DialogUtils.showConfirm(this, "确认删除?", () -> {
                    deleteReview();
                });
                break;
            default:
                break;
        }
    }

    /**
     * Sends the revert request with the record id and operator name. onRevertSuccess or
     * onRevertError then clears the loading indicator.
     */
    private void revert() {
        showLoading();
        disposables.add(RecordReviewRepository.getInstance().revertRecord(mRecordReview.getId(), mRecordReview.getOperatorName())
                .compose(RxTransformers.ioToMainCompletable())
                .subscribe(() -> this.onRevertSuccess(),
                        e -> this.onRevertError(e)));
    }

    /**
     * Posts EventReviewRefresh(1) so that subscribers refresh, then closes the screen.
     */
    private void onRevertSuccess() throws Exception {
        hideLoading();
        EventBus.getDefault().post(new EventReviewRefresh(1));
        ToastUtils.showToast(this, "已撤回");
        finish();
    }

    private void onRevertError(Throwable e) throws Exception {
        hideLoading();
        ToastUtils.showToast(this, "撤回失败，请重试");
    }

    /**
     * On success the returned data is used as the file URL, and the file name is the title
     * followed directly by the modification value and ".pdf". For example, title "Plan" with
     * modification value M gives "PlanM.pdf", which is also appended to the URL as
     * "&filename=PlanM.pdf".
     */
    private void onDownloadResult(UploadMarkResult result) throws Exception {
        Log.d("tag", "@@@@ result : " + result);
        hideLoading();

        if (result.isSuccess()) {
            String fileUrl = result.getData();
            String pdfName = mRecordReview.getTitle() + mRecordReview.getGmtModified() + ".pdf";
            DownloadFileActivity.startDownload(this, fileUrl + "&filename=" + pdfName, pdfName, 0L);
        } else {
            ToastUtils.showToast(this, "下载失败，请重试");
        }
    }

    private void onDownloadError(Throwable e) throws Exception {
        hideLoading();
        ToastUtils.showToast(this, "下载失败，请重试");
    }


    /////////////////////////////////////////////////////////////
    ///////       删除       ////////////////////////////////////
    /////////////////////////////////////////////////////////////

    private void deleteReview() {
        // Deletes by record id and operator name, and runs only from the confirm dialog in
        // onViewClicked.
        disposables.add(
                RecordReviewRepository.getInstance().deleteRecord(mRecordReview.getId(), mRecordReview.getOperatorName())
                        .compose(RxTransformers.ioToMainCompletable())
                        .subscribe(() -> this.onDeleteSuccess(),
                                e -> this.onDeleteError(e)));
    }

    /**
     * Posts the same refresh event as a revert, then closes the screen.
     */
    private void onDeleteSuccess() throws Exception {
        hideLoading();
        EventBus.getDefault().post(new EventReviewRefresh(1));
        ToastUtils.showToast(this, "已删除");
        finish();
    }

    private void onDeleteError(Throwable e) throws Exception {
        hideLoading();
        ToastUtils.showToast(this, "删除失败，请重试");
    }

    /**
     * EventBus calls this on the main thread for each EventReviewRefresh, and the screen is
     * redrawn from the record the event carries.
     */
    public void onEventMainThread(EventReviewRefresh eventReviewRefresh) {
        showDetail(eventReviewRefresh.getRecordReviewOut());
    }
}
