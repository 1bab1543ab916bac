/*
 * Bundles one month's calendar annotations: a set of (day, flag) pairs for days that have events,
 * festival names keyed by day number, and a timestamp-to-flag map that isWork reads. The
 * collections are stored as the caller passes them, without copying. The helpers read them
 * directly, and clear empties two of them in place.
 */
package com.belrebex.qoffice.biz.workbench.model.main;

import android.support.v4.util.ArrayMap;
import android.util.Pair;

import java.util.Set;
import java.util.TreeMap;

public class MonthData {
    private Set<Pair<Integer, Boolean>> hasEventDay;
    private ArrayMap<Integer, String> festivals;
    private TreeMap<Long, Boolean> tipsMap;

    public MonthData() {
    }

    /**
     * This constructor leaves tipsMap null, and isWork handles that case by returning null.
     */
    public MonthData(Set<Pair<Integer, Boolean>> hasEventDay, ArrayMap<Integer, String> festivals) {
        this.hasEventDay = hasEventDay;
        this.festivals = festivals;
    }

    public MonthData(Set<Pair<Integer, Boolean>> hasEventDay, ArrayMap<Integer, String> festivals, TreeMap<Long, Boolean> tipsMap) {
        this.hasEventDay = hasEventDay;
        this.festivals = festivals;
        this.tipsMap = tipsMap;
    }

    public Set<Pair<Integer, Boolean>> getHasEventDay() {
        return hasEventDay;
    }

    public void setHasEventDay(Set<Pair<Integer, Boolean>> hasEventDay) {
        this.hasEventDay = hasEventDay;
    }

    public ArrayMap<Integer, String> getFestivals() {
        return festivals;
    }

    public void setFestivals(ArrayMap<Integer, String> festivals) {
        this.festivals = festivals;
    }

    /**
     * Empties only hasEventDay and festivals and leaves tipsMap untouched. After the no-argument
     * constructor these fields are null, so this throws NullPointerException until both have been
     * set.
     */
    public void clear() {
        hasEventDay.clear();
        festivals.clear();
    }

    /**
     * The int day is boxed to an Integer key. The result is null when that day has no festival
     * entry.
     */
    public String getFestival(int day) {
        return festivals.get(day);
    }

    public TreeMap<Long, Boolean> getTipsMap() {
        return tipsMap;
    }

    public void setTipsMap(TreeMap<Long, Boolean> tipsMap) {
        this.tipsMap = tipsMap;
    }

    /**
     * Returns one of three values: null when there is no tips map or no entry, otherwise the
     * stored flag. TreeMap.get only finds an exact key, so time must equal the stored timestamp
     * exactly, not just fall on the same day.
     */
    public Boolean isWork(long time) {
        if (tipsMap == null) {
            return null;
        }
        return tipsMap.get(time);
    }
}
