/*
 * Fetches one holiday's detail from the holiday client as a single-item Observable, through a
 * lazily created singleton.
 */
package com.belrebex.qoffice.biz.workbench.meetinvite;

import com.belrebex.base.core.NetworkChecker;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.protocol.holiday.HolidayInfoClient;
import com.belrebex.protocol.holidaystruct.HolidayDetail;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class HolidayService extends NetworkChecker {

    private static HolidayService instance;

    public static HolidayService getInstance() {
        if (instance == null) {
            synchronized (HolidayService.class) {
                if (instance == null) {
                    instance = new HolidayService();
                }
            }
        }
        return instance;
    }

    private HolidayService() {

    }

    /**
     * Nothing runs until subscription; a null id makes longValue throw, and Observable.create
     * delivers that as onError.
     */
    public Observable<HolidayDetail> getHoliday(final Long id) {

        return Observable.create((ObservableOnSubscribe<HolidayDetail>) emitter -> fetchHolidayRemote(id, emitter));
    }

    private void fetchHolidayRemote(final Long id, final ObservableEmitter emitter) throws Exception {

        // When the connectivity check returns false, this method emits nothing itself.
        if (isThereInternetConnection(emitter)) {
            HolidayDetail deatil = new HolidayDetail();
            // The client fills deatil as an out-parameter; result 0 means success, and any other
            // code is wrapped in an AceException.
            int result = HolidayInfoClient.get().getHolidayDetail(id.longValue(), deatil);

            if (result == 0) {
                emitter.onNext(deatil);
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(result));
            }
        }
    }

}
