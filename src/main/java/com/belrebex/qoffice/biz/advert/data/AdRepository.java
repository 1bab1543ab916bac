/*
 * Contract for fetching adverts from the server, listing them by screen location, and tracking
 * per-location close marks.
 */
package com.belrebex.qoffice.biz.advert.data;

import com.belrebex.qoffice.biz.advert.data.model.Customize;

import java.util.ArrayList;

/**
 * 广告manager
 */

public interface AdRepository {

    void refresh(int type, boolean force);

    ArrayList<Customize> getByLocation(int location);

    void markClosed(Customize customize, int location);

    void clear();
}
