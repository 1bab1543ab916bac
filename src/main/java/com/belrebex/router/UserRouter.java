package com.belrebex.router;

import com.sankuai.waimai.router.Router;
import com.belrebex.router.api.AccountService;

public class UserRouter {

    /**
     * Not cached: each call asks Router again with the key "app".
     */
    public static AccountService getUserService(){
        return Router.getService(AccountService.class, "app");
    }

    public static String getUserId(){
        return getUserService().getUserId();
    }
}
