/*
 * Wires DiskIndex1Activity's annotated fields and its click handler to views found inside a source
 * view, and undoes that wiring later. The constructor looks up each required view by id, casts it
 * where the field has a narrower type, and gives five clickable views a debouncing listener that
 * forwards to onViewClicked. unbind clears the activity's fields and those listeners, and it can
 * run only once per binding.
 */
package com.belrebex.qoffice.biz.yuewenxitong;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.TitleTopBar;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.biz.clouddisk.widget.BaseItemMenu;
import com.belrebex.uban.R;

public class DiskIndex1Activity_ViewBinding implements Unbinder {

    private DiskIndex1Activity target;
    /**
     * These five fields keep the clickable views, so unbind can detach their listeners after the
     * activity's own fields are nulled.
     */
    private View searchBtnView;
    private View myFileItemView;
    private View publicItemView;
    private View closeBtnView;
    private View helpIvView;

    public DiskIndex1Activity_ViewBinding(DiskIndex1Activity target, View source) {
        this.target = target;
        // findRequiredView and findRequiredViewAsType throw when the id is missing or the type
        // does not match; the description string names the field or method in that error message.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", FontIcon.class);
        View view = Utils.findRequiredView(source, com.belrebex.ysx.R.id.action_search, "field 'searchBtn' and method 'onViewClicked'");
        target.searchBtn = view;
        searchBtnView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap does not
        // start a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_file_item, "field 'myFileItem' and method 'onViewClicked'");
        // castView checks that the found view is a BaseItemMenu and fails otherwise, naming the
        // field.
        target.myFileItem = Utils.castView(view, R.id.my_file_item, "field 'myFileItem'", BaseItemMenu.class);
        myFileItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleTopBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleTopBar'", TitleTopBar.class);
        view = Utils.findRequiredView(source, R.id.public_item, "field 'publicItem' and method 'onViewClicked'");
        target.publicItem = Utils.castView(view, R.id.public_item, "field 'publicItem'", BaseItemMenu.class);
        publicItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.bannerView = Utils.findRequiredView(source, R.id.banner_view, "field 'bannerView'");
        view = Utils.findRequiredView(source, com.belrebex.ysx.R.id.close_btn, "field 'closeBtn' and method 'onViewClicked'");
        target.closeBtn = view;
        closeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.allSizeView = Utils.findRequiredViewAsType(source, R.id.all_size_view, "field 'allSizeView'", TextView.class);
        target.orgNameTitle = Utils.findRequiredViewAsType(source, R.id.org_name_title, "field 'orgNameTitle'", TextView.class);
        target.webUrl = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.web_url, "field 'webUrl'", TextView.class);
        target.shareLayout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'shareLayout'", LinearLayout.class);
        // help_iv has no field in the activity, so only the view holding its listener is stored.
        view = Utils.findRequiredView(source, com.belrebex.ysx.R.id.help_iv, "method 'onViewClicked'");
        helpIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DiskIndex1Activity target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so any later use of them in the activity
        // would see null.
        target.back = null;
        target.searchBtn = null;
        target.myFileItem = null;
        target.titleTopBar = null;
        target.publicItem = null;
        target.bannerView = null;
        target.closeBtn = null;
        target.allSizeView = null;
        target.orgNameTitle = null;
        target.webUrl = null;
        target.shareLayout = null;
        // Listeners are removed through the kept views because the activity no longer references
        // them, and each listener still holds the activity.
        searchBtnView.setOnClickListener(null);
        searchBtnView = null;
        myFileItemView.setOnClickListener(null);
        myFileItemView = null;
        publicItemView.setOnClickListener(null);
        publicItemView = null;
        closeBtnView.setOnClickListener(null);
        closeBtnView = null;
        helpIvView.setOnClickListener(null);
        helpIvView = null;

    }
}
