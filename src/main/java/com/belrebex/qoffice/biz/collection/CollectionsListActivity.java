/*
 * Lists the user's saved collection items and keeps the list in step with changes made elsewhere.
 * On creation, the presenter reads the cache. When that arrives, the first server page is
 * requested, and because its offset is 0 it replaces the list. Scrolling asks for the next page,
 * keyed by the last item's collectTime. Items removed on the detail screen come back through
 * onActivityResult, and new ones arrive as EventBus events that are inserted at the top unless
 * already present. The same list object is handed to the adapter.
 */
package com.belrebex.qoffice.biz.collection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.widget.recyclerview.AutoLoadRecyclerView;
import com.belrebex.component.widget.recyclerview.RecycleViewDivider;
import com.belrebex.core.eventbus.EventAddCollection;
import com.belrebex.core.voice.VoiceManager;
import com.belrebex.qoffice.biz.collection.adapter.CollectionsAdapter;
import com.belrebex.qoffice.biz.collection.model.CollectionListVo;
import com.belrebex.qoffice.biz.collection.model.CollectionVo;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CollectionsListActivity extends SwipeBackActivity implements CollectionView {

    public static void start(Context context) {
        Intent intent = new Intent(context, CollectionsListActivity.class);
        context.startActivity(intent);
    }

    /**
     * The cid, type and name extras are passed on to the adapter. Without them, the adapter gets
     * null, 0 and null.
     */
    public static void startForResult(Activity activity, String cid, int type, String name, int
            requestCode) {
        Intent intent = new Intent(activity, CollectionsListActivity.class);
        intent.putExtra("cid", cid);
        intent.putExtra("type", type);
        intent.putExtra("name", name);
        activity.startActivityForResult(intent, requestCode);
    }

    @BindView(R.id.back)
    FontIcon backFi;
    @BindView(R.id.title)
    TextView titleTv;
    @BindView(com.belrebex.base.R.id.recycler_view)
    AutoLoadRecyclerView recyclerView;

    private CollectionsAdapter adapter;

    /**
     * The one list that every load, insert and remove below changes.
     */
    private List<CollectionVo> collections = new ArrayList<>();

    private CollectionPresenter presenter;
    private RecycleViewDivider divider;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_collection_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new CollectionPresenter(this);
        String cid = getIntent().getStringExtra("cid");
        int type = getIntent().getIntExtra("type", 0);
        String name = getIntent().getStringExtra("name");

        titleTv.setText(R.string.collection);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CollectionsAdapter(this, collections, presenter, cid, type, name);
        recyclerView.setAdapter(adapter);
        // The divider is built once here. onListLoaded attaches it only while a page has items.
        divider = new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, AppUtils
                .dpToPx(this, 10f), getResources().getColor(com.belrebex.ysx.R.color.c_gray2));
        recyclerView.setLoadMoreListener(this::loadMore);
        // Registered before the first load and unregistered in onDestroy, so added items are
        // received while the screen exists.
        EventBus.getDefault().register(this);
        presenter.loadCollections();
    }

    /**
     * With an empty list there is no last collectTime to page from, so no request is made.
     */
    private void loadMore() {
        if (collections.size() > 0) {
            long collectTime = collections.get(collections.size() - 1).getCollectTime();
            presenter.loadPage(collectTime);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Handles the result of the detail screen. Its "delete" extra holds the unique id of
            // the removed item.
            if (requestCode == 10001) {
                String deleteUniqekeyId = data.getStringExtra("delete");
                if (!TextUtils.isEmpty(deleteUniqekeyId)) {
                    int position = -1;
                    // The scan keeps the last matching index. If no item matches, the position
                    // stays at -1 and nothing is removed.
                    for (int i = 0; i < collections.size(); i++) {
                        CollectionVo collectionVo = collections.get(i);
                        if (deleteUniqekeyId.equals(collectionVo.getUniqueId())) {
                            position = i;
                        }
                    }

                    if (position > -1) {
                        collections.remove(position);
                        adapter.notifyItemRemoved(position);
                    }

                }
            }
        }

    }

    /**
     * EventBus delivers this on the main thread because of the method name. An item whose unique
     * id is already listed is ignored, so repeated events do not duplicate rows.
     */
    public void onEventMainThread(EventAddCollection event) {
        boolean isExist = false;
        for (CollectionVo collectionVo : collections) {
            if (collectionVo.getUniqueId().equals(event.collectionVo.getUniqueId())) {
                isExist = true;
            }
        }
        if (!isExist) {
            collections.add(0, event.collectionVo);
            // The guard covers an event that arrives before the adapter is set in onCreate.
            if (adapter != null) {
                adapter.notifyItemInserted(0);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.release();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.back)
    public void onClick() {
        hideKeyboard();
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        VoiceManager.getInstance().releasePlayer();
    }

    @Override
    public void showLoading() {
        showDefaultLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void onMessage(String message) {
        showCenterToast(message);
    }

    /**
     * Cached items are appended first. The page-0 request that follows reports a refresh, which
     * clears them before the server items are added.
     */
    @Override
    public void onCollectionsLoaded(List<CollectionVo> collections) {
        if (!CollectionUtils.isEmpty(collections)) {
            this.collections.addAll(collections);
        }
        adapter.setHasMore(false);
        presenter.loadPage(0);
    }

    @Override
    public void onListLoaded(CollectionListVo listVo, boolean refresh) {
        // For example, loadMore after 20 items passes the 20th item's collectTime, so refresh is
        // false and the page is appended. A refresh with an empty page leaves the list empty.
        if (refresh) {
            collections.clear();
        }
        if (!CollectionUtils.isEmpty(listVo.list)) {
            collections.addAll(listVo.list);
            // Removing before adding keeps the divider from being added twice across several
            // non-empty pages.
            recyclerView.removeItemDecoration(divider);
            recyclerView.addItemDecoration(divider);
        } else {
            recyclerView.removeItemDecoration(divider);
        }
        recyclerView.setLoading(listVo.isEnd);
        // The adapter's more flag is the reverse of isEnd, and isEnd is also passed to the
        // recycler's setLoading.
        adapter.setHasMore(!listVo.isEnd);
    }

    @Override
    public void onCollectionDeleted(CollectionVo collectionVo) {
        // The index is taken before removal so the adapter is told which row went away.
        int position = collections.indexOf(collectionVo);
        collections.remove(collectionVo);
        adapter.notifyItemRemoved(position);
    }
}
