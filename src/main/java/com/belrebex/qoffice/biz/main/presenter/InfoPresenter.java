/*
 * Supplies a list of InfoVo to an InfoView. loadInfo emits a cached list read from SharedPrefs
 * first, then a list fetched over HTTP and parsed with Gson. concat keeps that order and tags each
 * list false or true for its source. refreshInfo skips the cache and delivers only the fetched
 * list.
 */
package com.belrebex.qoffice.biz.main.presenter;

import android.util.Pair;

import com.google.gson.reflect.TypeToken;
import com.belrebex.base.core.BasePresenter;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.component.util.GsonUtils2;
import com.belrebex.qoffice.http.RxHttpFetcher;
import com.belrebex.qoffice.biz.main.model.InfoVo;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class InfoPresenter extends BasePresenter<InfoView> {

    private static final String INFO_LOCAL_KEY = "info_local_data";

    public void loadInfo() {
        subscribeInBackground(Observable.concat(localInfo(), remoteInfo()), new Callback2<Pair<List<InfoVo>, Boolean>>() {
            @Override
            public void onSuccess(Pair<List<InfoVo>, Boolean> listBooleanPair) {
                getView().showInfo(listBooleanPair.first, listBooleanPair.second);
            }
        });
    }

    public void refreshInfo() {
        // Only the remote stage runs, so showInfo is called once with isFromNet true. It uses
        // subscribe instead of subscribeInBackground.
        subscribe(remoteInfo(), new Callback2<Pair<List<InfoVo>, Boolean>>() {
            @Override
            public void onSuccess(Pair<List<InfoVo>, Boolean> listBooleanPair) {
                getView().showInfo(listBooleanPair.first, listBooleanPair.second);
            }
        });
    }

    // Cached copy, flagged as not coming from the network
    public Observable<Pair<List<InfoVo>, Boolean>> localInfo() {
        return Observable.create((ObservableOnSubscribe<Pair<List<InfoVo>, Boolean>>) emitter -> {
            List<InfoVo> data = (List<InfoVo>) SharedPrefs.getInstance().getObject(INFO_LOCAL_KEY, new TypeToken<List<InfoVo>>() {
            }.getType());

            // A missing cache entry is replaced by an empty list, so this stage always emits
            // before completing. That lets concat move on to the remote stage.
            if (data == null) {
                data = new ArrayList<>();
            }
            emitter.onNext(new Pair<>(data, false));
            emitter.onComplete();
        });
    }

    public Observable<Pair<List<InfoVo>, Boolean>> remoteInfo() {
        return RxHttpFetcher.fetch("http://www.hunan.gov.cn/szf/zfhyjtj/zfcwhy/zfcwhy.json")
                .map(json -> {
                    // The body is parsed as a JSON array of InfoVo. For example, a body holding
                    // two objects yields a two-element list paired with true.
                    List<InfoVo> info = (List<InfoVo>) GsonUtils2.fromJson(json, new TypeToken<List<InfoVo>>() {
                    }.getType());
                    return new Pair<>(info, true);
                });
    }

}
