/*
 * Pages one MessageBoxFragment per conversation, titled by its chat name, and tells each fragment
 * whether it is the first, the last or a middle page.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belrebex.qoffice.biz.im.data.impl.ChatConversation;
import com.belrebex.qoffice.biz.im.fragment.MessageBoxFragment;

import java.util.List;

public class MessageBoxAdapter extends FragmentStatePagerAdapter {

    private List<ChatConversation> tabs;


    public MessageBoxAdapter(FragmentManager fragmentManager, List<ChatConversation> conversations) {
        super(fragmentManager);
        tabs = conversations;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getChatName();
    }


    @Override
    public Fragment getItem(int position) {
        // 0 marks a middle page, 1 the first and 2 the last; position 0 is tested first, so a
        // single tab gets 1, and three tabs get 1, 0, 2.
        int type = 0;
        if (position == 0) {
            type = 1;
        } else if (position == tabs.size() - 1) {
            type = 2;
        }
        return MessageBoxFragment.newInstance(tabs.get(position).getConversationId(), type);
    }


    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return tabs == null ? 0 : tabs.size();
    }
}
