/*
 * Event wrapping a TreeMap from long keys to lists of WorkbenchDetailVo. getData returns the same
 * map reference the constructor received, so sender and receivers share one map. Its keys iterate
 * in ascending order.
 */
package com.belrebex.core.eventbus;

import com.belrebex.qoffice.biz.workbench.model.main.WorkbenchDetailVo;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * @description: 工作台加载完成数据
 */
public class EventWorkbenchLoaded {

    private TreeMap<Long, ArrayList<WorkbenchDetailVo>> data;

    public EventWorkbenchLoaded(TreeMap<Long, ArrayList<WorkbenchDetailVo>> data) {
        this.data = data;
    }

    public TreeMap<Long, ArrayList<WorkbenchDetailVo>> getData() {
        return data;
    }
}
