/*
 * Draws a received group-join card in the chat list. createContentView inflates the layout, lets
 * the receive base class bind its shared views, and caches the card's title, name, avatar and
 * text-panel views. bindContent then fills those fields from an AddGroupMessageVo, so
 * createContentView must run first. The root view carries the message as its tag and sends clicks
 * to this holder and long presses to the shared listener, so either handler can recover the
 * message.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.widget.fonticon.FontIconWidget;
import com.belrebex.component.AppContext;
import com.belrebex.qoffice.biz.im.model.AddGroupMessageVo;
import com.belrebex.qoffice.biz.im.model.AddGroupVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

public class AddGroupViewHolder extends ReceiveViewHolder {

    private View rootView;
    private View groupTextView;
    private TextView nameText;
    private TextView titleView;
    private FontIconWidget avatarIcon;

    public AddGroupViewHolder(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        View view = View.inflate(context, R.layout.chat_received_addgroup, null);
        super.bindReceiveViews(view);
        titleView = (TextView) view.findViewById(R.id.group_add_title);
        avatarIcon = (FontIconWidget) view.findViewById(R.id.add_group_avatar);
        nameText = (TextView) view.findViewById(R.id.add_group_name);
        groupTextView = view.findViewById(R.id.add_group_text);
        rootView = view.findViewById(R.id.add_group_root);
        return view;
    }

    @Override
    protected void bindContent(int position, MessageVo messageVo) {
        super.bindContent(position, messageVo);
        // Listeners and tag are set before the type check, so the card reacts to taps even when
        // its text can't be filled.
        rootView.setOnClickListener(this);
        rootView.setTag(messageVo);
        rootView.setOnLongClickListener(longClickListener);
        if (messageVo instanceof AddGroupMessageVo) {
            AddGroupMessageVo addGroupMessageVo = (AddGroupMessageVo) messageVo;
            AddGroupVo addGroupVo = addGroupMessageVo.addGroupVo;
            if (addGroupVo != null) {
                // mutate() gives this view its own copy of the background drawable, so recoloring
                // it here leaves other views using the same resource unchanged.
                GradientDrawable drawable = (GradientDrawable) groupTextView.getBackground().mutate();
                // State 1 selects the color resource with the 60 suffix; every other state value
                // uses the plain one.
                if (addGroupVo.getState() == 1) {
                    drawable.setColor(AppContext.getApplication().getResources().getColor(com.belrebex.ysx.R.color.redpacket_bg_60));
                } else {
                    drawable.setColor(AppContext.getApplication().getResources().getColor(com.belrebex.ysx.R.color.redpacket_bg));
                }
                // Operator name and title are joined with no separator, so "Ann" and " joined"
                // give "Ann joined".
                titleView.setText(addGroupVo.getOptName() + addGroupVo.getTitle());
                nameText.setText(addGroupVo.getGroupName());
                avatarIcon.setText(com.belrebex.ysx.R.string.icon_font_qun);
                // The avatar shows a fixed group icon, and AppUtils.pickAvatarColor chooses its
                // background color from the group name.
                avatarIcon.setBackColor(AppUtils.pickAvatarColor(AppContext.getApplication(), addGroupVo.getGroupName()));
            }
        }
    }
}
