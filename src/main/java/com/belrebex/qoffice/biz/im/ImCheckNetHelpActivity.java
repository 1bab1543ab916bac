/*
 * Shows a static help page for network connection problems, filling three text views with fixed
 * HTML snippets once in onCreate.
 */
package com.belrebex.qoffice.biz.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.uban.R;

public class ImCheckNetHelpActivity extends SwipeBackActivity {

    private TextView helpTextOne;
    private TextView helpTextThree;
    private TextView helpTextFour;

    /**
     * Takes no extras, so the page content does not depend on the caller.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ImCheckNetHelpActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_check_net_help);
        initBack();

        helpTextOne = findViewById(R.id.help_text_one);
        // Html.fromHtml turns the <b> tags in these fixed strings into bold spans. The views hold
        // no other state, and their text is set only here, once per creation.
        helpTextOne.setText(Html.fromHtml("<b>\u60a8\u7684\u8bbe\u5907\u672a\u542f\u7528\u79fb\u52a8\u7f51\u7edc\u6216Wi-Fi\u7f51\u7edc</b>"));

        helpTextThree = findViewById(R.id.help_text_three);
        helpTextThree.setText(Html.fromHtml("\u5728\u8bbe\u5907\u7684<b>\"\u8bbe\u7f6e\"-\u201cWi-Fi\u7f51\u7edc\u201d</b>\u8bbe\u7f6e\u9762\u677f\u4e2d\u9009\u62e9\u4e00\u4e2a\u53ef\u7528\u7684Wi-Fi\u70ed\u70b9\u63a5\u5165\u3002"));

        helpTextFour = findViewById(R.id.help_text_four);
        helpTextFour.setText(Html.fromHtml("\u5728\u8bbe\u5907\u7684<b>\"\u8bbe\u7f6e\"-\u201cWi-Fi\u7f51\u7edc\u201d</b>\u8bbe\u7f6e\u9762\u677f\u4e2d\u542f\u7528<b>\u8702\u7a9d\u6570\u636e</b>(\u542f\u7528\u540e\u8fd0\u8425\u5546\u53ef\u80fd\u4f1a\u6536\u53d6\u6570\u636e\u901a\u8baf\u8d39\u7528)\u3002"));

    }
}
