/*
 * Shows a three-tab list of topic collections whose second and third tabs depend on whether the
 * current user may apply topics in the current organization. onCreate reads the extras written by
 * start or startWithType, sets the title for type 1 and the add button's visibility, then asks
 * MeetingTopicRepository once and builds the tabs and pager in setupTabs when the answer arrives.
 * The fragments list is filled there and reused by onActivityResult, which reloads every page
 * after IssueCollectAddActivity reports a save under request code 1001.
 */
package com.belrebex.qoffice.biz.issue.collect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.core.MvpPresenter;
import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.widget.TitleTopBar;
import com.belrebex.base.core.widget.designtablayout.TabLayout;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.qoffice.biz.issue.collect.fragment.CollectListFragment;
import com.belrebex.qoffice.biz.issue.topic.MeetingTopicRepository;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.widget.TabLayoutAdapter;
import com.belrebex.ysx.R;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class IssueCollectActivity extends AppBaseActivity<MvpPresenter> {
    @BindView(com.belrebex.uban.R.id.ttb_title)
    TitleTopBar ttbTitle;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(com.belrebex.uban.R.id.vp_container)
    ViewPager vpContainer;
    @BindView(com.belrebex.uban.R.id.tv_collect)
    TextView tvCollect;

    /**
     * Filled once by setupTabs and empty until the permission check succeeds, so a result arriving
     * before then reloads nothing.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Status handed to every page: 1 when the user may apply topics, 2 otherwise; setupTabs
     * overwrites this default.
     */
    private int collectStatus = 2;
    /**
     * Copied from the "type" extra in onCreate; only the value 1 changes the title.
     */
    private int type = 0;

    /**
     * Opens the list with type 0, which keeps the layout's own title.
     */
    public static void start(Context context, boolean canCollectIssue) {
        startWithType(context, canCollectIssue, 0);
    }

    /**
     * canCollectIssue travels as "isShowAdd" and decides whether the add button shows; these keys
     * must match the ones onCreate reads.
     */
    public static void startWithType(Context context, boolean canCollectIssue, int type) {
        Intent intent = new Intent(context, IssueCollectActivity.class);
        intent.putExtra("isShowAdd", canCollectIssue);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBackButton();
        // A missing extra falls back to 0, so the title is left as laid out.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            ttbTitle.setTitle("议题申报");
        }
        if (getIntent().getBooleanExtra("isShowAdd", false)) {
            tvCollect.setVisibility(View.VISIBLE);
        }
        // Only the first title is known here; setupTabs appends the other two once the check
        // answers.
        List<String> titles = new ArrayList<>();
        titles.add("全部");
        // With three pages, a limit of 3 keeps every page attached while swiping, so none is
        // rebuilt.
        vpContainer.setOffscreenPageLimit(3);
        // The loading indicator is hidden in setupTabs once the check returns.
        showLoading();
        long orgId = AccountManager.getInstance().getCurrentOrgId();
        // The check runs off the main thread and its result is delivered on the main thread;
        // adding it to disposables ties the subscription to this activity. On error the error
        // consumer is called instead and setupTabs does not run, so no tabs are built.
        disposables.add(MeetingTopicRepository.getInstance().checkTopicApplyUser(orgId, 11)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribe(new Consumer<Pair<BooleanHolder, StringHolder>>() {
                    @Override
                    public void accept(Pair<BooleanHolder, StringHolder> pair) throws Exception {
                        setupTabs(titles, pair);
                    }
                }, ErrorMessages.errorConsumer(IssueCollectActivity.this)));

    }

    /**
     * Only pair.first is read. Example: true gives tabs 全部/进行中/已完成 with page kinds 1, 2, 3 and
     * status 1; false gives 全部/已申报/未申报 with kinds 1, 4, 5 and status 2.
     */
    private void setupTabs(List<String> titles, Pair<BooleanHolder, StringHolder> pair) throws Exception {
        hideLoading();
        // The last two tabs depend on whether the current user may apply topics
        if (pair.first.getValue()) {
            collectStatus = 1;
            titles.add("进行中");
            titles.add("已完成");
        } else {
            collectStatus = 2;
            titles.add("已申报");
            titles.add("未申报");
        }

        // The first page is kind 1 in both cases; only pages two and three differ.
        CollectListFragment collectFragment = CollectListFragment.newInstance(1, collectStatus);
        CollectListFragment apply;
        CollectListFragment end;
        if (collectStatus == 1) {
            apply = CollectListFragment.newInstance(2, collectStatus);
            end = CollectListFragment.newInstance(3, collectStatus);
        } else {
            apply = CollectListFragment.newInstance(4, collectStatus);
            end = CollectListFragment.newInstance(5, collectStatus);
        }
        // Fragments must be added in the same order as the titles, since the adapter pairs them by
        // index.
        fragments.add(collectFragment);
        fragments.add(apply);
        fragments.add(end);
        tabLayout.setupWithViewPager(vpContainer);
        TabLayoutAdapter adapter = new TabLayoutAdapter(getSupportFragmentManager(), titles, fragments);
        vpContainer.setAdapter(adapter);
    }

    @Override
    public int getLayoutResId() {
        return com.belrebex.uban.R.layout.activity_issue_collect;
    }


    /**
     * Request code 1001 is the one onActivityResult checks to trigger a reload.
     */
    @OnClick(com.belrebex.uban.R.id.tv_collect)
    public void onViewClicked() {
        IssueCollectAddActivity.start(this, 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful save from the add form reloads the pages; the cast holds because
        // setupTabs adds only CollectListFragment instances.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            for (Fragment fragment : fragments) {
                CollectListFragment f = (CollectListFragment) fragment;
                f.reload();
            }
        }
    }

}
