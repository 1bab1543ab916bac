/*
 * Takes a RecordReviewOut passed through the intent, fills the two editors from it, and on save
 * sends a RecordReviewUpdateVO through RecordReviewRepository off the main thread. Only after the
 * server accepts does it copy the new subject and text into the in-memory review, post it on
 * EventBus and close. A subclass can hide the subject editor through subjectEditable; the stored
 * title is then resent unchanged.
 */
package com.belrebex.qoffice.biz.recordreview.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.eventbus.EventReviewRefresh;
import com.belrebex.protocol.recordreview.RecordReviewOut;
import com.belrebex.protocol.recordreview.RecordReviewUpdateVO;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.recordreview.api.RecordReviewRepository;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

/**
 * The creator's editor of a review: subject and text. The saved record is sent back to the open
 * detail screen as an EventReviewRefresh.
 */
public class ReviewEditActivity extends AppBaseActivity {

    @BindView(R.id.edt_subject)
    EditText edtSubject;
    @BindView(R.id.edt_text)
    EditText edtText;

    /**
     * The record being edited, read from the intent extra in onCreate and updated in place after a
     * successful save.
     */
    private RecordReviewOut review;

    public static void start(Activity activity, RecordReviewOut review) {
        start(activity, review, ReviewEditActivity.class);
    }

    /**
     * Takes the screen class so a subclass can open itself with the same extras; the review
     * travels under the key "review", which onCreate reads back.
     */
    static void start(Activity activity, RecordReviewOut review, Class<? extends ReviewEditActivity> screen) {
        Intent intent = new Intent(activity, screen);
        IntentWrapper.putExtra(intent, "review", review);
        activity.startActivity(intent);
    }

    /** Whether the subject may be changed; the text-only editor says no. */
    protected boolean subjectEditable() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_review_edit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBackButton();
        review = IntentWrapper.getExtra(getIntent(), "review");
        edtSubject.setText(review.getTitle());
        edtSubject.setVisibility(subjectEditable() ? View.VISIBLE : View.GONE);
        edtText.setText(review.getContent());
    }

    @OnClick(R.id.tv_save)
    public void onSaveClicked() {
        // With the subject hidden, the original title is sent, so only the text changes.
        String title = subjectEditable() ? edtSubject.getText().toString().trim() : review.getTitle();
        String content = edtText.getText().toString();
        // A blank subject, or a text of only spaces, does nothing and shows no message. The
        // subject is sent trimmed, the text as typed.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content.trim())) {
            return;
        }
        RecordReviewUpdateVO update = new RecordReviewUpdateVO();
        update.setId(review.getId());
        update.setTitle(title);
        update.setContent(content);
        update.setOperatorName(AccountManager.getInstance().getUserName());
        showLoading();
        disposables.add(RecordReviewRepository.getInstance().updateRecord(update)
                .compose(RxTransformers.ioToMainCompletable())
                .subscribe(() -> {
                    hideLoading();
                    review.setTitle(title);
                    review.setContent(content);
                    // The review is changed only here, after success, so a failed save leaves the
                    // in-memory record untouched and the screen open for another try.
                    EventBus.getDefault().post(new EventReviewRefresh(2, review));
                    finish();
                }, e -> {
                    hideLoading();
                    ToastUtils.showToast(this, e.getMessage());
                }));
    }
}
