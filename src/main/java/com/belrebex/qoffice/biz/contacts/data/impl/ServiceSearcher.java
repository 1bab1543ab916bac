/*
 * Finds services for a keyword through the service phone index, loads them by id from the service
 * manager and wraps each one as a SearchResult of type 6. searchAsync runs search with a limit of
 * 200 on BackgroundExecutor and posts the list to the component handler. An empty list is returned
 * when nothing matches.
 */
package com.belrebex.qoffice.biz.contacts.data.impl;

import com.belrebex.base.core.util.DataCallback;
import com.belrebex.component.ComponentManager;
import com.belrebex.component.concurrent.thread.BackgroundExecutor;
import com.belrebex.component.dictionary.SearchState;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.core.search.IndexManager;
import com.belrebex.qoffice.biz.contacts.model.ServiceVO;
import com.belrebex.qoffice.biz.contacts.search.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class ServiceSearcher {

    public void searchAsync(final String keyword, final DataCallback<List<SearchResult>> callback) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final List<SearchResult> results = search(keyword, 200);

                ComponentManager.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onDataReceived(results);
                    }
                });
            }
        });
    }

    public List<SearchResult> search(String keyword, int limit) {
        List<SearchResult> result = new ArrayList<>();
        // queryServiceIds always returns a list, possibly empty.
        ArrayList<Long> serviceIds = queryServiceIds(keyword, limit);
        if (!serviceIds.isEmpty()) {
            result = toServiceResults(serviceIds);
        }

        return result;
    }

    private ArrayList<Long> queryServiceIds(String keyword, int limit) {
        // The limit has a floor of 6, as in MessageSearcher.
        if (limit < 6) {
            limit = 6;
        }
        SearchState state = IndexManager.instance.getServicePhoneIndex().getBuilder().find(keyword);
        ArrayList<Long> serviceIds = new ArrayList<>();
        if (null != state) {
            // Reads up to limit ids without removing duplicates. For example, with limit 6, ten
            // hits give six ids, while three hits stop at the first miss with three ids.
            do {
                if (state.isFound()) {
                    long id = state.readValue();
                    serviceIds.add(id);
                } else {
                    break;
                }
            } while (--limit != 0);
        }
        return serviceIds;
    }


    private List<SearchResult> toServiceResults(ArrayList<Long> sid) {
        List<SearchResult> result = new ArrayList<>();
        if (!sid.isEmpty()) {
            // The number and order of results follow what getServicesByIds returns, not the order
            // of the ids.
            List<ServiceVO> services = CoreManager.getInstance().getServiceManager().getServicesByIds(sid);
            if (null != services && services.size() > 0) {
                for (ServiceVO v : services) {
                    SearchResult searchResult = new SearchResult();
                    // service result type
                    searchResult.type = 6;
                    searchResult.serviceVo = v;
                    result.add(searchResult);
                }
            }
        }
        return result;
    }
}
