/*
 * A text field with a length counter and validation, built as a LinearLayout from
 * limit_edittext_view. The constructor reads the limit and hints from XML, inflates and binds the
 * views, then installs a watcher. After each edit, the watcher notifies an optional listener,
 * recolours the "count/max" counter and shows it only near the limit. checkEmpty, checkTooLong,
 * getContent and isValid judge the trimmed text against maxLength and can show the stored hints as
 * toasts.
 */
package com.belrebex.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.core.util.StringUtils;
import com.belrebex.base.core.widget.SmileEditText;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.ysx.R;

public class LimitEditText extends LinearLayout {

    public interface TextChangeListener {
        void onTextEdited(Editable s);
    }

    private String hint;
    private String emptyHint;
    private String tooLongHint;
    /**
     * Replaced in the constructor by attribute 4, which defaults to 1000.
     */
    private int maxLength = 0;
    private Context context;

    @BindView(com.belrebex.uban.R.id.edit_layout)
    LinearLayout editLayout;
    @BindView(com.belrebex.uban.R.id.remark_text_limit_tv)
    TextView remarkLimitTv;
    @BindView(R.id.content)
    SmileEditText contentEt;

    /**
     * Optional; when null, edits only update the counter.
     */
    private TextChangeListener textChangeListener;

    public LimitEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LimitEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // The numbers 1, 2 and 4 below are positions in the LimitEditText styleable array.
        TypedArray array = context.obtainStyledAttributes(attrs, com.belrebex.uban.R.styleable.LimitEditText);
        maxLength = array.getInt(4, 1000);
        hint = array.getString(2);
        emptyHint = array.getString(1);
        if (TextUtils.isEmpty(emptyHint)) {
            emptyHint = context.getString(R.string.content_empty);
        }

        // tooLongHint has not been assigned yet at this point, so it is filled from the resource
        // with maxLength as the format argument, e.g. a limit of 200.
        if (TextUtils.isEmpty(tooLongHint)) {
            tooLongHint = context.getString(com.belrebex.uban.R.string.team_schedule_content_exceed, maxLength);
        }
        // Inflation must precede binding, and binding must precede setupTextWatcher, which writes
        // to the bound views.
        inflate(context, com.belrebex.uban.R.layout.limit_edittext_view, this);
        ButterKnife.bind(this);
        setupTextWatcher();
    }


    private void setupTextWatcher() {
        // The counter starts at "0/max", for example "0/1000". Its visibility comes from the
        // layout until the first edit.
        remarkLimitTv.setText("0/" + maxLength);
        contentEt.setHint(hint);
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The listener is told about the edit before the counter is updated.
                if (textChangeListener != null) {
                    textChangeListener.onTextEdited(s);
                }
                // For 95 characters with a limit of 100, msg is "95/100" and the split point
                // passed on is 2, the length of the count.
                String msg = s.length() + "/" + maxLength;
                String selectMsg = s.length() + "";
                // The counter uses the untrimmed length, while the check methods trim first. So
                // "abcdefghij " with a limit of 10 shows 11 in the caution colour yet passes
                // checkTooLong.
                if (s.length() > maxLength) {
                    CharSequence spannableString = StringUtils.highlightSplit(
                            msg,
                            selectMsg.length(),
                            LimitEditText.this.getResources().getColor(R.color.c_caution),
                            LimitEditText.this.getResources().getColor(com.belrebex.uban.R.color.c_gray4)
                    );
                    remarkLimitTv.setText(spannableString);

                } else {
                    CharSequence spannableString = StringUtils.highlightSplit(
                            msg,
                            selectMsg.length(),
                            LimitEditText.this.getResources().getColor(com.belrebex.uban.R.color.c_dark),
                            LimitEditText.this.getResources().getColor(com.belrebex.uban.R.color.c_gray4)
                    );
                    remarkLimitTv.setText(spannableString);
                }

                // With a limit of 100, the counter is hidden up to 69 characters and shown from
                // 70. With a limit of 30 or less it stays visible, since no length is negative.
                if (s.length() < maxLength - 30) {
                    remarkLimitTv.setVisibility(GONE);
                } else {
                    remarkLimitTv.setVisibility(VISIBLE);
                }
            }
        });

    }

    public void setContent(String content) {
        this.contentEt.setText(content);
    }

    public void setSelection(int length) {
        this.contentEt.setSelection(length);
    }

    /**
     * The new text is used by the next empty-content toast.
     */
    public void setEmptyHint(int resId) {
        this.emptyHint = context.getString(resId);
    }

    /**
     * The resource is formatted with maxLength as its argument, matching the constructor's default
     * hint.
     */
    public void setTolongHint(int resId) {
        this.tooLongHint = context.getString(resId, maxLength);
    }

    /**
     * Content counts as empty when the text is null, zero-length, or reported blank by
     * StringUtils.isBlank.
     */
    public boolean checkEmpty(boolean showTip) {
        if (
                contentEt.getText() == null
                        || TextUtils.isEmpty(contentEt.getText().toString())
                        || StringUtils.isBlank(contentEt.getText().toString())
        ) {
            if (showTip) {
                ToastUtils.showToast(context, emptyHint);
            }
            return true;
        }
        return false;
    }

    /**
     * Returns null both for empty content and for trimmed content over the limit, so callers use
     * checkEmpty or checkTooLong to tell the two apart. For example, with a limit of 10, "
     * abcdefghij  " returns "abcdefghij".
     */
    public String getContent() {
        if (checkEmpty(false)) {
            return null;
        }
        String content = contentEt.getText().toString().trim();
        if (content.length() > maxLength) {
            return null;
        }
        return content;
    }

    /**
     * Empty content is never reported as too long; only non-empty trimmed text longer than
     * maxLength returns true.
     */
    public boolean checkTooLong(boolean showTip) {

        boolean empty = checkEmpty(false);
        if (!empty) {
            String content = contentEt.getText().toString().trim();
            if (content.length() > maxLength) {
                if (showTip) {
                    ToastUtils.showToast(context, tooLongHint);
                }
                return true;
            }
        }

        return false;
    }

    public void setTextChangeListener(TextChangeListener listener) {
        this.textChangeListener = listener;
    }

    public SmileEditText getContentEt() {
        return contentEt;
    }


    /**
     * Applies the same emptiness and trimmed-length rules as checkEmpty and checkTooLong, but
     * always shows the matching toast on failure.
     */
    public boolean isValid() {
        if (
                contentEt.getText() == null
                        || TextUtils.isEmpty(contentEt.getText().toString())
                        || StringUtils.isBlank(contentEt.getText().toString())
        ) {
            ToastUtils.showToast(context, emptyHint);
            return false;
        }
        String content = contentEt.getText().toString().trim();
        if (content.length() > maxLength) {
            ToastUtils.showToast(context, tooLongHint);
            return false;
        }
        return true;
    }

}
