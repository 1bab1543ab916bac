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

/**
 * Operations for business cards, rolodex entries and groups. Most return reactive streams;
 * sendRolodexItems reports its result through a callback instead.
 */
public interface RolodexRepository {

    /**
     * The sync flag is passed to the implementation, which decides whether the server is queried.
     */
    Observable<List<BCradInfo>> fetchCards(boolean sync);

    Observable<String> recognizeCard(String cardPath, String sessionId);

    void sendRolodexItems(Context context, String recognizeId, ArrayList<RolodexItemVo> photoItems, ArrayList<RolodexItemVo> contactItems, ArrayList<RolodexItemVo> recentItems, ArrayList<RolodexItemVo> departments, ArrayList<RolodexItemVo> followMobiles, ArrayList<RolodexItemVo> followFeishus, String oid, DataCallback<Boolean> callback);

    /**
     * gid is the target group and type the card type; the created entry is emitted.
     */
    Observable<RolodexInfo> createRolodex(String cardId, long gid, long time, String imgPath, RolodexProfile rolodexProfile, int type);

    Observable<String> saveRolodex(RolodexInfoVo rolodexInfoVo, RolodexProfile rolodexProfile);

    Observable<RolodexInfoVo> getRolodexDetail(String rolodexId);

    Observable<String> uploadCard(BCradInfo cardInfo, long date, int type);

    Observable<List<RolodexInfo>> getRolodexList();

    Observable<List<RolodexGroupEntity>> getGroups();

    Observable<Object> deleteCard(BCradInfo cardInfo);

    /**
     * Removes the rolodex entries matching the listed card ids.
     */
    Observable<Object> deleteRolodexByCardIds(List<String> rolodexIds);

    Observable<Object> deleteRolodexByCardId(String rolodexId);

    Observable<List<RolodexInfo>> getLocalRolodexes();

    Observable<Object> deleteGroupById(long groupId);

    Observable<Long> createGroup(long gid, String groupName);

    /**
     * Reassigns the listed rolodex entries to group gid.
     */
    Observable<String> moveCardsToGroup(long gid, List<String> rolodexIds);
}
