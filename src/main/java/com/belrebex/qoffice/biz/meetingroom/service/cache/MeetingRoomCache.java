/*
 * Keeps a local copy of meeting rooms and bookings in the greenDAO database reached through
 * CoreManager's DaoSession. Write methods do nothing when no session exists. loadRooms and
 * loadMyBooking run their queries inside Observable.create at subscription time; each emits one
 * value and completes, or errors with a RuntimeException when there is no session.
 * RoomMapper.INSTANCE converts between view objects and entities. Queries for the user's own
 * booking are scoped to AccountManager's current org id, and a cached MyBookRoomVo needs both its
 * booking row and its room row.
 */
package com.belrebex.qoffice.biz.meetingroom.service.cache;

import android.text.TextUtils;

import com.annimon.stream.Optional;
import com.belrebex.base.core.db.entity.BookMeetingRoomEntity;
import com.belrebex.base.core.db.entity.MeetingRoomEntity;
import com.belrebex.base.core.db.generator.BookMeetingRoomEntityDao;
import com.belrebex.base.core.db.generator.DaoSession;
import com.belrebex.base.core.db.generator.MeetingRoomEntityDao;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.meetingroom.model.BookRoomVo;
import com.belrebex.qoffice.biz.meetingroom.model.MyBookRoomVo;
import com.belrebex.qoffice.biz.meetingroom.model.RoomVo;
import com.belrebex.qoffice.biz.meetingroom.model.mapper.RoomMapper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.List;

public class MeetingRoomCache {

    public void saveRoom(RoomVo room) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            // insertOrReplace overwrites any stored room that has the same entity key.
            daoSession.getMeetingRoomEntityDao().insertOrReplace(RoomMapper.INSTANCE.roomVo2Db(room));
        }
    }

    public void saveRooms(List<RoomVo> rooms) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            // All rooms are written in one transaction.
            daoSession.getMeetingRoomEntityDao().insertOrReplaceInTx(RoomMapper.INSTANCE.roomVo2Db(rooms));
        }
    }

    /**
     * This writes the room, then updates the times only of a booking row that is already stored.
     * It never inserts a booking row, so a booking not yet saved via saveBooking or saveBookings
     * keeps no times.
     */
    public void cacheBooking(MyBookRoomVo room) {
        saveRoom(room.getRoom());
        updateBookingTime(room.getBid(), room.getBeginTime(), room.getEndTime());
    }

    public void updateBookingTime(long bookingId, long timeStart, long timeEnd) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            // greenDAO's unique() returns null when no row matches and throws when more than one
            // matches. A missing booking therefore leaves the table unchanged.
            BookMeetingRoomEntity book = daoSession.getBookMeetingRoomEntityDao().queryBuilder().where(BookMeetingRoomEntityDao.Properties.Bid.eq(bookingId)).unique();
            if (book != null) {
                book.setBeginTime(timeStart);
                book.setEndTime(timeEnd);
                daoSession.getBookMeetingRoomEntityDao().insertOrReplace(book);
            }
        }
    }

    public void updateRoomState(long roomId, boolean disable, String reason) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            MeetingRoomEntity entity = daoSession.getMeetingRoomEntityDao().queryBuilder().where(MeetingRoomEntityDao.Properties.RoomId.eq(roomId)).unique();
            if (entity != null) {
                // Disabling records the current user as the disabler. Enabling clears reason, uid
                // and name to empty strings, which refreshRoom reads back as enabled.
                if (disable) {
                    entity.setDisable_reason(reason);
                    entity.setDisable_uid(AccountManager.getInstance().getUserId());
                    entity.setDisable_name(AccountManager.getInstance().getUserName());
                } else {
                    entity.setDisable_reason("");
                    entity.setDisable_uid("");
                    entity.setDisable_name("");
                }
                entity.setIsDisabled(disable);
                // update is used because the entity was just loaded and so already has its key.
                daoSession.getMeetingRoomEntityDao().update(entity);
            }
        }
    }

    /**
     * Sets the cached disabled flag of the room from its stored disable record (a disabling user),
     * after the server has enabled or disabled it.
     */
    public void refreshRoom(long roomId) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            // This loads by primary key, as deleteRoom deletes by it, whereas updateRoomState
            // queries the RoomId column.
            MeetingRoomEntity entity = daoSession.getMeetingRoomEntityDao().load(roomId);
            if (entity != null) {
                // A null or empty disable_uid sets isDisabled to false, and any non-empty uid sets
                // it to true.
                entity.setIsDisabled(!TextUtils.isEmpty(entity.getDisable_uid()));
                daoSession.getMeetingRoomEntityDao().update(entity);
            }
        }
    }

    public void saveMyBookedRooms(List<MyBookRoomVo> bookings) {
        // An empty list does nothing, and a null list throws a NullPointerException.
        for (MyBookRoomVo books : bookings) {
            cacheBooking(books);
        }
    }

    public void deleteRoom(long roomId) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            daoSession.getMeetingRoomEntityDao().deleteByKey(roomId);
        }
    }

    public void clearRooms(long orgId) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            // The rows are deleted directly in SQL, without detaching any entities the session has
            // already loaded into its identity scope.
            daoSession.getMeetingRoomEntityDao().queryBuilder().where(MeetingRoomEntityDao.Properties.OrgId.eq(orgId)).buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    public Observable<List<RoomVo>> loadRooms(long orgId, long lastRoomId, int count) {
        // The query runs once on each subscription, on the subscribing thread.
        return Observable.create(emitter -> queryRooms(lastRoomId, orgId, count, emitter));
    }

    private static void queryRooms(long lastRoomId, long orgId, int count, ObservableEmitter<List<RoomVo>> emitter) throws Exception {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<MeetingRoomEntity> list;
            // lastRoomId 0 means the first page, ordered by room id descending; later pages take
            // rooms below lastRoomId in the same order.
            if (lastRoomId == 0) {
                list = daoSession.getMeetingRoomEntityDao().queryBuilder().where(MeetingRoomEntityDao.Properties.OrgId.eq(orgId)).limit(count).orderDesc(MeetingRoomEntityDao.Properties.RoomId).list();
            } else {
                list = daoSession.getMeetingRoomEntityDao().queryBuilder()
                        .where(MeetingRoomEntityDao.Properties.OrgId.eq(orgId), MeetingRoomEntityDao.Properties.RoomId.lt(lastRoomId))
                        .limit(count)
                        .orderDesc(MeetingRoomEntityDao.Properties.RoomId)
                        .list();
            }
            // An empty list is still emitted when nothing matches, and the stream then completes.
            emitter.onNext(RoomMapper.INSTANCE.roomDb2Vo(list));
            emitter.onComplete();
        } else {
            // With no session, the stream fails instead of emitting an empty list.
            emitter.onError(new RuntimeException());
        }
    }

    public void saveBooking(BookRoomVo bookRoomVo) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            BookMeetingRoomEntity item = RoomMapper.INSTANCE.bookVo2Db(bookRoomVo);
            // Replaces any stored booking with the same entity key.
            daoSession.getBookMeetingRoomEntityDao().insertOrReplace(item);
        }
    }

    public void markBookingPushed(long bid) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            // The lookup uses bid only, while markBookingCanceled also matches the org id.
            BookMeetingRoomEntity book = daoSession.getBookMeetingRoomEntityDao().queryBuilder().where(BookMeetingRoomEntityDao.Properties.Bid.eq(bid)).unique();
            if (book != null) {
                book.setIsPushed(true);
                daoSession.getBookMeetingRoomEntityDao().insertOrReplace(book);
            }
        }
    }

    public void markBookingCanceled(long orgId, long bid) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            // Both the bid and the given org must match. If no booking matches, nothing is
            // changed.
            BookMeetingRoomEntity entity = daoSession.getBookMeetingRoomEntityDao().queryBuilder()
                    .where(BookMeetingRoomEntityDao.Properties.Bid.eq(bid), BookMeetingRoomEntityDao.Properties.OrgId.eq(orgId)).unique();
            if (entity != null) {
                entity.setIsCanceled(true);
                daoSession.getBookMeetingRoomEntityDao().update(entity);
            }
        }
    }

    public void saveBookings(List<BookRoomVo> bookingMeetingRooms) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            daoSession.getBookMeetingRoomEntityDao().insertOrReplaceInTx(RoomMapper.INSTANCE.bookVo2Db(bookingMeetingRooms));
        }
    }

    public Observable<Optional<MyBookRoomVo>> loadMyBooking(long bid) {
        // Emits exactly one Optional, which is empty if the booking or its room is missing from
        // the cache.
        return Observable.create(
                emitter -> queryMyBooking(bid, emitter));
    }

    private static void queryMyBooking(long bid, ObservableEmitter<Optional<MyBookRoomVo>> emitter) throws Exception {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            // The org is read from AccountManager at query time, not passed in, so the result
            // follows the current org.
            BookMeetingRoomEntity booking = daoSession.getBookMeetingRoomEntityDao().queryBuilder()
                    .where(BookMeetingRoomEntityDao.Properties.Bid.eq(bid), BookMeetingRoomEntityDao.Properties.OrgId.eq(AccountManager.getInstance().getCurrentOrgId()))
                    .unique();
            if (booking != null) {
                // A null from the mapper becomes an empty Optional, so flatMap skips the room
                // lookup.
                Optional<BookRoomVo> vo = Optional.ofNullable(RoomMapper.INSTANCE.bookDb2Vo(booking));
                // flatMap turns a booking whose room is not cached into an empty Optional.
                emitter.onNext(vo.flatMap(item -> toMyBooking(daoSession, item)));
            } else {
                emitter.onNext(Optional.ofNullable(null));
            }
            emitter.onComplete();
        } else {
            emitter.onError(new RuntimeException());
        }
    }

    /**
     * Pairs a cached booking with its room from the current org. It returns an empty Optional when
     * that room row is absent.
     */
    private static Optional toMyBooking(DaoSession daoSession, BookRoomVo vo) {
        MeetingRoomEntity meetingRoom = daoSession.getMeetingRoomEntityDao().queryBuilder()
                .where(MeetingRoomEntityDao.Properties.RoomId.eq(vo.getRoomId()), MeetingRoomEntityDao.Properties.OrgId.eq(AccountManager.getInstance().getCurrentOrgId()))
                .unique();
        if (meetingRoom != null) {
            return Optional.ofNullable(new MyBookRoomVo(vo, RoomMapper.INSTANCE.roomDb2Vo(meetingRoom)));
        } else {
            return Optional.ofNullable(null);
        }
    }
}
