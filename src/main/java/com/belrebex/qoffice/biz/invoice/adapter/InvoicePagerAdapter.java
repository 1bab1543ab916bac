/*
 * Builds one full-page card view per invoice title for a paged, refreshable pager, sizing each
 * card against the screen area left below the title bar and status bar. createInvoiceViews turns
 * each InvoiceVo into either an add placeholder or a detail card, and tags the view with its title
 * id so removeInvoiceById can find it later. bindDataHolder fills a card and measures its text
 * with StaticLayout to estimate the height used. If the card would overflow, it hides optional
 * detail rows from the bottom up behind an expand toggle. Card buttons copy the details, open the
 * edit or QR screen, or confirm deletion through the listener.
 */
package com.belrebex.qoffice.biz.invoice.adapter;

import android.app.Activity;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dreamtobe.kpswitch.util.StatusBarHeightUtil;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.util.ClipboardUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.widget.adapter.PagerRefreshAdapter;
import com.belrebex.qoffice.biz.invoice.AddOrEditInvoiceActivity;
import com.belrebex.qoffice.biz.invoice.InvoiceQrCodeActivity;
import com.belrebex.qoffice.biz.invoice.model.InvoiceVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicBoolean;

public class InvoicePagerAdapter extends PagerRefreshAdapter {

    public Activity         activity;
    /**
     * Height in px a card may use. It is computed once in the constructor and is the starting
     * budget for every card.
     */
    private int             availableHeight;
    /** Vertical space reserved below the detail rows; bindDataHolder subtracts it from the remaining height. */
    private int             reservedHeight = AppUtils.dpToPxApp(188 + 56);
    /**
     * When false, shared (non-personal) invoices hide their edit and delete buttons. The value is
     * also passed on when the add placeholder is tapped.
     */
    private boolean         editable;
    /**
     * Wrap width for the company name: screen width minus 43dp on each side.
     */
    private int             maxTextWidth;
    /**
     * Narrower wrap width for the tax number and detail rows, 67dp less than maxTextWidth.
     */
    private int             detailTextWidth;
    /**
     * May be null, in which case the delete button does nothing.
     */
    private InvoiceDeleteListener deleteListener;

    /**
     * The superclass gets no views. The cards are built and handed over through updateViews only
     * after the size fields below are set, because bindDataHolder reads them.
     */
    public InvoicePagerAdapter(Activity activity, List<InvoiceVo> list, InvoiceDeleteListener deleteListener, boolean editable) {
        super(null);
        this.activity = activity;
        this.deleteListener = deleteListener;
        // Example: a 2000px screen at density 3 with a 150px title and a 75px status bar leaves
        // 2000 - 150 - 75 - 204 = 1571px.
        availableHeight = AppUtils.getScreenHeight(activity) - activity.getResources().getDimensionPixelSize(com.belrebex.ysx.R.dimen.title_height) - StatusBarHeightUtil.getStatusBarHeight(activity) - AppUtils.dpToPxApp(68);
        this.editable = editable;
        maxTextWidth = AppUtils.getScreenWidth(activity) - AppUtils.dpToPxApp(43 * 2);
        detailTextWidth = maxTextWidth - AppUtils.dpToPxApp(67);
        updateViews(createInvoiceViews(list));
    }

    /**
     * Rebuilds every card from the list, so text measurement and each card's collapse state start
     * over; no existing view is reused.
     */
    public void updateInvoices(List<InvoiceVo> list) {
        setViewsWithoutNotify(createInvoiceViews(list));
    }

    /**
     * Removes only the first view whose tag equals invoiceId, and does nothing if no view matches.
     */
    public void removeInvoiceById(long invoiceId) {
        for (int i = 0; i < getViews().size(); i++) {
            // Every view built by createInvoiceViews carries this tag, which is unboxed to long
            // here.
            if ((long) getViews().get(i).getTag(R.id.invoice_id) == invoiceId) {
                getViews().remove(i);
                break;
            }
        }
    }

    private List<View> createInvoiceViews(List<InvoiceVo> invoices) {
        List<View> views = new ArrayList<>();
        for (InvoiceVo invoice : invoices) {
            View view;
            // A title id of 0 marks the add placeholder, which gets the add layout instead of a
            // detail card.
            if (invoice.getTitleId() == 0) {
                view = View.inflate(activity, R.layout.item_invoice_add, null);
                bindEmptyHolder(new EmptyHolder(view));
            } else {
                view = View.inflate(activity, R.layout.item_invoice_card, null);
                bindDataHolder(invoice, new DataHolder(view));
            }
            views.add(view);
            // Placeholders are tagged 0 as well, so removeInvoiceById(0) targets the first
            // placeholder.
            view.setTag(R.id.invoice_id, invoice.getTitleId());
        }
        return views;
    }

    private void bindEmptyHolder(EmptyHolder holder) {
        holder.mStandardEmptyView.setMainButtonClickListener(view -> onAddInvoiceClick(view));
    }

    private void onAddInvoiceClick(View view) {
        AddOrEditInvoiceActivity.startWithAdmin(activity, editable, 10001);
    }

    /**
     * Estimates the card's height budget as it fills the fields. remainingHeight loses, in turn,
     * the measured height plus 10dp for the name, the tax number and each non-empty detail row,
     * then reservedHeight and 20dp for the expand text.
     */
    private void bindDataHolder(InvoiceVo invoice, DataHolder holder) {
        int remainingHeight = availableHeight - AppUtils.dpToPxApp(21 + 2);
        holder.mTvCompanyName.setText(invoice.getOrgName());
        remainingHeight -= measureTextHeight(holder.mTvCompanyName, maxTextWidth) + AppUtils.dpToPxApp(10);
        holder.mTvTaxNum.setText(invoice.getTaxNumber());
        remainingHeight -= measureTextHeight(holder.mTvTaxNum, detailTextWidth) + AppUtils.dpToPxApp(10);
        // detailStack holds the detail rows in bind order with their heights (0 for empty rows).
        // Rows taken off it to make room move to stackToHide, so the two stacks together always
        // hold all four rows.
        Stack<Pair<Integer, View>> detailStack = new Stack<>();
        Stack<Pair<Integer, View>> stackToHide = new Stack<>();
        // Rows are pushed as address, phone, bank name, then bank account, so collapsing hides
        // bank account first and address last.
        remainingHeight -= InvoicePagerAdapter.this.bindDetailRow(invoice.getAddress(), holder.mTvCompanyAddress, holder.mLlCompanyAddress, detailStack)
            + InvoicePagerAdapter.this.bindDetailRow(invoice.getMobile(), holder.mTvPhoneNum, holder.mLlPhoneNum, detailStack)
            + InvoicePagerAdapter.this.bindDetailRow(invoice.getBankName(), holder.mTvBankName, holder.mLlBankName, detailStack)
            + InvoicePagerAdapter.this.bindDetailRow(invoice.getBankAccount(), holder.mTvBankAccount, holder.mLlBankAccount, detailStack);
        // The QR bitmap is built once from the code text and stored on the invoice, so a later
        // rebuild from the same object reuses it. With no code text, the image view is left as the
        // layout supplies it.
        if (invoice.getCodeBitmap() == null && !TextUtils.isEmpty(invoice.getCodeInfo())) {
            invoice.setCodeBitmap(AppUtils.createQrCode(invoice.getCodeInfo(), activity.getResources().getDimensionPixelSize(com.belrebex.ysx.R.dimen.code_size)));
        }
        if (invoice.getCodeBitmap() != null) {
            holder.mImgQrcode.setImageBitmap(invoice.getCodeBitmap());
        }

        holder.mLlCopy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                copyInvoiceInfo(invoice);
            }
        });
        holder.mLlEdit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                AddOrEditInvoiceActivity.startWithInvoice(activity, invoice, 10002);
            }
        });
        holder.mLlDelete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (deleteListener != null) {
                    // deleteInvoice runs only when the user confirms. The listener receives the
                    // title id, and the card itself is not removed here.
                    CommonDialog dialog = new CommonDialog(activity, () -> deleteInvoice(invoice));
                    // Shared invoices get an extra warning view in the dialog, while personal ones
                    // show only the description.
                    if (!invoice.getIsPersonal()) {
                        TextView tips = (TextView) View.inflate(activity, com.belrebex.ysx.R.layout.dialog_text_view, null);
                        tips.setText("删除后单位所有人将不可见");
                        dialog.setCustomView(tips);
                    }
                    dialog.setDesc("是否确认删除");
                    dialog.show();
                }
            }

            private void deleteInvoice(InvoiceVo invoice) {
                deleteListener.onDelete(invoice.getTitleId());
            }
        });

        holder.mRlContainer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                InvoiceQrCodeActivity.start(activity, invoice.getCodeInfo());
            }
        });
        //部分控件显示与隐藏
        if (invoice.getIsPersonal()) {//个人科目
            holder.mViewHead.setBackground(activity.getResources().getDrawable(R.drawable.bg_invoice_head_personal));
        } else {//企业科目
            holder.mViewHead.setBackground(activity.getResources().getDrawable(R.drawable.bg_invoice_head_public));
        }
        // Edit and delete are hidden only for a shared invoice when the adapter is not editable.
        // Both branches set visibility explicitly.
        if (!invoice.getIsPersonal() && !editable) {
            holder.mLlEdit.setVisibility(View.GONE);
            holder.mLlDelete.setVisibility(View.GONE);
        } else {
            holder.mLlEdit.setVisibility(View.VISIBLE);
            holder.mLlDelete.setVisibility(View.VISIBLE);
        }
        remainingHeight -= reservedHeight;
        int expandHeight = AppUtils.dpToPxApp(20);
        remainingHeight -= expandHeight;
        // Collapsing is decided once here, before any rows are hidden. The same flag later tracks
        // the toggle state.
        AtomicBoolean collapsed = new AtomicBoolean(remainingHeight < expandHeight);
        // Worked example with expandHeight = 60px: if remainingHeight is -40, popping bank account
        // (90px) gives 50, popping an empty bank name (0px) keeps 50, and popping phone (90px)
        // gives 140 and stops. Address stays visible, and three rows sit in stackToHide. If every
        // row is popped, the loop ends even when the budget is still short.
        while (remainingHeight < expandHeight && detailStack.size() > 0) {
            Pair<Integer, View> pair = detailStack.pop();
            remainingHeight += pair.first;
            pair.second.setVisibility(View.GONE);
            stackToHide.push(pair);
        }
        if (collapsed.get()) {
            // Captured once as the number of rows hidden at bind time, counting empty 0px rows.
            // Each later collapse pops exactly this many back off detailStack.
            final int hiddenCount = stackToHide.size();
            holder.mTvExpand.setVisibility(View.VISIBLE);
            holder.mTvExpand.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // Expanding moves every hidden row back onto detailStack in reverse hide order
                    // and makes it visible. The rows that were hidden first therefore end up on
                    // top again, ready to be re-hidden.
                    if (collapsed.get()) {
                        while (stackToHide.size() > 0) {
                            Pair<Integer, View> pair = stackToHide.pop();
                            pair.second.setVisibility(View.VISIBLE);
                            detailStack.push(pair);
                        }
                        holder.mTvExpand.setText(R.string.invoice_expand_cancel);
                    } else {
                        for (int i = 0; i < hiddenCount; i++) {
                            Pair<Integer, View> pair = detailStack.pop();
                            pair.second.setVisibility(View.GONE);
                            stackToHide.push(pair);
                        }
                        holder.mTvExpand.setText(R.string.invoice_expand);
                    }
                    // The flag flips after every tap, so taps alternate between expanding and
                    // collapsing.
                    collapsed.set(!collapsed.get());
                }
            });
        } else {
            holder.mTvExpand.setVisibility(View.GONE);
            // With no overflow, the unused budget (at least expandHeight here) becomes the fill
            // view's height, padding the card downward.
            ViewGroup.LayoutParams params = holder.mViewFill.getLayoutParams();
            params.height = remainingHeight;
            holder.mViewFill.setLayoutParams(params);
        }
    }

    /**
     * Builds a CRLF-separated text block. The name line is always included, and the other labelled
     * fields only when non-empty, in the card's order. It then copies the block, shows a toast and
     * records a click event.
     */
    private void copyInvoiceInfo(InvoiceVo invoice) {
        StringBuilder sb = new StringBuilder("名称：" + invoice.getOrgName() + "\r\n");
        if (!TextUtils.isEmpty(invoice.getTaxNumber())) {
            sb.append("税号：");
            sb.append(invoice.getTaxNumber());
            sb.append("\r\n");
        }
        if (!TextUtils.isEmpty(invoice.getAddress())) {
            sb.append("单位地址：");
            sb.append(invoice.getAddress());
            sb.append("\r\n");
        }
        if (!TextUtils.isEmpty(invoice.getMobile())) {
            sb.append("电话号码：");
            sb.append(invoice.getMobile());
            sb.append("\r\n");
        }

        if (!TextUtils.isEmpty(invoice.getBankName())) {
            sb.append("开户银行：");
            sb.append(invoice.getBankName());
            sb.append("\r\n");
        }

        if (!TextUtils.isEmpty(invoice.getBankAccount())) {
            sb.append("银行账号：");
            sb.append(invoice.getBankAccount());
            sb.append("\r\n");
        }
        ClipboardUtils.copyText(sb.toString());
        ToastUtils.showToastRes(activity, R.string.copy_remark_content);
        OfficeEvents.onEvent(ClickEvents.invoiceDetailCopyClick);
    }

    /**
     * @return 绑定文字后的高度
     */
    private int bindDetailRow(String text, TextView textView, LinearLayout rowHolder, Stack<Pair<Integer, View>> remainingHeightStack) {
        // Returns the measured text height plus 10dp, or 0 when the text is empty and the row is
        // hidden. The row is pushed either way, so the collapse logic sees all four rows.
        int height = 0;
        if (TextUtils.isEmpty(text)) {
            rowHolder.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            rowHolder.setVisibility(View.VISIBLE);
            height = measureTextHeight(textView, detailTextWidth) + AppUtils.dpToPxApp(10);
        }
        remainingHeightStack.push(new Pair<>(height, rowHolder));
        return height;
    }

    /**
     * Measures wrapped text height at a given width without a layout pass, since cards are
     * inflated without a parent and are not yet measured when bound. It uses the view's paint and
     * line spacing, with no extra font padding.
     */
    private int measureTextHeight(TextView textView, int availableWidth) {
        StaticLayout layout = new StaticLayout(textView.getText(), textView.getPaint(), availableWidth, Layout.Alignment.ALIGN_NORMAL, textView.getLineSpacingMultiplier(), textView.getLineSpacingExtra(), false);
        return layout.getHeight();
    }

    /**
     * Receives the title id after the user confirms deletion.
     */
    public interface InvoiceDeleteListener {
        void onDelete(long id);
    }

    class EmptyHolder {

        @BindView(R.id.sev_empty)
        StandardEmptyView mStandardEmptyView;

        public EmptyHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * ButterKnife fills every field in the constructor and throws if the card layout lacks any of
     * these ids.
     */
    class DataHolder {
        @BindView(R.id.tv_company_name)
        TextView     mTvCompanyName;
        @BindView(R.id.tv_tax_num)
        TextView     mTvTaxNum;
        @BindView(R.id.tv_company_address)
        TextView     mTvCompanyAddress;
        @BindView(R.id.ll_company_address)
        LinearLayout mLlCompanyAddress;
        @BindView(R.id.tv_phone_num)
        TextView     mTvPhoneNum;
        @BindView(R.id.ll_phone_num)
        LinearLayout mLlPhoneNum;
        @BindView(R.id.tv_bank_name)
        TextView     mTvBankName;
        @BindView(R.id.ll_bank_name)
        LinearLayout mLlBankName;
        @BindView(R.id.tv_bank_account)
        TextView     mTvBankAccount;
        @BindView(R.id.ll_bank_account)
        LinearLayout mLlBankAccount;
        @BindView(R.id.tv_expand)
        TextView     mTvExpand;
        @BindView(R.id.img_qrcode)
        ImageView    mImgQrcode;
        @BindView(R.id.ll_copy)
        LinearLayout mLlCopy;
        @BindView(R.id.ll_edit)
        LinearLayout mLlEdit;
        @BindView(R.id.ll_delete)
        LinearLayout mLlDelete;
        @BindView(R.id.ll_sub_container)
        LinearLayout mLlSubContainer;
        @BindView(com.belrebex.ysx.R.id.ll_container)
        LinearLayout mLlContainer;
        @BindView(R.id.view_head)
        View         mViewHead;
        @BindView(R.id.view_fill)
        View         mViewFill;
        @BindView(R.id.rl_code_container)
        RelativeLayout mRlContainer;

        public DataHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
