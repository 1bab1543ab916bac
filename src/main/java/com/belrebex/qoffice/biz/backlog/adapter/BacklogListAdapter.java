/*
 * Shows pending work items in a RecyclerView and turns taps into listener calls.
 * BacklogInfoHolder.bind fills each row and uses bindButton for up to two action buttons. For
 * items of type 42, a button tap first opens a dialog asking for an approve or reject reason and
 * stores it as JSON in the item. Every other button tap goes straight to handleButtonAction, which
 * either opens the button's URL or asks the listener to process the item. A tap on the row itself
 * opens the item's own URL.
 */
package com.belrebex.qoffice.biz.backlog.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.DialogUtils;
import com.belrebex.base.core.util.TimeFormatter;
import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.GsonUtils2;
import com.belrebex.protocol.worknum.BacklogButtonInfo;
import com.belrebex.protocol.worknum.BacklogInfo;
import com.belrebex.qoffice.biz.backlog.model.ButtonBusiness;
import com.belrebex.qoffice.biz.backlog.model.ButtonExtra;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.R;

import java.util.List;

/**
 * 待办适配器
 */
public class BacklogListAdapter extends RecyclerView.Adapter<BacklogListAdapter.BacklogInfoHolder> {

  /**
   * Implemented by the owning screen: the adapter never acts on an item itself and only reports
   * taps through these calls.
   */
  public interface ButtonActionListener {
    void processBacklog(int type, String businessId, String businessStr, String code);

    /**
     * Called only for approvals that still need a signature, so the listener gets the reason as an
     * object rather than as a serialized string.
     */
    void approveWithBusiness(BacklogInfo info, String code, ButtonBusiness business);

    /**
     * 打开对应的url
     *
     * @param url
     */
    void openUrl(String url);
  }

  /**
   * Used as given, not copied; a null list makes getItemCount report zero rows.
   */
  private List<BacklogInfo> items;
  private ButtonActionListener callback;

  private Activity activity;

  public BacklogListAdapter(List<BacklogInfo> items, Activity activity, ButtonActionListener callback) {
    this.items = items;
    this.activity = activity;
    this.callback = callback;
  }

  /**
   * Replaces the list and redraws every row; there is no per-item change notification.
   */
  public void setItems(List<BacklogInfo> items) {
    this.items = items;
    notifyDataSetChanged();
  }

  @Override
  public BacklogInfoHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
    View v = LayoutInflater.from(activity).inflate(R.layout.item_backlog_info_detail, parent, false);
    return new BacklogInfoHolder(v);
  }

  @Override
  public void onBindViewHolder(BacklogInfoHolder holder, int position) {
    holder.bind(items.get(position));
  }

  @Override
  public int getItemCount() {
    return items == null ? 0 : items.size();
  }

  class BacklogInfoHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.sdv_icon)
    SimpleDraweeView mSdvIcon;
    @BindView(com.belrebex.ysx.R.id.tv_title)
    TextView mTvTitle;
    @BindView(com.belrebex.ysx.R.id.tv_sub_title)
    TextView mTvSubTitle;
    @BindView(R.id.ll_content_container)
    LinearLayout mLlContentContainer;
    @BindView(R.id.btn_positive)
    CustomizedButton mBtnPositive;
    @BindView(R.id.btn_negative)
    CustomizedButton mBtnNegative;
    @BindView(R.id.rl_btn_container)
    RelativeLayout mRlBtnContainer;
    @BindView(R.id.tv_org_name)
    TextView mTvOrgName;
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;
    @BindView(R.id.tv_time)
    TextView mTvTime;

    public BacklogInfoHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bind(final BacklogInfo info) {
      AppUtils.setImageUriSafe(mSdvIcon, info.getIconUrl());
      mTvTitle.setText(info.getName());
      mTvSubTitle.setText(info.getTitle());
      // Rows are recycled, so the previous item's tag views must be removed before this item's
      // lines are added.
      mLlContentContainer.removeAllViews();
      // First-type lines are added before second-type lines, all in the same container, with one
      // inflated text view per string.
      if (!CollectionUtils.isEmpty(info.getFirstTypes())) {
        TextView contentTv;
        for (String type : info.getFirstTypes()) {
          contentTv = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_backlog_info_item,
              mLlContentContainer, false);
          contentTv.setText(type);
          mLlContentContainer.addView(contentTv);
        }
      }

      if (!CollectionUtils.isEmpty(info.getSecondTypes())) {
        TextView contentTv;
        for (String type : info.getSecondTypes()) {
          contentTv = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_backlog_info_item,
              mLlContentContainer, false);
          contentTv.setText(type);
          mLlContentContainer.addView(contentTv);
        }
      }

      final List<BacklogButtonInfo> buttons = info.getButtons();
      // With zero buttons the whole bar is hidden, and with one button only the positive slot is
      // used. With two or more, the positive slot gets the first button and the negative slot the
      // second, and any further buttons are not shown; for example, three buttons show buttons 0
      // and 1.
      if (CollectionUtils.isEmpty(buttons)) {
        mRlBtnContainer.setVisibility(View.GONE);
      } else {
        mRlBtnContainer.setVisibility(View.VISIBLE);
        if (buttons.size() == 1) {
          mBtnNegative.setVisibility(View.GONE);
          bindButton(mBtnPositive, info, buttons.get(0), true);
        } else {
          mBtnNegative.setVisibility(View.VISIBLE);
          bindButton(mBtnPositive, info, buttons.get(0), true);
          bindButton(mBtnNegative, info, buttons.get(1), false);
        }

      }

      // When the item's org id matches no organization in the account data, the org name text is
      // not set.
      OrganizationVo orgVo = AccountManager.getInstance().getOrganization(info.getOrgId());
      if (orgVo != null) {
        mTvOrgName.setText(orgVo.name);
      }

      mLlRoot.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          if (callback != null) {
            callback.openUrl(info.getOpenUrl());
          }
        }
      });

      mTvTime.setText(TimeFormatter.formatDateTime(info.getTime()));
    }
  }

  /**
   * Sets one button's label and click handling. For type 42, positive decides whether the tap
   * opens the approve dialog or the reject dialog.
   */
  private void bindButton(CustomizedButton button, BacklogInfo info, final BacklogButtonInfo buttonInfo, boolean
      positive) {
    button.setText(buttonInfo.getName());
    button.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (info.getType() == 42) {
          if (positive) {
            final ButtonExtra extra = GsonUtils2.fromJson(buttonInfo.getExtra(), ButtonExtra.class);
            String confirmText = "确定";
            boolean hasOpenSign;
            // needSign is true only when extra was parsed, isOpenSign is true and signUrl is
            // empty. For example, isOpenSign true with a non-empty signUrl gives false, and the
            // confirm label stays the default.
            if (extra == null || !extra.getIsOpenSign() || !TextUtils.isEmpty(extra.getSignUrl())) {
              hasOpenSign = false;
            } else {
              confirmText = "去签名";
              hasOpenSign = true;
            }
            final boolean needSign = hasOpenSign;
            // The reason is optional and capped at 200 characters; confirming passes the typed
            // text to submitApproval.
            DialogUtils.showMultiLineEditDialog(activity, "同意审批", "", "请输入同意理由(非必填)", 200,
                confirmText, "取消", s -> submitApproval(extra, needSign, info, buttonInfo, s));
          } else {
            DialogUtils.showMultiLineEditDialog(activity, "拒绝审批", "", "请输入拒绝理由(非必填)", 200, "确定", "取消",
                s -> submitRejection(info, buttonInfo, s));
          }
        } else {
          handleButtonAction(info, buttonInfo);
        }
      }

      /**
       * 处理同意审批
       */
      private void submitApproval(ButtonExtra extra, boolean needSign, BacklogInfo info, final BacklogButtonInfo buttonInfo, String s) {
        ButtonBusiness buttonBusiness = new ButtonBusiness(s);
        // An existing sign URL is copied into the business object so it is sent together with the
        // approval.
        if (extra != null && !TextUtils.isEmpty(extra.getSignUrl())) {
          buttonBusiness.setApprove_sign_url(extra.getSignUrl());
        }
        // Approvals that still need a signature go to approveWithBusiness and skip
        // handleButtonAction. All others are serialized into the item and processed the normal
        // way.
        if (needSign) {
          if (callback != null) {
            callback.approveWithBusiness(info, buttonInfo.getCode(), buttonBusiness);
          }
        } else {
          // Writes into the shared BacklogInfo, so the later processBacklog call reads this JSON
          // through info.getBusinessStr().
          info.setBusinessStr(GsonUtils2.toJson(buttonBusiness));
          handleButtonAction(info, buttonInfo);
        }
      }

      /**
       * 处理拒绝审批
       */
      private void submitRejection(BacklogInfo info, BacklogButtonInfo buttonInfo, String s) {
        // A rejection carries only the reason text, serialized the same way as an approval.
        info.setBusinessStr(GsonUtils2.toJson(new ButtonBusiness(s)));
        handleButtonAction(info, buttonInfo);
      }
    });
  }

  /**
   * 处理待办按钮点击，或者打开对应url页面
   *
   * @param info
   * @param buttonInfo
   */
  private void handleButtonAction(BacklogInfo info, BacklogButtonInfo buttonInfo) {
    // Does nothing when no listener is set. A button with a non-empty URL opens that URL;
    // otherwise the item is processed with the button's code and the item's current business
    // string.
    if (callback != null) {
      if (TextUtils.isEmpty(buttonInfo.getUrl())) {
        callback.processBacklog(info.getType(),
            info.getBusinessId(),
            info.getBusinessStr(),
            buttonInfo.getCode());
      } else {
        callback.openUrl(buttonInfo.getUrl());
      }
    }
  }
}
