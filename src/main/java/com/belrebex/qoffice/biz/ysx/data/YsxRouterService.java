/*
 * Registered with the router as the resource manager under key "yunshixun". It hands init and
 * recycle to the shared SDK proxy singleton. It also turns a JSON member-status payload into a
 * conference-member event posted on the default EventBus.
 */
package com.belrebex.qoffice.biz.ysx.data;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.sankuai.waimai.router.annotation.RouterService;
import com.belrebex.base.core.model2.ConferenceMemberGroup;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.qoffice.biz.ysx.model.ConferenceMemberVO;
import com.belrebex.router.api.ResourceManager;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@RouterService(interfaces = ResourceManager.class, key = "yunshixun")
public class YsxRouterService implements ResourceManager {

    @Override
    public void init(com.annimon.stream.function.BiConsumer<Boolean, String> initResult) {
        YsxSdkManagerProxy.getInstance().init(initResult);
    }

    @Override
    public void recycle() {
        YsxSdkManagerProxy.getInstance().recycle();
    }

    /**
     * Empty or null input is ignored, and malformed JSON is caught and printed, so no event is
     * posted in either case.
     */
    public void pushMessage2Conference(String memberStatusStr) {
        try {
            if (!TextUtils.isEmpty(memberStatusStr)) {
                JSONObject response = new JSONObject(memberStatusStr);
                // optLong yields 0 when conferenceId is missing, so such a payload carries
                // conference id 0.
                long conferenceId = response.optLong("conferenceId");
                String memberStatus = response.optString("memberStatus");
                // memberStatus holds a JSON array as a string, which is decoded separately into
                // the member list.
                List<ConferenceMemberVO> list = AppUtils.fromJsonWithType(memberStatus, new TypeToken<List<ConferenceMemberVO>>() {
                });
                EventBus.getDefault().post(new ConferenceMemberGroup(conferenceId, list));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
