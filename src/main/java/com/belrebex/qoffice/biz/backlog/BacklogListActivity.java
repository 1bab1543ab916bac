/*
 * Shows pending backlog items for the selected organization, with per-organization counts in the
 * title. When flagged, onResume asks BacklogPresenter for the counts and for the list of
 * selectedOrgId, and the presenter answers through showCounts and showBacklogs. Request 1001
 * returns from SwitchOrgActivity with an org id and flags a reload. Request 1002 returns from
 * AutographActivity with a sign url, which is written into the saved ButtonBusiness before the
 * approval is submitted; onSubmitted then reloads.
 */
package com.belrebex.qoffice.biz.backlog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.MvpPresenter;
import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.GsonUtils2;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.protocol.worknum.BacklogInfo;
import com.belrebex.qoffice.biz.autograph.AutographActivity;
import com.belrebex.qoffice.biz.backlog.adapter.BacklogListAdapter;
import com.belrebex.qoffice.biz.backlog.badge.BadgeFormatter;
import com.belrebex.qoffice.biz.backlog.model.ButtonBusiness;
import com.belrebex.qoffice.biz.backlog.presenter.BacklogPresenter;
import com.belrebex.qoffice.biz.backlog.presenter.BacklogView;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.R;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class BacklogListActivity extends SwipeBackActivity implements BacklogListAdapter.ButtonActionListener,BacklogView {
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, BacklogListActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.fi_arrow)
    FontIcon mFiSwitch;
    @BindView(R.id.ll_switch)
    LinearLayout mLlSwitch;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.sev_empty)
    StandardEmptyView mEmptyView;

    /**
     * Maps org id to pending count; showCounts replaces it as a whole, and it is handed to
     * SwitchOrgActivity.
     */
    private TreeMap<Long, Integer> orgCounts = new TreeMap<>();
    /**
     * Defaults to 0 before any switch; refreshOrgTitle treats any id without a matching
     * organization as the all-organizations view.
     */
    private long selectedOrgId = 0;
    private BacklogListAdapter adapter;
    /**
     * Starts true so the first onResume loads; an org change and openUrl set it again so the next
     * resume reloads once.
     */
    private boolean needsRefresh = true;

    /**
     * backlogInfo, sourceName and buttonBusiness are saved by approveWithBusiness and must be set
     * before the request 1002 result is handled.
     */
    private BacklogInfo backlogInfo;
    private String sourceName;
    private ButtonBusiness buttonBusiness;

    public BacklogPresenter newPresenter() {
        return new BacklogPresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_backlog_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs mFiSwitch and mLlSwitch to be bound by this point, so it runs after
        // super.onCreate.
        setupOrgSwitch();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Makes two separate presenter calls: counts reach the title through showCounts, and items
     * reach the list through showBacklogs.
     */
    private void refreshList() {
        ((BacklogPresenter) getPresenter()).loadCounts();
        ((BacklogPresenter) getPresenter()).loadBacklogs(selectedOrgId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared after loading so later resumes skip the fetch until something sets
        // it again.
        if (needsRefresh) {
            refreshList();
            needsRefresh = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are dropped before data is read.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == 1001) {
            // An unchanged id does nothing; a new one updates the title now, and the list reloads
            // in onResume, which follows this callback.
            long newSelectOrgId = data.getLongExtra("selectedOrgId", 0);
            if (selectedOrgId != newSelectOrgId) {
                needsRefresh = true;
                selectedOrgId = newSelectOrgId;
                refreshOrgTitle();
            }
        } else if (requestCode == 1002) {
            // Expects a map with key "url"; the url goes onto the saved ButtonBusiness, which is
            // serialized back to JSON as the backlog's businessStr before submitting.
            Map result = (Map<String, String>) data.getSerializableExtra("autographResult");
            buttonBusiness.setApprove_sign_url((String)result.get("url"));
            backlogInfo.setBusinessStr(GsonUtils2.toJson(buttonBusiness));
            ((BacklogPresenter) getPresenter()).submitApproval(backlogInfo.getType(), backlogInfo.getBusinessId(), backlogInfo.getBusinessStr(), sourceName);
        }
    }

    /**
     * The arrow and click handler are set only when the account has more than one organization;
     * with one, no handler is attached here.
     */
    private void setupOrgSwitch() {
        List<OrganizationVo> orgs = AccountManager.getInstance().getOrganizations();
        if (orgs.size() > 1) {
            mFiSwitch.setVisibility(View.VISIBLE);
            mLlSwitch.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // The debounced listener keeps rapid taps from opening the picker twice.
                    SwitchOrgActivity.start(BacklogListActivity.this, orgCounts, selectedOrgId, 1001);
                }
            });
        }
    }

    @OnClick(R.id.back)
    void back() {
        // Always reports RESULT_OK to the caller, including for the system back key through
        // onBackPressed.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    public void showCounts(TreeMap<Long, Integer> orgCounts) {
        this.orgCounts = orgCounts;

        refreshOrgTitle();
    }

    /**
     * For a known org, the title shows its name and the count shows its entry; if counts for it
     * have not arrived yet, the count text stays as it was. For an unknown id such as 0, the title
     * falls back to the generic string and the count is the sum over all orgs, so {1:3, 2:4} shows
     * 7.
     */
    private void refreshOrgTitle() {
        OrganizationVo org = AccountManager.getInstance().getOrganization(selectedOrgId);
        if (org != null) {
            mTitle.setText(org.name);
            mTvCount.setVisibility(View.VISIBLE);
            Integer count = orgCounts.get(selectedOrgId);

            if (count == null) {
                return;
            }
            mTvCount.setText(getString(R.string.org_number, BadgeFormatter.formatCount(count)));
        } else {
            mTitle.setText(getString(R.string.backlog_desc));
            Integer count = 0;
            for (Map.Entry<Long, Integer> en : orgCounts.entrySet()) {
                count += en.getValue();
            }
            mTvCount.setText(getString(R.string.org_number, BadgeFormatter.formatCount(count)));
        }
    }

    @Override
    public void showBacklogs(List<BacklogInfo> list) {
        // An empty or missing list swaps the RecyclerView for the empty view; the adapter keeps
        // its old items.
        if (CollectionUtils.isEmpty((Collection<?>) list)) {
            mRvList.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mRvList.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);

            // The adapter and layout manager are created once; later results only replace the
            // items.
            if (adapter == null) {
                adapter = new BacklogListAdapter(list, this, this);
                mRvList.setLayoutManager(new LinearLayoutManager(this));
                mRvList.setAdapter(adapter);
            } else {
                adapter.setItems(list);
            }
        }
    }

    @Override
    public void showLoading() {
        showCancelableLoading(false);
    }

    @Override
    public void onSubmitted() {
        // Reloads counts and list right away after a submission, without waiting for onResume.
        refreshList();
    }

    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void processBacklog(int type, String backlogId, String sourceId, String action) {
        ((BacklogPresenter) getPresenter()).submitApproval(type, backlogId, sourceId, action);
    }

    @Override
    public void openUrl(String url) {
        // Flags a reload for the next onResume, after the web page is closed.
        needsRefresh = true;
        CommonWebViewActivity.start(this, url);
    }

    @Override
    public void approveWithBusiness(BacklogInfo backlogInfo, String sourceName, ButtonBusiness buttonBusiness) {
        // These values are read back when request 1002 returns; a second call before then
        // overwrites them.
        this.backlogInfo = backlogInfo;
        this.sourceName = sourceName;
        this.buttonBusiness = buttonBusiness;

        AutographActivity.start(this, 1002);
    }
}
