/*
 * A contact-list row. The constructors inflate item_simple_contact into this RelativeLayout and
 * bind twelve child views, which callers then fill through the getters; the view itself sets no
 * content.
 */
package com.belrebex.qoffice.biz.main.contacts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

/**
 * Row view whose children are filled by callers through the getters. Fields bound with
 * com.belrebex.ysx.R ids must also exist in item_simple_contact, or binding fails at construction.
 */
public class SimpleItemView extends RelativeLayout {

    @BindView(R.id.org_icon)
    SimpleDraweeView orgIcon;

    @BindView(R.id.icon_layout)
    RelativeLayout iconLayout;
    @BindView(R.id.size_tv)
    TextView sizeTv;

    @BindView(R.id.arrow)
    FontIcon arrow;

    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.org_name_tv)
    TextView titleTv;
    @BindView(com.belrebex.ysx.R.id.line)
    View line;

    @BindView(R.id.dept_icon)
    ImageView deptIcon;
    @BindView(com.belrebex.ysx.R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.group_tv)
    TextView groupTv;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;

    private int type = 1;
    private Context context;

    /**
     * The other two constructors delegate here with null attributes or a zero default style, so
     * this is the only place the layout is inflated and bound.
     */
    public SimpleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_simple_contact, this);
        // Binding fails at once if the inflated layout lacks any bound id. The returned Unbinder
        // is not kept.
        ButterKnife.bind(this, view);
    }

    public SimpleItemView(Context context) {
        this(context, null);
    }

    public SimpleItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The getters return the live bound children, so text or visibility a caller sets shows on
     * this row directly. iconLayout, rightLayout and titleLayout have no getter and are reachable
     * only within the package.
     */
    public TextView getSizeTv() {
        return sizeTv;
    }

    public FontIcon getArrow() {
        return arrow;
    }

    public TextView getTitleTv() {
        return titleTv;
    }

    public View getLine() {
        return line;
    }

    public SimpleDraweeView getOrgIcon() {
        return orgIcon;
    }

    public ImageView getDeptIcon() {
        return deptIcon;
    }

    public TextView getTypeTv() {
        return typeTv;
    }

    public TextView getGroupTv() {
        return groupTv;
    }

    public View getVLine() {
        return vLine;
    }
}
