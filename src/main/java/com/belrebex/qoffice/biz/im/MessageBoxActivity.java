/*
 * Shows a tabbed box of work-app messages. onCreate scans the IM group list for conversations
 * whose ids are valid work app ids, hides each one from the group list and remembers it. It then
 * builds eight tabs: an all tab over every collected id, six tabs with fixed app ids, and an other
 * tab over the collected ids that are not legacy app codes. onDestroy marks each remembered
 * conversation read.
 */
package com.belrebex.qoffice.biz.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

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

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    MessageBoxAdapter adapter;
    /**
     * Tab conversations handed to the adapter; they are filled after the adapter is created and
     * before it is attached to the pager.
     */
    private List<ChatConversation> tabs = new ArrayList<>();
    /**
     * Conversations hidden in onCreate, which onDestroy marks read.
     */
    private List<ChatConversation> subscribedTabs = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return com.belrebex.uban.R.layout.activity_messagebox;
    }

    public static final void start(Context context) {
        // Launches the MessageBoxActivity class of the work package, not this class.
        context.startActivity(new Intent(context, com.belrebex.qoffice.biz.work.MessageBoxActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBack();
        // mViewPager is used right after super.onCreate, so the bound views must be in place by
        // then. The limit keeps up to four pages on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(4);
        mTabLayout.setupWithViewPager(mViewPager);

        adapter = new MessageBoxAdapter(getSupportFragmentManager(), tabs);

        List<ChatConversation> groupList = DataManagerHub.getInstance().getImData().getGroupList();
        String notApps = "";
        String titleNotApps = "";
        if (groupList.size() > 0) {
            // Collect work app conversations for the tabs
            for (ChatConversation group : groupList) {
                String namespace = group.getConversationId();
                if (WorkAppRegistry.isValidAppId(namespace)) {
                    DataManagerHub.getInstance().getImData().hideGroup(group.getConversationId());
                    subscribedTabs.add(group);
                    // Ids are joined with a trailing comma that is cut below: for ids a and b,
                    // notApps becomes "a,b," and then "a,b". With no match, both strings stay
                    // empty.
                    notApps = notApps + namespace + ",";
                    if (!WorkAppRegistry.isLegacyAppCode(namespace))
                        titleNotApps = titleNotApps + group.getConversationId() + ",";
                }
            }
        }
        if (notApps.length() > 0)
            notApps = notApps.substring(0, notApps.length() - 1);
        if (titleNotApps.length() > 0)
            titleNotApps = titleNotApps.substring(0, titleNotApps.length() - 1);
        tabs.add(new ChatConversation(notApps, getString(R.string.all)));
        tabs.add(new ChatConversation("10102", "审批"));
        tabs.add(new ChatConversation("10100", "签到"));
        tabs.add(new ChatConversation("10109", "报销"));
        tabs.add(new ChatConversation("10107", "日程"));
        tabs.add(new ChatConversation("10115", "工作报告"));
        tabs.add(new ChatConversation("10103", "活动"));
        tabs.add(new ChatConversation(titleNotApps, "其他"));
        // The adapter is attached only after all eight tabs exist.
        mViewPager.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // On exit, each collected conversation's type and last message id are stored as its
        // version.
        for (ChatConversation tab : subscribedTabs) {
            DataManagerHub.getInstance().getImData().markConversationRead(tab.getConversationId(),
                    tab.getConversationType(), tab.getLastMessageId());
        }
    }

}
