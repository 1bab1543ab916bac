/*
 * Holds one shared OfficeDoc object per reported user action, each built from three strings: a
 * snake-case event name, a group code and an event code. Every field of an interface is implicitly
 * public, static and final, so callers read these as ClickEvents.someField, or by simple name
 * inside any type that implements the interface. OfficeDoc is not a String or primitive, so none
 * of these fields is a compile-time constant, and the first read of any one of them runs every
 * initializer here, top to bottom. The block near the end gives second names to objects declared
 * earlier. The final block builds objects whose group and event codes are null.
 */
package com.belrebex.base.qoffice.model;

/**
 * The compiler must ignore warning tokens it does not recognise, so "unused" only quiets IDE
 * inspections that flag fields no code in the project reads. Removing the annotation changes no
 * bytecode and no behaviour. It matters here because many of these constants may be referenced
 * from nowhere at any given moment.
 */
@SuppressWarnings("unused")
public interface ClickEvents {
    //log	101  登录
    OfficeDoc loginbuttonClick = new OfficeDoc("loginbutton_click", "101", "1");
    OfficeDoc passwordrememberClick = new OfficeDoc("passwordremember_click", "101", "2");
    /**
     * If any of these constructor calls throws, the JVM fails interface initialisation with
     * ExceptionInInitializerError. Every later access to any field of ClickEvents then gets
     * NoClassDefFoundError, not just access to the failing field. Keep the arguments plain
     * literals so that initialisation cannot depend on anything that might fail at runtime.
     */
    OfficeDoc cannotloginbuttonClick = new OfficeDoc("cannotloginbutton_click", "101", "3");
    OfficeDoc codeMessageagainClick = new OfficeDoc("code_messageagain_click", "101", "4");
    OfficeDoc codecallClick = new OfficeDoc("codecall_click", "101", "5");
    OfficeDoc passwordsetClick = new OfficeDoc("passwordset_click", "101", "6");
    OfficeDoc passwordsubmitbuttonClick = new OfficeDoc("passwordsubmitbutton_click", "101", "7");
    OfficeDoc pingbuttonClick = new OfficeDoc("pingbutton_click", "101", "8");//确认账号是否正确页面，my云
    OfficeDoc loginpageForgetpswClick = new OfficeDoc("loginpage_forgetpsw_click", "101", "9");

    /**
     * Codes here continue at "10" and "11", then jump to "15" through "18". The missing "12", "13"
     * and "14" are used by group "102" just below. In this part of the file, the event-code count
     * runs across groups 101 and 102 instead of restarting for each group.
     */
    OfficeDoc startpageRegisterClick = new OfficeDoc("startpage_register_click", "101", "10");
    OfficeDoc startpageLoginClick = new OfficeDoc("startpage_login_click", "101", "11");
    OfficeDoc startpageRegisterServiceagreementClick = new OfficeDoc("startpage_register_serviceagreement_click", "101", "15");
    OfficeDoc startpageRegisterNextClick = new OfficeDoc("startpage_register_next_click", "101", "16");
    OfficeDoc startpageRegisterNextEnternameClick = new OfficeDoc("startpage_register_next_entername_click", "101", "17");
    OfficeDoc startpageRegisterNextDisplaypasswordClick = new OfficeDoc("startpage_register_next_displaypassword_click", "101", "18");
    /**
     * This entry carries event code "523" while its neighbours sit below 30. That number also
     * follows on from group "112", which ends at "522", and leads into group "113", which uses
     * "524" onward. Neither a code's value nor its position in the file says which group it
     * belongs to, so search by the literal string when checking which codes are already taken.
     */
    OfficeDoc withoutpassportloginClick = new OfficeDoc("withoutpassportlogin_click", "101", "523");

    /**
     * These eight entries take "19" to "26" out of textual order: loginSingleClick is given "26"
     * before moreResetClick is given "22". Declaration order has no effect on the values carried.
     * It only fixes the order in which the constructors run during interface initialisation.
     */
    OfficeDoc loginRegisteredClick = new OfficeDoc("login_registered_click", "101", "19");
    OfficeDoc loginCaptchaClick = new OfficeDoc("login_captcha_click", "101", "20");
    OfficeDoc loginMoreClick = new OfficeDoc("login_more_click", "101", "21");
    OfficeDoc loginSingleClick = new OfficeDoc("login_single_click", "101", "26");
    OfficeDoc moreResetClick = new OfficeDoc("more_reset_click", "101", "22");
    OfficeDoc moreNetworkClick = new OfficeDoc("more_network_click", "101", "23");
    OfficeDoc moreServiceClick = new OfficeDoc("more_service_click", "101", "24");
    OfficeDoc moreHelpClick = new OfficeDoc("more_help_click", "101", "25");
    //log	102  欢迎页
    OfficeDoc startpageViewdetailsClick = new OfficeDoc("startpage_viewdetails_click", "102", "12");
    OfficeDoc startpagePicClick = new OfficeDoc("startpage_pic_click", "102", "13");
    OfficeDoc startpageSkipClick = new OfficeDoc("startpage_skip_click", "102", "14");
    //log	103  消息
    OfficeDoc appbuttonClick = new OfficeDoc("appbutton_click", "103", "101");
    OfficeDoc calllogbuttonClick = new OfficeDoc("calllogbutton_click", "103", "102");
    /**
     * The codes "900" to "903" used here for the secret-chat and rocket-message entries also
     * appear as event codes "901", "902" and "903" in group "117", for the approval list entries.
     * Again, only the group argument separates them.
     */
    OfficeDoc secretchatClick = new OfficeDoc("secretchat_click", "103", "900");
    OfficeDoc rocketmessageClick = new OfficeDoc("rocketmessage_click", "103", "901");
    /**
     * The two banner entries use "999" for the banner itself and "998" for its close, counting
     * down from the top of the three-digit range rather than continuing the 100-series used by the
     * surrounding entries.
     */
    OfficeDoc messageBannerClick = new OfficeDoc("message_banner_click", "103", "999");//banner
    OfficeDoc messageBannerCloseClick = new OfficeDoc("message_banner_close_click", "103", "998");//banner
    OfficeDoc conversationsearchClick = new OfficeDoc("conversationsearch_click", "103", "103");
    OfficeDoc conversationtabClick = new OfficeDoc("conversationtab_click", "103", "104");
    OfficeDoc serviceaccountMessagelistServiceaccountClick = new OfficeDoc("serviceaccount_messagelist_serviceaccount_click", "103", "160");
    OfficeDoc signatureClick = new OfficeDoc("signature_click", "103", "105");
    OfficeDoc singlechatClick = new OfficeDoc("singlechat_click", "103", "106");
    OfficeDoc groupchatClick = new OfficeDoc("groupchat_click", "103", "107");
    OfficeDoc bulletinClick = new OfficeDoc("bulletin_click", "103", "108");
    OfficeDoc taskClick = new OfficeDoc("task_click", "103", "109");
    OfficeDoc systemmessagesClick = new OfficeDoc("systemmessages_click", "103", "110");
    OfficeDoc approvalmessagesClick = new OfficeDoc("approvalmessages_click", "103", "111");
    /**
     * This object can also be reached as MESSAGE_TAB_DOUBLE_CLICK near the end of the interface.
     * That field is initialised from this one, so both names hold one reference and compare equal
     * with ==. Its code "3447" closes the "3435" to "3446" run used by the urobot menu entries
     * declared just below.
     */
    OfficeDoc messagetabDoubleclick = new OfficeDoc("messagetab_doubleclick", "103", "3447");
    OfficeDoc conversationcallbuttonClick = new OfficeDoc("conversationcallbutton_click", "103", "113");
    OfficeDoc chatpageSecretchatClick = new OfficeDoc("chatpage_secretchat_click", "103", "902");
    OfficeDoc chatpageRocketmessageClick = new OfficeDoc("chatpage_rocketmessage_click", "103", "903");
    OfficeDoc importantmessagebuttonClick = new OfficeDoc("importantmessagebutton_click", "103", "114");
    OfficeDoc messagereaddetailClick = new OfficeDoc("messagereaddetail_click", "103", "115");
    OfficeDoc voiceselectClick = new OfficeDoc("voiceselect_click", "103", "116");
    /**
     * Not every name string ends in "_click". This one ends in "_active", the next in
     * "_longpress", and later ones in "_select", "_switch", "_drag" or "_pull". Code that filters
     * these objects by a name suffix would have to list every suffix that occurs here to catch
     * them all.
     */
    OfficeDoc voicelistenActive = new OfficeDoc("voicelisten_active", "103", "117");
    OfficeDoc chatbubbleLongpress = new OfficeDoc("chatbubble_longpress", "103", "118");
    OfficeDoc chatareaFunctionPicture = new OfficeDoc("chatarea_function_picture", "103", "119");
    OfficeDoc chatareaFunctionVote = new OfficeDoc("chatarea_function_vote", "103", "120");
    OfficeDoc chatareaFunctionNamecard = new OfficeDoc("chatarea_function_namecard", "103", "121");
    /**
     * The codes "5000" to "5005" on these six entries occur again as event codes in the
     * car-dispatch group "127", whose entries run from "5000" to "5021". The group string is the
     * only thing keeping each pair of objects apart.
     */
    OfficeDoc chatareaFunctionIntimemessage = new OfficeDoc("chatarea_function_intimemessage", "103", "5000");
    OfficeDoc voiceSwitch = new OfficeDoc("voice_switch", "103", "5001");
    OfficeDoc textSwitch = new OfficeDoc("text_switch", "103", "5002");
    OfficeDoc closeClick = new OfficeDoc("close_click", "103", "5003");
    OfficeDoc sendClick = new OfficeDoc("send_click", "103", "5004");
    OfficeDoc intimemessagecardClick = new OfficeDoc("intimemessagecard_click", "103", "5005");
    OfficeDoc chatareaSecurechat = new OfficeDoc("chatarea_securechat", "103", "122");
    OfficeDoc serviceaccountChatServiceaccountcardClick = new OfficeDoc("serviceaccount_chat_serviceaccountcard_click", "103", "161");
    OfficeDoc noteChatNotecardClick = new OfficeDoc("note_chat_notecard_click", "103", "164");
    /**
     * Switch-style settings get one object per state: "123" for select and "124" for selectoff,
     * rather than one object plus a value. The same on/off pattern recurs for the watermark and
     * caller-assistant settings and for the business-card privacy toggles further down.
     */
    OfficeDoc chatdndSelect = new OfficeDoc("chatdnd_select", "103", "123");
    OfficeDoc chatdndSelectoff = new OfficeDoc("chatdnd_selectoff", "103", "124");
    OfficeDoc chattopSelect = new OfficeDoc("chattop_select", "103", "125");
    /**
     * Several name strings in this run keep capital letters, for example "Chat", "Moments",
     * "WeChat", "Safari" and "CopyURL". Matching on names must be exact and case-sensitive: under
     * String.equals, "urobot_details_more_chat" would be a different string from the one this
     * object was built with.
     */
    OfficeDoc urobotDetailsMoreClick = new OfficeDoc("urobot_details_more_click", "103", "129");
    OfficeDoc urobotDetailsMoreChat = new OfficeDoc("urobot_details_more_Chat", "103", "130");
    OfficeDoc urobotDetailsMoreMoments = new OfficeDoc("urobot_details_more_Moments", "103", "131");
    OfficeDoc urobotDetailsMoreWeChat = new OfficeDoc("urobot_details_more_WeChat", "103", "132");
    OfficeDoc urobotDetailsMoreSafari = new OfficeDoc("urobot_details_more_Safari", "103", "133");
    OfficeDoc urobotDetailsMoreCopyURL = new OfficeDoc("urobot_details_more_CopyURL", "103", "134");
    /**
     * The urobot menu entries take the block "3435" to "3446" in declaration order, and the
     * message-tab double click above holds "3447". Group "137" then continues the same count at
     * "3448", for worktabManageRecovergroupDefineClick. This numbering runs across the two groups.
     */
    OfficeDoc urobotOnelevelmenuoneClick = new OfficeDoc("urobot_onelevelmenuone_click", "103", "3435");
    OfficeDoc urobotOnelevelmenutwoClick = new OfficeDoc("urobot_onelevelmenutwo_click", "103", "3436");
    OfficeDoc urobotOnelevelmenutwoTwolevelmenuoneClick = new OfficeDoc("urobot_onelevelmenutwo_twolevelmenuone_click", "103", "3437");
    OfficeDoc urobotOnelevelmenutwoTwolevelmenutwoClick = new OfficeDoc("urobot_onelevelmenutwo_twolevelmenutwo_click", "103", "3438");
    OfficeDoc urobotOnelevelmenuthreeClick = new OfficeDoc("urobot_onelevelmenuthree_click", "103", "3439");
    OfficeDoc urobotOnelevelmenuthreeTwolevelmenuoneClick = new OfficeDoc("urobot_onelevelmenuthree_twolevelmenuone_click", "103", "3440");
    OfficeDoc urobotInputframeClick = new OfficeDoc("urobot_inputframe_click", "103", "3441");
    OfficeDoc urobotPhoneticClick = new OfficeDoc("urobot_phonetic_click", "103", "3442");
    /**
     * The string literal, not the Java field name, is what reaches the OfficeDoc constructor.
     * Renaming a field through a refactoring leaves the carried value untouched. Editing a literal
     * changes the name carried by every reference to that object, including the alias fields near
     * the end.
     */
    OfficeDoc urobotPictureClcik = new OfficeDoc("urobot_picture_clcik", "103", "3443");
    OfficeDoc urobotCameraClcik = new OfficeDoc("urobot_camera_clcik", "103", "3444");
    OfficeDoc urobotInputframeSendClick = new OfficeDoc("urobot_inputframe_send_click", "103", "3445");
    OfficeDoc urobotDetailPastmessageClick = new OfficeDoc("urobot_detail_pastmessage_click", "103", "3446");
    /**
     * Event codes here move into the 2000 range, which several groups share. "2001" to "2016"
     * belong to group "602", "2017" to "2035" are here in group 103, "2036" to "2041" are group
     * "604"'s gold pushes, "2042" to "2048" and "2056" are group "603", and "2049" to "2058" come
     * back to 103.
     */
    OfficeDoc departmentgroupAnnouncementClick = new OfficeDoc("departmentgroup_announcement_click", "103", "2017");
    OfficeDoc departmentgroupContactClick = new OfficeDoc("departmentgroup_contact_click", "103", "2018");
    OfficeDoc departmentgroupAnnouncementbannerClick = new OfficeDoc("departmentgroup_announcementbanner_click", "103", "2019");
    OfficeDoc departmentgroupAnnouncementbannerClose = new OfficeDoc("departmentgroup_announcementbanner_close", "103", "2020");
    OfficeDoc applypageApplybuttonClick = new OfficeDoc("applypage_applybutton_click", "103", "2021");
    OfficeDoc applypageConsultionbuttonClick = new OfficeDoc("applypage_consultionbutton_click", "103", "2022");
    OfficeDoc applypageRecommendationbuttonClick = new OfficeDoc("applypage_recommendationbutton_click", "103", "2023");
    OfficeDoc ordinarygroupAnnouncementClick = new OfficeDoc("ordinarygroup_announcement_click", "103", "2024");
    OfficeDoc ordinarygroupTransferClick = new OfficeDoc("ordinarygroup_transfer_click", "103", "2025");
    OfficeDoc inputboxShootClick = new OfficeDoc("inputbox_shoot_click", "103", "2026");
    OfficeDoc inputboxTaskClick = new OfficeDoc("inputbox_task_click", "103", "2027");
    OfficeDoc inputboxLocationClick = new OfficeDoc("inputbox_location_click", "103", "2028");
    OfficeDoc chatpageLocationcardClick = new OfficeDoc("chatpage_locationcard_click", "103", "2029");
    /**
     * Three objects from this run also have aliases at the end. sendpageMapDrag ("2030") is
     * LOCATION_MOVE_MAP, sendpageLocationiconClick ("2031") is LOCATION_RELOCATE, and the
     * view-page navigation, more and send-to-colleague entries ("2032", "2034", "2035") are the
     * three POSITION_ names. Each alias holds the same instance as its original.
     */
    OfficeDoc sendpageMapDrag = new OfficeDoc("sendpage_map_drag", "103", "2030");
    OfficeDoc sendpageLocationiconClick = new OfficeDoc("sendpage_locationicon_click", "103", "2031");
    OfficeDoc viewpageNavigationiconClick = new OfficeDoc("viewpage_navigationicon_click", "103", "2032");
    OfficeDoc viewpageLocationiconClick = new OfficeDoc("viewpage_locationicon_click", "103", "2033");
    OfficeDoc viewpageMoreClick = new OfficeDoc("viewpage_more_click", "103", "2034");
    OfficeDoc viewpageSendtocolleagueClick = new OfficeDoc("viewpage_sendtocolleague_click", "103", "2035");
    /**
     * These entries resume group 103 at "2049" after group "603" used "2042" to "2048". replyClick
     * takes "2057" and contactadministrateClick takes "2058", but in the opposite textual order.
     * memberOrganizaionClick ("2051") is also exposed as ORG_STRUCT_CLICK_USER.
     */
    OfficeDoc departmentOrganizaionClick = new OfficeDoc("department_organizaion_click", "103", "2049");
    OfficeDoc watermarkOpen = new OfficeDoc("watermark_open", "103", "2050");
    OfficeDoc memberOrganizaionClick = new OfficeDoc("member_organizaion_click", "103", "2051");
    OfficeDoc inviteClick = new OfficeDoc("invite_click", "103", "2052");
    OfficeDoc departmentdataClick = new OfficeDoc("departmentdata_click", "103", "2053");
    OfficeDoc computerOrganizaionClick = new OfficeDoc("computer_organizaion_click", "103", "2054");
    OfficeDoc administratehelpClick = new OfficeDoc("administratehelp_click", "103", "2055");
    OfficeDoc contactadministrateClick = new OfficeDoc("contactadministrate_click", "103", "2058");
    OfficeDoc replyClick = new OfficeDoc("reply_click", "103", "2057");
    /**
     * The secure-chat and mode entries use "4434" and "4440" to "4443". "4442" and "4443" reappear
     * in group "135" for the bulletin and notice entries, and "4443" again in group "111". The
     * compiler accepts any string here, and nothing in this interface checks codes for
     * distinctness.
     */
    OfficeDoc chatareaSecurechatEndClick = new OfficeDoc("chatarea_securechat_end_click", "103", "4434");
    OfficeDoc chatareaSecurechatPlussignBackmessageClick = new OfficeDoc("chatarea_securechat_plussign_backmessage_click", "103", "4440");
    OfficeDoc chatareaSecurechatUnreadClick = new OfficeDoc("chatarea_securechat_unread_click", "103", "4441");
    OfficeDoc anonymousModeClick = new OfficeDoc("anonymous_mode_click", "103", "4442");
    OfficeDoc realnameModeClick = new OfficeDoc("realname_mode_click", "103", "4443");
    /**
     * Codes pick up again at "135" through "148", but not in textual order: appSendemailClick
     * takes "136" while sitting between "145" and "147". Sorting by declaration will not reproduce
     * numeric order in this run.
     */
    OfficeDoc conversationEmailClick = new OfficeDoc("conversation_email_click", "103", "135");
    OfficeDoc chatareaMailsendtochatClick = new OfficeDoc("chatarea_mailsendtochat_click", "103", "137");
    OfficeDoc conversationtabNewfriendClick = new OfficeDoc("conversationtab_newfriend_click", "103", "138");
    OfficeDoc chatTextmessageCreatemailClick = new OfficeDoc("chat_textmessage_createmail_click", "103", "139");
    OfficeDoc chatAudiomessageNewscheduleClick = new OfficeDoc("chat_audiomessage_newschedule_click", "103", "140");
    OfficeDoc chatTextmessageNewscheduleClick = new OfficeDoc("chat_textmessage_newschedule_click", "103", "141");
    OfficeDoc charReminderClick = new OfficeDoc("char_reminder_click", "103", "142");
    OfficeDoc chatSchedulesendtoubanClick = new OfficeDoc("chat_schedulesendtouban_click", "103", "143");
    OfficeDoc chatSchedulesynctomyscheduleClick = new OfficeDoc("chat_schedulesynctomyschedule_click", "103", "144");
    OfficeDoc appAddfriendClick = new OfficeDoc("app_addfriend_click", "103", "145");
    OfficeDoc appCreateapprovalClick = new OfficeDoc("app_createapproval_click", "103", "146");
    OfficeDoc appSendemailClick = new OfficeDoc("app_sendemail_click", "103", "136");
    OfficeDoc appCheckinClick = new OfficeDoc("app_checkin_click", "103", "147");
    OfficeDoc qrcodebuttonClick = new OfficeDoc("qrcodebutton_click", "103", "148");
    OfficeDoc appSendmessageClick = new OfficeDoc("app_sendmessage_click", "103", "163");
    /**
     * These six entries step by three: "165", "168", "171", "174", "177" and "180". No constant in
     * group 103 uses "166", "167", "169" or the other skipped numbers, so those values are free
     * within this group as far as this interface goes.
     */
    OfficeDoc urobotOpenmessagewithoutinterruption = new OfficeDoc("urobot_openmessagewithoutinterruption", "103", "165");
    OfficeDoc urobotOpentopchat = new OfficeDoc("urobot_opentopchat", "103", "168");
    OfficeDoc signinOpenmessagewithoutinterruption = new OfficeDoc("signin_openmessagewithoutinterruption", "103", "171");
    OfficeDoc signinOpentopchat = new OfficeDoc("signin_opentopchat", "103", "174");
    OfficeDoc approvalOpenmessagewithoutinterruption = new OfficeDoc("approval_openmessagewithoutinterruption", "103", "177");
    OfficeDoc approvalOpentopchat = new OfficeDoc("approval_opentopchat", "103", "180");

    /**
     * Codes "181" to "198" follow in order, apart from smsSalaryClick, whose "196" is declared
     * after "197" and "198". The name strings "chat_Banner_picture_click" and "Push_pull" keep
     * their capitals, which matters to any case-sensitive comparison.
     */
    OfficeDoc popupPictureClick = new OfficeDoc("popup_picture_click", "103", "181");
    OfficeDoc popupCloseClick = new OfficeDoc("popup_close_click", "103", "182");
    OfficeDoc chatBannerPictureClick = new OfficeDoc("chat_Banner_picture_click", "103", "183");
    OfficeDoc pushPull = new OfficeDoc("Push_pull", "103", "184");
    OfficeDoc caiyunnoticeentranceClick = new OfficeDoc("caiyunnoticeentrance_click", "103", "185");
    OfficeDoc pedometernoticeentranceClick = new OfficeDoc("pedometernoticeentrance_click", "103", "186");
    OfficeDoc pedomternoticecardClick = new OfficeDoc("pedomternoticecard_click", "103", "187");
    /**
     * The field name splits "steprank" and "Tab", but the carried string is "stepranktab_click"
     * with no separator. Field names are not generated mechanically from the strings, so confirm
     * the literal itself before assuming what an object carries.
     */
    OfficeDoc steprankTabClick = new OfficeDoc("stepranktab_click", "103", "188");
    OfficeDoc sysmessageAdminsuccessClick = new OfficeDoc("sysmessage_adminsuccess_click", "103", "189");
    OfficeDoc appMessageguideMoreClick = new OfficeDoc("app_messageguide_more_click", "103", "190");
    OfficeDoc appMessageguideNeverClick = new OfficeDoc("app_messageguide_never_click", "103", "191");
    /**
     * These four tab entries follow a pattern repeated in groups "106" ("249" to "252"), "107"
     * ("3015" to "3018") and "108" ("4003" to "4006"). Each screen gets its own message-tab,
     * uban-tab, address-book-tab and my-apps objects with that screen's prefix. The same tab press
     * therefore yields a different name and code depending on which screen's constant a caller
     * picks.
     */
    OfficeDoc messageMessagetabClick = new OfficeDoc("message_messagetab_click", "103", "192");
    OfficeDoc messageUbantabClick = new OfficeDoc("message_ubantab_click", "103", "193");
    OfficeDoc messageAddressbooktabClick = new OfficeDoc("message_addressbooktab_click", "103", "194");
    OfficeDoc messageMyappsClick = new OfficeDoc("message_myapps_click", "103", "195");
    OfficeDoc appMessageguideSetClick = new OfficeDoc("app_messageguide_set_click", "103", "197");
    OfficeDoc appMessageguideIseeClick = new OfficeDoc("app_messageguide_Isee_click", "103", "198");
    OfficeDoc smsSalaryClick = new OfficeDoc("sms_salary_click", "103", "196");
    /**
     * The collection entries here, "4303" and "4304", continue the "4300" to "4302" run used by
     * group "108"'s myapp collection objects. This is another event-code sequence that crosses a
     * group boundary.
     */
    OfficeDoc appCollectionClick = new OfficeDoc("app_collection_click", "103", "4303");
    OfficeDoc appCollectionCollectionListSureClick = new OfficeDoc("app_collection_collection_list_sure_click", "103", "4304");
    OfficeDoc homepageCardispatchClick = new OfficeDoc("homepage_cardispatch_click", "103", "4305");
    OfficeDoc groupsetGroupmanagement = new OfficeDoc("groupset_groupmanagement", "103", "4306");
    /**
     * "4318" and "4319" are followed by "4320" in group "110" (the name-card batch entry) and by
     * "4321" to "4328" in group "128" (the trajectory entries). The jump to "4403" on the
     * custom-expression entries resumes this group's own run.
     */
    OfficeDoc ordinarygroupCodeClick = new OfficeDoc("ordinarygroup_code_click", "103", "4318");
    OfficeDoc appLnitiateChatClick = new OfficeDoc("app_lnitiate_chat_click", "103", "4319");
    OfficeDoc customExpressionEditClick = new OfficeDoc("custom_expression_edit_click", "103", "4403");
    OfficeDoc customExpressionBringToFrontClick = new OfficeDoc("custom_expression_bring_to_front_click", "103", "4404");
    OfficeDoc customExpressionCloseClick = new OfficeDoc("custom_expression_close_click", "103", "4405");
    OfficeDoc chatTextmessageAddToExpressionClick = new OfficeDoc("chat_textmessage_add_to_expression_click", "103", "4406");
    /**
     * Codes "4424" to "4433" follow one after another. The single entry of group "131",
     * qrcodebuttonMycardClick, holds "4423", immediately before this run. The four label colours
     * get consecutive codes "4430" to "4433", in the same order as their declarations.
     */
    OfficeDoc moreClick = new OfficeDoc("more_click", "103", "4424");
    OfficeDoc moreForwardClick = new OfficeDoc("more_forward_click", "103", "4425");
    OfficeDoc moreDeleteClick = new OfficeDoc("more_delete_click", "103", "4426");
    OfficeDoc groupSettingClick = new OfficeDoc("group_setting_click", "103", "4427");
    OfficeDoc fullpictureClick = new OfficeDoc("fullpicture_click", "103", "4428");
    OfficeDoc tagpictureClick = new OfficeDoc("tagpicture_click", "103", "4429");
    OfficeDoc redlabelClick = new OfficeDoc("redlabel_click", "103", "4430");
    OfficeDoc bluelabelClick = new OfficeDoc("bluelabel_click", "103", "4431");
    OfficeDoc greenlabelClick = new OfficeDoc("greenlabel_click", "103", "4432");
    OfficeDoc blacklabelClick = new OfficeDoc("blacklabel_click", "103", "4433");
    /**
     * The assistant entries take "4435" to "4438". The last three group-103 entries then take
     * "4446" to "4448", after the run of "4440" to "4443" above and group "111"'s "4443" to
     * "4445".
     */
    OfficeDoc chatareaAssistantNoviceClick = new OfficeDoc("chatarea_assistant_novice_click", "103", "4435");
    OfficeDoc chatareaAssistantProblemClick = new OfficeDoc("chatarea_assistant_problem_click", "103", "4436");
    OfficeDoc chatareaAssistantWelfareClick = new OfficeDoc("chatarea_assistant_welfare_click", "103", "4437");
    OfficeDoc chatareaAssistantInvitationClick = new OfficeDoc("chatarea_assistant_invitation_click", "103", "4438");
    OfficeDoc servicenumbersessionClick = new OfficeDoc("servicenumbersession_click", "103", "4446");
    OfficeDoc servicenumbersessionMessagecardClick = new OfficeDoc("servicenumbersession_messagecard_click", "103", "4447");
    OfficeDoc videoClipsClick = new OfficeDoc("video_clips_click", "103", "4448");
    //log	104  uban
    OfficeDoc ubanClick = new OfficeDoc("uban_click", "104", "201");
    OfficeDoc listNewubanClick = new OfficeDoc("list_newuban_click", "104", "202");
    OfficeDoc ubantoscheduleClick = new OfficeDoc("ubantoschedule_click", "104", "203");
    OfficeDoc filterClick = new OfficeDoc("filter_click", "104", "204");
    OfficeDoc allubanClick = new OfficeDoc("alluban_click", "104", "205");
    OfficeDoc receiveubanClick = new OfficeDoc("receiveuban_click", "104", "206");
    OfficeDoc sendubanClick = new OfficeDoc("senduban_click", "104", "207");
    OfficeDoc ubanvoiceClick = new OfficeDoc("ubanvoice_click", "104", "208");
    /**
     * The three reminder channels get consecutive codes "209" to "211". Group "105" repeats the
     * same app, SMS and phone trio at "233" to "235". The name strings differ only in the
     * "ubanremind" versus "scheduleremind" prefix, and both keep "SMS" in capitals.
     */
    OfficeDoc ubanremindAppClick = new OfficeDoc("ubanremind_app_click", "104", "209");
    OfficeDoc ubanremindSMSClick = new OfficeDoc("ubanremind_SMS_click", "104", "210");
    OfficeDoc ubanremindPhoneClick = new OfficeDoc("ubanremind_phone_click", "104", "211");
    OfficeDoc synchrotoreceiverscheduleClick = new OfficeDoc("synchrotoreceiverschedule_click", "104", "212");
    OfficeDoc sendubanConfirmClick = new OfficeDoc("senduban_confirm_click", "104", "213");
    OfficeDoc synchrotomyscheduleClick = new OfficeDoc("synchrotomyschedule_click", "104", "214");
    OfficeDoc acceptClick = new OfficeDoc("accept_click", "104", "215");
    OfficeDoc refuseClick = new OfficeDoc("refuse_click", "104", "216");
    OfficeDoc receiveForwardClick = new OfficeDoc("receive_forward_click", "104", "217");
    OfficeDoc importreceiptClick = new OfficeDoc("importreceipt_click", "104", "218");
    OfficeDoc ubandeleteClick = new OfficeDoc("ubandelete_click", "104", "219");
    OfficeDoc sendForwardClick = new OfficeDoc("send_forward_click", "104", "220");
    OfficeDoc closeubanClick = new OfficeDoc("closeuban_click", "104", "221");
    //log	105  发起日程
    OfficeDoc weektomonthClick = new OfficeDoc("weektomonth_click", "105", "222");
    OfficeDoc monthtoweekClick = new OfficeDoc("monthtoweek_click", "105", "223");
    OfficeDoc scheduletoubanClick = new OfficeDoc("scheduletouban_click", "105", "224");
    OfficeDoc newscheduleClick = new OfficeDoc("newschedule_click", "105", "225");
    OfficeDoc schedulevoiceClick = new OfficeDoc("schedulevoice_click", "105", "226");
    OfficeDoc scheduleemoticonClick = new OfficeDoc("scheduleemoticon_click", "105", "227");
    /**
     * The reminder-lead options occupy "228" to "232", one object per choice. Digits inside a name
     * string such as "schedule30mins_click" are only part of the text. They have no link to the
     * event code "230" that this object carries.
     */
    OfficeDoc noremindClick = new OfficeDoc("noremind_click", "105", "228");
    OfficeDoc schedulerealtimeClick = new OfficeDoc("schedulerealtime_click", "105", "229");
    OfficeDoc schedule30minsClick = new OfficeDoc("schedule30mins_click", "105", "230");
    OfficeDoc schedule60minsClick = new OfficeDoc("schedule60mins_click", "105", "231");
    OfficeDoc schedule1dayClick = new OfficeDoc("schedule1day_click", "105", "232");
    OfficeDoc scheduleremindAppClick = new OfficeDoc("scheduleremind_app_click", "105", "233");
    OfficeDoc scheduleremindSMSClick = new OfficeDoc("scheduleremind_SMS_click", "105", "234");
    OfficeDoc scheduleremindPhoneClick = new OfficeDoc("scheduleremind_phone_click", "105", "235");
    OfficeDoc scheduleCommonClick = new OfficeDoc("schedule_common_click", "105", "236");
    OfficeDoc schedulePriorClick = new OfficeDoc("schedule_prior_click", "105", "237");
    OfficeDoc newscheduleConfirmClick = new OfficeDoc("newschedule_confirm_click", "105", "238");
    OfficeDoc scheduleEditClick = new OfficeDoc("schedule_edit_click", "105", "239");
    OfficeDoc scheduleChatbuttonClick = new OfficeDoc("schedule_chatbutton_click", "105", "240");
    OfficeDoc scheduleCallbuttonClick = new OfficeDoc("schedule_callbutton_click", "105", "241");
    OfficeDoc scheduleUbanbuttonClick = new OfficeDoc("schedule_ubanbutton_click", "105", "242");
    //log	106  日程转uban
    OfficeDoc ubanBlankTryClick = new OfficeDoc("uban_blank_try_click", "106", "243");
    OfficeDoc ubanBlankHowsenubanClick = new OfficeDoc("uban_blank_howsenduban_click", "106", "244");
    OfficeDoc pulldowmRefresh = new OfficeDoc("pulldowm_refresh", "106", "245");
    OfficeDoc matterDelete = new OfficeDoc("matter_delete", "106", "246");
    OfficeDoc ireleasedClick = new OfficeDoc("ireleased_click", "106", "247");
    OfficeDoc ireceiveClick = new OfficeDoc("ireceive_click", "106", "248");
    OfficeDoc ubanMessagetabClick = new OfficeDoc("uban_messagetab_click", "106", "249");
    OfficeDoc ubanUbantabClick = new OfficeDoc("uban_ubantab_click", "106", "250");
    OfficeDoc ubanAddressbooktabClick = new OfficeDoc("uban_addressbooktab_click", "106", "251");
    OfficeDoc ubanMyappsClick = new OfficeDoc("uban_myapps_click", "106", "252");


    //log	107  通讯录
    OfficeDoc contactsClick = new OfficeDoc("contacts_click", "107", "301");
    OfficeDoc homepageSearchClick = new OfficeDoc("homepage_search_click", "107", "302");
    OfficeDoc companyClick = new OfficeDoc("company_click", "107", "303");
    OfficeDoc departmentClick = new OfficeDoc("department_click", "107", "304");
    OfficeDoc grouplistClick = new OfficeDoc("grouplist_click", "107", "305");
    OfficeDoc mobilephoneClick = new OfficeDoc("mobilephone_click", "107", "306");
    OfficeDoc publicserviceClick = new OfficeDoc("publicservice_click", "107", "307");
    OfficeDoc addresslistNamecardClick = new OfficeDoc("addresslist_namecard_click", "107", "308");
    OfficeDoc serviceaccountContactlistServiceaccountClick = new OfficeDoc("serviceaccount_contactlist_serviceaccount_click", "107", "300");
    OfficeDoc addcommoncontactsClick = new OfficeDoc("addcommoncontacts_click", "107", "309");
    OfficeDoc companycontactsSearchClick = new OfficeDoc("companycontacts_search_click", "107", "310");//搜索
    OfficeDoc grouplistChatList = new OfficeDoc("grouplist_chat_list", "107", "311");
    OfficeDoc listNewgroupClick = new OfficeDoc("list_newgroup_click", "107", "312");
    OfficeDoc groupSearchClick = new OfficeDoc("group_search_click", "107", "313");
    OfficeDoc mobilephoneSearchClick = new OfficeDoc("mobilephone_search_click", "107", "314");
    OfficeDoc publicserviceSearchClick = new OfficeDoc("publicservice_search_click", "107", "315");
    /**
     * Codes rise through "321". "322" is skipped, contactdetailsCallClick takes "323", and "328"
     * is also absent between callerIDSucceed ("327") and the v-number call entry ("329").
     */
    OfficeDoc mobilephonecallClick = new OfficeDoc("mobilephonecall_click", "107", "316");
    OfficeDoc businesscallClick = new OfficeDoc("businesscall_click", "107", "317");
    OfficeDoc sendSMSClick = new OfficeDoc("sendSMS_click", "107", "318");
    OfficeDoc contactdetailsMoreClick = new OfficeDoc("contactdetails_more_click", "107", "319");
    OfficeDoc sendcardClick = new OfficeDoc("sendcard_click", "107", "320");
    OfficeDoc savetophoneClick = new OfficeDoc("savetophone_click", "107", "321");
    OfficeDoc contactdetailsCallClick = new OfficeDoc("contactdetails_call_click", "107", "323");//（call直接是拨打电话）
    OfficeDoc contactdetailsNewubanClick = new OfficeDoc("contactdetails_newuban_click", "107", "324");
    OfficeDoc setcommonClick = new OfficeDoc("setcommon_click", "107", "325");
    OfficeDoc cancelcommonClick = new OfficeDoc("cancelcommon_click", "107", "326");
    /**
     * callerIDSucceed carries "callerID_succeed", a name with a capital "ID" and no click suffix.
     * Searches over name strings that assume lowercase or "_click" would miss it.
     */
    OfficeDoc callerIDSucceed = new OfficeDoc("callerID_succeed", "107", "327");
    OfficeDoc contactdetailsVunmberCallClick = new OfficeDoc("contactdetails_vunmber_call_click", "107", "329");
    OfficeDoc contactstabManageClick = new OfficeDoc("contactstab_manage_click", "107", "330");
    OfficeDoc contactdetailsAddfriendClick = new OfficeDoc("contactdetails_addfriend_click", "107", "331");
    OfficeDoc contactdetailsMoreAddfriendClick = new OfficeDoc("contactdetails_more_addfriend_click", "107", "332");
    OfficeDoc contactdetailsMoreUnfriendClick = new OfficeDoc("contactdetails_more_unfriend_click", "107", "333");
    OfficeDoc contactdetailsMyQRcodeClick = new OfficeDoc("contactdetails_myQRcode_click", "107", "334");
    OfficeDoc contactstabMyfriendClick = new OfficeDoc("contactstab_myfriend_click", "107", "335");
    OfficeDoc myfriendNewfriendClick = new OfficeDoc("myfriend_newfriend_click", "107", "336");
    OfficeDoc myfriendAddfriendClick = new OfficeDoc("myfriend_addfriend_click", "107", "337");
    OfficeDoc newfriendAddphonecontactClick = new OfficeDoc("newfriend_addphonecontact_click", "107", "338");
    OfficeDoc newfriendAddfriendClick = new OfficeDoc("newfriend_addfriend_click", "107", "339");
    OfficeDoc newfriendAcceptClick = new OfficeDoc("newfriend_accept_click", "107", "340");
    OfficeDoc newfriendDeleteClick = new OfficeDoc("newfriend_delete_click", "107", "341");
    OfficeDoc addfriendSearchClick = new OfficeDoc("addfriend_search_click", "107", "342");
    OfficeDoc addfriendQrcodeClick = new OfficeDoc("addfriend_Qrcode_click", "107", "343");
    OfficeDoc addfriendAddphonecontactClick = new OfficeDoc("addfriend_addphonecontact_click", "107", "344");
    OfficeDoc addfriendInternetsearchClick = new OfficeDoc("addfriend_internetsearch_click", "107", "345");
    OfficeDoc addphonecontactMatchphoneClick = new OfficeDoc("addphonecontact_matchphone_click", "107", "346");//确定匹配
    OfficeDoc addphonecontactAddClick = new OfficeDoc("addphonecontact_add_click", "107", "347");//添加
    OfficeDoc addphonecontactSearchClick = new OfficeDoc("addphonecontact_search_click", "107", "348");
    OfficeDoc addphonecontactInviteClick = new OfficeDoc("addphonecontact_invite_click", "107", "349");//邀请
    OfficeDoc contactdetailsAlterClick = new OfficeDoc("contactdetails_alter_click", "107", "350");
    OfficeDoc tontactsh5ApplyCertificateClick = new OfficeDoc("tontactsh5_applyCertificate_click", "107", "351");
    OfficeDoc addfriendClick = new OfficeDoc("addfriend_click", "107", "353");
    OfficeDoc orgContactdetailsClick = new OfficeDoc("org_contactdetails_click", "107", "354");
    OfficeDoc chatpartnerContactdetailsClick = new OfficeDoc("chatpartner_contactdetails_click", "107", "355");
    OfficeDoc addfriendVerifySendClick = new OfficeDoc("addfriend_verify_send_click", "107", "356");
    OfficeDoc contactsInvitecolleagueClick = new OfficeDoc("contacts_invitecolleague_click", "107", "357");
    OfficeDoc invitecolleagueSwitchcompanyClick = new OfficeDoc("invitecolleague_switchcompany_click", "107", "358");
    OfficeDoc invitecolleagueInviteClick = new OfficeDoc("invitecolleague_invite_click", "107", "359");
    OfficeDoc invitecolleagueInviteWechatClick = new OfficeDoc("invitecolleague_invite_wechat_click", "107", "360");
    OfficeDoc invitecolleagueInviteQqClick = new OfficeDoc("invitecolleague_invite_qq_click", "107", "361");
    OfficeDoc invitecolleagueInviteSMSClick = new OfficeDoc("invitecolleague_invite_SMS_click", "107", "362");

    /**
     * The recommend-admin and apply-admin entries fill "363" to "399" continuously. This is the
     * last stretch of the 300-series before the group switches to four-digit codes.
     */
    OfficeDoc contactsRaAdminClick = new OfficeDoc("contacts_ra_admin_click", "107", "363");
    OfficeDoc contactsRaRecommendClick = new OfficeDoc("contacts_ra_recommend_click", "107", "364");
    OfficeDoc contactsRaServiceClick = new OfficeDoc("contacts_ra_service_click", "107", "365");
    OfficeDoc contactsRaApplyClick = new OfficeDoc("contacts_ra_apply_click", "107", "366");
    OfficeDoc contactsRaRecommendreasonConfirmClick = new OfficeDoc("contacts_ra_recommendreason_confirm_click", "107", "367");
    OfficeDoc contactsRaRecommendreasonCancelClick = new OfficeDoc("contacts_ra_recommendreason_cancel_click", "107", "368");
    OfficeDoc contactsRaApplyreasonConfirmClick = new OfficeDoc("contacts_ra_applyreason_confirm_click", "107", "369");
    OfficeDoc contactsRaApplyreasonCancelClick = new OfficeDoc("contacts_ra_applyreason_cancel_click", "107", "370");
    OfficeDoc contactsContactadminDialClick = new OfficeDoc("contacts_contactadmin_dial_click", "107", "371");
    OfficeDoc contactsContactadminChatClick = new OfficeDoc("contacts_contactadmin_chat_click", "107", "372");
    OfficeDoc contactsContactadminRaClick = new OfficeDoc("contacts_contactadmin_ra_click", "107", "373");
    OfficeDoc contactsManageManagecontactsClick = new OfficeDoc("contacts_manage_managecontacts_click", "107", "374");
    OfficeDoc contactsManageManagecontactsAddstaffClick = new OfficeDoc("contacts_manage_managecontacts_addstaff_click", "107", "375");
    OfficeDoc contactsManageManagecontactsAddstaffManualClick = new OfficeDoc("contacts_manage_managecontacts_addstaff_manual_click", "107", "376");
    OfficeDoc contactsManageManagecontactsAddstaffPhonecontactsClick = new OfficeDoc("contacts_manage_managecontacts_addstaff_phonecontacts_click", "107", "377");
    OfficeDoc contactsManageManagecontactsAddstaffMoreClick = new OfficeDoc("contacts_manage_managecontacts_addstaff_more_click", "107", "378");
    OfficeDoc contactsManageManagecontactsAddsubdepartmentClick = new OfficeDoc("contacts_manage_managecontacts_addsubdepartment_click", "107", "379");
    OfficeDoc contactsManageManagecontactsEditdepartmentClick = new OfficeDoc("contacts_manage_managecontacts_editdepartment_click", "107", "380");
    OfficeDoc contactsManageInvitecolleagueClick = new OfficeDoc("contacts_manage_invitecolleague_click", "107", "381");
    OfficeDoc contactsManageInvitecolleagueInviteClick = new OfficeDoc("contacts_manage_invitecolleague_invite_click", "107", "382");
    OfficeDoc contactsManageIntitecolleagueOnekeyinviteClick = new OfficeDoc("contacts_manage_intitecolleague_onekeyinvite_click", "107", "383");
    OfficeDoc contactsManageIntitecolleagueOnekeyinviteSendClick = new OfficeDoc("contacts_manage_intitecolleague_onekeyinvite_send_click", "107", "384");
    OfficeDoc contactsManageCompanydataClick = new OfficeDoc("contacts_manage_companydata_click", "107", "385");
    OfficeDoc contactsManagePCmanageClick = new OfficeDoc("contacts_manage_PCmanage_click", "107", "386");
    OfficeDoc contactsManagePCmanageScanClick = new OfficeDoc("contacts_manage_PCmanage_scan_click", "107", "387");
    OfficeDoc contactsManageSetadminClick = new OfficeDoc("contacts_manage_setadmin_click", "107", "388");
    OfficeDoc contactsManageSetadminAdminClick = new OfficeDoc("contacts_manage_setadmin_admin_click", "107", "389");
    OfficeDoc contactsManageSetadminAdminAddClick = new OfficeDoc("contacts_manage_setadmin_admin_add_click", "107", "390");
    OfficeDoc contactsManageSetadminSubadminClick = new OfficeDoc("contacts_manage_setadmin_subadmin_click", "107", "391");
    OfficeDoc contactsManageSetadminBossClick = new OfficeDoc("contacts_manage_setadmin_boss_click", "107", "392");
    OfficeDoc contactsManageSetadminBossAddClick = new OfficeDoc("contacts_manage_setadmin_boss_add_click", "107", "393");
    OfficeDoc contactsManageAdminguideClick = new OfficeDoc("contacts_manage_adminguide_click", "107", "394");
    /**
     * These three-character-shorter declarations, with "=" written directly after the field name,
     * compile the same as the others; whitespace has no effect. Watermark on and off take "395"
     * and "396", following the one-object-per-state pattern.
     */
    OfficeDoc contactsManageContactswatermarkOnClick= new OfficeDoc("contacts_manage_contactswatermark_on_click", "107", "395");
    OfficeDoc contactsManageContactswatermarkOffClick= new OfficeDoc("contacts_manage_contactswatermark_off_click", "107", "396");
    OfficeDoc contactsInvitecolleagueWeichatClick= new OfficeDoc("contacts_invitecolleague_weichat_click", "107", "397");
    OfficeDoc contactsInvitecolleagueQQClick= new OfficeDoc("contacts_invitecolleague_QQ_click", "107", "398");
    OfficeDoc contactsInvitecolleagueSMSClick= new OfficeDoc("contacts_invitecolleague_SMS_click", "107", "399");
    /**
     * Group 107 moves to "3001" here and counts up to "3018". Group "614" also uses "3001" to
     * "3016", for its enterprise-certification entries. For example, contactsPIInforwrongClick and
     * enterprisecertificationPopupwindowsEnterhomepageClick both carry "3002" and differ only in
     * group.
     */
    OfficeDoc contactsInvitecolleagueH5DownloadClick= new OfficeDoc("contacts_invitecolleague_h5_download_click", "107", "3001");
    OfficeDoc contactsPIInforwrongClick= new OfficeDoc("contacts_PI_inforwrong_click", "107", "3002");
    OfficeDoc contactsPIInforwrongContactadminClick= new OfficeDoc("contacts_PI_inforwrong_contactadmin_click", "107", "3003");
    OfficeDoc contactsPIInforwrongRaYesClick= new OfficeDoc("contacts_PI_inforwrong_ra_yes_click", "107", "3004");
    OfficeDoc contactsPIInforwrongRaNoClick= new OfficeDoc("contacts_PI_inforwrong_ra_no_click", "107", "3005");
    OfficeDoc contactsPIInforwrongServiceClick= new OfficeDoc("contacts_PI_inforwrong_service_click", "107", "3006");
    OfficeDoc contactsPISexClick= new OfficeDoc("contacts_PI_sex_click", "107", "3007");
    OfficeDoc contactsPISexConfirmClick= new OfficeDoc("contacts_PI_sex_confirm_click", "107", "3008");
    OfficeDoc contactsPIBirthClick= new OfficeDoc("contacts_PI_birth_click", "107", "3009");
    OfficeDoc contactsPIBirthConfirmClick= new OfficeDoc("contacts_PI_birth_confirm_click", "107", "3010");
    /**
     * This field name lacks the Click ending its neighbours use, yet its string still ends in
     * "_click". Callers have to use the field name exactly as declared; guessing from the pattern
     * of the names around it would not compile.
     */
    OfficeDoc contactsPILeftphonemins= new OfficeDoc("contacts_PI_leftphonemins_click", "107", "3011");
    OfficeDoc contactsContactadminClick= new OfficeDoc("contacts_contactadmin_click", "107", "3012");
    OfficeDoc contactsManageClick= new OfficeDoc("contacts_manage_click", "107", "3013");
    /**
     * The name string contains a hyphen, "frequently-useddepartment_click", where most names use
     * only underscores. Any code that splits or rebuilds names on underscores would treat this one
     * differently.
     */
    OfficeDoc frequentlyUsedDepartmentClick= new OfficeDoc("frequently-useddepartment_click", "107", "3014");
    OfficeDoc contactsMessagetabClick= new OfficeDoc("contacts_messagetab_click", "107", "3015");
    OfficeDoc contactsUbantabClick= new OfficeDoc("contacts_ubantab_click", "107", "3016");
    OfficeDoc contactsAddressbooktabClick= new OfficeDoc("contacts_addressbooktab_click", "107", "3017");
    OfficeDoc contactsMyappsClick= new OfficeDoc("contacts_myapps_click", "107", "3018");
    /**
     * Group 107 skips from "3018" to "3024". None of "3019" to "3023" appears in this group, while
     * "3020" to "3023" are used by group "604"'s gold-egg contact invites and "3017" to "3023" by
     * group "615".
     */
    OfficeDoc incomeidentifyIncomecardClick = new OfficeDoc("incomeidentify_incomecard_click", "107", "3024");
    OfficeDoc incomecardRapairdataClick = new OfficeDoc("incomecard_rapairdata_click", "107", "3025");
    OfficeDoc incomecardCompanyOnClick = new OfficeDoc("incomecard_company_on_click", "107", "3026");
    OfficeDoc incomecardCompanyOffClick = new OfficeDoc("incomecard_company_off_click", "107", "3027");
    OfficeDoc incomecardHowopenClick = new OfficeDoc("incomecard_howopen_click", "107", "3028");
    OfficeDoc incomeidentifyHarryidentifyClick = new OfficeDoc("incomeidentify_harryidentify_click", "107", "3029");
    OfficeDoc harryidentifyOnClick = new OfficeDoc("harryidentify_on_click", "107", "3030");
    OfficeDoc harryidentifyHowopenClick = new OfficeDoc("harryidentify_howopen_click", "107", "3031");
    OfficeDoc harryidentifyRepairdataClick = new OfficeDoc("harryidentify_repairdata_click", "107", "3032");
    OfficeDoc harryidentifyUpdatedataClick = new OfficeDoc("harryidentify_updatedata_click", "107", "3033");
    OfficeDoc harryidentifyTryagainClick = new OfficeDoc("harryidentify_tryagain_click", "107", "3034");
    OfficeDoc businesscardSaveClick = new OfficeDoc("businesscard_save_click", "107", "3035");
    OfficeDoc contactadministratorlinkClick = new OfficeDoc("contactadministratorlink_click", "107", "3036");
    OfficeDoc businesscardSharetowechatClick = new OfficeDoc("businesscard_sharetowechat_click", "107", "3037");
    OfficeDoc businesscardSharetoqqClick = new OfficeDoc("businesscard_sharetoqq_click", "107", "3038");
    OfficeDoc contactsTabAddfriendsClick = new OfficeDoc("contacts_tab_addfriends_click", "107", "3039");
    /**
     * These entries continue from "3039" with "3040" and "3041", then jump to "3060", "3070" and
     * "3071". The confirm and cancel pairs below fill "3062" to "3065". Declaration order and
     * numeric order diverge throughout this stretch.
     */
    OfficeDoc contactsCreateDepatgroupClick = new OfficeDoc("contacts_create_depatgroup_click","107","3040");
    OfficeDoc contactsDissolveDepartgroupClick = new OfficeDoc("contacts_dissolve_departgroup_click","107","3041");
    OfficeDoc contactsCompanydataContactadminClick = new OfficeDoc("contacts_companydata_contactadmin_click","107","3060");
    OfficeDoc contactdetailsRemarksClick = new OfficeDoc("contactdetails_remarks_click", "107", "3070");
    OfficeDoc contactdetailsEditClick = new OfficeDoc("contactdetails_edit_click", "107", "3071");

    /**
     * Create and dissolve each get a confirm object and a cancel object, "3062" and "3063" for
     * create and "3064" and "3065" for dissolve. The name strings spell the group as "depatgroup"
     * here and "departgroup" on the dissolve entry above, so the exact literal is what
     * distinguishes them.
     */
    OfficeDoc contactsCreateDepatgroupConfirmClick = new OfficeDoc("contacts_create_depatgroup_confirm_click","107","3062");
    OfficeDoc contactsCreateDepatgroupCancelClick = new OfficeDoc("contacts_create_depatgroup_cancel_click","107","3063");
    OfficeDoc contactsDissolveDepatgroupConfirmClick = new OfficeDoc("contacts_dissolve_depatgroup_confirm_click","107","3064");
    OfficeDoc contactsDissolveDepatgroupCancelClick = new OfficeDoc("contacts_dissolve_depatgroup_cancel_click","107","3065");

    /**
     * Each administrator role has an open entry and an add entry with consecutive codes. Senior
     * manager is "3074" and "3075", HR is "3076" and "3077", cashier "3078" and "3079", and bus
     * dispatcher "3080" and "3081". An even code marks the role entry and the following odd code
     * its add action.
     */
    OfficeDoc contactsManageSetadminRoleSeniormanagerClick = new OfficeDoc("contacts_manage_setadmin_role_seniormanager_click","107","3074");
    OfficeDoc contactsManageSetadminRoleSeniormanagerAddClick = new OfficeDoc("contacts_manage_setadmin_role_seniormanager_add_click","107","3075");
    OfficeDoc contactsManageSetadminRoleHRClick = new OfficeDoc("contacts_manage_setadmin_role_HR_click","107","3076");
    OfficeDoc contactsManageSetadminRoleHRAddClick = new OfficeDoc("contacts_manage_setadmin_role_HR_add_click","107","3077");
    OfficeDoc contactsManageSetadminRoleCashierClick = new OfficeDoc("contacts_manage_setadmin_role_cashier_click","107","3078");
    OfficeDoc contactsManageSetadminRoleCashierAddClick = new OfficeDoc("contacts_manage_setadmin_role_cashier_add_click","107","3079");
    OfficeDoc contactsManageSetadminRoleBusdispatcherClick = new OfficeDoc("contacts_manage_setadmin_role_busdispatcher_click","107","3080");
    OfficeDoc contactsManageSetadminRoleBusdispatcherAddClick = new OfficeDoc("contacts_manage_setadmin_role_busdispatcher_add_click","107","3081");

    /**
     * Personalisation settings take "3082" to "3084", and customer service "3085" to "3088". Group
     * "133", the team-creation entries, continues at "3089", so the count passes from group 107
     * into 133.
     */
    OfficeDoc contactsManageEnterprisepersonalizationsetClick = new OfficeDoc("contacts_manage_enterprisepersonalizationset_click","107","3082");
    OfficeDoc contactsManageEnterprisepersonalizationsetEnterprisenameClick = new OfficeDoc("contacts_manage_enterprisepersonalizationset_enterprisename_click","107","3083");
    OfficeDoc contactsManageEnterprisepersonalizationsetEnterprisenameManualinputClick = new OfficeDoc("contacts_manage_enterprisepersonalizationset_enterprisename_manualinput_click","107","3084");

    OfficeDoc contactsManageCustomerserviceClick = new OfficeDoc("contacts_manage_customerservice_click","107","3085");
    OfficeDoc contactsManageCustomerserviceUsemanualClick = new OfficeDoc("contacts_manage_customerservice_usemanual_click","107","3086");
    OfficeDoc contactsManageCustomerserviceCommonproblemClick = new OfficeDoc("contacts_manage_customerservice_commonproblem_click","107","3087");
    OfficeDoc contactsManageCustomerserviceCustomerservicecallClick = new OfficeDoc("contacts_manage_customerservice_customerservicecall_click","107","3088");




    /**
     * These two are declared after "3088" but carry "3072" and "3073", filling the gap left
     * between "3071" and "3074" above. Declaration position does not predict the code.
     */
    OfficeDoc contactsManageManagecontactsAddsubdepartmentLeaderClick = new OfficeDoc("contacts_manage_managecontacts_addsubdepartment_leader_click","107","3072");
    OfficeDoc contactsManageManagecontactsEditdepartmentLeaderClick = new OfficeDoc("contacts_manage_managecontacts_editdepartment_leader_click","107","3073");

    /**
     * Group 107 switches here to a "6000" run that rises by one per entry, in declaration order,
     * through "6131" at the end of the group. A new entry appended at the end of the group would
     * follow that pattern with the next number.
     */
    OfficeDoc contactstabAddemployeesClick = new OfficeDoc("contactstab_addemployees_click","107","6000");
    OfficeDoc contactstabEnterprisedataClick = new OfficeDoc("contactstab_enterprisedata_click","107","6001");
    OfficeDoc contactstabAttendanceManagementClick = new OfficeDoc("contactstab_attendance_management_click","107","6002");
    OfficeDoc contactstabMoreprivilegeClick = new OfficeDoc("contactstab_moreprivilege_click","107","6003");
    OfficeDoc contactsOrgRaAdminClick = new OfficeDoc("contacts_org_ra_admin_click","107","6004");
    OfficeDoc contactsDepartmentRaAdminClick = new OfficeDoc("contacts_department_ra_admin_click","107","6005");
    OfficeDoc contactsOrgAddemployeesClick = new OfficeDoc("contacts_org_addemployees_click","107","6006");
    OfficeDoc contactsOrgEnterprisedataClick = new OfficeDoc("contacts_org_enterprisedata_click","107","6007");
    OfficeDoc contactsOrgAttendanceManagementClick = new OfficeDoc("contacts_org_attendance_management_click","107","6008");
    OfficeDoc contactsOrgMoreprivilegeClick = new OfficeDoc("contacts_org_moreprivilege_click","107","6009");
    OfficeDoc contactsDepartmentAddemployeesClick = new OfficeDoc("contacts_department_addemployees_click","107","6010");
    OfficeDoc contactsDepartmentEnterprisedataClick = new OfficeDoc("contacts_department_enterprisedata_click","107","6011");
    OfficeDoc contactsDepartmentAttendanceManagementClick = new OfficeDoc("contacts_department_attendance_management_click","107","6012");
    OfficeDoc contactsDepartmentMoreprivilegeClick = new OfficeDoc("contacts_department_moreprivilege_click","107","6013");
    OfficeDoc contactsOrgAdminnameClick = new OfficeDoc("contacts_org_adminname_click","107","6014");
    OfficeDoc contactsDepartmentAdminnameClick = new OfficeDoc("contacts_department_adminname_click","107","6015");

    /**
     * The detail-page entries take "6016" to "6020". Each describes one control on the contact
     * detail page, and the phone pop-up has separate call and cancel-call objects, "6018" and
     * "6019", instead of one object with a result value.
     */
    OfficeDoc contactsDetailpageIntimemessageClick = new OfficeDoc("contacts_detailpage_intimemessage_click","107","6016");
    OfficeDoc contactsDetailpageEditemployeeClick = new OfficeDoc("contacts_detailpage_editemployee_click","107","6017");
    OfficeDoc contactsDetailpagePhonepopupCallClick = new OfficeDoc("contacts_detailpage_phonepopup_call_click","107","6018");
    OfficeDoc contactsDetailpagePhonepopupCancelcallClick = new OfficeDoc("contacts_detailpage_phonepopup_cancelcall_click","107","6019");
    OfficeDoc contactsDetailpageAllitemCopyClick = new OfficeDoc("contacts_detailpage_allitem_copy_click","107","6020");
    OfficeDoc topNavigatorClick = new OfficeDoc("top_navigator_click","107","6021");
    OfficeDoc personDetailDepartmentClick = new OfficeDoc("person_detail_department_click","107","6022");
    OfficeDoc recentlyRecipientsClick = new OfficeDoc("recently_recipients_click","107","6023");
    OfficeDoc recentlyRecipientsGroupClick = new OfficeDoc("recently_recipients_group_click","107","6024");
    /**
     * recentlyRecipientsAssure carries "recently_recipients_assure" with no action suffix. It
     * closes the three-entry recipients run "6023" to "6025".
     */
    OfficeDoc recentlyRecipientsAssure = new OfficeDoc("recently_recipients_assure","107","6025");
    OfficeDoc invitePersonClick = new OfficeDoc("invite_person_click","107","6026");
    OfficeDoc invitePersonAddressSelectClick = new OfficeDoc("invite_person_address_select_click","107","6027");
    OfficeDoc invitePersonDepartmentSelectClick = new OfficeDoc("invite_person_department_select_click","107","6028");
    OfficeDoc invitePersonCommitClick = new OfficeDoc("invite_person_commit_click","107","6029");
    /**
     * The add-menu entries take "6030" to "6041". The three invite channels, WeChat, QQ and
     * message, are "6036", "6037" and "6038"; "add_QQ_invite_click" keeps "QQ" in capitals inside
     * its string.
     */
    OfficeDoc addressAddClick = new OfficeDoc("address_add_click","107","6030");
    OfficeDoc addSearchClick = new OfficeDoc("add_search_click","107","6031");
    OfficeDoc addConnectClick = new OfficeDoc("add_connect_click","107","6032");
    OfficeDoc addMycodeClick = new OfficeDoc("add_mycode_click","107","6033");
    OfficeDoc addScanClick = new OfficeDoc("add_scan_click","107","6034");
    OfficeDoc addAddColleagueClick = new OfficeDoc("add_add_colleague_click","107","6035");
    OfficeDoc addWechatInviteClick = new OfficeDoc("add_wechat_invite_click","107","6036");
    OfficeDoc addQQInviteClick = new OfficeDoc("add_QQ_invite_click","107","6037");
    OfficeDoc addMessageInviteClick = new OfficeDoc("add_message_invite_click","107","6038");
    OfficeDoc addCreateTeamClick = new OfficeDoc("add_create_team_click","107","6039");
    OfficeDoc addFocusClick = new OfficeDoc("add_focus_click","107","6040");
    OfficeDoc addCommonConnectClick = new OfficeDoc("add_common_connect_click","107","6041");
    OfficeDoc personDetailSetFocusClick = new OfficeDoc("person_detail_set_focus_click","107","6042");
    OfficeDoc personDetailSetCommonClick = new OfficeDoc("person_detail_set_common_click","107","6043");
    OfficeDoc personDetailPersonDepartmentClick= new OfficeDoc("person_detail_person_department_click","107","6044");
    OfficeDoc personDetailCornetClick = new OfficeDoc("person_detail_cornet_click","107","6045");
    OfficeDoc personListNavigatorClick = new OfficeDoc("person_list_navigator_click","107","6046");
    OfficeDoc commonConnectorClick = new OfficeDoc("common_connector_click","107","6047");
    /**
     * The search entries run from "6048" to "6062". The category entries "6050" to "6052" cover
     * person, chat record and tool. The later top-category set, "6113" to "6116", adds a group
     * category between person and chat record.
     */
    OfficeDoc searchHistoricalPersonClick = new OfficeDoc("search_historical_person_click","107","6048");
    OfficeDoc searchDeleteHistoricalPersonClick = new OfficeDoc("search_delete_historical_person_click","107","6049");
    OfficeDoc searchCategoryPersonClick = new OfficeDoc("search_category_person_click","107","6050");
    OfficeDoc searchCategoryChatRecordClick = new OfficeDoc("search_category_chat_record_click","107","6051");
    OfficeDoc searchCategoryToolClick = new OfficeDoc("search_category_tool_click","107","6052");
    /**
     * The result entries pair each result type with the action taken on it, for example
     * person-then-message ("6054") and person-then-phone ("6055"). Each combination is its own
     * object, so a caller picks the object by both the result kind and the action.
     */
    OfficeDoc searchPersonResultPersonClick = new OfficeDoc("search_person_result_person_click","107","6053");
    OfficeDoc searchPersonResultMessageClick = new OfficeDoc("search_person_result_message_click","107","6054");
    OfficeDoc searchPersonResultPhoneClick = new OfficeDoc("search_person_result_phone_click","107","6055");
    OfficeDoc searchFriendsResulstFriendClick = new OfficeDoc("search_friends_resulst_friend_click","107","6056");
    OfficeDoc searchFriendsResulstPhoneClick = new OfficeDoc("search_friends_resulst_phone_click","107","6057");
    OfficeDoc searchGroupsResultGroupClick = new OfficeDoc("search_groups_result_group_click","107","6058");
    OfficeDoc searchChatrecordResultRecordClick = new OfficeDoc("search_chatrecord_result_record_click","107","6059");
    OfficeDoc searchPhonenumberResultPersonClick = new OfficeDoc("search_phonenumber_result_person_click","107","6060");
    OfficeDoc searchPhonenumberResultPhoneClick = new OfficeDoc("search_phonenumber_result_phone_click","107","6061");
    OfficeDoc searchCancelClick = new OfficeDoc("search_cancel_click","107","6062");
    OfficeDoc myfriendsSeachClick = new OfficeDoc("myfriends_seach_click","107","6063");
    OfficeDoc mobilephoneAddressAssureCallClick = new OfficeDoc("mobilephone_address_assure_call_click","107","6064");
    OfficeDoc addressMyDepartmentClick = new OfficeDoc("address_my_department_click","107","6065");
    OfficeDoc recommendDepartmentManagerClick = new OfficeDoc("recommend_department_manager_click","107","6066");
    OfficeDoc applyDepartmentManagerClick = new OfficeDoc("apply_department_manager_click","107","6067");
    /**
     * These management entries take "6068" to "6079". The logo entries split photo and album
     * paths, each with a separate confirm object: take-photo "6074" and its confirm "6075", album
     * "6076" and its confirm "6077".
     */
    OfficeDoc contactsManageMemberDepartmentClick = new OfficeDoc("contacts_manage_member_department_click","107","6068");
    OfficeDoc contactsManagePhonenumberViewClick = new OfficeDoc("contacts_manage_phonenumber_view_click","107","6069");
    OfficeDoc contactsManageEnterpriseCertificateClick = new OfficeDoc("contacts_manage_enterprise_certificate_click","107","6070");
    OfficeDoc contactsManageComputerManageClick = new OfficeDoc("contacts_manage_computer_manage_click","107","6071");
    OfficeDoc contactsManageMyCustomerServiceClick = new OfficeDoc("contacts_manage_my_customer_service_click","107","6072");
    OfficeDoc contactsManageLogoSetClick = new OfficeDoc("contacts_manage_logo_set_click","107","6073");
    OfficeDoc contactsManageLogoSetTakephotoClick = new OfficeDoc("contacts_manage_logo_set_takephoto_click","107","6074");
    OfficeDoc contactsManageLogoSetTakephotoConfirmClick = new OfficeDoc("contacts_manage_logo_set_takephoto_confirm_click","107","6075");
    OfficeDoc contactsManageLogoSetGetfromalbumClick = new OfficeDoc("contacts_manage_logo_set_getfromalbum_click","107","6076");
    OfficeDoc contactsManageLogoSetGetfromalbumConfirmClick = new OfficeDoc("contacts_manage_logo_set_getfromalbum_confirm_click","107","6077");
    OfficeDoc contactsManageEnterpriseShortnameSetClick = new OfficeDoc("contacts_manage_enterprise_shortname_set_click","107","6078");
    OfficeDoc contactsManageEnterpriseShortnameSetSaveClick = new OfficeDoc("contacts_manage_enterprise_shortname_set_save_click","107","6079");
    /**
     * The enterprise add-person flow uses "6080" to "6084", one object per step from opening to
     * save. Add-department and its save are "6085" and "6086". The department-level entries that
     * follow repeat the add and edit actions from inside a department.
     */
    OfficeDoc contactsEnterpriseAddPersonClick = new OfficeDoc("contacts_enterprise_add_person_click","107","6080");
    OfficeDoc contactsEnterpriseAddPersonChoosepersonClick = new OfficeDoc("contacts_enterprise_add_person_chooseperson_click","107","6081");
    OfficeDoc contactsEnterpriseAddPersonMoredepartmentClick = new OfficeDoc("contacts_enterprise_add_person_moredepartment_click","107","6082");
    OfficeDoc contactsEnterpriseAddPersonPermissionSetClick = new OfficeDoc("contacts_enterprise_add_person_permission_set_click","107","6083");
    OfficeDoc contactsEnterpriseAddPersonSaveClick = new OfficeDoc("contacts_enterprise_add_person_save_click","107","6084");
    OfficeDoc contactsEnterpriseAddDepartmentClick = new OfficeDoc("contacts_enterprise_add_department_click","107","6085");
    OfficeDoc contactsEnterpriseAddDepartmentSaveClick = new OfficeDoc("contacts_enterprise_add_department_save_click","107","6086");
    OfficeDoc contactsDepartmentAddPersonClick = new OfficeDoc("contacts_department_add_person_click","107","6087");
    OfficeDoc contactsDepartmentAddDepartmentClick = new OfficeDoc("contacts_department_add_department_click","107","6088");
    OfficeDoc contactsDepartmentEditDepartmentClick = new OfficeDoc("contacts_department_edit_department_click","107","6089");
    OfficeDoc contactsDepartmentEditDepartmentSaveClick = new OfficeDoc("contacts_department_edit_department_save_click","107","6090");
    OfficeDoc contactsDepartmentDeleteDepartmentClick = new OfficeDoc("contacts_department_delete_department_click","107","6091");
    OfficeDoc contactsDepartmentDeleteDepartmentConfirmClick = new OfficeDoc("contacts_department_delete_department_confirm_click","107","6092");
    /**
     * The five contact tabs take "6093" to "6097". The name string
     * "contacts_public_sevice_phone_tab_click" is carried as written, and the later category entry
     * "6112" uses the same "sevice" spelling, so the two are consistent with each other.
     */
    OfficeDoc contactsGroupTabClick = new OfficeDoc("contacts_group_tab_click","107","6093");
    OfficeDoc contactsFriendsTabClick = new OfficeDoc("contacts_friends_tab_click","107","6094");
    OfficeDoc contactsPhonecontactsTabClick = new OfficeDoc("contacts_phonecontacts_tab_click","107","6095");
    OfficeDoc contactsCallCardsTabClick = new OfficeDoc("contacts_call_cards_tab_click","107","6096");
    OfficeDoc contactsPublicSevicePhoneTabClick = new OfficeDoc("contacts_public_sevice_phone_tab_click","107","6097");
    OfficeDoc contactsOtherEnterpriseClick = new OfficeDoc("contacts_other_enterprise_click","107","6098");
    OfficeDoc contactsOrgnizationalStructureEnterpriseWrongClick = new OfficeDoc("contacts_orgnizational_structure_enterprise_wrong_click","107","6099");
    OfficeDoc contactsGroupNewClick = new OfficeDoc("contacts_group_new_click","107","6100");
    OfficeDoc contactsGroupDepartmentGroupClick = new OfficeDoc("contacts_group_department_group_click","107","6101");
    OfficeDoc contactsGroupCommonGroupClick = new OfficeDoc("contacts_group_common_group_click","107","6102");
    OfficeDoc contactsFriendsNewFriendsClick = new OfficeDoc("contacts_friends_new_friends_click","107","6103");
    OfficeDoc contactsFriendsNewFriendsAddClick = new OfficeDoc("contacts_friends_new_friends_add_click","107","6104");
    OfficeDoc contactsFriendsFriendClick = new OfficeDoc("contacts_friends_friend_click","107","6105");
    OfficeDoc contactsPhonecontactsPersonClick = new OfficeDoc("contacts_phonecontacts_person_click","107","6106");
    OfficeDoc contactsPersonDetailMessageClick = new OfficeDoc("contacts_person_detail_message_click","107","6107");
    OfficeDoc contactsPersonDetailPhoneClick = new OfficeDoc("contacts_person_detail_phone_click","107","6108");
    OfficeDoc contactsCallCardsEntryClick = new OfficeDoc("contacts_call_cards_entry_click","107","6109");
    OfficeDoc contactsCallCardsAddClick = new OfficeDoc("contacts_call_cards_add_click","107","6110");
    OfficeDoc contactsCallCardsPersonClick = new OfficeDoc("contacts_call_cards_person_click","107","6111");
    OfficeDoc contactsPublicSevicePhoneCatoryClick = new OfficeDoc("contacts_public_sevice_phone_catory_click","107","6112");
    /**
     * The top-category set, "6113" to "6116", runs parallel to the category set "6050" to "6052",
     * with an extra group entry at "6114". Both sets stay in the interface as separate objects
     * with different names and codes.
     */
    OfficeDoc searchTopCategoryPersonClick = new OfficeDoc("search_top_category_person_click","107","6113");
    OfficeDoc searchTopCategoryGroupClick = new OfficeDoc("search_top_category_group_click","107","6114");
    OfficeDoc searchTopCategoryChatRecordClick = new OfficeDoc("search_top_category_chat_record_click","107","6115");
    OfficeDoc searchTopCategoryToolClick = new OfficeDoc("search_top_category_tool_click","107","6116");
    OfficeDoc contactsPersonDetailSecureChatClick = new OfficeDoc("contacts_person_detail_secure_chat_click","107","6117");
    OfficeDoc contactsDepartmentGroupClick = new OfficeDoc("contacts_department_group_click","107","6118");
    OfficeDoc contactsCallerIDIdentifyClick = new OfficeDoc("contacts_callerID_identify_click","107","6119");
    OfficeDoc contactsPersonDetailImpressionClick = new OfficeDoc("contacts_person_detail_impression_click","107","6120");
    /**
     * The common-contact entries give unfold and fold separate codes, "6122" and "6123", following
     * the same one-object-per-state rule as the on/off pairs. "6124" opens the whole list.
     */
    OfficeDoc contactsCommonContactClick = new OfficeDoc("contacts_common_contact_click","107","6121");
    OfficeDoc contactsCommonContactUnfoldClick = new OfficeDoc("contacts_common_contact_unfold_click","107","6122");
    OfficeDoc contactsCommonContactFoldClick = new OfficeDoc("contacts_common_contact_fold_click","107","6123");
    OfficeDoc contactsCommonContactWholeClick = new OfficeDoc("contacts_common_contact_whole_click","107","6124");
    OfficeDoc contactsPersonDetailInfolistCornetClick = new OfficeDoc("contacts_person_detail_infolist_cornet_click","107","6125");
    OfficeDoc contactsPersonDetailInfolistCallClick = new OfficeDoc("contacts_person_detail_infolist_call_click","107","6126");
    OfficeDoc contactsPersonDetailInfolistMailClick = new OfficeDoc("contacts_person_detail_infolist_mail_click","107","6127");
    OfficeDoc contactsPersonDetailInfolistArchivesClick = new OfficeDoc("contacts_person_detail_infolist_archives_click","107","6128");
    /**
     * These three close group 107 at "6131". The banner entries "6129" and "6130" differ only in
     * where the banner sits: the contact centre or the enterprise detail page.
     */
    OfficeDoc contactsCenterBannerClick = new OfficeDoc("contacts_center_banner_click","107","6129");
    OfficeDoc contactsEnterpriseDetailBannerClick = new OfficeDoc("contacts_enterprise_detail_banner_click","107","6130");
    OfficeDoc contactsEnterpriseListIntimeMessageClick = new OfficeDoc("contacts_enterprise_list_intime_message_click","107","6131");









    //log	108  我的
    OfficeDoc userselfpicClick = new OfficeDoc("userselfpic_click", "108", "401");
    OfficeDoc settingClick = new OfficeDoc("setting_click", "108", "402");
    OfficeDoc myappClick = new OfficeDoc("myapp_click", "108", "403");
    OfficeDoc ucunClick = new OfficeDoc("ucun_click", "108", "404");
    OfficeDoc servicecallClick = new OfficeDoc("servicecall_click", "108", "405");
    OfficeDoc pedometerClick = new OfficeDoc("pedometer_click", "108", "406");
    OfficeDoc voteClick = new OfficeDoc("vote_click", "108", "407");
    OfficeDoc namecardClick = new OfficeDoc("namecard_click", "108", "408");
    OfficeDoc newstartClick = new OfficeDoc("newstart_click", "108", "409");
    OfficeDoc saleassistantClick = new OfficeDoc("saleassistant_click", "108", "410");
    OfficeDoc email139Click = new OfficeDoc("email139_click", "108", "411");
    /**
     * The name "pedometer_Banner_picture_click" keeps a capital B, like the chat banner entry in
     * group 103. That spelling must be kept exactly for the two strings to stay consistent with
     * whatever reads them.
     */
    OfficeDoc pedometerBannerPictureClick = new OfficeDoc("pedometer_Banner_picture_click", "108", "495");
    OfficeDoc switchcompaniesClick = new OfficeDoc("switchcompanies_click", "108", "496");
    OfficeDoc onecompanyClick = new OfficeDoc("onecompany_click", "108", "497");
    /**
     * userDefaultbuttonClick jumps to "700" and userOtherpartClick to "4000". The application
     * entries below continue from "4001", and the four tab entries end the short run at "4006".
     */
    OfficeDoc userDefaultbuttonClick = new OfficeDoc("user_defaultbutton_click", "108", "700");
    OfficeDoc userOtherpartClick = new OfficeDoc("user_otherpart_click", "108", "4000");

    OfficeDoc applicationTaskClick = new OfficeDoc("application_task_click", "108", "4001");
    OfficeDoc applicationMigureadClick = new OfficeDoc("application_miguread_click", "108", "4002");
    OfficeDoc myappsMessagetabClick = new OfficeDoc("myapps_messagetab_click", "108", "4003");
    OfficeDoc myappsUbantabClick = new OfficeDoc("myapps_ubantab_click", "108", "4004");
    OfficeDoc myappsAddressbooktabClick = new OfficeDoc("myapps_addressbooktab_click", "108", "4005");
    OfficeDoc myappsMyappsClick = new OfficeDoc("myapps_myapps_click", "108", "4006");






    /**
     * The my-apps page entries take "701" to "709", with "707" unused. emailClick ("701") is also
     * exposed as EMAIL_CLICK at the end. The collection entries "4300" to "4302" continue into
     * group 103's "4303" and "4304".
     */
    OfficeDoc emailClick = new OfficeDoc("email_click", "108", "701");//我的应用页面
    OfficeDoc approvalClick = new OfficeDoc("approval_click", "108", "702");
    OfficeDoc checkinClick = new OfficeDoc("checkin_click", "108", "703");
    OfficeDoc contactsmanageClick = new OfficeDoc("contactsmanage_click", "108", "704");
    OfficeDoc gainbenefitsactivityClick = new OfficeDoc("gainbenefitsactivity_click", "108", "705");
    OfficeDoc myappApplyCertificateClick= new OfficeDoc("myapp_applyCertificate_click", "108", "706");
    OfficeDoc myappServicephoneClick= new OfficeDoc("myapp_servicephone_click", "108", "708");
    OfficeDoc myappSalaryClick = new OfficeDoc("myapp_salary_click", "108", "709");
    OfficeDoc myappCollectionClick = new OfficeDoc("myapp_collection_click", "108", "4300");
    OfficeDoc myappCollectionCollectionListClick = new OfficeDoc("myapp_collection_collection_list_click", "108", "4301");
    OfficeDoc myappCollectionMoreSendToChatClick = new OfficeDoc("myapp_collection_more_send_to_chat_click", "108", "4302");
    //log	109  网盘
    OfficeDoc singledownloadClick = new OfficeDoc("singledownload_click", "109", "413");//下载详情-下载
    OfficeDoc singleshareClick = new OfficeDoc("singleshare_click", "109", "414");
    OfficeDoc multiDownloadClick = new OfficeDoc("multi_download_click", "109", "415");//多选文件下载
    OfficeDoc sharetocolleagueClick = new OfficeDoc("sharetocolleague_click", "109", "416");
    OfficeDoc sharetoconversationClick = new OfficeDoc("sharetoconversation_click", "109", "417");
    /**
     * Two fields here differ only in the case of one letter: savetoMycloudClick holds "418" and
     * savetomycloudClick holds "420". Java names are case-sensitive, so these are distinct
     * objects, and referencing the wrong one compiles cleanly but yields the other code and name.
     */
    OfficeDoc savetoMycloudClick = new OfficeDoc("saveto_mycloud_click", "109", "418");
    OfficeDoc sharefiledownloadClick = new OfficeDoc("sharefiledownload_click", "109", "419");
    OfficeDoc savetomycloudClick = new OfficeDoc("savetomycloud_click", "109", "420");
    OfficeDoc companysharefiledownloadClick = new OfficeDoc("companysharefiledownload_click", "109", "421");
    OfficeDoc filepreviewOtherappopenClick = new OfficeDoc("filepreview_otherappopen_click", "109", "433");
    OfficeDoc ucloudFilepreviewSendmailClick = new OfficeDoc("ucloud_Filepreview_sendmail_click", "109", "434");//文件预览发邮件
    OfficeDoc ucloudFilelistSendmailClick = new OfficeDoc("ucloud_filelist_sendmail_click", "109", "435");//列表发邮件
    //log	110  获取手机通讯录-名片
    OfficeDoc namecardListPictureupload = new OfficeDoc("namecard_list_pictureupload", "110", "422");
    OfficeDoc namecardListScan = new OfficeDoc("namecard_list_scan", "110", "423");
    OfficeDoc namecardListInput = new OfficeDoc("namecard_list_input", "110", "424");
    OfficeDoc namecardDetailNumberCopy = new OfficeDoc("namecard_detail_number_copy", "110", "425");
    OfficeDoc namecardDetailNunberPhonecall = new OfficeDoc("namecard_detail_nunber_phonecall", "110", "426");
    OfficeDoc namecardDetailNumberSinglecall = new OfficeDoc("namecard_detail_number_singlecall", "110", "427");
    OfficeDoc namecardDetailNumberSendmessage = new OfficeDoc("namecard_detail_number_sendmessage", "110", "428");
    OfficeDoc namecardDetailSave = new OfficeDoc("namecard_detail_save", "110", "429");
    OfficeDoc namecardDetailServecall = new OfficeDoc("namecard_detail_servecall", "110", "430");
    OfficeDoc namecardDetailShareMessage = new OfficeDoc("namecard_detail_share_message", "110", "431");
    OfficeDoc namecardDetailShareChat = new OfficeDoc("namecard_detail_share_chat", "110", "432");
    OfficeDoc namecardlistPhoneClick = new OfficeDoc("namecardlist_phone_click", "110", "478");//名片列表-本手机通讯录
    OfficeDoc namecardlistMessageClick = new OfficeDoc("namecardlist_message_click", "110", "479");//名片列表-消息记录
    OfficeDoc namecardlistRankClick = new OfficeDoc("namecardlist_rank_click", "110", "480");//名片列表-交往排行
    OfficeDoc namecardlistChronologicalorderClick = new OfficeDoc("namecardlist_chronologicalorder_click", "110", "481");//名片列表-按时间排序
    OfficeDoc namecardlistAlphabetsequenceClick = new OfficeDoc("namecardlist_alphabetsequence_click", "110", "482");//名片列表-按字母顺序
    OfficeDoc namecarddetailSwitchClick = new OfficeDoc("namecarddetail_switch_click", "110", "483");//名片详情-左右箭头切换名片
    /**
     * "4320" here falls between group 103's "4319" (appLnitiateChatClick) and group 128's "4321"
     * (trajectoryStartClick). This is another sequence that continues across group boundaries.
     */
    OfficeDoc namecardListMoreBatchClick = new OfficeDoc("namecard_list_more_batch_click", "110", "4320");


    //log	111  投票
    OfficeDoc voteCreatClick = new OfficeDoc("vote_creat_click", "111", "436");
    OfficeDoc voteCreatcompletedClick = new OfficeDoc("vote_creatcompleted_click", "111", "437");
    OfficeDoc voteDetailsCopyClick = new OfficeDoc("vote_details_copy_click", "111", "4443");
    OfficeDoc voteDetailsDeleteClick = new OfficeDoc("vote_details_delete_click", "111", "4444");
    OfficeDoc voteDetailsDeriveClick = new OfficeDoc("vote_details_derive_click", "111", "4445");

    //log	112  走路运动
    OfficeDoc pedometerStartClick = new OfficeDoc("pedometer_start_click", "112", "438");
    OfficeDoc pedometerPauseClick = new OfficeDoc("pedometer_pause_click", "112", "439");
    OfficeDoc pedometerContinueClick = new OfficeDoc("pedometer_continue_click", "112", "440");
    OfficeDoc pedometerHomeLeftswipe = new OfficeDoc("pedometer_home_leftswipe", "112", "441");
    OfficeDoc pedometerHomeRightswipe = new OfficeDoc("pedometer_home_rightswipe", "112", "442");
    OfficeDoc pedometerBacktodayClick = new OfficeDoc("pedometer_backtoday_click", "112", "443");
    OfficeDoc pedometerMoreClick = new OfficeDoc("pedometer_more_click", "112", "444");
    OfficeDoc pedometerMonthrankingClick = new OfficeDoc("pedometer_monthranking_click", "112", "445");
    OfficeDoc pedometerPersonalgoalClick = new OfficeDoc("pedometer_personalgoal_click", "112", "446");
    OfficeDoc pedometerPersonalinforClick = new OfficeDoc("pedometer_personalinfor_click", "112", "447");
    OfficeDoc pedometerWeekrecordClick = new OfficeDoc("pedometer_weekrecord_click", "112", "448");
    OfficeDoc pedometerRunningmodeClick = new OfficeDoc("pedometer_runningmode_click", "112", "449");
    OfficeDoc pedometerShareClick = new OfficeDoc("pedometer_share_click", "112", "450");
    /**
     * Month ranking has separate objects for the all-company and department views, "451" and
     * "452", and for switching each scope, "454" and "455". The back control is its own object,
     * "456".
     */
    OfficeDoc monthrankingAllClick = new OfficeDoc("monthranking_all_click", "112", "451");
    OfficeDoc monthrankingDepartmentClick = new OfficeDoc("monthranking_department_click", "112", "452");
    OfficeDoc monthrankingHistoryrankingClick = new OfficeDoc("monthranking_historyranking_click", "112", "453");
    OfficeDoc monthrankingAllSwitchcompanyClick = new OfficeDoc("monthranking_all_switchcompany_click", "112", "454");
    OfficeDoc monthrankingDepartmentSwitchdepartmentClick = new OfficeDoc("monthranking_department_switchdepartment_click", "112", "455");
    OfficeDoc monthrankingReturnClick = new OfficeDoc("monthranking_return_click", "112", "456");
    OfficeDoc personalgoalDragClick = new OfficeDoc("personalgoal_drag_click", "112", "457");
    OfficeDoc personalgoalFinishClick = new OfficeDoc("personalgoal_finish_click", "112", "458");
    OfficeDoc personalgoalReturnClick = new OfficeDoc("personalgoal_return_click", "112", "459");
    /**
     * Sex choice uses one object per value, "460" male and "461" female. Height and weight each
     * get an open object and a confirm object, "462" with "463" and "464" with "465".
     */
    OfficeDoc personalinforMaleClick = new OfficeDoc("personalinfor_male_click", "112", "460");
    OfficeDoc personalinforFemaleClick = new OfficeDoc("personalinfor_female_click", "112", "461");
    OfficeDoc personalinforHeightClick = new OfficeDoc("personalinfor_height_click", "112", "462");
    OfficeDoc personalinforHeightConfirmClick = new OfficeDoc("personalinfor_height_confirm_click", "112", "463");
    OfficeDoc personalinforWeightClick = new OfficeDoc("personalinfor_weight_click", "112", "464");
    OfficeDoc personalinforWeightConfirmClick = new OfficeDoc("personalinfor_weight_confirm_click", "112", "465");
    OfficeDoc personalinforReturnClick = new OfficeDoc("personalinfor_return_click", "112", "466");
    OfficeDoc weekrecordRectangleClick = new OfficeDoc("weekrecord_rectangle_click", "112", "467");
    OfficeDoc weekrecordReturnClick = new OfficeDoc("weekrecord_return_click", "112", "468");
    OfficeDoc screenalwaysbrightClick = new OfficeDoc("screenalwaysbright_click", "112", "469");
    OfficeDoc backgroundrunningtestClick = new OfficeDoc("backgroundrunningtest_click", "112", "470");
    OfficeDoc runningtestReturnClick = new OfficeDoc("runningtest_return_click", "112", "471");
    OfficeDoc supportStartClick = new OfficeDoc("support_start_click", "112", "472");
    OfficeDoc nonsupportSetClick = new OfficeDoc("nonsupport_set_click", "112", "473");
    OfficeDoc runningmodeReturnClick = new OfficeDoc("runningmode_return_click", "112", "474");
    OfficeDoc shareMomentsClick = new OfficeDoc("share_moments_click", "112", "475");
    OfficeDoc shareQQClick = new OfficeDoc("share_QQ_click", "112", "476");
    OfficeDoc shareWechatClick = new OfficeDoc("share_wechat_click", "112", "477");
    /**
     * The campaign-page entries resume at "484" because "478" to "483" are already group 110's.
     * They run through "494", after which group 108 takes "495" to "497".
     */
    OfficeDoc campaignpageSwitchcompanyClick = new OfficeDoc("campaignpage_switchcompany_click", "112", "484");
    OfficeDoc campaignpageShareClick = new OfficeDoc("campaignpage_share_click", "112", "485");
    OfficeDoc campaignpageHistogramClick = new OfficeDoc("campaignpage_histogram_click", "112", "486");
    OfficeDoc campaignpagePktabClick = new OfficeDoc("campaignpage_Pktab_click", "112", "487");
    OfficeDoc campaignpagePersonalinformationClick = new OfficeDoc("campaignpage_personalinformation_click", "112", "488");
    OfficeDoc todaylistDepartmentrankClick = new OfficeDoc("todaylist_departmentrank_click", "112", "489");
    OfficeDoc todaylistCompanyrankClick = new OfficeDoc("todaylist_companyrank_click", "112", "490");
    OfficeDoc todaylistMonthlistClick = new OfficeDoc("todaylist_monthlist_click", "112", "491");
    OfficeDoc monthlistBackClick = new OfficeDoc("monthlist_back_click", "112", "492");
    OfficeDoc monthlistDepartmentrankClick = new OfficeDoc("monthlist_departmentrank_click", "112", "493");
    OfficeDoc monthlistCompanyrankClick = new OfficeDoc("monthlist_companyrank_click", "112", "494");
    /**
     * "519" to "522" close group 112. The count continues with "523" in group 101
     * (withoutpassportloginClick) and "524" onward in group 113. Event codes in this range are
     * spread over four groups.
     */
    OfficeDoc likeClick = new OfficeDoc("like_click", "112", "519");
    OfficeDoc likemelistClick = new OfficeDoc("likemelist_click", "112", "520");
    OfficeDoc jituancaiyunClick = new OfficeDoc("jituancaiyun_click", "112", "521");
    OfficeDoc checkmystepsbuttonClick = new OfficeDoc("checkmystepsbutton_click", "112", "522");


    //log	113  设置
    OfficeDoc callassistantSelectoff = new OfficeDoc("callassistant_selectoff", "113", "501");
    OfficeDoc callassistantSelect = new OfficeDoc("callassistant_select", "113", "502");
    OfficeDoc groupsmssettingClick = new OfficeDoc("groupsmssetting_click", "113", "503");
    OfficeDoc smssignaturesettingClick = new OfficeDoc("smssignaturesetting_click", "113", "504");
    OfficeDoc ipdialsettingClick = new OfficeDoc("ipdialsetting_click", "113", "505");
    OfficeDoc callassistantSettingClick = new OfficeDoc("callassistant_setting_click", "113", "525");

    /**
     * The contact-list sort options take "506" to "509", one object per choice, with "510" for the
     * update action. A caller records the chosen sort by picking the matching object, not by
     * passing a value.
     */
    OfficeDoc contactlistFirstletter = new OfficeDoc("contactlist_firstletter", "113", "506");
    OfficeDoc contactlistDefaultsort = new OfficeDoc("contactlist_defaultsort", "113", "507");
    OfficeDoc contactlistSectionfirst = new OfficeDoc("contactlist_sectionfirst", "113", "508");
    OfficeDoc contactlistEmployeefirst = new OfficeDoc("contactlist_employeefirst", "113", "509");
    OfficeDoc contactlistUpdate = new OfficeDoc("contactlist_update", "113", "510");
    OfficeDoc qrcodeshareClick = new OfficeDoc("qrcodeshare_click", "113", "511");
    OfficeDoc guidanceClick = new OfficeDoc("guidance_click", "113", "512");
    /**
     * These three carry names with no action suffix at all: "device_model", "mobile_OS" and
     * "device_brand". They share group "113" with the settings clicks, and their codes are "513"
     * to "515".
     */
    OfficeDoc deviceModel = new OfficeDoc("device_model", "113", "513");
    OfficeDoc mobileOS = new OfficeDoc("mobile_OS", "113", "514");
    OfficeDoc deviceBrand = new OfficeDoc("device_brand", "113", "515");


    /**
     * After "515" the group continues at "516" to "518", then "524" onward. The change-phone flow
     * takes consecutive codes "526" to "529", one per step, in the order a user goes through them.
     */
    OfficeDoc emailbindingenterpriseClick = new OfficeDoc("emailbindingenterprise_click", "113", "516");
    OfficeDoc messagesettingsCornet = new OfficeDoc("messagesettings_cornet", "113", "517");
    OfficeDoc messagesettingsTrombone = new OfficeDoc("messagesettings_trombone", "113", "518");
    OfficeDoc settingIncomeidentifyClick = new OfficeDoc("setting_incomeidentify_click", "113", "524");
    OfficeDoc settingInvitationClick = new OfficeDoc("setting_invitation_click", "113", "525");
    OfficeDoc seetingChangePhoneNumberClick = new OfficeDoc("seeting_change_phone_number_click", "113", "526");
    OfficeDoc seetingEnterPasswordNextStepClick = new OfficeDoc("seeting_enter_password_next_step_click", "113", "527");
    OfficeDoc seetingEnterNewPhoneNumberNextStepClick = new OfficeDoc("seeting_enter_new_phone_number_next_step_click", "113", "528");
    OfficeDoc seetingEnterSecurityCodeFinishClick = new OfficeDoc("seeting_enter_security_code_finish_click", "113", "529");
    //log	114  通话记录
    OfficeDoc calllogfastcallbuttonClick = new OfficeDoc("calllogfastcallbutton_click", "114", "601");
    OfficeDoc calllogdetailbuttonClick = new OfficeDoc("calllogdetailbutton_click", "114", "602");
    OfficeDoc singlecallClick = new OfficeDoc("singlecall_click", "114", "603");
    OfficeDoc servecallClick = new OfficeDoc("servecall_click", "114", "604");
    OfficeDoc calllogdetailconversationClick = new OfficeDoc("calllogdetailconversation_click", "114", "606");
    OfficeDoc calllogfastphonecallClick = new OfficeDoc("calllogfastphonecall_click", "114", "607");
    OfficeDoc calllogfastsinglecallClick = new OfficeDoc("calllogfastsinglecall_click", "114", "608");
    OfficeDoc calllogdialClick = new OfficeDoc("calllogdial_click", "114", "609");
    OfficeDoc calllogdialStickClick = new OfficeDoc("calllogdial_stick_click", "114", "610");
    /**
     * These three carry group "115" even though they sit under the 114 heading. The heading
     * comments are only reading aids; the value each object carries is whatever the second
     * argument says.
     */
    OfficeDoc calllogServicecallClick = new OfficeDoc("calllog_servicecall_click", "115", "610");
    OfficeDoc servicecallselectContactlist = new OfficeDoc("servicecallselect_contactlist", "115", "611");
    OfficeDoc servicecallSelectcompany = new OfficeDoc("servicecall_selectcompany", "115", "615");
    //log	115  通话
    OfficeDoc callpageInvitebottonClick = new OfficeDoc("callpage_invitebotton_click", "115", "617");
    OfficeDoc callpageHeadsClick = new OfficeDoc("callpage_heads_click", "115", "618");
    OfficeDoc callpageHangupbottonClick = new OfficeDoc("callpage_hangupbotton_click", "115", "619");
    OfficeDoc callpageShrinkbottonClick = new OfficeDoc("callpage_shrinkbotton_click", "115", "620");
    OfficeDoc popupHangupClick = new OfficeDoc("popup_hangup_click", "115", "621");
    OfficeDoc popupSettingcompereClick = new OfficeDoc("popup_settingcompere_click", "115", "622");
    OfficeDoc popupBannedtopostClick = new OfficeDoc("popup_bannedtopost_click", "115", "623");
    OfficeDoc conferencecallAppointmentcallClick = new OfficeDoc("conferencecall_appointmentcall_click", "115", "624");
    OfficeDoc conferencecallEnterconferenceClick = new OfficeDoc("conferencecall_enterconference_click", "115", "625");
    OfficeDoc conferencecallViewmoreClick = new OfficeDoc("conferencecall_viewmore_click", "115", "626");
    OfficeDoc conferencecallDetailspageMoreClick = new OfficeDoc("conferencecall_detailspage_more_click", "115", "627");
    OfficeDoc conferencecallDetailspageAdministrationClick = new OfficeDoc("conferencecall_detailspage_administration_click", "115", "628");
    OfficeDoc conferencecallDetailspageCancelClick = new OfficeDoc("conferencecall_detailspage_cancel_click", "115", "629");
    OfficeDoc conferencecallDetailspageDeleteClick = new OfficeDoc("conferencecall_detailspage_delete_click", "115", "630");
    OfficeDoc conferencecallDetailspageParticipantClick = new OfficeDoc("conferencecall_detailspage_participant_click", "115", "631");
    OfficeDoc conferencecallDetailspageNotattendClick = new OfficeDoc("conferencecall_detailspage_notattend_click", "115", "632");
    OfficeDoc conferencecallAppointmentcallOpenmessageClick = new OfficeDoc("conferencecall_appointmentcall_openmessage_click", "115", "633");
    OfficeDoc conferencecallAppointmentcallClosemessageClick = new OfficeDoc("conferencecall_appointmentcall_closemessage_click", "115", "634");

    //log	116  易邮
    OfficeDoc emailViewallcontactClick = new OfficeDoc("email_viewallcontact_click", "116", "801");
    OfficeDoc emailCallbuttonClick = new OfficeDoc("email_callbutton_click", "116", "802");
    OfficeDoc emailChatbuttonClick = new OfficeDoc("email_chatbutton_click", "116", "803");
    OfficeDoc emailUbanbuttonClick = new OfficeDoc("email_ubanbutton_click", "116", "804");
    OfficeDoc emailContactsaddingClick = new OfficeDoc("email_contactsadding_click", "116", "805");
    OfficeDoc emailAttachmentfromcloudClick = new OfficeDoc("email_attachmentfromcloud_click", "116", "806");
    OfficeDoc emailBingdingApplybuttonClick = new OfficeDoc("email_bingding_applybutton_click", "116", "807");
    OfficeDoc emailBindingpageApplybuttonClick = new OfficeDoc("email_bindingpage_applybutton_click", "116", "808");
    OfficeDoc emailDetailpageAttachmentClick = new OfficeDoc("email_detailpage_attachment_click", "116", "809");
    OfficeDoc emailDetailpageChatbuttonClick = new OfficeDoc("email_detailpage_chatbutton_click", "116", "810");
    OfficeDoc emailDetailpageCallbuttonClick = new OfficeDoc("email_detailpage_callbutton_click", "116", "811");
    OfficeDoc emailDetailpageUbanbuttonClick = new OfficeDoc("email_detailpage_ubanbutton_click", "116", "812");
    OfficeDoc emailDetailpageUnreadbuttonClick = new OfficeDoc("email_detailpage_unreadbutton_click", "116", "813");
    OfficeDoc emailDetailpageRepliybuttonClick = new OfficeDoc("email_detailpage_repliybutton_click", "116", "814");
    OfficeDoc emailDetailpageRepliyallbuttonClick = new OfficeDoc("email_detailpage_repliyallbutton_click", "116", "815");
    OfficeDoc emailDetailpageForwardbuttonClick = new OfficeDoc("email_detailpage_forwardbutton_click", "116", "816");
    OfficeDoc emailDetailpageReorfwClick = new OfficeDoc("email_detailpage_reorfw_click", "116", "817");
    OfficeDoc emailListpageReadallbuttonClick = new OfficeDoc("email_listpage_readallbutton_click", "116", "818");
    OfficeDoc emailListpageSearchbuttonClick = new OfficeDoc("email_listpage_searchbutton_click", "116", "819");
    OfficeDoc emailWritebuttonClick = new OfficeDoc("email_writebutton_click", "116", "820");
    OfficeDoc emailSearchpageeditClick = new OfficeDoc("email_searchpageedit_click", "116", "821");
    /**
     * This object is also MAIL_SEND at the end. Its string begins "eamil_", unlike its "email_"
     * neighbours, so a filter on the "email_" prefix would not match it while the alias name
     * suggests it belongs.
     */
    OfficeDoc eamilWritepageSendbuttonClick = new OfficeDoc("eamil_writepage_sendbutton_click", "116", "822");
    OfficeDoc emailDetailpageMarkstarbuttonClick = new OfficeDoc("email_detailpage_markstarbutton_click", "116", "823");
    OfficeDoc emailDetailpageNewschedulebuttonClick = new OfficeDoc("email_detailpage_newschedulebutton_click", "116", "824");
    OfficeDoc emailListpageMarkstarbuttonClick = new OfficeDoc("email_listpage_markstarbutton_click", "116", "825");
    OfficeDoc emailListpageNewschedulebuttonClick = new OfficeDoc("email_listpage_newschedulebutton_click", "116", "826");
    /**
     * The choose and login entries come in two matching runs of six, in the same provider order.
     * Each login code equals its choose code plus six. For example, QQ is "827" and "833", and
     * "other" is "832" and "838".
     */
    OfficeDoc emailLoginChooseqqClick = new OfficeDoc("email_login_chooseqq_click", "116", "827");
    OfficeDoc emailLoginChoose163Click = new OfficeDoc("email_login_choose163_click", "116", "828");
    OfficeDoc emailLoginChoose126Click = new OfficeDoc("email_login_choose126_click", "116", "829");
    OfficeDoc emailLoginChoose139Click = new OfficeDoc("email_login_choose139_click", "116", "830");
    OfficeDoc emailLoginChooseoutlookClick = new OfficeDoc("email_login_chooseoutlook_click", "116", "831");
    OfficeDoc emailLoginChooseotherClick = new OfficeDoc("email_login_chooseother_click", "116", "832");
    OfficeDoc emailQqLoginClick = new OfficeDoc("email_qq_login_click", "116", "833");
    OfficeDoc email163LoginClick = new OfficeDoc("email_163_login_click", "116", "834");
    OfficeDoc email126LoginClick = new OfficeDoc("email_126_login_click", "116", "835");
    OfficeDoc email139LoginClick = new OfficeDoc("email_139_login_click", "116", "836");
    OfficeDoc emailOutlookLoginClick = new OfficeDoc("email_outlook_login_click", "116", "837");
    OfficeDoc emailOthermailLoginClick = new OfficeDoc("email_othermail_login_click", "116", "838");
    OfficeDoc emailPopuptosetneteasemailClick = new OfficeDoc("email_popuptosetneteasemail_click", "116", "839");
    OfficeDoc emailNewuserguideAddemailButtonClick = new OfficeDoc("email_newuserguide_addemail_button_click", "116", "840");
    OfficeDoc emailNewloginpageLoginButtonClick = new OfficeDoc("email_newloginpage_login_button_click", "116", "841");
    OfficeDoc emailNewloginpageCancelsynchronizeClick = new OfficeDoc("email_newloginpage_cancelsynchronize_click", "116", "842");
    /**
     * The folder-list entries take "843" to "851". The spam entry's string is
     * "emali_folerlist_spam_click" and the wait entry's string is "email_floderlist_wait_click",
     * so a filter on "email_folderlist_" would match only seven of these nine.
     */
    OfficeDoc emailFolderlistInboxClick = new OfficeDoc("email_folderlist_inbox_click", "116", "843");
    OfficeDoc emailFolderlistMarkedClick = new OfficeDoc("email_folderlist_marked_click", "116", "844");
    OfficeDoc emailFolderlistDraftsClick = new OfficeDoc("email_folderlist_drafts_click", "116", "845");
    OfficeDoc emailFolderlistSentClick = new OfficeDoc("email_folderlist_sent_click", "116", "846");
    OfficeDoc emailFolderlistDeletedClick = new OfficeDoc("email_folderlist_deleted_click", "116", "847");
    OfficeDoc emaliFolerlistSpamClick = new OfficeDoc("emali_folerlist_spam_click", "116", "848");
    OfficeDoc emailFloderlistWaitClick = new OfficeDoc("email_floderlist_wait_click", "116", "849");
    OfficeDoc emailFolderlistAddaccountClick = new OfficeDoc("email_folderlist_addaccount_click", "116", "850");
    OfficeDoc emailFolderlistSetupClick = new OfficeDoc("email_folderlist_setup_click", "116", "851");
    /**
     * The quick-reply entries use "4200" to "4204". The two text choices, "4201" and "4202", and
     * the custom choice, "4203", are separate objects.
     */
    OfficeDoc emailFastreplyClick = new OfficeDoc("email_fastreply_click", "116", "4200");
    OfficeDoc emailFastreplyText1Click = new OfficeDoc("email_fastreply_text1_click", "116", "4201");
    OfficeDoc emailFastreplyText2Click = new OfficeDoc("email_fastreply_text2_click", "116", "4202");
    OfficeDoc emailFastreplyCustomClick = new OfficeDoc("email_fastreply_custom_click", "116", "4203");
    OfficeDoc emailFastreplySendbuttonClick = new OfficeDoc("email_fastreply_sendbutton_click", "116", "4204");

    //log	117  审批
    OfficeDoc approvalWaitforapprovalClick = new OfficeDoc("approval_waitforapproval_click", "117", "901");
    OfficeDoc approvalMyapplyClick = new OfficeDoc("approval_myapply_click", "117", "902");
    OfficeDoc approvalNotifyClick = new OfficeDoc("approval_notify_click", "117", "903");
    OfficeDoc approvalQjClick = new OfficeDoc("approval_qj_click", "117", "904");
    OfficeDoc approvalCcClick = new OfficeDoc("approval_cc_click", "117", "905");
    OfficeDoc approvalTxClick = new OfficeDoc("approval_tx_click", "117", "906");
    OfficeDoc approvalWcClick = new OfficeDoc("approval_wc_click", "117", "907");
    OfficeDoc approvalBxClick = new OfficeDoc("approval_bx_click", "117", "908");
    OfficeDoc approvalCgClick = new OfficeDoc("approval_cg_click", "117", "909");
    OfficeDoc approvalTyClick = new OfficeDoc("approval_ty_click", "117", "910");
    OfficeDoc approvalMbkClick = new OfficeDoc("approval_mbk_click", "117", "914");
    OfficeDoc approvalCreatapprovalAddnotifyClick = new OfficeDoc("approval_creatapproval_addnotify_click", "117", "911");
    OfficeDoc approvalSpecificationsRecallClick = new OfficeDoc("approval_specifications_recall_click", "117", "912");
    OfficeDoc approvalSpecificationsReissueClick = new OfficeDoc("approval_specifications_reissue_click", "117", "913");
	
	
	//log 126 高级审批
    OfficeDoc approvalWybxClick = new OfficeDoc("approval_wybx_click", "126", "915");
    OfficeDoc approvalPtbxClick = new OfficeDoc("approval_ptbx_click", "126", "916");
    OfficeDoc approvalClbxClick = new OfficeDoc("approval_clbx_click", "126", "917");
    OfficeDoc approvalAssociatedApplicationClick = new OfficeDoc("approval_associated_application_click", "126", "918");
    OfficeDoc approvalPurchaseApplicationClick = new OfficeDoc("approval_purchase_application_click", "126", "919");
    OfficeDoc addBankaccountClick = new OfficeDoc("add_bankaccount_click", "126", "920");
    OfficeDoc addPictureClick = new OfficeDoc("add_picture_click", "126", "921");
    OfficeDoc approvalSubmitClick = new OfficeDoc("approval_submit_click", "126", "922");
    OfficeDoc approvalClsubmitClick = new OfficeDoc("approval_clsubmit_click", "126", "923");
    /**
     * Several names in this group end in "_list" or carry short abbreviations such as "jd" and
     * "tc". These objects are named lists or details rather than clicks, and only the exact string
     * distinguishes them.
     */
    OfficeDoc messageWdbxList = new OfficeDoc("message_wdbx_list", "126", "924");
    OfficeDoc messageWcldList = new OfficeDoc("message_wcld_list", "126", "925");
    OfficeDoc messageZdwdList = new OfficeDoc("message_zdwd_list", "126", "926");
    OfficeDoc messageCgxList = new OfficeDoc("message_cgx_list", "126", "927");
    OfficeDoc messageDetailList = new OfficeDoc("message_detail_list", "126", "928");
    OfficeDoc messageDetailJd = new OfficeDoc("message_detail_jd", "126", "929");
    OfficeDoc messageDetailTc = new OfficeDoc("message_detail_tc", "126", "930");
    OfficeDoc messagePrintClick = new OfficeDoc("message_print_click", "126", "931");
    OfficeDoc messageYjsdbxList = new OfficeDoc("message_yjsdbx_list", "126", "932");
    OfficeDoc expenseCreateClick = new OfficeDoc("expense_create_click", "126", "935");
    OfficeDoc expenseTravelClick = new OfficeDoc("expense_travel_click", "126", "936");
    OfficeDoc expenseOrdClick = new OfficeDoc("expense_ord_click", "126", "937");
    OfficeDoc expensePurClick = new OfficeDoc("expense_pur_click", "126", "938");
    OfficeDoc expenseSubmitClick = new OfficeDoc("expense_submit_click", "126", "939");
    OfficeDoc expenseHistoryList = new OfficeDoc("expense_history_list", "126", "940");
    OfficeDoc expenseOverList = new OfficeDoc("expense_over_list", "126", "941");
    OfficeDoc expenseDraftList = new OfficeDoc("expense_draft_list", "126", "942");


    //log	118  签到
    OfficeDoc signWorkButtonClick = new OfficeDoc("sign_work_button_click", "118", "950");
    OfficeDoc signLocalizeClick = new OfficeDoc("sign_localize_click", "118", "951");
    OfficeDoc signCheckAttendanceClick = new OfficeDoc("sign_Check_attendance_click", "118", "952");
    OfficeDoc signAttendanceRecordsClick = new OfficeDoc("sign_attendance_records_click", "118", "953");
    OfficeDoc signOutsideNotifyButtonClick = new OfficeDoc("sign_outside_notify_button_click", "118", "954");
    OfficeDoc signOutsideAddRemarkspicturesClick = new OfficeDoc("sign_outside_Add_remarkspictures_click", "118", "955");
    OfficeDoc signOutsideAdjoinClick = new OfficeDoc("sign_outside_adjoin_click", "118", "956");
    OfficeDoc signOutsideMapClick = new OfficeDoc("sign_outside_map_click", "118", "957");
    OfficeDoc signStatisticsClick = new OfficeDoc("sign_statistics_click", "118", "958");
    OfficeDoc signMonthlyCalendarClick = new OfficeDoc("sign_monthly_calendar_click", "118", "959");
    OfficeDoc signReissueCardClick = new OfficeDoc("sign_reissue_card_click", "118", "960");
    OfficeDoc signChooseDepartmentClick = new OfficeDoc("sign_choose_department_click", "118", "961");
    /**
     * The team-statistics entries "962" to "969" use two-letter abbreviations in both the field
     * name and the string. Each abbreviation is one object with one code, so adding a category
     * means adding a new object, not a parameter.
     */
    OfficeDoc signinTeamstatisticsCdClick = new OfficeDoc("signin_teamstatistics_cd_click", "118", "962");
    OfficeDoc signinTeamstatisticsZtClick = new OfficeDoc("signin_teamstatistics_zt_click", "118", "963");
    OfficeDoc signinTeamstatisticsWqClick = new OfficeDoc("signin_teamstatistics_wq_click", "118", "964");
    OfficeDoc signinTeamstatisticsQkClick = new OfficeDoc("signin_teamstatistics_qk_click", "118", "965");
    OfficeDoc signinTeamstatisticsQjClick = new OfficeDoc("signin_teamstatistics_qj_click", "118", "966");
    OfficeDoc signinTeamstatisticsCcClick = new OfficeDoc("signin_teamstatistics_cc_click", "118", "967");
    OfficeDoc signinTeamstatisticsWcClick = new OfficeDoc("signin_teamstatistics_wc_click", "118", "968");
    OfficeDoc signinTeamstatisticsTxClick = new OfficeDoc("signin_teamstatistics_tx_click", "118", "969");
    OfficeDoc signinDiligenceListClick = new OfficeDoc("signin_Diligence_list_click", "118", "970");
    OfficeDoc signinHelpButtonClick = new OfficeDoc("signin_help_button_click", "118", "971");
    OfficeDoc signinSettingEnterClick = new OfficeDoc("signin_setting_enter_click", "118", "972");
    OfficeDoc signinSettingCreateButtonClick = new OfficeDoc("signin_setting_create_button_click", "118", "973");
    OfficeDoc signinSettingEditButtonClick = new OfficeDoc("signin_setting_edit_button_click", "118", "974");
    OfficeDoc signinSettingDeleteButtonClick = new OfficeDoc("signin_setting_delete_button_click", "118", "975");
    OfficeDoc signinSettingEditpageFinishButtonClick = new OfficeDoc("signin_setting_editpage_finish_button_click", "118", "976");
    OfficeDoc signinSettingTimeeditEnterClick = new OfficeDoc("signin_setting_timeedit_enter_click", "118", "977");
    OfficeDoc signinSettingTimeeditFinishButtonClick = new OfficeDoc("signin_setting_timeedit_finish_button_click", "118", "978");
    OfficeDoc signinSettingMapeditEnterClick = new OfficeDoc("signin_setting_mapedit_enter_click", "118", "979");
    OfficeDoc signinSettingBukatixingClick = new OfficeDoc("signin_setting_bukatixing_click", "118", "980");
    OfficeDoc signinSettingSbkjdkClick = new OfficeDoc("signin_setting_sbkjdk_click", "118", "981");
    OfficeDoc signinSettingXbkjdkClick = new OfficeDoc("signin_setting_xbkjdk_click", "118", "982");
    OfficeDoc signinSettingMapeditFinishButtonClick = new OfficeDoc("signin_setting_mapedit_finish_button_click", "118", "983");
    /**
     * These four are declared with codes "1002", "1003", "1005" and "1004", in that order, so the
     * diligence-list entry takes the code one below the banner entry declared before it.
     */
    OfficeDoc signSettingGotmshopClick = new OfficeDoc("sign_setting_gotmshop_click", "118", "1002");
    OfficeDoc signSettingGoreserveClick = new OfficeDoc("sign_setting_goreserve_click", "118", "1003");
    OfficeDoc signCountBannerClick = new OfficeDoc("sign_count_banner_click", "118", "1005");
    OfficeDoc signDiligenceListSeeallClick = new OfficeDoc("sign_diligence_list_seeall_click", "118", "1004");

    /**
     * The name "signexperience-toast" uses a hyphen and no underscore, unlike almost every other
     * name here. Any split on underscores would leave it as one token.
     */
    OfficeDoc signexperienceToast = new OfficeDoc("signexperience-toast", "118", "1006");

    /**
     * The machine entries fill "984" to "1001" in order. Four of their strings contain a doubled
     * underscore before "click": enter, add, add-next and bd. Those four do not end in "_click"
     * preceded by a word, which matters to any pattern matching on names.
     */
    OfficeDoc signinMachineEnterClick = new OfficeDoc("signin_machine_enter__click", "118", "984");
    OfficeDoc signinMachineAddClick = new OfficeDoc("signin_machine_add__click", "118", "985");
    OfficeDoc signinMachineAddNextClick = new OfficeDoc("signin_machine_add_next__click", "118", "986");
    OfficeDoc signinMachineBdClick = new OfficeDoc("signin_machine_bd__click", "118", "987");
    OfficeDoc signinMachineEnterBdClick = new OfficeDoc("signin_machine_enter_bd_click", "118", "988");
    OfficeDoc signinMachineEditNameClick = new OfficeDoc("signin_machine_edit_name_click", "118", "989");
    OfficeDoc signinMachineViewAdministratorClick = new OfficeDoc("signin_machine_view_administrator_click", "118", "990");
    OfficeDoc signinMachineCreateAccessClick = new OfficeDoc("signin_machine_create_access_click", "118", "991");
    OfficeDoc signinMachineCloseAccessClick = new OfficeDoc("signin_machine_close_access_click", "118", "992");
    OfficeDoc signinMachineSearchClick = new OfficeDoc("signin_machine_search_click", "118", "993");
    OfficeDoc signinMachineSearchFinishClick = new OfficeDoc("signin_machine_search_finish_click", "118", "994");
    OfficeDoc signinMachineManagerClick = new OfficeDoc("signin_machine_manager_click", "118", "995");
    OfficeDoc signinMachineAddPeopleClick = new OfficeDoc("signin_machine_add_people_click", "118", "996");
    OfficeDoc signinMachineAddOrDeletePeopleClick = new OfficeDoc("signin_machine_add_or_delete_people_click", "118", "997");
    OfficeDoc signinMachineAddFingerprintClick = new OfficeDoc("signin_machine_add_fingerprint_click", "118", "998");
    OfficeDoc signinMachineAddPasswordClick = new OfficeDoc("signin_machine_add_password_click", "118", "999");
    OfficeDoc signinMachineChangeFingerprintClick = new OfficeDoc("signin_machine_change_fingerprint_click", "118", "1000");
    OfficeDoc signinMachineChangePasswordClick = new OfficeDoc("signin_machine_change_password_click", "118", "1001");
    //log	601  精准营销
    OfficeDoc gainbenefitsSigninPopupforwinClick = new OfficeDoc("gainbenefits_signin_popupforwin_click", "601", "1201");
    OfficeDoc gainbenefitsSharepagedownloadClick = new OfficeDoc("gainbenefits_sharepagedownload_click", "601", "1202");
    OfficeDoc invitebenefitsMessegainviteClick = new OfficeDoc("invitebenefits_messegainvite_click", "601", "1203");
    OfficeDoc invitebenefitsWechatinviteClick = new OfficeDoc("invitebenefits_wechatinvite_click", "601", "1204");
    OfficeDoc invitebenefitsWechatmomentshareClick = new OfficeDoc("invitebenefits_wechatmomentshare_click", "601", "1205");
    OfficeDoc invitebenefitsSharepagedownloadClick = new OfficeDoc("invitebenefits_sharepagedownload_click", "601", "1206");
    OfficeDoc newuserbenefitsPopupforinvitationOkbuttonClick = new OfficeDoc("newuserbenefits_popupforinvitation_okbutton_click", "601", "1207");
    OfficeDoc newuserbenefitsPopupforinvitationReceivebuttonClick = new OfficeDoc("newuserbenefits_popupforinvitation_receivebutton_click", "601", "1208");
    /**
     * The digits "50" in these name strings are part of the text only. They have no connection to
     * the codes "1209" and "1210" that the objects carry.
     */
    OfficeDoc newuserbenefitsReceive50mbClick = new OfficeDoc("newuserbenefits_receive50mb_click", "601", "1209");
    OfficeDoc newuserbenefitsInvitationeffectandreceive50mbClick = new OfficeDoc("newuserbenefits_invitationeffectandreceive50mb_click", "601", "1210");
    OfficeDoc inputinvitationSucceedClick = new OfficeDoc("inputinvitation_succeed_click", "601", "1211");
    OfficeDoc gainbenefitsBenefitslogClick = new OfficeDoc("gainbenefits_benefitslog_click", "601", "1212");
    OfficeDoc gainbenefitsCashClick = new OfficeDoc("gainbenefits_cash_click", "601", "1213");
    OfficeDoc gainbenefitsSigninClick = new OfficeDoc("gainbenefits_signin_click", "601", "1214");
    OfficeDoc gainbenefitsInvitationClick = new OfficeDoc("gainbenefits_invitation_click", "601", "1215");
    OfficeDoc gainbenefitsNewuserbenefitsClick = new OfficeDoc("gainbenefits_newuserbenefits_click", "601", "1216");
    OfficeDoc gainbenefitsInputinvitationClick = new OfficeDoc("gainbenefits_inputinvitation_click", "601", "1217");
    OfficeDoc gainbenefitsSigninButtonClick = new OfficeDoc("gainbenefits_signin_button_click", "601", "1218");
    OfficeDoc gainbenefitsInvitationButtonClick = new OfficeDoc("gainbenefits_invitation_button_click", "601", "1219");
    OfficeDoc gainbenefitsNewuserbenefitsButtonClick = new OfficeDoc("gainbenefits_newuserbenefits_button_click", "601", "1220");
    OfficeDoc gainbenefitsInputinvitationButtonClick = new OfficeDoc("gainbenefits_inputinvitation_button_click", "601", "1221");
    OfficeDoc gainbenefitsSignupsharebuttonClick = new OfficeDoc("gainbenefits_signupsharebutton_click", "601", "1222");
    OfficeDoc gainbenefitNewuserpopupGetbuttonClick = new OfficeDoc("gainbenefit_newuserpopup_getbutton_click", "601", "1223");
    OfficeDoc gainbenefitNewuserpopupExchangebuttonClick = new OfficeDoc("gainbenefit_newuserpopup_exchangebutton_click", "601", "1224");

    //log	120  服务号
    OfficeDoc serviceaccountFollowlistAddClick = new OfficeDoc("serviceaccount_followlist_add_click","120","1301");
    OfficeDoc serviceaccountFollowlistServiceaccountClick = new OfficeDoc("serviceaccount_followlist_serviceaccount_click","120","1302");
    OfficeDoc serviceaccountSearchInputClick = new OfficeDoc("serviceaccount_search_input_click","120","1303");
    OfficeDoc serviceaccountSearchSearchblockClick = new OfficeDoc("serviceaccount_search_searchblock_click","120","1304");
    OfficeDoc serviceaccountSearchSearchbuttonClick = new OfficeDoc("serviceaccount_search_searchbutton_click","120","1305");
    OfficeDoc serviceaccountSearchCancelClick = new OfficeDoc("serviceaccount_search_cancel_click","120","1306");
    OfficeDoc serviceaccountSearchServiceaccountClick = new OfficeDoc("serviceaccount_search_serviceaccount_click","120","1307");
    OfficeDoc serviceaccountUnfollowdetailViewhistoryClick = new OfficeDoc("serviceaccount_unfollowdetail_viewhistory_click","120","1308");
    OfficeDoc serviceaccountUnfollowdetailFollowClick = new OfficeDoc("serviceaccount_unfollowdetail_follow_click","120","1309");
    OfficeDoc serviceaccountFollowdetailMoreClick = new OfficeDoc("serviceaccount_followdetail_more_click","120","1310");
    OfficeDoc serviceaccountFollowdetailMoreRecommendClick = new OfficeDoc("serviceaccount_followdetail_more_recommend_click","120","1311");
    OfficeDoc serviceaccountFollowdetailMoreEmptyClick = new OfficeDoc("serviceaccount_followdetail_more_empty_click","120","1312");
    OfficeDoc serviceaccountFollowdetailMoreUnfollowClick = new OfficeDoc("serviceaccount_followdetail_more_unfollow_click","120","1313");
    OfficeDoc serviceaccountFollowdetailReceivemessageClick = new OfficeDoc("serviceaccount_followdetail_receivemessage_click","120","1314");
    OfficeDoc serviceaccountFollowdetailTopaccountClick = new OfficeDoc("serviceaccount_followdetail_topaccount_click","120","1315");
    OfficeDoc serviceaccountFollowdetailViewhistoryClick = new OfficeDoc("serviceaccount_followdetail_viewhistory_click","120","1316");
    OfficeDoc serviceaccountFollowdetailGoClick = new OfficeDoc("serviceaccount_followdetail_go_click","120","1317");

    //log	121  任务
    OfficeDoc taskTasklistBackClick = new OfficeDoc("task_tasklist_back_click","121","1401");
    OfficeDoc taskTasklistTaskstatechooseClick = new OfficeDoc("task_tasklist_taskstatechoose_click","121","1402");
    OfficeDoc taskTasklistTaskstatechooseDoingClick = new OfficeDoc("task_tasklist_taskstatechoose_doing_click","121","1403");
    OfficeDoc taskTasklistTaskstatechooseDoneClick = new OfficeDoc("task_tasklist_taskstatechoose_done_click","121","1404");
    OfficeDoc taskTasklistSortClick = new OfficeDoc("task_tasklist_sort_click","121","1405");
    OfficeDoc taskTasklistSortCreatetimeClick = new OfficeDoc("task_tasklist_sort_createtime_click","121","1406");
    OfficeDoc taskTasklistSortUpdatetimeClick = new OfficeDoc("task_tasklist_sort_updatetime_click","121","1407");
    OfficeDoc taskTasklistSortDeadlinepositiveClick = new OfficeDoc("task_tasklist_sort_deadlinepositive_click","121","1408");
    OfficeDoc taskTasklistSortDeadlinereverseClick = new OfficeDoc("task_tasklist_sort_deadlinereverse_click","121","1409");
    OfficeDoc taskTasklistAddClick = new OfficeDoc("task_tasklist_add_click","121","1410");
    OfficeDoc taskTasklistMyownertaskClick = new OfficeDoc("task_tasklist_myownertask_click","121","1411");
    OfficeDoc taskTasklistMyposttaskClick = new OfficeDoc("task_tasklist_myposttask_click","121","1412");
    OfficeDoc taskTasklistMyreceivedtaskClick = new OfficeDoc("task_tasklist_myreceivedtask_click","121","1413");
    OfficeDoc taskTasklistMystartaskClick = new OfficeDoc("task_tasklist_mystartask_click","121","1414");
    OfficeDoc taskTasklistTaskFinishClick = new OfficeDoc("task_tasklist_task_finish_click","121","1415");
    OfficeDoc taskTasklistTaskPushClick = new OfficeDoc("task_tasklist_task_push_click","121","1416");
    OfficeDoc taskTasklistTaskClick = new OfficeDoc("task_tasklist_task_click","121","1417");
    OfficeDoc taskTasklistTaskUnfinishClick = new OfficeDoc("task_tasklist_task_unfinish_click","121","1418");
    /**
     * The add-task entries take "1419" to "1433". Each push-time choice, once, working day, every
     * day and every week, is a separate object from "1428" to "1431", and the chooser itself is
     * "1427".
     */
    OfficeDoc taskAddtaskInputClick = new OfficeDoc("task_addtask_input_click","121","1419");
    OfficeDoc taskAddtaskOwnerchooseClick = new OfficeDoc("task_addtask_ownerchoose_click","121","1420");
    OfficeDoc taskAddtaskPartnerchooseClick = new OfficeDoc("task_addtask_partnerchoose_click","121","1421");
    OfficeDoc taskAddtaskPartnerchooseFinishClick = new OfficeDoc("task_addtask_partnerchoose_finish_click","121","1422");
    OfficeDoc taskAddtaskDeadlinechooseClick = new OfficeDoc("task_addtask_deadlinechoose_click","121","1423");
    OfficeDoc taskAddtaskStarClick = new OfficeDoc("task_addtask_star_click","121","1424");
    OfficeDoc taskAddtaskUnstarClick = new OfficeDoc("task_addtask_unstar_click","121","1425");
    OfficeDoc taskAddtaskApppushClick = new OfficeDoc("task_addtask_apppush_click","121","1426");
    OfficeDoc taskAddtaskPushtimechooseClick = new OfficeDoc("task_addtask_pushtimechoose_click","121","1427");
    OfficeDoc taskAddtaskPushtimechooseOnlyoneClick = new OfficeDoc("task_addtask_pushtimechoose_onlyone_click","121","1428");
    OfficeDoc taskAddtaskPushtimechooseWorkingdayClick = new OfficeDoc("task_addtask_pushtimechoose_workingday_click","121","1429");
    OfficeDoc taskAddtaskPushtimechooseEverydayClick = new OfficeDoc("task_addtask_pushtimechoose_everyday_click","121","1430");
    OfficeDoc taskAddtaskPushtimechooseEveryweekClick = new OfficeDoc("task_addtask_pushtimechoose_everyweek_click","121","1431");
    OfficeDoc taskAddtaskFinishClick = new OfficeDoc("task_addtask_finish_click","121","1432");
    OfficeDoc taskAddtaskSontaskFinishClick = new OfficeDoc("task_addtask_sontask_finish_click","121","1433");
    /**
     * The task-detail entries "1434" to "1469" are the targets of most aliases at the end.
     * Examples are TASK_DETAIL_CHARGER for the owner choice "1450", TASK_DETAIL_EXPAND for "1445"
     * and TASK_DETAIL_COLLAPSE for "1446". Every alias is the same instance, so changing a literal
     * here changes what the alias carries.
     */
    OfficeDoc taskTaskdetailMoreClick = new OfficeDoc("task_taskdetail_more_click","121","1434");
    OfficeDoc taskTaskdetailMoreMarkdoneClick = new OfficeDoc("task_taskdetail_more_markdone_click","121","1435");
    OfficeDoc taskTaskdetailMoreSontaskaddClick = new OfficeDoc("task_taskdetail_more_sontaskadd_click","121","1436");
    OfficeDoc taskTaskdetailMorePushcloseClick = new OfficeDoc("task_taskdetail_more_pushclose_click","121","1437");
    OfficeDoc taskTaskdetailMoreTaskdeleteClick = new OfficeDoc("task_taskdetail_more_taskdelete_click","121","1438");
    OfficeDoc taskTaskdetailMoreCancelClick = new OfficeDoc("task_taskdetail_more_cancel_click","121","1439");
    OfficeDoc taskTaskdetailFinishClick = new OfficeDoc("task_taskdetail_finish_click","121","1440");
    OfficeDoc taskTaskdetailUnfinishClick = new OfficeDoc("task_taskdetail_unfinish_click","121","1441");
    OfficeDoc taskTaskdetailMoreUnfinishClick = new OfficeDoc("task_taskdetail_more_unfinish_click","121","1442");
    OfficeDoc taskTaskdetailInputClick = new OfficeDoc("task_taskdetail_input_click","121","1443");
    OfficeDoc taskTaskdetailProgresschooseClick = new OfficeDoc("task_taskdetail_progresschoose_click","121","1444");
    OfficeDoc taskTaskdetailDetailopenClick = new OfficeDoc("task_taskdetail_detailopen_click","121","1445");
    OfficeDoc taskTaskdetailDetailcloseClick = new OfficeDoc("task_taskdetail_detailclose_click","121","1446");
    OfficeDoc taskTaskdetailDeadlinechooseClick = new OfficeDoc("task_taskdetail_deadlinechoose_click","121","1447");
    OfficeDoc taskTaskdetailStarClick = new OfficeDoc("task_taskdetail_star_click","121","1448");
    OfficeDoc taskTaskdetailUnstarClick = new OfficeDoc("task_taskdetail_unstar_click","121","1449");
    OfficeDoc taskTaskdetailOwnerchooseClick = new OfficeDoc("task_taskdetail_ownerchoose_click","121","1450");
    OfficeDoc taskTaskdetailPartnerchooseClick = new OfficeDoc("task_taskdetail_partnerchoose_click","121","1451");
    OfficeDoc taskTaskdetailPartnerchooseFinishClick = new OfficeDoc("task_taskdetail_partnerchoose_finish_click","121","1452");
    OfficeDoc taskTaskdetailSontaskFinishClick = new OfficeDoc("task_taskdetail_sontask_finish_click","121","1453");
    OfficeDoc taskTaskdetailSontaskUnfinishClick = new OfficeDoc("task_taskdetail_sontask_unfinish_click","121","1454");
    OfficeDoc taskTaskdetailSontaskOpendetailClick = new OfficeDoc("task_taskdetail_sontask_opendetail_click","121","1455");
    /**
     * The comment entries take "1456" and "1460" to "1469", and the contact entries tel, email and
     * push fill "1457" to "1459" between them. The at-mention pair "1468" and "1469" ends the
     * group.
     */
    OfficeDoc taskTaskdetailCommentClick = new OfficeDoc("task_taskdetail_comment_click","121","1456");
    OfficeDoc taskTaskdetailTelClick = new OfficeDoc("task_taskdetail_tel_click","121","1457");
    OfficeDoc taskTaskdetailEmailClick = new OfficeDoc("task_taskdetail_email_click","121","1458");
    OfficeDoc taskTaskdetailPushClick = new OfficeDoc("task_taskdetail_push_click","121","1459");
    OfficeDoc taskTaskdetailCommentlistCommentClick = new OfficeDoc("task_taskdetail_commentlist_comment_click","121","1460");
    OfficeDoc taskTaskdetailCommentlistDeleteClick = new OfficeDoc("task_taskdetail_commentlist_delete_click","121","1461");
    OfficeDoc taskTaskdetailCommentInputClick = new OfficeDoc("task_taskdetail_comment_input_click","121","1462");
    OfficeDoc taskTaskdetailCommentPhotoClick = new OfficeDoc("task_taskdetail_comment_photo_click","121","1463");
    OfficeDoc taskTaskdetailCommentPhotographClick = new OfficeDoc("task_taskdetail_comment_photograph_click","121","1464");
    OfficeDoc taskTaskdetailCommentUcloudClick = new OfficeDoc("task_taskdetail_comment_ucloud_click","121","1465");
    OfficeDoc taskTaskdetailCommentAttachmentDeleteClick = new OfficeDoc("task_taskdetail_comment_attachment_delete_click","121","1466");
    OfficeDoc taskTaskdetailCommentFinishClick = new OfficeDoc("task_taskdetail_comment_finish_click","121","1467");
    OfficeDoc taskTaskdetailCommentInputAtClick = new OfficeDoc("task_taskdetail_comment_input_at_click","121","1468");
    OfficeDoc taskTaskdetailCommentInputAtFinishClick = new OfficeDoc("task_taskdetail_comment_input_at_finish_click","121","1469");

    //log	122  报告
    OfficeDoc noteNotelistDayClick = new OfficeDoc("note_notelist_day_click","122","101");
    OfficeDoc noteNotelistWeekClick = new OfficeDoc("note_notelist_week_click","122","102");
    OfficeDoc noteNotelistMonthClick = new OfficeDoc("note_notelist_month_click","122","103");
    OfficeDoc noteNotelistProjectClick = new OfficeDoc("note_notelist_project_click","122","104");
    OfficeDoc noteNotelistMeetingClick = new OfficeDoc("note_notelist_meeting_click","122","105");
    OfficeDoc noteNotelistVisitClick = new OfficeDoc("note_notelist_visit_click","122","106");
    OfficeDoc noteNewworkreportSaveClick = new OfficeDoc("note_newworkreport_save_click","122","121");
    OfficeDoc noteNewworkreportCommitClick = new OfficeDoc("note_newworkreport_commit_click","122","122");
    OfficeDoc noteNewworkreportDiscussClick = new OfficeDoc("note_newworkreport_discuss_click","122","131");
    OfficeDoc noteNewworkreportMoreShareClick = new OfficeDoc("note_newworkreport_more_share_click","122","132");
    OfficeDoc noteNewworkreportMoreDeleteclick = new OfficeDoc("note_newworkreport_more_deleteclick","122","133");
    OfficeDoc noteNotedetailCheckreceivedClick = new OfficeDoc("note_notedetail_checkreceived_click","122","136");
    OfficeDoc noteLookreportExportClick = new OfficeDoc("note_lookreport_export_click","122","141");
    OfficeDoc noteLookreportUnreadClick = new OfficeDoc("note_lookreport_unread_click","122","144");
    OfficeDoc noteLookreportSignreportClick = new OfficeDoc("note_lookreport_signreport_click","122","145");
    OfficeDoc noteLookreportFilterClick = new OfficeDoc("note_lookreport_filter_click","122","146");
    OfficeDoc noteStatisticsStatisticsmanageClick = new OfficeDoc("note_statistics_statisticsmanage_click","122","151");
    OfficeDoc noteSetreportNewremindClick = new OfficeDoc("note_setreport_newremind_click","122","161");
    OfficeDoc noteSetreportReportmanageClick = new OfficeDoc("note_setreport_reportmanage_click","122","162");
    //log	602  商务活动
    OfficeDoc activityRegulationClick = new OfficeDoc("activity_regulation_click","602","2001");
    OfficeDoc activityWalkbuttonClick = new OfficeDoc("activity_walkbutton_click","602","2002");
    OfficeDoc activitySharebuttonClick = new OfficeDoc("activity_sharebutton_click","602","2003");
    OfficeDoc activityLotterybuttonClick = new OfficeDoc("activity_lotterybutton_click","602","2004");
    /**
     * Two pairs here differ only by an underscore: "activity_experiencethenewpedometer_click"
     * ("2005") against "activity_experiencethe_newpedometer_click" ("2007"), and
     * "activity_sharebutton_click" ("2003") against "activity_share_button_click" ("2008"). Pick
     * the object by the exact string needed, since each pair holds different codes.
     */
    OfficeDoc activityExperiencethenewpedometerClick = new OfficeDoc("activity_experiencethenewpedometer_click","602","2005");
    OfficeDoc popupBegantodrawClick = new OfficeDoc("popup_begantodraw_click","602","2006");
    OfficeDoc activityExperiencetheNewpedometerClick = new OfficeDoc("activity_experiencethe_newpedometer_click","602","2007");
    OfficeDoc activityShareButtonClick = new OfficeDoc("activity_share_button_click","602","2008");
    OfficeDoc activityPopupClose = new OfficeDoc("activity_popup_close","602","2009");
    OfficeDoc activityFlauntClick = new OfficeDoc("activity_flaunt_click","602","2010");
    OfficeDoc popupShareClick = new OfficeDoc("popup_share_click","602","2011");
    OfficeDoc shareJituancaiyunClick = new OfficeDoc("share_jituancaiyun_click","602","2012");
    OfficeDoc shareWechatfriendsClick = new OfficeDoc("share_wechatfriends_click","602","2013");
    OfficeDoc shareQqfriendsClick = new OfficeDoc("share_qqfriends_click","602","2014");
    OfficeDoc shareFriendsmomentClick = new OfficeDoc("share_friendsmoment_click","602","2015");
    OfficeDoc linkClick = new OfficeDoc("link_click","602","2016");
    //log	603
    OfficeDoc walkpopupClick = new OfficeDoc("walkpopup_click","603","2056");
    OfficeDoc walkimbannerClick = new OfficeDoc("walkimbanner_click","603","2042");
    OfficeDoc walkpedometerbannerClick = new OfficeDoc("walkpedometerbanner_click","603","2043");
    OfficeDoc imageText1Click = new OfficeDoc("image-text1_click","603","2044");
    OfficeDoc imageText2Click = new OfficeDoc("image-text2_click","603","2045");
    OfficeDoc imageText3Click = new OfficeDoc("image-text3_click","603","2046");
    OfficeDoc imageText4Click = new OfficeDoc("image-text4_click","603","2047");
    OfficeDoc imageText5Click = new OfficeDoc("image-text5_click","603","2048");

    /**
     * No heading marks this block; every entry through worktabEditFullyvisibleClick passes group
     * "123". Its codes rise from "2501" to "2613". workbenchTodayClick ("2505") is also
     * TODAY_CLICK at the end.
     */
    OfficeDoc workbenchClick = new OfficeDoc("workbench_click","123","2501");
    OfficeDoc workbenchWeekviewClick = new OfficeDoc("workbench_weekview_click","123","2502");
    OfficeDoc workbenchMonthviewClick = new OfficeDoc("workbench_monthview_click","123","2503");
    OfficeDoc workbenchWeekdayviewClick = new OfficeDoc("workbench_weekdayview_click","123","2504");
    OfficeDoc workbenchTodayClick = new OfficeDoc("workbench_today_click","123","2505");
    OfficeDoc workbenchMeetinginviteClick = new OfficeDoc("workbench_meetinginvite_click","123","2506");
    OfficeDoc workbenchPersonalreminderClick = new OfficeDoc("workbench_personalreminder_click","123","2507");
    OfficeDoc workbenchTeamnoticeClick = new OfficeDoc("workbench_teamnotice_click","123","2508");
    OfficeDoc workbenchIssuesClick = new OfficeDoc("workbench_issues_click","123","2509");
    /**
     * The three day-period entries take "2510" to "2512". The evening entry's string is
     * "workbench_dayview_everning_click", so code matching on names must use that exact text
     * rather than the field name.
     */
    OfficeDoc workbenchDayviewMorningClick = new OfficeDoc("workbench_dayview_morning_click","123","2510");
    OfficeDoc workbenchDayviewAfternoonClick = new OfficeDoc("workbench_dayview_afternoon_click","123","2511");
    OfficeDoc workbenchDayviewEveningClick = new OfficeDoc("workbench_dayview_everning_click","123","2512");
    OfficeDoc workbenchMeetinginviteSubmitClick = new OfficeDoc("workbench_meetinginvite_submit_click","123","2513");
    OfficeDoc workbenchPersonalreminderSubmitClick = new OfficeDoc("workbench_personalreminder_submit_click","123","2514");
    OfficeDoc workbenchIssuesSubmitClick = new OfficeDoc("workbench_issues_submit_click","123","2515");
    OfficeDoc workbenchTeamnoticeSubmitClick = new OfficeDoc("workbench_teamnotice_submit_click","123","2516");
    /**
     * Meeting invites use eleven codes, "2517" to "2527". The received side has open, accept,
     * refuse, forward, not-receive and delete, and the sent side adds modify and cancel to
     * forward, not-receive and delete.
     */
    OfficeDoc workbenchMeetinginviteMyreceivedOpendetailClick = new OfficeDoc("workbench_meetinginvite_myreceived_opendetail_click","123","2517");
    OfficeDoc workbenchMeetinginviteMyreceivedDetailAcceptClick = new OfficeDoc("workbench_meetinginvite_myreceived_detail_accept_click","123","2518");
    OfficeDoc workbenchMeetinginviteMyreceivedDetailRefuseClick = new OfficeDoc("workbench_meetinginvite_myreceived_detail_refuse_click","123","2519");
    OfficeDoc workbenchMeetinginviteMyreceivedDetailMoreForwardClick = new OfficeDoc("workbench_meetinginvite_myreceived_detail_more_forward_click","123","2520");
    OfficeDoc workbenchMeetinginviteMyreceivedDetailMoreNoreceiveClick = new OfficeDoc("workbench_meetinginvite_myreceived_detail_more_noreceive_click","123","2521");
    OfficeDoc workbenchMeetinginviteMyreceivedDetailMoreDeleteClick = new OfficeDoc("workbench_meetinginvite_myreceived_detail_more_delete_click","123","2522");
    OfficeDoc workbenchMeetinginviteMysentDetailMoreForwardClick = new OfficeDoc("workbench_meetinginvite_mysent_detail_more_forward_click","123","2523");
    OfficeDoc workbenchMeetinginviteMysentDetailMoreNoreceiveClick = new OfficeDoc("workbench_meetinginvite_mysent_detail_more_noreceive_click","123","2524");
    OfficeDoc workbenchMeetinginviteMysentDetailMoreDeleteClick = new OfficeDoc("workbench_meetinginvite_mysent_detail_more_delete_click","123","2525");
    OfficeDoc workbenchMeetinginviteMysentDetailMoreModifyClick = new OfficeDoc("workbench_meetinginvite_mysent_detail_more_modify_click","123","2526");
    OfficeDoc workbenchMeetinginviteMysentDetailMoreCancleClick = new OfficeDoc("workbench_meetinginvite_mysent_detail_more_cancle_click","123","2527");
    /**
     * Team notices repeat that layout with nine codes, "2528" to "2536", and issues with nine
     * more, "2537" to "2545". For example, each kind's sent-side modify sits two codes above its
     * sent-side forward: "2526", "2535" and "2544".
     */
    OfficeDoc workbenchTeamnoticeMyreceivedOpendetailClick = new OfficeDoc("workbench_teamnotice_myreceived_opendetail_click","123","2528");
    OfficeDoc workbenchTeamnoticeMyreceivedDetailMoreForwardClick = new OfficeDoc("workbench_teamnotice_myreceived_detail_more_forward_click","123","2529");
    OfficeDoc workbenchTeamnoticeMyreceivedDetailMoreNoreceiveClick = new OfficeDoc("workbench_teamnotice_myreceived_detail_more_noreceive_click","123","2530");
    OfficeDoc workbenchTeamnoticeMyreceivedDetailMoreDeleteClick = new OfficeDoc("workbench_teamnotice_myreceived_detail_more_delete_click","123","2531");
    OfficeDoc workbenchTeamnoticeMysentDetailMoreForwardClick = new OfficeDoc("workbench_teamnotice_mysent_detail_more_forward_click","123","2532");
    OfficeDoc workbenchTeamnoticeMysentDetailMoreNoreceiveClick = new OfficeDoc("workbench_teamnotice_mysent_detail_more_noreceive_click","123","2533");
    OfficeDoc workbenchTeamnoticeMysentDetailMoreDeleteClick = new OfficeDoc("workbench_teamnotice_mysent_detail_more_delete_click","123","2534");
    OfficeDoc workbenchTeamnoticeMysentDetailMoreModifyClick = new OfficeDoc("workbench_teamnotice_mysent_detail_more_modify_click","123","2535");
    OfficeDoc workbenchTeamnoticeMysentDetailMoreCancleClick = new OfficeDoc("workbench_teamnotice_mysent_detail_more_cancle_click","123","2536");
    OfficeDoc workbenchIssuesMyreceivedOpendetailClick = new OfficeDoc("workbench_issues_myreceived_opendetail_click","123","2537");
    OfficeDoc workbenchIssuesMyreceivedDetailMoreForwardClick = new OfficeDoc("workbench_issues_myreceived_detail_more_forward_click","123","2538");
    OfficeDoc workbenchIssuesMyreceivedDetailMoreNoreceiveClick = new OfficeDoc("workbench_issues_myreceived_detail_more_noreceive_click","123","2539");
    OfficeDoc workbenchIssuesMyreceivedDetailMoreDeleteClick = new OfficeDoc("workbench_issues_myreceived_detail_more_delete_click","123","2540");
    OfficeDoc workbenchIssuesMysentDetailMoreForwardClick = new OfficeDoc("workbench_issues_mysent_detail_more_forward_click","123","2541");
    OfficeDoc workbenchIssuesMysentDetailMoreNoreceiveClick = new OfficeDoc("workbench_issues_mysent_detail_more_noreceive_click","123","2542");
    OfficeDoc workbenchIssuesMysentDetailMoreDeleteClick = new OfficeDoc("workbench_issues_mysent_detail_more_delete_click","123","2543");
    OfficeDoc workbenchIssuesMysentDetailMoreModifyClick = new OfficeDoc("workbench_issues_mysent_detail_more_modify_click","123","2544");
    OfficeDoc workbenchIssuesMysentDetailMoreCancleClick = new OfficeDoc("workbench_issues_mysent_detail_more_cancle_click","123","2545");
    OfficeDoc workbenchPersonalreminderMysentDetailMoreModifyClick = new OfficeDoc("workbench_personalreminder_mysent_detail_more_modify_click","123","2546");
    OfficeDoc workbenchPersonalreminderMysentDetailMoreDeleteClick = new OfficeDoc("workbench_personalreminder_mysent_detail_more_delete_click","123","2547");
    /**
     * These entries take "2548" to "2552". Two start in the email and approval details and two
     * open those sources from an issue detail, all under group "123" despite the "email_" and
     * "approval_" prefixes on some names.
     */
    OfficeDoc emailDetailPagepersonalreminderClick = new OfficeDoc("email_detail_pagepersonalreminder_click","123","2548");
    OfficeDoc emailDetailIssuesSubmitClick = new OfficeDoc("email_detail_issues_submit_click","123","2549");
    OfficeDoc approvalDetailIssuesSubmitClick = new OfficeDoc("approval_detail_issues_submit_click","123","2550");
    OfficeDoc workbenchIssuesMyreceivedDetailViewemailClick = new OfficeDoc("workbench_issues_myreceived_detail_viewemail_click","123","2551");
    OfficeDoc workbenchIssuesMyreceivedDetailViewapprovalClick = new OfficeDoc("workbench_issues_myreceived_detail_viewapproval_click","123","2552");
    /**
     * Meeting check-in entries take "2553" to "2555". The first two are also MEET_OPEN_SIGN and
     * MEET_SIGN_STATUS at the end and share their instances with those names.
     */
    OfficeDoc workbenchMeetinginviteMysentDetailStartmeetingcheckinClick = new OfficeDoc("workbench_meetinginvite_mysent_detail_startmeetingcheckin_click","123","2553");
    OfficeDoc workbenchMeetinginviteMysentDetailViewmeetingcheckinClick = new OfficeDoc("workbench_meetinginvite_mysent_detail_viewmeetingcheckin_click","123","2554");
    OfficeDoc workbenchMeetinginviteMyreceivedDetailMeetingcheckinClick = new OfficeDoc("workbench_meetinginvite_myreceived_detail_meetingcheckin_click","123","2555");
    OfficeDoc workbenchMeetinginviteDetailAttachmentAddClick = new OfficeDoc("workbench_meetinginvite_detail_attachment_add_click","123","2556");
    OfficeDoc workbenchMeetinginviteDetailAttachmentDeleteClick = new OfficeDoc("workbench_meetinginvite_detail_attachment_delete_click","123","2557");
    OfficeDoc workbenchMeetinginviteSendemailClick = new OfficeDoc("workbench_meetinginvite_sendemail_click","123","2558");
    OfficeDoc workbenchTeamnoticeSendemailClick = new OfficeDoc("workbench_teamnotice_sendemail_click","123","2559");
    OfficeDoc workbenchIssuesSendemailClick = new OfficeDoc("workbench_issues_sendemail_click","123","2560");
    /**
     * The bind-email entries use "2561" and "2562". The second carries the "_pull" suffix, and its
     * field is declared without a space before "=", which has no effect.
     */
    OfficeDoc workbenchNoticeentranceBandemailClick = new OfficeDoc("workbench_noticeentrance_bandemail_click","123","2561");
    OfficeDoc workbenchPushBandemailPull= new OfficeDoc("workbench_push_bandemail_pull","123","2562");
    OfficeDoc workbenchMeetinginviteMysentDetailUnreadpushClick = new OfficeDoc("workbench_meetinginvite_mysent_detail_unreadpush_click","123","2563");
    /**
     * The personal-reminder kinds take "2564" to "2568", one object each for expense, credit card,
     * birthday, loan and weekly note. "2569" is the detail page's write-note action.
     */
    OfficeDoc workbenchPersonalreminderExpenseClick = new OfficeDoc("workbench_personalreminder_expense_click","123","2564");
    OfficeDoc workbenchPersonalreminderCreditcardClick = new OfficeDoc("workbench_personalreminder_creditcard_click","123","2565");
    OfficeDoc workbenchPersonalreminderBirthdayClick = new OfficeDoc("workbench_personalreminder_birthday_click","123","2566");
    OfficeDoc workbenchPersonalreminderLoanClick = new OfficeDoc("workbench_personalreminder_loan_click","123","2567");
    OfficeDoc workbenchPersonalreminderWeeknoteClick = new OfficeDoc("workbench_personalreminder_weeknote_click","123","2568");
    OfficeDoc workbenchPersonalreminderDetailTowritenoteClick = new OfficeDoc("workbench_personalreminder_detail_towritenote_click","123","2569");
    /**
     * The view switches take "2570" to "2574". The aliases DAY_VIEW_CLICK, WEEK_VIEW_CLICK and
     * MONTH_VIEW_CLICK point here ("2571" to "2573"), not at the older weekview and monthview
     * entries "2502" and "2503". Any code written against the aliases therefore reports these
     * codes.
     */
    OfficeDoc workbenchSwitchbuttonClick = new OfficeDoc("workbench_switchbutton_click","123","2570");
    OfficeDoc workbenchSwitchDayviewClick = new OfficeDoc("workbench_switch_dayview_click","123","2571");
    OfficeDoc workbenchSwitchWeekviewClick = new OfficeDoc("workbench_switch_weekview_click","123","2572");
    OfficeDoc workbenchSwitchMonthviewClick = new OfficeDoc("workbench_switch_monthview_click","123","2573");
    OfficeDoc workbenchSwitchAssistantviewClick = new OfficeDoc("workbench_switch_assistantview_click","123","2574");
    /**
     * The assistant-view entries fill "2575" to "2592". The last of them carries
     * "workbench_assistanceview_teammateschedule_click", with "assistance" rather than
     * "assistant", so a prefix filter on "workbench_assistantview_" misses it.
     */
    OfficeDoc workbenchAssistantviewCreateteamClick = new OfficeDoc("workbench_assistantview_createteam_click","123","2575");
    OfficeDoc workbenchAssistantviewLaunchteamClick = new OfficeDoc("workbench_assistantview_launchteam_click","123","2576");
    OfficeDoc workbenchAssistantviewCreatescheduleClick = new OfficeDoc("workbench_assistantview_createschedule_click","123","2577");
    OfficeDoc workbenchAssistantviewForcreateClick = new OfficeDoc("workbench_assistantview_forcreate_click","123","2578");
    OfficeDoc workbenchAssistantviewAddleaderClick = new OfficeDoc("workbench_assistantview_addleader_click","123","2579");
    OfficeDoc workbenchAssistantviewAddparticipateClick = new OfficeDoc("workbench_assistantview_addparticipate_click","123","2580");
    OfficeDoc workbenchAssistantviewBegintimeClick = new OfficeDoc("workbench_assistantview_begintime_click","123","2581");
    OfficeDoc workbenchAssistantviewEndtimeClick = new OfficeDoc("workbench_assistantview_endtime_click","123","2582");
    OfficeDoc workbenchAssistantviewRemindtimeClick = new OfficeDoc("workbench_assistantview_remindtime_click","123","2583");
    OfficeDoc workbenchAssistantviewMsgremindClick = new OfficeDoc("workbench_assistantview_msgremind_click","123","2584");
    OfficeDoc workbenchAssistantviewLaunchscheduleClick = new OfficeDoc("workbench_assistantview_launchschedule_click","123","2585");
    OfficeDoc workbenchAssistantviewItemClick = new OfficeDoc("workbench_assistantview_item_click","123","2586");
    OfficeDoc workbenchAssistantviewEditClick = new OfficeDoc("workbench_assistantview_edit_click","123","2587");
    /**
     * The last-week and next-week entries, "2588" and "2589", are also PREVIOUS_WEEK_CLICK and
     * NEXT_WEEK_CLICK at the end of the interface.
     */
    OfficeDoc workbenchAssistantviewSwitchLastweekClick = new OfficeDoc("workbench_assistantview_switch_lastweek_click","123","2588");
    OfficeDoc workbenchAssistantviewSwitchNextweekClick = new OfficeDoc("workbench_assistantview_switch_nextweek_click","123","2589");
    OfficeDoc workbenchAssistantviewMyallscheduleClick = new OfficeDoc("workbench_assistantview_myallschedule_click","123","2590");
    OfficeDoc workbenchAssistantviewTeamscheduleClick = new OfficeDoc("workbench_assistantview_teamschedule_click","123","2591");
    OfficeDoc workbenchAssistanceviewTeammatescheduleClick = new OfficeDoc("workbench_assistanceview_teammateschedule_click","123","2592");
    OfficeDoc workbenchHolidayreminderDetailpageCreatereminderClick = new OfficeDoc("workbench_holidayreminder_detailpage_createreminder_click","123","2593");
    OfficeDoc workbenchMeetinginviteChoosemeetingroom= new OfficeDoc("workbench_meetinginvite_choosemeetingroom","123","2594");
    /**
     * The QR and number check-in entries, "2595" and "2596", are MEET_SIGN_QR_CODE and
     * MEET_SIGN_NUMBER at the end. Group "124" below reuses "2595" to "2608" for meeting rooms, so
     * only the group string separates, for example, this QR entry from meetingroomListAddClick.
     */
    OfficeDoc scheduleMeetinginviteQrCheckinClick = new OfficeDoc("schedule_meetinginvite_qr_checkin_click","123","2595");
    OfficeDoc scheduleMeetinginviteNumberCheckinClick = new OfficeDoc("schedule_meetinginvite_number_checkin_click","123","2596");
    OfficeDoc scheduleAllowGetSystemCalendarClick = new OfficeDoc("schedule_allow_get_system_calendar_click","123","2597");
    OfficeDoc scheduleNotallowGetSystemCalendarClick = new OfficeDoc("schedule_notallow_get_system_calendar_click","123","2598");
    OfficeDoc scheduleNewScheduleClick = new OfficeDoc("schedule_new_schedule_click","123","2599");
    OfficeDoc scheduleNewScheduleAdmitClick = new OfficeDoc("schedule_new_schedule_admit_click","123","2600");
    OfficeDoc scheduleNewRemindClick = new OfficeDoc("schedule_new_remind_click","123","2601");
    OfficeDoc scheduleNewRemindAdmitClick = new OfficeDoc("schedule_new_remind_admit_click","123","2602");
    OfficeDoc scheduleBlankNewClick = new OfficeDoc("schedule_blank_new_click","123","2603");
    OfficeDoc scheduleNewSelectMeetingClick = new OfficeDoc("schedule_new_select_meeting_click","123","2604");
    OfficeDoc scheduleNewSelectRemindClick = new OfficeDoc("schedule_new_select_remind_click","123","2605");
    OfficeDoc scheduleNewSelectInformClick = new OfficeDoc("schedule_new_select_inform_click","123","2606");
    OfficeDoc scheduleNewSelectScheduleClick = new OfficeDoc("schedule_new_select_schedule_click","123","2607");
    /**
     * The three tabs take "2608" to "2610", and each tab's history or last-month entry takes
     * "2611" to "2613" in the same order. A tab and its history entry are therefore always three
     * codes apart.
     */
    OfficeDoc scheduleMeetingTabClick = new OfficeDoc("schedule_meeting_tab_click","123","2608");
    OfficeDoc scheduleRemindTabClick = new OfficeDoc("schedule_remind_tab_click","123","2609");
    OfficeDoc scheduleInformTabClick = new OfficeDoc("schedule_inform_tab_click","123","2610");
    OfficeDoc scheduleMeetingViewHistoryDataClick = new OfficeDoc("schedule_meeting_view_history_data_click","123","2611");
    OfficeDoc scheduleRemindViewHistoryDataClick = new OfficeDoc("schedule_remind_view_history_data_click","123","2612");
    OfficeDoc scheduleInformLastMonthDataClick= new OfficeDoc("schedule_inform_last_month_data_click","123","2613");

    /**
     * This last group-123 entry carries "3455", a code that group "137" also gives to
     * worktabCardClick. The two differ only in group and name.
     */
    OfficeDoc worktabEditFullyvisibleClick= new OfficeDoc("worktab_edit_fullyvisible_click","123","3455");
    //log	124  会议室
    OfficeDoc meetingroomListAddClick = new OfficeDoc("meetingroom_list_add_click","124","2595");
    OfficeDoc meetingroomListModifyClick = new OfficeDoc("meetingroom_list_modify_click","124","2596");
    OfficeDoc meetingroomListDeleteClick = new OfficeDoc("meetingroom_list_delete_click","124","2597");
    OfficeDoc meetingroomAdminlistAddClick = new OfficeDoc("meetingroom_adminlist_add_click","124","2598");
    OfficeDoc meetingroomAdminlistDeleteClick = new OfficeDoc("meetingroom_adminlist_delete_click","124","2599");
    OfficeDoc meetingroomDetailBookClick = new OfficeDoc("meetingroom_detail_book_click","124","2600");
    OfficeDoc meetingroomMybookedInviteClick = new OfficeDoc("meetingroom_mybooked_invite_click","124","2601");
    OfficeDoc meetingroomMybookedCancleClick = new OfficeDoc("meetingroom_mybooked_cancle_click","124","2602");
    OfficeDoc meetingroomMybookedClick = new OfficeDoc("meetingroom_mybooked_click","124","2603");
    OfficeDoc meetingroomMybookedMeetingClick = new OfficeDoc("meetingroom_mybooked_meeting_click","124","2604");
    OfficeDoc meetingroomMybookedHistoryMeetingClick = new OfficeDoc("meetingroom_mybooked_history_meeting_click","124","2605");
    OfficeDoc meetingroomMeetingApprovalClick = new OfficeDoc("meetingroom_meeting_approval_click","124","2606");
    OfficeDoc meetingroomMeetingApprovalMeetingClick = new OfficeDoc("meetingroom_meeting_approval_meeting_click","124","2607");
    OfficeDoc meetingroomMeetingApprovalHistoryApprovalClick = new OfficeDoc("meetingroom_meeting_approval_history_approval_click","124","2608");

    //log	604  砸金蛋
    OfficeDoc goldeggHomepagePopupBeatbuttonClick = new OfficeDoc("goldegg_homepage_popup_beatbutton_click","604","3042");
    OfficeDoc goldeggChatpageHitlinkClick = new OfficeDoc("goldegg_chatpage_hitlink_click","604","3043");
    OfficeDoc goldeggBeatClick = new OfficeDoc("goldegg_beat_click","604","3044");
    OfficeDoc goldeggRuleClick = new OfficeDoc("goldegg_rule_click","604","3045");
    OfficeDoc goldeggExchangeClick = new OfficeDoc("goldegg_exchange_click","604","3046");
    OfficeDoc goldeggDetailsClick = new OfficeDoc("goldegg_details_click","604","3047");
    OfficeDoc goldeggInviteClick = new OfficeDoc("goldegg_invite_click","604","3048");
    OfficeDoc goldeggInviteWetchatClick = new OfficeDoc("goldegg_invite_wetchat_click","604","3049");
    OfficeDoc goldeggSharemomentClick = new OfficeDoc("goldegg_sharemoment_click","604","3050");
    OfficeDoc goldeggInviteQqClick = new OfficeDoc("goldegg_invite_qq_click","604","3051");
    OfficeDoc goldeggInviteMegClick = new OfficeDoc("goldegg_invite_meg_click","604","3052");
    OfficeDoc goldeggKnowbuttonClick = new OfficeDoc("goldegg_knowbutton_click","604","3053");
    OfficeDoc goldeggBeatContinueClick = new OfficeDoc("goldegg_beat_continue_click","604","3054");
    OfficeDoc goldeggPopupExchangeClick = new OfficeDoc("goldegg_popup_exchange_click","604","3055");
    OfficeDoc goldeggPopupCloseClick = new OfficeDoc("goldegg_popup_close_click","604","3056");
    OfficeDoc goldlinkClick = new OfficeDoc("goldlink_click","604","3057");
    OfficeDoc goldeggContactsInviteClick = new OfficeDoc("goldegg_contacts_invite_click","604","3020");
    OfficeDoc goldeggContactsInviteWetchatClick = new OfficeDoc("goldegg_contacts_invite_wetchat_click","604","3021");
    OfficeDoc goldeggContactsInviteQqClick = new OfficeDoc("goldegg_contacts_invite_qq_click","604","3022");
    OfficeDoc goldeggContactsInviteMegClick = new OfficeDoc("goldegg_contacts_invite_meg_click","604","3023");
    /**
     * The six push entries map push N to code 2035 plus N. For example, gold_push1 carries "2036"
     * and gold_push6 carries "2041", which fills the 2000-range gap between group 103's "2035" and
     * group 603's "2042".
     */
    OfficeDoc goldPush1Click = new OfficeDoc("gold_push1_click","604","2036");
    OfficeDoc goldPush2Click = new OfficeDoc("gold_push2_click","604","2037");
    OfficeDoc goldPush3Click = new OfficeDoc("gold_push3_click","604","2038");
    OfficeDoc goldPush4Click = new OfficeDoc("gold_push4_click","604","2039");
    OfficeDoc goldPush5Click = new OfficeDoc("gold_push5_click","604","2040");
    OfficeDoc goldPush6Click = new OfficeDoc("gold_push6_click","604","2041");
    //log	125  工资条
    OfficeDoc salaryItemClick = new OfficeDoc("salary_item_click","125","3201");
    OfficeDoc salarySetSecrectClick = new OfficeDoc("salary_set_secrect_click","125","3202");
    OfficeDoc salaryContactAdministratorClick = new OfficeDoc("salary_contact_administrator_click","125","3203");
    OfficeDoc salaryDeteteClick = new OfficeDoc("salary_detete_click","125","3204");
    OfficeDoc salaryDownloadClick = new OfficeDoc("salary_download_click","125","3205");
    OfficeDoc salaryResetSecrectClick = new OfficeDoc("salary_reset_secrect_click","125","3251");
    OfficeDoc salaryForgetSecrectClick = new OfficeDoc("salary_forget_secrect_click","125","3252");
    OfficeDoc salaryForgetPasswordClick = new OfficeDoc("salary_forget_password_click","125","3253");
    //log	605 登录
    OfficeDoc firstloginCaiyunnoticeentranceLinkClick = new OfficeDoc("firstlogin_caiyunnoticeentrance_link_click","605","3300");
    OfficeDoc firstloginHomepageGuidebuttonClick = new OfficeDoc("firstlogin_homepage_guidebutton_click","605","3301");
    OfficeDoc firstloginHomepageRuleClick = new OfficeDoc("firstlogin_homepage_rule_click","605","3302");
    OfficeDoc firstloginPopupClose = new OfficeDoc("firstlogin_popup_close","605","3303");
    //log novice-manual 139
    OfficeDoc noviceAnybannerClick = new OfficeDoc("novice_anybanner_click","139","1");
    OfficeDoc noviceCustomerCaseClick = new OfficeDoc("novice_customer_case_click","139","2");
    OfficeDoc noviceUserRoleExperienceClick = new OfficeDoc("novice_user_role_experience_click","139","3");
    OfficeDoc noviceManagingRoleExperienceClick = new OfficeDoc("novice_managing_role_experience_click","139","4");
    OfficeDoc noviceCreateTeamClick = new OfficeDoc("novice_create_team_click","139","5");
    OfficeDoc noviceScheduleClick = new OfficeDoc("novice_schedule_click","139","6");
    OfficeDoc noviceContactsClick = new OfficeDoc("novice_contacts_click","139","7");
    OfficeDoc noviceApprovalClick = new OfficeDoc("novice_approval_click","139","8");
    OfficeDoc noviceChatOnlineClick = new OfficeDoc("novice_chat_online_click","139","9");
    OfficeDoc noviceCheckinClick = new OfficeDoc("novice_checkin_click","139","10");
    OfficeDoc noviceNoteClick = new OfficeDoc("novice_note_click","139","11");
    OfficeDoc noviceEmailClick = new OfficeDoc("novice_email_click","139","12");
    OfficeDoc noviceVoteClick = new OfficeDoc("novice_vote_click","139","13");
    OfficeDoc noviceNamecardClick = new OfficeDoc("novice_namecard_click","139","14");
    OfficeDoc noviceSalaryClick = new OfficeDoc("novice_salary_click","139","15");
    OfficeDoc noviceGuideClick = new OfficeDoc("novice_guide_click","139","16");
    OfficeDoc noviceVideoClick = new OfficeDoc("novice_video_click","139","17");

    //log 签到，606
    OfficeDoc yunyingCheckinFarmClick = new OfficeDoc("yunying_checkin_farm_click","606","3311");
    OfficeDoc yunyingCheckinFarmCloseClick = new OfficeDoc("yunying_checkin_farm_close_click","606","3312");
    OfficeDoc yunyingCheckinFarmDoneClick = new OfficeDoc("yunying_checkin_farm_done_click","606","3313");
    OfficeDoc yunyingCheckinWaterClick = new OfficeDoc("yunying_checkin_water_click","606","3314");
    OfficeDoc yunyingCheckinFertilizeClick = new OfficeDoc("yunying_checkin_fertilize_click","606","3315");
    OfficeDoc yunyingCheckinHarvestClick = new OfficeDoc("yunying_checkin_harvest_click","606","3316");
    OfficeDoc yunyingCheckinHarvestDoneClick = new OfficeDoc("yunying_checkin_harvest_done_click","606","3317");
    OfficeDoc yunyingCheckinHarvestShareClick = new OfficeDoc("yunying_checkin_harvest_share_click","606","3318");
    OfficeDoc yunyingCheckinHarvestCloseClick = new OfficeDoc("yunying_checkin_harvest_close_click","606","3319");
    OfficeDoc yunyingCheckinRulesClick = new OfficeDoc("yunying_checkin_rules_click","606","3320");
    OfficeDoc yunyingCheckinShareWechatClick = new OfficeDoc("yunying_checkin_share_wechat_click","606","3321");
    OfficeDoc yunyingCheckinShareWechatcircleClick = new OfficeDoc("yunying_checkin_share_wechatcircle_click","606","3322");
    OfficeDoc yunyingCheckinShareQqClick = new OfficeDoc("yunying_checkin_share_qq_click","606","3323");
    OfficeDoc yunyingCheckinShareCaiyunClick = new OfficeDoc("yunying_checkin_share_caiyun_click","606","3324");
    OfficeDoc yunyingCheckinToChristmasClick = new OfficeDoc("yunying_checkin_to_christmas_click","606","3325");
    OfficeDoc yunyingCheckinStartpageClick = new OfficeDoc("yunying_checkin_startpage_click","606","3326");
    OfficeDoc yunyingCheckinPopupClick= new OfficeDoc("yunying_checkin_popup_click","606","3327");
    OfficeDoc yunyingCheckinPopupClose= new OfficeDoc("yunying_checkin_popup_close","606","3328");
    OfficeDoc yunyingCheckinBannerClick= new OfficeDoc("yunying_checkin_Banner_click","606","3329");
    OfficeDoc yunyingCheckinPushClick= new OfficeDoc("yunying_checkin_push_click","606","3330");
    OfficeDoc yunyingCheckinMyappClick= new OfficeDoc("yunying_checkin_myapp_click","606","3361");
    //log 圣诞点赞，607
    OfficeDoc christmasStartpageClick = new OfficeDoc("christmas_startpage_click","607","3331");
    OfficeDoc christmasStartpageSkipClick = new OfficeDoc("christmas_startpage_skip_click","607","3332");
    OfficeDoc christmasPushPull = new OfficeDoc("christmas_push_pull","607","3333");
    OfficeDoc christmasHomepageGobuttonClick = new OfficeDoc("christmas_homepage_gobutton_click","607","3334");
    OfficeDoc christmasHomepagePopupClose = new OfficeDoc("christmas_homepage_popup_close","607","3335");
    OfficeDoc christmasHomepageBannerClick = new OfficeDoc("christmas_homepage_banner_click","607","3336");
    OfficeDoc christmasPedometerBannerClick = new OfficeDoc("christmas_pedometer_banner_click","607","3337");
    OfficeDoc christmasPopupIknoewClick = new OfficeDoc("christmas_popup_iknoew_click","607","3338");
    OfficeDoc christmasPopupClose = new OfficeDoc("christmas_popup_close","607","3339");
    OfficeDoc christmasRuleClick = new OfficeDoc("christmas_rule_click","607","3340");
    OfficeDoc christmasRulePopupClose = new OfficeDoc("christmas_rule_popup_close","607","3341");
    OfficeDoc christmasRefreshstepButtonClick = new OfficeDoc("christmas_refreshstep_button_click","607","3342");
    OfficeDoc christmasSharebuttonClick = new OfficeDoc("christmas_sharebutton_click","607","3343");
    OfficeDoc christmasLuckydrawClick = new OfficeDoc("christmas_luckydraw_click","607","3344");
    OfficeDoc christmasExperiencebuttonClick= new OfficeDoc("christmas_experiencebutton_click","607","3345");
    OfficeDoc christmasShareCaiyunClick= new OfficeDoc("christmas_share_caiyun_click","607","3346");
    OfficeDoc christmasShareWetchatClick= new OfficeDoc("christmas_share_wetchat_click","607","3347");
    OfficeDoc christmasShareMomentClick= new OfficeDoc("christmas_share_moment_click","607","3348");
    OfficeDoc christmasShareQqClick= new OfficeDoc("christmas_share_qq_click","607","3349");
    OfficeDoc christmasCancelButtonClick= new OfficeDoc("christmas_cancel_button_click","607","3350");
    OfficeDoc christmasLuckydrawButtonClick= new OfficeDoc("christmas_luckydraw_button_click","607","3351");
    OfficeDoc christmasLuckydrawPopupClick= new OfficeDoc("christmas_luckydraw_popup_click","607","3352");
    OfficeDoc christmasShowbuttonClick= new OfficeDoc("christmas_showbutton_click","607","3353");
    OfficeDoc christmasSharefriendsClick= new OfficeDoc("christmas_sharefriends_click","607","3354");
    OfficeDoc christmasWantchargeButtonClick= new OfficeDoc("christmas_wantcharge_button_click","607","3355");
    OfficeDoc christmasGopedometerClick= new OfficeDoc("christmas_gopedometer_click","607","3356");
    OfficeDoc christmasImagetext1Click= new OfficeDoc("christmas_imagetext1_click","607","3357");
    OfficeDoc christmasImagetext2Click= new OfficeDoc("christmas_imagetext2_click","607","3358");
    OfficeDoc christmasImagatext3Click= new OfficeDoc("christmas_imagatext3_click","607","3359");
    OfficeDoc christmasHomepageTextlinkClick= new OfficeDoc("christmas_homepage_textlink_click","607","3360");
    //log 派车
    OfficeDoc cardispatchMyusingcarClick = new OfficeDoc("cardispatch_myusingcar_click","127","5000");
    OfficeDoc cardispatchMyusingcarNotifyClick = new OfficeDoc("cardispatch_myusingcar_notify_click","127","5001");
    OfficeDoc cardispatchMyusingcarOverClick = new OfficeDoc("cardispatch_myusingcarover_click","127","5002");
    OfficeDoc cardispatchMyusingcarUsecarClick = new OfficeDoc("cardispatch_myusingcar_usecar_click","127","5003");
    OfficeDoc cardispatchApprovalusingcarUsecarClick = new OfficeDoc("cardispatch_approvalusingcar_usecar_click","127","5016");
    OfficeDoc cardispatchWaithandleusingcarUsecarClick = new OfficeDoc("cardispatch_waithandleusingcar_usecar_click","127","5017");
    OfficeDoc cardispatchMyusingcarItemClick= new OfficeDoc("cardispatch_myusingcar_item_click","127","5004");
    OfficeDoc cardispatchWaithandleClick= new OfficeDoc("cardispatch_waithandle_click","127","5005");
    OfficeDoc cardispatchWaithandleHandledClick= new OfficeDoc("cardispatch_waithandle_handled_click","127","5006");
    OfficeDoc cardispatchWaithandleItemClick= new OfficeDoc("cardispatch_waithandle_item_click","127","5007");
    OfficeDoc cardispatchWaithandleBackClick= new OfficeDoc("cardispatch_waithandle_back_click","127","5008");
    OfficeDoc cardispatchWaithandleSchedulingClick= new OfficeDoc("cardispatch_waithandle_scheduling_click","127","5009");
    OfficeDoc cardispatchWaithandleConfirmreturnClick= new OfficeDoc("cardispatch_waithandle_confirmreturn_click","127","5018");
    /**
     * applycar takes "5010" and the detail-page entries continue with "5011" onward, including the
     * scheduling, confirm-return and withdraw actions. The replace and approval-from entries are
     * "5019" and "5020", and evaluate is "5021".
     */
    OfficeDoc cardispatchApplycarClick= new OfficeDoc("cardispatch_applycar_click","127","5010");
    OfficeDoc cardispatchDetailpageBackClick= new OfficeDoc("cardispatch_detailpage_back_click","127","5011");
    OfficeDoc cardispatchDetailipageSchedulingClick= new OfficeDoc("cardispatch_detailipage_scheduling_click","127","5012");
    OfficeDoc cardispatchDetailipageChangeClick= new OfficeDoc("cardispatch_detailipage_change_click","127","5016");
    OfficeDoc cardispatchDetailpageConfirmreturnClick= new OfficeDoc("cardispatch_detailpage_confirmreturn_click","127","5013");
    OfficeDoc cardispatchDetailpageWithdrawClick= new OfficeDoc("cardispatch_detailpage_withdraw_click","127","5014");
    OfficeDoc cardispatchDetailpageReplaceClick= new OfficeDoc("cardispatch_detailpage_replace_click","127","5019");
    OfficeDoc cardispatchDetailpageApprovalfromClick= new OfficeDoc("cardispatch_detailpage_approvalfrom_click","127","5020");
    OfficeDoc cardispatchEvaluateClick= new OfficeDoc("cardispatch_evaluate_click","127","5021");
    OfficeDoc cardispatchAssignpageContactadministratorClick= new OfficeDoc("cardispatch_assignpage_contactadministrator_click","127","5015");
    //log 轨迹
    OfficeDoc trajectoryStartClick = new OfficeDoc("trajectory_start_click","128","4321");
    OfficeDoc trajectoryEndClick = new OfficeDoc("trajectory_end_click","128","4322");
    OfficeDoc trajectoryStartDetermineClick = new OfficeDoc("trajectory_start_determine_click","128","4323");
    OfficeDoc trajectoryNotifyDetailsClick = new OfficeDoc("trajectory_notify_details_click","128","4324");
    OfficeDoc trajectoryMyRecordDetailsClick = new OfficeDoc("trajectory_my_record_details_click","128","4325");
    OfficeDoc trajectoryMyRecordShareClick = new OfficeDoc("trajectory_my_record_share_click","128","4326");
    OfficeDoc trajectoryRecordClick = new OfficeDoc("trajectory_record_click","128","4327");
    OfficeDoc trajectoryClick = new OfficeDoc("trajectory_click","128","4328");
    //log 通话记录
    OfficeDoc callrecordsSearchClick = new OfficeDoc("callrecords_search_click","129","7000");
    OfficeDoc callrecordsCommoncallcontactClick = new OfficeDoc("callrecords_Commoncallcontact_click","129","7001");
    OfficeDoc callrecordsApplicationClick = new OfficeDoc("callrecords_application_click","129","7002");
    /**
     * The add and delete entries carry no action suffix, "selectionpage_add" and
     * "selectionpage_delete". The four call-type choices that follow take "7005" to "7008".
     */
    OfficeDoc selectionpageAdd = new OfficeDoc("selectionpage_add","129","7003");
    OfficeDoc selectionpageDelete = new OfficeDoc("selectionpage_delete","129","7004");
    OfficeDoc selectionpageCornetcallClick= new OfficeDoc("selectionpage_cornetcall_click","129","7005");
    OfficeDoc selectionpageLocalcallClick= new OfficeDoc("selectionpage_localcall_click","129","7006");
    OfficeDoc selectionpageBusinesstelephoneClick= new OfficeDoc("selectionpage_businesstelephone_click","129","7007");
    OfficeDoc selectionpageConferencecallClick= new OfficeDoc("selectionpage_conferencecall_click","129","7008");


    //log ibeacon

    OfficeDoc ibeaconTabClick= new OfficeDoc("ibeacon_tab_click","130","980");//我的tab页-ibeacon点击
    OfficeDoc addIbeaconClick= new OfficeDoc("add_ibeacon_click","130","981");//点击添加
    OfficeDoc editIbeaconClick= new OfficeDoc("edit_ibeacon_click","130","982");//点击编辑
    OfficeDoc unbundlingIbeaconClick= new OfficeDoc("unbundling_ibeacon_click","130","983");//查看ibeacon点解绑
    OfficeDoc contactIbeaconClick= new OfficeDoc("contact_ibeacon_click","130","984");//联系管理员
    OfficeDoc usersClick= new OfficeDoc("users_click","130","985");//人数
    OfficeDoc sensingRangeClick= new OfficeDoc("sensing_range_click","130","986");//感应范围
    OfficeDoc addIbeaconFinishClick= new OfficeDoc("add_ibeacon_finish_click","130","987");//添加完成

    //log qrcodebutton_mycard
    OfficeDoc qrcodebuttonMycardClick= new OfficeDoc("qrcodebutton_mycard_click","131","4423");//名片二维码


    //log businesscard
    OfficeDoc businesscardMoreClick = new OfficeDoc("businesscard_more_click", "132", "4501");
    OfficeDoc businesscardMorePrivacyseetingClick = new OfficeDoc("businesscard_more_privacyseeting_click", "132", "4502");
    OfficeDoc businesscardMorePrivacyseetingOpenpositionClick = new OfficeDoc("businesscard_more_privacyseeting_openposition_click", "132", "4503");
    OfficeDoc businesscardMorePrivacyseetingClosepositionClick = new OfficeDoc("businesscard_more_privacyseeting_closeposition_click", "132", "4504");
    OfficeDoc businesscardMorePrivacyseetingOpenphoneClick = new OfficeDoc("businesscard_more_privacyseeting_openphone_click", "132", "4505");
    OfficeDoc businesscardMorePrivacyseetingClosephoneClick = new OfficeDoc("businesscard_more_privacyseeting_closephone_click", "132", "4506");
    OfficeDoc businesscardMorePrivacyseetingOpenmailClick = new OfficeDoc("businesscard_more_privacyseeting_openmail_click", "132", "4507");
    OfficeDoc businesscardMorePrivacyseetingClosemailClick = new OfficeDoc("businesscard_more_privacyseeting_closemail_click", "132", "4508");
    OfficeDoc businesscardMorePrivacyseetingOpenaddressClick = new OfficeDoc("businesscard_more_privacyseeting_openaddress_click", "132", "4509");
    OfficeDoc businesscardMorePrivacyseetingCloseaddressClick = new OfficeDoc("businesscard_more_privacyseeting_closeaddress_click", "132", "4510");


    //log 新建团队
    OfficeDoc contactsAddCreatteamClick = new OfficeDoc("contacts_add_creatteam_click","133","3089");
    OfficeDoc contactsCreatteamClick = new OfficeDoc("contacts_creatteam_click","133","3090");
    OfficeDoc myappspageCreatteamClick = new OfficeDoc("myappspage_creatteam_click","133","3091");
    OfficeDoc equitycenterpageCreatteamClick = new OfficeDoc("equitycenterpage_creatteam_click","133","3092");
    OfficeDoc creatpageTeamnameInput = new OfficeDoc("creatpage_teamname_input","133","3093");
    OfficeDoc creatpageTameregionChoose = new OfficeDoc("creatpage_tameregion_choose","133","3094");
    OfficeDoc creatpageIndustryChoose = new OfficeDoc("creatpage_industry_choose","133","3095");
    OfficeDoc creatpageTeammembersAdd = new OfficeDoc("creatpage_teammembers_add","133","3096");
    OfficeDoc creatpageCreatbuttonClick = new OfficeDoc("creatpage_creatbutton_click","133","3097");
    OfficeDoc creatpageMobilemanagementbuttonClick = new OfficeDoc("creatpage_mobilemanagementbutton_click","133","3098");
    OfficeDoc contactsManageAuthenticationClick = new OfficeDoc("contacts_manage_authentication_click","133","3099");
    OfficeDoc contactsManageDimissteambuttonClick = new OfficeDoc("contacts_manage_dimissteambutton_click","133","3100");



    //log 十七周年彩蛋
    OfficeDoc seventeennormaloperationFirstloginHomepageCaiyunmessageClick= new OfficeDoc("seventeennormaloperation_firstlogin_homepage_caiyunmessage_click","608","3401");
    OfficeDoc seventeennormaloperationFirstloginChatpageMessageClick= new OfficeDoc("seventeennormaloperation_firstlogin_chatpage_message_click","608","3402");
    OfficeDoc seventeennormaloperationFirstloginCheckmygiftClick= new OfficeDoc("seventeennormaloperation_firstlogin_checkmygift_click","608","3403");
    OfficeDoc seventeennormaloperationFirstloginInviteClick= new OfficeDoc("seventeennormaloperation_firstlogin_invite_click","608","3404");

    OfficeDoc seventeennormaloperationInviteHomepagebannerClick= new OfficeDoc("seventeennormaloperation_invite_homepagebanner_click","609","3405");
    OfficeDoc seventeennormaloperationInviteHomepageCaiyunmessageClick= new OfficeDoc("seventeennormaloperation_invite_homepage_caiyunmessage_click","609","3406");
    OfficeDoc seventeennormaloperationInviteStartpageClick= new OfficeDoc("seventeennormaloperation_invite_startpage_click","609","3407");
    OfficeDoc seventeennormaloperationInviteActivitypushClick= new OfficeDoc("seventeennormaloperation_invite_activitypush_click","609","3408");
    OfficeDoc seventeennormaloperationInviteFirstpopupClick= new OfficeDoc("seventeennormaloperation_invite_firstpopup_click","609","3409");
    OfficeDoc seventeennormaloperationInviteChatpageActivitymessageClick= new OfficeDoc("seventeennormaloperation_invite_chatpage_activitymessage_click","609","3410");
    OfficeDoc seventeennormaloperationInviteChatpageInvitesuccessClick= new OfficeDoc("seventeennormaloperation_invite_chatpage_invitesuccess_click","609","3411");
    OfficeDoc seventeennormaloperationInviteActivitypageInviteClick= new OfficeDoc("seventeennormaloperation_invite_activitypage_invite_click","609","3412");
    OfficeDoc seventeennormaloperationInviteWechatClick= new OfficeDoc("seventeennormaloperation_invite_wechat_click","609","3413");
    OfficeDoc seventeennormaloperationInviteQqClick= new OfficeDoc("seventeennormaloperation_invite_qq_click","609","3414");
    OfficeDoc seventeennormaloperationInviteMessageClick= new OfficeDoc("seventeennormaloperation_invite_message_click","609","3415");
    OfficeDoc seventeennormaloperationInvitePersonClick= new OfficeDoc("seventeennormaloperation_invite_person_click","609","3416");
    OfficeDoc seventeennormaloperationInviteTicketClick= new OfficeDoc("seventeennormaloperation_invite_ticket_click","609","3417");
    OfficeDoc seventeennormaloperationInviteContinueinviteClick= new OfficeDoc("seventeennormaloperation_invite_continueinvite_click","609","3418");
    OfficeDoc seventeennormaloperationInviteExchangeClick= new OfficeDoc("seventeennormaloperation_invite_exchange_click","609","3419");




    //log 福利日活动编码
    OfficeDoc welfaredayoperationHomepageBannerClick= new OfficeDoc("welfaredayoperation_homepage_banner_click","610","3420");
    OfficeDoc welfaredayoperationStartpageClick= new OfficeDoc("welfaredayoperation_startpage_click","610","3421");
    OfficeDoc welfaredayoperationElasticwindowClick= new OfficeDoc("welfaredayoperation_elasticwindow_click","610","3422");
    OfficeDoc welfaredayoperationMessageChatpageClick= new OfficeDoc("welfaredayoperation_message_chatpage_click","610","3423");



    //log 评估报告相关提示
    OfficeDoc worktabSharetofriendZheyidonginvitebuildteamClick= new OfficeDoc("worktab_sharetofriend_zheyidonginvitebuildteam_click","137","3426");//这位同事邀请你创建团队
    OfficeDoc worktabSharetofriendNotzheyidonginvitebuildteamClick= new OfficeDoc("worktab_sharetofriend_notzheyidonginvitebuildteam_click","137","3427");//以上同事均邀请你创建团队
    OfficeDoc worktabSharetofriendZheyidonginvitefellowClick= new OfficeDoc("worktab_sharetofriend_zheyidonginvitefellow_click","137","3428");//这些同事邀请你加入微邮
    OfficeDoc worktabSharetofriendNotzheyidonginvitefellowClick= new OfficeDoc("worktab_sharetofriend_notzheyidonginvitefellow_click","137","3429");//以上同事均邀请你加入微邮
    OfficeDoc worktabSharetofriendZheyidongthreegiftsClick= new OfficeDoc("worktab_sharetofriend_zheyidongthreegifts_click","137","3430");//这些同邀请你使用微邮体验三大贴心工具
    OfficeDoc worktabSharetofriendInvitebuildteamWechatClick= new OfficeDoc("worktab_sharetofriend_invitebuildteam_wechat_click","137","3431");//邀请好友创建团队-微信
    OfficeDoc worktabSharetofriendInvitebuildteamQqClick= new OfficeDoc("worktab_sharetofriend_invitebuildteam_qq_click","137","3432");//邀请好友创建团队-qq
    OfficeDoc worktabSharetofriendInvitebuildteamMessageClick= new OfficeDoc("worktab_sharetofriend_invitebuildteam_message_click","137","3433");//邀请好友创建团队-短信
    OfficeDoc worktabDatarecommendationClick= new OfficeDoc("worktab_datarecommendation_click","137","3434");//数据推荐位

    //log 应用中心埋点
    OfficeDoc worktabClick= new OfficeDoc("worktab_click","137","3500");//应用中心
    OfficeDoc worktabCommontoolsClick= new OfficeDoc("worktab_commontools_click","137","3501");//常用工具
    OfficeDoc worktabAllapplicationClick= new OfficeDoc("worktab_allapplication_click","137","3502");//全部应用
    OfficeDoc worktabFrequenttoolEditClick= new OfficeDoc("worktab_frequenttool_edit_click","137","3503");//常用工具编辑
    OfficeDoc worktabFrequenttoolMoreEditClick= new OfficeDoc("worktab_frequenttool_more_edit_click","137","3504");//查看更多-常用工具编辑
    OfficeDoc worktabOthergroupClick= new OfficeDoc("worktab_othergroup_click","137","3505");//其他分组
    OfficeDoc worktabManageClick= new OfficeDoc("worktab_manage_click","137","3506");//应用管理
    OfficeDoc worktabManageNamechangeClick= new OfficeDoc("worktab_manage_namechange_click","137","3507");//应用管理分组名称修改
    OfficeDoc worktabManageNamechangeDefineClick= new OfficeDoc("worktab_manage_namechange_define_click","137","3508");//应用管理分组名称修改确定
    OfficeDoc worktabManageAddentranceClick= new OfficeDoc("worktab_manage_addentrance_click","137","3509");//增加新入口
    OfficeDoc worktabManageAddentranceDefineClick= new OfficeDoc("worktab_manage_addentrance_define_click","137","3510");//增加新入口确定
    OfficeDoc worktabManageRecovergroupClick= new OfficeDoc("worktab_manage_recovergroup_click","137","3511");//恢复应用分组
    /**
     * The recover-group confirm carries "3448", immediately after group 103's "3447". The entries
     * below continue upward from it to "3492".
     */
    OfficeDoc worktabManageRecovergroupDefineClick= new OfficeDoc("worktab_manage_recovergroup_define_click","137","3448");//恢复应用分组确定

    OfficeDoc worktabWorkdatadeleteClick= new OfficeDoc("worktab_workdatadelete_click","137","3449");//办公数据删除
    OfficeDoc worktabOthergroupdeleteClick= new OfficeDoc("worktab_othergroupdelete_click","137","3450");//其他分组应用删除

    OfficeDoc worktabManageWorkdataaddClick= new OfficeDoc("worktab_manage_workdataadd_click","137","3451");//应用管理-增加办公数据
    OfficeDoc worktabManageGroupcustomizationnameDefineClick= new OfficeDoc("worktab_manage_groupcustomizationname_define_click","137","3452");//自定义分组名称确定


    OfficeDoc worktabSwitchingcompanyClick= new OfficeDoc("worktab_switchingcompany_click","137","3453");//切换公司
    OfficeDoc worktabScancodeClick= new OfficeDoc("worktab_scancode_click","137","3454");//工作台扫码


    /**
     * worktabCardClick carries "3455", the same event code as group 123's
     * worktabEditFullyvisibleClick. The entries that follow rise one per line to "3492".
     */
    OfficeDoc worktabCardClick= new OfficeDoc("worktab_card_click","137","3455");//应用中心名片样式
    OfficeDoc worktabSelectEnterpriseWronginfoofenterpriseClick= new OfficeDoc("worktab_select_enterprise_wronginfoofenterprise_click","137","3456");//企业信息有误
    OfficeDoc worktabEnterpriseManagementClick= new OfficeDoc("worktab_enterprise_management_click","137","3457");//企业管理
    OfficeDoc worktabManualClick= new OfficeDoc("worktab_manual_click","137","3458");//手册
    OfficeDoc worktabManualShareClick= new OfficeDoc("worktab_manual_share_click","137","3459");//手册分享
    OfficeDoc worktabManualBannerClick= new OfficeDoc("worktab_manual_banner_click","137","3460");//手册banner
    OfficeDoc worktabManualWholeClick= new OfficeDoc("worktab_manual_whole_click","137","3461");//手册总览
    OfficeDoc worktabManualSecureClick= new OfficeDoc("worktab_manual_secure_click","137","3462");//手册安全性
    OfficeDoc worktabManualManagerReadClick= new OfficeDoc("worktab_manual_manager_read_click","137","3463");//手册管理员必读
    OfficeDoc worktabManualEditionClick= new OfficeDoc("worktab_manual_edition_click","137","3464");//手册版本
    OfficeDoc worktabManualAttendanceClick= new OfficeDoc("worktab_manual_attendance_click","137","3465");//手册考勤
    OfficeDoc worktabManualApprovalClick= new OfficeDoc("worktab_manual_approval_click","137","3466");//手册审批
    OfficeDoc worktabManualExpenseClick= new OfficeDoc("worktab_manual_expense_click","137","3467");//手册报销
    OfficeDoc worktabManualOtherClick= new OfficeDoc("worktab_manual_other_click","137","3468");//手册其他
    OfficeDoc worktabCustomerServicerClick= new OfficeDoc("worktab_customer_servicer_click","137","3469");//客服
    OfficeDoc worktabCustomerServicerBookClick= new OfficeDoc("worktab_customer_servicer_book_click","137","3470");//客服-人工预约
    OfficeDoc worktabCustomerOnlineServeClick= new OfficeDoc("worktab_customer_online_serve_click","137","3471");//客服-在线客服
    OfficeDoc worktabCustomerServicerPhoneClick= new OfficeDoc("worktab_customer_servicer_phone_click","137","3472");//客服-客服电话
    OfficeDoc worktabCustomerAddchangeDepartmentMangeerClick= new OfficeDoc("worktab_customer_addchange_department_mangeer_click","137","3473");//客服-增加变更部门管理员
    OfficeDoc worktabCustomerHowtoimportAddressClick= new OfficeDoc("worktab_customer_howtoimport_address_click","137","3474");//客服如何导入通讯录
    OfficeDoc worktabCustomerVirtualCornetClick= new OfficeDoc("worktab_customer_virtual_cornet_click","137","3475");//客服-虚拟小号
    OfficeDoc worktabCustomerHowtoAddandeditPersonClick= new OfficeDoc("worktab_customer_howto_addandedit_person_click","137","3476");//客服-增加编辑人员
    OfficeDoc worktabCustomerHowtologinManageSystemClick= new OfficeDoc("worktab_customer_howtologin_manage_system_click","137","3477");//客服-登录管理后台
    OfficeDoc worktabCustomerRegistQuestionClick= new OfficeDoc("worktab_customer_regist_question_click","137","3478");//客服-注册问题
    OfficeDoc worktabCustomerAddressClick= new OfficeDoc("worktab_customer_address_click","137","3479");//客服-地址
    OfficeDoc worktabCustomerWorkPlatClick= new OfficeDoc("worktab_customer_work_plat_click","137","3480");//客服-工作平台管理
    OfficeDoc worktabCustomerScheduleClick= new OfficeDoc("worktab_customer_schedule_click","137","3481");//客服-全局日程
    OfficeDoc worktabCustomerCaiyunPhoneClick= new OfficeDoc("worktab_customer_caiyun_phone_click","137","3482");//客服-彩云电话
    OfficeDoc worktabCustomerMessageClick= new OfficeDoc("worktab_customer_message_click","137","3483");//客服-消息办公化
    OfficeDoc worktabSceneCardClick= new OfficeDoc("worktab_scene_card_click","137","3484");//工作场景-话题感知
    OfficeDoc worktabSceneEntranceClick= new OfficeDoc("worktab_scene__entrance_click","137","3485");//工作场景-入口
    OfficeDoc worktabAppManageClick= new OfficeDoc("worktab_app_manage_click","137","3486");//应用管理-应用管理
    OfficeDoc worktabStaffingCenterClick= new OfficeDoc("worktab_staffing_center_click","137","3487");//应用管理-人员调度
    OfficeDoc worktabTodoClick= new OfficeDoc("worktab_todo_click","137","3488");//应用管理-我的待办
    OfficeDoc worktabSetCenterClick= new OfficeDoc("worktab_set_center_click","137","3489");//应用管理-设置中心
    OfficeDoc worktabSetWorkSceneClick= new OfficeDoc("worktab_set_work_scene_click","137","3490");//应用管理-设置-工作场景
    OfficeDoc worktabWokSceneFinishClick= new OfficeDoc("worktab_wok_scene_finish_click","137","3491");//工作场景-完成
    OfficeDoc worktabIndustryTemplateClick= new OfficeDoc("worktab_industry_template_click","137","3492");//行业模版





    //log 服务版我的页面&设置页
    OfficeDoc servicePerinformationPortraitClick=  new OfficeDoc("service_perinformation_portrait_click","134","3477");//服务版个人信息-头像点击
    OfficeDoc servicePerinformationNotportraitClick=  new OfficeDoc("service_perinformation_notportrait_click","134","3478");//服务版个人信息-没有头像
    OfficeDoc servicePerinformationGuidanceClick=  new OfficeDoc("service_perinformation_guidance_click","134","3489");//服务版个人信息-引导册
    /**
     * The four profile entries take "3530" to "3533" in order. The newer "mine_" page entries
     * below continue from "3534".
     */
    OfficeDoc minePerinforAccountClick=  new OfficeDoc("mine_perinfor_account_click","134","3530");//账户
    OfficeDoc minePerinforOrderClick=  new OfficeDoc("mine_perinfor_order_click","134","3531");//订单
    OfficeDoc minePerinforCollectionClick=  new OfficeDoc("mine_perinfor_collection_click","134","3532");//收藏
    OfficeDoc minePerinforStudyClick=  new OfficeDoc("mine_perinfor_study_click","134","3533");//学习



    /**
     * The service-version settings entries take codes in the "3479" to "3494" range, not in
     * declaration order. serviceSetClick takes "3479" though it is declared after the novice-guide
     * entry.
     */
    OfficeDoc serviceSetNoviceClick=  new OfficeDoc("service_set_novice_click","134","3488");//新手引导
    OfficeDoc serviceSetClick=  new OfficeDoc("service_set_click","134","3479");//设置
    OfficeDoc serviceSetBasicsetupFontsizeClick=  new OfficeDoc("service_set_basicsetup_fontsize_click","134","3490");//编辑-字体大小设置
    OfficeDoc serviceSetBooksetCloudbookClick=  new OfficeDoc("service_set_bookset_cloudbook_click","134","3491");//云群备份
    OfficeDoc serviceSetBooksetBackupcloudbookEnsureClick=  new OfficeDoc("service_set_bookset_backupcloudbook_ensure_click","134","3492");//云群备份-保存
    OfficeDoc serviceSetBooksetCloudbookCheckallClick=  new OfficeDoc("service_set_bookset_cloudbook_checkall_click","134","3493");//云群备份-保存面板-全选保存
    OfficeDoc serviceSetBooksetCloudbookSavelocalClick=  new OfficeDoc("service_set_bookset_cloudbook_savelocal_click","134","3494");//云群备份-保存面板-保存到本地
    //服务版我的页面
    OfficeDoc serviceBannerClick= new OfficeDoc("service_banner_click","134","3480");//服务版我的页面banner
    /**
     * The new "mine" page entries take "3534" to "3539". The four welfare-centre positions map
     * welfare N to code 3535 plus N, so "mine_welfare1_click" is "3536" and "mine_welfare4_click"
     * is "3539".
     */
    OfficeDoc mineBannerClick= new OfficeDoc("mine_banner_click","134","3534");//新版我的页面banner
    OfficeDoc mineRecommendClick= new OfficeDoc("mine_recommend_click","134","3535");//新版我的页面“据说也会喜欢”模块
    OfficeDoc mineWelfare1Click= new OfficeDoc("mine_welfare1_click","134","3536");//新版“我的”页面福利中心-发现有福
    OfficeDoc mineWelfare2Click= new OfficeDoc("mine_welfare2_click","134","3537");//新版“我的”页面福利中心-微邮充值
    OfficeDoc mineWelfare3Click= new OfficeDoc("mine_welfare3_click","134","3538");//新版“我的”页面福利中心-开通点滴
    OfficeDoc mineWelfare4Click= new OfficeDoc("mine_welfare4_click","134","3539");//新版“我的”页面福利中心-兑换好礼

    //服务版我的页面热门服务
    OfficeDoc serviceHotserviceDidiPublicpayClick=  new OfficeDoc("service_hotservice_didi_publicpay_click","134","3495");//服务版-热门服务-滴滴-公家支付
    OfficeDoc serviceHotserviceDidiSelfpayClick=  new OfficeDoc("service_hotservice_didi_selfpay_click","134","3496");//服务版-热门服务-滴滴-个人支付
    OfficeDoc serviceHotserviceDidiQuotaapplyClick=  new OfficeDoc("service_hotservice_didi_quotaapply_click","134","3497");//服务版-热门服务-滴滴-申请额度
    OfficeDoc serviceHotserviceShenzhouPublicpayClick=  new OfficeDoc("service_hotservice_shenzhou_publicpay_click","134","3498");//服务版-热门服务-神州-公家支付
    OfficeDoc serviceHotserviceShenzhouSelfpayClick=  new OfficeDoc("service_hotservice_shenzhou_selfpay_click","134","3499");//服务版-热门服务-神州-个人支付
    OfficeDoc serviceHotserviceShenzhouQuotaapplyClick=  new OfficeDoc("service_hotservice_shenzhou_quotaapply_click","134","3522");//服务版-热门服务-神州-申请额度
    OfficeDoc serviceHotserviceTongchengPublicpayClick=  new OfficeDoc("service_hotservice_tongcheng_publicpay_click","134","3523");//服务版-热门服务-同城-公家支付
    OfficeDoc serviceHotserviceTongchengQuotaapplyClick=  new OfficeDoc("service_hotservice_tongcheng_quotaapply_click","134","3524");//服务版-热门服务-同城-申请额度
    OfficeDoc serviceHotserviceYitubaPublicpayClick=  new OfficeDoc("service_hotservice_yituba_publicpay_click","134","3525");//服务版-热门服务-一兔吧-公家支付
    OfficeDoc serviceHotserviceYitubaQuotaapplyClick=  new OfficeDoc("service_hotservice_yituba_quotaapply_click","134","3526");//服务版-热门服务-一兔吧-申请额度
    OfficeDoc serviceHotserviceJianchaPublicuseClick=  new OfficeDoc("service_hotservice_jiancha_publicuse_click","134","3527");//服务版-热门服务-简查-公家使用
    OfficeDoc serviceHotserviceJianchaFreeuseClick=  new OfficeDoc("service_hotservice_jiancha_freeuse_click","134","3528");//服务版-热门服务-简查-免费使用
    OfficeDoc serviceHotserviceJaichaQuotaapplyClick=  new OfficeDoc("service_hotservice_jaincha_quotaapply_click","134","3529");//服务版-热门服务-简查-申请额度
    OfficeDoc serviceHotserviceClick=  new OfficeDoc("service_hotservice_click","134","3481");//服务版-热门服务-入口





    /**
     * The new hot-service entries take "3540" to "3549", one per service, in order. These are the
     * highest codes in group 134.
     */
    OfficeDoc mineHotserviceFuliClick=  new OfficeDoc("mine_hotservice_fuli_click","134","3540");//新版-热门服务-福利
    OfficeDoc mineHotserviceDidiClick=  new OfficeDoc("mine_hotservice_didi_click","134","3541");//新版-热门服务-滴滴
    OfficeDoc mineHotserviceTongchengClick=  new OfficeDoc("mine_hotservice_tongcheng_click","134","3542");//新版-热门服务-同城
    OfficeDoc mineHotserviceJdClick=  new OfficeDoc("mine_hotservice_jd_click","134","3543");//新版-热门服务-JD
    OfficeDoc mineHotserviceShenzhouClick=  new OfficeDoc("mine_hotservice_shenzhou_click","134","3544");//新版-热门服务-神州
    OfficeDoc mineHotserviceDianpingClick=  new OfficeDoc("mine_hotservice_dianping_click","134","3545");//新版-热门服务-点评
    OfficeDoc mineHotserviceMietuanClick=  new OfficeDoc("mine_hotservice_mietuan_click","134","3546");//新版-热门服务-美团
    OfficeDoc mineHotserviceHuocheClick=  new OfficeDoc("mine_hotservice_huoche_click","134","3547");//新版-热门服务-火车
    OfficeDoc mineHotserviceJiudianClick=  new OfficeDoc("mine_hotservice_jiudian_click","134","3548");//新版-热门服务-酒店
    OfficeDoc mineHotserviceShangchengClick=  new OfficeDoc("mine_hotservice_shangcheng_click","134","3549");//新版-热门服务-商城



    /**
     * These service-page entries take "3482" to "3489", placing them between the hot-service entry
     * "3481" and the settings entries that reuse some of the same numbers in this group.
     */
    OfficeDoc serviceYidongtingClick=new OfficeDoc("service_yidongting_click","134","3482");//服务版我的页面移动汀
    OfficeDoc serviceCustomizeClick=new OfficeDoc("service_customize_click","134","3483");//服务版我的页面定制
    OfficeDoc serviceIndustrysolutionClick=new OfficeDoc("service_industrysolution_click","134","3484");//服务版我的页面行业解决方案
    OfficeDoc serviceIndustrysolutionMoreClick=new OfficeDoc("service_industrysolution_more_click","134","3485");//服务版我的页面行业解决方案 更多
    OfficeDoc serviceCommunicationClick=new OfficeDoc("service_communication_click","134","3486");//服务版我的页面交流
    OfficeDoc serviceCustomerserviceClick=new OfficeDoc("service_customerservice_click","134","3487");//服务版我的页面客服
    OfficeDoc serviceWelfareClick=new OfficeDoc("service_welfare_click","134","3488");//服务版我的页面福利
    OfficeDoc servicePrizeClick=new OfficeDoc("service_prize_click","134","3489");//服务版我的页面抽奖


    //发票相关
    OfficeDoc invoiceListClick=new OfficeDoc("invoice_list_click","134","2");//发票抬头列表界面
    OfficeDoc invoiceAddShareClick=new OfficeDoc("invoice_add_share_click","134","3");//添加共享发票抬头界面
    OfficeDoc invoiceAddShareSaveClick=new OfficeDoc("invoice_add_share_save_click","134","4");//添加共享发票抬头界面保存
    OfficeDoc invoiceAddPrivateClick=new OfficeDoc("invoice_add_private_click","134","5");//添加个人发票抬头界面
    OfficeDoc invoiceAddPrivateSaveClick=new OfficeDoc("invoice_add_private_save_click","134","6");//添加个人发票抬头界面保存
    OfficeDoc invoiceDetailCopyClick=new OfficeDoc("invoice_detail_copy_click","134","7");//发票详情复制按钮




    //log 首页banner
    OfficeDoc adAnybannerClick= new OfficeDoc("ad_anybanner_click","611","3488");



    //log 开通微邮就送功能
    OfficeDoc openlogonOneClick= new OfficeDoc("openlogon_one_click","612","3512");//开通微邮送
    OfficeDoc openlogonTwoClick= new OfficeDoc("openlogon_two_click","612","3513");//贺信寄数码
    OfficeDoc openlogonThreeClick= new OfficeDoc("openlogon_three_click","612","3514");//参与答题好礼拿
    OfficeDoc openlogonShareClick= new OfficeDoc("openlogon_share_click","612","3515");//分享
    OfficeDoc openlogonShareCaiyunClick= new OfficeDoc("openlogon_share_caiyun_click","612","3516");//群分享彩云
    OfficeDoc openlogonShareWechatClick= new OfficeDoc("openlogon_share_wechat_click","612","3517");//微信分享
    OfficeDoc openlogonShareFriendcicleClick= new OfficeDoc("openlogon_share_friendcicle_click","612","3518");//微信朋友圈
    OfficeDoc openlogonShareQqClick= new OfficeDoc("openlogon_share_qq_click","612","3519");//qq分享
    OfficeDoc openlogonEnterhomepageClick= new OfficeDoc("openlogon_enterhomepage_click","612","3520");//分享页-进入主页
    OfficeDoc openlogonPopupwindowsEnterhomepageClick= new OfficeDoc("openlogon_popupwindows_enterhomepage_click","612","3521");//弹窗-进入主页

   //log 云公告135
    OfficeDoc bulletinReadsituationClick=  new OfficeDoc("bulletin_readsituation_click","135","4442");
    OfficeDoc noticeSendClick=  new OfficeDoc("notice_send_click","135","4443");
    OfficeDoc noticeSendNextDeliveryClick=  new OfficeDoc("notice_send_next_delivery_click","135","4444");
    OfficeDoc noticeSendNextPreviewClick=  new OfficeDoc("notice_send_next_preview_click","135","4445");
    /**
     * Group "136" declares "3602" to "3605" before "3600" and "3601". Several of its names carry
     * no action suffix at all, such as "alreadyveriyicon" and "notverifyicon".
     */
    OfficeDoc notverifyincoInviteVerify=  new OfficeDoc("notverifyinco_invite_verify","136","3602");
    OfficeDoc alreadyveriyicon=  new OfficeDoc("alreadyveriyicon","136","3603");
    OfficeDoc searchDeleteRecords=  new OfficeDoc("search_delete_records","136","3604");
    OfficeDoc caiyunappClick=  new OfficeDoc("caiyunapp_click","136","3605");
    OfficeDoc notverifyicon=  new OfficeDoc("notverifyicon","136","3600");
    OfficeDoc notverifyiconVerify=  new OfficeDoc("notverifyicon_verify","136","3601");

	
    OfficeDoc caiyunnoticeentranceThreegiftClick=  new OfficeDoc("caiyunnoticeentrance_threegift_click","613","3606");
    OfficeDoc caiyunnoticeentranceInvitefriendClick=  new OfficeDoc("caiyunnoticeentrance_invitefriend_click","613","3607");

   	//log 企业认证
    OfficeDoc enterprisecertificationEnterhomepageClick= new OfficeDoc("enterprisecertification_enterhomepage_click","614","3001");
    OfficeDoc enterprisecertificationPopupwindowsEnterhomepageClick= new OfficeDoc("enterprisecertification_popupwindows_enterhomepage_click","614","3002");
    OfficeDoc enterprisecertificationBootpageEnterhomepageClick= new OfficeDoc("enterprisecertification_bootpage_enterhomepage_click","614","3003");
    OfficeDoc enterprisecertificationBannerEnterhomepageClick= new OfficeDoc("enterprisecertification_banner_enterhomepage_click","614","3004");
    OfficeDoc caiyunnoticeentranceEnterprisecertificationClick= new OfficeDoc("caiyunnoticeentrance_enterprisecertification_click","614","3005");
	/**
	 * This entry carries "3031", declared between "3005" and "3006". It is the only group-614 code
	 * outside the "3001" to "3016" run. The leading tab instead of spaces on this and one other
	 * line has no effect on compilation.
	 */
	OfficeDoc shareenterprisecertificationClick= new OfficeDoc("shareenterprisecertification_click","614","3031");
    OfficeDoc enterprisecertificationHomepageApplyClick= new OfficeDoc("enterprisecertification_homepage_apply_click","614","3006");
    OfficeDoc enterprisecertificationContactApplyClick= new OfficeDoc("enterprisecertification_contact_apply_click","614","3007");
    OfficeDoc enterprisecertificationFoundApplyClick= new OfficeDoc("enterprisecertification_found_apply_click","614","3008");
    OfficeDoc enterprisecertificationActiveApplyClick= new OfficeDoc("enterprisecertification_active_apply_click","614","3009");
    OfficeDoc enterprisecertificationLoginApplyClick= new OfficeDoc("enterprisecertification_login_apply_click","614","3010");
    OfficeDoc enterprisecertificationContactClick= new OfficeDoc("enterprisecertification_contact_click","614","3011");
    OfficeDoc enterprisecertificationFoundClick= new OfficeDoc("enterprisecertification_found_click","614","3012");
    OfficeDoc enterprisecertificationActiveClick= new OfficeDoc("enterprisecertification_active_click","614","3013");
    OfficeDoc enterprisecertificationLoginClick= new OfficeDoc("enterprisecertification_login_click","614","3014");
    OfficeDoc enterprisecertificationShareClick= new OfficeDoc("enterprisecertification_share_click","614","3015");
	OfficeDoc enterprisecertificationRulesClick= new OfficeDoc("enterprisecertification_rules_click","614","3016");

    //log 创客赢取
    OfficeDoc caiyunnoticeentranceDriverFirstroundClick= new OfficeDoc("caiyunnoticeentrance_driver_firstround_click","615","3017");
    OfficeDoc caiyunnoticeentranceDriverSecondroundClick= new OfficeDoc("caiyunnoticeentrance_driver_secondround_click","615","3018");
    OfficeDoc caiyunnoticeentranceDriverThirdroundClick= new OfficeDoc("caiyunnoticeentrance_driver_thirdround_click","615","3019");
    OfficeDoc driverFirstroundExchangeClick= new OfficeDoc("driver_firstround_exchange_click","615","3020");
    OfficeDoc driverSecondroundExchangeClick= new OfficeDoc("driver_secondround_exchange_click","615","3021");
    OfficeDoc driverThirdroundExchangeClick= new OfficeDoc("driver_thirdround_exchange_click","615","3022");
    OfficeDoc driverRulesClick= new OfficeDoc("driver_rules_click","615","3023");

    //log绍兴专属活动
    OfficeDoc caiyunnoticeentranceShaoxingloginClick= new OfficeDoc("caiyunnoticeentrance_shaoxinglogin_click","616","3027");
    OfficeDoc shaoxingloginGetClick= new OfficeDoc("shaoxinglogin_get_click","616","3028");
    OfficeDoc shaoxingloginCaiyunworkClick= new OfficeDoc("shaoxinglogin_caiyunwork_click","616","3029");
    OfficeDoc shaoxingloginRulesClick= new OfficeDoc("shaoxinglogin_rules_click","616","3030");

    //log 140  同事圈
    OfficeDoc workmateWritebeginningClick= new OfficeDoc("workmate_writebeginning_click","140","7001");
    OfficeDoc workmateWriteCsyyClick= new OfficeDoc("workmate_write_csyy_click","140","7002");
    OfficeDoc workmateWriteQzClick= new OfficeDoc("workmate_write_qz_click","140","7003");
    OfficeDoc workmateWriteGzhdClick= new OfficeDoc("workmate_write_gzhd_click","140","7004");
    OfficeDoc workmateWriteXqtlClick= new OfficeDoc("workmate_write_xqtl_click","140","7005");
    OfficeDoc workmateUpClick= new OfficeDoc("workmate_up_click","140","7006");
    OfficeDoc workmateCommentClick= new OfficeDoc("workmate_comment_click","140","7007");
    OfficeDoc workmateViewallClick= new OfficeDoc("workmate_viewall_click","140","7008");
    OfficeDoc workmateViewallcommentClick= new OfficeDoc("workmate_viewallcomment_click","140","7009");
    OfficeDoc workmateRefreshClick= new OfficeDoc("workmate_refresh_click","140","7010");
    OfficeDoc workmateGetmoreClick= new OfficeDoc("workmate_getmore_click","140","7011");
    OfficeDoc workmateDelmymomentClick= new OfficeDoc("workmate_delmymoment_click","140","7012");
    OfficeDoc workmateManagedelmomentClick= new OfficeDoc("workmate_managedelmoment_click","140","7013");
    OfficeDoc workmateManagedelcancelClick= new OfficeDoc("workmate_managedelcancel_click","140","7014");
    OfficeDoc workmateManagedelcommentClick= new OfficeDoc("workmate_managedelcomment_click","140","7015");
    OfficeDoc workmateManageClick= new OfficeDoc("workmate_manage_click","140","7016");
    OfficeDoc workmateClickmyiconClick= new OfficeDoc("workmate_clickmyicon_click","140","7017");
    OfficeDoc workmateClickiconClick= new OfficeDoc("workmate_clickicon_click","140","7018");
    OfficeDoc workmateClicknameClick= new OfficeDoc("workmate_clickname_click","140","7019");
    /**
     * The "hisworkmate_" entries repeat eight "workmate_" actions for another user's page at
     * "7020" to "7027", so the same action yields different objects depending on the page. For
     * example, comment is "7007" on one's own feed and "7020" on another user's page.
     */
    OfficeDoc hisworkmateCommentClick= new OfficeDoc("hisworkmate_comment_click","140","7020");
    OfficeDoc hisworkmateUpClick= new OfficeDoc("hisworkmate_up_click","140","7021");
    OfficeDoc hisworkmateDelmymomentClick= new OfficeDoc("hisworkmate_delmymoment_click","140","7022");
    OfficeDoc hisworkmateViewallClick= new OfficeDoc("hisworkmate_viewall_click","140","7023");
    OfficeDoc hisworkmateViewallcommentClick= new OfficeDoc("hisworkmate_viewallcomment_click","140","7024");
    OfficeDoc hisworkmateManagedelmomentClick= new OfficeDoc("hisworkmate_managedelmoment_click","140","7025");
    OfficeDoc hisworkmateManagedelcancelClick= new OfficeDoc("hisworkmate_managedelcancel_click","140","7026");
    OfficeDoc hisworkmateManagedelcommentClick= new OfficeDoc("hisworkmate_managedelcomment_click","140","7027");
    /**
     * The edit entries take "7028" to "7030" and "7034". The three manage entries, "7035" to
     * "7037", end the group.
     */
    OfficeDoc momenteditShowdeptClick= new OfficeDoc("momentedit_showdept_click","140","7028");
    OfficeDoc momenteditShowlocationClick= new OfficeDoc("momentedit_showlocation_click","140","7029");
    OfficeDoc momenteditDeliverClick= new OfficeDoc("momentedit_deliver_click","140","7030");
    OfficeDoc momenteditInterestremindClick= new OfficeDoc("momentedit_interestremind_click","140","7034");
    OfficeDoc manageSensiviteClick= new OfficeDoc("manage_sensivite_click","140","7035");
    OfficeDoc manageBanClick= new OfficeDoc("manage_ban_click","140","7036");
    OfficeDoc manageInvalidClick= new OfficeDoc("manage_invalid_click","140","7037");

    //log 144  红包
    OfficeDoc singlechatRedEnvelopeClick= new OfficeDoc("singlechat_red_envelope_click","144","1");
    OfficeDoc singlechatRedEnvelopePayClick= new OfficeDoc("singlechat_red_envelope_pay_click","144","2");
    OfficeDoc groupchatRedEnvelopeClick= new OfficeDoc("groupchat_red_envelope_click","144","3");
    OfficeDoc groupchatLuckRedEnvelopePayClick= new OfficeDoc("groupchat_luck_red_envelope_pay_click","144","4");
    OfficeDoc groupchatExclusiveRedEnvelopeClick= new OfficeDoc("groupchat_exclusive_red_envelope_click","144","5");
    OfficeDoc groupchatExclusiveRedEnvelopeSelectPersonClick= new OfficeDoc("groupchat_exclusive_red_envelope_select_person_click","144","6");
    OfficeDoc groupchatExclusiveRedEnvelopeSelectPersonAssureClick= new OfficeDoc("groupchat_exclusive_red_envelope_select_person_assure_click","144","7");
    OfficeDoc groupchatExclusiveRedEnvelopePayClick= new OfficeDoc("groupchat_exclusive_red_envelope_pay_click","144","8");
    OfficeDoc groupchatLocationRedEnvelopeClick= new OfficeDoc("groupchat_location_red_envelope_click","144","9");
    OfficeDoc groupchatLocationRedEnvelopeSelectLocationClick= new OfficeDoc("groupchat_location_red_envelope_select_location_click","144","10");
    OfficeDoc groupchatLocationRedEnvelopeSelectLocationAssureClick= new OfficeDoc("groupchat_location_red_envelope_select_location_assure_click","144","11");
    OfficeDoc groupchatLocationRedEnvelopeSearchClick= new OfficeDoc("groupchat_location_red_envelope_search_click","144","12");
    OfficeDoc groupchatLocationRedEnvelopeSearchSelectResultClick= new OfficeDoc("groupchat_location_red_envelope_search_select_result_click","144","13");
    OfficeDoc groupchatLocationRedEnvelopePayClick= new OfficeDoc("groupchat_location_red_envelope_pay_click","144","14");
    OfficeDoc myRedEnvelopeClick= new OfficeDoc("my_red_envelope_click","144","15");
    OfficeDoc myRedEnvelopeMysentClick= new OfficeDoc("my_red_envelope_mysent_click","144","16");
    OfficeDoc myRedEnvelopeWithdrawDepositClick= new OfficeDoc("my_red_envelope_withdraw_deposit_click","144","17");
    OfficeDoc myRedEnvelopeWithdrawDepositRecordClick= new OfficeDoc("my_red_envelope_withdraw_deposit_record_click","144","18");
    OfficeDoc myRedEnvelopeUnbindClick= new OfficeDoc("my_red_envelope_unbind_click","144","19");

    //log 617
    OfficeDoc computerEnterhomepageClick= new OfficeDoc("computer_enterhomepage_click","617","3032");
    OfficeDoc computerPopupwindowsEnterhomepageClick= new OfficeDoc("computer_popupwindows_enterhomepage_click","617","3033");
    OfficeDoc computerBootpageEnterhomepageClick= new OfficeDoc("computer_bootpage_enterhomepage_click","617","3034");
    OfficeDoc computerBannerEnterhomepageClick= new OfficeDoc("computer_banner_enterhomepage_click","617","3035");
    OfficeDoc computerShareenterprisecertificationClick= new OfficeDoc("computer_shareenterprisecertification_click","617","3036");
    OfficeDoc computerCaiyunscanClick= new OfficeDoc("computer_caiyunscan_click","617","3038");
    OfficeDoc computerShareClick= new OfficeDoc("computer_share_click","617","3039");
    OfficeDoc computerRuleClick= new OfficeDoc("computer_rule_click","617","3040");
    OfficeDoc computerPopupwindowsShareClick= new OfficeDoc("computer_popupwindows_share_click","617","3041");
    OfficeDoc caiyunnoticeentranceComputerWinClick= new OfficeDoc("caiyunnoticeentrance_computer_win_click","617","3042");
    //log 618
    OfficeDoc caiyunjikaActiveHomepage= new OfficeDoc("caiyunjika_active_homepage","618","3043");
    OfficeDoc caiyunjikaPopupEnter= new OfficeDoc("caiyunjika_popup_enter","618","3044");
    OfficeDoc caiyunjikaStartupEnter= new OfficeDoc("caiyunjika_startup_enter","618","3045");
    OfficeDoc caiyunjikaBannerEnter= new OfficeDoc("caiyunjika_banner_enter","618","3046");

    //管理员帮手
    OfficeDoc caiyunzhushouButtonClick = new OfficeDoc("caiyunzhushou_button_click", "619", "1111");
    OfficeDoc caiyunzhushouNewsEnter = new OfficeDoc("caiyunzhushou_news_enter", "619", "1113");

    OfficeDoc guanliyuanzhushouFreshmanEnter = new OfficeDoc("guanliyuanzhushou_freshman_enter", "620", "1112");

    //企业邀新入口
    OfficeDoc renwuzhouActiveHomepage= new OfficeDoc("renwuzhou_active_homepage","621","1114");
    OfficeDoc renwuzhouPopupEnter= new OfficeDoc("renwuzhou_popup_enter","621","1115");
    OfficeDoc renwuzhouStartupEnter= new OfficeDoc("renwuzhou_startup_enter","621","1116");
    OfficeDoc renwuzhouBannerEnter= new OfficeDoc("renwuzhou_banner_enter","621","1117");

    //网盘&企业网盘
    OfficeDoc cloudstorageMycloudClick= new OfficeDoc("cloudstorage_mycloud_click","145","1");
    OfficeDoc cloudstorageBusinesscloudPublicClick= new OfficeDoc("cloudstorage_businesscloud_public_click","145","2");
    OfficeDoc cloudstorageBusinesscloudShareClick= new OfficeDoc("cloudstorage_businesscloud_share_click","145","3");
    OfficeDoc cloudstorageOperateTransmitClick= new OfficeDoc("cloudstorage_operate_transmit_click","145","4");
    OfficeDoc cloudstorageOperateMailClick= new OfficeDoc("cloudstorage_operate_mail_click","145","5");
    OfficeDoc cloudstorageOperateDeleteClick= new OfficeDoc("cloudstorage_operate_delete_click","145","6");
    OfficeDoc cloudstorageOperateRenameClick= new OfficeDoc("cloudstorage_operate_rename_click","145","7");
    OfficeDoc cloudstorageOperateMoveClick= new OfficeDoc("cloudstorage_operate_move_click","145","8");
    OfficeDoc cloudstorageOperatePrintClick= new OfficeDoc("cloudstorage_operate_print_click","145","9");
    OfficeDoc cloudstorageOperateOtheropenClick= new OfficeDoc("cloudstorage_operate_otheropen_click","145","10");

    //活动
    OfficeDoc activityNewbuilt= new OfficeDoc("activity_newbuilt","433","1");
    OfficeDoc activityRelease= new OfficeDoc("activity_release","433","2");
    OfficeDoc activityEnroll= new OfficeDoc("activity_enroll","433","3");
    OfficeDoc activityEnrollCancel= new OfficeDoc("activity_enroll_cancel","433","4");
    OfficeDoc activityCommentRelease= new OfficeDoc("activity_comment_release","433","5");
    OfficeDoc activityShare= new OfficeDoc("activity_share","433","6");
    OfficeDoc activityCancel= new OfficeDoc("activity_cancel","433","7");
    OfficeDoc activityDelete= new OfficeDoc("activity_delete","433","8");
    OfficeDoc activitySigninLaunch= new OfficeDoc("activity_signin_launch_","433","9");
    OfficeDoc activityModifySave= new OfficeDoc("activity_modify_save_","433","10");
    OfficeDoc activityTypeNewbuiltSave= new OfficeDoc("activity_type_newbuilt_save_","433","11");

    //问卷
    OfficeDoc questionnaireNewbuilt= new OfficeDoc("questionnaire_newbuilt","455","1");
    OfficeDoc questionnaireSave= new OfficeDoc("questionnaire_save","455","2");
    OfficeDoc questionnaireSingleNewbuilt= new OfficeDoc("questionnaire_single_newbuilt","455","3");
    OfficeDoc questionnaireMultipleNewbuilt= new OfficeDoc("questionnaire_multiple_newbuilt","455","4");
    OfficeDoc questionnaireCompletionNewbuilt= new OfficeDoc("questionnaire_completion_newbuilt","455","5");
    OfficeDoc questionnaireScoreNewbuilt= new OfficeDoc("questionnaire_score_newbuilt","455","6");
    OfficeDoc questionnaireSortNewbuilt= new OfficeDoc("questionnaire_sort_newbuilt","455","7");
    OfficeDoc questionnairePreview= new OfficeDoc("questionnaire_preview","455","8");
    OfficeDoc questionnaireRelease= new OfficeDoc("questionnaire_release","455","9");
    OfficeDoc questionnaireFinish= new OfficeDoc("questionnaire_finish","455","10");
    OfficeDoc questionnaireExport= new OfficeDoc("questionnaire_export","455","11");
    OfficeDoc questionnaireShare= new OfficeDoc("questionnaire_share","455","12");
    OfficeDoc questionnaireStatistic= new OfficeDoc("questionnaire_statistic","455","13");
    OfficeDoc questionnaireCopyNewbuilt= new OfficeDoc("questionnaire_copy_newbuilt","455","14");

    //商城
    OfficeDoc welfaremallHomepageTabClick= new OfficeDoc("welfaremall_homepage_tab_click","623","101");//首页tab
    OfficeDoc welfaremallUsePointsClick= new OfficeDoc("welfaremall_use_points_click","623","102");//使用福利积分
    OfficeDoc welfaremallGetPointsClick= new OfficeDoc("welfaremall_get_points_click","623","103");//怎样获得福利
    OfficeDoc welfaremallJdMallClick= new OfficeDoc("welfaremall_jd_mall_click","623","104");//京东商城
    OfficeDoc welfaremallDidiTaxiClick= new OfficeDoc("welfaremall_didi_taxi_click","623","105");//滴滴打车
    OfficeDoc welfaremallMeituanTakeoutClick= new OfficeDoc("welfaremall_meituan_takeout_click","623","106");//美团外卖
    OfficeDoc welfaremallDazhongCommentsClick= new OfficeDoc("welfaremall_dazhong_comments_click","623","107");//大众点评券
    OfficeDoc welfaremallPhonePrepaidClick= new OfficeDoc("welfaremall_phone_prepaid_click","623","108");//话费充值
    OfficeDoc welfaremallOilCardPrepaidClick= new OfficeDoc("welfaremall_oil_card_prepaid_click","623","109");//油卡充值
    OfficeDoc welfaremallElectronicCardClick= new OfficeDoc("welfaremall_electronic_card_click","623","110");//电子卡券
    OfficeDoc welfaremallHotelClick= new OfficeDoc("welfaremall_hotel_click","623","111");//住宿
    OfficeDoc welfaremallTrainTicketClick= new OfficeDoc("welfaremall_train_ticket_click","623","112");//车票
    OfficeDoc welfaremallAirTicketClick= new OfficeDoc("welfaremall_air_ticket_click","623","113");//机票
    /**
     * The four activity slots map activity N to code 113 plus N, so "one" is "114" and "four" is
     * "117". The floor banners below map banner N to 118 plus N, "119" to "125".
     */
    OfficeDoc welfaremallActivityOneClick= new OfficeDoc("welfaremall_activity_one_click","623","114");//我要活动1
    OfficeDoc welfaremallActivityTwoClick= new OfficeDoc("welfaremall_activity_two_click","623","115");//我要活动2
    OfficeDoc welfaremallActivityThreeClick= new OfficeDoc("welfaremall_activity_three_click","623","116");//我要活动3
    OfficeDoc welfaremallActivityFourClick= new OfficeDoc("welfaremall_activity_four_click","623","117");//我要活动4
    OfficeDoc welfaremallImmediatelyOpenClick= new OfficeDoc("welfaremall_immediately_open_click","623","118");//立即开通
    OfficeDoc welfaremallFloorBannerOneClick= new OfficeDoc("welfaremall_floor_banner_one_click","623","119");//banner1
    OfficeDoc welfaremallFloorBannerTwoClick= new OfficeDoc("welfaremall_floor_banner_two_click","623","120");//banner2
    OfficeDoc welfaremallFloorBannerThreeClick= new OfficeDoc("welfaremall_floor_banner_three_click","623","121");//banner3
    OfficeDoc welfaremallFloorBannerFourClick= new OfficeDoc("welfaremall_floor_banner_four_click","623","122");//banner4
    OfficeDoc welfaremallFloorBannerFiveClick= new OfficeDoc("welfaremall_floor_banner_five_click","623","123");//banner5
    OfficeDoc welfaremallFloorBannerSixClick= new OfficeDoc("welfaremall_floor_banner_six_click","623","124");//banner6
    OfficeDoc welfaremallFloorBannerSevenClick= new OfficeDoc("welfaremall_floor_banner_seven_click","623","125");//banner7
    OfficeDoc welfaremallWelfareAssociationTabClick= new OfficeDoc("welfaremall_welfare_association_tab_click","623","126");//福利协会
    OfficeDoc welfaremallWelfareAssociationImmediatelyCallClick= new OfficeDoc("welfaremall_welfare_association_immediately_call_click","623","127");//立即呼叫
    OfficeDoc welfaremallWelfareAssociationReduceTheCostClick= new OfficeDoc("welfaremall_welfare_association_reduce_the_cost_click","623","128");//降本
    OfficeDoc welfaremallWelfareAssociationImproveSatisfactionClick= new OfficeDoc("welfaremall_welfare_association_improve_satisfaction_click","623","129");//提升满意度
    OfficeDoc welfaremallWelfareAssociationPlanClick= new OfficeDoc("welfaremall_welfare_association_plan_click","623","130");//方案
    OfficeDoc welfaremallWelfareAssociationBirthdayWelfareClick= new OfficeDoc("welfaremall_welfare_association_birthday_welfare_click","623","131");//生日福利
    OfficeDoc welfaremallWelfareAssociationHolidayWelfareClick= new OfficeDoc("welfaremall_welfare_association_holiday_welfare_click","623","132");//节日福利
    /**
     * These three welfare entries carry names beginning "worktab_" but pass group "623" with codes
     * "133" to "135". Grouping follows the second argument, not the name prefix.
     */
    OfficeDoc worktabWelfareOmnipotentCardClick= new OfficeDoc("worktab_welfare_omnipotent_card_click","623","133");//福利-万能券
    OfficeDoc worktabWelfareSignWelfareClick= new OfficeDoc("worktab_welfare_sign_welfare_click","623","134");//福利-签到福利
    OfficeDoc worktabWelfareCardCustomizeClick= new OfficeDoc("worktab_welfare_card_customize_click","623","135");//福利-万能卡定制
    /**
     * The mine-tab entries take "136" to "149", one per control. The order-status entries,
     * to-be-paid, to-be-received and completed, are "140" to "142".
     */
    OfficeDoc welfaremallMineTabClick= new OfficeDoc("welfaremall_mine_tab_click","623","136");//我的tab
    OfficeDoc welfaremallMineAddressClick= new OfficeDoc("welfaremall_mine_address_click","623","137");//地址
    OfficeDoc welfaremallMinePointsWalletClick= new OfficeDoc("welfaremall_mine_points_wallet_click","623","138");//积分钱包
    OfficeDoc welfaremallMineAllShoppingOrderClick= new OfficeDoc("welfaremall_mine_all_shopping_order_click","623","139");//所有购物订单
    OfficeDoc welfaremallMineToBePaidOrderClick= new OfficeDoc("welfaremall_mine_to_be_paid_order_click","623","140");//待付款
    OfficeDoc welfaremallMineToBeReceivedOrderClick= new OfficeDoc("welfaremall_mine_to_be_received_order_click","623","141");//待收货
    OfficeDoc welfaremallMineCompletedOrderClick= new OfficeDoc("welfaremall_mine_completed_order_click","623","142");//已完成
    OfficeDoc welfaremallMineAfterSaleServiceClick= new OfficeDoc("welfaremall_mine_after_sale_service_click","623","143");//售后服务
    OfficeDoc welfaremallMineTaxiOrderClick= new OfficeDoc("welfaremall_mine_taxi_order_click","623","144");//打车订单
    OfficeDoc welfaremallMineHotelOrderClick= new OfficeDoc("welfaremall_mine_hotel_order_click","623","145");//酒店订单
    OfficeDoc welfaremallMineTrainTicketOrderClick= new OfficeDoc("welfaremall_mine_train_ticket_order_click","623","146");//火车票订单
    OfficeDoc welfaremallMineAirTicketOrderClick= new OfficeDoc("welfaremall_mine_air_ticket_order_click","623","147");//机票订单
    OfficeDoc welfaremallMineMealsOrderClick= new OfficeDoc("welfaremall_mine_meals_order_click","623","148");//订餐订单
    OfficeDoc welfaremallMineContactCustomerServiceClick= new OfficeDoc("welfaremall_mine_contact_customer_service_click","623","149");//联系客服
    //我的福利
    OfficeDoc businesstripHomepageHelpCenterClick= new OfficeDoc("businesstrip_homepage_help_center_click","623","150");//帮助中心
    /**
     * Group "624" restarts at "1". The goods runs number within the group: stationery N is N plus
     * 1 ("2" to "9"), electronics N is 9 plus N ("10" to "15"), cleaning N is 15 plus N ("16" to
     * "23"), and tableware N is 23 plus N ("24" to "29").
     */
    OfficeDoc schoolActivityShareClick= new OfficeDoc("school_activity_share_click","624","1");//活动-分享
    OfficeDoc schoolActivityStationeryGoodsOneClick= new OfficeDoc("school_activity_stationery_goods_one_click","624","2");//文具类1
    OfficeDoc schoolActivityStationeryGoodsTwoClick= new OfficeDoc("school_activity_stationery_goods_two_click","624","3");//文具类2
    OfficeDoc schoolActivityStationeryGoodsThreeClick= new OfficeDoc("school_activity_stationery_goods_three_click","624","4");//文具类3
    OfficeDoc schoolActivityStationeryGoodsFourClick= new OfficeDoc("school_activity_stationery_goods_four_click","624","5");//文具类4
    OfficeDoc schoolActivityStationeryGoodsFiveClick= new OfficeDoc("school_activity_stationery_goods_five_click","624","6");//文具类5
    OfficeDoc schoolActivityStationeryGoodsSixClick= new OfficeDoc("school_activity_stationery_goods_six_click","624","7");//文具类6
    OfficeDoc schoolActivityStationeryGoodsSevenClick= new OfficeDoc("school_activity_stationery_goods_seven_click","624","8");//文具类7
    OfficeDoc schoolActivityStationeryGoodsEightClick= new OfficeDoc("school_activity_stationery_goods_eight_click","624","9");//文具类8
    OfficeDoc schoolActivityElectronicGoodsOneClick= new OfficeDoc("school_activity_electronic_goods_one_click","624","10");//电子类1
    OfficeDoc schoolActivityElectronicGoodsTwoClick= new OfficeDoc("school_activity_electronic_goods_two_click","624","11");//电子类2
    OfficeDoc schoolActivityElectronicGoodsThreeClick= new OfficeDoc("school_activity_electronic_goods_three_click","624","12");//电子类3
    OfficeDoc schoolActivityElectronicGoodsFourClick= new OfficeDoc("school_activity_electronic_goods_four_click","624","13");//电子类4
    OfficeDoc schoolActivityElectronicGoodsFiveClick= new OfficeDoc("school_activity_electronic_goods_five_click","624","14");//电子类5
    OfficeDoc schoolActivityElectronicGoodsSixClick= new OfficeDoc("school_activity_electronic_goods_six_click","624","15");//电子类6
    OfficeDoc schoolActivityCleanGoodsOneClick= new OfficeDoc("school_activity_clean_goods_one_click","624","16");//洁净类1
    OfficeDoc schoolActivityCleanGoodsTwoClick= new OfficeDoc("school_activity_clean_goods_two_click","624","17");//洁净类2
    OfficeDoc schoolActivityCleanGoodsThreeClick= new OfficeDoc("school_activity_clean_goods_three_click","624","18");//洁净类3
    OfficeDoc schoolActivityCleanGoodsFourClick= new OfficeDoc("school_activity_clean_goods_four_click","624","19");//洁净类4
    OfficeDoc schoolActivityCleanGoodsFiveClick= new OfficeDoc("school_activity_clean_goods_five_click","624","20");//洁净类5
    OfficeDoc schoolActivityCleanGoodsSixClick= new OfficeDoc("school_activity_clean_goods_six_click","624","21");//洁净类6
    OfficeDoc schoolActivityCleanGoodsSevenClick= new OfficeDoc("school_activity_clean_goods_seven_click","624","22");//洁净类7
    OfficeDoc schoolActivityCleanGoodsEightClick= new OfficeDoc("school_activity_clean_goods_eight_click","624","23");//洁净类8
    OfficeDoc schoolActivityTableGoodsOneClick= new OfficeDoc("school_activity_table_goods_one_click","624","24");//桌具类1
    OfficeDoc schoolActivityTableGoodsTwoClick= new OfficeDoc("school_activity_table_goods_two_click","624","25");//桌具类2
    OfficeDoc schoolActivityTableGoodsThreeClick= new OfficeDoc("school_activity_table_goods_three_click","624","26");//桌具类3
    OfficeDoc schoolActivityTableGoodsFourClick= new OfficeDoc("school_activity_table_goods_four_click","624","27");//桌具类4
    OfficeDoc schoolActivityTableGoodsFiveClick= new OfficeDoc("school_activity_table_goods_five_click","624","28");//桌具类5
    OfficeDoc schoolActivityTableGoodsSixClick= new OfficeDoc("school_activity_table_goods_six_click","624","29");//桌具类6
    /**
     * The last eight group-624 entries take "30" to "37", one per nearby-service or welfare link,
     * closing the group at "37".
     */
    OfficeDoc schoolActivityMoreHotGoodsClick= new OfficeDoc("school_activity_more_hot_goods_click","624","30");//更多热销商品
    OfficeDoc schoolActivityShoppingClick= new OfficeDoc("school_activity_shopping_click","624","31");//周边-购物
    OfficeDoc schoolActivityTaxiClick= new OfficeDoc("school_activity_taxi_click","624","32");//周边-打车
    OfficeDoc schoolActivityMealClick= new OfficeDoc("school_activity_meal_click","624","33");//周边-订餐
    OfficeDoc schoolActivityHotelClick= new OfficeDoc("school_activity_hotel_click","624","34");//周边-酒店
    OfficeDoc schoolActivityCardClick= new OfficeDoc("school_activity_card_click","624","35");//卡券
    OfficeDoc schoolActivityPhoneClick= new OfficeDoc("school_activity_phone_click","624","36");//话费
    OfficeDoc schoolActivityMoreWelfareClick= new OfficeDoc("school_activity_more_welfare_click","624","37");//更多优惠福利

    //统一搜索
    /**首页搜索*/
    OfficeDoc searchEntanceMsgtabClick= new OfficeDoc("search_entance_msgtab_click","147","1");//消息
    OfficeDoc searchEntanceHometabClick= new OfficeDoc("search_entance_hometab_click","147","2");//首页
    OfficeDoc searchEntanceMaillisttabClick= new OfficeDoc("search_entance_maillisttab_click","147","3");//通讯录

    /**切换搜索类型*/
    OfficeDoc searchSwitchtabAllClick= new OfficeDoc("search_switchtab_all_click","148","1");//全部
    OfficeDoc searchSwitchtabPersonnelClick= new OfficeDoc("search_switchtab_personnel_click","148","2");//人员
    OfficeDoc searchSwitchtabGroupchatClick= new OfficeDoc("search_switchtab_groupchat_click","148","3");//群聊
    OfficeDoc searchSwitchtabChatClick= new OfficeDoc("search_switchtab_chat_click","148","4");//聊天记录
    OfficeDoc searchSwitchtabToolsClick= new OfficeDoc("search_switchtab_tools_click","148","5");//工具
    OfficeDoc searchSwitchtabServiceClick= new OfficeDoc("search_switchtab_service_click","148","6");//服务号
    OfficeDoc searchSearchHistoryClick= new OfficeDoc("search_search_history_click","148","7");//搜索历史记录

    /**搜索结果列表（人员）*/
    OfficeDoc searchResultlistPersonnelCaiyunCallClick= new OfficeDoc("search_resultlist_personnel_caiyun_call_click","149","1");//彩云电话
    OfficeDoc searchResultlistPersonnelCaiyunMessClick= new OfficeDoc("search_resultlist_personnel_caiyun_mess_click","149","2");//彩云消息
    OfficeDoc searchResultlistPersonnelCaiyunCardClick= new OfficeDoc("search_resultlist_personnel_caiyun_card_click","149","3");//彩云名片
    OfficeDoc searchResultlistPersonnelShareCallClick= new OfficeDoc("search_resultlist_personnel_share_call_click","149","4");//分享-电话
    OfficeDoc searchResultlistPersonnelShareMessClick= new OfficeDoc("search_resultlist_personnel_share_mess_click","149","5");//分享-短信
    OfficeDoc searchResultlistPersonnelShareCardClick= new OfficeDoc("search_resultlist_personnel_share_card_click","149","6");//分享-名片
    OfficeDoc searchResultlistPersonnelPhoneCallClick= new OfficeDoc("search_resultlist_personnel_phone_call_click","149","7");//手机号-电话呼叫
    OfficeDoc searchResultlistPersonnelPhoneCardClick= new OfficeDoc("search_resultlist_personnel_phone_card_click","149","8");//手机号-名片
    OfficeDoc searchResultlistPersonnelMoreClick= new OfficeDoc("search_resultlist_personnel_more_click","149","9");//点击更多

    /**搜索结果列表（群聊-详细列表）*/
    OfficeDoc searchResultlistGroupCardClick= new OfficeDoc("search_resultlist_group_card_click","149","10");//卡片点击
    OfficeDoc searchResultlistGroupMoreClick= new OfficeDoc("search_resultlist_group_more_click","149","11");//点击更多

    /**搜索结果列表（聊天记录-详细列表）*/
    OfficeDoc searchResultlistChatCardClick= new OfficeDoc("search_resultlist_chat_card_click","149","12");//卡片点击
    OfficeDoc searchResultlistChatMoreClick= new OfficeDoc("search_resultlist_chat_more_click","149","13");//点击更多

    /**搜索结果列表（部门-详细列表）*/
    OfficeDoc searchResultlistDeptCardClick= new OfficeDoc("search_resultlist_dept_card_click","149","14");//卡片点击
    OfficeDoc searchResultlistDeptMoreClick= new OfficeDoc("search_resultlist_dept_more_click","149","15");//点击更多

    /**搜索结果列表（工具）*/
    OfficeDoc searchResultlistToolsClick= new OfficeDoc("search_resultlist_tools_click","149","16");//工具

    /**搜索结果列表（服务号）*/
    OfficeDoc searchResultlistServiceClick= new OfficeDoc("search_resultlist_service_click","149","17");//服务号

    /**搜索结果列表（其他）*/
    OfficeDoc searchResultlistOthersClick= new OfficeDoc("search_resultlist_others_click","149","18");//其他

    /**网页搜索结果*/
    OfficeDoc searchpageAdPositionClick= new OfficeDoc("searchpage_ad_position_click","150","1");//广告搜索框按钮

    /**
     * Other names that callers use for the events above; each is the same instance.
     */
    OfficeDoc task_taskdetail_email_click = taskTaskdetailEmailClick;
    OfficeDoc task_taskdetail_more_click = taskTaskdetailMoreClick;
    OfficeDoc task_taskdetail_more_markdone_click = taskTaskdetailMoreMarkdoneClick;
    OfficeDoc task_taskdetail_more_unfinish_click = taskTaskdetailMoreUnfinishClick;
    OfficeDoc task_taskdetail_partnerchoose_finish_click = taskTaskdetailPartnerchooseFinishClick;
    OfficeDoc task_taskdetail_progresschoose_click = taskTaskdetailProgresschooseClick;
    OfficeDoc task_taskdetail_push_click = taskTaskdetailPushClick;
    OfficeDoc task_taskdetail_tel_click = taskTaskdetailTelClick;
    /**
     * The TASK_DETAIL_ names map onto group 121's task-detail entries. For example,
     * TASK_DETAIL_CHARGER holds the owner-choose object, "1450", and TASK_DETAIL_MEMBERS the
     * partner-choose object, "1451". Both names of each pair reach one object.
     */
    OfficeDoc TASK_DETAIL_CHARGER = taskTaskdetailOwnerchooseClick;
    OfficeDoc TASK_DETAIL_COLLAPSE = taskTaskdetailDetailcloseClick;
    OfficeDoc TASK_DETAIL_DEADLINE = taskTaskdetailDeadlinechooseClick;
    OfficeDoc TASK_DETAIL_EDIT_CONTENT = taskTaskdetailInputClick;
    OfficeDoc TASK_DETAIL_EXPAND = taskTaskdetailDetailopenClick;
    OfficeDoc TASK_DETAIL_FINISH = taskTaskdetailFinishClick;
    OfficeDoc TASK_DETAIL_FINISH_SUBTASK = taskTaskdetailSontaskFinishClick;
    OfficeDoc TASK_DETAIL_MEMBERS = taskTaskdetailPartnerchooseClick;
    OfficeDoc TASK_DETAIL_OPEN_SUBTASK = taskTaskdetailSontaskOpendetailClick;
    OfficeDoc TASK_DETAIL_STAR = taskTaskdetailStarClick;
    OfficeDoc TASK_DETAIL_UNFINISH = taskTaskdetailUnfinishClick;
    OfficeDoc TASK_DETAIL_UNFINISH_SUBTASK = taskTaskdetailSontaskUnfinishClick;
    OfficeDoc TASK_DETAIL_UNSTAR = taskTaskdetailUnstarClick;
    /**
     * The view aliases point to the switch entries, "2571" to "2573", and TODAY_CLICK to "2505".
     * The week aliases point to the assistant view's last-week and next-week objects, "2588" and
     * "2589", all in group "123".
     */
    OfficeDoc DAY_VIEW_CLICK = workbenchSwitchDayviewClick;
    OfficeDoc WEEK_VIEW_CLICK = workbenchSwitchWeekviewClick;
    OfficeDoc MONTH_VIEW_CLICK = workbenchSwitchMonthviewClick;
    OfficeDoc TODAY_CLICK = workbenchTodayClick;
    OfficeDoc PREVIOUS_WEEK_CLICK = workbenchAssistantviewSwitchLastweekClick;
    OfficeDoc NEXT_WEEK_CLICK = workbenchAssistantviewSwitchNextweekClick;
    /**
     * MESSAGE_TAB_CLICK resolves to conversationtabClick, group "103" code "104", not to
     * messageMessagetabClick ("192"). MESSAGE_TAB_DOUBLE_CLICK is "3447" in the same group, and
     * WORK_TAB_CLICK is group 137's "3500".
     */
    OfficeDoc MESSAGE_TAB_CLICK = conversationtabClick;
    OfficeDoc MESSAGE_TAB_DOUBLE_CLICK = messagetabDoubleclick;
    OfficeDoc WORK_TAB_CLICK = worktabClick;
    /**
     * CREATE_VOTE_FINISH is group 111's "437". EMAIL_CLICK is group 108's "701" on the my-apps
     * page, not an entry of the email group 116. MAIL_SEND is group 116's "822".
     */
    OfficeDoc CREATE_VOTE_FINISH = voteCreatcompletedClick;
    OfficeDoc EMAIL_CLICK = emailClick;
    OfficeDoc MAIL_SEND = eamilWritepageSendbuttonClick;
    /**
     * The location aliases resolve to group 103's map entries: relocate "2031" and move-map
     * "2030". The position aliases resolve to navigate "2032", more "2034" and forward "2035".
     */
    OfficeDoc LOCATION_RELOCATE = sendpageLocationiconClick;
    OfficeDoc LOCATION_MOVE_MAP = sendpageMapDrag;
    OfficeDoc POSITION_NAVIGATE = viewpageNavigationiconClick;
    OfficeDoc POSITION_MORE = viewpageMoreClick;
    OfficeDoc POSITION_FORWARD = viewpageSendtocolleagueClick;
    /**
     * The meeting-sign aliases resolve to group 123 entries: QR "2595", number "2596", open sign
     * "2553" and sign status "2554". Group 124's meeting-room entries carry "2595" and "2596" too,
     * but are not these objects.
     */
    OfficeDoc MEET_SIGN_QR_CODE = scheduleMeetinginviteQrCheckinClick;
    OfficeDoc MEET_SIGN_NUMBER = scheduleMeetinginviteNumberCheckinClick;
    OfficeDoc MEET_OPEN_SIGN = workbenchMeetinginviteMysentDetailStartmeetingcheckinClick;
    OfficeDoc MEET_SIGN_STATUS = workbenchMeetinginviteMysentDetailViewmeetingcheckinClick;
    /**
     * The two org-structure aliases come from different groups: the user entry is group 103's
     * "2051" and the search entry is group 107's "310". The shared ORG_STRUCT_ prefix does not
     * imply a shared group.
     */
    OfficeDoc ORG_STRUCT_CLICK_USER = memberOrganizaionClick;
    OfficeDoc ORG_STRUCT_CLICK_SEARCH = companycontactsSearchClick;
    /**
     * These three aliases reuse existing objects. Clearing history therefore carries the same name
     * and codes as choosing history ("148", "7"), the org-card result the same as the personnel
     * card ("149", "3"), and the group-message result the same as the chat-record card ("149",
     * "12"). Nothing downstream can tell each pair apart.
     */
    OfficeDoc searchClearHistoryClick = searchSearchHistoryClick;
    OfficeDoc searchResultlistPersonnelOrgCardClick = searchResultlistPersonnelCaiyunCardClick;
    OfficeDoc searchResultlistGroupMsgClick = searchResultlistChatCardClick;

    /**
     * Events the screens report that have no entry above: they carry only their name, as their
     * group and event codes are not known.
     */
    OfficeDoc ADD_CALENDAR_CLICK = new OfficeDoc("add_calendar_click", null, null);
    OfficeDoc ADD_MEETING_CLICK = new OfficeDoc("add_meeting_click", null, null);
    OfficeDoc ADD_MEMO_CLICK = new OfficeDoc("add_memo_click", null, null);
    OfficeDoc ADD_TEAM_REMIND_CLICK = new OfficeDoc("add_team_remind_click", null, null);
    OfficeDoc AGENDA_TAB_CLICK = new OfficeDoc("agenda_tab_click", null, null);
    /**
     * CONTACTS_TAB_CLICK carries "contacts_tab_click", a string distinct from group 107's
     * "contacts_tab_addfriends_click" and from the contacts-tab entries with codes. It is a
     * separate object with no group or event code.
     */
    OfficeDoc CONTACTS_TAB_CLICK = new OfficeDoc("contacts_tab_click", null, null);
    OfficeDoc DIAL_CONFIRM_CLICK = new OfficeDoc("dial_confirm_click", null, null);
    OfficeDoc DISK_SEND_IM = new OfficeDoc("disk_send_im", null, null);
    OfficeDoc NOTIFICATION_ACTION_JUMP = new OfficeDoc("notification_action_jump", null, null);
    OfficeDoc SERVICE_TAB_CLICK = new OfficeDoc("service_tab_click", null, null);
    /**
     * VIRTUAL_DIAL_CLICK is the last initializer in the interface. Its object is the final one
     * built when the interface initialises, after every coded entry and alias above. Appending new
     * fields below keeps that order, and any alias of these null-coded objects must also come
     * after them.
     */
    OfficeDoc VIRTUAL_DIAL_CLICK = new OfficeDoc("virtual_dial_click", null, null);
}
