/*
 * Holds the HTTP endpoint addresses the SDK calls. Most are built by appending a path to one base
 * address, which the uban.ysx.sdk.url system property can override. url_root is fixed and does not
 * follow that property.
 */
package com.chinamobile.ysx.http;

public interface Httpurl {



    String url_root = "https://api.conference-root.example";
    /**
     * Read once when the interface is initialized, so the property must be set before any derived
     * field is first used; later changes do not reach these constants.
     */
    String url_contract = System.getProperty("uban.ysx.sdk.url", "https://api.meeting-service.example");

    /**
     * For a base B this is B followed by /message/meetingStatusChange; every other derived field
     * here follows the same pattern.
     */
    String url_metting_status_change = url_contract + "/message/meetingStatusChange";

    String url_getconfig = url_contract + "/config/getConfig";

    String url_inviteAnswer = url_contract + "/message/inviteAnswer";

    String url_logout = url_contract + "/user/offline";

    /**
     * Same value as url_contract, with no path appended, unless -Duban.ysx.count.url moves it.
     */
    String url_getCount_root = System.getProperty("uban.ysx.count.url", url_contract);
    String url_contract_gettoken = url_contract + "/rest/v120/token";

    String url_loginByToken= url_contract + "/user/loginByToken";
    String url_loginByPwd = url_contract + "/user/loginByPwd";
    String url_getJoinCount = url_contract + "/meeting/getJoinMeetingCount";
    String url_contract_queryUser = url_contract + "/rest/v120/queryUserInfo";
    String url_createInstanceMeeting = url_contract + "/meeting/createInstantMeeting";
}
