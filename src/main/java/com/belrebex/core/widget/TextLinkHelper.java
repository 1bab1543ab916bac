/*
 * linkify() scans the view's current text twice: first for web addresses with Patterns.WEB_URL,
 * then for phone numbers with Patterns.PHONE. It puts a LinkSpan on each match in a
 * SpannableString copy. The view's text and movement method change only if at least one span was
 * added, so plain text is left untouched.
 */
package com.belrebex.core.widget;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.error.ChatUtils;

import java.util.regex.Matcher;

/**
 * Makes the web addresses and phone numbers in a TextView's text clickable: an address opens in
 * the app's web view, a number opens the dialer. The screens call it under several names.
 */
public class TextLinkHelper {

    private static final TextLinkHelper INSTANCE = new TextLinkHelper();

    public static TextLinkHelper getInstance() {
        return INSTANCE;
    }

    /**
     * A clickable span drawn in the link colour, underlined or not.
     */
    public abstract static class LinkSpan extends ClickableSpan {
        private final boolean underline;

        public LinkSpan(boolean underline) {
            this.underline = underline;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Uses the paint's linkColor, which TextView fills from its link text colour, so links
            // follow the view's theme.
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(underline);
        }
    }

    /**
     * Reads the text as it is right now, so call it after setText(). A null or empty text returns
     * at once.
     */
    public void linkify(Activity activity, TextView textView) {
        CharSequence text = textView.getText();
        if (text == null || text.length() == 0) {
            return;
        }
        // Spans go on a copy, so the view keeps its old text unless a link is found.
        SpannableString spannable = new SpannableString(text);
        boolean found = false;
        Matcher url = Patterns.WEB_URL.matcher(text);
        while (url.find()) {
            final String address = url.group();
            spannable.setSpan(new LinkSpan(true) {
                @Override
                public void onClick(View widget) {
                    CommonWebViewActivity.start(activity, address.contains("://") ? address : "http://" + address);
                }
            }, url.start(), url.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            found = true;
        }
        Matcher phone = Patterns.PHONE.matcher(text);
        while (phone.find()) {
            // Digits inside an address were linked above already.
            if (spannable.getSpans(phone.start(), phone.end(), LinkSpan.class).length > 0
                    || phone.group().replaceAll("\\D", "").length() < 7) {
                continue;
            }
            final String number = phone.group();
            spannable.setSpan(new LinkSpan(true) {
                @Override
                public void onClick(View widget) {
                    // The number is passed as matched, with any spaces or dashes still in it.
                    ChatUtils.dialPhone(activity, number, false);
                }
            }, phone.start(), phone.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            found = true;
        }
        if (found) {
            textView.setText(spannable);
            // LinkMovementMethod is what lets ClickableSpans receive taps; without it the links
            // would only be coloured.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
