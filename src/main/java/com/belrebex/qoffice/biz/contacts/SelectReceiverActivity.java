/*
 * Adds intent builders to SelectPersonActivity; the picking itself is inherited. Every launcher
 * goes through intent, which writes the count, selection and item settings, defaultType and the
 * chosen users. orgIntent adds "orgId" and "orgName", and single launchers add "unableList" or
 * "depart". Several public methods only give another name to the same call: start and the first
 * startForResult build identical intents, and so do the org startForResult and startWithOrg. All
 * results return to the caller under requestCode.
 */
package com.belrebex.qoffice.biz.contacts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.contacts.model.UserVo;

import java.util.ArrayList;
import java.util.List;

/**
 * The person picker opened with receivers already chosen (a meeting's, task's or vote's members).
 * Its callers use SelectPersonActivity when nobody is chosen yet. The chosen receivers come in as
 * "selectedList"; unless a starter says otherwise they can be deselected (defaultType 1), where
 * SelectPersonActivity keeps users passed with defaultType 0 fixed.
 */
public class SelectReceiverActivity extends SelectPersonActivity {

    /**
     * The only place defaultType is written, so each launcher decides it: 1 unless fixed is true
     * or startWithDefault passes its own value.
     */
    private static Intent intent(Context context, int needType, int count, int selectMeType, int itemType,
                                 ArrayList<UserVo> selected, int defaultType) {
        Intent intent = new Intent(context, SelectReceiverActivity.class);
        intent.putExtra("needType", needType);
        intent.putExtra("count", count);
        intent.putExtra("selectMeType", selectMeType);
        intent.putExtra("itemType", itemType);
        intent.putExtra("defaultType", defaultType);
        // The chosen users go through IntentWrapper rather than a plain putExtra like the other
        // values.
        IntentWrapper.putExtra(intent, "selectedList", selected);
        return intent;
    }

    private static Intent orgIntent(Context context, int needType, int count, int selectMeType, long orgId, String orgName,
                                    int itemType, ArrayList<UserVo> selected) {
        // Org-scoped pickers always pass defaultType 1, so the chosen users there can always be
        // deselected.
        Intent intent = intent(context, needType, count, selectMeType, itemType, selected, 1);
        intent.putExtra("orgId", orgId);
        intent.putExtra("orgName", orgName);
        return intent;
    }

    public static void start(Activity activity, int needType, int count, int selectMeType, int itemType,
                             ArrayList<UserVo> selected, int requestCode) {
        activity.startActivityForResult(intent(activity, needType, count, selectMeType, itemType, selected, 1), requestCode);
    }

    public static void startForResult(Activity activity, int needType, int count, int selectMeType, int itemType,
                                      ArrayList<UserVo> selected, int requestCode) {
        start(activity, needType, count, selectMeType, itemType, selected, requestCode);
    }

    /**
     * Same as startWithUnableAndDefault with fixed false: unable users are sent, and the chosen
     * ones stay deselectable.
     */
    public static void startForResult(Activity activity, int needType, int count, int selectMeType, int itemType,
                                      ArrayList<UserVo> unable, ArrayList<UserVo> selected, int requestCode) {
        startWithUnableAndDefault(activity, needType, count, selectMeType, itemType, unable, selected, false, requestCode);
    }

    /** fixed keeps the chosen receivers from being deselected. */
    public static void startWithUnableAndDefault(Activity activity, int needType, int count, int selectMeType, int itemType,
                                                 ArrayList<UserVo> unable, ArrayList<UserVo> selected, boolean fixed, int requestCode) {
        // fixed true gives defaultType 0, false gives 1.
        Intent intent = intent(activity, needType, count, selectMeType, itemType, selected, fixed ? 0 : 1);
        IntentWrapper.putExtra(intent, "unableList", unable);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startWithDefault(Activity activity, int needType, int count, int selectMeType, int itemType,
                                        ArrayList<UserVo> selected, int defaultType, int requestCode) {
        // defaultType goes through unchanged, so any value the caller passes reaches
        // SelectPersonActivity as is.
        activity.startActivityForResult(intent(activity, needType, count, selectMeType, itemType, selected, defaultType), requestCode);
    }

    public static void startForResult(Activity activity, int needType, int count, int selectMeType, long orgId, String orgName,
                                      int itemType, ArrayList<UserVo> selected, int requestCode) {
        activity.startActivityForResult(orgIntent(activity, needType, count, selectMeType, orgId, orgName, itemType, selected), requestCode);
    }

    public static void startWithOrg(Activity activity, int needType, int count, int selectMeType, long orgId, String orgName,
                                    int itemType, ArrayList<UserVo> selected, int requestCode) {
        startForResult(activity, needType, count, selectMeType, orgId, orgName, itemType, selected, requestCode);
    }

    public static void startFromFragment(Fragment fragment, int needType, int count, int selectMeType, long orgId, String orgName,
                                         int itemType, ArrayList<UserVo> selected, int requestCode) {
        // Started from the fragment, so the result comes back to the fragment's onActivityResult;
        // the fragment's context only builds the intent.
        fragment.startActivityForResult(orgIntent(fragment.getContext(), needType, count, selectMeType, orgId, orgName, itemType, selected), requestCode);
    }

    public static void startWithDepart(Activity activity, long orgId, String orgName, List<Long> departIds, int needType,
                                       int count, int selectMeType, int itemType, ArrayList<UserVo> selected, int requestCode) {
        Intent intent = orgIntent(activity, needType, count, selectMeType, orgId, orgName, itemType, selected);
        // Copied into an ArrayList because putExtra takes a Serializable and a List need not be
        // one; departIds must not be null, since the copy would throw.
        intent.putExtra("depart", new ArrayList<>(departIds));
        activity.startActivityForResult(intent, requestCode);
    }
}
