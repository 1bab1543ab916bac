/*
 * start packs the notice into the intent, and onCreate unpacks it and builds an alert from its
 * title and text. The activity's lifetime is tied to the dialog, so any dismissal (OK, Cancel,
 * back, or a touch outside) finishes the activity.
 */
package com.belrebex.qoffice.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.belrebex.core.common.CommonRedirectActivity;
import com.belrebex.qoffice.biz.im.model.NewSystemVo;

/**
 * Shows a system notice that asks for attention (a changed phone number) as a dialog over the
 * current screen. Its button follows the notice's action, if it has one; closing the dialog
 * closes the screen.
 */
public class DialogActivity extends Activity {

    public static void start(Context context, NewSystemVo vo) {
        Intent intent = new Intent(context, DialogActivity.class);
        intent.putExtra("notice", vo);
        // Starting an activity from a context that is not an activity, such as a service or the
        // application, needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final NewSystemVo vo = getIntent().getParcelableExtra("notice");
        // With no notice there is nothing to show, so the screen closes at once.
        if (vo == null) {
            finish();
            return;
        }
        // The content wins. Only when it is empty are the desc lines joined with newlines, e.g.
        // ["a","b"] becomes "a\nb".
        String message = TextUtils.isEmpty(vo.getContent()) ? TextUtils.join("\n", vo.getDesc()) : vo.getContent();
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(vo.getTitle())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // OK always closes the dialog; it redirects only when the notice has an
                    // action.
                    if (!TextUtils.isEmpty(vo.getAction())) {
                        CommonRedirectActivity.start(DialogActivity.this, vo.getAction());
                    }
                });
        // Cancel is offered only with an action; without one, OK is the only button.
        if (!TextUtils.isEmpty(vo.getAction())) {
            builder.setNegativeButton(android.R.string.cancel, null);
        }
        AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(d -> finish());
        dialog.show();
    }
}
