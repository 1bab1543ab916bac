/*
 * Lays out a horizontal row of shortcut tiles in the contacts tab, each opening another screen
 * when tapped. buildMenu fills menuItems with five entries of title, icon and listener and passes
 * them to setData. setData clears the row and inflates one fixed-width tile per item through
 * createMenuView. The view registers with EventBus while attached to a window and unregisters on
 * detach.
 */
package com.belrebex.qoffice.biz.main.contacts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.qoffice.biz.contacts.publicservice.PublicServiceActivity;
import com.belrebex.qoffice.biz.main.contacts.AddressBookActivity;
import com.belrebex.qoffice.biz.contacts.MyGroupActivity;
import com.belrebex.qoffice.biz.main.frequent.FrequentListActivity;
import com.belrebex.qoffice.biz.tag.list.TagListActivity;
import com.belrebex.ysx.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TopMenuView extends LinearLayout {

    @BindView(R.id.content_layout)
    LinearLayout layout;
    /**
     * Reused across calls; buildMenu clears it before refilling.
     */
    private List<MenuItem> menuItems = new ArrayList<>();
    private Context context;

    public TopMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Layout, drawables and the title id come from com.belrebex.uban.R; strings and the other
        // ids come from com.belrebex.ysx.R.
        View view = LayoutInflater.from(context).inflate(com.belrebex.uban.R.layout.item_contact_top_menu, this);
        ButterKnife.bind(this, view);
        // Assigned before buildMenu, which needs it for getString and inflation.
        this.context = context;
        buildMenu();
    }

    public TopMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach keep the pairing balanced across
        // re-attachment and stop the bus from referencing a detached view.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Because it takes Object, this receives every event type posted to the default bus and
     * ignores each one.
     */
    public void onEvent(Object o) {

    }

    public void buildMenu() {
        menuItems.clear();
        // Each lambda forwards to a private opener that ignores the clicked view and starts an
        // activity with the stored context.
        menuItems.add(new MenuItem(context.getString(R.string.frequent_contacts), com.belrebex.uban.R.drawable.top_menu_contacts, v -> {
            openFrequentContacts(v);
        }));
        menuItems.add(new MenuItem(context.getString(R.string.contacts_tab_my_group), com.belrebex.uban.R.drawable.top_menu_group, v -> {
            openMyGroup(v);
        }));
        menuItems.add(new MenuItem(context.getString(R.string.public_service_phone), com.belrebex.uban.R.drawable.top_menu_service_phone, v -> {
            openPublicService(v);
        }));
        // The tag list and address book entries share the top_menu_mobile drawable.
        menuItems.add(new MenuItem(context.getString(R.string.contacts_label), com.belrebex.uban.R.drawable.top_menu_mobile, v -> {
            openTagList(v);
        }));
        menuItems.add(new MenuItem(context.getString(R.string.mobile_list), com.belrebex.uban.R.drawable.top_menu_mobile, v -> {
            openAddressBook(v);
        }));
        setData(menuItems);
    }

    private void openFrequentContacts(View view) {

        FrequentListActivity.start(context);
    }

    private void openMyGroup(View view) {

        MyGroupActivity.startMyGroup(context);
    }

    private void openPublicService(View view) {

        PublicServiceActivity.open(context);
    }

    private void openTagList(View view) {
        TagListActivity.start(context);
    }

    private void openAddressBook(View view) {

        AddressBookActivity.startAddressBook(context);
    }

    public void setData(List<MenuItem> list) {
        layout.removeAllViews();
        // Each tile gets a quarter of the screen width, for example 1080 / 4.0 = 270 px. Four
        // tiles span the screen, and the fifth extends the row to 1350 px.
        int width = (int) (AppUtils.getScreenWidthFromContext(context) / 4.0);
        for (int i = 0; i < list.size(); i++) {
            layout.addView(createMenuView(list.get(i), layout, width));
        }
    }

    private View createMenuView(MenuItem item, ViewGroup viewGroup, int width) {
        // Inflating against the parent with attachToRoot false gives the tile layout params from
        // the parent without adding it. That keeps getLayoutParams below non-null and leaves the
        // caller to add the tile.
        View view = LayoutInflater.from(context).inflate(com.belrebex.uban.R.layout.item_top_menu, viewGroup, false);
        TextView titleTv = view.findViewById(com.belrebex.uban.R.id.title);
        titleTv.setText(item.title);
        ImageView iv = view.findViewById(R.id.icon);
        // The icon is set as the background, so it stretches to the ImageView's bounds.
        iv.setBackgroundResource(item.iconRes);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
        view.setOnClickListener(item.clickListener);
        return view;
    }


    class MenuItem {
        public String title;
        public int iconRes;
        public OnClickListener clickListener;

        public MenuItem(String title, int iconRes, OnClickListener clickListener) {
            this.title = title;
            this.iconRes = iconRes;
            this.clickListener = clickListener;
        }
    }
}
