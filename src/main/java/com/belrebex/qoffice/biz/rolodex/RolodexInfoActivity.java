/*
 * Shows a swipeable detail view of business cards with one card per page. It shows either a single
 * card by id, or the whole saved list opened at a chosen card. In list mode it loads the cards
 * through DataManagerHub, sorts them by the saved list order and turns them into card ids in that
 * order. RolodexInfoAdapter takes those ids and supplies a RolodexInfoFragment for each page.
 * updateNotesText redraws the page indicator whenever a page is selected, and the edit, save and
 * share clicks and the activity results are passed to the fragment on the current page.
 */
package com.belrebex.qoffice.biz.rolodex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belrebex.base.core.db.generator.RolodexInfo;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.core.util.StringUtils;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.GsonUtils2;
import com.belrebex.component.pinyin.PinyinUtils;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.rolodex.adapter.RolodexInfoAdapter;
import com.belrebex.qoffice.biz.rolodex.fragment.RolodexInfoFragment;
import com.belrebex.uban.R;

import io.reactivex.observers.DisposableObserver;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 名片详情
 */
public class RolodexInfoActivity extends SwipeBackActivity {
    private ViewPager viewPager;

    /**
     * Built in initViews or showList and null until then, which the click and result handlers
     * check for.
     */
    private RolodexInfoAdapter adapter;
    private TextView notesText;
    /**
     * The card the list was opened from, parsed from the INFO JSON extra; null when that extra is
     * absent, as with startSingle, and used only to pick the starting page.
     */
    private RolodexInfo info;
    /**
     * The loaded cards in sorted order, so index i here is also page i of the pager.
     */
    private List<RolodexInfo> infoList;

    /**
     * Card ids in page order; their count is the total in the "current/total" indicator.
     */
    private List<String> cardIds;
    /**
     * Taken from the CARDID extra. In single mode it is the only page; in list mode, when not
     * blank, it also picks the starting page.
     */
    private String cardId = "";

    private boolean single = false;

    /**
     * Passes the card as JSON under INFO, which initViews parses back with Gson; SINGLE stays
     * false, so the full list is shown.
     */
    public static void start(Context context, RolodexInfo info) {
        Intent intent = new Intent(context, RolodexInfoActivity.class);
        String infoStr = GsonUtils2.toJson(info);
        intent.putExtra("INFO", infoStr);
        context.startActivity(intent);
    }

    /**
     * Shows only the card with this id: no list is loaded and the page indicator stays hidden.
     */
    public static void startSingle(Context context, String cardId) {
        Intent intent = new Intent(context, RolodexInfoActivity.class);
        intent.putExtra("CARDID", cardId);
        intent.putExtra("SINGLE", true);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rolodexinfo);
        // Re-arms the one-time swipe hint, which updateNotesText shows once and then clears.
        SharedPrefs.getInstance().putBoolean("NOTEFLAG", true);
        initBack();
        initViews();
    }

    private void initViews() {
        findViewById(R.id.savelocal).setOnClickListener(this);
        findViewById(com.belrebex.ysx.R.id.edit).setOnClickListener(this);
        findViewById(R.id.share).setOnClickListener(this);
        single = getIntent().getBooleanExtra("SINGLE", false);
        String infoStr = getIntent().getStringExtra("INFO");
        info = new Gson().fromJson(infoStr, RolodexInfo.class);
        this.cardId = getIntent().getStringExtra("CARDID");
        notesText = (TextView) findViewById(R.id.notes);
        ((TextView) findViewById(com.belrebex.ysx.R.id.tvTitle)).setText(com.belrebex.ysx.R.string.rolodex_info);

        viewPager = (ViewPager) findViewById(R.id.ar_viewpager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                updateNotesText();
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        // Single mode needs no data load; the adapter gets a one-element id list built straight
        // from the extra.
        if (single) {
            notesText.setVisibility(View.GONE);
            cardIds = new ArrayList<>();
            cardIds.add(cardId);
            adapter = new RolodexInfoAdapter(getSupportFragmentManager(), cardIds);
            viewPager.setAdapter(adapter);
        } else {
            // infoList has not been set yet on first creation, so the list is fetched and showList
            // runs once onNext delivers it. A null list delivered there leaves the pager empty.
            if (null == infoList || infoList.size() <= 0) {
                compositeDisposable.add(DataManagerHub.getInstance().getRolodexData()
                        .getRolodexList().subscribeWith(new DisposableObserver() {
                            @Override
                            public void onNext(Object o) {
                                List<RolodexInfo> l = (List<RolodexInfo>) o;
                                onInfoList(l);
                            }

                            @Override
                            public void onError(Throwable throwable) {

                            }

                            @Override
                            public void onComplete() {

                            }

                            protected void onInfoList(List<RolodexInfo> infoList) {
                                if (infoList != null) {
                                    RolodexInfoActivity.this.infoList = infoList;

                                    showList();
                                }

                            }

                        }));
            } else {
                showList();
            }
        }
    }

    private void showList() {
        // A stored value of 1 sorts by name; any other value sorts by creation date.
        int sortOrder = SharedPrefs.getInstance().getInt("Rolodex_list_type");
        if (sortOrder == 1) {
            Collections.sort(infoList, new Comparator() {
                @Override
                public int compare(Object obj1, Object obj2) {
                    return compareByName((RolodexInfo) obj1, (RolodexInfo) obj2);
                }

                private int compareByName(RolodexInfo info1, RolodexInfo info2) {
                    String name1 = info1.getName();
                    String name2 = info2.getName();

                    // A name whose first letter cannot be computed keeps "#" as its key. Blank
                    // keys sort before all others, so two blanks compare equal, and a blank key
                    // against "A" gives -1.
                    String key1 = "#";
                    try {
                        key1 = PinyinUtils.getFirstLetter(name1);
                    } catch (Exception e) {
                    }
                    String key2 = "#";
                    try {
                        key2 = PinyinUtils.getFirstLetter(name2);
                    } catch (Exception e) {
                    }

                    if (StringUtils.isBlankOrNull(key1) && StringUtils.isBlankOrNull(key2)) {
                        return 0;
                    } else if (StringUtils.isBlankOrNull(key1)) {
                        return -1;
                    } else if (StringUtils.isBlankOrNull(key2)) {
                        return 1;
                    } else {
                        return key1.compareTo(key2);
                    }
                }
            });
        } else {
            Collections.sort(infoList, new Comparator() {
                @Override
                public int compare(Object info1, Object info2) {
                    return compareByCreateDate((RolodexInfo) info1, (RolodexInfo) info2);
                }

                private int compareByCreateDate(RolodexInfo info1, RolodexInfo info2) {
                    // Dates are compared as strings with the locale Collator, with date2 passed
                    // first to reverse the order, so the string that sorts later comes first.
                    Comparator c = Collator.getInstance();
                    String date1 = info1.getCreateDate();
                    String date2 = info2.getCreateDate();

                    return c.compare(date2, date1);
                }
            });
        }
        cardIds = new ArrayList<>();
        for (int i = 0; i < infoList.size(); i++) {
            cardIds.add(infoList.get(i).getCardId());
        }
        adapter = new RolodexInfoAdapter(getSupportFragmentManager(), cardIds);
        viewPager.setAdapter(adapter);

        // setCurrentItem only fires onPageSelected when the item changes, and a fresh adapter
        // already sits at 0. A match at index 0 therefore needs a direct updateNotesText call to
        // draw the indicator.
        if (null != info) {
            for (int i = 0; i < infoList.size(); i++) {
                if (info.getCardId().equals(infoList.get(i).getCardId())) {
                    viewPager.setCurrentItem(i);
                    if (i == 0) {
                        updateNotesText();
                    }
                }
            }
        }

        // The same lookup for the CARDID extra. It runs after the info lookup, so when both match,
        // the CARDID page is the one left showing.
        if (!StringUtils.isBlankOrNull(cardId)) {
            for (int i = 0; i < infoList.size(); i++) {
                if (cardId.equals(infoList.get(i).getCardId())) {
                    viewPager.setCurrentItem(i);
                    updateNotesText();
                    if (i == 0) {
                        updateNotesText();
                    }
                }
            }
        }
    }

    private void updateNotesText() {
        // The hint shows at most once per launch and only when there is more than one card; the
        // early return keeps the counter from replacing it on that call.
        if (SharedPrefs.getInstance().getBooleanOrDefault("NOTEFLAG", false)) {
            if (infoList != null && infoList.size() > 1) {
                SharedPrefs.getInstance().putBoolean("NOTEFLAG", false);
                notesText.setVisibility(View.VISIBLE);
                notesText.setText(getString(com.belrebex.ysx.R.string.left_right_look));
                return;
            }
        }
        if (!single) {
            if (viewPager != null && cardIds != null && cardIds.size() > 0) {
                notesText.setVisibility(View.VISIBLE);
                // The pager index counts from zero, so index 2 of 5 cards reads "3/5".
                notesText.setText((viewPager.getCurrentItem() + 1) + "/" + cardIds.size());
            }
        } else {
            notesText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 answered with result 200 closes this screen. Every other result goes to the
        // fragment of the visible page, if the adapter has already created and cached it.
        if (requestCode == 100 && resultCode == 200) {
            finish();
        } else {
            if (adapter != null && viewPager != null) {
                if (adapter.getCount() > viewPager.getCurrentItem()) {
                    RolodexInfoFragment fragment = adapter.getCachedFragment(viewPager.getCurrentItem());
                    if (fragment != null) {
                        fragment.onActivityResult(requestCode, resultCode, data);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.belrebex.ysx.R.id.edit:
            case R.id.savelocal:
            case R.id.share:
                // These buttons belong to the card on screen, so the click goes to its cached
                // fragment; nothing happens until adapter is set.
                RolodexInfoFragment fragment = adapter == null ? null : adapter.getCachedFragment(viewPager.getCurrentItem());
                if (fragment != null) {
                    fragment.onClick(view);
                }
                break;
            default:
                break;

        }
        // Every click, including the forwarded ones, also reaches SwipeBackActivity's handler.
        super.onClick(view);
    }
}
