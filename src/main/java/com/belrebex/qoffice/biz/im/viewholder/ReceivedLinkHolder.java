/*
 * Renders a received link card from an AssistantMessageVo. The title comes from the message
 * content; the AssistantVo adds an optional image, summary text and a source line with an icon.
 * createContentView caches the card's views once. bindContent runs on each bind and resets the
 * optional parts before filling them, because the views are reused across rows. The card root
 * carries the message as its tag, sends clicks to this holder and sends long presses to the
 * inherited listener.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.qoffice.biz.im.model.AssistantMessageVo;
import com.belrebex.qoffice.biz.im.model.AssistantVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

public class ReceivedLinkHolder extends ReceiveViewHolder {

    private SimpleDraweeView image;
    private TextView title;
    private TextView content;
    private TextView from;
    private SimpleDraweeView fromIcon;
    private View fromLayout;
    private View root;

    public ReceivedLinkHolder(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        View view = View.inflate(context, R.layout.chat_receive_link, null);
        super.bindReceiveViews(view);
        image = (SimpleDraweeView) view.findViewById(R.id.chat_link_image);
        title = (TextView) view.findViewById(R.id.chat_link_title);
        content = (TextView) view.findViewById(R.id.chat_link_content);
        from = (TextView) view.findViewById(R.id.chat_link_from);
        fromIcon = (SimpleDraweeView) view.findViewById(R.id.chat_link_from_icon);
        fromLayout = view.findViewById(R.id.chat_link_from_layout);
        root = view.findViewById(R.id.message_link_root);
        return view;
    }

    @Override
    protected void bindContent(int position, final MessageVo msgVo) {
        super.bindContent(position, msgVo);
        if(msgVo instanceof AssistantMessageVo){
            AssistantMessageVo msg = (AssistantMessageVo)msgVo;
            title.setText(msg.content);

            AssistantVo vo = msg.assistantVo;
            // Reset step: hide the source line, drop the image and clear the summary. A message
            // whose AssistantVo is null therefore shows only its title.
            fromLayout.setVisibility(View.GONE);
            // The cast picks the Uri overload of setImageURI, since a bare null would be ambiguous
            // with the String overload.
            image.setImageURI((Uri) null);
            content.setText(null);
            if(vo != null){
                // Empty image, content or fromIcon values are skipped; image and content were
                // cleared above, so a recycled row keeps nothing of the previous card.
                if(!TextUtils.isEmpty(vo.getImage())){
                    image.setImageURI(Uri.parse(vo.getImage()));
                }
                if(!TextUtils.isEmpty(vo.getContent())){
                    content.setText(vo.getContent());
                }
                // The source line appears only when from is non-empty, and its icon is shown or
                // hidden on its own. For example, from "News" with an empty fromIcon gives the
                // label without an icon.
                if(!TextUtils.isEmpty(vo.getFrom())){
                    fromLayout.setVisibility(View.VISIBLE);
                    from.setText(vo.getFrom());
                    if(!TextUtils.isEmpty(vo.getFromIcon())){
                        fromIcon.setVisibility(View.VISIBLE);
                        fromIcon.setImageURI(Uri.parse(vo.getFromIcon()));
                    } else {
                        fromIcon.setVisibility(View.GONE);
                    }
                }
            }

            root.setTag(msg);
            root.setOnClickListener(this);
            root.setOnLongClickListener(longClickListener);

            // Only the background follows isNeedBack here; unlike the disk bubble, no text colors
            // change.
            setBubbleBackground(root, msgVo.isNeedBack);
        }
    }
}
