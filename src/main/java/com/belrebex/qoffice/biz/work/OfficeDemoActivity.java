/*
 * Shows a fixed demo screen whose two images get their heights from fixed ratios.
 */
package com.belrebex.qoffice.biz.work;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.uban.R;

public class OfficeDemoActivity extends AppBaseActivity {
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.iv_bar)
    ImageView mIvBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both image views are already bound by this point. Each ratio is passed to AppUtils as
        // given.
        AppUtils.setImageViewHeightRatio(mIvIcon, 1.941f, this);
        AppUtils.setImageViewHeightRatio(mIvBar, 0.144f, this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_office_demo;
    }
}
