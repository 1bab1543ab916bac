/*
 * Shows a notice dialog that back press cannot dismiss, with a title, body text and two buttons,
 * and turns web addresses in the body into clickable links. Callers construct it with an Activity,
 * call setTexts before the dialog is first shown, then show it; onCreate lays out the views from
 * the stored texts. Both buttons dismiss the dialog and then notify the optional
 * NoticeActionListener. Tapping a link hands its text to the app's redirect service.
 */
package com.belrebex.base.core.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sankuai.waimai.router.Router;
import com.belrebex.base.R;
import com.belrebex.base.R2;
import com.belrebex.component.AppContext;
import com.belrebex.component.widget.text.LinkMovementMethod2;
import com.belrebex.router.api.RedirectService;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NoticeDialog extends Dialog {
    @BindView(R2.id.title)
    TextView mTitleView;
    @BindView(R2.id.content)
    TextView mContentView;
    @BindView(R2.id.title_text)
    TextView mTitleText;
    @BindView(R2.id.title_icon)
    TextView mTitleIcon;
    @BindView(R2.id.time)
    TextView mTimeView;
    @BindView(R2.id.cancel_tv)
    TextView mCancelView;
    @BindView(R2.id.confirm_tv)
    TextView mConformView;

    /**
     * Optional; when null, button taps only dismiss.
     */
    NoticeActionListener listener;

    private String title;
    private String content;
    /**
     * Kept for linkify, whose link clicks pass an Activity to the redirect service.
     */
    private Activity activity;

    public void setListener(NoticeActionListener listener) {
        this.listener = listener;
    }

    public NoticeDialog(Activity context) {
        super(context, R.style.dialog_transparent);
        activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resizes the window for the keyboard and keeps the keyboard hidden on open.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Back press does not dismiss, so the two buttons are the only way out.
        setCancelable(false);
        setupViews();
    }

    /**
     * Null or empty arguments keep the earlier value. Must run before the first show, because
     * setupViews reads these fields once in onCreate.
     */
    public void setTexts(String title, String content) {
        if (!TextUtils.isEmpty(title)) {
            this.title = title;
        }
        if (!TextUtils.isEmpty(content)) {
            this.content = content;
        }
    }

    protected void setupViews() {
        setContentView(R.layout.dialog_notice);
        // Binding must follow setContentView so the bound views already exist.
        ButterKnife.bind(this);

        //已经没有content了,label显示在content中
        if (TextUtils.isEmpty(content)) {
            // Without content, the title moves into the body in dark color and the header shows
            // the group-notice label.
            mContentView.setText(title);
            mTitleView.setVisibility(View.GONE);
            mContentView.setTextColor(getContext().getResources().getColor(R.color.c_dark));
            mTitleText.setText(R.string.group_notice);
        } else {
            // With content, title and body show separately under the company-notice label.
            mTitleView.setText(title);
            mContentView.setText(content);
            mTitleText.setText(R.string.company_notice);
        }

        // Runs after the text is set, because linkify reads the view's current text.
        linkify(activity, mContentView);

        mTimeView.setVisibility(View.GONE);
        mConformView.setText(R.string.look_detail);
        mCancelView.setText(R.string.just_for_close);
        mTitleIcon.setText(R.string.icon_font_gonggao2);
    }

    @OnClick(R2.id.confirm_tv)
    void confirm() {
        // Dismissed before the callback, so whatever the listener opens starts with the dialog
        // already gone.
        dismiss();
        if (listener != null) {
            listener.onConfirm();
        }
    }

    @OnClick(R2.id.cancel_tv)
    void close() {
        dismiss();
        if (listener != null) {
            listener.onClose();
        }
    }

    /**
     * Wraps each host-like token in the view's text in a LinkSpan and puts the spanned copy back.
     * A match needs a dot followed by a 2 to 6 letter suffix, or a dotted IPv4 address. It may
     * also carry an http or https scheme, a port and a path.
     */
    public void linkify(final Activity activity, final TextView view) {
        final CharSequence text = view.getText();
        final SpannableString ss = new SpannableString(text);
        view.setMovementMethod(LinkMovementMethod2.getInstance());
        // 网址
        Pattern webUrlPattern = Pattern
                .compile("(((http|https)://|@)?)(([a-zA-Z0-9\\._-]+\\.[a-zA-Z]{2,6})|([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}))(:[0-9]{1,4})*(/[a-zA-Z0-9\\&%#_\\./-~-]*)?");

        Matcher webUrlMatch = webUrlPattern.matcher(text);

        while (webUrlMatch.find()) {
            int start = webUrlMatch.start();
            int end = webUrlMatch.end();
            final String url = text.subSequence(start, end).toString();
            // A match beginning with '@', such as the domain after the @ in an email-style string,
            // stays plain text.
            if (url.startsWith("@")) {
                continue;
            }
            // Each span captures its own url; the click goes to the RedirectService registered as
            // "app", together with the stored activity.
            final LinkSpan clickSpan = new LinkSpan(url) {

                @Override
                public void onClick(View widget) {
                    Router.getService(RedirectService.class, "app").commonWebRedirect(activity, url);
                }
            };
            // Exclusive at both ends, so text inserted at the edges does not join the link.
            ss.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        view.setText(ss);
    }


    /**
     * Base span that only styles the link; click behavior comes from the anonymous subclass in
     * linkify.
     */
    class LinkSpan extends ClickableSpan {
        String url;

        public LinkSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(true);// 设置超链接有下划线
            // The color is read from the application resources, not from the dialog context.
            ds.linkColor = AppContext.getApplication().getResources().getColor(R.color.c_link);
            ds.setColor(ds.linkColor);// 设置超链接颜色

        }

    }

    public interface NoticeActionListener {
        void onConfirm();

        void onClose();
    }
}
