/*
 * Builds option menus for a contact's phone number and routes each choice to copying, texting or
 * dialing. showCallOptions picks a string array from the virtual and PSTN-voice flags, runs it
 * through ChatUtils.addIpPrefixes, and hands the result to showCopyAndCallMenu, which wraps each
 * string in a selectable item. showCallDialog and showCallChoices take a separate path through an
 * action sheet gated by the "IpState" preference. Each dial ends in ContactCardHelper.callPhone,
 * with an empty first number argument when no prefixed entry is picked or digit extraction throws.
 */
package com.belrebex.qoffice.biz.persondetail.contactcard;

import android.app.Activity;
import android.content.Context;

import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.core.util.StringUtils;
import com.belrebex.base.core.widget.dialog.SelectableItem;
import com.belrebex.base.core.widget.dialog.actionsheet.ActionSheetDialog;
import com.belrebex.component.util.ClipboardUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.widget.dialog.OptionListDialog;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.ysx.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog helpers for the person detail screen.
 */
public class PersonDetailDialogs {

    /**
     * Four branches pick the array and the count given to addIpPrefixes. Virtual with PSTN voice
     * uses detail_dialog_array_virtual and 2. Virtual without it uses the _nomsn variant and 1.
     * Non-virtual uses detail_dialog_array with 3, or its _nomsn variant with 2.
     */
    public static void showCallOptions(final Activity context, final String number,boolean isVirtual,boolean hasPstnVoice,final String id,final String selfPhone) {
        String[] temparray;
        String currentDevice = context.getResources().getString(R.string.current_device_to_call);
        List<String> ips = new ArrayList<>();
        if (isVirtual){
            if (hasPstnVoice){
                temparray = context.getResources().getStringArray(R.array.detail_dialog_array_virtual);
                temparray = ChatUtils.addIpPrefixes(temparray,currentDevice,ips,2);
            }else {
                temparray = context.getResources().getStringArray(R.array.detail_dialog_array_virtual_nomsn);
                temparray = ChatUtils.addIpPrefixes(temparray,currentDevice,ips,1);
            }
        }else {
            if (hasPstnVoice){
                temparray = context.getResources().getStringArray(R.array.detail_dialog_array);
                temparray = ChatUtils.addIpPrefixes(temparray,currentDevice,ips,3);

            }else {
                temparray = context.getResources().getStringArray(R.array.detail_dialog_array_nomsn);
                temparray = ChatUtils.addIpPrefixes(temparray,currentDevice,ips,2);
            }
        }
        showCopyAndCallMenu(context ,temparray , number,selfPhone,isVirtual,id,currentDevice);
    }


    /**
     * checkUid is asked about the mobile number; when it returns true the short-number entry
     * carries the icon_font_wuxianliang icon, otherwise an empty icon string.
     */
    public static void showCallDialog(final Activity context, final String number,final String id,final String mobile,final String selfPhone) {
        boolean isUnlimitedPhone = DataManagerHub.getInstance().getContactsSource().checkUid(mobile);
        showCallChoices(context, number, id, selfPhone, context.getString(R.string.call_short_num),
                isUnlimitedPhone?context.getString(R.string.icon_font_wuxianliang):"");
    }

    /**
     * Passes isVirtual as true, so only the two detail_dialog_array_virtual arrays can be chosen.
     */
    public static void showCallOptionsSimple(final Activity context, final String number, boolean hasPstnVoice, final String id, final String selfPhone) {
        showCallOptions(context, number, true, hasPstnVoice, id, selfPhone);
    }

    /**
     * Goes straight to {@link ContactCardHelper#callPhone} when IP calling is off;
     * otherwise lists the short number and its IP-prefixed variants to choose from.
     */
    public static void showCallChoices(final Activity context, final String number,
                                        final String id, final String selfPhone,
                                        final String shortNum, final String shortIcon) {
        // The preference defaults to false, so with nothing stored the call is placed at once with
        // an empty prefix and no sheet is shown.
        if (!SharedPrefs.getInstance().getBooleanOrDefault("IpState", false)) {
            ContactCardHelper.callPhone(context, "", selfPhone, number, String.valueOf(id));
            return;
        }
        final List<ActionSheetDialog.Item> items = new ArrayList<>();
        items.add(new ActionSheetDialog.Item(shortNum, shortIcon));
        // A null or empty result leaves the sheet with just the short-number entry.
        ArrayList<String> ipNumbers = ChatUtils.getIpPrefixedNumbers(shortNum);
        if (CollectionUtils.isNotEmpty(ipNumbers)) {
            for (String ipNumber : ipNumbers) {
                items.add(new ActionSheetDialog.Item(ipNumber, ""));
            }
        }
        new ActionSheetDialog(context)
                .setItems(items, (dialog, which) -> {
                    String label = items.get(which).text;
                    // A label equal to the call_short_num text dials without a prefix. Any other
                    // label is passed through extractDigits, and the result becomes callPhone's
                    // first number argument.
                    if (label.equals(context.getString(R.string.call_short_num))) {
                        ContactCardHelper.callPhone(context, "", selfPhone, number, id);
                    } else {
                        try {
                            String callNumber = ContactCardHelper.extractDigits(label);
                            ContactCardHelper.callPhone(context, callNumber, selfPhone, number, id);
                        } catch (Exception e) {
                            ContactCardHelper.callPhone(context, "", selfPhone, number, id);
                        }
                    }
                    // Runs after every branch, so the sheet closes once a call has been started.
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * Each string becomes one SelectableItem. Its onSelected compares the raw string against
     * localized resources in a fixed order: cancel, copy, guide_msg, then current device. Anything
     * that matches none of these is treated as a dial option. The raw string drives the matching,
     * but the dial fallback reads getLabel(), so the marker stripped for display never reaches
     * extractDigits.
     */
    public static void showCopyAndCallMenu(final Activity activity,String [] copyAndCall, final String phone, final String selfPhone,boolean isVirtual,final String id,final String currentDevice) {
        List<SelectableItem> selectableItems = new ArrayList<>();
       for (String item: copyAndCall) {
            selectableItems.add(new SelectableItem() {
                @Override
                public void onSelected() {
                    // Choosing cancel performs no action.
                    if (activity.getString(R.string.dialog_cancle).equals(item)) {
                        // DO NOTHING
                    } else if (activity.getString(R.string.copy).equals(item)){
                        ClipboardUtils.copyText(phone);
                        // The success text comes from the base module's resources, not this app's
                        // R.
                        ToastUtils.showToast(activity, activity.getString(com.belrebex.base.R.string.copy_success));
                    }else if (activity.getString(R.string.guide_msg).equals(item)){
                        // Texting goes to the contact's number, not to selfPhone.
                        ContactCardHelper.sendSms(activity,phone);
                    }else if (activity.getString(R.string.current_device_to_call).equals(item)) {
                        StringUtils.isBlank(selfPhone);
                        ContactCardHelper.callPhone(activity,"",phone,id,selfPhone);
                    } else {
                        try {
                            String callNumber = ContactCardHelper.extractDigits(getLabel());
                            ContactCardHelper.callPhone(activity,callNumber,phone,id,selfPhone);
                        }catch (Exception e){
                            ContactCardHelper.callPhone(activity,"",phone,id,selfPhone);
                        }
                    }
                }

                @Override
                public String getLabel() {
                    // Only entries strictly longer than the current-device text and starting with
                    // it are rewritten. An entry exactly equal to it keeps its text and matches
                    // the branch in onSelected. In rewritten entries, every occurrence of the
                    // literal marker is removed.
                    if (item!= null && item.length()>activity.getString(R.string.current_device_to_call).length()&&item.startsWith(activity.getString(R.string.current_device_to_call))) {
                        return item.replace("（自费）","");
                    }else {
                        return item;
                    }
                }
            });
        }

        OptionListDialog dialog = new OptionListDialog(activity, selectableItems, true);
        if (!dialog.isShowing()){
            dialog.show();
        }
    }

    /**
     * Shows a one-entry menu whose only action copies the given text to the clipboard and confirms
     * with a toast.
     */
    public static void showCopyMenu(final Context context,   final String text)  {

        ArrayList<SelectableItem> selectableItems = new ArrayList<>();


            selectableItems.add(new SelectableItem() {

                @Override
                public void onSelected() {

                    ClipboardUtils.copyText(text);
                    ToastUtils.showToast(context, context.getString(com.belrebex.base.R.string.copy_success));


                }

                @Override
                public String getLabel() {
                    return context.getString(R.string.copy);
                }
            });



        OptionListDialog dialog = new OptionListDialog(context, selectableItems, true);
        if (!dialog.isShowing()){
            dialog.show();
        }
    }
}
