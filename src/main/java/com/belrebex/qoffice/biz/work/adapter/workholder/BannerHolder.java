/*
 * Shows a strip of banners read from shared preferences, and each banner opens its jump link when
 * tapped. The pages advance on their own on a timer. bindBanners decodes the saved list and builds
 * one page per banner through buildBannerViews. It hands the pages to a looping pager adapter and
 * updates the title and counter as pages are selected. startAutoScroll, scrollToNext and
 * stopAutoScroll share one runnable and currentPosition, so each page change reschedules a single
 * pending advance until the hosting activity is gone.
 */
package com.belrebex.qoffice.biz.work.adapter.workholder;

import android.app.Activity;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.protocol.banner.BannerNews;
import com.belrebex.qoffice.biz.work.adapter.LooperPagerAdapter;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class BannerHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.view_pager)
    ViewPager mVpContent;
    @BindView(com.belrebex.ysx.R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_current)
    TextView mTvCurrent;
    @BindView(R.id.tv_total)
    TextView mTvTotal;

    /**
     * Kept as one instance so that removeCallbacks can cancel exactly the advance that was posted
     * earlier.
     */
    private Runnable autoScrollRunnable = () -> BannerHolder.this.scrollToNext();
    /**
     * Raw pager position, which keeps growing past the banner count. The shown index is derived
     * from it modulo the adapter's view count.
     */
    private int currentPosition = 0;
    private Activity activity;

    public BannerHolder(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
    }

    @SuppressWarnings({"unchecked", "ConstantConditions"})
    public void bindBanners() {
        // The saved entry is deserialized with a Gson TypeToken for List<BannerNews> and then cast
        // to ArrayList. An empty result takes the zero-height branch below.
        ArrayList<BannerNews> banners = (ArrayList<BannerNews>) SharedPrefs.getInstance().getObject("banner_info",
                new TypeToken<List<BannerNews>>() {
                }.getType());
        ViewGroup.LayoutParams itemParams = itemView.getLayoutParams();
        if (CollectionUtils.isEmpty(banners)) {
            // Collapsing the row to zero height hides the banner slot without removing the item
            // from the RecyclerView.
            itemParams.height = 0;
            itemView.setLayoutParams(itemParams);
        } else {
            // 180dp converted to pixels for the current screen density.
            itemParams.height = AppUtils.dipToPxAppInt(180);
            itemView.setLayoutParams(itemParams);

            List<View> views = buildBannerViews(banners);
            mTvTotal.setText("/" + views.size());

            LooperPagerAdapter adapter = new LooperPagerAdapter(views);
            mVpContent.setAdapter(adapter);
            mVpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    currentPosition = position;
                    // Pager positions wrap onto the banner list. With 3 banners, position 7 gives
                    // 7 % 3 = 1, so the title of banners[1] is shown and the counter reads 2.
                    mTvTitle.setText(banners.get(position % adapter.getViewCount()).getTitle());
                    mTvCurrent.setText("" + (position % adapter.getViewCount() + 1));
                    // Restarting the timer here means a manual swipe also pushes the next
                    // automatic advance back to a full 5 seconds.
                    startAutoScroll();
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            // 开启自动轮播
            if (views.size() > 1) {
                // A single page has nothing to rotate, so the timer is started here only for two
                // or more pages.
                startAutoScroll();
            }

            // Sets the initial state for the first banner. Later pages update these views through
            // onPageSelected.
            mTvCurrent.setText("1");
            mTvTitle.setText(banners.get(0).getTitle());
        }
    }

    private List<View> buildBannerViews(final List<BannerNews> dataList) {
        List<View> views = new ArrayList<>();
        for (BannerNews bannerNews : dataList) {
            // One page per banner, in list order, so page index i matches dataList index i.
            View view = LayoutInflater.from(activity).inflate(R.layout.item_yidong_news_item, null);
            final SimpleDraweeView imageView = view.findViewById(R.id.sdv_pic);
            AppUtils.setImageUriSafe(imageView, bannerNews.getBannerImg());
            views.add(view);

            // Debounced so rapid repeated taps do not open the link twice. Banners with an empty
            // jump link ignore taps.
            imageView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    if (!TextUtils.isEmpty(bannerNews.getJumpLink())) {
                        CommonWebViewActivity.startWithCookie(activity, bannerNews.getJumpLink(), true);
                    }
                }
            });
        }
        return views;
    }

    private void startAutoScroll() {
        // Removing before posting keeps at most one pending advance, so repeated calls from
        // onPageSelected do not stack timers.
        ThreadUtils.removeCallbacks(autoScrollRunnable);
        ThreadUtils.postDelayed(autoScrollRunnable, 5 * 1000);
    }

    private void stopAutoScroll() {
        ThreadUtils.removeCallbacks(autoScrollRunnable);
    }

    private void scrollToNext() {
        // Ends the loop once the pager field is cleared or the activity is gone, so nothing more
        // is posted.
        if (mVpContent == null || isActivityDestroyed()) {
            stopAutoScroll();
        } else {
            // Moves one page past the last known position, and the looping adapter maps that
            // position back onto the banners.
            currentPosition++;
            mVpContent.setCurrentItem(currentPosition);
            startAutoScroll();
        }
    }

    public boolean isActivityDestroyed() {
        // Activity.isDestroyed exists from API 17. On older versions isFinishing is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return activity.isDestroyed();
        }
        return activity.isFinishing();
    }
}
