/*
 * Lists contact cards grouped under letter headings for a list view with a pinned header. Items
 * may be RolodexInfo records or SearchResult wrappers. rebuildSections puts them into per-letter
 * buckets and records where each bucket starts, and getItem, getSectionForPosition and
 * getHeaderState all read rows through those tables rather than in the order of items. A new item
 * list therefore goes through setItems or refreshItems, which rebuild the tables before notifying
 * the view. Clicking a row hands its card to the select listener and redraws; rows whose card id
 * is in the selected id list are drawn highlighted.
 */
package com.belrebex.qoffice.biz.rolodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.util.StringUtils;
import com.belrebex.base.core.db.generator.RolodexInfo;
import com.belrebex.component.pinyin.PinyinUtils;
import com.belrebex.qoffice.biz.contacts.search.SearchResult;
import com.belrebex.qoffice.biz.rolodex.fragment.RolodexSelectFragment;
import com.belrebex.qoffice.biz.rolodex.model.RolodexItemVo;
import com.belrebex.qoffice.biz.rolodex.view.RolodexHelper;
import com.belrebex.qoffice.biz.rolodex.widget.PinnedHeaderListView;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RolodexSectionAdapter2 extends BaseAdapter implements AbsListView.OnScrollListener, SectionIndexer,
        PinnedHeaderListView.PinnedHeaderAdapter {
    /**
     * Holds a mix of RolodexInfo or SearchResult elements. Its size is taken as the row count,
     * while row contents come from the section tables.
     */
    private List items;
    private Context context;

    /**
     * Section headings in display order after the sort in rebuildSections; index i here matches
     * index i in sectionStartPositions.
     */
    private List<String> sectionTitles = new ArrayList<String>();
    /**
     * Items under each heading, kept in the order they appeared in items.
     */
    private Map<String, List> sectionItems = new HashMap<String, List>();
    /**
     * Row position where each section begins, ascending, so getSectionForPosition can binary
     * search it.
     */
    private List<Integer> sectionStartPositions = new ArrayList<Integer>();
    /**
     * Maps each heading to its starting row position.
     */
    private Map<String, Integer> sectionIndexMap = new HashMap<String, Integer>();

    private RolodexSelectFragment.RolodexSelectListener itemClickListener;
    private List<String> selectedCardIds;

    public RolodexSectionAdapter2(Context context, List<RolodexInfo> items,
            RolodexSelectFragment.RolodexSelectListener itemClickListener,
            boolean isSearch) {
        this.items = items;
        this.context = context;
        this.itemClickListener = itemClickListener;
        rebuildSections();
    }

    /**
     * Keeps the given list itself, so later edits the caller makes to it show on the next redraw.
     */
    public void setSelectedCardIds(List<String> cardIds) {
        selectedCardIds = cardIds;
    }

    /**
     * Each element is bucketed by the first letter PinyinUtils gives for its name. Titles that do
     * not match the letter pattern, and names whose lookup throws, go to "#". After the titles are
     * sorted, start positions are running totals of bucket sizes: buckets # of 2, A of 3 and B of
     * 1 give starts 0, 2 and 5.
     */
    public void rebuildSections() {
        sectionIndexMap.clear();
        sectionItems.clear();
        sectionTitles.clear();
        sectionStartPositions.clear();

        String sectionTitle;
        List sectionData;
        // An element that is neither RolodexInfo nor SearchResult stops the whole pass,
        // leaving the tables filled only up to that point and the offsets unset.
        for (Object obj : items) {
            RolodexInfo rolodexInfo = null;
            if (obj instanceof RolodexInfo) {
                rolodexInfo = (RolodexInfo) obj;
            } else if (obj instanceof SearchResult) {
                rolodexInfo = ((SearchResult) obj).rolodexItem.getInfo();
            } else {
                return;
            }
            // Default kept when getFirstLetter throws.
            sectionTitle = "#";
            try {
                sectionTitle = PinyinUtils.getFirstLetter(rolodexInfo
                        .getName());
            } catch (Exception e) {
            }
            if (sectionTitle.matches("^[a-z,A-Z].*$")) {
                if (sectionTitles.contains(sectionTitle)) {
                    sectionData = sectionItems.get(sectionTitle);
                } else {
                    sectionTitles.add(sectionTitle);
                    sectionData = new ArrayList();
                    sectionItems.put(sectionTitle, sectionData);
                }
                sectionData.add(obj);
            } else {
                if (sectionTitles.contains("#")) {
                    sectionItems.get("#").add(obj);
                } else {
                    sectionTitles.add("#");
                    sectionData = new ArrayList();
                    sectionItems.put("#", sectionData);
                    sectionData.add(obj);
                }
            }
        }

        // Natural String order puts "#" before letters and uppercase before lowercase, so B, #, A
        // becomes #, A, B.
        Collections.sort(sectionTitles);

        int count = 0;
        for (int i = 0; i < sectionTitles.size(); i++) {
            sectionIndexMap.put(sectionTitles.get(i), count);
            sectionStartPositions.add(count);
            sectionData = sectionItems.get(sectionTitles.get(i));
            count += sectionData.size();
        }
    }

    public void setItems(List items) {
        this.items = items;
        rebuildSections();
        notifyDataSetChanged();
    }

    public void refreshItems(List items, String queryString) {
        this.items = items;
        rebuildSections();
        notifyDataSetChanged();
    }

    /**
     * This equals the total of all bucket sizes only when every element is a RolodexInfo or
     * SearchResult.
     */
    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Finds the row's section, then offsets into that section's bucket: with starts 0, 2 and 5,
     * row 3 is section 1, index 1. Any failure, such as a row past the end, returns null.
     */
    @Override
    public Object getItem(int position) {
        try {
            int sectionIndex = getSectionForPosition(position);
            List sectionData = sectionItems
                    .get(sectionTitles.get(sectionIndex));
            int rowIndex = position - getPositionForSection(sectionIndex);
            return sectionData.get(rowIndex);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(
                    R.layout.card_list_item, null);
        }
        // A null item returns the recycled row unchanged, possibly still showing an earlier card.
        Object obj = getItem(position);
        if (obj == null)
            return convertView;
        RolodexInfo clickedInfo = null;
        if (obj instanceof RolodexInfo) {
            clickedInfo = (RolodexInfo) obj;
        } else if (obj instanceof SearchResult) {
            clickedInfo = ((SearchResult) obj).rolodexItem.getInfo();
        }
        if (clickedInfo == null)
            return convertView;

        if (clickedInfo == null)
            return convertView;
        RelativeLayout rolodex_content = (RelativeLayout) convertView
                .findViewById(R.id.rolodex_content);

        TextView nameView = (TextView) convertView.findViewById(com.belrebex.ysx.R.id.name);
        TextView postView = (TextView) convertView.findViewById(R.id.post);
        TextView orgNameView = (TextView) convertView
                .findViewById(R.id.orgname);
        TextView timeView = (TextView) convertView.findViewById(com.belrebex.ysx.R.id.time);

        nameView.setText("");
        postView.setText("");
        orgNameView.setText("");
        timeView.setText("");

        String content = clickedInfo.getContent();
        String dayDate = clickedInfo.getCreateDate();
        // Only the first ten characters of the creation date are shown.
        if (dayDate != null && dayDate.length() > 10) {
            dayDate = dayDate.substring(0, 10);
        }

        // Cards whose id is in the selected list get the highlight background.
        if (selectedCardIds != null
                && selectedCardIds.contains(clickedInfo.getCardId())) {
            rolodex_content.setBackgroundResource(R.drawable.rolodex_mainadapter_p);

        } else {
            rolodex_content.setBackgroundResource(R.drawable.rolodex_item);

        }

        timeView.setText(dayDate);

        // Fields come from the card's JSON content. The first phone entry is written back into the
        // RolodexInfo through setPhoneNum. Company entries fill the org and title fields once
        // each, first match winning, and the loop stops when both are filled. Parse errors are
        // printed and leave the already cleared fields blank.
        if (!StringUtils.isBlank(content)) {
            try {
                nameView.setText(RolodexHelper.getJsonField(
                        content, "name"));
                List<RolodexItemVo> phoneList = RolodexHelper
                        .parseItemArray(content, "phone");
                if (phoneList != null && phoneList.size() > 0) {
                    clickedInfo.setPhoneNum(phoneList.get(0).getValue());
                }

                List<RolodexItemVo> orgList = RolodexHelper
                        .parseItemArray(content, "company");
                if (orgList != null && orgList.size() > 0) {

                    for (int i = 0; i < orgList.size(); i++) {

                        String key = orgList.get(i).getKey();
                        String value = orgList.get(i).getValue();
                        if (key.equals("org")
                                && orgNameView.getText().length() == 0) {
                            orgNameView.setText(value);

                        }
                        if (key.equals("title")
                                && postView.getText().length() == 0) {
                            postView.setText(value);
                        }
                        if (orgNameView.getText().length() > 0
                                && postView.getText().length() > 0) {
                            break;
                        }
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // The debouncing listener ignores rapid repeat taps. The redraw after onSelected makes
        // highlight changes appear.
        final RolodexInfo clickRolodexInfo = clickedInfo;
        convertView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                itemClickListener.onSelected(clickRolodexInfo,
                        clickRolodexInfo.getCardId());
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    /**
     * Lets the pinned header follow the first visible row; errors from the header update are
     * ignored.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        if (view instanceof PinnedHeaderListView) {
            try {
                ((PinnedHeaderListView) view)
                        .updatePinnedHeader(firstVisibleItem);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    // 2: last row of its section, 1: other rows, 0: out of range
    @Override
    public int getHeaderState(int position) {
        if (position >= 0 && position < getCount()) {
            int section = getSectionForPosition(position);
            // With starts 0, 2 and 5, row 4 sits just before start 5 and returns 2. Rows in the
            // last section return 1, since section + 1 has no start and gives -1.
            int nextSectionPosition = getPositionForSection(section + 1);
            if (nextSectionPosition != -1
                    && position == nextSectionPosition - 1) {
                return 2;
            }
            return 1;
        }
        return 0;
    }

    @Override
    public void configureHeader(View header, int position, int alpha) {

        Object obj = getItem(position);
        RolodexInfo rolodexInfo = null;
        if (obj instanceof RolodexInfo) {
            rolodexInfo = (RolodexInfo) obj;
        } else if (obj instanceof SearchResult) {
            rolodexInfo = ((SearchResult) obj).rolodexItem.getInfo();
        }

        if (rolodexInfo != null) {
            String sectionTitle = "#";
            try {
                sectionTitle = PinyinUtils.getFirstLetter(rolodexInfo
                        .getName());
            } catch (Exception e) {
            }
            if (sectionTitle.matches("^[a-z,A-Z].*$")) {
            }
        }
    }

    @Override
    public Object[] getSections() {
        return sectionTitles.toArray();
    }

    /**
     * An out-of-range section returns -1, which getHeaderState reads as no following section.
     */
    @Override
    public int getPositionForSection(int section) {
        if (section >= 0 && section < sectionStartPositions.size()) {
            return sectionStartPositions.get(section);
        }
        return -1;
    }

    /**
     * binarySearch returns the index on an exact start match, otherwise -(insertion point)-1. Then
     * -pos-2 gives the section just before the insertion point: row 3 in starts 0, 2, 5 yields -3,
     * then 1. Rows outside 0 to count-1 return -1.
     */
    @Override
    public int getSectionForPosition(int position) {
        if (position >= 0 && position < getCount()) {

            int pos = Arrays.binarySearch(sectionStartPositions.toArray(),
                    position);
            return pos >= 0 ? pos : -pos - 2;
        }
        return -1;
    }
}
