/*
 * Binds the views of SelectAddressActivity for ButterKnife: the constructor finds each bound
 * field's view in the given source view by id, casts it to the field's type and stores it on the
 * activity, and unbind clears those fields again. Utils.findRequiredViewAsType fails when a view
 * is missing or of the wrong type, using the quoted field name in its error. unbind may run only
 * once, because it sets target to null and a second call then throws IllegalStateException.
 */
package com.belrebex.qoffice.biz.workbench.newcalendar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class SelectAddressActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as already cleared.
     */
    private SelectAddressActivity target;

    /**
     * Every lookup is required, so the source layout must contain all sixteen ids or construction
     * fails at the first missing one.
     */
    public SelectAddressActivity_ViewBinding(SelectAddressActivity target, View source) {
        this.target = target;

        target.backFi = Utils.findRequiredViewAsType(source, R.id.back, "field 'backFi'", FontIcon.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
        // Uses the ysx R class for search_layout, matching the id in the activity's own binding.
        target.searchLayout = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
        target.noAddressCheckFi = Utils.findRequiredViewAsType(source, R.id.no_address_check_fi, "field 'noAddressCheckFi'", FontIcon.class);
        target.noAddressLayout = Utils.findRequiredViewAsType(source, R.id.no_address_layout, "field 'noAddressLayout'", RelativeLayout.class);
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
        // The hintTv field is bound to the tv_search_hint id; the quoted field name only labels
        // the error message.
        target.hintTv = Utils.findRequiredViewAsType(source, R.id.tv_search_hint, "field 'hintTv'", TextView.class);
        target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
        target.addressLayout = Utils.findRequiredViewAsType(source, R.id.address_layout, "field 'addressLayout'", LinearLayout.class);
        target.selectAddress1Tv = Utils.findRequiredViewAsType(source, R.id.select_address_1_tv, "field 'selectAddress1Tv'", TextView.class);
        target.selectDesc1Tv = Utils.findRequiredViewAsType(source, R.id.select_desc_1_tv, "field 'selectDesc1Tv'", TextView.class);
        target.selectAddress1CheckFi = Utils.findRequiredViewAsType(source, R.id.select_address_1_check_fi, "field 'selectAddress1CheckFi'", FontIcon.class);
        target.selectAddress1Layout = Utils.findRequiredViewAsType(source, R.id.select_address_1_layout, "field 'selectAddress1Layout'", LinearLayout.class);
        target.selectAddress2Tv = Utils.findRequiredViewAsType(source, R.id.select_address_2_tv, "field 'selectAddress2Tv'", TextView.class);
        target.selectAddress2CheckFi = Utils.findRequiredViewAsType(source, R.id.select_address_2_check_fi, "field 'selectAddress2CheckFi'", FontIcon.class);
        target.selectAddress2Layout = Utils.findRequiredViewAsType(source, R.id.select_address_2_layout, "field 'selectAddress2Layout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SelectAddressActivity target = this.target;
        // The field is read into a local and cleared before any view is nulled, so a repeated call
        // fails at once instead of touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each of the sixteen fields set in the constructor is nulled here, so the activity keeps
        // no view references after unbind.
        target.backFi = null;
        target.titleTv = null;
        target.searchLayout = null;
        target.noAddressCheckFi = null;
        target.noAddressLayout = null;
        target.addressTv = null;
        target.hintTv = null;
        target.descTv = null;
        target.addressLayout = null;
        target.selectAddress1Tv = null;
        target.selectDesc1Tv = null;
        target.selectAddress1CheckFi = null;
        target.selectAddress1Layout = null;
        target.selectAddress2Tv = null;
        target.selectAddress2CheckFi = null;
        target.selectAddress2Layout = null;
    }
}
