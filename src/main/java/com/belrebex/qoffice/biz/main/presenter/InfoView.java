/*
 * Receives info lists, with isFromNet false for the cached copy and true for the fetched one.
 */
package com.belrebex.qoffice.biz.main.presenter;

import com.belrebex.base.core.LoadingView;
import com.belrebex.qoffice.biz.main.model.InfoVo;

import java.util.List;

public interface InfoView extends LoadingView {

    void showInfo(List<InfoVo> infos, Boolean isFromNet);
}
