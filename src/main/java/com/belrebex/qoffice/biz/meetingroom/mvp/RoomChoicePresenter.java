/*
 * Loads the rooms an organization can use in a time range and flattens them into a single list for
 * the view. Free rooms come first, then clashing rooms, and each group is preceded by a header
 * entry. The org id is fixed at construction.
 */
package com.belrebex.qoffice.biz.meetingroom.mvp;

import com.belrebex.base.core.MvpPresenter;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.meetingroom.model.ChooseRoomVo;
import com.belrebex.qoffice.biz.meetingroom.model.RoomChoiceVo;
import com.belrebex.qoffice.biz.meetingroom.model.RoomVo;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class RoomChoicePresenter extends MvpPresenter<RoomChoiceView> {
    /**
     * Org id used for every chooseRoom request from this presenter.
     */
    private long mOrgId;

    public RoomChoicePresenter(long orgId) {
        mOrgId = orgId;
    }

    public void loadRoomChoices(long startTime, long endTime) {
        getView().showLoading();

        disposables.add(DataManagerHub.getInstance().getMeetingRoomData().chooseRoom(mOrgId, startTime, endTime)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribeWith(new DisposableObserver<ChooseRoomVo>() {
                    @Override
                    public void onNext(ChooseRoomVo value) {
                        // Loading is hidden as soon as a result arrives, before the list is built.
                        getView().hideLoading();

                        List<RoomChoiceVo> voList = new ArrayList<>();
                        // Entries are tagged by the int passed to RoomChoiceVo: 1 heads the free
                        // rooms, each free room is 3, 2 heads the clashing rooms, and each
                        // clashing room is 4. With two free rooms and one clash, the list is 1, 3,
                        // 3, 2, 4. An empty group adds no header.
                        if (!CollectionUtils.isEmpty(value.freeRooms)) {
                            voList.add(new RoomChoiceVo(1));
                            for (RoomVo vo : value.freeRooms) {
                                voList.add(new RoomChoiceVo(3, vo));
                            }
                        }

                        if (!CollectionUtils.isEmpty(value.clashRooms)) {
                            voList.add(new RoomChoiceVo(2));
                            for (RoomVo vo : value.clashRooms) {
                                voList.add(new RoomChoiceVo(4, vo));
                            }
                        }

                        // The requested times go back with the list so the view knows which range
                        // it is showing.
                        getView().showRoomChoices(startTime, endTime, voList);
                    }

                    private void showErrorMessage(Integer errorCode, String errorMessage) {
                        getView().onMessage(errorMessage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                        ErrorMessages.handleMeetingRoomError(e, this::showErrorMessage);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
