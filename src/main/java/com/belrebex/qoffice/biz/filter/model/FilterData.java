/*
 * Holds the state of one filter section: either choice cells with a chosen subset (TYPE_CHOOSE) or
 * a begin/end time range (TYPE_DATE). Selection methods create selectedItems on demand, and
 * getSelectedItems fills in the cell at exclusiveIndex when nothing is chosen. Times are
 * millisecond longs turned into text and back through timeStyle, and setDateOffset re-bases stored
 * times for HH:mm filters. clone gives the copy its own item and selection lists, so edits to a
 * copy's lists leave the original's untouched, while the FilterCell objects stay shared.
 */
package com.belrebex.qoffice.biz.filter.model;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.qoffice.biz.login.data.AccountManager;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FilterData implements Serializable, Cloneable{
    public static final int TYPE_CHOOSE = 0;
    public static final int TYPE_DATE = 1;
    private int type;
    private String title;
    /**
     * Columns per row of choices. The constructor and setGridCount cap it at MAX_GRID_COUNT, so 8
     * becomes 6, and keep values below the cap as given.
     */
    private int gridCount = 3;
    /**
     * 排他项下标，未选中任何项时默认选中该项
     */
    private int exclusiveIndex = -1;
    private List<FilterCell> items;
    private int MAX_GRID_COUNT = 6;
    /**
     * Null until a selection method or getSelectedItems creates it. FilterCell does not override
     * equals, so contains and remove match the very same cell object.
     */
    private List<FilterCell> selectedItems;
    private long begTime;
    private long endTime;
    private long dateOffset;
    private String timeStyle = "yyyy-MM-dd";
    private String[] timeHintTexts;
    /**
     * Built from timeStyle on the first getStringTime call and then kept, so a later setTimeStyle
     * does not change how getStringTime formats.
     */
    private SimpleDateFormat timeFormat;
    private CheckTimeListener checkListener;

    public FilterData(int type,String title){
        this.type = type;
        this.title = title;
        items = new ArrayList<>();
    }

    /**
     * Keeps the caller's list as the selection itself rather than a copy, so later selection
     * changes show up in that list.
     */
    public FilterData(int type,String title,int gridCount,List<FilterCell> selectItems){
        this.type = type;
        this.title = title;
        this.gridCount = gridCount > MAX_GRID_COUNT ? MAX_GRID_COUNT : gridCount;
        this.selectedItems = selectItems;
        items = new ArrayList<>();
    }

    public FilterData(int type,String timeStyle,String title){
        this.type = type;
        this.timeStyle = timeStyle;
        this.title = title;
        items = new ArrayList<>();
    }

    /**
     * Uses the given list as items directly, so the filter and the caller share it.
     */
    public FilterData(int type,String title, List<FilterCell> items){
        this.type = type;
        this.title = title;
        this.items = items;
    }

    /**
     * super.clone copies every field, including the timeFormat instance that getStringTime locks
     * on. The two ArrayList copies are shallow, so cells stay shared. If cloning fails, the trace
     * is printed and null is returned.
     */
    @Override
    public FilterData clone() {
        FilterData o = null;
        try{
            o = (FilterData) super.clone();
            if (items != null) {
                o.items = (List<FilterCell>)((ArrayList<FilterCell>)items).clone();
            }

            if (selectedItems != null) {
                o.selectedItems = (List<FilterCell>)((ArrayList<FilterCell>)selectedItems).clone();
            }

        }catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    public String[] getTimeHintTexts() {
        return timeHintTexts;
    }

    public void setTimeHintTexts(String[] timeHintTexts) {
        this.timeHintTexts = timeHintTexts;
    }

    public String getTimeStyle() {
        return timeStyle;
    }

    public void setTimeStyle(String timeStyle) {
        this.timeStyle = timeStyle;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getGridCount() {
        return gridCount;
    }

    /**
     * 设置grid的值，超过上限时取上限
     */
    public void setGridCount(int gridCount) {
        this.gridCount = gridCount > MAX_GRID_COUNT ? MAX_GRID_COUNT : gridCount;
    }

    public int getExclusiveIndex() {
        return exclusiveIndex;
    }

    public void setExclusiveIndex(int exclusiveIndex) {
        this.exclusiveIndex = exclusiveIndex;
    }

    public List<FilterCell> getItems() {
        return items;
    }

    /**
     * Returns dateOffset plus eight hours (28,800,000 ms) unless DateTimeUtils.isSameDay puts
     * dateOffset on the server's current day. It falls back to the device clock when it does, or
     * when the sum is not positive. For example, dateOffset 0 on another day gives 28,800,000,
     * while dateOffset -30,000,000 gives a negative sum and so System.currentTimeMillis().
     */
    public long getBegTimeDefault(){
        long times = 0;
        if(!DateTimeUtils.isSameDay(dateOffset, AccountManager.getInstance().getServerTime())){
            times = dateOffset + 8 * 60 * 60 * 1000;
        }

        if(times<=0){
            times = System.currentTimeMillis();
        }
        return times;
    }

    /**
     * Computed exactly like getBegTimeDefault, so both defaults are the same instant.
     */
    public long getEndTimeDefault(){
        long times = 0;
        if(!DateTimeUtils.isSameDay(dateOffset, AccountManager.getInstance().getServerTime())){
            times = dateOffset + 8 * 60 * 60 * 1000;
        }
        if(times<=0){
            times = System.currentTimeMillis();
        }
        return times;
    }

    public long getBegTime() {
        return begTime;
    }

    public void setBegTime(long begTime) {
        this.begTime = begTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getDateOffset() {
        return dateOffset;
    }

    /**
     * This applies only to TYPE_DATE filters whose timeStyle is exactly HH:mm. For each positive
     * begin or end time, the value DateTimeUtils.getTimeOfDay returns for it is subtracted and
     * dateOffset is added, through the setters. Times of zero or less are left alone.
     */
    public void setDateOffset(long dateOffset) {
        this.dateOffset = dateOffset;
        if(type == TYPE_DATE && "HH:mm".equals(timeStyle)){
            if(begTime > 0){
                long o = DateTimeUtils.getTimeOfDay(begTime);
                setBegTime(begTime - o + dateOffset);
            }
            if(endTime > 0){
                setEndTime(endTime - DateTimeUtils.getTimeOfDay(endTime) + dateOffset);
            }
        }
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Never returns null. When the selection is empty and exclusiveIndex points inside items, the
     * exclusive cell is added to the stored list itself, so it becomes a real selection. For
     * example, exclusiveIndex 0 with items [All, A] and nothing chosen yields [All].
     */
    public List<FilterCell> getSelectedItems() {
        if (selectedItems == null) {
            selectedItems = new ArrayList<>();
        }
        if(CollectionUtils.isEmpty(selectedItems)
                && exclusiveIndex>=0
                && items.size()>exclusiveIndex){
            selectedItems.add(items.get(exclusiveIndex));
        }
        return selectedItems;
    }

    public void setSelectedItems(List<FilterCell> selectedItems) {
        this.selectedItems = selectedItems;
    }

    /**
     * Adds without a duplicate check, so the same cell can appear twice.
     */
    public void addItemSelected(FilterCell item) {
        if (selectedItems == null) {
            selectedItems = new ArrayList<>();
        }

        this.selectedItems.add(item);
    }

    /**
     * Does nothing when items is empty or index is at or past its end. Like the cell overload, it
     * does not skip a cell that is already selected.
     */
    public void addItemSelected(int index){
        if (selectedItems == null) {
            selectedItems = new ArrayList<>();
        }
        if(CollectionUtils.isEmpty(items)
                || items.size()<=index){
            return;
        }
        this.selectedItems.add(items.get(index));
    }

    public void removeItemSelected(FilterCell item) {
        if (selectedItems == null) {
            selectedItems = new ArrayList<>();
        }

        this.selectedItems.remove(item);
    }

    public void clearItemSelected(){
        if (selectedItems == null) {
            selectedItems = new ArrayList<>();
        }
        this.selectedItems.clear();
    }

    /**
     * Reads the field directly, so unlike getSelectedItems it does not add the exclusive default
     * first.
     */
    public boolean noItemSelected() {
        return CollectionUtils.isEmpty(selectedItems);
    }

    public boolean containItemSelected(FilterCell item) {
        if (selectedItems == null) {
            selectedItems = new ArrayList<>();
        }
        return this.selectedItems.contains(item);
    }

    /**
     * Keeps, in selection order, only cells whose value is an Integer; Long values are left to
     * getSelectedLongValues. The exclusive default is not applied here.
     */
    public ArrayList<Integer> getSelectedIntegerValues(){
        ArrayList<Integer> ret = new ArrayList<>();
        if (!CollectionUtils.isEmpty(selectedItems)) {
            for (FilterCell cell : selectedItems) {
                if(cell.getValue() instanceof Integer){
                    ret.add((Integer)cell.getValue());
                }
            }
        }
        return ret;
    }

    /**
     * Expects text in the timeStyle pattern with slashes for dashes, so yyyy-MM-dd expects
     * yyyy/MM/dd. On a parse failure it prints the trace and returns 0.
     */
    public long  getLongTime(String valuePanel){
        // The slash pattern differs from the one getStringTime keeps in timeFormat, so parsing
        // uses its own instance, which is not shared between threads.
        SimpleDateFormat parseFormat = new SimpleDateFormat(timeStyle.replace("-","/"));
        Date date = null;
        try {
            date = parseFormat.parse(valuePanel);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        return date.getTime();
    }

    /**
     * Locks on the kept formatter because SimpleDateFormat holds mutable state and the instance is
     * reused across calls and shared with clones.
     */
    public String getStringTime(long longTime) {
        if (timeFormat == null) {
            timeFormat = new SimpleDateFormat(timeStyle);
        }
        synchronized (timeFormat) {

            Calendar mCalendar = DateTimeUtils.getCalendar();
            mCalendar.setTimeInMillis(longTime);
            return timeFormat.format(mCalendar.getTime());
        }
    }

    /**
     * Same as getSelectedIntegerValues but keeps Long values only.
     */
    public ArrayList<Long> getSelectedLongValues(){
        ArrayList<Long> ret = new ArrayList<>();
        if (!CollectionUtils.isEmpty(selectedItems)) {
            for (FilterCell cell : selectedItems) {
                if(cell.getValue() instanceof Long){
                    ret.add((Long)cell.getValue());
                }
            }
        }
        return ret;
    }

    public CheckTimeListener getCheckListener() {
        return checkListener;
    }

    public void setCheckListener(CheckTimeListener checkListener) {
        this.checkListener = checkListener;
    }

    /**
     * Pairs a display name with a value of any type. Equality is identity because equals is not
     * overridden.
     */
    public static class FilterCell implements Serializable{
        private String name;
        private Object value;

        public FilterCell(String name,Object value){
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }
        public Object getValue() {
            return value;
        }


    }

    /**
     * FilterData only stores and returns this listener and never calls its methods itself.
     */
    public interface CheckTimeListener {
        boolean checkBeginTime(long begTime, long endTime);
        boolean checkEndTime(long begTime, long endTime);
        boolean checkTimeLegal(List<FilterData> items);
    }

}
