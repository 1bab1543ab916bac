/*
 * Registered with the router under key "app" as the MemoRouter. It builds a prefilled TeamRemindVo
 * or MemoVO from the caller's content and extra, marks it with fromSource 1, and opens the
 * matching creation screen. It also supplies an Intent for MainActivity.
 */
package com.belrebex.qoffice.biz.workbench;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sankuai.waimai.router.annotation.RouterService;
import com.belrebex.base.qoffice.biz.orderroom.model.TeamRemindMemberVo;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.qoffice.biz.workbench.model.memo.MemoVO;
import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindVo;
import com.belrebex.qoffice.biz.workbench.newremind.CreateOrEditNewRemindActivity;
import com.belrebex.router.api.MemoRouter;
import com.belrebex.router.model.IUserVo;

import java.util.ArrayList;
import java.util.List;

@RouterService(interfaces = MemoRouter.class, key = "app")
public class WorkbenchRouterService implements MemoRouter {

    public void createNewRemindActivityForMail(Activity activity, String content, List<IUserVo> users, String extra) {
        TeamRemindVo vo = new TeamRemindVo();
        vo.setContent(content);
        vo.setFromSource(1);
        // With a null or empty user list, members is never set and keeps the TeamRemindVo default.
        if (CollectionUtils.isNotEmpty(users)) {
            List<TeamRemindMemberVo> members = new ArrayList<>();
            // the current user is not added as a member
            for (IUserVo user : users) {
                // The comparison calls equals on the current user's id, so getUserId must not
                // return null; users with a null uid are kept as members.
                if (!AccountManager.getInstance().getUserId().equals(user.getUid())) {
                    TeamRemindMemberVo member = new TeamRemindMemberVo();
                    member.setUid(user.getUid());
                    member.setName(user.getName());
                    member.setRemind(true);
                    members.add(member);
                }
            }
            vo.setMembers(members);
        }
        vo.setFromSource(1);
        vo.setExtra(extra);
        CreateOrEditNewRemindActivity.start(activity, vo);
    }

    @Override
    public void navigateToCreateMemo(Context context, String content, String extra) {
        MemoVO memoVO = new MemoVO();
        memoVO.setContent(content);
        memoVO.setExtra(extra);
        memoVO.setFromSource(1);
        // Goes through the navigator's createMemo, so a null context opens nothing and the memo
        // screen returns no result.
        WorkbenchNavigator.getInstance().createMemo(context, memoVO);
    }

    @Override
    public Intent getMainIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }
}
