/*
 * Opens the person detail screen at /app/personDetail. It passes the person's uid and name
 * together with the current organisation id.
 */
package com.belrebex.router.action;

import android.content.Context;
import android.os.Bundle;

import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.belrebex.router.UserRouter;

/**
 * description:人员详情
 */

public class PersonDetailRouter {

    public static void openPersonDetail(Context context, String name, String uid) {
        Bundle bundle = new Bundle();
        // orgId is looked up from the account service on every call through UserRouter.
        bundle.putLong("orgId", UserRouter.getUserService().getCurrentOrgId());
        bundle.putString("UID", uid);
        bundle.putString("NAME", name);
        new DefaultUriRequest(context, "/app/personDetail")
                .putExtras(bundle)
                .start();
    }

}
