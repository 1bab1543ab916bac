/*
 * Shows the user's invoice titles as scaled ViewPager pages with a page counter, driven by
 * InvoicePresenter through the InvoiceView callbacks. onCreate asks the presenter whether the user
 * is an admin and treats failure as false. A changed flag triggers loadInvoices(0). showInvoices
 * adds a blank last page, builds the adapter once, and keeps currentPage and the static
 * currentInvoice in step with the visible page. Add and edit results come back in onActivityResult
 * and reload the list. Deletions go through the presenter and return in onInvoiceDeleted.
 */
package com.belrebex.qoffice.biz.invoice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.MvpPresenter;
import com.belrebex.qoffice.biz.invoice.adapter.InvoicePagerAdapter;
import com.belrebex.qoffice.biz.invoice.model.InvoiceVo;
import com.belrebex.qoffice.biz.qrcode.QrcodeActivity;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class InvoiceListActivity extends AppBaseActivity implements InvoicePagerAdapter.InvoiceDeleteListener
        ,InvoiceView {
    @BindView(com.belrebex.ysx.R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tv_page)
    TextView mTvPage;
    @BindView(R.id.tv_page_total)
    TextView mTvPageTotal;
    @BindView(R.id.fi_scan)
    View mFiScan;

    private InvoicePagerAdapter pagerAdapter;
    private List<InvoiceVo> invoices;
    private int currentPage;
    /**
     * Static, so it can be read without a reference to this activity; it is set on every load,
     * page change and delete and is nulled in onDestroy.
     */
    public static InvoiceVo currentInvoice;

    /**
     * Null until the first admin result arrives, so the first result always loads page 0 and a
     * repeated identical value does not reload.
     */
    private Boolean cachedFlag;

    public static void start(Context ctx) {
        ctx.startActivity(new Intent(ctx, InvoiceListActivity.class));
    }

    public InvoicePresenter createInvoicePresenter() {
        return new InvoicePresenter();
    }

    @Override
    public MvpPresenter createPresenter() {
        return createInvoicePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBackButton();
        disposables.add(((InvoicePresenter) getPresenter()).isAdmin().subscribe(this::onFlagLoaded, this::onLoadFailed));
    }

    /**
     * Failure counts as non-admin so the list still loads.
     */
    private void onLoadFailed(Throwable throwable) throws Exception {
        //不论是否加载成功，都加载票据列表
        onFlagLoaded(false);
    }

    private void onFlagLoaded(boolean isCttAdmin) {
        if(cachedFlag == null || !cachedFlag.equals(isCttAdmin)) {
            cachedFlag = isCttAdmin;
            ((InvoicePresenter) getPresenter()).loadInvoices(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        currentInvoice = null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_invoice_list;
    }

    @OnClick({R.id.fi_add, R.id.fi_scan})
    void btnClick(View v) {
        switch (v.getId()) {
            case R.id.fi_scan:
                QrcodeActivity.startScan(this);
                break;
            case R.id.fi_add:
                // Request code 10001 marks an add; a missing admin flag is passed as false.
                AddOrEditInvoiceActivity.startWithAdmin(this,cachedFlag != null ? cachedFlag : false,10001);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reloads. 10001 returns to page 0, 10002 reloads and keeps the current
        // page, and a cancelled result changes nothing.
        if(resultCode == Activity.RESULT_OK) {
            if(requestCode == 10001) {
                ((InvoicePresenter) getPresenter()).loadInvoices(0);
            }else if(requestCode == 10002) {
                ((InvoicePresenter) getPresenter()).loadInvoices(currentPage);
            }
        }
    }

    @Override
    public void showInvoices(List<InvoiceVo> invoices, int currentItem) {
        if(invoices == null) {
            invoices = new ArrayList<>();
        }
        // Appends a blank InvoiceVo as the last page to the list it was given, so the page total
        // includes it: 3 titles show "/4".
        invoices.add(new InvoiceVo());
        this.invoices = invoices;
        // The transformer, listener and offscreen limit are set up once; later loads only swap the
        // data and set the adapter again so the pages are rebuilt.
        if(pagerAdapter == null) {
            mViewPager.setPageTransformer(true, new ScalePageTransformer());
            pagerAdapter = new InvoicePagerAdapter(this, invoices, this,cachedFlag);
            mViewPager.setAdapter(pagerAdapter);
            // Keeps up to three pages on each side of the current one alive.
            mViewPager.setOffscreenPageLimit(3);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    currentPage = position;
                    showCurrentPage();
                    // The last page is the blank entry added above, so the scan button is hidden
                    // there.
                    if(position == pagerAdapter.getCount() - 1)
                        mFiScan.setVisibility(View.GONE);
                    else
                        mFiScan.setVisibility(View.VISIBLE);
                    currentInvoice = InvoiceListActivity.this.invoices.get(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }else {
            pagerAdapter.updateInvoices(invoices);
            mViewPager.setAdapter(pagerAdapter);
        }
        // For item 0 only currentPage is reset; any other index is also selected in the pager.
        if(currentItem == 0){
            currentPage = 0;
        }else{
            currentPage = currentItem;
            mViewPager.setCurrentItem(currentItem);
        }
        showCurrentPage();
        showPageTotal(invoices.size());
        currentInvoice = this.invoices.get(currentPage);
    }

    private void showCurrentPage() {
        // Shown 1-based, so page index 0 displays "1".
        mTvPage.setText("" + (currentPage + 1));
    }

    private void showPageTotal(int size) {
        mTvPageTotal.setText("/" + size);
    }

    @Override
    public void onInvoiceDeleted(long id) {
        // The adapter drops the page and is set again so the pager rebuilds, then the previous
        // page index is selected again.
        pagerAdapter.removeInvoiceById(id);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(currentPage);
        showPageTotal(pagerAdapter.getCount());
        // Removes from the activity's list by equals against an InvoiceVo built from the id.
        invoices.remove(new InvoiceVo(id));
        currentInvoice = this.invoices.get(currentPage);
    }

    @Override
    public void onDelete(long id) {
        ((InvoicePresenter) getPresenter()).deleteInvoice(id);
    }
}
