/*
 * Collects a text or voice message and hands it back to the caller through setResult. start opens
 * the screen for a result with a chat id and type. The text watcher caps input at 1000 characters
 * and enables the next button; for type 2 it also opens the member picker on a typed "@" and keeps
 * atMembers in step with the mentions still in the text. onActivityResult inserts picked members
 * as mentions, and switchMode swaps between the text box and the recorder after asking for
 * microphone permission. Both the send button and the recorder end in finishWithResult, and
 * closing with unsent input asks for confirmation first.
 */
package com.belrebex.qoffice.biz.im;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.dialog.DialogUtils;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.core.error.OnceActionRunner;
import com.belrebex.core.voice.VoiceManager;
import com.belrebex.core.widget.inputbar.AudioView;
import com.belrebex.qoffice.biz.im.model.GroupMemberVo;
import com.belrebex.qoffice.biz.im.mention.EmojiItem;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.uban.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入 Bida 消息（文字或语音），通过 setResult 返回给调用方
 */
public class BidaMsgInputActivity extends AppBaseActivity {

    @BindView(R.id.msg_text)
    TextView msgText;
    @BindView(com.belrebex.ysx.R.id.text)
    TextView text;
    @BindView(com.belrebex.ysx.R.id.close)
    FontIcon close;
    @BindView(R.id.chat_text_et)
    EditText chatTextEt;
    @BindView(R.id.audio_view)
    AudioView audioView;
    @BindView(R.id.check_text)
    FontIcon checkText;
    @BindView(R.id.check_voice)
    FontIcon checkVoice;
    @BindView(com.belrebex.ysx.R.id.next_step)
    CustomizedButton nextStep;
    @BindView(R.id.check_icon)
    View checkIcon;
    @BindView(R.id.msg_remind)
    SwitchButton msgRemind;

    /**
     * 0 means text input, which is the default, and 1 means voice. Set only by switchMode.
     */
    private int mode;
    /**
     * Chat type from the intent. A value of 2 enables @ mentions and hides the strong-remind
     * switch; any other value shows the switch.
     */
    private int type;
    private String chatId;

    public static void start(Activity activity, String cid, int type, int requestCode) {
        Intent intent = new Intent(activity, BidaMsgInputActivity.class);
        intent.putExtra("cid", cid);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, requestCode);
        // Uses the bottom_anim_dialog_in enter animation; the 0 gives the caller no exit
        // animation.
        activity.overridePendingTransition(R.anim.bottom_anim_dialog_in, 0);
    }

    private ArrayList<EmojiItem> atMembers = new ArrayList<>();
    private String chatName;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_input_bida_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chatId = getIntent().getStringExtra("cid");
        type = getIntent().getIntExtra("type", 0);
        // Read here only to be echoed back in the result intent.
        chatName = getIntent().getStringExtra("chatName");
        chatTextEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString();
                // Example: a paste that brings the text to 1005 characters with the cursor at 1005
                // is cut to the first 1000 characters, and the cursor is clamped to 1000.
                if (content.length() > 1000) {
                    int selection = Selection.getSelectionEnd(chatTextEt.getText());
                    chatTextEt.setText(content.substring(0, 1000));
                    Editable newable = chatTextEt.getText();

                    int newLen = newable.length();
                    if (selection > newLen) {
                        selection = newable.length();
                    }

                    Selection.setSelection(newable, selection);
                    // Returning skips the mention handling for this pass. The setText above
                    // re-enters this watcher with 1000 characters, and that pass takes the normal
                    // path.
                    return;
                } else if (TextUtils.isEmpty(s)) {
                    nextStep.setEnabled(false);
                } else {
                    nextStep.setEnabled(true);
                }

                if (type == 2) {
                    // before == 0 means characters were inserted, not deleted, so deleting back to
                    // a trailing "@" does not reopen the picker. Request code 111 is handled in
                    // onActivityResult.
                    if (content.endsWith("@") && before == 0) {
                        SelectMemberActivity.startForResult(BidaMsgInputActivity.this, chatId, 1, 111);
                    }

                    // While the all-members tag is in the text, per-member mention tracking is
                    // skipped.
                    if (!content.contains("@" + getString(com.belrebex.ysx.R.string.all_member2))) {
                        if (atMembers.size() > 0) {
                            EmojiItem last = atMembers.get(atMembers.size() - 1);
                            int start1 = last.type;
                            int end = last.count;
                            String newText = null;
                            // 删除最后一个 @ 提及末尾的字符时，整段提及一并删除
                            if (before == 1 && start == end && content.startsWith(last.path, start1)) {
                                String text = chatTextEt.getText().toString();
                                // Example: "hi " followed by the mention "@Bo " gives type 3 and
                                // count 7, with the text "hi @Bo  ". Deleting the final space at
                                // index 7 leaves "hi @Bo ", which still has "@Bo " at offset 3, so
                                // newText becomes "hi ".
                                newText = text.substring(0, start1) + text.substring(end, text.length());
                            }

                            List<EmojiItem> removeItems = null;

                            // Any tracked mention whose path no longer appears anywhere in the
                            // text is dropped, whether it was edited or deleted.
                            for (EmojiItem item : atMembers) {
                                if (!content.contains(item.path)) {
                                    if (removeItems == null) {
                                        removeItems = new ArrayList<>();
                                    }
                                    removeItems.add(item);
                                }
                            }
                            if (removeItems != null) {
                                atMembers.removeAll(removeItems);
                            }

                            if (newText != null) {
                                // This setText re-enters the watcher. The shortened text no longer
                                // contains the mention's path, so that pass removes the mention
                                // from atMembers; the cursor then goes to the end.
                                chatTextEt.setText(newText);
                                chatTextEt.setSelection(newText.length());
                            }
                        }
                    }
                }

                // An empty box forgets every mention, so offsets recorded later start from a clean
                // list.
                if (s.length() == 0) {
                    atMembers.clear();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        audioView.setRecordCompleteListener((record, duration, voice) -> {
            // A duration below 1 is rejected with a toast and the screen stays open.
            if (duration < 1) {
                ToastUtils.showToastRes(this, com.belrebex.ysx.R.string.record_too_short);
                return;
            }
            // bidaType 1 marks a voice result, and the recording goes in as audioPath.
            finishWithResult(1, record, duration, voice, null);
        });

        if (type == 2) {
            msgRemind.setVisibility(View.GONE);
            msgText.setVisibility(View.GONE);
        } else {
            // The switch starts from the stored strong-remind state for this chat. A change is
            // stored only when finishWithResult runs.
            boolean isOn = DataManagerHub.getInstance().getImData().isStrongRemind(chatId);
            if (isOn) {
                msgRemind.setChecked(true);
            }

            msgRemind.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Each toggle builds a new runner and passes the key chating_remind_strong; its
                // callback shows the strong-remind explanation alert.
                OnceActionRunner onceActionRunner = new OnceActionRunner(BidaMsgInputActivity.this);
                onceActionRunner.runOnce("chating_remind_strong",
                        new OnceActionRunner.OnceCallback() {
                            @Override
                            public void onOnce() {
                                DialogUtils.showTitledAlert(BidaMsgInputActivity.this,
                                        getString(com.belrebex.ysx.R.string.set_strong_remind),
                                        getString(com.belrebex.ysx.R.string.set_strong_remind_desc2),
                                        getString(com.belrebex.ysx.R.string.i_know2));
                            }
                        });
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 111 is the request code the text watcher uses when it opens SelectMemberActivity.
            if (requestCode == 111) {
                String content = chatTextEt.getText().toString();
                boolean isAll = data.getBooleanExtra("isAll", false);

                ArrayList<GroupMemberVo> members = data
                        .getParcelableArrayListExtra("data");
                // Assumes the text ends with the "@" that was typed to open the picker, and drops
                // that last character before the mentions are appended.
                StringBuilder sb = new StringBuilder(content.substring(0, content.length() - 1));
                List<EmojiItem> tempList = new ArrayList<>();

                for (GroupMemberVo vo : members) {
                    EmojiItem item = new EmojiItem();
                    item.name = vo.uid;
                    item.path = "@" + vo.name + " ";
                    // A member already in atMembers (same uid) is skipped, so the same mention is
                    // not tracked twice.
                    boolean found = false;
                    for (EmojiItem existIt : atMembers) {
                        if (existIt.name.equals(item.name)) {
                            found = true;
                        }
                    }

                    if (!found) {
                        tempList.add(item);
                    }
                }

                // Choosing everyone inserts only the all-members tag. The new items still join
                // atMembers below, but their offsets stay at 0.
                if (isAll) {
                    sb.append("@").append(getString(com.belrebex.ysx.R.string.all_member2)).append(" ");
                } else {
                    for (EmojiItem item : tempList) {
                        // Each mention records its start offset, then its path plus one extra
                        // space is appended, and count is the index of that extra space. For
                        // example, "hi " and "@Bo " give type 3 and count 7.
                        item.type = sb.length();
                        sb.append(item.path).append(" ");
                        item.count = sb.length() - 1;
                    }
                }

                atMembers.addAll(tempList);

                // The new text ends with a space, so the re-entered watcher does not reopen the
                // picker. The cursor is placed at the end.
                chatTextEt.setText(sb.toString());
                chatTextEt.setSelection(sb.length());
            }
        }
    }

    @OnClick({com.belrebex.ysx.R.id.close, R.id.check_text, R.id.check_voice, com.belrebex.ysx.R.id.next_step, com.belrebex.ysx.R.id.dialog_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.belrebex.ysx.R.id.dialog_bg:
            case com.belrebex.ysx.R.id.close:
                // If nothing is recorded or typed, the screen closes at once with the slide-out
                // animation; otherwise it goes through the confirmation dialog. Unlike
                // onBackPressed, this check does not trim, so whitespace alone counts as input
                // here.
                if (!audioView.isRecording() && TextUtils.isEmpty(chatTextEt.getText().toString())) {
                    onLineAdded();
                    overridePendingTransition(R.anim.bottom_anim_dialog_out, 0);
                } else {
                    onLineRemoved();
                }
                break;
            case R.id.check_text:
                // Clicking the mode that is already active does nothing.
                if (mode == 0) {
                    return;
                }

                switchMode(0);
                showKeyboard(BidaMsgInputActivity.this, chatTextEt);
                break;
            case R.id.check_voice:
                if (mode == 1) {
                    return;
                }

                switchMode(1);
                break;
            case com.belrebex.ysx.R.id.next_step:
                // Whitespace-only text is not sent. The trimmed text is returned with bidaType 2,
                // together with the tracked mentions.
                String content = chatTextEt.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    return;
                }

                finishWithResult(2, content, 0, null, atMembers);
                break;
        }
    }

    private void switchMode(int mode) {
        // mode is set before the permission answer arrives.
        this.mode = mode;
        if (mode == 1) {
            // The background flag is set before the permission request and cleared when the answer
            // comes back.
            setBackgroundFlag(true);
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(Manifest.permission.RECORD_AUDIO)
                    .subscribe(granted -> {
                        setBackgroundFlag(false);
                        if (granted) {
                            // The indicator slides 26dp to the right, and fillAfter keeps it
                            // there; the text branch below slides it back from 26dp to 0. If
                            // permission is denied, the views are left unchanged.
                            TranslateAnimation animation = new TranslateAnimation(0, AppUtils.dpToPx((Context) this, 26f), 0, 0);
                            animation.setDuration(500);
                            animation.setFillAfter(true);
                            hideKeyboard();
                            checkIcon.startAnimation(animation);
                            nextStep.setVisibility(View.GONE);
                            audioView.setVisibility(View.VISIBLE);
                            chatTextEt.setVisibility(View.GONE);

                            checkText.setTextColor(getResources().getColor(R.color.c_gray4));
                            checkVoice.setTextColor(getResources().getColor(com.belrebex.ysx.R.color.c_gray5));
                        }
                    });
        } else {
            TranslateAnimation animation = new TranslateAnimation(AppUtils.dpToPx((Context) this, 26f), 0, 0, 0);
            animation.setDuration(500);
            animation.setFillAfter(true);
            checkIcon.startAnimation(animation);
            nextStep.setVisibility(View.VISIBLE);
            audioView.setVisibility(View.GONE);
            chatTextEt.setVisibility(View.VISIBLE);

            checkText.setTextColor(getResources().getColor(com.belrebex.ysx.R.color.c_gray5));
            checkVoice.setTextColor(getResources().getColor(R.color.c_gray4));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the shared voice player whenever the screen stops.
        VoiceManager.getInstance().releasePlayer();
    }

    @Override
    public void onBackPressed() {
        // Trims the text, so input that is only whitespace closes the screen without asking.
        if (audioView.isRecording() || !TextUtils.isEmpty(chatTextEt.getText().toString().trim())) {
            onLineRemoved();
        } else {
            onLineAdded();
            overridePendingTransition(R.anim.bottom_anim_dialog_out, 0);
        }
    }

    /**
     * type is 1 for voice and 2 for text. audioPath carries either the recording path or the
     * message text, and is written under both "audioPath" and "text". voice and atList are added
     * only when present and, for atList, non-empty.
     */
    protected void finishWithResult(int type, String audioPath, int audioLength, int[] voice, ArrayList<EmojiItem> atList) {
        hideKeyboard();
        Intent intent = new Intent();
        intent.putExtra("bidaType", type);
        intent.putExtra("audioPath", audioPath);
        intent.putExtra("audioLength", audioLength);
        if (voice != null) {
            intent.putExtra("voice", voice);
        }
        intent.putExtra("text", audioPath);
        if (atList != null && atList.size() > 0) {
            intent.putExtra("atList", atList);
        }

        intent.putExtra("cid", chatId);
        intent.putExtra("chatName", chatName);
        intent.putExtra("type", this.type);

        // The result is set before finish so that the caller receives it in onActivityResult.
        setResult(Activity.RESULT_OK, intent);

        boolean isOn = msgRemind.isChecked();
        // Only a checked switch is saved; leaving it off writes nothing. Nothing is saved when the
        // screen is closed without sending.
        if (isOn) {
            DataManagerHub.getInstance().getImData().setStrongRemind(chatId, isOn);
        }
        finish();
    }

    /**
     * Finishes without calling setResult.
     */
    private void onLineAdded() {
        finish();
    }

    /**
     * Confirming the dialog calls onLineAdded, which discards the input and closes the screen.
     */
    private void onLineRemoved() {

        CommonDialog dialog = new CommonDialog(BidaMsgInputActivity.this);
        dialog.setConfirmCallback(new CommonDialog.ConfirmCallback() {
            @Override
            public void onConfirm() {
                onLineAdded();
            }
        });
        dialog.setDialogTitle(getString(com.belrebex.ysx.R.string.dialog_cancle_bida));
        dialog.setContentWidth(getResources().getDimensionPixelOffset(com.belrebex.ysx.R.dimen.dialog_cancel_width));
        dialog.setConfirmText(getString(com.belrebex.ysx.R.string.dialog_give_up));
        dialog.show();
    }
}
