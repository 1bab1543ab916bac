/*
 * Hosts five task list pages in a ViewPager under one tab row, plus a second tab row that picks
 * the status all pages show. The selected status lives in taskStatus. A status change goes at once
 * to every page that has a view. A page whose view is created later reads taskStatus through the
 * fragment lifecycle callback, so every page ends up showing the same status.
 */
package com.belrebex.qoffice.biz.task.tasklist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.widget.designtablayout.TabLayout;
import com.belrebex.qoffice.biz.task.model.TaskVO;
import com.belrebex.qoffice.biz.task.tasklist.fragment.TaskListFragment;
import com.belrebex.qoffice.widget.TabLayoutAdapter;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Entry of the tasks ("活动"): one task list page per relation (in charge, created, member,
 * notified, starred), opened at the page the "tab" extra gives (the work tab opens 3 and 4), and
 * a row choosing the status the pages show.
 */
public class TaskListActivity extends AppBaseActivity {

    /**
     * What a task list page offers its host: the status shown (0 unfinished, 1 finished,
     * 2 closed), the sort order, and reloading.
     */
    public interface TaskListFragmentCallback {
        /**
         * The status is passed as an index 0 to 2, the same value as the status tab's position.
         */
        void setTaskStatus(int taskType);

        void setSortOrder(int order);

        void reloadTasks(int sortType, int type, boolean isLoadMore);

        void refreshTabList(int taskType, int sortType, boolean isLoadMore);
    }

    /** The status the pages show: 0 unfinished, 1 finished, 2 closed. */
    private int taskStatus;

    public static Intent newIntent(Context context) {
        return new Intent(context, TaskListActivity.class);
    }

    /**
     * Any value may be passed as tab, because the pager clamps it to its page range.
     */
    public static void start(Context context, int tab) {
        Intent intent = newIntent(context);
        intent.putExtra("tab", tab);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_task_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBackButton();
        // A page loads its list once its view exists, and again when the pager makes it anew.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                if (f instanceof TaskListFragmentCallback) {
                    ((TaskListFragmentCallback) f).refreshTabList(taskStatus, 0, false);
                }
            }
        }, false);
        // The titles and the fragments are paired by index in the adapter, so both lists must keep
        // the same order.
        List<String> titles = Arrays.asList("我负责的", "我创建的", "我参与的", "知会我的", "星标活动");
        List<Fragment> fragments = new ArrayList<>();
        // Each page is built with one filter value, which the page keeps for its own loads.
        for (int filter : new int[]{TaskVO.FILTER_CHARGE, TaskVO.FILTER_DEPUTE, TaskVO.STATUS_ATTEND, TaskVO.FILTER_NOTIFY, TaskVO.LEVEL_STAR}) {
            fragments.add(TaskListFragment.newInstance(filter));
        }
        TabLayout statusLayout = findViewById(R.id.task_status);
        // The tabs are added in the order 未完成, 已完成, 已关闭, so positions 0, 1 and 2 match the status
        // codes.
        for (String status : new String[]{"未完成", "已完成", "已关闭"}) {
            statusLayout.addTab(statusLayout.newTab().setText(status));
        }
        statusLayout.setOnTabChangeListener(new TabLayout.OnTabChangeListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                taskStatus = tab.getPosition();
                // Pages without a view are skipped. When their view is created, they get
                // taskStatus from the lifecycle callback above.
                for (Fragment page : getSupportFragmentManager().getFragments()) {
                    if (page instanceof TaskListFragmentCallback && page.getView() != null) {
                        ((TaskListFragmentCallback) page).setTaskStatus(taskStatus);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        ViewPager vpContainer = findViewById(R.id.vp_container);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(vpContainer);
        vpContainer.setAdapter(new TabLayoutAdapter(getSupportFragmentManager(), titles, fragments));
        // With no "tab" extra the first page, 我负责的, is shown.
        vpContainer.setCurrentItem(getIntent().getIntExtra("tab", 0));
    }
}
