/*
 * View contract for a portal component screen that adds, to the loading view, a call receiving the
 * loaded component list.
 */
package com.belrebex.qoffice.biz.homepage.b;

import com.belrebex.base.core.LoadingView;
import com.belrebex.qoffice.biz.homepage.model.PortalComponentVo;

import java.util.ArrayList;

public interface PortalComponentView extends LoadingView{

    void showComponents(ArrayList<PortalComponentVo> components);
}
