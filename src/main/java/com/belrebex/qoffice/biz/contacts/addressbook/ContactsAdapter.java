/*
 * Renders each contact as a row with name, phone and avatar, storing a view holder in the row's
 * tag so recycled views are reused. Rows outside search results show a letter section header where
 * the shared index says a section starts. Search rows hide that header and instead highlight the
 * matched keyword in the name or the number, depending on the contact's search type.
 */
package com.belrebex.qoffice.biz.contacts.addressbook;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.qoffice.biz.contacts.model.AddressContactsIndex;
import com.belrebex.qoffice.biz.contacts.model.Contacts;
import com.belrebex.uban.R;

import java.util.List;

public class ContactsAdapter extends BaseListAdapter<Contacts> {

    /**
     * The same index object the fragment rebuilds in refreshContacts before notifying this
     * adapter, so section lookups match the current items.
     */
    AddressContactsIndex contactsIndex;


    public ContactsAdapter(Context context, List<Contacts> items, AddressContactsIndex contactsIndex) {
        super(context, items);
        this.contactsIndex = contactsIndex;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Contacts contacts = items.get(position);

        final ViewHolder2 holder;
        // A fresh row is inflated and its child views looked up once; a recycled row gets them
        // back from its tag.
        if (convertView == null) {
            holder = new ViewHolder2();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.phone_list_item, null);

            holder.titleView = (TextView) convertView
                    .findViewById(com.belrebex.ysx.R.id.tv_title);
            holder.subTitleView = (TextView) convertView
                    .findViewById(com.belrebex.ysx.R.id.tv_sub_title);

            holder.avatarView = (AvatarImageView) convertView.findViewById(com.belrebex.ysx.R.id.img_avatar);
            holder.sectionLayout = convertView.findViewById(R.id.section_layout);
            holder.sectionTitle = (TextView) convertView.findViewById(com.belrebex.ysx.R.id.contacts_list_item_section_tv);
            holder.checkBox = (CheckBox) convertView.findViewById(com.belrebex.ysx.R.id.check_box);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }

        // Any search type other than NULL marks a search result, which never shows a header.
        // Otherwise getAlphaSession gives a section number, and a negative value means no header
        // at this position.
        if (contacts.getSearchType() != Contacts.SearchType.NULL) {
            holder.sectionLayout.setVisibility(View.GONE);
        } else {
            int session = contactsIndex.getAlphaSession(position);
            if (session >= 0) {
                holder.sectionLayout.setVisibility(View.VISIBLE);
                holder.sectionTitle.setText(contactsIndex.getSessionAlpha(session));
            } else {
                holder.sectionLayout.setVisibility(View.GONE);
            }
        }

        //匹配关键字
        switch (contacts.getSearchType()) {
            case Name:
                // A name match colors the keyword inside the title, a number match colors it
                // inside the phone line, and every case sets the avatar from the name.
                highlightText(holder.titleView, contacts.getName(), contacts.getMatchKeywords().toString());
                holder.subTitleView.setText(contacts.getPhoneNumber());
                holder.avatarView.setOrgUserAvatar(contacts.getName(), null);
                break;
            case Number:
                holder.titleView.setText(contacts.getName());
                highlightText(holder.subTitleView, contacts.getPhoneNumber(), contacts.getMatchKeywords().toString());
                holder.avatarView.setOrgUserAvatar(contacts.getName(), null);
                break;
            default:
                holder.titleView.setText(contacts.getName());
                holder.subTitleView.setText(contacts.getPhoneNumber());
                holder.avatarView.setOrgUserAvatar(contacts.getName(), null);
                break;
        }

        return convertView;
    }

    /**
     * Colors only the first occurrence of match and sets plain text if it is absent. For text
     * 13800 and match 80, start is 2 and stop is 4, so characters 2 and 3 are colored; the
     * exclusive flags keep text inserted at either edge uncolored.
     */
    private void highlightText(TextView tv, String text, String match) {
        int start = text.indexOf(match);
        if (start < 0) {
            tv.setText(text);
        } else {
            int stop = start + match.length();
            int c = context.getResources().getColor(com.belrebex.ysx.R.color.highlighted_text_material_dark);
            ForegroundColorSpan span = new ForegroundColorSpan(c);
            SpannableString spanned = new SpannableString(text);
            spanned.setSpan(span, start, stop, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(spanned);
        }
    }

    /**
     * Caches one row's child views so getView skips findViewById on recycled rows.
     */
    static class ViewHolder2 {
        TextView titleView;
        TextView subTitleView;
        AvatarImageView avatarView;
        View sectionLayout;
        TextView sectionTitle;
        CheckBox checkBox;
    }
}
