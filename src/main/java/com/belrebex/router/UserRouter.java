package com.belrebex.router;

import com.sankuai.waimai.router.a_2;
import com.belrebex.router.api.AccountService;

public class UserRouter {

    /**
     * Not cached: each call asks a_2 again with the key "app".
     */
    public static AccountService getUserService(){
        return (AccountService) a_2.a(AccountService.class, "app");
    }

    public static String getUserId(){
        return getUserService().getUserId();
    }
}
