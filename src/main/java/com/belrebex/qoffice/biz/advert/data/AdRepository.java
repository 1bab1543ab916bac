package com.belrebex.qoffice.biz.advert.data;

import com.belrebex.qoffice.biz.advert.data.model.Customize;

import java.util.ArrayList;

/**
 * 广告manager
 */

public interface AdRepository {

    /**
     * Reloads cached items from the server; type and force are not read by the shown
     * implementation.
     */
    void refresh(int type, boolean force);

    ArrayList<Customize> getByLocation(int location);

    void markClosed(Customize customize, int location);

    void clear();

    // The names the banner and portal screens use.
    default ArrayList<Customize> findByDataSource(int location) { return getByLocation(location); }
    default ArrayList<Customize> getCustomizeList(int location) { return getByLocation(location); }
    default void removeCustomize(Customize customize, int location) { markClosed(customize, location); }
    default void clearCache() { clear(); }
}
