/*
 * Every server call goes through post, which adds the account's user id and token to the params,
 * sends them with Volley and emits the reply's "data" string once, on the main thread. The public
 * methods map that string into cards or groups and write the result to the local store. Created or
 * edited cards are also announced on EventBus as an EventRolodex. Reads with a local copy (card
 * detail, groups) emit it first and then the server copy, and uploads first turn the picture into
 * a URL through the file service. Nothing is sent until an Observable is subscribed, and each
 * subscription sends again.
 */
package com.belrebex.qoffice.biz.rolodex.remote;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.provider.ContactsContract;

import com.android.volley.DefaultRetryPolicy;
import com.belrebex.base.core.db.entity.RolodexGroupEntity;
import com.belrebex.base.core.db.generator.BCradInfo;
import com.belrebex.base.core.db.generator.RolodexInfo;
import com.belrebex.base.core.util.DataCallback;
import com.belrebex.component.ComponentManager;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.volley.Response;
import com.belrebex.core.eventbus.EventRolodex;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.app.ServerJsonRequest;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.rolodex.data.BCardStatus;
import com.belrebex.qoffice.biz.rolodex.data.RolodexParser;
import com.belrebex.qoffice.biz.rolodex.data.RolodexProfile;
import com.belrebex.qoffice.biz.rolodex.data2.RolodexLocalStore;
import com.belrebex.qoffice.biz.rolodex.data2.RolodexRepository;
import com.belrebex.qoffice.biz.rolodex.model.RolodexInfoVo;
import com.belrebex.qoffice.biz.rolodex.model.RolodexItemVo;
import com.belrebex.uban.ServerUrls;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The business-card service: scanned cards and the cards made from them, with their groups, on
 * the card server (ServerUrls.ocrUrl, JSON in and out, the reply's "data" holding the result),
 * mirrored in the local store. Card pictures go up through the file service first.
 */
public class RolodexRemoteRepository implements RolodexRepository {

    /**
     * Looked up on every call rather than kept, so it always follows the store CoreManager holds.
     */
    private static RolodexLocalStore local() {
        return CoreManager.getInstance().getRolodexLocalStore();
    }

    /** Posts params to the card server and emits the reply's "data" as JSON text. */
    private static Observable<String> post(String path, Map<String, String> params) {
        // The caller's map is changed in place: user id and token are added to it before it
        // becomes the request body.
        params.put("userId", AccountManager.getInstance().getUserId());
        params.put("token", AccountManager.getInstance().getLoginToken());
        // Observable.create adds the request only on subscription, on the io thread; each
        // subscriber posts its own request.
        return Observable.<String>create(emitter -> ComponentManager.getInstance().addRequest(
                new ServerJsonRequest<String>(com.belrebex.component.volley.Request.Method.POST, ServerUrls.ocrUrl + path,
                        data -> {
                            // One reply gives one item and completes. tryOnError drops an error
                            // that arrives after the subscriber has disposed instead of sending it
                            // to the global handler.
                            emitter.onNext(data);
                            emitter.onComplete();
                        }, emitter::tryOnError) {
                    @Override
                    protected String parseData(String json) {
                        try {
                            // A reply that is not JSON gives the empty string rather than an
                            // error, and a missing "data" also gives "", so callers must expect ""
                            // as data.
                            return new JSONObject(json).optString("data");
                        } catch (JSONException e) {
                            return "";
                        }
                    }

                    @Override
                    protected void fillParams(Map<String, String> map) {
                    }

                    @Override
                    protected Map<String, String> buildParams() {
                        // The same map the caller filled, including user id and token.
                        return params;
                    }

                    @Override
                    public String getBodyContentType() {
                        return "application/json";
                    }

                    // The card server reads a picture before it answers, often past Volley's 2.5 s
                    // time-out, whose retry would post the card a second time: it is waited for once.
                    @Override
                    public com.android.volley.Request<String> toVolleyRequest() {
                        com.android.volley.Request<String> request = super.toVolleyRequest();
                        // 30 000 ms time-out, zero retries, backoff multiplier 1.
                        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1f));
                        return request;
                    }
                })).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private static Map<String, String> params(String... pairs) {
        Map<String, String> map = new HashMap<>();
        // Arguments are read as key, value pairs; a trailing key without a value is dropped, so
        // three arguments give one entry. Null values are kept as nulls.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @Override
    public Observable<List<BCradInfo>> fetchCards(boolean sync) {
        // Without sync, the stored cards come back at once with no request; a null from the store
        // becomes an empty list.
        if (!sync) {
            List<BCradInfo> cards = local().loadCards();
            return Observable.just(cards == null ? new ArrayList<>() : cards);
        }
        return post("card/list", params()).map(data -> {
            List<BCradInfo> cards = RolodexParser.parseBCardInfos(data);
            // The server list replaces the whole stored list, so cards missing from the reply
            // disappear locally.
            local().replaceCardList(cards);
            return cards;
        });
    }

    /** Uploads a card picture and emits its URL. */
    @Override
    public Observable<String> recognizeCard(String cardId, String imagePath) {
        // Only the picture is uploaded; its URL is the result.
        return DataManagerHub.getInstance().getFileData().observeImageUrl(imagePath, false);
    }

    /**
     * Saves a card as a new contact of the phone; the lists are the card's items of types 1–6
     * (see RolodexProfile). The callback gets whether it was written.
     */
    @Override
    public void sendRolodexItems(Context context, String name, ArrayList<RolodexItemVo> phones, ArrayList<RolodexItemVo> emails,
                                 ArrayList<RolodexItemVo> companies, ArrayList<RolodexItemVo> addresses,
                                 ArrayList<RolodexItemVo> urls, ArrayList<RolodexItemVo> socials, String remark,
                                 DataCallback<Boolean> callback) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        // The raw contact must stay the first operation: every data row points back to the result
        // at index 0 for its RAW_CONTACT_ID. A null account type and name make a contact tied to
        // no account.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build());
        addRow(ops, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
                ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name);
        addRows(ops, phones, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, ContactsContract.CommonDataKinds.Phone.NUMBER);
        addRows(ops, emails, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE, ContactsContract.CommonDataKinds.Email.ADDRESS);
        addRows(ops, companies, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE, ContactsContract.CommonDataKinds.Organization.COMPANY);
        addRows(ops, addresses, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE,
                ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS);
        addRows(ops, socials, ContactsContract.CommonDataKinds.Im.CONTENT_ITEM_TYPE, ContactsContract.CommonDataKinds.Im.DATA);
        addRows(ops, urls, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE, ContactsContract.CommonDataKinds.Website.URL);
        addRow(ops, ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE, ContactsContract.CommonDataKinds.Note.NOTE, remark);
        // The batch runs off the main thread, and the callback always comes back on the UI thread,
        // with true or false.
        ThreadUtils.execute(() -> {
            boolean saved;
            try {
                context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
                saved = true;
            } catch (Exception e) {
                // Any failure, including a missing contacts permission, ends as false with no
                // detail.
                saved = false;
            }
            boolean result = saved;
            ThreadUtils.runOnUiThread(() -> callback.onDataReceived(result));
        });
    }

    /**
     * A null list adds nothing; empty values are skipped by addRow.
     */
    private static void addRows(List<ContentProviderOperation> ops, List<RolodexItemVo> items, String mimeType, String column) {
        if (items != null) {
            for (RolodexItemVo item : items) {
                addRow(ops, mimeType, column, item.getValue());
            }
        }
    }

    private static void addRow(List<ContentProviderOperation> ops, String mimeType, String column, String value) {
        // Null or empty values add no row, so a card without a remark writes no note.
        if (value != null && !value.isEmpty()) {
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, mimeType)
                    .withValue(column, value).build());
        }
    }

    /** Makes a card from the profile (from the scanned card cardId, if any) and stores it. */
    @Override
    public Observable<RolodexInfo> createRolodex(String cardId, long orgId, long groupId, String headAddress,
                                                 RolodexProfile profile, int cardType) {
        return post("rolodex/create", params("cardId", cardId, "orgId", String.valueOf(orgId),
                "groupId", String.valueOf(groupId), "headAddress", headAddress, "content", profile.toJson(),
                "cardType", String.valueOf(cardType))).map(data -> {
            // The reply holds one card object; wrapping it in brackets lets the list parser read
            // it, and the first entry is the card. It is stored before the event goes out, so
            // listeners that read the store find it.
            RolodexInfo info = RolodexParser.parseRolodexInfos("[" + data + "]").get(0);
            local().saveRolodexInfo(info);
            EventRolodex event = new EventRolodex();
            event.newRolodex = info;
            EventBus.getDefault().post(event);
            return info;
        });
    }

    @Override
    public Observable<String> saveRolodex(RolodexInfoVo info, RolodexProfile profile) {
        return post("rolodex/update", params("cardId", info.getCardId(), "groupId", String.valueOf(info.getGroupId()),
                "content", profile.toJson())).map(data -> {
            // The same single-object parse as createRolodex; the event carries the row in
            // editRolodex instead of newRolodex.
            RolodexInfo row = RolodexParser.parseRolodexInfos("[" + data + "]").get(0);
            local().saveRolodexInfo(row);
            EventRolodex event = new EventRolodex();
            event.editRolodex = row;
            EventBus.getDefault().post(event);
            return row.getCardId();
        });
    }

    /** The stored card at once when there is one, then the server's copy. */
    @Override
    public Observable<RolodexInfoVo> getRolodexDetail(String cardId) {
        // Read when the method is called, before subscription, so the copy emitted first is the
        // one stored at that moment.
        RolodexInfoVo stored = local().findRolodexByCardId(cardId);
        Observable<RolodexInfoVo> remote = post("rolodex/detail", params("cardId", cardId)).map(data -> {
            RolodexInfo info = RolodexParser.parseRolodexInfos("[" + data + "]").get(0);
            local().saveRolodexInfo(info);
            return new RolodexInfoVo(info);
        });
        // concatWith subscribes to the server only after the stored copy is emitted: subscribers
        // get two items when a copy exists, one otherwise, and a failed request errors after the
        // stored item.
        return stored == null ? remote : Observable.just(stored).concatWith(remote);
    }

    /**
     * Uploads a scanned card picture into group groupId. The card the server reads from it joins
     * the holder's cards (posted as a new card); a picture it can't read stays a failed scan.
     */
    @Override
    public Observable<String> uploadCard(BCradInfo card, long orgId, int cardType) {
        // Saved with status upload before the picture goes up; every later step changes this same
        // card object.
        card.setStatus(BCardStatus.upload.toString());
        local().saveCard(card);
        // Three steps in order: picture to URL, URL to the server, then the full card list is
        // fetched again, replacing the stored list, to find the card made from this scan.
        return DataManagerHub.getInstance().getFileData().observeImageUrl(card.getPicPath(), false)
                .flatMap(url -> post("card/upload", params("imageUrl", url, "orgId", String.valueOf(orgId),
                        "groupId", String.valueOf(card.getGroupId()), "cardType", String.valueOf(cardType))))
                .flatMap(cardId -> getRolodexList().map(infos -> {
                    // The scanned card is removed locally in both outcomes; only a failed read
                    // saves it back.
                    local().deleteCard(card);
                    for (RolodexInfo info : infos) {
                        if (cardId.equals(info.getCardId())) {
                            // The status is set on the object only; its stored row was deleted
                            // just above.
                            card.setStatus(BCardStatus.identified_succeed.toString());
                            EventRolodex event = new EventRolodex();
                            event.newRolodex = info;
                            EventBus.getDefault().post(event);
                            return cardId;
                        }
                    }
                    // The server's id is kept in uuId so deleteCard can later remove this scan
                    // from the server.
                    card.setUuId(cardId);
                    card.setStatus(BCardStatus.identified_failed.toString());
                    local().saveCard(card);
                    return cardId;
                }))
                .doOnError(e -> {
                    // Any failure along the chain, including the list fetch, saves the card as
                    // upload_failed; the error still reaches the subscriber.
                    card.setStatus(BCardStatus.upload_failed.toString());
                    local().saveCard(card);
                });
    }

    @Override
    public Observable<List<RolodexInfo>> getRolodexList() {
        return post("rolodex/list", params()).map(data -> {
            List<RolodexInfo> infos = RolodexParser.parseRolodexInfos(data);
            // The whole stored list is replaced by the server's.
            local().replaceRolodexList(new ArrayList<>(infos));
            return infos;
        });
    }

    @Override
    public Observable<List<RolodexGroupEntity>> getGroups() {
        List<RolodexGroupEntity> stored = local().loadGroups();
        Observable<List<RolodexGroupEntity>> remote = post("group/list", params()).map(data -> {
            // A reply that is not a JSON array throws JSONException inside map and reaches the
            // subscriber as an error. A missing groupId reads as 0 and a missing name as the empty
            // string.
            JSONArray array = new JSONArray(data);
            List<RolodexGroupEntity> groups = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject group = array.getJSONObject(i);
                groups.add(new RolodexGroupEntity(null, group.optLong("groupId"), group.optString("groupName")));
            }
            local().replaceGroups(groups);
            return groups;
        });
        return stored == null ? remote : Observable.just(stored).concatWith(remote);
    }

    /** Removes a scanned card's record from the server, once its card exists or it failed. */
    @Override
    public Observable<Object> deleteCard(BCradInfo card) {
        // The server finds the scan by uuId, the id uploadCard stored after a failed read.
        return post("card/delete", params("cardId", card.getUuId())).map(data -> {
            local().deleteCard(card);
            return data;
        });
    }

    @Override
    public Observable<Object> deleteRolodexByCardIds(List<String> cardIds) {
        // The ids go as one JSON array text under "cardIds"; local rows are removed only after the
        // server answers.
        return post("rolodex/delete", params("cardIds", new JSONArray(cardIds).toString())).map(data -> {
            local().deleteByCardIds(cardIds);
            return data;
        });
    }

    @Override
    public Observable<Object> deleteRolodexByCardId(String cardId) {
        List<String> ids = new ArrayList<>();
        ids.add(cardId);
        return deleteRolodexByCardIds(ids);
    }

    @Override
    public Observable<List<RolodexInfo>> getLocalRolodexes() {
        // Reads the store on the io thread each time it is subscribed, unlike fetchCards(false)
        // and getRolodexDetail, which read on the caller's thread.
        return Observable.fromCallable(() -> local().loadRolodexList())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Object> deleteGroupById(long groupId) {
        return post("group/delete", params("groupId", String.valueOf(groupId))).map(data -> {
            local().deleteGroup(groupId);
            return data;
        });
    }

    /** Creates a group, or renames it when groupId is an existing group; emits its id. */
    @Override
    public Observable<Long> createGroup(long groupId, String groupName) {
        return post("group/save", params("groupId", String.valueOf(groupId), "groupName", groupName)).map(data -> {
            // The reply's data is the group id as text; an empty or non-numeric reply throws and
            // reaches the subscriber as an error.
            long id = Long.parseLong(data);
            // Zero or less means a new group. For a rename, the old local row is removed and a row
            // is saved under the returned id, so a server that returns the same id still leaves
            // one row.
            if (groupId > 0) {
                local().deleteGroup(groupId);
            }
            local().saveGroup(id, groupName);
            return id;
        });
    }

    @Override
    public Observable<String> moveCardsToGroup(long groupId, List<String> cardIds) {
        return post("group/move", params("groupId", String.valueOf(groupId), "cardIds", new JSONArray(cardIds).toString()))
                .map(data -> {
                    // The local group of the moved cards changes only after the server has
                    // answered.
                    local().updateGroupOfCards(cardIds, groupId);
                    return data;
                });
    }
}
