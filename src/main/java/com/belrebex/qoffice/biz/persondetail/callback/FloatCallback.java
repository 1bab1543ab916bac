/*
 * Callback that receives a single float value whenever it changes.
 */
package com.belrebex.qoffice.biz.persondetail.callback;

public interface FloatCallback {

    void onValueChanged(float value);
}
