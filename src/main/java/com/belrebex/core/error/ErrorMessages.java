/*
 * Turns a failure from a server call, a database access or the network into an integer code and a
 * user-facing message, handed to a caller-supplied BiConsumer, with one static handler per feature
 * area. Each handler first checks for an AceException and switches on its server code; listed
 * codes map to a string resource or a literal Chinese message and pass the exception's own code
 * along, while unlisted codes fall through to the mapping inherited from ErrorHandler. Other
 * throwables are matched by type in a fixed if/else order and always reported with code -1, with
 * an unknown-error message as the final catch-all. No state is kept, so the handlers can be called
 * in any order, and resource strings are looked up at the moment of each call.
 */
package com.belrebex.core.error;

import android.text.TextUtils;

import com.annimon.stream.function.BiConsumer;
import com.belrebex.base.core.ErrorHandler;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.base.core.exception.NetworkConnectionException;
import com.belrebex.component.AppContext;
import com.belrebex.mail.R;

import java.io.FileNotFoundException;
import java.net.SocketTimeoutException;

import org.greenrobot.greendao.DaoException;

/**
 * A holder of static handlers that builds on ErrorHandler, whose static handleError is inherited
 * and used as the shared fallback for any AceException code a handler does not list.
 */
public class ErrorMessages extends ErrorHandler {
    /**
     * Empty public constructor; every handler is static, so an instance is never needed to call
     * them.
     */
    public ErrorMessages() {
    }

    /** The shared mapping of ErrorHandler, reached through handleError for an AceException. */
    protected static void handleAceException(AceException e, BiConsumer<Integer, String> errorConsumer) {
        // Because this method is static, each handler's call to handleAceException binds to this
        // class at compile time, and a subclass that declares its own version hides it rather than
        // overriding it for these handlers.
        handleError(e, errorConsumer);
    }

    // Other names the callers use for the shared handleError.
    public static void handle(Throwable e, BiConsumer<Integer, String> c) { handleError(e, c); }
    public static void handleCommonError(Throwable e, BiConsumer<Integer, String> c) { handleError(e, c); }
    public static void handleDefaultError(Throwable e, BiConsumer<Integer, String> c) { handleError(e, c); }
    public static void handleRequestError(Throwable e, BiConsumer<Integer, String> c) { handleError(e, c); }

    /**
     * Handles group renaming: only server code 511 has a specific message here, and everything
     * else goes to the shared mapping or to one of the type-based fallbacks.
     */
    public static void handleGroupRenameError(Throwable e, BiConsumer<Integer, String> errorConsumer) {
        if (e instanceof AceException) {
            AceException aceError = (AceException) e;
            switch (aceError.getCode()) {
                case 511:
                    // A literal Chinese string rather than a resource, so this message does not
                    // change with the app's language setting.
                    errorConsumer.accept(aceError.getCode(), "分组重名，添加失败");
                    break;
                default:
                    // Any other server code, for example 404, is passed on unchanged to the shared
                    // mapping, which then decides both the code and the text handed to the
                    // consumer.
                    handleAceException(aceError, errorConsumer);
            }
        } else if (e instanceof NetworkConnectionException) {
            // Non-server failures report -1 instead of a server code, so a consumer can tell them
            // apart from any code-specific server result.
            errorConsumer.accept(-1, AppContext.getApplication().getResources().getString(R.string.net_error));
        } else if (e instanceof DaoException) {
            // The database message here is a literal, while some other handlers below use the
            // database_error resource for the same exception type.
            errorConsumer.accept(-1, "数据库错误");
        } else {
            errorConsumer.accept(-1, AppContext.getApplication().getResources().getString(R.string.unknown_error));
        }
    }

    /**
     * Handles meeting sign-in failures and defers unlisted server codes to handleMeetingRoomError
     * instead of directly to the shared mapping.
     */
    public static void handleMeetSignError(Throwable throwable, BiConsumer<Integer, String> errorConsumer) {
        if (throwable instanceof AceException) {
            AceException aceError = (AceException) throwable;
            switch (aceError.getCode()) {
                // Codes 1003 to 1005 use strings from the com.belrebex.ysx resources, while 1011,
                // 1014 and 1015 use com.belrebex.uban ones; the package chosen for each code must
                // contain that string name.
                case 1003:
                    errorConsumer.accept(aceError.getCode(), AppContext.getApplication().getResources().getString(com.belrebex.ysx.R.string.resource_does_not_exist));
                    break;
                case 1004:
                    errorConsumer.accept(aceError.getCode(), AppContext.getApplication().getResources().getString(com.belrebex.ysx.R.string.option_not_allow));
                    break;
                case 1005:
                    errorConsumer.accept(aceError.getCode(), AppContext.getApplication().getResources().getString(com.belrebex.ysx.R.string.resource_overdue));
                    break;
                case 1011:
                    errorConsumer.accept(aceError.getCode(), AppContext.getApplication().getResources().getString(com.belrebex.uban.R.string.meet_sign_code_error));
                    break;
                case 1014:
                    errorConsumer.accept(aceError.getCode(), AppContext.getApplication().getResources().getString(com.belrebex.uban.R.string.meet_sign_not_allow));
                    break;
                case 1015:
                    errorConsumer.accept(aceError.getCode(), AppContext.getApplication().getResources().getString(com.belrebex.uban.R.string.meet_sign_be_closed));
                    break;
                default:
                    // The meeting-room handler checks the type again and runs its own switch, so
                    // 1004 and 1005 never reach its cases from here because they are matched
                    // above, while a code such as 1302 yields the meeting_room_does_not_exist
                    // message, and codes neither switch lists end up in the shared mapping.
                    handleMeetingRoomError(aceError, errorConsumer);
            }
        } else if (throwable instanceof DaoException) {
            // DaoException is tested before NetworkConnectionException in this handler; the first
            // branch whose instanceof test succeeds decides the message.
            errorConsumer.accept(-1, AppContext.getApplication().getResources().getString(com.belrebex.base.R.string.database_error));
        } else if (throwable instanceof NetworkConnectionException) {
            errorConsumer.accept(-1, AppContext.getApplication().getResources().getString(R.string.net_error));
        } else {
            errorConsumer.accept(-1, AppContext.getApplication().getResources().getString(R.string.unknown_error));
        }
    }

    /**
     * Handles group messaging by first selecting a string resource id in the switch and then
     * reporting it in a single accept call after the switch.
     */
    public static void handleGroupMsgError(Throwable e, BiConsumer<Integer, String> errorConsumer) {
        if (e instanceof AceException) {
            AceException aceError = (AceException) e;
            // Zero marks that no resource was chosen; each listed case below replaces it with a
            // resource id.
            int res = 0;
            switch (aceError.getCode()) {
                case 600:
                    res = com.belrebex.ysx.R.string.GROUP_LOAD_FAIL;
                    break;
                case 601:
                    res = com.belrebex.ysx.R.string.GROUP_NOT_EXIST;
                    break;
                case 602:
                    res = com.belrebex.ysx.R.string.NOT_GROUP_MEMBER;
                    break;
                case 603:
                    res = com.belrebex.ysx.R.string.NOT_GROUP_CREATOR;
                    break;
                case 605:
                    res = com.belrebex.ysx.R.string.JOIN_INVALID_TOKEN;
                    break;
                case 607:
                    res = com.belrebex.ysx.R.string.GROUP_HAD_JOINED;
                    break;
                case 608:
                    res = com.belrebex.ysx.R.string.NOT_FIND_CREATOR;
                    break;
                case 609:
                    res = com.belrebex.ysx.R.string.NO_MEMBER_OUTOF_GROUP;
                    break;
                case 610:
                    res = com.belrebex.ysx.R.string.NOT_FIND_MEMBER_DATA;
                    break;
                case 611:
                    res = com.belrebex.ysx.R.string.GROUP_MEMBER_NUM_OUT;
                    break;
                case 612:
                    res = com.belrebex.ysx.R.string.OPERATION_NO_AUTHORITY;
                    break;
                case 613:
                    res = com.belrebex.ysx.R.string.CREATOR_HAD_SECURITY;
                    break;
                case 622:
                    res = com.belrebex.ysx.R.string.GROUP_MSG_FIND_NO_MSG;
                    break;
                case 623:
                    res = com.belrebex.ysx.R.string.GROUP_MSG_NOT_NEEDFEEDBACK;
                    break;
                case 624:
                    res = com.belrebex.ysx.R.string.GROUP_MSG_NOT_IN_UNREADLIST;
                    break;
                case 625:
                    res = com.belrebex.ysx.R.string.GROUP_MSG_PARAM_FAIL;
                    break;
                case 626:
                    res = com.belrebex.ysx.R.string.GROUP_MSG_NO_RECORD;
                    break;
                case 627:
                    res = com.belrebex.ysx.R.string.GROUP_MSG_MSGID_FAIL;
                    break;
                case 628:
                    res = com.belrebex.ysx.R.string.GROUP_MSG_NOT_SENDER;
                    break;
                case 632:
                    res = com.belrebex.ysx.R.string.GROUP_NOT_FIND_DATA;
                    break;
                default:
                    handleAceException(aceError, errorConsumer);
                    // The return is needed: without it control would reach the accept below after
                    // the shared mapping had already reported, and a consumer could be called
                    // twice.
                    return;

            }

            // Every case that reaches this line has assigned an id, so the check only matters if a
            // new case is added that leaves res at zero.
            if (res != 0) {
                errorConsumer.accept(aceError.getCode(), AppContext.getApplication().getResources().getString(res));
            }
        } else if (e instanceof NetworkConnectionException) {
            errorConsumer.accept(-1, AppContext.getApplication().getResources().getString(R.string.net_error));
        } else {
            errorConsumer.accept(-1, AppContext.getApplication().getResources().getString(R.string.unknown_error));
        }
    }

    /**
     * Handles frequent-contact failures and, unlike most of the other handlers, also recognises
     * socket timeouts and missing files.
     */
    public static void handleFrequentError(Throwable throwable, BiConsumer<Integer, String> errorConsumer) {
        if (throwable instanceof AceException) {
            AceException aceError = (AceException) throwable;
            switch (aceError.getCode()) {
                case 500:
                    errorConsumer.accept(aceError.getCode(), AppContext.getApplication().getResources().getString(com.belrebex.ysx.R.string.frequent_max_hint));
                    break;
                // 501 falls through to 502, so both codes give the same literal message while each
                // keeps its own code in the first argument.
                case 501:
                case 502:
                    errorConsumer.accept(aceError.getCode(), "uid 找不到");
                    break;
                default:
                    handleAceException(aceError, errorConsumer);
            }
        } else if (throwable instanceof NetworkConnectionException) {
            errorConsumer.accept(-1, AppContext.getApplication().getResources().getString(R.string.net_error));
        } else if (throwable instanceof SocketTimeoutException) {
            errorConsumer.accept(-1, AppContext.getApplication().getResources().getString(R.string.RET_TIMEOUT));
        } else if (throwable instanceof FileNotFoundException) {
            // A missing local file gets a literal message and code -1, just like the other
            // non-server failures.
            errorConsumer.accept(-1, "文件不存在");
        } else {
            errorConsumer.accept(-1, AppContext.getApplication().getResources().getString(R.string.unknown_error));
        }

    }

    /**
     * Handles cloud file operations; codes 1001 to 1019 each have a literal message, except 1011,
     * which has no case and therefore goes to the default branch.
     */
    public static void handleFileError(Throwable throwable, BiConsumer<Integer, String> errorConsumer) {
        if (throwable instanceof AceException) {
            AceException aceError = (AceException) throwable;
            switch (aceError.getCode()) {
                case 1001:
                    errorConsumer.accept(aceError.getCode(), "文件已不存在，操作失败");
                    break;
                case 1002:
                    errorConsumer.accept(aceError.getCode(), "被敏感词过滤");
                    break;
                case 1003:
                    errorConsumer.accept(aceError.getCode(), "文件夹不存在");
                    break;
                case 1004:
                    errorConsumer.accept(aceError.getCode(), "目标文件夹不存在");
                    break;
                case 1005:
                    // Codes 1005 and 1012 both report a full storage quota but give different
                    // texts, and the consumer still gets the exact code to tell them apart.
                    errorConsumer.accept(aceError.getCode(), "对不起，您的云盘存储容量已达上限，无法继续上传文件");
                    break;
                case 1006:
                    errorConsumer.accept(aceError.getCode(), "文件名已存在");
                    break;
                case 1007:
                    errorConsumer.accept(aceError.getCode(), "没有找到对应的分组");
                    break;
                case 1008:
                    errorConsumer.accept(aceError.getCode(), "无权查看此文件");
                    break;
                case 1009:
                    errorConsumer.accept(aceError.getCode(), "新建共享文件夹已达上限");
                    break;
                case 1010:
                    errorConsumer.accept(aceError.getCode(), "不能移动到所选的文件夹下");
                    break;
                case 1012:
                    errorConsumer.accept(aceError.getCode(), "对不起，您所在单位的云盘容量已达上限，请联系管理员清理或扩充容量");
                    break;
                case 1013:
                    errorConsumer.accept(aceError.getCode(), "上传文件大小过大");
                    break;
                case 1014:
                    errorConsumer.accept(aceError.getCode(), "文件大小超过限制，无法预览");
                    break;
                case 1015:
                    errorConsumer.accept(aceError.getCode(), "该文件不支持预览");
                    break;
                case 1016:
                    errorConsumer.accept(aceError.getCode(), "预览文件正在生成中");
                    break;
                case 1017:
                    errorConsumer.accept(aceError.getCode(), "安全模式不允许下载");
                    break;
                case 1018:
                    errorConsumer.accept(aceError.getCode(), "请求数据有误");
                    break;
                case 1019:
                    errorConsumer.accept(aceError.getCode(), "数据超出有效期");
                    break;
                default:
                    // For any unlisted code, the exception's own message is preferred when it is
                    // neither null nor empty, as TextUtils.isEmpty treats both alike; for example,
                    // code 1011 with message "x" reaches the consumer as (-1, "x"), so the server
                    // code is replaced by -1.
                    if (!TextUtils.isEmpty(throwable.getMessage())) {
                        errorConsumer.accept(-1, throwable.getMessage());
                    } else {
                        // Only an unlisted code whose message is null or empty reaches the shared
                        // mapping, which then chooses its own code and text.
                        handleAceException(aceError, errorConsumer);
                    }
            }
        } else if (throwable instanceof NetworkConnectionException) {
            errorConsumer.accept(-1, AppContext.getApplication().getResources().getString(R.string.net_error));
        } else if (throwable instanceof SocketTimeoutException) {
            errorConsumer.accept(-1, AppContext.getApplication().getResources().getString(R.string.RET_TIMEOUT));
        } else if (throwable instanceof FileNotFoundException) {
            // Same literal missing-file message as handleFrequentError, reported with -1.
            errorConsumer.accept(-1, "文件不存在");
        } else {
            errorConsumer.accept(-1, AppContext.getApplication().getResources().getString(R.string.unknown_error));
        }
    }

    /**
     * Handles voting. Codes 600 and 601 are also listed in handleGroupMsgError with other
     * meanings, so the message depends on which handler the caller picks, not on the code alone.
     */
    public static void handleVoteError(Throwable throwable, BiConsumer<Integer, String> errorConsumer) {
        if (throwable instanceof AceException) {
            AceException aceError = (AceException) throwable;
            switch (aceError.getCode()) {
                case 600:
                    errorConsumer.accept(aceError.getCode(), AppContext.getApplication().getResources().getString(com.belrebex.ysx.R.string.NOT_WITHIN_THE_SCOPE));
                    break;
                case 601:
                    errorConsumer.accept(aceError.getCode(), AppContext.getApplication().getResources().getString(com.belrebex.ysx.R.string.VOTE_DOES_NOT_EXIST));
                    break;
                default:
                    handleAceException(aceError, errorConsumer);
            }
        } else if (throwable instanceof NetworkConnectionException) {
            errorConsumer.accept(-1, AppContext.getApplication().getResources().getString(R.string.net_error));
        } else if (throwable instanceof DaoException) {
            errorConsumer.accept(-1, AppContext.getApplication().getResources().getString(com.belrebex.base.R.string.database_error));
        } else {
            errorConsumer.accept(-1, AppContext.getApplication().getResources().getString(R.string.unknown_error));
        }
    }

    /**
     * Handles meeting-room failures. It is called directly by callers and also as the fallback
     * from handleMeetSignError, so a change to its cases also affects the sign-in messages for
     * codes that handler does not list.
     */
    public static void handleMeetingRoomError(Throwable throwable, BiConsumer<Integer, String> errorConsumer) {
        if (throwable instanceof AceException) {
            AceException aceError = (AceException) throwable;
            switch (aceError.getCode()) {
                // 910 and 1304 are different codes that map to the same no_permission string; the
                // consumer still receives whichever code arrived.
                case 910:
                    errorConsumer.accept(aceError.getCode(), AppContext.getApplication().getResources().getString(com.belrebex.ysx.R.string.no_permission));
                    break;
                case 1004:
                    errorConsumer.accept(aceError.getCode(), AppContext.getApplication().getResources().getString(com.belrebex.uban.R.string.meeting_room_delete_fail));
                    break;
                case 1005:
                    errorConsumer.accept(aceError.getCode(), AppContext.getApplication().getResources().getString(com.belrebex.uban.R.string.meeting_room_apply_fail));
                    break;
                case 1006:
                    // Strings come from both com.belrebex.ysx and com.belrebex.uban resources;
                    // moving a string between packages requires updating the reference here.
                    errorConsumer.accept(aceError.getCode(), AppContext.getApplication().getResources().getString(com.belrebex.uban.R.string.meeting_room_old_version));
                    break;
                case 1007:
                    errorConsumer.accept(aceError.getCode(), AppContext.getApplication().getResources().getString(com.belrebex.uban.R.string.meeting_room_over_limit));
                    break;
                case 1302:
                    errorConsumer.accept(aceError.getCode(), AppContext.getApplication().getResources().getString(com.belrebex.uban.R.string.meeting_room_does_not_exist));
                    break;
                case 1303:
                    errorConsumer.accept(aceError.getCode(), AppContext.getApplication().getResources().getString(com.belrebex.uban.R.string.meeting_room_book_does_not_exist));
                    break;
                case 1304:
                    errorConsumer.accept(aceError.getCode(), AppContext.getApplication().getResources().getString(com.belrebex.ysx.R.string.no_permission));
                    break;
                case 1305:
                    errorConsumer.accept(aceError.getCode(), AppContext.getApplication().getResources().getString(com.belrebex.uban.R.string.meeting_room_book_time_clash));
                    break;
                case 1306:
                    errorConsumer.accept(aceError.getCode(), AppContext.getApplication().getResources().getString(com.belrebex.uban.R.string.meeting_room_book_time_limet));
                    break;
                case 1309:
                    errorConsumer.accept(aceError.getCode(), AppContext.getApplication().getResources().getString(com.belrebex.uban.R.string.meeting_room_reason_error));
                    break;
                case 1310:
                    errorConsumer.accept(aceError.getCode(), AppContext.getApplication().getResources().getString(com.belrebex.uban.R.string.del_meeting_room_approving_error));
                    break;
                default:
                    handleAceException(aceError, errorConsumer);
                    // The explicit break is here for clarity only; being the last case, the
                    // default branch would leave the switch without it.
                    break;
            }
        } else if (throwable instanceof NetworkConnectionException) {
            errorConsumer.accept(-1, AppContext.getApplication().getResources().getString(R.string.net_error));
        } else if (throwable instanceof DaoException) {
            errorConsumer.accept(-1, AppContext.getApplication().getResources().getString(com.belrebex.base.R.string.database_error));
        } else {
            errorConsumer.accept(-1, AppContext.getApplication().getResources().getString(R.string.unknown_error));
        }
    }

    /**
     * Handles visit-related failures; unlisted server codes go to the shared mapping, and a
     * database failure gets a literal message rather than the resource string.
     */
    public static void handleVisitError(Throwable throwable, BiConsumer<Integer, String> errorConsumer) {
        if (throwable instanceof AceException) {
            AceException aceError = (AceException) throwable;
            switch (aceError.getCode()) {
                case 1281:
                    errorConsumer.accept(aceError.getCode(), AppContext.getApplication().getResources().getString(com.belrebex.uban.R.string.visit_code_error));
                    break;
                case 1282:
                    errorConsumer.accept(aceError.getCode(), AppContext.getApplication().getResources().getString(com.belrebex.uban.R.string.visit_detail_error));
                    break;
                case 1283:
                    errorConsumer.accept(aceError.getCode(), AppContext.getApplication().getResources().getString(com.belrebex.uban.R.string.visit_equip_add_failed));
                    break;
                // These two cases are five-digit codes; a server code of 1284 or 1285 matches no
                // case here and reaches the shared mapping.
                case 12834:
                    errorConsumer.accept(aceError.getCode(), AppContext.getApplication().getResources().getString(com.belrebex.uban.R.string.visit_equip_delete_failed));
                    break;
                case 12835:
                    errorConsumer.accept(aceError.getCode(), AppContext.getApplication().getResources().getString(com.belrebex.uban.R.string.visit_equip_add_repeat));
                    break;
                default:
                    handleAceException(aceError, errorConsumer);
                    break;
            }
        } else if (throwable instanceof NetworkConnectionException) {
            errorConsumer.accept(-1, AppContext.getApplication().getResources().getString(R.string.net_error));
        } else if (throwable instanceof DaoException) {
            errorConsumer.accept(-1, "数据库错误");
        } else {
            errorConsumer.accept(-1, AppContext.getApplication().getResources().getString(R.string.unknown_error));
        }
    }

    /**
     * Handles wage lookups and has a single specific server code, which is negative.
     */
    public static void handleWageError(Throwable e, BiConsumer<Integer, String> errorConsumer) {
        if (e instanceof AceException) {
            AceException aceError = (AceException) e;
            switch (aceError.getCode()) {
                // The server code -8 is passed on as it arrived, so consumers get -8 here and -1
                // for the non-server branches, and the two stay distinct.
                case -8:
                    errorConsumer.accept(aceError.getCode(), AppContext.getApplication().getResources().getString(com.belrebex.uban.R.string.wage_no_exists));
                    break;
                default:
                    handleAceException(aceError, errorConsumer);
            }
        } else if (e instanceof DaoException) {
            errorConsumer.accept(-1, AppContext.getApplication().getResources().getString(com.belrebex.base.R.string.database_error));
        } else if (e instanceof NetworkConnectionException) {
            errorConsumer.accept(-1, AppContext.getApplication().getResources().getString(R.string.net_error));
        } else {
            errorConsumer.accept(-1, AppContext.getApplication().getResources().getString(R.string.unknown_error));
        }
    }
}
