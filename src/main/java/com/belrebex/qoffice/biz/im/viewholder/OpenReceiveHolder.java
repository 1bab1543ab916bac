/*
 * Displays a received card-style message built from an OpenMessageVo's openVo. createContentView
 * inflates the layout, lets the ReceiveViewHolder parent bind its shared views and then binds this
 * holder's fields; bindContent first lets the parent fill the common received-message parts, then
 * wires the card root for clicks and fills title, icon, subject, summary, image, key-value
 * properties, attachment and a detail link. Each section is shown or hidden on every bind because
 * holders are reused.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.qoffice.biz.im.model.DataVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.OpenMessageVo;
import com.belrebex.uban.R;

public class OpenReceiveHolder extends ReceiveViewHolder {

    @BindView(R.id.open_root)
    LinearLayout openRoot;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(com.belrebex.ysx.R.id.icon)
    SimpleDraweeView icon;
    @BindView(R.id.title)
    TextView title;
    @BindView(com.belrebex.ysx.R.id.content)
    TextView content;
    @BindView(com.belrebex.ysx.R.id.image)
    SimpleDraweeView image;
    @BindView(com.belrebex.ysx.R.id.divide)
    View divide;
    @BindView(R.id.desc_layout)
    LinearLayout descLayout;
    @BindView(R.id.attachment_layout)
    LinearLayout attachmentLayout;
    @BindView(R.id.subject)
    TextView subject;
    @BindView(R.id.attachment_text)
    TextView attachmentText;
    @BindView(R.id.look_detail)
    TextView lookDetail;

    public OpenReceiveHolder(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        View view = View.inflate(context, R.layout.chat_receive_open, null);
        // The parent binds its views on the same inflated view before this holder's own fields are
        // bound.
        super.bindReceiveViews(view);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void bindContent(int position, MessageVo msgVo) {
        super.bindContent(position, msgVo);

        // The tag carries the message so the click handler and long-click listener know which card
        // was touched.
        openRoot.setOnClickListener(this);
        openRoot.setOnLongClickListener(longClickListener);
        openRoot.setTag(msgVo);

        // Other message types, or a null openVo, leave the card views as they were from the
        // previous bind.
        if (msgVo instanceof OpenMessageVo) {
            OpenMessageVo openMessageVo = (OpenMessageVo)msgVo;
            if (openMessageVo.openVo != null) {
                if (!TextUtils.isEmpty(openMessageVo.openVo.getTitle())) {
                    titleLayout.setVisibility(View.VISIBLE);
                    title.setText(openMessageVo.openVo.getTitle());
                    // The icon is only considered when a title exists, and only values starting
                    // with "http" are loaded, which covers both http and https URLs; anything else
                    // hides it.
                    if (!TextUtils.isEmpty(openMessageVo.openVo.getIcon()) && openMessageVo.openVo.getIcon().startsWith("http")) {
                        icon.setVisibility(View.VISIBLE);
                        icon.setImageURI(openMessageVo.openVo.getIcon());
                    } else {
                        icon.setVisibility(View.GONE);
                    }
                } else {
                    titleLayout.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(openMessageVo.openVo.getSubject())) {
                    subject.setVisibility(View.VISIBLE);
                    subject.setText(openMessageVo.openVo.getSubject());
                } else {
                    subject.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(openMessageVo.openVo.getSummary())) {
                    content.setVisibility(View.VISIBLE);
                    content.setText(openMessageVo.openVo.getSummary());
                } else {
                    content.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(openMessageVo.openVo.getImage())) {
                    image.setVisibility(View.VISIBLE);
                    // If setImageURI throws, the error is swallowed and the image view stays
                    // visible without the new picture.
                    try {
                        image.setImageURI(openMessageVo.openVo.getImage());
                    } catch (Exception ignored) {

                    }
                } else {
                    image.setVisibility(View.GONE);
                }

                // Rows from the previous bind are removed first; without this, reused holders
                // would accumulate property rows.
                descLayout.removeAllViews();
                if (openMessageVo.openVo.getProperties() != null && openMessageVo.openVo.getProperties().size() > 0) {
                    descLayout.setVisibility(View.VISIBLE);
                    for (DataVo dataVo : openMessageVo.openVo.getProperties()) {
                        // Each DataVo gets its own inflated row, and key or value is hidden
                        // separately when empty, so a row with only a value shows just the value.
                        View itemView = View.inflate(context, R.layout.chat_open_system_item, null);
                        TextView key = itemView.findViewById(com.belrebex.ysx.R.id.key);
                        if (TextUtils.isEmpty(dataVo.key)) {
                            key.setVisibility(View.GONE);
                        } else {
                            key.setVisibility(View.VISIBLE);
                            key.setText(dataVo.key);
                        }
                        TextView value = itemView.findViewById(com.belrebex.ysx.R.id.value);
                        if (TextUtils.isEmpty(dataVo.value)) {
                            value.setVisibility(View.GONE);
                        } else {
                            value.setVisibility(View.VISIBLE);
                            value.setText(dataVo.value);
                        }

                        descLayout.addView(itemView);
                    }
                } else {
                    descLayout.setVisibility(View.GONE);
                }

                // Only the attachment text is shown; the whole attachment layout hides when it is
                // empty.
                if (!TextUtils.isEmpty(openMessageVo.openVo.getAttachment())) {
                    attachmentLayout.setVisibility(View.VISIBLE);
                    attachmentText.setText(openMessageVo.openVo.getAttachment());
                } else {
                    attachmentLayout.setVisibility(View.GONE);
                }

                // Only the presence of an action matters here; the divider and look-detail text
                // appear or hide together, and the action value itself is not read.
                if (!TextUtils.isEmpty(openMessageVo.openVo.getAction())) {
                    divide.setVisibility(View.VISIBLE);
                    lookDetail.setVisibility(View.VISIBLE);
                } else {
                    divide.setVisibility(View.GONE);
                    lookDetail.setVisibility(View.GONE);
                }
            }
        }

    }
}
