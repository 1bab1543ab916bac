package com.belrebex.qoffice.biz.rolodex.data2;

import android.content.Context;

import com.belrebex.base.core.db.entity.RolodexGroupEntity;
import com.belrebex.base.core.db.generator.BCradInfo;
import com.belrebex.base.core.db.generator.RolodexInfo;
import com.belrebex.base.core.util.DataCallback;
import com.belrebex.qoffice.biz.rolodex.data.RolodexProfile;
import com.belrebex.qoffice.biz.rolodex.model.RolodexInfoVo;
import com.belrebex.qoffice.biz.rolodex.model.RolodexItemVo;

import io.reactivex.i_2;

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
    i_2<List<BCradInfo>> fetchCards(boolean sync);

    i_2<String> recognizeCard(String cardPath, String sessionId);

    void sendRolodexItems(Context context, String recognizeId, ArrayList<RolodexItemVo> photoItems, ArrayList<RolodexItemVo> contactItems, ArrayList<RolodexItemVo> recentItems, ArrayList<RolodexItemVo> departments, ArrayList<RolodexItemVo> followMobiles, ArrayList<RolodexItemVo> followFeishus, String oid, DataCallback<Boolean> callback);

    /**
     * gid is the target group and type the card type; the created entry is emitted.
     */
    i_2<RolodexInfo> createRolodex(String cardId, long gid, long time, String imgPath, RolodexProfile rolodexProfile, int type);

    i_2<String> saveRolodex(RolodexInfoVo rolodexInfoVo, RolodexProfile rolodexProfile);

    i_2<RolodexInfoVo> getRolodexDetail(String rolodexId);

    i_2<String> uploadCard(BCradInfo cardInfo, long date, int type);

    i_2<List<RolodexInfo>> getRolodexList();

    i_2<List<RolodexGroupEntity>> getGroups();

    i_2<Object> saveCardRecord(BCradInfo cardInfo);

    /**
     * Removes the rolodex entries matching the listed card ids.
     */
    i_2<Object> deleteRolodexByCardIds(List<String> rolodexIds);

    i_2<Object> deleteRolodexByCardId(String rolodexId);

    i_2<List<RolodexInfo>> getLocalRolodexes();

    i_2<Object> deleteGroupById(long groupId);

    i_2<Long> createGroup(long gid, String groupName);

    /**
     * Reassigns the listed rolodex entries to group gid.
     */
    i_2<String> moveCardsToGroup(long gid, List<String> rolodexIds);
}
