/*
 * Lists group join requests and lets the user approve, inspect or delete them. loadData fetches
 * the list through the IM data layer while a loading indicator shows, then builds an adapter that
 * has this activity as both its click and its long-click listener. Rows carry their list position
 * as a view tag, and both handlers read it back to find the entry in joinEntries. Tapping the
 * status button approves the request, but only if the current user created the group. Tapping a
 * row opens the applicant's profile, and a long press offers deletion behind a confirmation
 * dialog. An unread counter is cleared when the screen is destroyed.
 */
package com.belrebex.qoffice.biz.im;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belrebex.base.core.db.entity.JoinGroupEntity;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.dialog.SelectableItem;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.widget.recyclerview.RecycleViewDivider;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.core.widget.dialog.OptionListDialog;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.data.ContactSource;
import com.belrebex.qoffice.biz.im.adapter.GroupEnterInfoListAdapter;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.observers.DisposableObserver;

/**
 * Implements the long-click listener and overrides the base activity's onClick, so one instance
 * handles every row event the adapter forwards.
 */
public class GroupEnterInfoListActivity extends SwipeBackActivity implements View.OnLongClickListener {

    private RecyclerView recyclerView;
    private RecycleViewDivider divider;
    private GroupEnterInfoListAdapter adapter;
    /**
     * The list handed to the adapter's constructor; it stays null until the first emission, and a
     * deletion removes entries from it directly.
     */
    private List<JoinGroupEntity> joinEntries;
    private LinearLayoutManager layoutManager;
    /**
     * Read once in loadData and compared with the group's createId to decide who may approve a
     * request.
     */
    private String currentUserId;
    private Paint paint;
    /**
     * Option menu from the latest long press, kept in a field so that the delete option can close
     * it after opening the confirmation dialog.
     */
    private OptionListDialog dialog;

    public static void launch(Context context) {
        Intent intent = new Intent(context, GroupEnterInfoListActivity.class);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set here, before findViews looks up the list view.
        setContentView(R.layout.groupenter_infolist_activity);
        initBack();
        findViews();
        loadData();
    }

    private void findViews() {
        recyclerView = findViewById(R.id.recyclelist);
    }
    private void loadData(){
        paint = new Paint();
        paint.setColor(getResources().getColor(com.belrebex.ysx.R.color.c_gray2));
        currentUserId = AccountManager.getInstance().getUserId();
        layoutManager = new LinearLayoutManager(this);
        divider = new RecycleViewDivider(this,
                0,
                AppUtils.dpToPx(this,10.0F),
                getResources().getColor(com.belrebex.ysx.R.color.activity_bg));
        // The loading indicator stays up until the stream errors or completes; onNext does not
        // hide it.
        showLoading();
        mCompositeDisposable.add(DataManagerHub.getInstance().getImData().getJoinGroupList().subscribeWith(new DisposableObserver<List<JoinGroupEntity>>() {
            @Override
            public void onNext(List<JoinGroupEntity> list) {
                // Each emission replaces the list and builds a new adapter on top of it.
                joinEntries = list;
                setupRecycler();
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                // Group message errors are turned into a message shown as a toast; the error code
                // is ignored.
                ErrorMessages.handleGroupMsgError(e, (code, msg) -> ToastUtils.showToast(GroupEnterInfoListActivity.this, msg));
            }

            @Override
            public void onComplete() {
                hideLoading();
            }
        }));
    }

    private void setupRecycler(){
        // This activity is passed twice, as the click listener and the long-click listener, which
        // is how row events reach onClick and onLongClick below.
        adapter = new GroupEnterInfoListAdapter(this, joinEntries,this,this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(divider);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the id checks below add the row-specific
        // handling.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.btn_status) {

                // Rows store their position as an Integer tag; views without such a tag are
                // ignored.
                if (v.getTag() != null && v.getTag() instanceof Integer) {

                    final int position = (int) v.getTag();
                    JoinGroupEntity entity = joinEntries.get(position);
                    if(entity != null){
                        // The group is looked up in the local contacts cache; if it is not cached,
                        // the tap does nothing at all.
                        GroupVo groupVo = DataManagerHub.getInstance().getContactsCache().getGroup(entity.getGroupId());
                        if(groupVo != null){
                            // Only the group creator may approve. For example, a currentUserId of
                            // "u1" against a createId of "u2" shows the no-permission toast and
                            // never calls approveJoinRequest.
                            if(currentUserId.equals(groupVo.createId)){
                                mCompositeDisposable.add(DataManagerHub.getInstance().getImData().approveJoinRequest(entity).subscribeWith(new DisposableObserver<Boolean>() {
                                    @Override
                                    public void onNext(Boolean b) {
                                        // Redraws only the tapped row, at the position captured
                                        // when the click arrived.
                                        adapter.notifyItemChanged(position);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // showError adapts the two-argument error callback so that
                                        // only the message is shown as a toast.
                                        ErrorMessages.handleGroupMsgError(e, this::showError);
                                    }
                                    private void showError(Integer code, String msg){
                                        ToastUtils.showToast(GroupEnterInfoListActivity.this,msg);
                                    }
                                    @Override
                                    public void onComplete() {

                                    }
                                }));
                            }else{
                                ToastUtils.showToast(this,getString(com.belrebex.ysx.R.string.no_group_auth));
                            }
                        }

                    }
                }
        } else if (id == com.belrebex.ysx.R.id.item) {
                if (v.getTag() != null && v.getTag() instanceof Integer) {

                    int position = (int) v.getTag();
                    JoinGroupEntity entity = joinEntries.get(position);
                    if(entity != null){
                        // Opens the applicant's profile by name and uid, with an empty third
                        // argument and the network contact source.
                        PersonDetailActivity.start(this,entity.getName(),
                                entity.getUid(),"",ContactSource.SOURCE_NET);
                    }
                }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Only row items react to a long press; the tag is checked the same way as in onClick.
        if (v.getId() == com.belrebex.ysx.R.id.item) {
            if (v.getTag() != null && v.getTag() instanceof Integer) {
                final int position = (int) v.getTag();
                final JoinGroupEntity entity = joinEntries.get(position);
                if (entity != null) {
                    // The menu has a single Delete entry; choosing it opens a confirmation dialog
                    // and then closes the menu.
                    List<SelectableItem> selectableItems = new ArrayList<>();
                    selectableItems.add(new SelectableItem() {
                        @Override
                        public void onSelected() {
                            CommonDialog dialog = new CommonDialog(GroupEnterInfoListActivity.this);
                            dialog.setCancelCallback(new CommonDialog.CancelCallback() {
                                @Override
                                public void onCancel() {
                                    // The local dialog hides the field of the same name, so this
                                    // dismisses the confirmation and not the option menu.
                                    dialog.dismiss();
                                }
                            });

                            dialog.setTitleAndDesc(getString(com.belrebex.ysx.R.string.finish),getString(com.belrebex.ysx.R.string.delete_join_group_item));
                            dialog.setConfirmCallback(new CommonDialog.ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    // The request takes the group id and the uid as a string; the
                                    // row is removed locally only after onNext reports success.
                                    mCompositeDisposable.add(DataManagerHub.getInstance().getImData().deleteJoinRequest(entity.getGroupId(),
                                            String.valueOf(entity.getUid())).subscribeWith(new DisposableObserver<Boolean>() {
                                        @Override
                                        public void onNext(Boolean aBoolean) {
                                            // Removes the entry by object, then announces the
                                            // removal at the captured position and refreshes the
                                            // whole list.
                                            joinEntries.remove(entity);
                                            adapter.notifyItemRemoved(position);
                                            adapter.notifyDataSetChanged();
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onComplete() {

                                        }
                                    }));

                                }
                            });
                            dialog.show();
                            // Qualified with the class name because the local dialog above hides
                            // the field; this closes the option menu while the confirmation stays
                            // open.
                            GroupEnterInfoListActivity.this.dialog.dismiss();
                        }

                        @Override
                        public String getLabel() {
                            return getString(com.belrebex.ysx.R.string.delete);
                        }
                    });

                    dialog = new OptionListDialog(this, selectableItems, false);
                    dialog.show();
                }
            }
        }
        // Returns true for every view, so a long press is always consumed and no click follows it.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After the base teardown, clears the unread count for the fixed key passed here each time
        // the screen is destroyed.
        DataManagerHub.getInstance().getImData().clearUnreadCount("250");
    }
}
