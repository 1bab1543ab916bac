/*
 * Callback that receives a new start and end as longs.
 */
package com.belrebex.qoffice.biz.workbench.main;

public interface WorkbenchRangeListener {
    void onRangeChanged(long start, long end);
}
