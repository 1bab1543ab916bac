/*
 * Shows the user's rolodex card groups in a list with live card counts, and lets the user pick,
 * create, rename, fill or delete a group. The launcher chooses a mode: in mode 1 the screen acts
 * as a picker that returns the chosen group id, and in mode 2 it adds an extra leading row and
 * hides the finish button. Group entities come from the shared rolodex data source. Each groups
 * emission then starts a load of all local cards, and the counts are recomputed from that cached
 * card list. Menu actions store the tapped group in selectedGroup, which later callbacks and
 * onActivityResult read.
 */
package com.belrebex.qoffice.biz.rolodex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.belrebex.base.core.db.entity.RolodexGroupEntity;
import com.belrebex.base.core.db.generator.RolodexInfo;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.dialog.SelectableItem;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.core.widget.dialog.OptionListDialog;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.rolodex.adapter.RolodexGroupMainAdapter;
import com.belrebex.qoffice.biz.rolodex.data.RolodexRef;
import com.belrebex.qoffice.biz.rolodex.view.RolodexHelper;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RolodexGroupMainActivity extends SwipeBackActivity {

    /**
     * Starts the screen for a result, passing the mode and whether the fixed default group row
     * should appear in picker mode.
     */
    public static void startForMode(Activity activity, int mode, boolean hasGroup, int requestCode) {
        Intent intent = new Intent(activity, RolodexGroupMainActivity.class);
        intent.putExtra("MODE", mode);
        intent.putExtra("HAS_GROUP_", hasGroup);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Starts the screen for a result with a group already marked as selected. onCreate maps an id
     * of -1 to 0.
     */
    public static void startForGroup(Activity activity, int mode, int requestCode, long id) {
        Intent intent = new Intent(activity, RolodexGroupMainActivity.class);
        intent.putExtra("MODE", mode);
        intent.putExtra("GROUPID", id);
        activity.startActivityForResult(intent, requestCode);
    }

    private TextView cancelView;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private GroupDividerDecoration divider;
    private RolodexGroupMainAdapter adapter;

    /**
     * Group last opened through the row menu. The delete callbacks and the card-picker result read
     * it after the asynchronous calls return, so it must be set before either of them.
     */
    private RolodexRef selectedGroup;
    /**
     * 1 runs the screen as a picker and 2 as the normal list. onCreate overwrites this field, with
     * 2 as the default when the intent has no extra.
     */
    private int mode = 0;
    /**
     * Read only by setupGroups. In picker mode it decides whether the default group row is shown.
     */
    private boolean hasGroup = true;
    /**
     * Currently selected group id, returned to the caller in picker mode.
     */
    private long groupId = 0;

    /**
     * Rows in display order: fixed rows from setupGroups first, then stored groups. For each row,
     * the type value holds its card count.
     */
    private List<RolodexRef> groups = new ArrayList<>();
    /**
     * Cached copy of all local cards. Counts, and the card ids moved when a group is deleted, are
     * computed from this list.
     */
    private List<RolodexInfo> cards = new ArrayList<>();

    private OptionListDialog menuDialog = null;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_main);
        mode = getIntent().getIntExtra("MODE", 2);
        groupId = getIntent().getLongExtra("GROUPID", 0);

        // Cards without a group carry -1, and those are counted in group 0, so -1 is treated as a
        // selection of group 0.
        if (groupId == -1){
            groupId = 0;
        }
        hasGroup = getIntent().getBooleanExtra("HAS_GROUP_", true);

        initBack();

        initViews();
        loadGroups();
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(com.belrebex.ysx.R.id.list);
        cancelView = (TextView) findViewById(R.id.celect_cancel);

        cancelView.setOnClickListener(this);

        // Mode 1 shows the button as a finish action that returns the selection. Mode 2 hides it.
        // Any other mode leaves the layout's own visibility.
        if (1 == mode) {
            cancelView.setVisibility(View.VISIBLE);
            cancelView.setText(getString(com.belrebex.ysx.R.string.camera_finish));
        } else if (2 == mode) {
            cancelView.setVisibility(View.GONE);
        }
    }

    /**
     * Adds the fixed rows ahead of stored groups. Mode 2 gives [all, default] and mode 1 with
     * hasGroup gives [default]. Mode 1 without hasGroup adds nothing, so the list starts with
     * stored groups.
     */
    private void setupGroups() {
        if ( 2 == mode)
            groups.add(RolodexHelper.createAllGroup(this));

        if (1 != mode || hasGroup)
            groups.add(RolodexHelper.createDefaultGroup(this));
    }

    /**
     * Builds the list and adapter before any data arrives, then subscribes to groups. Each groups
     * emission rebuilds the rows and starts a fresh card load.
     */
    private void loadGroups() {
        divider = new GroupDividerDecoration();
        // The adapter is handed the groups list itself, so later mutations to it must be followed
        // by a notify call.
        adapter = new RolodexGroupMainAdapter(this, mode, groups, this);
        adapter.setSelectedId(groupId);
        recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(divider);

        // Fills the fixed rows right away, so the list is not empty while stored groups load.
        setupGroups();

        subscriptions.add(DataManagerHub.getInstance().getRolodexData().getGroups()
                .subscribeWith(new io.reactivex.observers.DisposableObserver<List<RolodexGroupEntity>>() {
                    @Override
                    public void onNext(List<RolodexGroupEntity> entities) {
                        // Clearing and re-adding the fixed rows keeps them at the head on every
                        // emission, ahead of the stored groups.
                        groups.clear();
                        setupGroups();
                        if (entities != null && entities.size() > 0) {
                            for (int i = 0; i < entities.size(); i++) {
                                RolodexGroupEntity entity = entities.get(i);
                                if (entity != null)
                                    groups.add(new RolodexRef(entity.getGroupId(), entity.getGroupName(), 0));
                            }
                        }

                        refreshCounts();

                        // load all cards
                        subscriptions.add(DataManagerHub.getInstance().getRolodexData().getLocalRolodexes()
                                .subscribeWith(new io.reactivex.observers.DisposableObserver<List<RolodexInfo>>() {
                                    @Override
                                    public void onNext(List<RolodexInfo> infos) {
                                        cards.clear();
                                        if (infos != null)
                                            cards.addAll(infos);

                                        // The first row gets the total card count and the second
                                        // gets the default-group count. refreshCounts then
                                        // recomputes every row whose id is not negative, so these
                                        // values remain only on rows with negative ids.
                                        if (groups.size() > 0) {
                                            groups.get(0).setType(cards.size());

                                            if (groups.size() > 1)
                                                groups.get(1).setType(RolodexHelper.countDefaultGroup(cards));

                                            refreshCounts();
                                        }

                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                }));

                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Recounts each row with a non-negative id by scanning every card, which costs groups times
     * cards. With groups with ids 0 and 7 and cards with group ids -1, 0 and 7, group 0 becomes 2
     * and group 7 becomes 1. If either list is empty, the counts are left as they are, but the
     * adapter is still refreshed.
     */
    private void refreshCounts() {
        if ( groups != null && groups.size() > 0 && cards != null && cards.size() > 0 ) {
            for (int i = 0; i < groups.size(); i++) {
                RolodexRef ref = groups.get(i);
                if (ref.getId() >= 0) {
                    ref.setType(0);

                    for (int j = 0; j < cards.size(); j++) {
                        RolodexInfo info = cards.get(j);

                        if ( info != null ) {
                            // cards without a group (-1) are counted in the default group (0)
                            if ( ref.getId() == info.getGroupId() || ( ref.getId() == 0 && info.getGroupId() == -1 ) ) {
                                ref.setType(ref.getType() + 1);
                            }
                        }
                    }
                }
            }
        }

        adapter.notifyDataSetChanged();
    }


    /**
     * Each clickable row view carries its index in groups as a string tag, which is parsed back
     * here. A non-numeric tag would throw NumberFormatException.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            // The create-group row opens the name dialog with no group, which creates a new group.
            case com.belrebex.ysx.R.id.item:
                showEditDialog(null);

                break;

            // Marks the tapped group as selected without closing. Indices at or past the end are
            // ignored, but the adapter still redraws.
            case R.id.select_id:
                if ( v.getTag() != null ) {
                    int index = Integer.valueOf(v.getTag().toString());
                    if (groups != null && index < groups.size()) {
                        RolodexRef ref = groups.get(index);
                        adapter.setSelectedId(ref.getId());
                        groupId = ref.getId();
                    }

                    adapter.notifyDataSetChanged();
                }

                break;

            case R.id.celect_cancel:
                // In mode 2, the adapter's mode is applied again and initViews runs again, which
                // hides the button once more.
                if ( 2 == mode ) {
                    adapter.setSelectMode(mode);
                    initViews();
                    adapter.notifyDataSetChanged();
                } else if ( 1 == mode ) { // picker
                    Intent data = new Intent();
                    data.putExtra("groupId", groupId);
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;

            // Tapping a group name returns its id and label to the caller and closes the screen,
            // whatever the mode.
            case R.id.group_name:
                if ( v.getTag() != null ) {
                    int index = Integer.valueOf(v.getTag().toString());
                    if ( groups != null && index < groups.size() ) {
                        RolodexRef ref = groups.get(index);
                        Intent data = new Intent();
                        data.putExtra("groupId", ref.getId());
                        data.putExtra("groupName", ref.getLabel());
                        setResult(RESULT_OK, data);
                        finish();
                    }
                }

                break;

            // The edit control opens the action menu for the group at that index.
            case R.id.group_edit:
                if ( v.getTag() != null ) {
                    int index = Integer.valueOf(v.getTag().toString());
                    if ( groups != null && index < groups.size() ) {
                        RolodexRef ref = groups.get(index);
                        showGroupMenu(ref);
                    }
                }
                break;
        }
    }

    /**
     * Builds a four-entry menu: add cards, rename, delete and cancel. Each entry dismisses the
     * dialog itself, because the dialog does not close on selection.
     */
    private void showGroupMenu(final RolodexRef ref) {

        this.selectedGroup = ref;
        List<SelectableItem> items = new ArrayList<>();
        items.add(new SelectableItem() {
            @Override
            public void onSelected() {
                if ( menuDialog != null && menuDialog.isShowing())
                    menuDialog.dismiss();

                // Request code 100 is matched in onActivityResult, which moves the picked cards
                // into selectedGroup.
                SelectRolodexActivity.launch(RolodexGroupMainActivity.this, 100);
            }

            @Override
            public String getLabel() {
                return getString(com.belrebex.ysx.R.string.add_card);
            }
        });

        items.add(new SelectableItem() {
            @Override
            public void onSelected() {
                if ( menuDialog != null && menuDialog.isShowing())
                    menuDialog.dismiss();

                showEditDialog(ref);
            }

            @Override
            public String getLabel() {
                return getString(com.belrebex.ysx.R.string.operation_rename);
            }
        });

        items.add(new SelectableItem() {
            @Override
            public void onSelected() {
                // Only cached cards whose group id equals the selected id are moved. With the
                // selected group at 7 and cached cards in groups 7, 7 and 0, two ids are sent.
                ArrayList<String> cardIds = new ArrayList<>();
                for (int i = 0; i < cards.size(); i++) {
                    RolodexInfo card = cards.get(i);
                    if ( card != null && card.getGroupId() == selectedGroup.getId())
                        cardIds.add(card.getCardId());
                }

                // The loading indicator is hidden only in the move error callback or in the
                // deleteGroup callbacks. When the move succeeds, deleteGroup takes over the
                // hiding.
                showLoading();
                if (cardIds.size() > 0) {
                    // Cards are first moved to group 0 and the group is deleted only after the
                    // move succeeds. A failed move leaves the group in place.
                    subscriptions.add(DataManagerHub.getInstance().getRolodexData().moveCardsToGroup(0, cardIds)
                            .subscribeWith(new io.reactivex.observers.DisposableObserver<String>() {
                                @Override
                                public void onNext(String s) {
                                    deleteGroup(selectedGroup.getId());
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    hideLoading();
                                    ErrorMessages.handleCommonError(throwable, this::showError);
                                }

                                private void showError(Integer errCode, String errMsg) {
                                    ToastUtils.showToast(RolodexGroupMainActivity.this, errMsg);
                                }

                                @Override
                                public void onComplete() {
                                }
                            }));
                } else {
                    deleteGroup(selectedGroup.getId());
                }

                if ( menuDialog != null && menuDialog.isShowing())
                    menuDialog.dismiss();
            }

            @Override
            public String getLabel() {
                return getString(com.belrebex.ysx.R.string.delete);
            }
        });

        items.add(new SelectableItem() {
            @Override
            public void onSelected() {
                if ( menuDialog != null && menuDialog.isShowing())
                    menuDialog.dismiss();
            }

            @Override
            public String getLabel() {
                return getString(com.belrebex.ysx.R.string.cancel);
            }
        });

        menuDialog = new OptionListDialog(this, items, false);
        menuDialog.show();
    }

    /**
     * Deletes the group on the server side. On success, it removes selectedGroup from the rows
     * (the argument only picks what is deleted) and recounts from the cached cards.
     */
    private void deleteGroup(long ref) {

        subscriptions.add(DataManagerHub.getInstance().getRolodexData().deleteGroupById(ref)
                .subscribeWith(new io.reactivex.observers.DisposableObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        hideLoading();
                        // List.remove matches by equals, so this drops the menu's group even
                        // though only its id was passed in.
                        groups.remove(selectedGroup);
                        refreshCounts();
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        hideLoading();
                        ErrorMessages.handleCommonError(throwable, this::showError);
                    }

                    private void showError(Integer errCode, String errMsg) {
                        ToastUtils.showToast(RolodexGroupMainActivity.this, errMsg);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));

    }

    /**
     * Uses one dialog for both create (ref null) and rename (ref given). The text field starts
     * with the current name and the cursor at its end.
     */
    private void showEditDialog(final RolodexRef ref) {

        View view = View.inflate(this, com.belrebex.ysx.R.layout.dialog_create_dialog, null);
        final EditText text = (EditText) view.findViewById(com.belrebex.ysx.R.id.create_group_name);
        if (ref != null) {
            text.setText(ref.getLabel());
            text.setSelection(ref.getLabel().length());
        }

        // Limits input to 10 characters.
        text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

        final CommonDialog dialog = new CommonDialog(this);
        dialog.setConfirmCallback(new CommonDialog.ConfirmCallback() {
            @Override
            public void onConfirm() {
                // Strips every space, not just the ends, so "  my team " becomes "myteam". An
                // empty result keeps the dialog open with a toast, because dismiss is called only
                // for a usable name.
                String groupName = text.getText().toString().trim().replaceAll(" ", "");
                if (TextUtils.isEmpty(groupName)) {
                    ToastUtils.showToastRes(RolodexGroupMainActivity.this, com.belrebex.ysx.R.string.groupname_not_null);
                } else {

                    dialog.dismiss();

                    // An id of 0 asks the data layer to create a group. A non-zero id renames that
                    // group.
                    long groupId = 0;
                    if (ref != null)
                        groupId = ref.getId();

                    subscriptions.add(DataManagerHub.getInstance().getRolodexData().createGroup(groupId, groupName)
                            .subscribeWith(new io.reactivex.observers.DisposableObserver<Long>() {
                                @Override
                                public void onNext(Long colleagueGroupId) {
                                    if (groups != null) {
                                        boolean found = false;
                                        int index = 0;
                                        for (int i = 0; i < groups.size(); i++) {
                                            RolodexRef ref = groups.get(i);
                                            if ( ref != null && ref.getId() == colleagueGroupId) {
                                                found = true;
                                                index = i;
                                                break;
                                            }
                                        }

                                        if ( found ) {
                                            RolodexRef ref = groups.get(index);
                                            ref.setLabel(groupName);

                                            groups.set(index, ref);
                                            // Adapter positions here are one ahead of the groups
                                            // index. An item at index 2 is notified as position 3,
                                            // and an append notifies position groups.size().
                                            adapter.notifyItemChanged(1 + index);
                                        } else {
                                            RolodexRef ref = new RolodexRef(colleagueGroupId, groupName, 0);
                                            groups.add(ref);
                                            adapter.notifyItemInserted(groups.size());
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    ErrorMessages.handleGroupRenameError(throwable, this::showError);
                                }

                                private void showError(Integer errCode, String errMsg) {
                                    ToastUtils.showToast(RolodexGroupMainActivity.this, errMsg);
                                }

                                @Override
                                public void onComplete() {
                                }
                            }));
                }
            }
        });
        dialog.setKeepOnConfirm(true);
        if (ref != null) {
            dialog.setDialogTitle(getString(com.belrebex.ysx.R.string.edit_rolodexgroup));
        } else {
            dialog.setDialogTitle(getString(com.belrebex.ysx.R.string.creat_rolodexgroup));
        }
        dialog.setCustomView(view);
        dialog.show();

        text.setFocusable(true);
        text.setFocusableInTouchMode(true);
        text.requestFocus();
        // The keyboard request runs on the Timer's background thread, 300 ms after show() returns.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(text, 1);
            }
        }, 300);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles the card picker started from the group menu. It needs a non-empty id list and a
        // remembered selectedGroup.
        if ( requestCode == 100 && resultCode == RESULT_OK ) {
            if ( data != null && data.getStringArrayListExtra("cardIds") != null ) {
                final ArrayList<String> cardIds = data.getStringArrayListExtra("cardIds");
                if ( cardIds != null && cardIds.size() > 0 && selectedGroup != null ) {
                    showLoading();

                    subscriptions.add(DataManagerHub.getInstance().getRolodexData().moveCardsToGroup(selectedGroup.getId(), cardIds)
                            .subscribeWith(new io.reactivex.observers.DisposableObserver<String>() {
                                @Override
                                public void onNext(String s) {
                                    hideLoading();
                                    // Updates counts locally instead of reloading. The moved
                                    // number is taken from the first row with id 0. With default
                                    // at 5, the target at 3 and 2 cards moved, default becomes 3
                                    // and the target becomes 5.
                                    for (int i = 0; i < groups.size(); i++) {
                                        RolodexRef ref = groups.get(i);
                                        if (ref.getId() == 0) {
                                            ref.setType(ref.getType() - cardIds.size());
                                            break;
                                        }
                                    }

                                    int type = selectedGroup.getType();
                                    type += cardIds.size();
                                    selectedGroup.setType(type);
                                    adapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    hideLoading();
                                    ErrorMessages.handleCommonError(throwable, this::showError);
                                }

                                private void showError(Integer errCode, String errMsg) {
                                    ToastUtils.showToast(RolodexGroupMainActivity.this, errMsg);
                                }

                                @Override
                                public void onComplete() {
                                }
                            }));
                }
            }
        }
    }

    /**
     * Draws gray separator lines between rows and reserves 1 dp above every row.
     */
    class GroupDividerDecoration extends RecyclerView.ItemDecoration {

        private Paint paint = new Paint();

        public GroupDividerDecoration() {

            // The stroke is 2 dp wide, while the offset above each row is 1 dp.
            paint.setStrokeWidth(AppUtils.dipToPxInt(RolodexGroupMainActivity.this, 2));
            paint.setColor(getResources().getColor(com.belrebex.ysx.R.color.c_gray2));
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = AppUtils.dipToPxInt(RolodexGroupMainActivity.this, 1);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int childCount = parent.getChildCount();

            // Starts at the third visible child, so the first two children on screen get no line.
            // Indices count attached views, not adapter positions. Each line runs from 20 dp in to
            // the right edge, along the child's top.
            for (int i = 2; i < childCount; i++) {
                View child = parent.getChildAt(i);
                int top = child.getTop();
                c.drawLine(AppUtils.dipToPxInt(RolodexGroupMainActivity.this, 20), top, parent.getWidth(), top, paint);
            }

        }
    }
}
