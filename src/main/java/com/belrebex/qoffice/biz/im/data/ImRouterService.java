/*
 * Registered with the router under the ConversationClearer interface and key "app", so the router
 * can hand this implementation to callers of that interface. Both methods forward straight to the
 * IM data held by DataManagerHub.
 */
package com.belrebex.qoffice.biz.im.data;

import com.sankuai.waimai.router.annotation.RouterService;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.router.api.ConversationClearer;
import com.belrebex.router.model.IPhoneRecordVo;

@RouterService(interfaces = ConversationClearer.class, key = "app")
public class ImRouterService implements ConversationClearer {


    @Override
    public void clearMailConversation() {
        // "3" is the mail conversation's id.
        DataManagerHub.getInstance().getImData().removeConversation("3");
    }

    public void refreshPhoneRecord(IPhoneRecordVo phoneRecordVo) {
        DataManagerHub.getInstance().getImData().refreshPhoneRecord(phoneRecordVo);
    }

}
