/*
 * Builds and shows CommonDialog instances for common prompts: plain text, titled text, two-button
 * text, title-and-description confirmations, single-line input and multi-line input. Each public
 * method prepares its content view, configures a new CommonDialog, and calls show() last, after
 * every setter has run. Callbacks are wrapped in private helpers that skip null runnables, so
 * callers may pass null where no action is wanted. The single-line input path keeps the dialog
 * open on confirm and closes it from confirmEditText only after the text passes its checks, hiding
 * the soft keyboard that path opened.
 */
package com.belrebex.base.core.util;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.Predicate;
import com.belrebex.base.R;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.component.util.ToastUtils;

/**
 * 提示对话框辅助工具类
 */

public class DialogUtils {


    /**
     * The root of dialog_text_view is cast straight to TextView, so that layout's root must stay a
     * TextView or this throws ClassCastException; the same holds for the next two methods.
     */
    public static void showTextDialog(Context context, CharSequence msg, Runnable confirmCallback) {
        TextView textView = (TextView) View.inflate(context, R.layout.dialog_text_view, null);
        textView.setText(msg);
        CommonDialog dialog = new CommonDialog(context, () -> runOnConfirm(confirmCallback));
        dialog.setCustomView((View) textView);
        dialog.show();
    }

    /**
     * Null guard for the runnable handed to CommonDialog's constructor, so a null confirmCallback
     * adds no action.
     */
    private static void runOnConfirm(Runnable confirmCallback) {
        if (confirmCallback != null) {
            confirmCallback.run();
        }
    }

    public static void showTitledTextDialog(Context context, CharSequence msg, String title, Runnable confirmCallback) {
        TextView textView = (TextView) View.inflate(context, R.layout.dialog_text_view, null);
        textView.setText(msg);
        CommonDialog dialog = new CommonDialog(context, () -> runOnConfirmTitled(confirmCallback));
        // The title argument goes to setConfirmText; no setDialogTitle call is made in this
        // method.
        dialog.setConfirmText(title);
        dialog.setCustomView((View) textView);
        dialog.show();
    }

    private static void runOnConfirmTitled(Runnable confirmCallback) {
        if (confirmCallback != null) {
            confirmCallback.run();
        }
    }


    public static void showTextDialogWithButtons(Context context, CharSequence msg, String positive, String negative, Runnable confirmCallback, Runnable cancelCallback) {
        TextView textView = (TextView) View.inflate(context, R.layout.dialog_text_view, null);
        textView.setText(msg);
        CommonDialog dialog = new CommonDialog(context, () -> runOnPositive(confirmCallback));
        // The cancel runnable is wrapped the same way, so either callback may be null
        // independently of the other.
        dialog.setCancelCallback(() -> runOnNegative(cancelCallback));
        dialog.setCustomView((View) textView);
        dialog.setConfirmText(positive);
        dialog.setCancelText(negative);
        dialog.show();
    }

    private static void runOnPositive(Runnable confirmCallback) {
        if (confirmCallback != null) {
            confirmCallback.run();
        }
    }

    private static void runOnNegative(Runnable cancelCallback) {
        if (cancelCallback != null) {
            cancelCallback.run();
        }
    }


    public static void showConfirmDialog(Context context, String title, String content, Runnable callback) {

        // Only a title and description are shown; no custom view is set.
        CommonDialog dialog = new CommonDialog(context, () -> runAction(callback));
        dialog.setTitleAndDesc(title, content);
        dialog.show();
    }

    private static void runAction(Runnable callback) {
        if (callback != null) {
            callback.run();
        }
    }

    /**
     * The hint is passed again as errorMsg, so confirming blank input toasts the hint text; there
     * is no validator, the confirm label is the literal given, and the description is empty.
     */
    public static void showTextInputDialog(Context context, String title, String hint, int maxLen, Consumer<String> callback) {
        showEditTextDialog(context, title, "", hint, hint, maxLen, null, callback, "确定", "");
    }

    public static void showTextInputDialogWithHint(Context context, String title, String oldText, String hint, int maxLen, Consumer<String> callback) {
        showEditTextDialog(context, title, oldText, hint, hint, maxLen, null, callback, "确定", "");
    }

    /**
     * Same as the hint variant except that a separate errorMsg is toasted for blank input.
     */
    public static void showTextInputDialogWithError(Context context, String title, String oldText, String hint, String errorMsg, int maxLen, Consumer<String> callback) {
        showEditTextDialog(context, title, oldText, hint, errorMsg, maxLen, null, callback, "确定", "");
    }


    /**
     * validator is consulted only when the text differs from oldText, remember is handed to
     * setDesc, and positiveBtnName replaces the confirm label only when non-empty.
     */
    public static void showEditTextDialog(final Context context, String title, String oldText, String hint,
                                          String errorMsg, final int maxLen, Predicate<String> validator, Consumer<String> callback,
                                          String positiveBtnName, String remember) {
        final LinearLayout root = (LinearLayout) View.inflate(context, R.layout.dialog_edittext_layout, null);
        final EditText editText = root.findViewById(R.id.editText);
        final CommonDialog textDlg = new CommonDialog(context);
        // confirmEditText dismisses the dialog itself on success, which is why auto-dismiss is
        // turned off below; after a failed check the dialog stays up so the user can correct the
        // text.
        textDlg.setConfirmCallback(() -> confirmEditText(editText, errorMsg, context, oldText, validator, callback, textDlg));
        textDlg.setCancelCallback(() -> hideKeyboardFor(context, editText));
        textDlg.setAutoDismiss(false);
        textDlg.setShowCancelButton(true);
        textDlg.setDialogTitle(title);
        textDlg.setDesc(remember);
        textDlg.setContentCentered(false);

        if (!TextUtils.isEmpty(positiveBtnName)) {
            textDlg.setConfirmText(positiveBtnName);
        }

        editText.setHint(hint);
        // Only non-empty oldText is prefilled, with the cursor placed after its last character.
        if (!TextUtils.isEmpty(oldText)) {
            editText.setText(oldText);
            editText.setSelection(oldText.length());
        }
        // A maxLen of zero or less means no length limit is applied.
        if (maxLen > 0) {
            editText.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                }

                // Truncates to the first maxLen characters, e.g. maxLen 10 and a 15-character
                // paste keep characters 0 to 9 with the cursor at the end. The setText call fires
                // this watcher again, but the new length equals maxLen, so the branch is not taken
                // a second time.
                public void afterTextChanged(Editable s) {
                    if (s.toString().length() > maxLen) {
                        String name = s.subSequence(0, maxLen).toString();
                        editText.setText(name);
                        editText.setSelection(name.length());
                    }
                }
            });
        }

        textDlg.setCustomView((View) root);
        textDlg.show();
        // Opened after show(); both the successful confirm path and the cancel callback hide it
        // again through AppUtils.hideKeyboard.
        AppUtils.showKeyboard(context, editText);
    }

    private static void confirmEditText(EditText editText, String errorMsg, Context context, String oldText, Predicate validator,
                                        Consumer callback, CommonDialog textDlg) {
        String text = editText.getText().toString();
        // Blank means empty after trim, e.g. three spaces. It blocks confirm only when errorMsg is
        // non-empty; otherwise blank text goes on to the callback untrimmed.
        if (TextUtils.isEmpty(text.trim()) && !TextUtils.isEmpty(errorMsg)) {
            ToastUtils.showToast(context, errorMsg);
            return;
        }
        // Unchanged text skips the validator, e.g. oldText abc confirmed as abc is accepted even
        // if the validator would reject it. A failing validator returns silently and leaves the
        // dialog open.
        if (!text.equals(oldText)) {
            if (validator != null) {
                if (!validator.test(text)) {
                    return;
                }
            }
        }
        if (callback != null) {
            callback.accept(text);
        }
        // The keyboard is hidden and the dialog dismissed only after the callback returns, so an
        // exception thrown by the callback leaves the dialog showing.
        AppUtils.hideKeyboard(context, editText);
        textDlg.dismiss();
    }

    private static void hideKeyboardFor(Context context, EditText editText) {
        AppUtils.hideKeyboard(context, editText);
    }

    public static void showMultiLineEditDialog(Context context, String title, String description, String hint, int maxLen, String positive, String negative, Consumer<String> callback) {

        View multiLineLayout = LayoutInflater.from(context).inflate(R.layout.dialog_mutil_line_edit_text, null);
        EditText editText = multiLineLayout.findViewById(R.id.editText);
        editText.setHint(hint);
        // LengthFilter rejects input beyond maxLen as it is entered, instead of truncating
        // afterwards like the watcher in showEditTextDialog.
        if (maxLen > 0) {
            InputFilter[] filters = {new InputFilter.LengthFilter(maxLen)};
            editText.setFilters(filters);
        }
        CommonDialog dlg = new CommonDialog(context, () -> acceptTrimmedText(callback, editText));
        dlg.setTitleAndDesc(title, description);
        dlg.setConfirmText(positive);
        dlg.setCancelText(negative);
        dlg.setCustomView(multiLineLayout);
        dlg.show();
    }

    /**
     * Passes the trimmed text; unlike the other helpers there is no null check here, so callers of
     * showMultiLineEditDialog must supply a callback.
     */
    private static void acceptTrimmedText(Consumer callback, EditText editText) {
        callback.accept(editText.getText().toString().trim());
    }
}
