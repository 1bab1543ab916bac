/*
 * Screen for editing one person's remark within an organization. start() launches it for a result
 * with the org id, uid and current remark, and onCreate binds the views and then seeds the editor
 * through initData. clickSave sends the trimmed text through the user info manager; on success it
 * returns that text to the caller as the "remark" extra with RESULT_OK and finishes. The save
 * button stays disabled until the text is edited, and a remaining-character tip appears only near
 * a 240-character budget.
 */
package com.belrebex.qoffice.biz.persondetail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.ysx.R;

import de.greenrobot.event.EventBus;

import io.reactivex.observers.DisposableObserver;

public class PersonRemarkActivity extends SwipeBackActivity {

    @BindView(R.id.content)
    EditText mInputEt;
    @BindView(com.belrebex.uban.R.id.textnumbertips)
    TextView mTextLengthTips;
    @BindView(R.id.save)
    TextView mSaveTv;

    /**
     * uid, remark and orgId are read from the intent in initData and sent back unchanged, apart
     * from the remark, in clickSave.
     */
    private String uid;
    private String remark;
    private long orgId;

    /**
     * @param uid is person
     * @param remark is person's remark
     */

    public static void start(Fragment fragment, int requestCode, long orgId, String uid, String remark) {
        // The extra keys "uid", "orgid" and "remark" must match the keys initData reads back.
        final Intent intent = new Intent(fragment.getActivity(), PersonRemarkActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("orgid", orgId);
        intent.putExtra("remark", remark);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(com.belrebex.uban.R.layout.activity_remark);

        // Binding has to happen before initData, which uses mInputEt, mSaveTv and mTextLengthTips.
        ButterKnife.bind(this);
        initBack();
        initData();
    }


    private void initData() {
        // A missing "orgid" extra becomes 0, and that 0 is what updateRemark receives.
        orgId = getIntent().getLongExtra("orgid", 0);
        uid = getIntent().getStringExtra("uid");
        remark = getIntent().getStringExtra("remark");
        mInputEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit enables save, including one that restores the original text.
                mSaveTv.setEnabled(true);
                // show the remaining characters once the text nears the 240 limit
                if (s != null && s.length() >= 230) {
                    // For example, 230 characters shows "10" and 235 shows "5"; below 230 the tip
                    // is cleared.
                    mTextLengthTips.setText((240 - s.length()) + "");
                } else {
                    mTextLengthTips.setText("");
                }

            }
        });
        // A null remark becomes "" so setSelection below receives length 0 rather than
        // dereferencing null.
        if (remark == null) {
            remark = "";
        }
        mInputEt.setText(remark);
        // setText above fires afterTextChanged, which enables save, so disabling has to come after
        // it or save would start enabled.
        mSaveTv.setEnabled(false);
        // Puts the cursor after the existing remark so typing appends to it.
        mInputEt.setSelection(remark.length());
        showKeyboard(this, mInputEt);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }




    @OnClick(R.id.save)
    void clickSave() {
        // The trimmed text is both sent and returned, so surrounding spaces never reach the
        // caller; an all-space input is sent as "".
        final String content = mInputEt.getText().toString().trim();
        // The subscription is added to disposables, and the outcome is handled only in onNext and
        // onError; onComplete does nothing.
        disposables.add(DataManagerHub.getInstance().getUserInfoManager().updateRemark(orgId, uid, content)
                .subscribeWith(new DisposableObserver<Object>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the error is turned into a message and shown as a toast, and
                        // the screen stays open so the user can retry.
                        ErrorMessages.handleError(e,(integer, s) -> {
                            ToastUtils.showToast(PersonRemarkActivity.this, s);
                        });
                    }

                    @Override
                    public void onNext(Object o) {
                        // The result carries the trimmed text under "remark", the same key start()
                        // uses.
                        Intent intent = new Intent();
                        intent.putExtra("remark", content);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }));
    }
}
