/*
 * View contract that adds, to the loading view, a single call receiving loaded portal content.
 */
package com.belrebex.qoffice.biz.homepage.b;

import com.belrebex.base.core.LoadingView;
import com.belrebex.qoffice.biz.homepage.model.PortalContentVo;

public interface PortalContentView extends LoadingView{

    void showPortalContent(PortalContentVo contentVo);
}
