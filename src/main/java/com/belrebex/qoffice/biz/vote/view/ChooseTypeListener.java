/*
 * Declares one callback method that receives a chosen type as a string.
 */
package com.belrebex.qoffice.biz.vote.view;

public interface ChooseTypeListener {
    public void onChooseType(String type);
}
