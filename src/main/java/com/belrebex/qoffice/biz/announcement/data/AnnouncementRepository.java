/*
 * Loads, publishes and deletes organisation announcements through orgAnnouClient by wrapping each
 * blocking call in an RxJava Observable that runs it on subscription. Each remote method first
 * calls the inherited isThereInternetConnection and goes on only when it returns true. An error
 * code of 0 then yields one item followed by completion, and any other code yields an
 * AceException. Fetched announcements are converted to OrgAnnouEntity and saved locally, and
 * getAnnouncements emits the stored list before the fetched one.
 */
package com.belrebex.qoffice.biz.announcement.data;

import android.text.TextUtils;

import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.core.NetworkChecker;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.db.entity.OrgAnnouEntity;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.component.util.Md5Utils;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.protocol.organnou.AnnouDataAnnex;
import com.belrebex.protocol.organnou.OrgAnnouData;
import com.belrebex.protocol.organnou.SendAnnouData;
import com.belrebex.protocol.organnou.orgAnnouClient;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;
import com.belrebex.qoffice.biz.login.data.AccountManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class AnnouncementRepository extends NetworkChecker{

    public Observable<List<OrgAnnouEntity>> fetchAnnouncements(final long orgId) {
        // Nothing runs until subscription, and no schedulers are applied here; getAnnouncements
        // composes them for the combined stream.
        return Observable.create((ObservableOnSubscribe<List<OrgAnnouEntity>>) emitter -> fetchAnnouncementsRemote(orgId, emitter));
    }

    private void fetchAnnouncementsRemote(long orgId, ObservableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            ArrayList<OrgAnnouData> result = new ArrayList<>();
            // result and total are out parameters that getAnnouList fills; total is not read
            // afterwards.
            LongHolder total = new LongHolder();
            int errorCode = orgAnnouClient.get().getAnnouList(orgId, 0, result, total);
            if (errorCode == 0) {
                List<OrgAnnouEntity> entities = new ArrayList<>();
                // An empty server result still emits an empty list but skips saveAnnouncements, so
                // the stored announcements are left as they were.
                if (result.size() > 0) {
                    for (OrgAnnouData data : result) {
                        OrgAnnouEntity orgAnnouEntity = new OrgAnnouEntity();
                        orgAnnouEntity.setAction(data.getAction());
                        orgAnnouEntity.setAnnouId(data.getAnnouId());
                        orgAnnouEntity.setCount(data.getCount());
                        orgAnnouEntity.setOrgId(orgId);
                        orgAnnouEntity.setPublishUser(data.getPublishUser());
                        orgAnnouEntity.setReadType(data.getReadType());
                        orgAnnouEntity.setTime(data.getPublishTime());
                        orgAnnouEntity.setTitle(data.getTitle());
                        orgAnnouEntity.setContent(data.getDescript());
                        // A null image URL is stored as an empty string, which the list adapter's
                        // empty check turns into its default background.
                        orgAnnouEntity.setImageUrl(data.getImgurl()==null?"":data.getImgurl());
                        entities.add(orgAnnouEntity);
                    }
                    CoreManager.getInstance().getOrgAnnouDbManager().saveAnnouncements(orgId, entities);
                }
                // Emitted only after saveAnnouncements returns, so a failing save throws before
                // any item is sent.
                emitter.onNext(entities);
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(errorCode));
            }
        }
    }

    // combines the locally stored announcements with the ones fetched from the server
    public Observable<List<OrgAnnouEntity>> getAnnouncements(final long orgId) {
        // concat subscribes to the remote fetch only after the database observable completes, so
        // subscribers get the stored list first and the server list after it.
        return Observable.concat(CoreManager.getInstance().getOrgAnnouDbManager().loadOrgAnnouncements(orgId), fetchAnnouncements(orgId)).compose(RxTransformers.ioToMainDelayError());
    }

    /**
     * Delegates directly to publishAnnouncement with the same arguments.
     */
    public Observable<Object> createAnnouncement(String title, String content, ArrayList<Long> receivers, boolean hasMsg, boolean hasWatermark, String cover, List<AttachmentVO> attaches) {
        return publishAnnouncement(title, content, receivers, hasMsg, hasWatermark, cover, attaches);
    }

    public Observable<Object> publishAnnouncement(String title, String content, ArrayList<Long> receivers, boolean hasMsg, boolean hasWatermark, String cover, List<AttachmentVO> attaches) {
        return Observable.create((ObservableOnSubscribe<Object>) emitter -> sendAnnouncementRemote(attaches, content, cover, receivers, hasMsg, hasWatermark, title, emitter)).compose(RxTransformers.ioToMainDelayError());
    }

    private void sendAnnouncementRemote(List<AttachmentVO> attaches, String content, String cover, ArrayList<Long> receivers, boolean hasMsg, boolean hasWatermark, String title, ObservableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            SendAnnouData sendAnnouData = new SendAnnouData();
            // Attachments with an empty original URL are skipped. Each kept attachment gets an MD5
            // of its local file as its key, so its local path must still be readable. If every
            // attachment is skipped, an empty annex list is still set.
            if (attaches != null && attaches.size() > 0) {
                ArrayList<AnnouDataAnnex> annouDataAnnexes = new ArrayList<>();
                for (AttachmentVO vo : attaches) {
                    AnnouDataAnnex annouDataAnnex = new AnnouDataAnnex();
                    if(TextUtils.isEmpty(vo.getOriginalUrl())){
                       continue;
                    }
                    annouDataAnnex.setFileUrl(vo.getOriginalUrl());
                    annouDataAnnex.setFileKey(Md5Utils.md5File(vo.getLocalPath()));
                    annouDataAnnex.setFileName(vo.getName());
                    annouDataAnnex.setFileSize(vo.getFileSize());
                    annouDataAnnex.setFileType(vo.getFileType());
                    annouDataAnnexes.add(annouDataAnnex);
                }
                sendAnnouData.setAnnex(annouDataAnnexes);
            }
            sendAnnouData.setContent(content);
            sendAnnouData.setImgUrl(cover);
            // A null receiver list sends to everyone, and a non-empty list is sent as the user
            // list; an empty non-null list sets neither.
            sendAnnouData.setIsAllSend(receivers == null);
            sendAnnouData.setIsSmsRemind(hasMsg);
            sendAnnouData.setIsWaterMark(hasWatermark);
            // The org id comes from the current account rather than from a parameter, unlike fetch
            // and delete, which take it as an argument.
            sendAnnouData.setOrgId(AccountManager.getInstance().getCurrentOrgId());
            sendAnnouData.setTitle(title);
            if (receivers != null && receivers.size() > 0) {
                sendAnnouData.setUserList(receivers);
            }
            StringHolder errorDesc = new StringHolder();
            int errorCode = orgAnnouClient.get().saveAnnou(sendAnnouData, errorDesc);
            if (errorCode == 0) {
                // Success carries no data, so an empty Optional is emitted as the single item.
                emitter.onNext(com.annimon.stream.Optional.empty());
                emitter.onComplete();
            } else {
                // The failure is built from the server's error description, not from the numeric
                // code.
                emitter.onError(new AceException(errorDesc.getValue()));
            }
        }
    }

    public Observable<Object> deleteAnnouncement(long orgId, int id) {
        // No schedulers are composed here, so the remote call runs on whichever thread subscribes
        // unless the caller adds them.
        return Observable.create((ObservableOnSubscribe<Object>) emitter -> deleteAnnouncementRemote(orgId, id, emitter));
    }

    private void deleteAnnouncementRemote(long orgId, int id, ObservableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            StringHolder errorDesc = new StringHolder();
            int errorCode = orgAnnouClient.get().delAnnouByUid(orgId, id, errorDesc);
            if (errorCode == 0) {
                emitter.onNext(com.annimon.stream.Optional.empty());
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(errorDesc.getValue()));
            }
        }
    }
}
