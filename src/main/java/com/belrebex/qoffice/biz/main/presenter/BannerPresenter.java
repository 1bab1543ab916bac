/*
 * Loads the banner news list for a BannerView in two stages. First it reads a cached list from
 * SharedPrefs, then it fetches a list through NewsLoader. Observable.concat subscribes to the
 * fetch only after the cached stage completes. As a result, showBanners gets the cached list with
 * false before the fetched list with true. The Boolean in each Pair carries that network flag.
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

public class BannerPresenter extends BasePresenter<BannerView> {

    private static final String BANNER_LOCAL_KEY = "banner_local_data";


    public void loadBanners() {
        // Callback2's onSuccess receives each pair from the concatenated stream, so showBanners
        // can be called twice in one load.
        subscribeInBackground(Observable.concat(localBanners(), remoteBanners()), new Callback2<Pair<List<SimpleNewsVO>, Boolean>>() {
            @Override
            public void onSuccess(Pair<List<SimpleNewsVO>, Boolean> listBooleanPair) {
                getView().showBanners(listBooleanPair.first, listBooleanPair.second);
            }
        });
    }

    // Cached copy, flagged as not coming from the network
    public Observable<Pair<List<SimpleNewsVO>, Boolean>> localBanners() {
        return Observable.create((ObservableOnSubscribe<Pair<List<SimpleNewsVO>, Boolean>>) emitter -> {
            List<SimpleNewsVO> newsVOS = (List<SimpleNewsVO>) SharedPrefs.getInstance()
                    .getObject(BANNER_LOCAL_KEY, new TypeToken<List<SimpleNewsVO>>() {
                    }.getType());
            // A missing cache entry becomes an empty list. The cached stage therefore always emits
            // one pair and completes, which lets concat go on to the fetch.
            if (newsVOS == null) {
                newsVOS = new ArrayList<>();
            }
            emitter.onNext(new Pair<>(newsVOS, false));
            emitter.onComplete();
        });
    }

    public Observable<Pair<List<SimpleNewsVO>, Boolean>> remoteBanners() {
        // Every fetched list is tagged true, so the view can tell it apart from the cached copy.
        return NewsLoader.getInstance().fetchBannerNews()
                .map(bannerList -> new Pair<>(bannerList, true));
    }
}
