/*
 * Fetches banner news and paged news lists through the news service client, each exposed as an
 * RxJava Observable from a lazily created shared instance. Both loads follow one pattern on
 * subscription: they check connectivity through the inherited checker and let the client fill a
 * new result object. A return code of 0 then emits the result and completes, while any other code
 * signals an AceException carrying that code.
 */
package com.belrebex.qoffice.biz.main.data;

import com.belrebex.base.core.NetworkChecker;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.protocol.news.NewsPage;
import com.belrebex.protocol.news.NewsServiceClient;
import com.belrebex.protocol.news.SimpleNewsVO;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;

public class NewsLoader extends NetworkChecker {
    private static NewsLoader instance;

    private NewsLoader() {

    }

    public static NewsLoader getInstance() {
        if (instance == null) {
            synchronized (NewsLoader.class) {
                if (instance == null) {
                    instance = new NewsLoader();
                }
            }
        }
        return instance;
    }

    public Observable<ArrayList<SimpleNewsVO>> fetchBannerNews() {
        return Observable.create(emitter -> loadBannerNews(emitter));
    }

    private void loadBannerNews(ObservableEmitter<ArrayList<SimpleNewsVO>> emitter) throws Exception {
        // When the inherited check reports no connection, this method returns without emitting
        // anything itself.
        if(!isThereInternetConnection(emitter)) {
            return;
        }

        final ArrayList<SimpleNewsVO> result = new ArrayList<>();
        int ret =  NewsServiceClient.get().listBannerNews(result);
        if (ret == 0) {
            emitter.onNext(result);
            emitter.onComplete();
        } else {
            emitter.onError(new AceException(ret));
        }
    }

    /**
     * The arguments are handed to the client unchanged, and the request runs anew for each
     * subscriber.
     */
    public Observable<NewsPage> fetchNews(final Integer lastDays, final Integer pageNo, final Integer pageSize) {
        return Observable.create(emitter -> loadNews(lastDays, pageNo, pageSize, emitter));
    }

    private void loadNews(Integer lastDays, Integer pageNo, Integer pageSize, ObservableEmitter<NewsPage> emitter) throws Exception {
        if(!isThereInternetConnection(emitter)) {
            return;
        }

        NewsPage page = new NewsPage();
        int ret = NewsServiceClient.get().listNews(lastDays, pageNo, pageSize, page);
        if (ret == 0) {
            emitter.onNext(page);
            emitter.onComplete();
        } else {
            emitter.onError(new AceException(ret));
        }
    }
}
