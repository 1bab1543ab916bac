/*
 * The work tab shows the current organisation's name, the to-do and apply badge counts, and a
 * pull-to-refresh work list fed by WorkPresenter through the WorkView callbacks. The list is built
 * only once a user role is known, either from the stored "user_role" in onCreateView or from the
 * first role that UserRoleRepository returns; role 0 also shows the apply entry. The fragment is
 * registered with EventBus while its view exists, and it reacts to organisation, network,
 * conversation and work-update events. Activity results for request codes 1002 to 1005 reload
 * parts of the screen.
 */
package com.belrebex.qoffice.biz.work;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.flexbox.FlexboxLayout;
import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.BaseFragment;
import com.belrebex.base.core.MvpPresenter;
import com.belrebex.base.core.util.AppLogger;
import com.belrebex.base.core.util.NetworkUtil2;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.fonticon.FontIconTextView;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.widget.recyclerview.layoutmanager.SlowScrollLinearLayoutManager;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.eventbus.EventConversationChange;
import com.belrebex.core.eventbus.EventNetworkChanged;
import com.belrebex.core.eventbus.EventOrgLoaded;
import com.belrebex.core.eventbus.EventOrgUpdated;
import com.belrebex.core.eventbus.EventTrailRecord;
import com.belrebex.core.eventbus.EventUpdateTools;
import com.belrebex.core.eventbus.EventUpdateWork;
import com.belrebex.core.eventbus.EventWebLogin;
import com.belrebex.core.widget.pullrv.PullRecycleView;
import com.belrebex.core.widget.pullrv.PullRefreshListener;
import com.belrebex.protocol.userrole.UserRoleVo;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.backlog.BacklogListActivity;
import com.belrebex.qoffice.biz.contacts.search.SearchActivity;
import com.belrebex.qoffice.biz.im.ImCheckNetHelpActivity;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.main.SelectOrgActivity;
import com.belrebex.qoffice.biz.qrcode.QrcodeActivity;
import com.belrebex.qoffice.biz.work.adapter.WorkAdapter;
import com.belrebex.qoffice.biz.work.model.WorkListData;
import com.belrebex.qoffice.biz.work.model.WorkMapper;
import com.belrebex.qoffice.biz.work.presenter.WorkPresenter;
import com.belrebex.qoffice.biz.work.presenter.WorkView;
import com.belrebex.qoffice.biz.work.repository.UserRoleRepository;
import com.belrebex.qoffice.biz.work.widget.PullLoadingHeader;
import com.belrebex.uban.R;
import com.belrebex.uban.ServerUrls;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class WorkFragment extends BaseFragment implements AppBaseActivity.ActivityResultListener, PullRefreshListener,
        WorkView {

    private WorkAdapter workAdapter;
    /**
     * -1 means no role is known yet and the list has not been built. Otherwise it holds
     * UserRoleVo.getHome(), and 0 is the value that shows the apply entry.
     */
    private int userRole;
    private boolean statusViewBound = false;
    /**
     * A false value makes the next onResume skip reloading the counts and only set the flag. It is
     * false after view creation and is reset to false by the results for 1002, 1003 and 1004.
     */
    private boolean resumed = false;

    @BindView(R.id.tv_org_name)
    TextView mTvOrgName;
    @BindView(R.id.fi_scan)
    FontIconTextView mFiScan;
    @BindView(R.id.rl_notify)
    RelativeLayout mRlNotify;
    @BindView(R.id.iv_loading)
    ImageView mIvLoading;
    @BindView(R.id.rl_loading_container)
    RelativeLayout mRlContainer;
    @BindView(R.id.rl_apply)
    View mRlApply;
    @BindView(R.id.prv_work_list)
    PullRecycleView mRecycleView;
    @BindView(R.id.fi_arrow)
    FontIcon mFiArrow;
    @BindView(R.id.fl_title)
    FlexboxLayout mFlTitle;
    @BindView(R.id.fit_backlog)
    FontIconTextView mFitBacklog;
    @BindView(R.id.tv_backlog_count)
    TextView mTvBacklogCount;
    @BindView(R.id.fi_search)
    FontIconTextView mFiSearch;
    @BindView(com.belrebex.ysx.R.id.topBar)
    RelativeLayout mTopBar;
    @BindView(R.id.tv_apply_count)
    TextView mTvApplyCount;

    /**
     * Compared in onOrgChanged against AccountManager's current id to tell a real organisation
     * switch from a repeat event.
     */
    private long currentOrgId = 0;
    private String currentOrgName = "";
    private PullLoadingHeader loadingHeader;
    private View headerView;
    private View netChangeText;

    /**
     * Items last handed to workAdapter. refreshConversationItems and refreshFirstItem pass indexes
     * from this list to notifyItemChanged.
     */
    private List<WorkListData> workList = new ArrayList<>();
    /**
     * Last counts received from the presenter. reloadWorkList rebuilds the items with them, and an
     * organisation switch resets them to 0.
     */
    private int backlogCount = 0;
    private int applyCount = 0;

    @Override
    public MvpPresenter createPresenter() {
        return createWorkPresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_work;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registered again in onCreateView when the tab's view is made anew.
        EventBus.getDefault().unregister(this);
    }

    public WorkPresenter createWorkPresenter() {
        return new WorkPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Pairs with the unregister in onDestroyView, so each view lifetime registers exactly
        // once.
        EventBus.getDefault().register(this);
        this.currentOrgId = AccountManager.getInstance().getCurrentOrgId();
        this.currentOrgName = AccountManager.getInstance().getCurrentOrgName();

        // A role saved by an earlier session lets the list appear at once instead of waiting for
        // the role fetch.
        userRole = SharedPrefs.getInstance().getIntOrDefault("user_role", -1);
        if(userRole!=-1){
            initRecycleView();
            refreshWork();
        }

        ((WorkPresenter) getPresenter()).loadBanners(false);

        // The fetched role goes to handleUserRole. The subscription is kept in disposables
        // alongside the fragment's others.
        disposables.add(UserRoleRepository.getInstance().getUserRole()
                .compose(RxTransformers.ioToMainDelayErrorNoMap())
                .subscribe(this::handleUserRole));

        return view;
    }

    /**
     * Three cases apply. With no role yet, it stores the fetched role and builds the list. With a
     * different role, it stores it, restyles the adapter and toggles the apply entry, for example
     * stored 1 and fetched 0 makes rl_apply visible. With the same role, only the portal value is
     * written.
     */
    private void handleUserRole(UserRoleVo userRoleVo) throws Exception {
        int home = userRoleVo.getHome();
        if(userRole==-1){
            userRole = home;
            SharedPrefs.getInstance().putInt("user_role",userRole);
            initRecycleView();
            refreshWork();
        }else if(userRole!=home){
            userRole = home;
            SharedPrefs.getInstance().putInt("user_role",userRole);
            if(workAdapter!=null){
                workAdapter.setSceneStyle(userRole);
            }
            if(userRole == 0){
                mRlApply.setVisibility(View.VISIBLE);
            }else {
                mRlApply.setVisibility(View.GONE);
            }

        }
        // The portal role is stored on every call, whichever branch ran above.
        int portal = userRoleVo.getPortal();
        SharedPrefs.getInstance().putInt("portal_role",portal);
    }




    @Override
    public void onResume() {
        super.onResume();
        // After a skipped first resume, later resumes reload the to-do count, apply count and
        // signed documents each time the tab returns.
        if (resumed) {
            ((WorkPresenter) getPresenter()).loadTodoCount();
            ((WorkPresenter) getPresenter()).loadApplyCount();
            ((WorkPresenter) getPresenter()).loadSignedDocs();
        } else {
            resumed = true;
        }
    }

    /**
     * Runs at most once per view: onCreateView calls it only for a stored role, and handleUserRole
     * calls it only while the role is still -1. WorkAdapter receives userRole, so the role must be
     * set first.
     */
    private void initRecycleView() {
        loadingHeader = new PullLoadingHeader(getContext(), mIvLoading, mRlContainer);
        loadingHeader.setRefreshListener(this);

        // The header is inflated with no parent, handed to WorkAdapter, and its offline notice
        // opens the network help screen.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.tab_work_header, null, false);
        netChangeText = headerView.findViewById(R.id.net_change_text);
        netChangeText.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                ImCheckNetHelpActivity.start(getContext());
            }
        });
        // Runs after netChangeText is assigned, so the header shows the current offline state
        // before the adapter draws it.
        updateNetworkView();
        workAdapter = new WorkAdapter(getActivity(), new ArrayList<>(), headerView, userRole);

        SlowScrollLinearLayoutManager manager = new SlowScrollLinearLayoutManager(getContext());
        mRecycleView.setLayoutManager(manager);
        mRecycleView.disableItemAnimations();
        mRecycleView.setAdapter(workAdapter);
        mRecycleView.setPullListener(loadingHeader);

        if (mRecycleView.getItemAnimator() != null) {
            mRecycleView.getItemAnimator().setChangeDuration(0);
        }
        // The change duration is zeroed on the existing animator, and then the animator is
        // removed, so row updates are drawn without animation.
        mRecycleView.setItemAnimator(null);
        // Keeps up to 15 off-screen rows ready, so scrolling back to them does not rebind them.
        mRecycleView.setItemViewCacheSize(15);
        if(userRole == 0){
            mRlApply.setVisibility(View.VISIBLE);
        }else {
            mRlApply.setVisibility(View.GONE);
        }
    }

    private void refreshOrgName() {
        // An empty name leaves whatever text the title already shows.
        if (!TextUtils.isEmpty(currentOrgName)) {
            mTvOrgName.setText(currentOrgName);
        }
        updateChangeOrgVisibility();
    }

    private void updateChangeOrgVisibility() {
        // Returns early when the views are not bound, since this is also reached from EventBus
        // handlers.
        if (null == mFiArrow || null == mFlTitle) {
            return;
        }
        // The arrow shows and the title is tappable only when the account has more than one
        // organisation. With a single organisation, changeOrg cannot be triggered.
        if (AccountManager.getInstance().getOrgIds().size() > 1) {
            mFiArrow.setVisibility(View.VISIBLE);
            mFlTitle.setClickable(true);
        } else {
            mFiArrow.setVisibility(View.GONE);
            mFlTitle.setClickable(false);
        }

    }

    /**
     * The chain refreshWork → showWorkList → reloadData → requestData shows the list, updates the
     * title and ends in the presenter's stopRefresh.
     */
    private void refreshWork() {
        showWorkList();
    }

    private void showWorkList() {
        mRecycleView.setVisibility(View.VISIBLE);
        refreshOrgName();
        reloadData();
    }

    private void reloadData() {
        requestData();
    }

    private void requestData() {
        ((WorkPresenter) getPresenter()).stopRefresh();
    }



    //下拉刷新
    @Override
    public void onRefresh() {
        ((WorkPresenter) getPresenter()).startRefresh();
        // A pull starts the presenter's refresh and rechecks connectivity so the offline header
        // stays accurate.
        updateNetworkView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the screen as it is.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 1002) {
            resumed = false;
            ((WorkPresenter) getPresenter()).startRefresh();
        } else if (requestCode == 1003) {
            //切换公司
            resumed = false;
            // The counts are cleared so items rebuilt for the new organisation do not carry the
            // previous organisation's badges.
            backlogCount = 0;
            applyCount = 0;
            reloadOrg();
        } else if (requestCode == 1004) {
            resumed = false;
            reloadData();
        }else if(requestCode == 1005){
            if(workAdapter!=null){
                // A saved skin choice (from changeSkin) redraws only adapter position 2, the same
                // position that showBanners redraws.
                workAdapter.notifyItemChanged(2);
            }
        }
    }

    @OnClick(R.id.fi_search)
    void search() {
        SearchActivity.startAll(getContext());
    }

    @OnClick(R.id.fl_title)
    void changeOrg() {
        SelectOrgActivity.startForResult(getActivity(), 1003);
    }

    @OnClick(R.id.fi_scan)
    public void onItemClick(View view) {
        // Only fi_scan is bound to this handler, so the default branch does nothing.
        switch (view.getId()) {
            case R.id.fi_scan:
                QrcodeActivity.startScan(getActivity());
                OfficeEvents.onEvent(ClickEvents.worktabScancodeClick);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.rl_notify)
    void goNotify(){
        BacklogListActivity.start(getActivity(), 1001);
    }

    @OnClick(R.id.rl_apply)
    void goMyApply(){
        CommonWebViewActivity.start(getContext(), ServerUrls.approveListUrl);
    }

    @OnClick({R.id.fi_skin})
    void changeSkin(View view){
        SkinActivity.start(getActivity(),1005);
    }

    @Override
    public void shrinkLoadingIcon() {
        loadingHeader.shrinkIcon();
    }


    @Override
    public void reloadWorkList() {
        // Rebuilds the items with the current counts first, then asks the presenter for fresh
        // counts, signed documents and banners. Those arrive later through the show… callbacks
        // below.
        workList = WorkMapper.INSTANCE.generateWorkListData(getContext(),backlogCount,applyCount);
        workAdapter.setItems(workList);
        ((WorkPresenter)getPresenter()).loadTodoCount();
        ((WorkPresenter)getPresenter()).loadApplyCount();
        ((WorkPresenter)getPresenter()).loadSignedDocs();
        ((WorkPresenter)getPresenter()).loadBanners(true);
    }

    @Override
    public void showTodoCount(Integer count) {
        backlogCount = count;
        setCountText(backlogCount,mTvBacklogCount);
    }

    private void setCountText(int total,TextView textView){
        if(total>0){
            // Example: 150 shows "99+", 7 shows "7", and 0 or a negative value hides the badge.
            textView.setText(total>99?"99+":""+total);
            textView.setVisibility(View.VISIBLE);
        }else{
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showApplyCount(Integer count) {
        applyCount = count;
        setCountText(applyCount,mTvApplyCount);
    }

    @Override
    public void showSignedCount(Integer count) {
        // Guarded because the adapter exists only after initRecycleView, which waits for a known
        // role.
        if(workAdapter!=null){
            workAdapter.setUnApprovalCount(count);
        }
    }

    @Override
    public void showBanners() {
        if(workAdapter!=null){
            workAdapter.notifyItemChanged(2);
        }
    }

    private void reloadOrg() {
        // Stops any refresh in progress, then takes the new organisation from AccountManager and
        // updates the title and network header.
        if (getPresenter() != null) {
            ((WorkPresenter) getPresenter()).stopRefresh();
        }
        this.currentOrgId = AccountManager.getInstance().getCurrentOrgId();
        this.currentOrgName = AccountManager.getInstance().getCurrentOrgName();
        refreshOrgName();
        updateNetworkView();
    }

    private void updateNetworkView() {

        // Returns without an activity, because the connectivity check needs a context.
        if (getActivity() == null) {
            return;
        }
        boolean available = NetworkUtil2.isNetworkAvailable(getContext());
        DataManagerHub.getInstance().getLoginData().isWebLoggedIn();
        // the header views exist only once the list has been set up
        if (netChangeText == null || headerView == null) {
            return;
        }
        // Offline makes the notice and the whole header visible; online hides both. For example,
        // losing the network followed by EventNetworkChanged shows the header again.
        netChangeText.setVisibility(available ? View.GONE : View.VISIBLE);
        if (!available) {
            headerView.setVisibility(View.VISIBLE);
        } else {
            headerView.setVisibility(View.GONE);

        }
    }

    /**
     * Both the loaded and the updated organisation events go through onOrgChanged.
     */
    public void onEventMainThread(EventOrgLoaded eventOrgLoaded) {
        AppLogger.logVerbose("tag", "EventOrgLoaded");
        onOrgChanged();
    }

    public void onEventMainThread(EventOrgUpdated eventOrgLoaded) {
        AppLogger.logVerbose("tag", "EventOrgUpdated");
        onOrgChanged();
    }

    public void onEventMainThread(EventNetworkChanged event) {
        updateNetworkView();
    }

    public void onEventMainThread(EventWebLogin event) {
        updateNetworkView();
    }

    public void onEventMainThread(EventTrailRecord event) {
        updateNetworkView();
    }

    /**
     * Work and tool updates both end in the presenter's stopRefresh, through reloadData.
     */
    public void onEventMainThread(EventUpdateWork event) {
        reloadData();
    }

    public void onEventMainThread(EventUpdateTools event) {
        reloadData();
    }

    private void onOrgChanged() {
        long orgId = AccountManager.getInstance().getCurrentOrgId();
        AppLogger.logVerbose("tag", "EventOrgLoaded  currentOrgName : " + AccountManager.getInstance().getCurrentOrgName() + "  orgId : " + orgId + "  mCurrentOrgId : " + currentOrgId);

        // A new organisation id triggers a full refresh. The same id with an empty stored name
        // updates only the title. The change-organisation arrow is re-evaluated in every case.
        if (orgId != currentOrgId) {
            //如果公司变化，更新ID，重新加载组织对应的界面
            currentOrgId = orgId;
            currentOrgName = AccountManager.getInstance().getCurrentOrgName();
            AppLogger.logVerbose("tag", "EventOrgLoaded orgId:" + orgId + " mCurrentOrgId : " + currentOrgId);
            refreshWork();
            updateNetworkView();
        } else if (TextUtils.isEmpty(currentOrgName)) {
            AppLogger.logVerbose("tag", "EventOrgLoaded mCurrentOrgName isEmpty");
            currentOrgName = AccountManager.getInstance().getCurrentOrgName();
            refreshOrgName();
        }
        // statusViewBound is only read here, so while it stays false every organisation event also
        // rechecks the network header.
        if (!statusViewBound) {
            AppLogger.logVerbose("tag", "EventOrgLoaded bindStatusView");
            updateNetworkView();
        }

        updateChangeOrgVisibility();
    }

    public void refreshFirstItem() {
        // Returns with nothing to redraw when the list is null or empty.
        if (workList == null || workList.size() < 1) {
            return;
        }
        // type 2: work header item
        if (workList.get(0).getType() == 2) {
            workAdapter.notifyItemChanged(0);
        }
    }

    public void onEventMainThread(EventConversationChange event) {
        refreshConversationItems();
    }

    /**
     * Walks every item. Message-box rows receive fresh data from WorkMapper before being redrawn,
     * last-speaker rows are only redrawn, and all other rows are left alone.
     */
    private void refreshConversationItems () {
        if (!CollectionUtils.isEmpty(workList)) {
            for (int i=0;i < workList.size(); i++) {
                WorkListData data = workList.get(i);
                // type 17: message box, type 18: last speaker
                if (data.getType() == 17) {
                    data.setData(WorkMapper.INSTANCE.getMessageBox());
                    workAdapter.notifyItemChanged(i);
                } else if (data.getType() == 18) {
                    workAdapter.notifyItemChanged(i);
                }
            }
        }
    }


}
