/*
 * Builds a vertical list of rows, one per template field of a chat message, each showing a key and
 * a value. setData hides the whole view on missing input; otherwise it clears the old rows and
 * inflates a new row for each field. In a row the value may become a fully clickable link, get a
 * style, or get highlighted when it equals the current user's screen name. Editable rows show an
 * edit icon that passes the message id and the field's event id to a listener that can be set at
 * any time.
 */
package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.tempbean.IMessageTemplateFieldItem;
import com.belrozo.videobox.tempbean.IMessageTemplateTextStyle;

import java.util.List;

import us.zoom.androidlib.util.UIUtil;
import us.zoom.videomeetings.R;

public class MMMessageTemplateFieldsView extends LinearLayout {
    /**
     * Remembered by setData so that edit clicks can read the message id.
     */
    private MMMessageItem mmMessageItem;

    /**
     * Read at click time, so a listener set after setData still receives edits.
     */
    private IEditTemplateListener mEditTemplateListener;

    public MMMessageTemplateFieldsView(Context context) {
        super(context);
        initView(context);
    }

    public MMMessageTemplateFieldsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MMMessageTemplateFieldsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public MMMessageTemplateFieldsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setmEditTemplateListener(IEditTemplateListener editTemplateListener) {
        this.mEditTemplateListener = editTemplateListener;
    }

    /**
     * Returns early on null or empty input and only hides the view, leaving any earlier rows and
     * message item in place. Otherwise the old rows are removed before new ones are added, so a
     * repeat call replaces the list and does not append to it.
     */
    public void setData(MMMessageItem mmMessageItem, List<IMessageTemplateFieldItem> fieldItemList) {
        if (mmMessageItem == null || fieldItemList == null || fieldItemList.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        this.mmMessageItem = mmMessageItem;
        removeAllViews();
        for (final IMessageTemplateFieldItem item : fieldItemList) {
            addFieldsItem(item);
        }
    }

    /**
     * Null items are skipped and add no row, so they also do not affect the spacing of the next
     * row.
     */
    private void addFieldsItem(final IMessageTemplateFieldItem item) {
        if (item == null) {
            return;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only rows after the first get a 7dp top margin; the child count since removeAllViews is
        // the number of rows added so far, so the first row added has none.
        if (getChildCount() > 0) {
            params.topMargin = UIUtil.dip2px(getContext(), 7);
        }
        View itemview = View.inflate(getContext(), R.layout.zm_mm_message_template_fields, null);
        TextView keyTxt = itemview.findViewById(R.id.key);
        TextView valueText = itemview.findViewById(R.id.value);
        ImageView editView = itemview.findViewById(R.id.edit);

        keyTxt.setText(item.getKey());
        // With a link, the entire value text becomes a single clickable span; without one, the
        // value is set as plain text.
        if (!TextUtils.isEmpty(item.getLink())) {
            // Without LinkMovementMethod, taps on the ClickableSpan would not reach onClick.
            valueText.setMovementMethod(LinkMovementMethod.getInstance());
            SpannableString spannableString = new SpannableString(item.getValue());
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    UIUtil.openURL(getContext(), item.getLink());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.zm_template_link));
                    // The link colour is applied with no underline, which replaces the default
                    // link look.
                    ds.setUnderlineText(false);
                }
            }, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            valueText.setText(spannableString);
        } else {
            valueText.setText(item.getValue());
        }

        // The edit icon is shown only for editable items; for other items it keeps the visibility
        // the inflated layout gives it.
        if (item.isEditable()) {
            editView.setVisibility(View.VISIBLE);
            editView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mEditTemplateListener) {
                        // The message id is read from the field when the click happens, so it uses
                        // whichever message item setData stored most recently.
                        mEditTemplateListener.onEditTemplate(mmMessageItem.messageXMPPId, item.getEvent_id());
                    }
                }
            });
        }

        // The style is applied after the value text is set, so it styles the final text, link span
        // included.
        IMessageTemplateTextStyle style = item.getStyle();
        if (null != style) {
            style.applyStyle(valueText);
        }

        //Hightlight Mentioned me value.
        if (item.isName()) {
            ZoomMessenger zoomMessenger = PTApp.getInstance().getZoomMessenger();
            if (null != zoomMessenger) {
                String myValue = zoomMessenger.getMyself().getScreenName();
                // The match ignores case, and both values must be non-empty. Because it runs after
                // applyStyle, the highlight colours override any colours set by the style.
                if (!TextUtils.isEmpty(myValue) && !TextUtils.isEmpty(item.getValue())
                        && myValue.equalsIgnoreCase(item.getValue())) {
                    valueText.setTextColor(ContextCompat.getColor(getContext(), R.color.zm_template_fields_txt_light));
                    valueText.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.zm_template_link));
                }
            }
        }
        // The row is added last, after all its content and listeners are set, using the params
        // whose top margin was chosen above.
        addView(itemview, params);
    }
}
