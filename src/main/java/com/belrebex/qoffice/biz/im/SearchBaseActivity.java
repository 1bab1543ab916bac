/*
 * Base for screens that switch between a title bar and an inline search field, with a selection
 * bar at the bottom. A tap on the search view swaps the title for the search field and calls the
 * subclass hook onSearchShown. Back, from the key or the back view, first closes an open search
 * bar and only then finishes. Subclasses set keyword, call showNoResult with it and call
 * updateSelectedCount to keep the confirm button in step. Subclasses must call setupViews after
 * binding to wire the field's keys, the clear button and the selection list.
 */
package com.belrebex.qoffice.biz.im;

import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.widget.recyclerview.LinearLayoutManager;
import com.belrebex.uban.R;

public abstract class SearchBaseActivity extends SwipeBackActivity {


    @BindView(R.id.title)
    protected TextView mTitleView;

    @BindView(com.belrebex.ysx.R.id.et_search)
    protected EditText mSearchTextView;

    @BindView(com.belrebex.ysx.R.id.img_delete)
    protected ImageView mSearchCloseView;

    @BindView(R.id.search)
    protected View mSearchView;

    @BindView(R.id.et_search_layout)
    protected View mSearchLayout;

    @BindView(com.belrebex.ysx.R.id.no_result_view)
    protected View noResultView;

    @BindView(com.belrebex.ysx.R.id.tv_no_result)
    protected TextView noResultTV;

    @BindView(com.belrebex.base.R.id.recycler_view)
    protected RecyclerView mSelectRecyclerView;

    @BindView(R.id.btn_confirm)
    protected TextView mCompleteView;

    @BindView(R.id.select_bottom_layout)
    protected View mBottomView;

    @BindView(R.id.choose_contact)
    protected View mShowTextView;

    /**
     * Not assigned in this class; showNoResult reads it, so a subclass must set it before calling
     * that method.
     */
    protected String keyword;



    /**
     * The keyboard is shown after the bar becomes visible, so it attaches to the visible field.
     */
    @OnClick(R.id.search)
    protected void clickSearch() {
        showSearchBar();
        AppUtils.showKeyboard(this, mSearchTextView);
    }

    /**
     * While the search bar is visible, back only closes it; a second back finishes the screen.
     */
    @OnClick(R.id.back)
    void onBack() {
        if (mSearchLayout.getVisibility() == View.VISIBLE) {
            hideSearchBar();
        } else {
            finish();
        }
    }


    protected void showSearchBar() {
        mTitleView.setVisibility(View.GONE);
        mSearchLayout.setVisibility(View.VISIBLE);
        mSearchView.setVisibility(View.GONE);
        onSearchShown();
    }

    /**
     * Called each time the search bar opens, after the views have switched.
     */
    protected abstract void onSearchShown();

    protected void hideSearchBar() {
        mTitleView.setVisibility(View.VISIBLE);
        mSearchLayout.setVisibility(View.GONE);
        mSearchView.setVisibility(View.VISIBLE);
        noResultView.setVisibility(View.GONE);
        // Clearing the text here makes each new search start empty.
        mSearchTextView.setText("");
        hideKeyboard();
    }

    protected void showNoResult(boolean noResult) {
        if (noResult) {
            // With an empty keyword nothing changes, so a no-result view that is already hidden
            // stays hidden.
            if (!TextUtils.isEmpty(keyword)) {
                noResultView.setVisibility(View.VISIBLE);
                int color = getResources().getColor(R.color.c_brand);
                SpannableString spannableString = new SpannableString(getString(com.belrebex.ysx.R.string.no_result_hint, keyword));
                // The highlight starts at character 4 of the formatted hint; for keyword "abc" it
                // colors characters 4 to 7 (end exclusive).
                int start = 4;
                spannableString.setSpan(new ForegroundColorSpan(color), start, start + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                noResultTV.setText(spannableString);
            }
        } else {
            noResultView.setVisibility(View.GONE);
        }
    }

    /**
     * Must be called by the subclass after the views are bound, since it reads bound views and
     * replaces the clear button's listener.
     */
    protected void setupViews() {
        mSearchTextView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter hides the keyboard only when the field has text. Returning false lets the
                // EditText still handle the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    if (!mSearchTextView.getText().toString().equals("")) {
                        hideKeyboard();
                    }
                }
                return false;
            }
        });
        mSearchCloseView = findViewById(com.belrebex.ysx.R.id.img_delete);
        mSearchCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mSearchTextView.setText("");
            }
        });
        mSelectRecyclerView = findViewById(com.belrebex.base.R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mSelectRecyclerView, 0, false);
        layoutManager.setScrollMode(2);
        mSelectRecyclerView.setLayoutManager(layoutManager);
        // The list width is fixed at 70 percent of the screen width; on a 1080-pixel screen that
        // is 756.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.7f);
        mSelectRecyclerView.getLayoutParams().width = width;
    }

    /**
     * The hardware back key goes through the same path as the back view, so it closes an open
     * search bar first.
     */
    @Override
    public void onBackPressed() {
        onBack();
    }

    /**
     * With total 0 the button shows the plain complete label; otherwise it shows count and total,
     * such as 2 and 5. The button is enabled only when count is above 0, and the choose-contact
     * hint is shown exactly when it is not.
     */
    protected void updateSelectedCount(int count, int total) {
        if (total == 0) {
            mCompleteView.setText(getString(com.belrebex.ysx.R.string.complete));
        } else {
            mCompleteView.setText(getString(com.belrebex.ysx.R.string.selected, count, total));
        }
        if (count > 0) {
            mShowTextView.setVisibility(View.GONE);
            mCompleteView.setEnabled(true);
        } else {
            mShowTextView.setVisibility(View.VISIBLE);
            mCompleteView.setEnabled(false);
        }
    }

}
