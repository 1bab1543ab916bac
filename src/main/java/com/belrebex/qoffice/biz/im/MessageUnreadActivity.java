/*
 * Shows, in two tabs, who has and has not read one group message. onCreate takes the group id and
 * message id from the "cid" and "mid" extras and finishes if either is 0 or the group is not
 * cached. initPager then sets up two member fragments with placeholder titles, and
 * loadUnreadMembers asks the IM data source for the read state. The reply is split by each
 * member's isRead flag into an unread tab and a read tab, whose titles then carry the counts.
 */
package com.belrebex.qoffice.biz.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.widget.designtablayout.TabLayout;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.widget.adapter.MyViewPagerAdapter;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.im.fragment.UnreadMemberFragment;
import com.belrebex.qoffice.biz.im.mention.MemberGroup;
import com.belrebex.qoffice.biz.im.model.GroupMemberVo;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class MessageUnreadActivity extends SwipeBackActivity {

    @BindView(com.belrebex.ysx.R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * All members from the last reply, the unread ones first and then the read ones.
     */
    private List<GroupMemberVo> members = new ArrayList<>();
    private MyViewPagerAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>(2);
    private List<String> titles = new ArrayList<>();
    private long groupId;
    private long messageId;
    private GroupVo group;

    public static void start(Context context, long groupId, long messageId) {
        Intent intent = new Intent(context, MessageUnreadActivity.class);
        intent.putExtra("cid", groupId);
        intent.putExtra("mid", messageId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupId = getIntent().getLongExtra("cid", 0l);
        messageId = getIntent().getLongExtra("mid", 0l);
        group = DataManagerHub.getInstance().getContactsCache().getGroup(groupId);
        if (groupId == 0 || group == null || messageId == 0) {
            finish();
            return;
        }
        initBack();
        // Two empty titles hold the slots that updateCounts overwrites with counts; initPager
        // needs them before the adapter is built.
        titles.add("");
        titles.add("");
        initPager();
        loadUnreadMembers();
    }

    private void initPager() {
        UnreadMemberFragment firstFragment = UnreadMemberFragment.newInstance(group.isSecurit(), groupId, group.name);

        fragments.add(firstFragment);
        UnreadMemberFragment second = UnreadMemberFragment.newInstance(group.isSecurit(), groupId, group.name);
        fragments.add(second);
        pagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(mViewPager);
        mViewPager.setOffscreenPageLimit(1);

    }

    private void loadUnreadMembers() {
        showProgressDialog();
        DataManagerHub.getInstance().getImData().loadMessageReadState(String.valueOf(groupId), messageId,
                new DataCallback2<MemberGroup>(this) {
                    @Override
                    public void onDataSuccess(MemberGroup result) {
                        // A null reply, a null list or an empty list leaves the titles empty and
                        // the fragments untouched; the progress dialog is hidden either way.
                        if (result != null) {
                            if (result.members != null) {
                                if (result.members.size() > 0) {
                                    updateCounts(result.members, result.admin);
                                }
                            }
                        }
                        hideProgressDialog();
                    }

                    @Override
                    public void onException(int errorCode, String msg) {
                        super.onException(errorCode, msg);
                        hideProgressDialog();
                    }
                });
    }

    /**
     * Example: with A read and B and C unread, tab 0 gets an unread count of 2 and tab 1 a read
     * count of 1, and the lists [B, C] and [A] go to the two fragments.
     */
    private void updateCounts(List<GroupMemberVo> groupMembers, boolean security) {
        if (groupMembers != null && groupMembers.size() != 0) {
            List<GroupMemberVo> readMembers = new ArrayList<>();
            List<GroupMemberVo> unReadMembers = new ArrayList<>();
            for (GroupMemberVo member : groupMembers) {
                if (member.isRead) {
                    readMembers.add(member);
                } else {
                    unReadMembers.add(member);
                }
            }
            titles.set(0, getString(com.belrebex.ysx.R.string.unread_count_2, String.valueOf(unReadMembers.size())));
            titles.set(1, getString(com.belrebex.ysx.R.string.read_member_count, String.valueOf(readMembers.size())));

            dispatchMembers(unReadMembers, readMembers, security);
        }
    }

    /**
     * Only the unread fragment gets the security flag from the reply; the read fragment always
     * receives false. The tab layout is linked to the pager again after the titles change.
     */
    private void dispatchMembers(List<GroupMemberVo> members, List<GroupMemberVo> members2, boolean security) {
        this.members.clear();
        if (members != null) {
            this.members.addAll(members);
        }
        if (members2 != null) {
            this.members.addAll(members2);
        }

        UnreadMemberFragment first = (UnreadMemberFragment) fragments.get(0);
        first.updateMembers(members, security);
        UnreadMemberFragment second = (UnreadMemberFragment) fragments.get(1);
        second.updateMembers(members2, false);
        tabLayout.setupWithViewPager(mViewPager);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activtiy_unread_message;
    }
}
