/*
 * Shows the business cards of one organisation as a list that can be sorted by creation date or by
 * letter, filtered by group, and switched into a batch mode for deleting, moving or saving several
 * cards at once. Cards are loaded from local storage into allCards, and filterCards copies the
 * ones matching groupId into displayList, which every list adapter is built over. A stored
 * preference, "Rolodex_list_type", chooses the list shown: 0 is date order, 1 is letter order, 2
 * is batch selection and 3 opens a group picker. Results from the picker, scanner and photo
 * selector come back through onActivityResult. Card changes posted as EventRolodex events come
 * back through onEventMainThread, and each of these paths ends in a re-filter or an adapter
 * notify.
 */
package com.belrebex.qoffice.biz.rolodex;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.core.db.generator.BCradInfo;
import com.belrebex.base.core.db.generator.RolodexInfo;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.dialog.SelectableItem;
import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.core.eventbus.EventRolodex;
import com.belrebex.core.widget.dialog.OptionListDialog;
import com.belrebex.core.widget.letter.AbstractLetterIndexer;
import com.belrebex.core.widget.letter.LetterView;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.model.CloudContactVo;
import com.belrebex.qoffice.biz.contacts.search.SearchActivity;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.rolodex.adapter.RolodexCardAdapter;
import com.belrebex.qoffice.biz.rolodex.adapter.RolodexSectionAdapter;
import com.belrebex.qoffice.biz.rolodex.adapter.RolodexSelectAdapter2;
import com.belrebex.qoffice.biz.rolodex.data.RolodexLetterAdapter;
import com.belrebex.qoffice.biz.rolodex.data2.RolodexRepository;
import com.belrebex.qoffice.biz.rolodex.model.RolodexItemVo;
import com.belrebex.qoffice.biz.rolodex.view.RolodexClickHandler;
import com.belrebex.qoffice.biz.rolodex.view.RolodexHelper;
import com.belrebex.qoffice.biz.selector.MultiPictureSelectorActivity;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 名片夹
 *
 */
public class RolodexMainActivity extends SwipeBackActivity implements AdapterView.OnItemLongClickListener {
    /**
     * Passed on unchanged to the upload list and the manual-entry screen. Batch and single deletes
     * refuse any card whose own getCardType() is not 0.
     */
    private int cardType;
    /**
     * Read from the "orgId" extra, falling back to the account's current organisation when the
     * extra is absent.
     */
    private long orgId;

    /**
     * Puts the same "orgId" and "cardType" keys that onCreate reads. "isselect" is not set here,
     * so a screen opened this way starts outside the forced-selection mode.
     */
    public static void launch(Context context, long orgId, int cardType) {
        Intent intent = new Intent(context, RolodexMainActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("cardType", cardType);
        context.startActivity(intent);
    }

    private LetterView letterView;
    private AbstractLetterIndexer sectionIndexer;
    private ListView cardList;
    private StandardEmptyView emptyView;

    private View normalBottomBar;
    private View selectBottomBar;

    private TextView titleText;

    private RelativeLayout identifiedLayout;
    private TextView identifiedCountText;

    /**
     * Assigned in showSortDialog just before show(), so the item callbacks that dismiss it always
     * see the dialog they belong to.
     */
    private Dialog actionDialog = null;

    private RolodexRepository rolodexService;

    /**
     * Adapter for list type 0. It is created lazily in applyListType and then reused, and it
     * re-sorts displayList by creation date each time that type is applied.
     */
    private RolodexCardAdapter dateAdapter;
    private RolodexSectionAdapter pinyinAdapter;
    /**
     * Every adapter and the letter indexer are constructed over this exact list instance. It must
     * only be cleared and refilled, never reassigned, or the adapters would keep showing the old
     * list.
     */
    private List<RolodexInfo> displayList = new ArrayList<>();

    private View selectAllView;
    private View deleteView;
    private View saveView;
    private View selectView;
    /**
     * Recreated each time list type 2 is entered, so a new batch starts with a fresh selection.
     * Delete, move, save and select-all all read their selection from it.
     */
    private RolodexSelectAdapter2 selectAdapter;

    /**
     * Single-item delete dialog built on each long press. The delete callbacks dismiss whichever
     * instance was shown last.
     */
    private OptionListDialog deleteDialog;

    private TextView letterHintText;
    private TextView cancelSelectText;

    /**
     * Complete set of locally stored cards. displayList is always derived from it by filterCards,
     * so edits that must survive a group change go here first.
     */
    private List<RolodexInfo> allCards = new ArrayList<RolodexInfo>();
    /**
     * -1 shows all cards, 0 shows ungrouped cards and a positive value shows one custom group. It
     * is changed by the group picker result and reset to -1 when the shown group is deleted.
     */
    private long groupId = -1;
    private String groupName = "";

    /**
     * Comes from the "isselect" extra. When true, applyListType always shows the selection adapter
     * with both bottom bars hidden, whatever list type is stored.
     */
    private boolean isSelectMode = false;
    /**
     * True while taps toggle selection instead of opening a card. The item-click listener checks
     * it before looking at the stored list type.
     */
    private boolean batchMode = false;
    /**
     * Set by showIdentifiedCount so that setSelectMode(true) can bring the identified-cards banner
     * back after batch mode hid it.
     */
    boolean hasIdentifiedCards;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.resetBrightness(this);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_rolodex_main);

        // The intent extras are read before initViews and loadCards, because the filtering and
        // upload paths need orgId and cardType.
        isSelectMode = getIntent().getBooleanExtra("isselect", false);
        orgId = getIntent().getLongExtra("orgId", AccountManager.getInstance().getCurrentOrgId());
        cardType = getIntent().getIntExtra("cardType", 0);
        rolodexService = DataManagerHub.getInstance().getRolodexData();
        initBack();
        initViews();
        loadCards();
        // Leaves the normal bottom bar, search and sort buttons visible and clears batchMode. A
        // true argument means normal browsing here, not selection.
        setSelectMode(true);
    }

    /**
     * Asks for the identified-card count from cached data (reLoad false), then subscribes to the
     * local card list. Each emission replaces allCards wholesale and calls refreshTitle, which
     * re-filters and redraws. A null emission leaves the current cards in place, and errors are
     * shown as a toast.
     */
    public void loadCards() {
        loadIdentifiedCount(false);

        disposables.add(DataManagerHub.getInstance().getRolodexData().getLocalRolodexes()//
                .subscribeWith(new io.reactivex.observers.DisposableObserver<List<RolodexInfo>>() {
                    @Override
                    public void onNext(List<RolodexInfo> rolodexInfos) {
                        if (rolodexInfos != null) {
                            allCards.clear();
                            allCards.addAll(rolodexInfos);
                            refreshTitle();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMessages.handleError(e,
                                (code, message) -> ToastUtils.showToast(RolodexMainActivity.this, message));
                    }

                    @Override
                    public void onComplete() {
                    }
                }));

    }

    /**
     * Counts the identified cards that belong to the current group view and shows the total in the
     * banner. reLoad is passed to fetchCards, and a group change from the picker passes true. For
     * example, with groupId 0 and cards whose group ids are null, 0 and 5, the count is 2. Errors
     * are ignored, so the banner keeps its previous count.
     */
    private void loadIdentifiedCount(boolean reLoad) {
        disposables.add(DataManagerHub.getInstance().getRolodexData().fetchCards(reLoad)//
                .subscribeWith(new io.reactivex.observers.DisposableObserver<List<BCradInfo>>() {
                    @Override
                    public void onNext(List<BCradInfo> newCardList) {
                        if (newCardList != null) {

                            int count = 0;
                            // Compared through getGroupId() with a null guard first, because
                            // unboxing a null group id in the comparison would throw.
                            if (groupId > 0) {                              // 查询自定义分组
                                for (BCradInfo info : newCardList) {
                                    if (info.getGroupId() != null && info.getGroupId() == groupId) {
                                        count++;
                                    }
                                }
                            } else if (groupId == 0) {                  // 查询未分组
                                for (BCradInfo info : newCardList) {
                                    if (info.getGroupId() == null || info.getGroupId() == 0) {
                                        count++;
                                    }
                                }
                            } else {                                        // 查询全部
                                // groupId is negative here, meaning the all-cards view, so every
                                // card counts.
                                count = newCardList.size();
                            }
                            showIdentifiedCount(count);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Finds the views, creates the empty view and attaches click handlers. Most buttons are routed
     * to this activity's onClick. Called once from onCreate before any adapter exists.
     */
    public void initViews() {
        letterHintText = (TextView) findViewById(R.id.selecttext);
        identifiedLayout = (RelativeLayout) findViewById(R.id.list_layout);
        identifiedLayout.setOnClickListener(this);

        identifiedCountText = (TextView) findViewById(R.id.tv_list);
        cardList = (ListView) findViewById(R.id.card_list);

        // The empty view fills the list's parent but stops 56 dp short of the bottom.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.bottomMargin = RolodexHelper.dpToPx(this, 56);
        cardList.setOnItemLongClickListener(this);

        emptyView = new StandardEmptyView(this);
        emptyView.setLayoutParams(layoutParams);
        emptyView.setImageRes(com.belrebex.ysx.R.drawable.empty_mpj);
        letterHintText.setVisibility(View.GONE);
        emptyView.setMainButtonVisibility(View.GONE);
        emptyView.setTitle(com.belrebex.ysx.R.string.scan);
        emptyView.setSubTitle(com.belrebex.ysx.R.string.rolodex_empty_subtitle);
        emptyView.setVisibility(View.GONE);
        emptyView.setLayoutParams(layoutParams);
        ((ViewGroup) cardList.getParent()).addView(emptyView);
        cardList.setEmptyView(emptyView);

        normalBottomBar = findViewById(R.id.buttom_a);
        selectBottomBar = findViewById(R.id.buttom_b);

        normalBottomBar.setVisibility(View.VISIBLE);
        selectBottomBar.setVisibility(View.GONE);

        selectAllView = findViewById(R.id.select_all);
        deleteView = findViewById(R.id.delete_ly);
        saveView = findViewById(R.id.save_lv);
        selectView = findViewById(R.id.select_ly);

        selectAllView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        saveView.setOnClickListener(this);
        selectView.setOnClickListener(this);

        cancelSelectText = (TextView) findViewById(R.id.celect_cancel);
        cancelSelectText.setVisibility(View.GONE);

        cancelSelectText.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.title);

        letterView = (LetterView) findViewById(R.id.citys_bladeview);

        findViewById(com.belrebex.ysx.R.id.img_search).setOnClickListener(this);
        findViewById(R.id.changeListSort).setOnClickListener(this);
        findViewById(R.id.rela_rolodex_import_photos).setOnClickListener(this);
        findViewById(R.id.rela_rolodex_camera_scanning).setOnClickListener(this);
        findViewById(R.id.rela_rolodex_manual_input).setOnClickListener(this);

        // In batch mode a tap toggles the row's selection. Otherwise it opens the card from the
        // adapter that matches the stored list type: 0 uses the date adapter and any other value
        // uses the letter adapter.
        cardList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (batchMode) {
                    if (selectAdapter != null) {
                        selectAdapter.toggleItemSelection(position);
                    }
                } else if (SharedPrefs.getInstance().getInt("Rolodex_list_type") == 0) {
                    RolodexInfoActivity.start(RolodexMainActivity.this, dateAdapter.getInfo(position));
                } else {
                    RolodexInfoActivity.start(RolodexMainActivity.this, pinyinAdapter.getInfo(position));
                }
            }
        });
    }

    /**
     * Rebuilds displayList from allCards for the current group, then redraws through applyListType
     * with the stored list type. For example, with groupId 0, cards in groups 0, -1 and 3 give a
     * list of the first two, because a card group of -1 also counts as ungrouped. With groupId -1,
     * every card is kept.
     */
    private void filterCards() {
        displayList.clear();
        if (groupId >= 0) {
            for (int i = 0; i < allCards.size(); i++) {
                // Stored into a primitive long, so this unboxes whatever getGroupId returns.
                long tragetGroupId = allCards.get(i).getGroupId();
                if (groupId == tragetGroupId || (groupId == 0 && tragetGroupId == -1)) {
                    displayList.add(allCards.get(i));
                }
            }
        }else {
            displayList.addAll(allCards);
        }


        applyListType(SharedPrefs.getInstance().getInt("Rolodex_list_type"));
    }


    /**
     * Shows the group name when one group (or the ungrouped view) is selected, and the generic
     * card-holder title for the all-cards view. It always ends with filterCards, so callers use it
     * as the general "re-filter and redraw" step.
     */
    private void refreshTitle() {
        if (groupId >= 0) {
            titleText.setText(groupName);
        } else {
            titleText.setText(getString(com.belrebex.ysx.R.string.rolodex));
        }
        filterCards();
    }

    /**
     * Called on the main thread for each posted EventRolodex. The checks are independent, so one
     * event can delete, edit, add, update the count, drop a group and regroup cards in this order.
     * Deletes posted by this activity's own long-press delete arrive here too, and that is how the
     * removed card leaves the list.
     */
    public void onEventMainThread(EventRolodex event) {
        if (!TextUtils.isEmpty(event.deleteCardId)) {
            removeCard(event.deleteCardId);
        }
        if (event.editRolodex != null) {
            replaceCard(event.editRolodex);
        }
        if (event.newRolodex != null) {
            // A new card is appended to allCards, and the full re-filter decides whether it
            // belongs in the current group view.
            allCards.add(event.newRolodex);
            filterCards();
        }
        // Any value of 0 or more is applied, so 0 hides the identified banner. -1 or less leaves
        // it untouched.
        if (event.uploadCount > -1) {
            showIdentifiedCount(event.uploadCount);
        }
        // When the group being shown is deleted, the screen falls back to the all-cards view.
        if (event.deleteGroupId > 0 && groupId == event.deleteGroupId) {
            groupId = -1;
            refreshTitle();
        }
        // Regrouped cards are updated in allCards in place. refreshTitle then re-filters so they
        // move into or out of the current group view.
        if (event.selectIds != null) {
            for (RolodexInfo info : allCards) {
                if (event.selectIds.contains(info.getCardId())) {
                    info.setGroupId(event.groupId);
                }
            }
            refreshTitle();
        }

    }

    /**
     * Replaces the card with the same id in both lists and stops at the first match in each.
     * displayList holds its own references, so it is updated separately from allCards. The list is
     * not re-filtered, so the card stays where it was even if its group changed.
     */
    private void replaceCard(RolodexInfo editRolodex) {
        for (int i = 0; i < allCards.size(); i++) {
            if (editRolodex.getCardId().equals(allCards.get(i).getCardId())) {
                allCards.set(i, editRolodex);
                break;
            }
        }
        for (int i = 0; i < displayList.size(); i++) {
            if (editRolodex.getCardId().equals(displayList.get(i).getCardId())) {
                displayList.set(i, editRolodex);
                break;
            }
        }
        notifyAdapters();
    }

    /**
     * Removes the first card with the given id from each list. The break right after remove is
     * what keeps the enhanced for loop from continuing over a modified list, which would throw
     * ConcurrentModificationException.
     */
    private void removeCard(String cardId) {

        for (RolodexInfo rolodexInfo : allCards) {
            if (rolodexInfo.getCardId().equals(cardId)) {
                allCards.remove(rolodexInfo);
                break;
            }
        }
        for (RolodexInfo rolodexInfo : displayList) {
            if (rolodexInfo.getCardId().equals(cardId)) {
                displayList.remove(rolodexInfo);
                break;
            }
        }

        notifyAdapters();
    }

    /**
     * Refreshes only the adapter for list types 0 and 1. Case 1 falls into default, which just
     * breaks. In batch mode (type 2) neither adapter is notified here.
     */
    private void notifyAdapters() {
        switch (SharedPrefs.getInstance().getInt("Rolodex_list_type")) {
            case 0:
                dateAdapter.notifyDataSetChanged();
                break;
            case 1:
                pinyinAdapter.notifyDataSetChanged();
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Batch mode (2) is stored back as date order (0), so the next time the screen opens it
        // does not start in batch selection.
        int type = SharedPrefs.getInstance().getInt("Rolodex_list_type");
        if (type == 2) {
            type = 0;
        }
        SharedPrefs.getInstance().putInt("Rolodex_list_type", type);
        // Unregisters the EventBus subscription made in onCreate, so no further events reach the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Puts displayList on screen in the form given by type. Adapters are created on first use and
     * afterwards only re-sorted or re-indexed and notified. setAdapter is called again only when
     * another adapter is currently attached. Forced selection mode takes priority over type
     * entirely. Types 0 and 1 also restore the normal toolbar through setSelectMode(true).
     */
    public void applyListType(int type) {
        if (isSelectMode) {
            selectBottomBar.setVisibility(View.GONE);
            normalBottomBar.setVisibility(View.GONE);
            letterHintText.setVisibility(View.GONE);
            // Reused here once created, so a refresh during forced selection keeps the rows
            // already chosen.
            if (selectAdapter == null) {
                selectAdapter = new RolodexSelectAdapter2(this, displayList);
            }
            selectAdapter.updateSelectionViews();
            cardList.setAdapter(selectAdapter);
            letterView.setVisibility(View.GONE);
            batchMode = true;
        } else {
            switch (type) {
                case 0:
                    setSelectMode(true);
                    letterHintText.setVisibility(View.GONE);
                    if (dateAdapter == null) {
                        dateAdapter = new RolodexCardAdapter(this, displayList, new RolodexClickHandler(this));
                        dateAdapter.sortByCreateDate();
                        cardList.setAdapter(dateAdapter);
                    } else {
                        dateAdapter.sortByCreateDate();
                        // Notifying is enough when this adapter is already attached. After batch
                        // mode another adapter is attached, so it has to be set again.
                        if (dateAdapter == cardList.getAdapter()) {
                            dateAdapter.notifyDataSetChanged();
                        } else {
                            cardList.setAdapter(dateAdapter);
                        }
                    }
                    letterView.setVisibility(View.GONE);
                    break;
                case 1:
                    setSelectMode(true);
                    if (pinyinAdapter == null) {
                        // The first switch to letter order builds the section adapter and the
                        // letter indexer over displayList. It binds the side letter bar to the
                        // list and makes the adapter the scroll listener as well.
                        pinyinAdapter = new RolodexSectionAdapter(this, displayList, new RolodexClickHandler(this));

                        sectionIndexer = new RolodexLetterAdapter(displayList);

                        letterView.setLetterIndex(sectionIndexer);
                        letterView.bindListView(cardList, null);
                        cardList.setOnScrollListener(pinyinAdapter);
                        cardList.setAdapter(pinyinAdapter);

                        letterView.setOnTouchingLetterChangedListener(new LetterView.OnTouchingLetterChangedListener() {

                            @Override
                            public void onLetterChanged(String s) {
                                if (pinyinAdapter != null) {
                                    // Maps the touched letter to a section and then to its first
                                    // row. For example, if section 2 starts at item 5 and the list
                                    // has one header, the list jumps to position 6. A negative
                                    // section or position means no card starts with that letter,
                                    // so nothing moves.
                                    int section = sectionIndexer.getSectionForItem(s);
                                    if (section >= 0) {
                                        int position = sectionIndexer.getPositionForSection(section);
                                        if (position >= 0) {
                                            cardList.setSelection(position + cardList.getHeaderViewsCount());
                                            letterHintText.setVisibility(View.VISIBLE);
                                            letterHintText.setText(s);
                                        }
                                    }
                                }
                            }
                        });

                        letterView.setOnTouchingLetterFinishListener(new LetterView.OnTouchingLetterFinishListener() {

                            @Override
                            public void onLetterFinished() {
                                // The big letter hint is cleared when the finger leaves the letter
                                // bar, because it is only meant to show while touching.
                                letterHintText.setVisibility(View.GONE);
                                letterHintText.setText("");
                            }
                        });
                    } else {
                        // The indexer already holds displayList, so it only needs recomputing from
                        // the refilled contents. The letter bar is then redrawn to match.
                        sectionIndexer.updateIndexer();
                        letterView.invalidate();

                        if (pinyinAdapter == cardList.getAdapter()) {
                            pinyinAdapter.notifyDataSetChanged();
                        } else {
                            cardList.setAdapter(pinyinAdapter);
                        }
                    }
                    letterView.setVisibility(View.VISIBLE);
                    break;

                case 2:
                    // Batch mode is entered only when there is at least one card. On an empty list
                    // nothing changes and batchMode stays as it was.
                    if ((displayList != null) && displayList.size() > 0) {
                        setSelectMode(false);
                        letterHintText.setVisibility(View.GONE);

                        selectAdapter = new RolodexSelectAdapter2(this, displayList);
                        selectAdapter.updateSelectionViews();
                        cardList.setAdapter(selectAdapter);

                        letterView.setVisibility(View.GONE);
                        batchMode = true;
                    }
                    break;
                case 3:
                    // Opens the group picker with request code 100. The chosen group comes back
                    // through onActivityResult.
                    RolodexGroupMainActivity.startForMode(this, 2, true, 100);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A positive count shows the banner with the count text and remembers that there are
     * identified cards. Zero or less hides the banner.
     */
    private void showIdentifiedCount(int count) {
        if (count > 0) {
            identifiedLayout.setVisibility(View.VISIBLE);
            identifiedCountText.setText(getString(com.belrebex.ysx.R.string.card_identified_count, count));
            hasIdentifiedCards = true;
        } else {
            hasIdentifiedCards = false;
            identifiedLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves an optional batch mode, storing and showing date order. It closes the
        // screen only outside batch mode or in forced selection mode.
        if (batchMode && !isSelectMode) {
            batchMode = false;
            SharedPrefs.getInstance().putInt("Rolodex_list_type", 0);
            applyListType(0);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for the group picker without data, for example after backing out, still
        // re-filters and redraws. This also brings back the normal list that was attached before
        // the picker opened.
        if (requestCode == 100 && data == null) {
            refreshTitle();
        }

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //名片扫描返回码
                case 91:
                    // The scanner returns its image paths as a serialized list under "urls". They
                    // are converted to an array for the same upload path that the photo selector
                    // uses.
                    List<String> photos = (ArrayList<String>) data.getSerializableExtra("urls");
                    if (photos != null && photos.size() > 0) {
                        String[] strArrys = photos.toArray(new String[photos.size()]);
                        uploadImages(strArrys);
                    }
                    break;
                case 10001:
                    String[] bitmapUrls = data.getStringArrayExtra("bitmapUrls");
                    if (bitmapUrls != null && bitmapUrls.length > 0) {
                        uploadImages(bitmapUrls);
                    }
                    break;
                case 100:
                    if (data != null) {
                        // The picker's group id and name replace the current ones. The identified
                        // count is then reloaded with a fresh fetch, and the list is re-filtered
                        // for the new group.
                        long groupId = data.getLongExtra("groupId", 0);
                        groupName = data.getStringExtra("groupName");
                        this.groupId = groupId;
                        loadIdentifiedCount(true);
                        refreshTitle();
                    }
                    break;
                case 101:
                    if (data != null) {
                        // The group chosen with request 101 is where the selected cards are moved.
                        // Their ids are collected from the selection adapter and sent in one call.
                        // On success the list is re-filtered from allCards, and errors are
                        // ignored.
                        long groupId1 = data.getLongExtra("groupId", 0);
                        if (selectAdapter != null && selectAdapter.getSelectedItems() != null) {
                            List<RolodexInfo> infos = selectAdapter.getSelectedItems();
                            List<String> ids = new ArrayList<String>();
                            for (RolodexInfo info : infos) {
                                ids.add(info.getCardId());
                            }
                            disposables.add(rolodexService.moveCardsToGroup(groupId1, ids)//
                                    .subscribeWith(new io.reactivex.observers.DisposableObserver<String>() {
                                        @Override
                                        public void onNext(String result) {
                                            refreshTitle();
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                        }

                                        @Override
                                        public void onComplete() {
                                        }
                                    }));

                        }

                    }
                    break;
            }
        }
    }

    private void uploadImages(String[] strArrys) {
        // The all-cards view (-1) uploads into the ungrouped group 0. Any other group id is kept,
        // so -1 becomes 0 and 7 stays 7.
        long gId = groupId == -1l ? 0 : groupId;
        ActUploadList.startWithPaths(this, strArrys, gId, orgId, cardType);
    }

    /**
     * Builds the options dialog: choose group, batch edit, then either letter order (when date
     * order is stored) or date order (when letter order is stored), and cancel. Only the sort
     * options store the new type. Group and batch apply their type without saving it.
     */
    private void showSortDialog() {
        int listType = SharedPrefs.getInstance().getInt("Rolodex_list_type");

        List<SelectableItem> items = new ArrayList<SelectableItem>();
        items.add(new SelectableItem() {
            @Override
            public void onSelected() {
                applyListType(3);
                actionDialog.dismiss();
            }

            @Override
            public String getLabel() {
                return getString(com.belrebex.ysx.R.string.card_list_select_group);
            }
        });
        items.add(new SelectableItem() {
            @Override
            public void onSelected() {
                OfficeEvents.onEvent(ClickEvents.namecardListMoreBatchClick);
                applyListType(2);
                actionDialog.dismiss();
            }

            @Override
            public String getLabel() {
                return getString(com.belrebex.ysx.R.string.card_list_batch);
            }
        });

        if (0 == listType) {
            items.add(new SelectableItem() {
                @Override
                public void onSelected() {
                    OfficeEvents.onEvent(ClickEvents.namecardlistAlphabetsequenceClick);
                    SharedPrefs.getInstance().putInt("Rolodex_list_type", 1);
                    applyListType(1);
                    actionDialog.dismiss();
                }

                @Override
                public String getLabel() {
                    return getString(com.belrebex.ysx.R.string.card_list_sort_pinyin);
                }
            });
        } else if (1 == listType) {
            items.add(new SelectableItem() {
                @Override
                public void onSelected() {
                    OfficeEvents.onEvent(ClickEvents.namecardlistChronologicalorderClick);
                    SharedPrefs.getInstance().putInt("Rolodex_list_type", 0);
                    applyListType(0);
                    actionDialog.dismiss();
                }

                @Override
                public String getLabel() {
                    return getString(com.belrebex.ysx.R.string.card_list_sort_date);
                }
            });
        }
        items.add(new SelectableItem() {
            @Override
            public void onSelected() {
                actionDialog.dismiss();
            }

            @Override
            public String getLabel() {
                return getString(com.belrebex.ysx.R.string.cancel);
            }
        });

        actionDialog = new OptionListDialog(this, items, false);
        actionDialog.show();
    }

    /**
     * true restores normal browsing: the normal bottom bar, search and sort buttons, the
     * long-press delete and the banner if there are identified cards. false switches to batch: it
     * sets batchMode, removes long press, hides the banner and shows the selection bar with its
     * cancel text.
     */
    private void setSelectMode(boolean select) {

        if (select) {
            batchMode = false;
            cardList.setOnItemLongClickListener(this);
            normalBottomBar.setVisibility(View.VISIBLE);
            selectBottomBar.setVisibility(View.GONE);
            findViewById(com.belrebex.ysx.R.id.img_search).setVisibility(View.VISIBLE);
            findViewById(R.id.changeListSort).setVisibility(View.VISIBLE);
            cancelSelectText.setVisibility(View.GONE);

            if (hasIdentifiedCards) {
                identifiedLayout.setVisibility(View.VISIBLE);
            }
        } else {
            batchMode = true;
            cardList.setOnItemLongClickListener(null);
            identifiedLayout.setVisibility(View.GONE);
            normalBottomBar.setVisibility(View.GONE);
            selectBottomBar.setVisibility(View.VISIBLE);
            findViewById(com.belrebex.ysx.R.id.img_search).setVisibility(View.GONE);
            findViewById(R.id.changeListSort).setVisibility(View.GONE);
            cancelSelectText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles every button that initViews routes here. super.onClick runs after the switch, except
     * when a delete, move or save case returns early on an empty or invalid selection.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.celect_cancel:
                exitBatchMode();
                break;
            case com.belrebex.ysx.R.id.img_search:
                SearchActivity.startWithoutTabLayout(this, 8, "");
                break;
            case R.id.changeListSort:
                OfficeEvents.onEvent(ClickEvents.namecardlistRankClick);
                showSortDialog();
                break;
            case R.id.list_layout:
                ActUploadList.startWithGroup(this, groupId);
                break;
            case R.id.rela_rolodex_import_photos:
                OfficeEvents.onEvent(ClickEvents.namecardListPictureupload);
                MultiPictureSelectorActivity.launchAnimated(this, 0, 10001, 9, false);
                break;
            case R.id.rela_rolodex_camera_scanning:
                OfficeEvents.onEvent(ClickEvents.namecardListScan);
                RolodexScanActivity.start(this, 91);
                break;
            case R.id.rela_rolodex_manual_input:
                OfficeEvents.onEvent(ClickEvents.namecardListInput);
                ActCardEditActivity.startForGroup(this, groupId, orgId, cardType);
                break;
            case R.id.select_all:
                selectAdapter.toggleSelectAll();
                break;
            case R.id.delete_ly:
                if (selectAdapter != null) {
                    final List<RolodexInfo> infos = selectAdapter.getSelectedItems();
                    // Deleting needs at least one selected card, and every selected card must have
                    // card type 0. Otherwise a toast is shown and nothing is deleted.
                    if (infos == null || infos.size() == 0) {
                        ToastUtils.showToast(this, getString(com.belrebex.ysx.R.string.no_choice));
                        return;
                    }
                    for (RolodexInfo rolodexInfo : infos) {
                        if (rolodexInfo.getCardType() != 0) {
                            showToast(R.string.rolodex_select_del_error);
                            return;
                        }
                    }
                    final CommonDialog dialog = new CommonDialog(this);
                    dialog.setDialogTitle(getString(com.belrebex.base.R.string.del_card));
                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setConfirmCallback(new CommonDialog.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            dialog.dismiss();
                            deleteCards(infos);

                        }
                    });
                    dialog.show();
                }
                break;
            case R.id.select_ly:
                if (selectAdapter != null) {
                    List<RolodexInfo> infos = selectAdapter.getSelectedItems();
                    if (infos == null || infos.size() == 0) {
                        ToastUtils.showToast(this, getString(com.belrebex.ysx.R.string.no_choice));
                        return;
                    }
                    // Opens the group picker with request code 101 only when something is
                    // selected. The move itself happens in onActivityResult.
                    RolodexGroupMainActivity.startForMode(this, 1, false, 101);
                }
                break;
            case R.id.save_lv:
                if (selectAdapter != null) {
                    List<RolodexInfo> info = selectAdapter.getSelectedItems();

                    // One progress dialog covers the whole batch. Each card's JSON content is
                    // split into six item lists by kinds 1 to 6 and sent separately, and each
                    // success callback hides the dialog and shows the save result toast.
                    if (info != null && info.size() > 0) {
                        showProgressDialog();
                        for (int i = 0; i < info.size(); i++) {
                            RolodexInfo rolodexInfo = info.get(i);
                            if (rolodexInfo == null) {
                                ToastUtils.showToast(this, getString(com.belrebex.ysx.R.string.RET_ERROR));
                                return;
                            }
                            CloudContactVo cloudContactVo = new CloudContactVo();
                            cloudContactVo.username = rolodexInfo.getName();
                            String name = rolodexInfo.getName();
                            JSONObject jsonObject = null;
                            try {
                                // Content that fails to parse leaves jsonObject null, and that
                                // null is what the six parseItemList calls below receive.
                                jsonObject = new JSONObject(rolodexInfo.getContent());
                            } catch (JSONException e) {
                            }
                            ArrayList<RolodexItemVo> itemMobile = RolodexHelper.parseItemList(this, 1, jsonObject);
                            ArrayList<RolodexItemVo> itemPhones = RolodexHelper.parseItemList(this, 2, jsonObject);
                            ArrayList<RolodexItemVo> itemEmails = RolodexHelper.parseItemList(this, 3, jsonObject);
                            ArrayList<RolodexItemVo> itemImsNums = RolodexHelper.parseItemList(this, 4, jsonObject);
                            ArrayList<RolodexItemVo> itemOrgs = RolodexHelper.parseItemList(this, 5, jsonObject);
                            ArrayList<RolodexItemVo> itemAddresss = RolodexHelper.parseItemList(this, 6, jsonObject);
                            String desc = rolodexInfo.getRemarks();
                            rolodexService.sendRolodexItems(this, name, itemMobile, itemPhones, itemEmails,
                                    itemImsNums, itemOrgs, itemAddresss, desc, new DataCallback2<Boolean>(this) {
                                        @Override
                                        protected void onDataSuccess(Boolean result) {
                                            RolodexMainActivity.this.hideProgressDialog();
                                            if (result) {
                                                ToastUtils.showToast(RolodexMainActivity.this,
                                                        getString(com.belrebex.ysx.R.string.save_success));
                                            } else {
                                                ToastUtils.showToast(RolodexMainActivity.this,
                                                        getString(com.belrebex.ysx.R.string.save_failed));
                                            }
                                        }
                                    });
                        }
                    }
                }

                break;
            default:
                break;
        }
        super.onClick(v);
    }

    /**
     * Leaves batch mode by storing date order (0) and applying it. applyListType(0) also brings
     * back the normal toolbar.
     */
    private void exitBatchMode() {
        batchMode = false;
        SharedPrefs.getInstance().putInt("Rolodex_list_type", 0);
        applyListType(0);
    }

    /**
     * Deletes all given cards in one request by id. On success each card object is removed from
     * both lists, and exitBatchMode then re-sorts and shows the date list. On failure the cards
     * stay in place and the error is shown as a toast.
     */
    private void deleteCards(final List<RolodexInfo> infos) {
        showProgressDialog();
        if (infos == null || infos.size() == 0) {
            return;
        }
        List<String> ids = new ArrayList<>();
        for (RolodexInfo info : infos) {
            ids.add(info.getCardId());
        }
        disposables.add(rolodexService.deleteRolodexByCardIds(ids)//
                .subscribeWith(new io.reactivex.observers.DisposableObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        RolodexMainActivity.this.hideProgressDialog();
                        ToastUtils.showToast(RolodexMainActivity.this,
                                getString(com.belrebex.ysx.R.string.delete_success));
                        for (RolodexInfo info : infos) {
                            allCards.remove(info);
                            displayList.remove(info);
                        }
                        exitBatchMode();
                    }

                    @Override
                    public void onError(Throwable e) {
                        RolodexMainActivity.this.hideProgressDialog();
                        ErrorMessages.handleError(e,
                                (code, message) -> ToastUtils.showToast(RolodexMainActivity.this, message));
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }


    /**
     * Offers a single delete option for the long-pressed row. Returning true consumes the long
     * press, so it does not also count as a normal click.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        SelectableItem item = new SelectableItem() {
            @Override
            public void onSelected() {
                RolodexInfo info = null;
                // The row is looked up in the adapter matching the stored list type. Case 1 falls
                // into default, which only breaks, and any other type leaves info null so nothing
                // is deleted.
                switch (SharedPrefs.getInstance().getInt("Rolodex_list_type")) {
                    case 0:
                        info = dateAdapter.getInfo(position);
                        break;
                    case 1:
                        info = pinyinAdapter.getInfo(position);
                    default:
                        break;
                }

                if (info != null) {
                    if (info.getCardType() != 0) {
                        showToast(R.string.rolodex_del_error);
                        deleteDialog.dismiss();
                        return;
                    }

                    // info is reassigned in the switch, so it is not effectively final and cannot
                    // be used inside the anonymous observer. This final copy can.
                    RolodexInfo target = info;
                    disposables.add(rolodexService.deleteRolodexByCardId(info.getCardId())//
                            .subscribeWith(new io.reactivex.observers.DisposableObserver<Object>() {
                                @Override
                                public void onNext(Object o) {
                                    deleteDialog.dismiss();

                                    ToastUtils.showToast(RolodexMainActivity.this,
                                            getString(com.belrebex.ysx.R.string.delete_success));

                                    EventRolodex event = new EventRolodex();
                                    event.deleteCardId = target.getCardId();
                                    // The list is not edited here. The posted event comes back to
                                    // onEventMainThread, which calls removeCard for this id.
                                    EventBus.getDefault().post(event);

                                }

                                @Override
                                public void onError(Throwable e) {
                                    deleteDialog.dismiss();
                                    ErrorMessages.handleError(e,
                                            (code, message) -> ToastUtils.showToast(RolodexMainActivity.this, message));
                                }

                                @Override
                                public void onComplete() {
                                }
                            }));
                }
            }

            @Override
            public String getLabel() {
                return getString(com.belrebex.ysx.R.string.delete);
            }
        };

        List<SelectableItem> items = new ArrayList<SelectableItem>();
        items.add(item);
        deleteDialog = new OptionListDialog(this, items, false);
        deleteDialog.show();
        return true;

    }
}
