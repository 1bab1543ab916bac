/*
 * Offers a dial list for a set of user ids: the router finds this GroupNotifier under the key
 * businesscall, the contacts manager maps the uids to users, and only users with a non-empty
 * mobile reach a dialog whose tapped row opens the dialer.
 */
package com.belrebex.qoffice.biz.contacts.data.impl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.belrebex.core.manager.CoreManager;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.router.api.GroupNotifier;
import com.sankuai.waimai.router.annotation.RouterService;

import java.util.ArrayList;
import java.util.List;

/**
 * The "business call" of a list of people (a task's charger, creator and members): the ones with
 * a mobile number in the local contacts are offered in a list, and the chosen one is dialled.
 */
@RouterService(interfaces = GroupNotifier.class, key = "businesscall")
public class BusinessCallNotifier implements GroupNotifier {

    @Override
    public void showBusinessCall(Context context, List<Long> uids) {
        List<UserVo> users = CoreManager.getInstance().getContactsManager().getUsersByUids(uids);
        final List<UserVo> callable = new ArrayList<>();
        // A null user list is treated like an empty one.
        if (users != null) {
            for (UserVo user : users) {
                if (!TextUtils.isEmpty(user.mobile)) {
                    callable.add(user);
                }
            }
        }
        // With no callable user no dialog is shown, so the call does nothing visible.
        if (callable.isEmpty()) {
            return;
        }
        String[] names = new String[callable.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = callable.get(i).name + "  " + callable.get(i).mobile;
        }
        // which is the row index and matches callable because names was built in the same order;
        // ACTION_DIAL only fills the dialer with the number, so the user still confirms the call.
        new AlertDialog.Builder(context)
                .setItems(names, (dialog, which) -> context.startActivity(new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + callable.get(which).mobile))))
                .show();
    }
}
