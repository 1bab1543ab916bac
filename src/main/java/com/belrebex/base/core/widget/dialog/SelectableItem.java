/*
 * Contract for ListDialog entries: a row label plus an action run when the row is chosen.
 */
package com.belrebex.base.core.widget.dialog;

public interface SelectableItem {
    /**
     * 该可选择项在上一层展现的时候所用的名称
     *
     * @return 该可选择项的名称
     */
    String getLabel();

    /**
     * 选择了该项目之后会触发此项目
     */
    void onSelected();
}
