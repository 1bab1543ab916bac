/*
 * Declares the operations on rolodex data: business-card upload records, card recognition, rolodex
 * entries and the groups they belong to. Most operations return RxJava Observables, so callers
 * pick threads and handle errors through the subscription. sendRolodexItems alone reports through
 * a DataCallback instead. The types match those that RolodexLocalStore saves and loads.
 */
package com.belrebex.qoffice.biz.rolodex.data2;

import android.content.Context;

import com.belrebex.base.core.db.entity.RolodexGroupEntity;
import com.belrebex.base.core.db.generator.BCradInfo;
import com.belrebex.base.core.db.generator.RolodexInfo;
import com.belrebex.base.core.util.DataCallback;
import com.belrebex.qoffice.biz.rolodex.data.RolodexProfile;
import com.belrebex.qoffice.biz.rolodex.model.RolodexInfoVo;
import com.belrebex.qoffice.biz.rolodex.model.RolodexItemVo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public interface RolodexRepository {

    Observable<List<BCradInfo>> fetchCards(boolean sync);

    Observable<String> recognizeCard(String cardId, String imagePath);

    /**
     * Each list holds one kind of contact detail, and the Boolean result arrives through the
     * callback rather than an Observable.
     */
    void sendRolodexItems(Context context, String name, ArrayList<RolodexItemVo> phones, ArrayList<RolodexItemVo> emails, ArrayList<RolodexItemVo> companies, ArrayList<RolodexItemVo> addresses, ArrayList<RolodexItemVo> urls, ArrayList<RolodexItemVo> socials, String remark, DataCallback<Boolean> callback);

    /**
     * groupId is the target group and cardType the card type; the created entry is emitted.
     */
    Observable<RolodexInfo> createRolodex(String cardId, long orgId, long groupId, String headAddress, RolodexProfile profile, int cardType);

    Observable<String> saveRolodex(RolodexInfoVo info, RolodexProfile profile);

    Observable<RolodexInfoVo> getRolodexDetail(String cardId);

    Observable<String> uploadCard(BCradInfo cardInfo, long orgId, int cardType);

    Observable<List<RolodexInfo>> getRolodexList();

    Observable<List<RolodexGroupEntity>> getGroups();

    /**
     * The delete operations return Observable<Object>, so callers rely on completion or error and
     * not on the emitted value.
     */
    Observable<Object> deleteCard(BCradInfo cardInfo);

    Observable<Object> deleteRolodexByCardIds(List<String> cardIds);

    Observable<Object> deleteRolodexByCardId(String cardId);

    Observable<List<RolodexInfo>> getLocalRolodexes();

    Observable<Object> deleteGroupById(long groupId);

    Observable<Long> createGroup(long groupId, String groupName);

    /**
     * Reassigns the listed rolodex entries to group groupId.
     */
    Observable<String> moveCardsToGroup(long groupId, List<String> cardIds);
}
