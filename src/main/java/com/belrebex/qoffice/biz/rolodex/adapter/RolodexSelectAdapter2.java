/*
 * Lists contact cards for multi-selection, newest first and grouped by creation day, for a
 * pinned-header list. The constructor sorts the given list in place and records where each day
 * starts; getSectionIndex, getSectionStartPosition and getHeaderState read those indices.
 * toggleItemSelection and toggleSelectAll change the selected set, then updateSelectionViews
 * recolours the activity's action controls and the list redraws, with each row's icon showing
 * whether its card is in that set. The selected list is created lazily, so getSelectedItems
 * returns null until something is toggled or a row is bound.
 */
package com.belrebex.qoffice.biz.rolodex.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrebex.base.core.util.StringUtils;
import com.belrebex.base.core.db.generator.RolodexInfo;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.biz.rolodex.model.RolodexItemVo;
import com.belrebex.qoffice.biz.rolodex.view.RolodexHelper;
import com.belrebex.qoffice.biz.rolodex.widget.PinnedHeaderListView;
import com.belrebex.uban.R;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RolodexSelectAdapter2 extends BaseAdapter implements
        PinnedHeaderListView.PinnedHeaderAdapter {

    /**
     * Holds one row's views, found once when the row is inflated and reused when the row is
     * recycled.
     */
    class ViewHolder2 {
        TextView nameView;
        TextView postView;
        TextView orgNameView;
        ImageView selectIcon;

        public ViewHolder2(View view) {

            selectIcon = (ImageView) view.findViewById(R.id.select_id);
            nameView = (TextView) view.findViewById(com.belrebex.ysx.R.id.name);
            postView = (TextView) view.findViewById(R.id.post);
            orgNameView = (TextView) view.findViewById(R.id.orgname);

        }

        /**
         * The name is taken from the JSON content and shortened with abbreviate. The first phone
         * is written back into the card through setPhoneNum. The first org and title company
         * entries fill their fields, and the loop stops once both are set. Parse errors are
         * printed and leave the cleared fields blank.
         */
        public void bind(int position) {
            final RolodexInfo rolodexInfo = getItemAt(position);

            nameView.setText("");
            postView.setText("");
            orgNameView.setText("");

            String rolodexInfoContent = rolodexInfo.getContent();
            if (!StringUtils.isBlank(rolodexInfoContent)) {
                try {
                    String content = RolodexHelper.getJsonField(
                            rolodexInfo.getContent(), "name");

                    nameView.setText(RolodexHelper.abbreviate(content));
                    List<RolodexItemVo> phoneList = RolodexHelper
                            .parseItemArray(rolodexInfoContent, "phone");
                    if (phoneList != null && phoneList.size() > 0) {
                        rolodexInfo.setPhoneNum(phoneList.get(0).getValue());

                    }
                    List<RolodexItemVo> orgList = RolodexHelper
                            .parseItemArray(rolodexInfoContent, "company");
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

            if (selectedItems == null) {
                selectedItems = new ArrayList<RolodexInfo>();
            }
            // Membership uses the list's contains, so it depends on RolodexInfo equality.
            if (selectedItems.contains(rolodexInfo)) {
                selectIcon
                        .setBackgroundResource(com.belrebex.ysx.R.drawable.contacts_select);
            } else {
                selectIcon
                        .setBackgroundResource(com.belrebex.ysx.R.drawable.contacts_unselect);
            }
        }
    }

    /**
     * The caller's list, reordered in place by sortAndIndexSections.
     */
    private List<RolodexInfo> items;

    /**
     * Row index where each day section starts, ascending.
     */
    private List<Integer> sectionStartIndices = new ArrayList<Integer>();
    /**
     * Selected cards; null until first needed.
     */
    private List<RolodexInfo> selectedItems;
    private Activity activity;

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public RolodexSelectAdapter2(Activity activity, List<RolodexInfo> items) {
        this.items = items;
        this.activity = activity;
        sortAndIndexSections();
    }

    /**
     * Sorts by creation date string with a Collator, with arguments reversed so later dates come
     * first. It then opens a new section wherever the first ten characters of the date differ from
     * the previous row's: dates whose first ten characters run D1, D1, D2 give starts 0 and 2.
     * Every createDate needs at least ten characters or substring throws. Call again after
     * changing items.
     */
    public void sortAndIndexSections() {
        Collections.sort(items,

        new Comparator<Object>() {

            public int compare(Object arg0, Object arg1) {
                return compareByCreateDate((RolodexInfo) arg0, (RolodexInfo) arg1);
            }

            public int compareByCreateDate(RolodexInfo rolodexInfo,
                    RolodexInfo anotherRolodexInfo) {

                Collator cmp = Collator.getInstance();
                return cmp.compare(anotherRolodexInfo.getCreateDate(), rolodexInfo.getCreateDate());
            }
        });

        sectionStartIndices.clear();
        // Starts empty so the first row always opens a section.
        String lastSection = "";
        for (int i = 0; i < items.size(); i++) {
            RolodexInfo rolodexInfo = items.get(i);
            String section = rolodexInfo.getCreateDate().substring(0, 10);
            if (!lastSection.equals(section)) {
                sectionStartIndices.add(i);
                lastSection = section;
            }
        }
    }

    /**
     * Returns the held list itself, or null before any selection work.
     */
    public List<RolodexInfo> getSelectedItems() {
        return selectedItems;
    }
  
    /**
     * Clears the selection when it is non-empty and as large as items; otherwise replaces it with
     * all items. With three items, three selected clears the selection, and two selected becomes
     * all three. Only the sizes are compared.
     */
    public void toggleSelectAll() {
        if (selectedItems == null) {
            selectedItems = new ArrayList<RolodexInfo>();
        }
        if (selectedItems.size() > 0
                && selectedItems.size() == items.size()) {
            selectedItems.clear();
        } else {
            selectedItems.clear();
            selectedItems.addAll(items);

        }

        updateSelectionViews();
        notifyDataSetChanged();
    }

    /**
     * Does nothing if the activity has no select_icon view. With nothing selected, the icon and
     * every action label turn c_gray4. With some selected, the icon shows icon_font_masheng90 in
     * c_gray5 and the delete labels turn red. With all selected, the icon switches to
     * icon_font_masheng89 in the brand colour.
     */
    public void updateSelectionViews() {
        if (activity.findViewById(R.id.select_icon) != null) {

            if (selectedItems != null && selectedItems.size() != 0) {

                // All selected is judged by size alone.
                if (selectedItems.size() == items.size()) {
                    ((FontIcon) activity.findViewById(R.id.select_icon))
                            .setText(activity.getResources().getText(
                                    com.belrebex.ysx.R.string.icon_font_masheng89));
                    ((FontIcon) activity.findViewById(R.id.select_icon)).setTextColor(activity.getResources().getColor(R.color.c_brand));
                    ((TextView) activity.findViewById(R.id.save_text))
                            .setTextColor(activity.getResources().getColor(
                                    com.belrebex.ysx.R.color.c_gray5));
                    ((TextView) activity.findViewById(R.id.delete_text))
                            .setTextColor(activity.getResources().getColor(
                                    com.belrebex.base.R.color.c_a_red));
                    ((TextView) activity.findViewById(R.id.delete_text_icon))
                            .setTextColor(activity.getResources().getColor(
                            		com.belrebex.base.R.color.c_a_red));
                    ((TextView) activity.findViewById(R.id.select_group))
                            .setTextColor(activity.getResources().getColor(
                                    com.belrebex.ysx.R.color.c_gray5));
                } else {
                    ((FontIcon) activity.findViewById(R.id.select_icon))
                            .setText(activity.getResources().getText(
                                    com.belrebex.ysx.R.string.icon_font_masheng90));
                    ((FontIcon) activity.findViewById(R.id.select_icon)).setTextColor(activity.getResources().getColor(com.belrebex.ysx.R.color.c_gray5));

                    ((TextView) activity.findViewById(R.id.save_text))
                            .setTextColor(activity.getResources().getColor(
                                    com.belrebex.ysx.R.color.c_gray5));
                    ((TextView) activity.findViewById(R.id.delete_text))
                            .setTextColor(activity.getResources().getColor(
                                    com.belrebex.base.R.color.c_a_red));
                    ((TextView) activity.findViewById(R.id.delete_text_icon))
                            .setTextColor(activity.getResources().getColor(
                                    com.belrebex.base.R.color.c_a_red));
                    ((TextView) activity.findViewById(R.id.select_group))
                            .setTextColor(activity.getResources().getColor(
                                    com.belrebex.ysx.R.color.c_gray5));
                }

            } else {

                ((FontIcon) activity.findViewById(R.id.select_icon))
                        .setText(activity.getResources().getText(
                                com.belrebex.ysx.R.string.icon_font_masheng90));
                ((FontIcon) activity.findViewById(R.id.select_icon)).setTextColor(activity.getResources().getColor(R.color.c_gray4));

                ((TextView) activity.findViewById(R.id.save_text))
                        .setTextColor(activity.getResources().getColor(
                                R.color.c_gray4));
                ((TextView) activity.findViewById(R.id.delete_text))
                        .setTextColor(activity.getResources().getColor(
                                R.color.c_gray4));
                ((TextView) activity.findViewById(R.id.delete_text_icon))
                        .setTextColor(activity.getResources().getColor(
                                R.color.c_gray4));
                ((TextView) activity.findViewById(R.id.select_group))
                        .setTextColor(activity.getResources().getColor(
                                R.color.c_gray4));
            }
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * A position outside items throws, as List.get does.
     */
    public RolodexInfo getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * New rows get a ViewHolder2 stored as their tag, and recycled rows reuse it, so bind must
     * reset every field it sets.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder2 holder = null;
        if (convertView == null) {

            convertView = View.inflate(activity, R.layout.card_list_item_select,
                    null);

            holder = new ViewHolder2(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }
        holder.bind(position);
        return convertView;
    }

    /**
     * Adds the card at position if absent and removes it if present. It then refreshes the action
     * controls, redraws the list and returns the toggled card.
     */
    public RolodexInfo toggleItemSelection(int position) {
        RolodexInfo rolodexInfo = getItemAt(position);

        if (selectedItems == null) {
            selectedItems = new ArrayList<RolodexInfo>();
        }
        if (selectedItems.contains(rolodexInfo)) {
            selectedItems.remove(rolodexInfo);
        } else {
            selectedItems.add(rolodexInfo);
        }

        updateSelectionViews();
        notifyDataSetChanged();

        return rolodexInfo;
    }

    /**
     * A miss maps through -pos-2 to the section with the largest start not above position: with
     * starts 0 and 2, row 1 gives -2, then 0.
     */
    public int getSectionIndex(int position) {
        if (position >= 0 && position < getCount()) {

            int pos = Arrays.binarySearch(sectionStartIndices.toArray(),
                    position);
            return pos >= 0 ? pos : -pos - 2;
        }
        return -1;
    }

    // 2: last row of its section, 1: other rows, 0: out of range
    @Override
    public int getHeaderState(int position) {
        if (position >= 0 && position < getCount()) {
            int section = getSectionIndex(position);
            // -1 means position lies in the last section, so every row there returns 1.
            int nextSectionPosition = getSectionStartPosition(section + 1);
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

    }

    /**
     * Returns -1 when there is no such section.
     */
    public int getSectionStartPosition(int section) {
        if (section >= 0 && section < sectionStartIndices.size()) {
            return sectionStartIndices.get(section);
        }
        return -1;
    }

}
