/*
 * View contract for a single team reminder: it shows the reminder and gets callbacks for not
 * found, deleted, turned on and turned off.
 */
package com.belrebex.qoffice.biz.workbench.newremind;

import com.belrebex.base.core.LoadingView;
import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindVo;

public interface TeamRemindView extends LoadingView {

    void showRemind(TeamRemindVo teamRemindVo);

    void onRemindNotFound();

    void onRemindDeleted();

    void onRemindTurnedOn();

    void onRemindTurnedOff();

}
