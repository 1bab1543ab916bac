/*
 * Lists contacts in a phone-book layout with letter section headers taken from a UserIndexer. Each
 * row's subtitle is the org name, or, when that is empty, the email or the mobile depending on
 * whether searchType carries the email flag. Check state comes from ChatUtils.updateUserCheckMap
 * with the mobile and email maps, and then ChatUtils.updateUserItem finishes the checkbox, avatar
 * and name.
 */
package com.belrebex.qoffice.biz.contacts.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.widget.letter.UserIndexer;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.router.model.IUserVo;
import com.belrebex.uban.R;

import java.util.List;
import java.util.Map;

public class PhoneListAdapter extends BaseListAdapter<UserVo> {

    /**
     * Passed with emailMap, selectType and searchType to ChatUtils.updateUserCheckMap for each
     * row.
     */
    private Map<String, IUserVo> mobileMap;
    private Map<String, IUserVo> emailMap;
    private int selectType;
    private int searchType;
    /**
     * Passed with searchType to ChatUtils.updateUserItem.
     */
    private int option;
    /**
     * Asked for each position whether the row starts a letter section.
     */
    private UserIndexer letterIndex;

    public PhoneListAdapter(Context context, List<UserVo> items, Map<String, IUserVo> mobileMap,
                            Map<String, IUserVo> emailMap, int selectType, int searchType, UserIndexer letterIndex, int option) {
        super(context, items);
        this.mobileMap = mobileMap;
        this.emailMap = emailMap;
        this.selectType = selectType;
        this.searchType = searchType;
        this.option = option;
        this.letterIndex = letterIndex;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.phone_list_item,null);
        }
        UserVo m = items.get(position) ;
        TextView nameTxt = ViewFinder.findCachedView(convertView, com.belrebex.ysx.R.id.tv_title);
        TextView phoneTxt = ViewFinder.findCachedView(convertView, com.belrebex.ysx.R.id.tv_sub_title);
        AvatarImageView avatar = ViewFinder.findCachedView(convertView, com.belrebex.ysx.R.id.img_avatar);
        CheckBox cb = ViewFinder.findCachedView(convertView, com.belrebex.ysx.R.id.check_box);
        View sectionLayout = ViewFinder.findCachedView(convertView, R.id.section_layout);
        TextView sectionTitle = ViewFinder.findCachedView(convertView, com.belrebex.ysx.R.id.contacts_list_item_section_tv);
        // A non-negative result shows the header with that section's label. A negative one hides
        // it, which also clears a header left on a recycled view.
        int sessionPosition = letterIndex.getAlphaSession(position);
        if (sessionPosition >=0) {
            sectionLayout.setVisibility(View.VISIBLE);
            sectionTitle.setText(letterIndex.getSessionAlpha(sessionPosition));
        }else {
            sectionLayout.setVisibility(View.GONE);
        }
        // The org name comes first. Only when it is empty does the row fall back to email under
        // the email flag, or to mobile otherwise.
        String phone = m.orgName;
        if(TextUtils.isEmpty(phone)){
            if(ChatUtils.hasFlagEmail(searchType)) {
                phone = m.getEmail();
            } else {
                phone = m.getMobile();
            }
        }

        phoneTxt.setText(phone);
        // The avatar is drawn from the name and remark, not from a uid.
        avatar.setUserInfo(m.getName(), m.remark);


        // The check state is set from the maps first, then updateUserItem adjusts the checkbox,
        // avatar and name.
        ChatUtils.updateUserCheckMap(cb,  m, mobileMap, emailMap, selectType, searchType);
        ChatUtils.updateUserItem(cb, avatar,nameTxt, m, searchType, option);

        return convertView;
    }
}
