/*
 * Lets the user pick one of five labeled answers, add free text and submit both for a chat. The
 * chosen label's text is kept in selectedAnswer, and only the matching check icon is shown.
 * onSubmit sends the chat id and type from the starting intent along with that text and the edit
 * box content. On success it shows a toast and closes the screen.
 */
package com.belrebex.qoffice.biz.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.uban.R;

public class ChatJungeActivity extends SwipeBackActivity {

    @BindView(R.id.junge_content)
    EditText mEditText;

    @BindView(R.id.junge1)
    TextView mJunge1;

    @BindView(R.id.junge1_duigou)
    FontIcon junge1Duigou;

    @BindView(R.id.junge2)
    TextView mJunge2;

    @BindView(R.id.junge2_duigou)
    FontIcon junge2Duigou;

    @BindView(R.id.junge3)
    TextView mJunge3;

    @BindView(R.id.junge3_duigou)
    FontIcon junge3Duigou;

    @BindView(R.id.junge4)
    TextView mJunge4;

    @BindView(R.id.junge4_duigou)
    FontIcon junge4Duigou;

    @BindView(R.id.junge5)
    TextView mJunge5;

    @BindView(R.id.junge5_duigou)
    FontIcon junge5Duigou;

    @BindView(R.id.junge_submit)
    View mSubmitView;


    /**
     * Text of the current choice; onCreate sets it to mJunge1's text, so a submit with no tap
     * sends the first option.
     */
    private String selectedAnswer;

    public static void start(Context context, String chatId, int type) {
        Intent intent = new Intent(context, ChatJungeActivity.class);
        intent.putExtra("cid", chatId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate; mJunge1 is read right after super.onCreate, so the @BindView
        // fields must already be bound when that call returns.
        AppUtils.resetBrightness(this);
        super.onCreate(savedInstanceState);
        initBack();
        selectedAnswer = mJunge1.getText().toString();
    }


    @Override
    public int getLayoutId() {
        return R.layout.chat_junge;
    }


    /**
     * Each option handler first hides all five check icons, so at most one is visible after any
     * tap, then records that option's text.
     */
    @OnClick(R.id.junge1)
    void onJunge1Click() {
        hideAllChecks();
        selectedAnswer = mJunge1.getText().toString();
        junge1Duigou.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.junge2)
    void onJunge2Click() {
        hideAllChecks();
        selectedAnswer = mJunge2.getText().toString();
        junge2Duigou.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.junge3)
    void onJunge3Click() {
        hideAllChecks();
        selectedAnswer = mJunge3.getText().toString();
        junge3Duigou.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.junge4)
    void onJunge4Click() {
        hideAllChecks();
        selectedAnswer = mJunge4.getText().toString();
        junge4Duigou.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.junge5)
    void onJunge5Click() {
        hideAllChecks();
        selectedAnswer = mJunge5.getText().toString();
        junge5Duigou.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.junge_submit)
    void onSubmit() {
        String chatId = getIntent().getStringExtra("cid");

        // A missing "type" extra becomes 0; a missing "cid" gives null, which is passed on as is.
        int type = getIntent().getIntExtra("type", 0);

        // Only the success callback acts here; failures are left to DataCallback2's own handling,
        // and the screen stays open.
        DataManagerHub.getInstance().getImData().submitJunge(chatId, type, selectedAnswer, mEditText.getText().toString(), new DataCallback2<Void>(this) {
            @Override
            public void onDataSuccess(Void data) {
                onSubmitSuccess(data);
            }

            public void onSubmitSuccess(Void data) {
                ToastUtils.showToast(ChatJungeActivity.this, getString(com.belrebex.ysx.R.string.junge_success));
                finish();
            }
        });
    }

    /**
     * 隐藏所有打钩
     **/
    private void hideAllChecks() {
        junge1Duigou.setVisibility(View.GONE);
        junge2Duigou.setVisibility(View.GONE);
        junge3Duigou.setVisibility(View.GONE);
        junge4Duigou.setVisibility(View.GONE);
        junge5Duigou.setVisibility(View.GONE);
    }
}
