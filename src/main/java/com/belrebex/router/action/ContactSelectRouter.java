/*
 * Opens the contact picker at /app/selectPersonActivity for a result. Each method packs its
 * arguments into a Bundle under fixed keys and adds user lists through IntentWrapper. It then
 * starts a DefaultUriRequest with the caller's request code, under which the picker's result comes
 * back. The variants differ only in the extras they send: organisation, unableList, preselected
 * users with a default type, or departments.
 */
package com.belrebex.router.action;

import android.app.Activity;
import android.os.Bundle;

import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.router.model.IUserVo;

import java.util.ArrayList;

/**
 * description:通讯录选人组件
 */

public class ContactSelectRouter {

    /**
     * The fullest variant. It sends orgId plus both lists: selectedList under selectedList1 and
     * unableList under unableList1.
     */
    public static void openSelectPersonWithOrg(Activity activity, int needType, int count,
            int selectMeType, long orgId, int itemType,
            ArrayList<IUserVo> selectedList,
            ArrayList<IUserVo> unableList, int requestCode){
        Bundle bundle = new Bundle();
        bundle.putInt("needType",needType);
        bundle.putInt("count",count);
        bundle.putInt("selectMeType",selectMeType);
        bundle.putLong("orgId",orgId);
        bundle.putInt("itemType", itemType);
        IntentWrapper.putExtra(bundle, "selectedList1", selectedList);
        IntentWrapper.putExtra(bundle, "unableList1", unableList);
        // The keys must match what the target screen reads, because Bundle getters return a
        // default for a missing key instead of failing.
        new DefaultUriRequest(activity, "/app/selectPersonActivity")
                .putExtras(bundle)
                .activityRequestCode(requestCode)
                .start();
    }

    /**
     * The minimal variant, with only the four int options and no orgId or user lists.
     */
    public static void openSelectPerson(Activity activity, int needType, int count,
            int selectMeType, int itemType, int requestCode){
        Bundle bundle = new Bundle();
        bundle.putInt("needType",needType);
        bundle.putInt("count",count);
        bundle.putInt("selectMeType",selectMeType);
        bundle.putInt("itemType", itemType);
        new DefaultUriRequest(activity, "/app/selectPersonActivity")
                .putExtras(bundle)
                .activityRequestCode(requestCode)
                .start();
    }

    /**
     * Same as openSelectPerson, plus unableList stored under unableList1.
     */
    public static void openSelectPersonWithUnable(Activity activity, int needType, int count,
            int selectMeType, int itemType,
            ArrayList<IUserVo> unableList, int requestCode){
        Bundle bundle = new Bundle();
        bundle.putInt("needType",needType);
        bundle.putInt("count",count);
        bundle.putInt("selectMeType",selectMeType);
        bundle.putInt("itemType", itemType);
        IntentWrapper.putExtra(bundle, "unableList1", unableList);
        new DefaultUriRequest(activity, "/app/selectPersonActivity")
                .putExtras(bundle)
                .activityRequestCode(requestCode)
                .start();
    }

    /**
     * The only variant that sends bizType. It also adds defaultType and stores selectedList as
     * selectedList1.
     */
    public static void openSelectPersonWithDefault(Activity activity, int bizType, int needType,
            int count,
            int selectMeType, int itemType, ArrayList<IUserVo> selectedList, int defaultType, int requestCode){
        Bundle bundle = new Bundle();
        bundle.putInt("bizType", bizType);
        bundle.putInt("needType",needType);
        bundle.putInt("count",count);
        bundle.putInt("selectMeType",selectMeType);
        bundle.putInt("itemType", itemType);
        bundle.putInt("defaultType", defaultType);
        IntentWrapper.putExtra(bundle, "selectedList1", selectedList);
        new DefaultUriRequest(activity, "/app/selectPersonActivity")
                .putExtras(bundle)
                .activityRequestCode(requestCode)
                .start();
    }

    /**
     * Sends orgId and the depart ids alongside the usual options. The list argument goes in as
     * selectedList1.
     */
    public static void openSelectPersonWithDepart(Activity activity, long orgId, ArrayList<Long> depart, int needType,
            int count,
            int selectMeType, int itemType, ArrayList<IUserVo> list, int requestCode){
        Bundle bundle = new Bundle();
        bundle.putLong("orgId",orgId);
        // putSerializable accepts the list because ArrayList implements Serializable.
        bundle.putSerializable("depart", depart);
        bundle.putInt("needType",needType);
        bundle.putInt("count",count);
        bundle.putInt("selectMeType",selectMeType);
        bundle.putInt("itemType", itemType);
        IntentWrapper.putExtra(bundle, "selectedList1", list);
        new DefaultUriRequest(activity, "/app/selectPersonActivity")
                .putExtras(bundle)
                .activityRequestCode(requestCode)
                .start();
    }
}
