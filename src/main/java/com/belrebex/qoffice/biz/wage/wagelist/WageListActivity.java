/*
 * Shows the current organisation's salary records in a RecyclerView and puts opening a record
 * behind a wage password. onResume reloads the list through WageListPresenter, which calls back
 * into the View2 methods here, and checks again whether a password has been set yet.
 * firstUsePassword is shared by the click handlers and updatePswStatus, and decides whether taps
 * go to password entry or to a dialog that leads to ForgetPasswordActivity. Results from that flow
 * come back through onActivityResult keyed by request code, and the tapped record is held in
 * salaryListCo until then.
 */
package com.belrebex.qoffice.biz.wage.wagelist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.widget.recyclerview.RecycleViewDivider;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.error.DialogHelper;
import com.belrebex.core.error.OnceActionRunner;
import com.belrebex.protocol.salarynote.SalaryListCo;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.manager.ApplyAdminActivity;
import com.belrebex.qoffice.biz.contacts.manager.ContactAdminActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.im.ChatDetailActivity;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.wage.util.LineBackgroundHelper;
import com.belrebex.qoffice.biz.wage.passward.ForgetPasswordActivity;
import com.belrebex.qoffice.biz.wage.passward.InputPasswardActivity;
import com.belrebex.qoffice.biz.wage.passward.SettingActivity;
import com.belrebex.qoffice.biz.wage.wagedetail.WageDetailActivity;
import com.belrebex.qoffice.biz.wage.wagelist.adapter.WageListAdapter;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class WageListActivity extends SwipeBackActivity implements WageListContract.View2, WageListAdapter.Listener {
    @BindView(R.id.wage_list)
    RecyclerView wageRecyclerList;
    @BindView(R.id.back)
    FontIcon back;
    @BindView(R.id.setting)
    View setting;
    @BindView(R.id.psw_status)
    View pswStatus;
    @BindView(R.id.contact_admin)
    View contactAdmin;
    @BindView(R.id.customer_service)
    View customerService;
    @BindView(R.id.tip_tv1)
    TextView tipTv1;
    @BindView(R.id.tip_tv2)
    TextView tipTv2;
    @BindView(R.id.tip_tv3)
    TextView tipTv3;
    @BindView(R.id.dash_line1)
    View dashLine1;
    @BindView(R.id.dash_line2)
    View dashLine2;
    /**
     * Unlike the other bindings, this id comes from a different R class; the view is handed to the
     * adapter in initViews.
     */
    @BindView(com.belrebex.ysx.R.id.emptyview)
    View emptyView;

    private WageListAdapter adapter;
    private WageListPresenter presenter;
    /**
     * Record tapped while no password existed, kept across the ForgetPasswordActivity round trip
     * so that result 1001 can open its detail, then cleared.
     */
    private SalaryListCo salaryListCo;

    /**
     * True until a password is known to exist; each onResume resets it from the stored
     * "wage_pwd_is_first" flag, and checkPasswordState overwrites it with the server answer.
     */
    private boolean firstUsePassword = true;

    public static void start(Context context) {
        Intent intent = new Intent(context, WageListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wage_list);
        // Binding must come before initViews, which uses emptyView, the dash lines and the
        // RecyclerView.
        ButterKnife.bind(this);

        // The presenter is created here but first used in onResume, which the lifecycle runs after
        // onCreate.
        presenter = new WageListPresenter(this);
        initViews();
    }

    @Override
    protected int getTitleBarColor() {
        return getResources().getColor(R.color.c_dark);
    }

    private void initViews() {
        new OnceActionRunner(this).runOnce("firstusewage", new OnceActionRunner.OnceCallback() {
            @Override
            public void onOnce() {
                DialogHelper.showFuncIntroDialog(WageListActivity.this, R.drawable.intro_wage, R.string.wage_intro_title, getResources().getStringArray(R.array.wage_intro));
            }
        });

        // The adapter starts with a null list and gets emptyView plus this activity as its
        // listener; records arrive later through showWageList.
        adapter = new WageListAdapter(this, null, emptyView, this);
        wageRecyclerList.setLayoutManager(new LinearLayoutManager(this));
        // Separates records with 10dp vertical gaps drawn in c_gray2.
        wageRecyclerList.addItemDecoration(new RecycleViewDivider(this, DividerItemDecoration.VERTICAL, AppUtils.dpToPx((Context) this, 10.0F), getResources().getColor(com.belrebex.ysx.R.color.c_gray2)));
        wageRecyclerList.setAdapter(adapter);

        LineBackgroundHelper.applyTiledBackground(dashLine1, this);
        LineBackgroundHelper.applyTiledBackground(dashLine2, this);
    }

    @Override
    protected void onResume() {
        // Rebinds the existing rows on every return, for example from detail or settings, before
        // the fresh list arrives.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // The stored flag is read first so the screen can update at once; only while it still says
        // first use is the server asked, and its asynchronous answer updates the flag again.
        firstUsePassword = SharedPrefs.getInstance().getBooleanOrDefault("wage_pwd_is_first", true);
        if (firstUsePassword) {
            checkPasswordState();
        }

        // Runs with the stored flag; the checkPasswordState callback calls it again once the
        // server answers.
        updatePswStatus();
        // Reloads on every resume, so the list is refreshed after returning from any screen
        // launched here.
        presenter.loadWageList();
        super.onResume();
    }

    @OnClick({R.id.back, R.id.setting, com.belrebex.ysx.R.id.help_iv, R.id.contact_admin, R.id.customer_service})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.contact_admin:
                presenter.loadContacts(AccountManager.getInstance().getCurrentOrgId());
                break;
            case R.id.setting:
                // With no password yet, the button opens the dialog under request 1111; a
                // successful ForgetPasswordActivity result then opens SettingActivity in
                // onActivityResult.
                if (firstUsePassword) {
                    showPasswordDialog(this, 1111);
                } else {
                    SettingActivity.launch(WageListActivity.this);
                    OfficeEvents.onEvent(ClickEvents.salarySetSecrectClick);
                }
                break;
            case com.belrebex.ysx.R.id.help_iv:
                CommonWebViewActivity.startWithTitle(this, "https://statics.company.example/FAQ/app/salary.html", getString(R.string.title_wage));
                break;
            default:
                break;
        }
    }

    /**
     * Asks the wage data source whether the password is still unset; the answer, delivered on the
     * main thread, replaces firstUsePassword and refreshes the status view.
     */
    private void checkPasswordState() {
        DataManagerHub.getInstance().getWageData().isFirstLogin()
                .compose(RxTransformers.ioToMainDelayError())
                .subscribe(firstUse -> {
                    firstUsePassword = firstUse;
                    updatePswStatus();
                });
    }

    @Override
    public void showWageList(ArrayList<SalaryListCo> list) {
        adapter.setItems(list);
        // A null or empty list leaves the per-organisation flag alone; for orgId 42 the key is
        // "firstgetwagelist_42", and it is set to false on the first non-empty load.
        if (list != null && list.size() > 0) {
            long orgId = AccountManager.getInstance().getCurrentOrgId();
            if (SharedPrefs.getInstance()
                    .getBooleanOrDefault("firstgetwagelist_" + orgId, true)) {
                SharedPrefs.getInstance().putBoolean("firstgetwagelist_" + orgId, false);
            }
        }
        // Runs after setItems so that the item count it checks reflects the new list.
        updatePswStatus();
    }

    @Override
    public void showContactAdmin(long orgId, List<UserVo> admins) {
        ContactAdminActivity.startWithAdmins(this, orgId, admins);
    }

    @Override
    public void showApplyAdmin(long orgId) {
        ApplyAdminActivity.startWithOrg(this, orgId);
    }

    /**
     * Hides the status view while no password exists; otherwise shows it only when the adapter has
     * rows, and leaves its visibility unchanged when there are none.
     */
    private void updatePswStatus() {
        if (firstUsePassword) {
            pswStatus.setVisibility(View.GONE);
        } else {
            if (adapter != null && adapter.getItemCount() > 0) {
                pswStatus.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so salaryListCo stays set until the next tap
        // replaces it.
        if (resultCode == Activity.RESULT_OK) {
            UserVo userVo = null;
            switch (requestCode) {
                // Comes back from the password flow started in onItemClick; opens the held
                // record's detail, titled with its formatted start time, then drops the reference
                // so a later result cannot reopen it.
                case 1001:
                    if (salaryListCo != null) {
                        WageDetailActivity.start(this, AccountManager.getInstance().getCurrentOrgId(), salaryListCo.getId(), getString(R.string.wage_detail_title, DateTimeUtils.formatDate(salaryListCo.getStartMs())));
                        salaryListCo = null;
                    }
                    break;
                case 999:
                    // Only the first user in the "userList" extra is used, and a missing or empty
                    // list does nothing; the uid is turned into a String by concatenation.
                    List<UserVo> uids = (List<UserVo>) IntentWrapper.getExtra(data, "userList");
                    userVo = uids != null && uids.size() > 0 ? uids.get(0) : null;
                    if (userVo != null) {
                        ChatDetailActivity.start(this, userVo.uid + "", userVo.name, 1);
                    }
                    break;
                case 1000:
                    break;
                case 1111:
                    SettingActivity.launch(WageListActivity.this);
                    OfficeEvents.onEvent(ClickEvents.salarySetSecrectClick);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the pending request and detaches this view so that late callbacks are dropped.
        presenter.release();
    }

    @Override
    public void showLoading() {
        showDefaultLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void onMessage(String message) {
        showShortToast(message);
    }

    @Override
    public void onItemClick(SalaryListCo item) {
        OfficeEvents.onEvent(ClickEvents.salaryItemClick);
        salaryListCo = item;
        // With a password set, the tap goes straight to InputPasswardActivity for that record;
        // otherwise it takes the dialog route with request 1001 and the record waits in
        // salaryListCo.
        if (firstUsePassword) {
            showPasswordDialog(this, 1001);
        } else {
            InputPasswardActivity.launchForDetail(this, AccountManager.getInstance().getCurrentOrgId(), item.getId());
        }
    }

    @Override
    public void onEmpty() {
        TextView[] tips = new TextView[]{tipTv1, tipTv2, tipTv3};
        for (TextView tipTv : tips) {
            // highlight the first five characters of each tip
            SpannableString string = new SpannableString(tipTv.getText());
            int colorVip = ContextCompat.getColor(this, com.belrebex.ysx.R.color.c_vip);
            // Each tip text must have at least five characters or setSpan throws
            // IndexOutOfBoundsException; INCLUSIVE_EXCLUSIVE extends the color to text inserted at
            // the start but not at the end.
            string.setSpan(new ForegroundColorSpan(colorVip), 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tipTv.setText(string);
        }
    }

    /**
     * The dialog title says the password is too old, and its callback starts
     * ForgetPasswordActivity under the caller's request code, so onActivityResult can tell
     * settings (1111) from a record (1001).
     */
    private void showPasswordDialog(Activity context, final int requestCode) {
        CommonDialog dialog = new CommonDialog(context, () -> forgetPassword(requestCode));
        dialog.setDialogTitle(context.getString(R.string.wage_pwd_too_old));
        dialog.setConfirmText(context.getString(com.belrebex.ysx.R.string.confirm));
        dialog.setCancelText(context.getString(com.belrebex.ysx.R.string.cancel));
        dialog.show();
    }

    private void forgetPassword(int requestCode) {
        ForgetPasswordActivity.launchForResult(this, requestCode);
    }
}
