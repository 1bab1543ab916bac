/*
 * Lets the signed-in user edit their nickname in one group chat, identified by cid, and hands the
 * new nickname back to the screen that opened it. startForResult puts cid in the Intent, and
 * onCreate reads it back. onCreate fills the field with the current nickname from the IM data and
 * shows or hides the clear button as the text changes. save sends the text to modifyGroupNick and,
 * on success, returns it as the "nick" extra with RESULT_OK.
 */
package com.belrebex.qoffice.biz.im;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.uban.R;

public class ModifyNickActivity extends SwipeBackActivity {

    @BindView(R.id.group_name_text)
    EditText mEditText;

    @BindView(com.belrebex.ysx.R.id.save)
    View mSaveView;

    @BindView(R.id.group_name_clear)
    View mClearView;

    private String cid;

    /**
     * The caller gets the result in onActivityResult under requestCode, with the new nickname in
     * the "nick" extra.
     */
    public static void startForResult(Activity activity, String cid, int requestCode) {
        Intent intent = new Intent(activity, ModifyNickActivity.class);
        intent.putExtra("cid", cid);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBack();
        cid = getIntent().getStringExtra("cid");
        // With no cid there is no group to edit, so the screen closes at once; the return skips
        // the listener and the lookup below.
        if (TextUtils.isEmpty(cid)) {
            finish();
            return;
        }

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This also runs for the setText in the prefill below, so a prefilled nickname
                // shows the clear button at once.
                if (s.toString().length() > 0) {
                    mClearView.setVisibility(View.VISIBLE);
                } else {
                    mClearView.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        String nick = DataManagerHub.getInstance().getImData().getGroupNick(cid, AccountManager.getInstance().getUserId());
        if (!TextUtils.isEmpty(nick)) {
            mEditText.setText(nick);
            // Puts the cursor after the last character; for "Ann" the selection index is 3.
            mEditText.setSelection(nick.length());
        }
    }

    @OnClick(com.belrebex.ysx.R.id.save)
    void save() {
        final String nick = mEditText.getText().toString();
        // cid is non-empty here because onCreate checked it, but Long.valueOf throws
        // NumberFormatException if it is not a decimal long. An empty nickname is sent as it is.
        DataManagerHub.getInstance().getImData().modifyGroupNick(Long.valueOf(cid), nick, new DataCallback2(this) {
            @Override
            protected void onDataSuccess(Object data) {
                onNickSaved((Void) data);
            }

            // nick is the text captured when save was clicked, not the field's text when the reply
            // arrives.
            protected void onNickSaved(Void data) {
                Intent intent = new Intent();
                intent.putExtra("nick", nick);
                ModifyNickActivity.this.setResult(RESULT_OK, intent);
                ModifyNickActivity.this.finish();
            }
        });
    }

    @OnClick(R.id.group_name_clear)
    void clear() {
        mEditText.setText("");
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_nick;
    }
}
