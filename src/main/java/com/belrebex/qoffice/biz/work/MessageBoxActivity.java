/*
 * Shows work-app conversations grouped into five tabs of a ViewPager and hides them from the
 * normal conversation list while the screen is open. onCreate takes each conversation whose id
 * WorkAppRegistry accepts, hides it and records it in selectedItems. It joins the ids with commas
 * for the combined tab and for the non-legacy tab, then attaches the pager adapter. onDestroy
 * restores each recorded conversation. Leaving by system back or the back view returns RESULT_OK
 * to the caller that used start.
 */
package com.belrebex.qoffice.biz.work;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.core.widget.designtablayout.TabLayout;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.im.adapter.MessageBoxAdapter;
import com.belrebex.qoffice.biz.im.data.impl.ChatConversation;
import com.belrebex.qoffice.biz.work.scene.WorkAppRegistry;
import com.belrebex.ysx.R;

import java.util.ArrayList;
import java.util.List;

public class MessageBoxActivity extends SwipeBackActivity {


    MessageBoxAdapter pagerAdapter;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;


    private List<ChatConversation> allItems = new ArrayList<>();
    /**
     * Holds the conversations hidden in onCreate. onDestroy walks this list to restore them, so
     * every hidden conversation must also be added here.
     */
    private List<ChatConversation> selectedItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBackButton();

        // With five tabs, keeping up to 4 pages on each side keeps every page alive while swiping.
        mViewPager.setOffscreenPageLimit(4);
        mTabLayout.setupWithViewPager(mViewPager);
        pagerAdapter = new MessageBoxAdapter(getSupportFragmentManager(), allItems);


        List<ChatConversation> chatConversations = DataManagerHub.getInstance().getImData().getConversations();
        String selectAppCodes = "";
        String otherAppCodes = "";
        if (chatConversations.size() > 0) {
            for (ChatConversation chat : chatConversations) {
                String appCode = chat.getConversationId();
                if (WorkAppRegistry.isValidAppId(appCode)) {
                    DataManagerHub.getInstance().getImData().hideConversation(chat.getConversationId());
                    selectedItems.add(chat);
                    // Ids are joined with a trailing comma that is cut off below: ids a and b give
                    // "a,b," and then "a,b".
                    selectAppCodes += appCode + ",";
                    if (!WorkAppRegistry.isLegacyAppCode(appCode)) {
                        // Non-legacy ids also go to the last tab, so such an id appears both there
                        // and in the combined tab.
                        otherAppCodes += chat.getConversationId() + ",";
                    }
                }
            }
        }
        if (selectAppCodes.length() > 0) {
            selectAppCodes = selectAppCodes.substring(0, selectAppCodes.length() - 1);
        }
        if (otherAppCodes.length() > 0) {
            otherAppCodes = otherAppCodes.substring(0, otherAppCodes.length() - 1);
        }
        // The first tab carries all selected ids and gets an empty string when none matched. The
        // pages are added after the adapter is built and before setAdapter attaches it.
        allItems.add(new ChatConversation(selectAppCodes, getString(R.string.all)));
        allItems.add(new ChatConversation("10102", "审批"));
        allItems.add(new ChatConversation("10107", "日程"));
        allItems.add(new ChatConversation("10108", "公告"));
        allItems.add(new ChatConversation(otherAppCodes, "其他"));

        mViewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (ChatConversation chat : selectedItems) {
            // Puts back each conversation hidden in onCreate, using its id, type and last message
            // id.
            DataManagerHub.getInstance().getImData().restoreConversation(chat.getConversationId(), chat.getConversationType(), chat.getLastMessageId());
        }
    }

    @Override
    public int getLayoutResId() {
        return com.belrebex.uban.R.layout.activity_messagebox;
    }


    @OnClick(com.belrebex.uban.R.id.back)
    void goBack(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Reports RESULT_OK every time, whether the user pressed system back or the back view.
        setResult(RESULT_OK);
        finish();
    }

    public static void start(Activity context, int requestCode) {
        Intent intent = new Intent(context, MessageBoxActivity.class);
        context.startActivityForResult(intent, requestCode);
    }


}
