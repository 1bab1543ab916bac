/*
 * Opens the receiver picker at /app/selectReceiverActivity for a result. It packs the caller's int
 * options and a preselected user list into a Bundle, then starts a DefaultUriRequest with the
 * given request code.
 */
package com.belrebex.router.action;

import android.app.Activity;
import android.os.Bundle;

import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.router.model.IUserVo;

import java.util.ArrayList;

public class MultiContactRouter {

    /**
     * Stores the list under selectedList1 and adds defaultType.
     */
    public static void openSelectReceiverWithDefault(Activity activity, int needType, int count,
            int selectMeType,
            int itemType, ArrayList<IUserVo> list, int defaultType, int requestCode){
        Bundle bundle = new Bundle();
        bundle.putInt("needType",needType);
        bundle.putInt("count",count);
        bundle.putInt("selectMeType",selectMeType);
        bundle.putInt("itemType", itemType);
        IntentWrapper.putExtra(bundle, "selectedList1", list);
        bundle.putInt("defaultType",defaultType);
        new DefaultUriRequest(activity, "/app/selectReceiverActivity")
                .putExtras(bundle)
                .activityRequestCode(requestCode)
                .start();
    }

    public static void openSelectReceiver(Activity activity, int needType, int count,
            int selectMeType,
            int itemType, ArrayList<IUserVo> list, int requestCode){
        Bundle bundle = new Bundle();
        bundle.putInt("needType",needType);
        bundle.putInt("count",count);
        bundle.putInt("itemType",itemType);
        bundle.putInt("selectMeType", selectMeType);
        // Unlike openSelectReceiverWithDefault, this stores the list under selectedList rather
        // than selectedList1, so the target screen finds it under a different key.
        IntentWrapper.putExtra(bundle, "selectedList", list);
        new DefaultUriRequest(activity, "/app/selectReceiverActivity")
                .putExtras(bundle)
                .activityRequestCode(requestCode)
                .start();
    }

}
