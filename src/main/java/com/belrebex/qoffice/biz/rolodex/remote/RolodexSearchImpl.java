/*
 * Searches business cards for a keyword and turns each hit into a card search row. Each card is
 * reduced to a RolodexSortKey that carries four text keys and how the keyword matches each one.
 * The keys are kept sorted by insertion as they are built, cut to the limit, and then wrapped in
 * SearchResult objects. The two async entry points run the same search on a worker thread and hand
 * the rows back on the UI thread. One of them searches a list the caller supplies, the other the
 * stored cards.
 */
package com.belrebex.qoffice.biz.rolodex.remote;

import com.belrebex.base.core.db.generator.RolodexInfo;
import com.belrebex.base.core.util.DataCallback;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.contacts.search.SearchResult;
import com.belrebex.qoffice.biz.rolodex.data.RolodexSortKey;
import com.belrebex.qoffice.biz.rolodex.data2.ContactSearcher;
import com.belrebex.qoffice.biz.rolodex.model.RolodexItemVo;
import com.belrebex.qoffice.biz.rolodex.view.RolodexHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Finds business cards by name, company, job title or phone number. Each hit is a search row of
 * type 9 whose sort key holds name, company, job and phone (key1..key4); a hit on the phone uses
 * the alternate order, so the list shows the number under the name.
 */
public class RolodexSearchImpl implements ContactSearcher {
    /**
     * Written into every SearchResult built here.
     */
    static final int TYPE_ROLODEX = 9;

    @Override
    public void searchContacts(String keyword, List<RolodexInfo> rolodexInfos, DataCallback<List<SearchResult>> callback) {
        // Searches the caller's list off the UI thread and delivers the rows on the UI thread;
        // Integer.MAX_VALUE means every hit is returned.
        ThreadUtils.execute(() -> {
            List<SearchResult> results = search(keyword, rolodexInfos, Integer.MAX_VALUE);
            ThreadUtils.runOnUiThread(() -> callback.onDataReceived(results));
        });
    }

    /** Searches the stored cards on the calling thread; at most limit rows. */
    public List<SearchResult> fetchResults(String keyword, int limit) {
        // Loads the whole stored card list on each call, so the cost grows with the number of
        // cards.
        return search(keyword, CoreManager.getInstance().getRolodexLocalStore().loadRolodexList(), limit);
    }

    public void searchAsync(String keyword, DataCallback<List<SearchResult>> callback) {
        // Same flow as searchContacts, but over the stored cards with no limit.
        ThreadUtils.execute(() -> {
            List<SearchResult> results = fetchResults(keyword, Integer.MAX_VALUE);
            ThreadUtils.runOnUiThread(() -> callback.onDataReceived(results));
        });
    }

    private static List<SearchResult> search(String keyword, List<RolodexInfo> cards, int limit) {
        List<RolodexSortKey> keys = new ArrayList<>();
        // The keyword is trimmed and lower-cased once, and order() lower-cases each field, so
        // matching ignores case; a null or blank keyword, or a null list, gives an empty list.
        String kw = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        if (kw.isEmpty() || cards == null) {
            return new ArrayList<>();
        }
        // Cards whose key has no order are dropped. Each new key steps back past earlier keys that
        // are after it without being mutually after it, so keys that compare equal keep card
        // order.
        for (RolodexInfo card : cards) {
            RolodexSortKey key = toSortKey(card, kw);
            if (!key.hasOrder()) {
                continue;
            }
            int at = keys.size();
            while (at > 0 && keys.get(at - 1).isAfter(key) && !key.isAfter(keys.get(at - 1))) {
                at--;
            }
            keys.add(at, key);
        }
        List<SearchResult> results = new ArrayList<>();
        // Math.min keeps subList in range when there are fewer keys than limit; result.keyword
        // keeps the caller's untrimmed text.
        for (RolodexSortKey key : keys.subList(0, Math.min(limit, keys.size()))) {
            SearchResult result = new SearchResult();
            result.type = TYPE_ROLODEX;
            result.keyword = keyword;
            result.rolodexItem = key;
            result.userVo = new UserVo().setFromRolodex(key);
            results.add(result);
        }
        return results;
    }

    private static RolodexSortKey toSortKey(RolodexInfo card, String kw) {
        RolodexSortKey key = new RolodexSortKey();
        key.setInfo(card);
        key.setKey1(card.getName() == null ? "" : card.getName());
        key.setKey2(card.getOrg() == null ? "" : card.getOrg());
        String content = card.getContent() == null ? "" : card.getContent();
        // The job title is the first non-null "title" entry under "company"; without one, key3 is
        // not set here.
        for (RolodexItemVo item : RolodexHelper.parseItemArray(content, "company")) {
            if ("title".equals(item.getKey()) && item.getValue() != null) {
                key.setKey3(item.getValue());
                break;
            }
        }
        // Keeps the first phone unless a later one contains the keyword, and stops at the first
        // match; e.g. phones 111 and 222 with keyword 22 give key4 222.
        for (RolodexItemVo item : RolodexHelper.parseItemArray(content, "phone")) {
            String phone = item.getValue() == null ? "" : item.getValue();
            if (key.getKey4().isEmpty() || order(phone, kw) > -1) {
                key.setKey4(phone);
            }
            if (order(phone, kw) > -1) {
                break;
            }
        }
        // Each order is 1, 0 or -1 as order() computes it; the alternate layout is chosen exactly
        // when the phone matches.
        key.setOrder1(order(key.getKey1(), kw));
        key.setOrder2(order(key.getKey2(), kw));
        key.setOrder3(order(key.getKey3(), kw));
        key.setOrder4(order(key.getKey4(), kw));
        key.setUseAltOrder(order(key.getKey4(), kw) > -1);
        return key;
    }

    // 1 for a match at the start, 0 for a match further in, -1 for none
    private static int order(String value, String kw) {
        int index = value.toLowerCase(Locale.ROOT).indexOf(kw);
        // E.g. keyword "al" gives 1 for "Alice", 0 for "Kalinda" and -1 for "Bob".
        return index < 0 ? -1 : index == 0 ? 1 : 0;
    }
}
