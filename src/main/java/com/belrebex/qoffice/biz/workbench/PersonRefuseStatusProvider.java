/*
 * Registered with the router under key "app" as the RefuseStatusProvider, and always reports the
 * constant status 3.
 */
package com.belrebex.qoffice.biz.workbench;

import com.sankuai.waimai.router.annotation.RouterService;
import com.belrebex.router.api.RefuseStatusProvider;

@RouterService(interfaces = RefuseStatusProvider.class, key = "app")
public class PersonRefuseStatusProvider implements RefuseStatusProvider {

    @Override
    public int getPersonRefuseStatus() {
        return 3;
    }
}
