/*
 * Groups cards into alphabetical sections by the first letter of their name and presents them to a
 * list as one flat run in section order. buildSections fills four structures together: sorted
 * section titles, each title's card list, and each section's starting flat position, kept both as
 * a list and as a map. getInfo turns a flat position into a section by binary search over the
 * start positions, then takes the offset inside that section. getCount reads items directly, so
 * buildSections must run again whenever items changes. onScroll passes the first visible position
 * to a PinnedHeaderListView.
 */
package com.belrebex.qoffice.biz.rolodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.belrebex.base.core.util.StringUtils;
import com.belrebex.base.core.db.generator.RolodexInfo;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.pinyin.PinyinUtils;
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

public class RolodexSectionAdapter extends BaseAdapter implements AbsListView.OnScrollListener, SectionIndexer {
    private Context context;
    private List<RolodexInfo> items;
    private List<String> sectionTitles = new ArrayList<String>();
    private Map<String, List<RolodexInfo>> sectionItems = new HashMap<String, List<RolodexInfo>>();
    private List<Integer> sectionPositions = new ArrayList<Integer>();
    private Map<String, Integer> sectionIndexMap = new HashMap<String, Integer>();
    private View.OnClickListener clickListener;

    public RolodexSectionAdapter(Context context, List<RolodexInfo> data, View.OnClickListener clickListener) {
        items = data;
        this.context = context;
        this.clickListener = clickListener;
        buildSections();
    }

    /**
     * All four structures are cleared first, so repeated calls rebuild from scratch. Cards keep
     * their input order within each section.
     */
    public void buildSections() {
        sectionIndexMap.clear();
        sectionItems.clear();
        sectionTitles.clear();
        sectionPositions.clear();
        for (RolodexInfo item : items) {
            String name = item.getName();
            // If getFirstLetter throws, the card falls into the "#" section.
            String letter = "#";
            try {
                letter = PinyinUtils.getFirstLetter(name);
            } catch (Exception e) {
            }
            // Names starting with a Latin letter get their own section; everything else goes into
            // the shared "#" section.
            if (letter.matches("^[a-z,A-Z].*$")) {
                if (sectionTitles.contains(letter)) {
                    sectionItems.get(letter).add(item);
                } else {
                    sectionTitles.add(letter);
                    List<RolodexInfo> tmps = new ArrayList<RolodexInfo>();
                    tmps.add(item);
                    sectionItems.put(letter, tmps);
                }
            } else {
                if (sectionTitles.contains("#")) {
                    sectionItems.get("#").add(item);
                } else {
                    sectionTitles.add("#");
                    List<RolodexInfo> tmps = new ArrayList<RolodexInfo>();
                    tmps.add(item);
                    sectionItems.put("#", tmps);
                }
            }
        }
        // Natural String order puts "#" before the letters. For example, titles [Z, #, A] become
        // [#, A, Z].
        Collections.sort(sectionTitles);
        // Running sum of section sizes. With sizes #:2, A:3, Z:1 the starts are 0, 2 and 5, and
        // the total, 6, equals items.size().
        int sum = 0;
        for (int i = 0; i < sectionTitles.size(); i++) {
            sectionIndexMap.put(sectionTitles.get(i), sum);
            sectionPositions.add(sum);
            sum += sectionItems.get(sectionTitles.get(i)).size();
        }
    }

    @Override
    public int getCount() {
        return items.size();

    }

    /**
     * Position 4 with starts [0, 2, 5] lands in section 1 (start 2), offset 2: the third card
     * under A. Any lookup failure returns null.
     */
    public RolodexInfo getInfo(int position) {
        try {
            int section = getSectionForPosition(position);
            int pos = position - getPositionForSection(section);
            return sectionItems.get(sectionTitles.get(section)).get(pos);
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public Object getItem(int position) {
        return getInfo(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            // No view holder is used here, so the views are looked up again on every bind.
            view = LayoutInflater.from(context).inflate(R.layout.card_list_item, null);
        } else {
            view = convertView;
        }

        final RolodexInfo info = getInfo(position);
        // With no card at this position, the row is returned with whatever it showed before.
        if (null == info)
            return view;

        TextView nameView, postView, orgView, timeView;
        FontIcon mobileIcon, msnIcon;
        nameView = (TextView) view.findViewById(com.belrebex.ysx.R.id.name);
        postView = (TextView) view.findViewById(R.id.post);
        orgView = (TextView) view.findViewById(R.id.orgname);

        timeView = (TextView) view.findViewById(com.belrebex.ysx.R.id.time);
        mobileIcon = (FontIcon) view.findViewById(com.belrebex.ysx.R.id.img_mobile);
        msnIcon = (FontIcon) view.findViewById(R.id.img_msn);

        nameView.setText("");
        postView.setText("");
        orgView.setText("");
        timeView.setText("");

        String content = info.getContent();
        String time = info.getCreateDate();
        // The date is cut to its first 10 characters only; dashes are kept.
        if (time != null && time.length() > 10) {
            time = time.substring(0, 10);
        }
        timeView.setText(time);
        if (!StringUtils.isBlankOrNull(content)) {
            try {
                nameView.setText(RolodexHelper.abbreviate(RolodexHelper.getJsonField(content, "name")));
                List<RolodexItemVo> phoneList = RolodexHelper.parseItemArray(content, "phone");
                if (null != phoneList && phoneList.size() > 0) {
                    // The first phone entry is written onto the card and read back below to decide
                    // whether the icons show.
                    info.setPhoneNum(phoneList.get(0).getValue());
                }
                List<RolodexItemVo> companyList = RolodexHelper.parseItemArray(content, "company");
                if (null != companyList && companyList.size() > 0) {
                    // The first "org" entry and the first "title" entry win. The loop stops once
                    // both are filled.
                    for (int i = 0; i < companyList.size(); i++) {
                        String key = companyList.get(i).getKey();
                        String value = companyList.get(i).getValue();
                        if (key.equals("org") && orgView.getText().length() == 0) {
                            orgView.setText(value);
                        }

                        if (key.equals("title") && postView.getText().length() == 0) {
                            postView.setText(value);
                        }
                        if (orgView.getText().length() > 0 && postView.getText().length() > 0) {
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The mobile tag carries a "dialog*" prefix and the msn tag the bare number; both icons
        // share one listener.
        if (!StringUtils.isBlankOrNull(info.getPhoneNum())) {
            mobileIcon.setVisibility(View.VISIBLE);
            msnIcon.setVisibility(View.VISIBLE);
            mobileIcon.setTag("dialog*" + info.getPhoneNum());
            msnIcon.setTag(info.getPhoneNum());
            mobileIcon.setOnClickListener(clickListener);
            msnIcon.setOnClickListener(clickListener);
        } else {
            mobileIcon.setVisibility(View.GONE);
            msnIcon.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onScrollStateChanged(AbsListView arg0, int arg1) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int arg2, int arg3) {
        // Only a PinnedHeaderListView is updated, and any exception it throws is dropped.
        if (view instanceof PinnedHeaderListView) {
            try {
                ((PinnedHeaderListView) view).updatePinnedHeader(firstVisibleItem);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public Object[] getSections() {
        return sectionTitles.toArray();
    }

    @Override
    public int getPositionForSection(int section) {
        // Out-of-range sections return -1.
        if (section >= 0 && section < sectionPositions.size()) {
            return sectionPositions.get(section);
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        if (position >= 0 && position < getCount()) {
            // Start positions are strictly ascending because every section holds at least one
            // card. With starts [0, 2, 5], position 2 is found at index 1. Position 4 misses with
            // insertion point 2, so binarySearch returns -3, and -(-3) - 2 gives section 1.
            int val = Arrays.binarySearch(sectionPositions.toArray(), position);
            // 未命中时取插入点之前的分组
            if (val < 0) {
                val = -val - 2;
            }
            return val;
        }
        return -1;
    }

}
