/*
 * Callback interface that receives a WorkbenchDetailVo when workbench detail data is delivered.
 */
package com.belrebex.qoffice.biz.workbench;

import com.belrebex.qoffice.biz.workbench.model.main.WorkbenchDetailVo;

public interface WorkbenchDetailListener {

    void onWorkbenchDetail(WorkbenchDetailVo workbenchDetailVo);

}
