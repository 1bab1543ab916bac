/*
 * Lets the user write a record review with a subject, a body text and one receiver, then publishes
 * it. The receiver comes from a contact picker that opens when the receiver row is tapped;
 * onActivityResult reads the picker's result and fills receiverId and receiverName. publicReview
 * checks both of these and the subject, then sends the record through RecordReviewRepository off
 * the main thread and handles the outcome on the main thread.
 */
package com.belrebex.qoffice.biz.recordreview.create;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.eventbus.EventReviewRefresh;
import com.belrebex.protocol.recordreview.RecordReviewIn;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.recordreview.api.RecordReviewRepository;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ReviewCreateActivity extends AppBaseActivity {
    @BindView(R.id.edt_subject)
    EditText mEdtSubject;
    @BindView(R.id.tv_receiver)
    TextView mTvReceiver;
    @BindView(R.id.ll_receiver)
    LinearLayout mLlReceiver;
    @BindView(R.id.edt_text)
    EditText mEdtText;

    /**
     * Both stay null until a picker result with at least one user arrives, and publicReview
     * refuses to send while either is empty.
     */
    private String receiverId;
    private String receiverName;

    public static void start(Context context) {
        Intent intent = new Intent(context, ReviewCreateActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_review_create;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBackButton();
    }

    @OnClick(R.id.ll_receiver)
    void selectReceiver(View view) {
        // 10001 is the request code that onActivityResult checks before reading the picked users.
        SelectPersonActivity.startForResult(this, 1, 1, 1, 1, 10001);
    }

    @OnClick(R.id.btn_public)
    void publicReview(View view) {
        // The subject is trimmed, so a subject of only spaces is rejected. The body text is sent
        // untrimmed and may be empty.
        String subject = mEdtSubject.getText().toString().trim();
        if (TextUtils.isEmpty(subject)) {
            ToastUtils.showToast(this, "主题不能为空");
            return;
        }

        if (TextUtils.isEmpty(receiverId) || TextUtils.isEmpty(receiverName)) {
            ToastUtils.showToast(this, "接收人不能为空");
            return;
        }

        RecordReviewIn in = new RecordReviewIn();
        in.setContent(mEdtText.getText().toString());
        // The operator name is the signed-in user's name, while uid and username describe the
        // chosen receiver.
        in.setOperatorName(AccountManager.getInstance().getUserName());
        in.setTitle(subject);
        in.setUid(receiverId);
        in.setUsername(receiverName);

        // Both the success handler and the failure handler hide this loading indicator again.
        showLoading();
        // The subscription is kept in disposables with this screen's other subscriptions.
        disposables.add(RecordReviewRepository.getInstance().addRecord(in)
                .compose(RxTransformers.ioToMainCompletable())
                .subscribe(() -> this.onPublishSuccess(), throwable -> this.onPublishFailed(throwable)));

    }

    /**
     * On success the screen posts the refresh event, shows a toast and then closes. On failure the
     * handler below leaves the screen open with its input intact, so the user can press publish
     * again.
     */
    private void onPublishSuccess() throws Exception {
        hideLoading();
        // 通知刷新
        EventBus.getDefault().post(new EventReviewRefresh(1));
        ToastUtils.showToast(this, "已发布");
        finish();
    }

    private void onPublishFailed(Throwable throwable) throws Exception {
        hideLoading();
        ToastUtils.showToast(this, "发布失败，请重试");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 10001) {
            // Only the first picked user is kept. An empty list leaves any earlier receiver
            // unchanged.
            List<UserVo> userVoList = (List<UserVo>) IntentWrapper.getExtra(data, "userList");
            if (!CollectionUtils.isEmpty(userVoList)) {
                receiverId = userVoList.get(0).getUid();
                receiverName = userVoList.get(0).getName();
                mTvReceiver.setText(receiverName);
            }
        }
    }
}
