/*
 * Shows one payslip's details. It reads the organization and payslip ids from the launching
 * intent, shows the cached organization name, then creates a WageDetailPresenter that loads the
 * record and calls back into this view. showDetail rebuilds the rows inside mLlWageDetail: an
 * optional pretax total, then a title row and money rows for each main group, with the extra items
 * added to the last group, and finally an optional reminder. The screen also deletes the payslip
 * after a confirmation dialog, opens a contact page for the admin, and saves a PNG of the header
 * plus the full scroll content to the camera folder. onDestroy disposes the presenter.
 */
package com.belrebex.qoffice.biz.wage.wagedetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.FileUtil;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.core.widget.popup.ArrowPopup;
import com.belrebex.protocol.salarynote.MoneyCo;
import com.belrebex.protocol.salarynote.MoneySet;
import com.belrebex.protocol.salarynote.SalaryDetailCo;
import com.belrebex.qoffice.biz.contacts.manager.ContactAdminActivity;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.UUID;

/**
 * 工资条详情页面
 *
 */

public class WageDetailActivity extends SwipeBackActivity implements WageDetailContract.WageDetailView {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.detail_title)
    TextView mDetailTitle;
    @BindView(R.id.ll_wage_detail)
    LinearLayout mLlWageDetail;
    @BindView(R.id.tv_real_wage)
    TextView mTvRealWage;
    @BindView(R.id.tv_org_name)
    TextView mTvOrgName;
    @BindView(R.id.tv_send_date)
    TextView mTvSendDate;
    @BindView(R.id.detail_layout)
    LinearLayout detailLayout;
    @BindView(com.belrebex.ysx.R.id.root_layout)
    LinearLayout rootLayout;
    @BindView(R.id.wage_header_layout)
    View wageHeaderLayout;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    /**
     * Points at this activity, set in onCreate; the row-building methods use it to inflate
     * layouts.
     */
    private Context context;
    private WageDetailPresenter presenter;
    /**
     * getLongExtra returns 0 when an id extra is missing, so both ids are 0 rather than null in
     * that case.
     */
    private Long orgId;
    private Long wageId;
    /**
     * Null until showDetail runs; until then, or if the record has no admin, the admin button only
     * shows a toast.
     */
    private String adminUid;
    /**
     * Replaced on every remark tap, so it only ever refers to the latest popup.
     */
    private ArrowPopup popupMenu;

    public static void start(Context context, Long orgId, Long wageId, String title) {
        Intent intent = new Intent(context, WageDetailActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("wageId", wageId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wage_detail);
        ButterKnife.bind(this);
        context = this;
        wageId = getIntent().getLongExtra("wageId", 0);
        orgId = getIntent().getLongExtra("orgId", 0);
        initBackButton();
        loadData();
    }


    @Override
    protected int getTitleBarColor() {
        return getResources().getColor(R.color.c_dark);
    }

    /**
     * Leaves the organization name blank if the account has no cached organization for this id.
     * The presenter is created here, and onDestroy relies on onCreate having reached this point.
     */
    private void loadData(){
        OrganizationVo org = AccountManager.getInstance().getOrganization(orgId);
        if (org != null){
            mTvOrgName.setText(org.name);
        }
        presenter = new WageDetailPresenter(orgId, wageId, this);
        presenter.loadDetail();
    }

    @Override
    public void showDetail(SalaryDetailCo detailCo) {
        mTitle.setText(detailCo.getType());
        mDetailTitle.setText(detailCo.getTitle());
        adminUid = detailCo.getAdminUid();
        String total = detailCo.getTotal();
        String real = detailCo.getReal();
        String sendDate = DateTimeUtils.formatDate(detailCo.getCreateMs());
        String startDate = DateTimeUtils.formatDate(detailCo.getStartMs());
        String endData = DateTimeUtils.formatDate(detailCo.getEndMs());
        // The real amount is not reformatted, only placed into the currency string, while the
        // three timestamps are converted to date strings.
        mTvRealWage.setText(getString(com.belrebex.ysx.R.string.rmb_symbol, real));
        mTvSendDate.setText(getString(com.belrebex.ysx.R.string.wage_send_time, sendDate));
        // Clearing the container first lets showDetail run again without duplicating rows.
        mLlWageDetail.removeAllViews();
        boolean hasDetail = CollectionUtils.isNotEmpty(detailCo.getMain());
        boolean hasOther = CollectionUtils.isNotEmpty(detailCo.getOthers());
        if (!TextUtils.isEmpty(total)) {
            // The pretax row shows its divider only when there are no main groups; when groups
            // follow, their title row separates them instead.
            addDetailItem(getString(com.belrebex.ysx.R.string.pretax_wage), total, "", !hasDetail);
        }

        if (hasDetail){
            // Index of the last main group. For example, with three groups this is 2, so the extra
            // items are appended only when i reaches 2.
            int sumLayerPos = detailCo.getMain().size() - 1;
            for (int i = 0; i <= sumLayerPos; i++){
                MoneySet moneySet = detailCo.getMain().get(i);
                addTitleItem(moneySet);
                ArrayList<MoneyCo> list = new ArrayList<>();
                if (CollectionUtils.isNotEmpty(moneySet.getItems())) {
                    list.addAll(moneySet.getItems());
                }
                //最后一层追加其他项目
                if (i == sumLayerPos && hasOther) {
                    list.addAll(detailCo.getOthers());
                }
                // A group with no items, and no extras appended to it, gets only its title row.
                if (CollectionUtils.isNotEmpty(list)) {
                    addMoneyItems(list);
                }
            }
        } else if(hasOther){
            addMoneyItems(detailCo.getOthers());
        }

        if (!detailCo.getIfHideReminder()){
            // Inflating with the parent but false keeps the parent's layout params without
            // attaching the row twice, since addView attaches it below.
            View tipLayout = LayoutInflater.from(context).inflate(R.layout.wage_detail_item_tip, mLlWageDetail, false);
            TextView mTvContent = tipLayout.findViewById(com.belrebex.ysx.R.id.context_tv);
            mTvContent.setText(detailCo.getReminder());
            mLlWageDetail.addView(tipLayout);
        }


    }


    /**
     * Inflating with a null root drops the layout params of the XML root, so the row gets the
     * container's default params when added.
     */
    private void addTitleItem(MoneySet moneySet) {
        View title = LayoutInflater.from(context).inflate(R.layout.wage_detail_item_title, null);
        TextView titleTv = title.findViewById(R.id.text_tv);
        titleTv.setText(moneySet.getType());
        mLlWageDetail.addView(title);
    }

    /**
     * Every row except the last shows a divider. For example, with three items rows 0 and 1 get a
     * line and row 2 does not.
     */
    private void addMoneyItems(ArrayList<MoneyCo> list) {
        if (CollectionUtils.isNotEmpty(list)){
            int i = 0;
            int last = list.size() - 1;
            for (MoneyCo moneyCo: list) {
                addDetailItem(moneyCo.getType(), moneyCo.getMoney(), moneyCo.getRemark(), i != last);
                i++;
            }
        }
    }

    /**
     * A row with an empty money value shows blank text in its default color. The remark icon
     * appears only when a remark exists, and tapping it opens a popup with that remark.
     */
    private void addDetailItem(String title, String money, String remark, boolean showLine) {
        LinearLayout detailLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.wage_detail_item, null);
        TextView mTvDetailTitle = detailLayout.findViewById(R.id.tv_detail_name);
        TextView mTvDetailValue = detailLayout.findViewById(R.id.tv_detail_value);
        View mTvDetailRemark = detailLayout.findViewById(com.belrebex.ysx.R.id.icon);
        View mLine = detailLayout.findViewById(com.belrebex.ysx.R.id.line);
        mTvDetailTitle.setText(title);
        if (!TextUtils.isEmpty(money)){
            // The gray color is applied only when a value is present.
            mTvDetailValue.setTextColor(getResources().getColor(R.color.c_gray4));
            mTvDetailValue.setText(money);
        } else {
            mTvDetailValue.setText("");
        }
        if (!TextUtils.isEmpty(remark)){
            mTvDetailRemark.setVisibility(View.VISIBLE);
            mTvDetailRemark.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    showPopupMenu(v, remark);
                }
            });
        } else {
            mTvDetailRemark.setVisibility(View.GONE);
        }
        if (showLine){
            mLine.setVisibility(View.VISIBLE);
        } else {
            mLine.setVisibility(View.GONE);
        }
        mLlWageDetail.addView(detailLayout);
    }


    @Override
    public void onMessage(String message) {
        showCenterToast(message);
    }

    @Override
    public void onDeleted() {
        showToast(R.string.wage_del_success);
        finish();
    }

    /**
     * Turns the background white, hides the detail area, then closes the screen after 1500 ms. The
     * destroyed check stops finish from running if the user already left within that time.
     */
    @Override
    public void onLoadFailed() {
        rootLayout.setBackgroundColor(ContextCompat.getColor(this, com.belrebex.ysx.R.color.c_white));
        detailLayout.setVisibility(View.GONE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isActivityDestroyed()) {
                    finish();
                }
            }
        }, 1500);
    }

    @Override
    public void showLoading() {
        showDefaultLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    /**
     * Disposing cancels the presenter's pending requests and drops its view reference, so no
     * callback reaches this destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.dispose();
    }

    /**
     * adminUid must parse as a long or Long.valueOf throws. The contact page opens only when that
     * admin is found in the organization's contacts, and otherwise the same toast as for a missing
     * admin is shown.
     */
    @OnClick(R.id.admin_btn)
    public void onViewClicked() {
        OfficeEvents.onEvent(ClickEvents.salaryContactAdministratorClick);
        if (TextUtils.isEmpty(adminUid)){
            showToast(R.string.wage_admin);
        } else if (CoreManager.getInstance().getContactsManager().getUserWithDepart(orgId,
                Long.valueOf(adminUid)) != null){
            ContactAdminActivity.startWithError(this, 4, orgId, adminUid);
        } else {
            showToast(R.string.wage_admin);
        }
    }

    private void showDeleteDialog(){
        // Only the confirm action calls deleteWage; the outcome returns later through onDeleted or
        // onMessage.
        CommonDialog dialog = new CommonDialog(this, this::deleteWage);
        dialog.setTitleAndDesc(getString(R.string.wage_del), getString(R.string.wage_detail_del));
        dialog.setConfirmText(getString(com.belrebex.ysx.R.string.confirm));
        dialog.setCancelText(getString(com.belrebex.ysx.R.string.cancel));
        dialog.show();
    }

    private void deleteWage(){
        presenter.deleteWage();
    }

    @OnClick(com.belrebex.ysx.R.id.del_layout)
    public void onDelClicked() {
        OfficeEvents.onEvent(ClickEvents.salaryDeteteClick);
        showDeleteDialog();
    }

    /**
     * Captures the header and the scroll view's first child, which is the whole scrolled content
     * rather than only the visible part, stacks them vertically and writes the result as a PNG. A
     * random UUID name avoids overwriting earlier saves, and the file is added to the media store
     * so it appears in the gallery. Only FileNotFoundException is caught here.
     */
    @OnClick(R.id.download_pic)
    public void onDownloadPic() {
        OfficeEvents.onEvent(ClickEvents.salaryDownloadClick);
        try {
            Bitmap headerBitmap = AppUtils.captureViewBitmap(wageHeaderLayout, 1f);
            Bitmap mainBitmap = AppUtils.captureViewBitmap(scrollView.getChildAt(0), 1f);
            Bitmap finallyBitmap = AppUtils.concatBitmapsVertically(new Bitmap[]{headerBitmap, mainBitmap});
            String dir = FileUtil.getCameraDir();
            String name = UUID.randomUUID().toString() + ".png";
            FileOutputStream out = new FileOutputStream(dir + File.separator + name);
            finallyBitmap.compress(Bitmap.CompressFormat.PNG,100,out);
            AppUtils.insertImageToMediaStore(this, dir, name);
            ToastUtils.showToastRes(this, R.string.wage_save_image_success);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtils.showToastRes(this, com.belrebex.ysx.R.string.save_image_fail);
        }
    }

    /**
     * Each call makes a new popup showing the remark, anchored to the tapped icon with a left-side
     * animation.
     */
    private void showPopupMenu(View view, String remark) {
        this.popupMenu = new ArrowPopup(this);
        popupMenu.setContent(remark);
        if (popupMenu != null && popupMenu.isShowing()) {
            popupMenu.dismiss();
        }
        popupMenu.setAnimStyle(com.belrebex.ysx.R.style.PopupMenu_left);
        popupMenu.show(view);
    }

}
