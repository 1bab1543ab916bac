/*
 * Shows recently contacted users as avatar tiles, at most six plus a trailing tile that opens the
 * full list, under a header that folds the strip. The constructor hides the view and calls
 * refresh, which sizes the tiles, applies the saved fold state and starts loadRecentUsers. The
 * repository's result rebuilds userView and shows the view only when the list is non-empty.
 * Refresh and onViewClicked share the preference key contacts_tab_collapse, so the user's fold
 * choice survives a refresh.
 */
package com.belrebex.qoffice.biz.main.contacts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.data.ContactSource;
import com.belrebex.qoffice.biz.contacts.model.RecentUserVo;
import com.belrebex.qoffice.biz.main.contacts.RecentContactsActivity;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.uban.R;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class RecentContactsView extends LinearLayout {
    @BindView(R.id.user_view)
    LinearLayout userView;
    @BindView(R.id.collapse_btn)
    TextView collapseBtn;
    private List<RecentUserVo> recentUsers = new ArrayList<>();
    /**
     * Tile width in pixels. It stays zero until refresh sets it, and every tile made by
     * addUserView takes this width.
     */
    private int itemWidth = 0;
    private Context context;

    public RecentContactsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflating with this as the root attaches the layout's children here and returns this
        // view, which ButterKnife then searches for the bound ids.
        View view = LayoutInflater.from(context).inflate(R.layout.item_common_contact, this);
        ButterKnife.bind(this, view);
        // The view stays hidden until a load returns at least one user.
        setVisibility(GONE);
        refresh();
    }

    public RecentContactsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void refresh() {
        // Seven tiles share the screen width minus 20dp, which matches six users plus the more
        // tile. For example, a screen 1080 px wide at density 3 gives (1080 - 60) / 7 = 145 px,
        // with the remainder dropped by integer division.
        itemWidth = (AppContext.getApplication().getResources().getDisplayMetrics().widthPixels - AppUtils.dpToPx(context,20.0F)) / 7;
        // A missing key reads as false, so the strip starts expanded.
        boolean collapse = SharedPrefs.getInstance().getBooleanOrDefault("contacts_tab_collapse", false);
        if (!collapse) {
            userView.setVisibility(VISIBLE);
            collapseBtn.setText(R.string.contacts_shrink);
        } else {
            userView.setVisibility(GONE);
            collapseBtn.setText(R.string.contacts_expand);
        }

        loadRecentUsers();
    }

    public void loadRecentUsers() {
        View itemView = LayoutInflater.from(context).inflate(R.layout.tab_item_frequent, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(params);
        DataManagerHub.getInstance().getRecentUserRepository().loadRecentUsers().compose(RxTransformers.ioToMainDelayError()).subscribe(new Consumer<List<RecentUserVo>>() {
            @Override
            public void accept(List<RecentUserVo> list) throws Exception {
                // The field is replaced by the emitted list and may then be narrowed to a view of
                // its first six entries.
                recentUsers = list;
                // Clearing first keeps repeated refreshes from stacking duplicate tiles.
                userView.removeAllViews();
                if (CollectionUtils.isNotEmpty(recentUsers)) {
                    setVisibility(VISIBLE);
                    // With nine users only the first six get tiles, and the more tile makes seven,
                    // the count itemWidth assumes. A list of exactly six is kept whole.
                    if (recentUsers.size() >= 6) {
                        recentUsers = recentUsers.subList(0, 6);
                    }
                    for (RecentUserVo users : recentUsers) {
                        addUserView(users);
                    }
                    // trailing "more" entry
                    addUserView(null);
                } else {
                    // Otherwise the whole view, header included, is hidden.
                    setVisibility(GONE);
                }
            }
        });
    }

    /**
     * Builds one tile and appends it to userView, so call order is tile order. A null argument
     * makes the more tile instead of a user tile.
     */
    private void addUserView(final RecentUserVo recentUserVo) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.tab_item_frequent, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(params);
        AvatarImageView avatarView = itemView.findViewById(com.belrebex.ysx.R.id.img_avatar);
        TextView nameView = itemView.findViewById(com.belrebex.ysx.R.id.tv_name);

        if (recentUserVo != null) {
            avatarView.setVisibility(VISIBLE);
            avatarView.setOrgUserAvatar(recentUserVo.name, recentUserVo.uid + "");
            nameView.setText(recentUserVo.name);

            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Two click events are logged before the detail screen opens for this user's
                    // name and uid.
                    OfficeEvents.onEvent(ClickEvents.commonConnectorClick);
                    OfficeEvents.onEvent(ClickEvents.contactsCommonContactClick);
                    PersonDetailActivity.start(context, recentUserVo.name, "" + recentUserVo.uid, "", ContactSource.SOURCE_NULL);
                }
            });
        } else {
            avatarView.setImageResource(R.drawable.contacts_more);
            avatarView.setVisibility(VISIBLE);

            nameView.setText(R.string.contacts_tab_more_user);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    RecentContactsActivity.startRecentContacts(context);
                }
            });
        }
        userView.addView(itemView);
    }

    /**
     * The header and the collapse row both land here. The branch follows userView's current
     * visibility rather than the saved flag, and each branch writes the flag so refresh restores
     * the same state.
     */
    @OnClick({R.id.title_layout, R.id.collapse_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_layout:
            case R.id.collapse_layout:
                if (userView.getVisibility() == VISIBLE) {
                    OfficeEvents.onEvent(ClickEvents.contactsCommonContactFoldClick);
                    SharedPrefs.getInstance().putBoolean("contacts_tab_collapse", true);
                    userView.setVisibility(GONE);
                    collapseBtn.setText(R.string.contacts_expand);
                } else {
                    OfficeEvents.onEvent(ClickEvents.contactsCommonContactUnfoldClick);
                    SharedPrefs.getInstance().putBoolean("contacts_tab_collapse", false);
                    userView.setVisibility(VISIBLE);
                    collapseBtn.setText(R.string.contacts_shrink);
                }
                break;
            default:
                break;
        }
    }
}
