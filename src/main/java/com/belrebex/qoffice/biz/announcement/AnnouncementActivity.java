/*
 * Shows the current organisation's announcements, newest first, and deletes one through a
 * long-press dialog. The write button is made visible for organisation admins. The activity owns
 * the announcements list and the adapter renders that same list, so every change to it is followed
 * by a notify call. An adapter observer reacts to those calls by switching between the list and
 * the empty view. The write screen is opened with request code 111, and a successful result
 * replaces the list with freshly fetched announcements.
 */
package com.belrebex.qoffice.biz.announcement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.core.db.entity.OrgAnnouEntity;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.widget.recyclerview.LinearLayoutManager;
import com.belrebex.component.widget.recyclerview.RecycleViewDivider;
import com.belrebex.core.common.CommonRedirectActivity;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.core.widget.dialog.OptionListDialog;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.announcement.adapter.SignAdapter;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.ysx.R;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @desc 公告的发布和查看列表
 */
public class AnnouncementActivity extends SwipeBackActivity
{

    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.empty_view)
    StandardEmptyView mEmptyview;
    @BindView(R.id.next_step)
    View mNextView;

    /**
     * This is the same list instance handed to SignAdapter, so the adapter reads it directly.
     * Follow every change with the matching notify call, because the empty view is refreshed only
     * from those notifications.
     */
    private List<OrgAnnouEntity> announcements = new ArrayList<>();

    /**
     * Created in setupList. The load, delete and refetch callbacks use it to report list changes.
     */
    private SignAdapter adapter;

    public static void start(Context context)
    {
        Intent intent = new Intent(context, AnnouncementActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        ButterKnife.bind(this);
        initBack();
        // Must run before loadAnnouncements, whose callbacks call adapter.notifyDataSetChanged and
        // would fail on a null adapter.
        setupList();
        loadAnnouncements();
    }

    private void setupList()
    {
        // The button is made visible only when the current user is an admin of the current
        // organisation. The click listener is attached either way, and onClick routes next_step to
        // the write screen.
        if (AccountManager.getInstance().isOrgAdmin(AccountManager.getInstance().getCurrentOrgId(), AccountManager.getInstance().getUserId())) {
            mNextView.setVisibility(View.VISIBLE);
        }
        mNextView.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        // The activity itself is the item click listener, so row taps reach onClick with the row's
        // entity expected in the view tag.
        adapter = new SignAdapter(this, announcements, this, new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                // A view with no tagged entity is ignored, and its long press is not consumed.
                // Otherwise the long press is consumed so the item click does not also fire.
                final OrgAnnouEntity announcement = (OrgAnnouEntity) v.getTag();

                if (announcement != null) {
                    // The dialog has a single option, so any item click in it means delete.
                    String[] stringArray = {getString(R.string.delete)};

                    final OptionListDialog dialog = new OptionListDialog(AnnouncementActivity.this, stringArray);
                    dialog.setOnItemClickListener(new
                                                          AdapterView.OnItemClickListener()
                                                          {
                                                              @Override
                                                              public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                                                              {
                                                                  // The option dialog closes as the request starts.
                                                                  // The progress dialog is hidden again in both onNext
                                                                  // and onError.
                                                                  showProgressDialog();
                                                                  dialog.dismiss();
                                                                  mDisposables.add(DataManagerHub.getInstance().getAnnouncementData().deleteAnnouncement(AccountManager.getInstance().getCurrentOrgId(), announcement.getAnnouId()).compose(RxTransformers.ioToMainDelayError()).subscribeWith(new DisposableObserver<Object>()
                                                                  {
                                                                      @Override
                                                                      public void onNext(Object o)
                                                                      {
                                                                          hideProgressDialog();
                                                                          // The entity is looked up by its current index
                                                                          // rather than the pressed position, since a reload
                                                                          // may have changed the list meanwhile. If indexOf
                                                                          // finds no match, it returns -1 and nothing is
                                                                          // removed.
                                                                          int index = announcements.indexOf(announcement);
                                                                          if (index >= 0 && index < announcements.size()) {
                                                                              announcements.remove(index);
                                                                              // This reaches the observer's onItemRangeRemoved,
                                                                              // which shows the empty view after the last row is
                                                                              // deleted.
                                                                              adapter.notifyItemRemoved(index);
                                                                          }
                                                                      }

                                                                      @Override
                                                                      public void onError(Throwable e)
                                                                      {
                                                                          hideProgressDialog();
                                                                          // ErrorMessages turns the failure into a message
                                                                          // shown as a toast, and the list stays unchanged.
                                                                          ErrorMessages.handleError(e, (code, message) -> ToastUtils.showToast(AnnouncementActivity.this, message));

                                                                      }

                                                                      @Override
                                                                      public void onComplete()
                                                                      {

                                                                      }
                                                                  }));
                                                              }
                                                          }
                    );
                    dialog.show();

                }

                return announcement != null;
            }
        });
        mList.setAdapter(adapter);
        // Only full reloads (onChanged) and removals change the list size on this screen, so only
        // those two callbacks re-check the empty view. Per-item changes need no check.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver()
        {
            @Override
            public void onChanged()
            {
                super.onChanged();
                updateEmptyView();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount)
            {
                super.onItemRangeRemoved(positionStart, itemCount);
                updateEmptyView();
            }
        });
        mList.setLayoutManager(layoutManager);
        mList.addItemDecoration(new RecycleViewDivider(
                this, 0, 1, getResources().getColor(R.color.c_gray2), AppUtils.dpToPx((Context) this, 8.0F)));
    }

    /**
     * Shows a progress dialog, loads the current organisation's announcements, sorts them and
     * replaces the list contents.
     */
    private void loadAnnouncements()
    {
        showProgressDialog();
        long orgId = AccountManager.getInstance().getCurrentOrgId();

        mDisposables.add(DataManagerHub.getInstance().getAnnouncementData().getAnnouncements(orgId).subscribeWith(new DisposableObserver<List<OrgAnnouEntity>>()
        {
            @Override
            public void onNext(List<OrgAnnouEntity> announouEntities)
            {
                // Sorts descending by getTime. For times 200 and 100, sub is 100 > 0, so the
                // comparator returns -1 and the 200 item comes first. Equal times return 0, and
                // Collections.sort is stable, so such items keep their order.
                Collections.sort(announouEntities, (o1, o2) -> {
                    long sub = o1.getTime() - o2.getTime();
                    if (sub > 0) {
                        return -1;
                    } else if (sub < 0) {
                        return 1;

                    } else {
                        return 0;
                    }
                });
                hideProgressDialog();
                // Clearing before adding means a reload never duplicates rows. An empty result
                // leaves the list empty, and the notify below then shows the empty view.
                announcements.clear();
                if (announouEntities.size() > 0)
                    announcements.addAll(announouEntities);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e)
            {
                hideProgressDialog();
                // Notifying even on failure still runs updateEmptyView, so a failed first load
                // shows the empty view rather than a blank screen.
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onComplete()
            {

            }
        }));

    }


    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.item_root:
                OfficeEvents.onEvent(ClickEvents.bulletinReadsituationClick);
                // The row's tag is expected to hold its OrgAnnouEntity.
                OrgAnnouEntity entity = (OrgAnnouEntity) v.getTag();
                // An announcement with an action opens it through CommonRedirectActivity. The read
                // marking below happens either way.
                if (!TextUtils.isEmpty(entity.getAction())) {
                    CommonRedirectActivity.start(AnnouncementActivity.this, entity.getAction());
                }
                // An unread announcement is marked read once, and the flag is saved through the
                // announcement DB manager so later loads see it as read. notifyItemChanged only
                // schedules a rebind on the next layout pass, so the flag set just after it is
                // already in place when the row redraws.
                if (!entity.getReadType()) {
                    int index = announcements.indexOf(entity);
                    if (index >= 0)
                        adapter.notifyItemChanged(index);

                    entity.setReadType(true);
                    CoreManager.getInstance().getOrgAnnouDbManager().saveOrgAnnouncement(entity);
                }

                break;
            case R.id.next_step:
                OfficeEvents.onEvent(ClickEvents.noticeSendClick);
                // Request code 111 is matched in onActivityResult. WriteAnnounceActivity returns
                // RESULT_OK only after its settings step reports success.
                WriteAnnounceActivity.start(this, 111);
                break;
            default:
                break;
        }
    }

    private void updateEmptyView()
    {
        if (announcements == null || announcements.size() == 0) {
            mEmptyview.setVisibility(View.VISIBLE);
            mList.setVisibility(View.GONE);
        } else {
            mEmptyview.setVisibility(View.GONE);
            mList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful publish, the list is refetched with fetchAnnouncements. Unlike
        // loadAnnouncements, there is no progress dialog and no sorting here, and a failure leaves
        // the current list as it is.
        if (resultCode == RESULT_OK && requestCode == 111) {
            long orgId = AccountManager.getInstance().getCurrentOrgId();

            mDisposables.add(DataManagerHub.getInstance().getAnnouncementData().fetchAnnouncements(orgId).subscribeWith(new DisposableObserver<List<OrgAnnouEntity>>()
            {
                @Override
                public void onNext(List<OrgAnnouEntity> announouEntities)
                {
                    announcements.clear();
                    if (announouEntities.size() > 0)
                        announcements.addAll(announouEntities);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(Throwable e)
                {

                }

                @Override
                public void onComplete()
                {

                }
            }));
        }
    }
}
