/*
 * Loads news for one category into a NewsView. It first emits the cached list stored under a key
 * for that category, then the first page fetched through NewsLoader. Observable.concat starts the
 * fetch only after the cached stage completes. showNews therefore sees the cached data flagged
 * false before the fresh data flagged true.
 */
package com.belrebex.qoffice.biz.main.presenter;

import android.util.Pair;

import com.google.gson.reflect.TypeToken;
import com.belrebex.base.core.BasePresenter;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.protocol.news.SimpleNewsVO;
import com.belrebex.qoffice.biz.main.data.NewsLoader;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class NewsPresenter extends BasePresenter<NewsView> {

    private static final String NEWS_LOCAL_KEY = "news_local_data";

    public void loadNews(int category) {
        subscribeInBackground(Observable.concat(localNews(category), remoteNews(category)), new Callback2<Pair<List<SimpleNewsVO>, Boolean>>() {
            @Override
            public void onSuccess(Pair<List<SimpleNewsVO>, Boolean> listBooleanPair) {
                getView().showNews(listBooleanPair.first, listBooleanPair.second);
            }
        });
    }

    // Cached copy per category, flagged as not coming from the network
    public Observable<Pair<List<SimpleNewsVO>, Boolean>> localNews(int category) {
        return Observable.create((ObservableOnSubscribe<Pair<List<SimpleNewsVO>, Boolean>>) emitter -> {
            // The key ends with the category number. For example, category 2 reads
            // news_local_data2, so each category keeps its own cached list.
            List<SimpleNewsVO> data = (List<SimpleNewsVO>) SharedPrefs.getInstance().getObject(NEWS_LOCAL_KEY + category, new TypeToken<List<SimpleNewsVO>>() {
            }.getType());
            // No cached entry becomes an empty list, so the first stage always emits and
            // completes.
            if (data == null) {
                data = new ArrayList<>();
            }
            emitter.onNext(new Pair<>(data, false));
            emitter.onComplete();
        });
    }

    public Observable<Pair<List<SimpleNewsVO>, Boolean>> remoteNews(int category) {
        // Requests page 1 with 10 items per page. A page whose list is null maps to an empty list
        // rather than null.
        return NewsLoader.getInstance().fetchNews(category, 1, 10).map(newsPage -> {
            ArrayList<SimpleNewsVO> list = newsPage.getNewsList();
            if (list == null) {
                list = new ArrayList<>();
            }

            return new Pair<>(list, true);
        });
    }
}
