package com.belrebex.qoffice.biz.main.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.TimeFormatter;
import com.belrebex.base.core.widget.TagTextView;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.error.TextFormatUtils;
import com.belrebex.core.widget.avatar.GroupAvatarItemView;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.im.data.MessageDataSource;
import com.belrebex.qoffice.biz.im.data.impl.ChatConversation;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.ysx.R;

import java.util.List;

public class ConversationAdapter extends BaseListAdapter<ChatConversation> {

    private static final int SYSTEM_FROUP_ANNOUNCEMENT = 4;
    private static final int SYSTEM_INSIDE = 5;
    private String currentUserId;
    private int avatarSize;

    public ConversationAdapter(Context context, List<ChatConversation> originList) {
        super(context, originList);
        currentUserId = AccountManager.getInstance().getUserId();

        TypedValue avatar = new TypedValue();
        Resources res = context.getResources();
        context.getTheme().resolveAttribute(R.attr.sAvatar, avatar, true);
        int avatarDimensionPixelSizeSmall = TypedValue.complexToDimensionPixelSize(avatar.data, res.getDisplayMetrics());
        avatarSize = AppUtils.dpToPx(context, (avatarDimensionPixelSizeSmall / res.getDisplayMetrics().density - 1f) / 2f);
    }

    @Override
    public int getItemViewType(int position) {
        if (isDataEmpty()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        int type = getItemViewType(position);
        CommonViewHolder holder = null;
        if (convertView == null || (int) view.getTag(com.belrebex.uban.R.id.type) != type) {
            switch (type) {
                case 0:
                    view = LayoutInflater.from(context).inflate(com.belrebex.uban.R.layout.view_emptyview_conversation, parent, false);
                    view.setTag(R.id.item, new EmptyViewHolder(view));
                    break;
                case 1:
                    view = LayoutInflater.from(context).inflate(com.belrebex.uban.R.layout.conversation_item, parent, false);
                    holder = new NormalViewHolder(view);
                    view.setTag(R.id.item, holder);
                    break;
                default:
                    break;
            }
            view.setTag(com.belrebex.uban.R.id.type, type);
        } else if (type != 0) {
            holder = (CommonViewHolder) view.getTag(R.id.item);
        }

        if (type == 0) {
            return view;
        }

        final MessageDataSource conversation = items.get(position);

        if (holder instanceof NormalViewHolder) {
            ((NormalViewHolder) holder).name.setTextColor(ContextCompat.getColor(context, com.belrebex.uban.R.color.c_dark));
            if (conversation.getConversationType() == 2) {
                ((NormalViewHolder) holder).avatar.setVisibility(View.GONE);
                ((NormalViewHolder) holder).groupAvatarItemView.setVisibility(View.VISIBLE);
                 ((NormalViewHolder) holder).groupAvatarItemView.setAvatarSize(avatarSize);
                GroupVo vo = DataManagerHub.getInstance().getContactsCache().getGroup(Long.valueOf(conversation.getConversationId()));
                if (vo != null) {
                     ((NormalViewHolder) holder).groupAvatarItemView.setAvatar(vo);
                } else {
                    ((NormalViewHolder) holder).groupAvatarItemView.setAvatar(conversation);
                }
                if (conversation.getGroupType() == 2 || conversation.getGroupType() == SYSTEM_FROUP_ANNOUNCEMENT) {
                    ((NormalViewHolder) holder).name.setTextColor(ContextCompat.getColor(context, R.color.c_vip));
                }
            } else {
                ((NormalViewHolder) holder).avatar.setVisibility(View.VISIBLE);
                ((NormalViewHolder) holder).groupAvatarItemView.setVisibility(View.GONE);
                if (conversation.getConversationId().equals("250")) {
                    ((NormalViewHolder) holder).avatar.setDefaultAvatar(context.getResources().getColor(R.color.c_a_blue),
                            com.belrebex.uban.R.drawable.xx_ic_head_default);
                } else if (conversation.getConversationId().equals("11")) {
                    ((NormalViewHolder) holder).avatar.setImageResource(com.belrebex.uban.R.drawable.work_card_message_box_icon);
                } else {
                    ((NormalViewHolder) holder).avatar.setOrgUserAvatar(conversation.getChatName(), conversation.getConversationId());
                }
            }
        }
        String name = conversation.getChatName();
        if (conversation.getConversationType() == 2) {
            if (conversation.getGroupType() == 2 ||
                    conversation.getGroupType() == SYSTEM_FROUP_ANNOUNCEMENT ||
                    conversation.getGroupType() == SYSTEM_INSIDE) {
                holder.departmentIcon.setVisibility(View.VISIBLE);
                try {
                    GroupVo vo = DataManagerHub.getInstance().getContactsCache().getGroup(Long.valueOf(conversation.getConversationId()));
                    if (vo != null) {
                        if (conversation.getGroupType() == SYSTEM_FROUP_ANNOUNCEMENT) {
                            holder.departmentIcon.setText(context.getString(R.string.group_class));
                        } else if (conversation.getGroupType() == SYSTEM_INSIDE) {
                            holder.departmentIcon.setText(context.getString(R.string.inside));
                        } else if (vo.departmentId == 0) {
                            holder.departmentIcon.setText(context.getString(R.string.group_chat_all));
                        } else {
                            holder.departmentIcon.setText(context.getString(R.string.department));
                        }
                    }
                } catch (Throwable e) {
                }
            } else {
                holder.departmentIcon.setVisibility(View.GONE);
            }
        } else {
            holder.departmentIcon.setVisibility(View.GONE);
        }

        if (conversation.isSecured()) {
            holder.message.setVisibility(View.VISIBLE);

            holder.message.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            String securityPre = context.getResources().getString(R.string.security_pre);
            name = securityPre + name;

            holder.name.setText(name);
            holder.message.setText(R.string.security_conversation);
            if (conversation.getLastMessage() != null) {
                holder.time.setVisibility(View.VISIBLE);
                holder.time.setText(TimeFormatter.formatMessageTime(conversation.getLastMessage().sendTime));
            } else {
                holder.time.setVisibility(View.GONE);
            }
        } else {
            holder.name.setText(name);
            String draft = conversation.getDraft();
            MessageVo last = conversation.getLastMessage();

            if (!TextUtils.isEmpty(draft)) {
                String pre = context.getResources().getString(R.string.draft);

                SpannableString spannableString = new SpannableString(pre + " " + draft);
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor
                        (com.belrebex.uban.R.color.c_brand)), 0, pre.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.message.setVisibility(View.VISIBLE);
                holder.message.setText(spannableString);
                if (conversation.getLastModifyTime() != 0) {
                    holder.time.setVisibility(View.VISIBLE);
                    holder.time.setText(TimeFormatter.formatMessageTime(conversation.getLastModifyTime()));
                } else {
                    holder.time.setVisibility(View.GONE);
                }
            } else if (last == null) {
                holder.message.setVisibility(View.GONE);
                if (conversation.getLastModifyTime() != 0) {
                    holder.time.setVisibility(View.VISIBLE);
                    holder.time.setText(TimeFormatter.formatMessageTime(conversation.getLastModifyTime()));
                } else {
                    //没有草稿  并且 没有最新的记录的时候 就不显示时间 了
                    holder.time.setVisibility(View.GONE);
                }
            } else {
                holder.message.setVisibility(View.VISIBLE);

                holder.message.setTextColor(context.getResources().getColor(com.belrebex.uban.R.color.c_gray4));

                type = last.type;
                String messageText = ChatUtils.getConversationText(last.type, last.content);
                if (conversation.getConversationId().equals("3")) {
                    if (last.status != 2) {
                        messageText = last.getName() + ": " + messageText;
                    } else {
                        holder.message.setTextColor(context.getResources().getColor(com.belrebex.uban.R.color.c_brand));
                    }
                } else if (conversation.getConversationId().equals("11")) {
                    messageText = last.getName() + ": " + messageText;

                } else if (conversation.getConversationType() == 2 && type != 9) {
                    String userName = "";
                    if (!TextUtils.isEmpty(last.sendId) && !last.sendId.equals(currentUserId)) {
                        userName = last.name + ": ";
                    }
                    messageText = userName + messageText;
                }

                if (conversation.isAtMe()) {
                    String txt = context.getResources().getString(R.string.at_you);
                    SpannableString spannableString = new SpannableString(txt + " " + messageText);
                    spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor
                            (com.belrebex.uban.R.color.c_brand)), 0, txt.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder.message.setText(spannableString);
                } else if ((conversation.getMessageType() & 4) == 4) {

                    String txt = context.getResources().getString(R.string.reply_you);
                    SpannableString spannableString = new SpannableString(txt + " " + messageText);
                    spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor
                            (com.belrebex.uban.R.color.c_brand)), 0, txt.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder.message.setText(spannableString);
                } else if ((conversation.getMessageType() & 1) == 1) {

                    String txt = context.getResources().getString(R.string.message_bida);
                    SpannableString spannableString = new SpannableString(txt + " " + messageText);
                    spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor
                            (com.belrebex.uban.R.color.c_brand)), 0, txt.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder.message.setText(spannableString);
                } else if ((conversation.getMessageType() & 2) == 2) {

                    String txt = context.getResources().getString(R.string.message_notice);
                    SpannableString spannableString = new SpannableString(txt + " " + messageText);
                    spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor
                            (com.belrebex.uban.R.color.c_brand)), 0, txt.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder.message.setText(spannableString);
                } else if ((conversation.getMessageType() & 8) == 8) {

                    String txt = context.getResources().getString(R.string.message_revoke);
                    SpannableString spannableString = new SpannableString(txt + " " + messageText);
                    spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor
                            (com.belrebex.uban.R.color.c_brand)), 0, txt.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder.message.setText(spannableString);
                } else if (type == 1) {
                    if (!TextUtils.isEmpty(messageText)) {
                        holder.message.setText(TextFormatUtils.formatText(context, messageText, context.getResources()
                                .getDimensionPixelSize(R.dimen.smily_column_min_width)));
                    }
                } else {
                    holder.message.setText(messageText);
                }
                if (last.status == 2 || last.status == 1) {
                    if (!TextUtils.isEmpty(last.sendId) && last.sendId.equals(AccountManager.getInstance().getUserId())) {
                        holder.message.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(com.belrebex.uban.R.drawable.xx_ic_list_zzfs), null, null, null);
                    } else {
                        holder.message.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                } else {
                    holder.message.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
                if (type == 0) {
                    if (!TextUtils.isEmpty(last.content)) {
                        holder.message.setText(last.content);
                    } else {
                        holder.message.setText("");
                    }
                }
                holder.time.setVisibility(View.VISIBLE);
                holder.time.setText(TimeFormatter.formatMessageTime(last.sendTime));
            }


        }
        int muteNum = conversation.getUnreadCount();

        if (muteNum > 0) {
            holder.unreadCount.setVisibility(View.VISIBLE);
            holder.notiDot.setVisibility(View.VISIBLE);
            if (muteNum > 99) {
                holder.unreadCount.setText("99+");
            } else {
                holder.unreadCount.setText(String.valueOf(muteNum));
            }
        } else {
            holder.unreadCount.setVisibility(View.GONE);
            holder.notiDot.setVisibility(View.GONE);
        }
        boolean isPush = DataManagerHub.getInstance().getImData().isStrongRemind(conversation.getConversationId());
        boolean isPushParam = isPush && muteNum <= 0;
        if (conversation.isNoDisturb() || isPushParam) {
            if (conversation.getConversationId().equals("11")) {
                holder.dndView.setVisibility(View.GONE);
            } else {
                holder.dndView.setVisibility(View.VISIBLE);
            }


            if (isPushParam) {
                holder.dndView.setText(context.getResources().getString(R.string.icon_font_qiangtixing));
            } else {
                holder.dndView.setText(context.getResources().getString(R.string.icon_font_jingyin));
            }
            holder.notificationView.setVisibility(View.VISIBLE);
            holder.unreadCount.setVisibility(View.GONE);
        } else {
            if (conversation.getConversationId().equals("250")) {
                holder.unreadCount.setVisibility(View.GONE);
                holder.dndView.setVisibility(View.GONE);
                if (muteNum > 0) {
                    holder.notificationView.setVisibility(View.VISIBLE);
                    holder.notiDot.setVisibility(View.VISIBLE);
                } else {
                    holder.notificationView.setVisibility(View.GONE);
                    holder.notiDot.setVisibility(View.GONE);
                }
            } else {
                holder.notificationView.setVisibility(View.GONE);
            }
        }


        if (conversation.isAtMe() || conversation.isSecured()) {
            holder.top.setVisibility(View.VISIBLE);
            holder.topLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.top_item_click));
        } else {
            holder.top.setVisibility(View.GONE);
            holder.topLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.white_item_click));
        }
        if (position == getCount() - 1) {
            holder.devide.setVisibility(View.GONE);
        } else {
            holder.devide.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public int getCount() {
        int count = items == null ? 0 : items.size();
        return count <= 0 ? 1 : count;
    }

    protected boolean isDataEmpty() {
        return items == null || items.size() == 0;
    }

    static class CommonViewHolder {
        @BindView(com.belrebex.uban.R.id.conversation_top)
        View top;
        @BindView(com.belrebex.uban.R.id.conversation_item_name)
        TextView name;
        @BindView(com.belrebex.uban.R.id.conversation_item_time)
        TextView time;
        @BindView(com.belrebex.uban.R.id.conversation_item_message)
        TextView message;
        @BindView(com.belrebex.uban.R.id.unread_message_count)
        TextView unreadCount;
        @BindView(com.belrebex.uban.R.id.notification_dot)
        View notiDot;

        @BindView(com.belrebex.uban.R.id.conversation_item_group_icon)
        TagTextView departmentIcon;
        @BindView(com.belrebex.uban.R.id.notification_layout)
        View notificationView;
        @BindView(com.belrebex.uban.R.id.notification_dnd)
        FontIcon dndView;
        @BindView(com.belrebex.uban.R.id.top_layout)
        View topLayout;
        @BindView(com.belrebex.uban.R.id.conversation_item_devide)
        View devide;

        CommonViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class EmptyViewHolder {
        EmptyViewHolder(View view) {
        }
    }

    static class NormalViewHolder extends CommonViewHolder {
        @BindView(R.id.conversation_item_avatar)
        AvatarImageView avatar;
        @BindView(R.id.group_avatar)
        GroupAvatarItemView groupAvatarItemView;

        NormalViewHolder(View view) {
            super(view);
        }
    }

}
