/*
 * Builds a row view by inflating the disk_index_item layout into this RelativeLayout, binding its
 * child views to fields with ButterKnife, and applying optional XML attributes for the divider
 * line, the title and the icon. After construction, callers fill the row through the setters,
 * which mostly forward to the bound child views, or fetch the child views through the getters and
 * change them directly. The String setters show their view only for non-empty text, so passing
 * empty text keeps the earlier text and visibility.
 */
package com.belrebex.qoffice.biz.clouddisk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.base.core.widget.FileIcon;
import com.belrebex.uban.R;

public class BaseItemMenu extends RelativeLayout {

    /**
     * Fields are package-visible so that BaseItemMenu_ViewBinding in the same package can assign
     * them directly.
     */
    @BindView(R.id.item_cb)
    CheckBox itemCb;
    @BindView(R.id.icon)
    FileIcon iconView;
    @BindView(R.id.size_tv)
    TextView sizeTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_tip_tv)
    TextView titleTipTv;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(R.id.bottom_tv1)
    TextView bottomTv1;
    @BindView(R.id.bottom_tv2)
    TextView bottomTv2;
    @BindView(R.id.sub_title)
    TextView subTitleTv;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.setting_btn)
    View settingBtn;
    @BindView(R.id.icon_view)
    CustomizedButton secureIcon;

    public BaseItemMenu(Context context) {
        // A null AttributeSet skips the styled-attribute block in the three-argument constructor,
        // so the line, title and icon keep their layout defaults.
        this(context,null);
    }

    public BaseItemMenu(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public BaseItemMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout's views as children and returns this, so
        // view and this are the same object.
        View view = layoutInflater.inflate(R.layout.disk_index_item,this);
        // Binding must come before the attribute block, because that block dereferences line,
        // titleTv and iconView.
        ButterKnife.bind(view,this);

        if(attrs != null){
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseItemMenu);
            // raw indices into the BaseItemMenu styleable
            boolean showline = typedArray.getBoolean(2,false);
            String title = typedArray.getString(3);
            String iconText = typedArray.getString(0);
            // haveBg defaults to true when the attribute is absent and showline defaults to false,
            // so a row with no attributes set has no divider but does draw the icon background.
            boolean haveBg = typedArray.getBoolean(1,true);
            if (showline){
                line.setVisibility(VISIBLE);
            }else {
                line.setVisibility(GONE);
            }
            titleTv.setText(title);
            // Empty or missing icon text leaves the icon as the layout set it.
            if (!TextUtils.isEmpty(iconText)) {
                iconView.setIcon(iconText);
            }
            iconView.setHaveBg(haveBg);
        }

    }

    @OnClick({R.id.item_cb, R.id.status_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_cb:
                break;
            case R.id.status_tv:
                break;
        }
    }

    public CheckBox getItemCb() {
        return itemCb;
    }

    /**
     * This replaces only the field. The checkbox in the inflated layout stays in place, and later
     * calls through this class act on the new object.
     */
    public void setItemCb(CheckBox itemCb) {
        this.itemCb = itemCb;
    }

    public void setIcon(int type){
        iconView.setIcon(type);
    }

    public void setIconBgColor(int color){
        iconView.setBgColor(color);
    }

    public void setIconColor(int color){
        iconView.setIconColor(color);
    }

    public void setHaveBg(boolean haveBg) {
        iconView.setHaveBg(haveBg);
    }

    public TextView getSizeTv() {
        return sizeTv;
    }

    /**
     * Null or empty size does nothing, so it neither hides the view nor clears earlier text.
     */
    public void setSizeTv(String size) {
        if (!TextUtils.isEmpty(size)){
            sizeTv.setVisibility(VISIBLE);
            sizeTv.setText(size);
        }
    }

    public TextView getTitleTv() {
        return titleTv;
    }

    /**
     * Unlike the String overload, this always makes the title visible, whatever the resource
     * holds.
     */
    public void setTitle(int titleResId) {
        titleTv.setVisibility(VISIBLE);
        titleTv.setText(titleResId);
    }

    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleTv.setVisibility(VISIBLE);
            titleTv.setText(title);
        }
    }

    public TextView getTitleTipTv() {
        return titleTipTv;
    }

    /**
     * Sets the text without touching visibility, so the tip shows only if the layout or a caller
     * has made it visible.
     */
    public void setTitleTip(int titleTipResId) {
        titleTipTv.setText(titleTipResId);
    }

    public ProgressBar getProgressbar() {
        return progressbar;
    }

    public void setProgressbar(ProgressBar progressbar) {
        this.progressbar = progressbar;
    }

    public TextView getStatusTv() {
        return statusTv;
    }

    public void setStatusTv(TextView statusTv) {
        this.statusTv = statusTv;
    }

    public TextView getBottomTv1() {
        return bottomTv1;
    }

    public void setBottomTv1(TextView bottomTv1) {
        this.bottomTv1 = bottomTv1;
    }

    public TextView getBottomTv2() {
        return bottomTv2;
    }

    public void setBottomTv2(TextView bottomTv2) {
        this.bottomTv2 = bottomTv2;
    }

    public View getLine() {
        return line;
    }

    public void setLine(View line) {
        this.line = line;
    }

    public void setSubTitle(String subTitle) {
        if (!TextUtils.isEmpty(subTitle)) {
            subTitleTv.setVisibility(VISIBLE);
            subTitleTv.setText(subTitle);
        }
    }

    public CustomizedButton getSecureIcon(){
        return secureIcon;
    }

    public View getSettingBtn() {
        return settingBtn;
    }
    /**
     * GONE also removes the button's space in the layout. This class never shows it again, so only
     * a caller using getSettingBtn can restore it.
     */
    public void hideSettingBtn(){
        settingBtn.setVisibility(GONE);
    }
}
