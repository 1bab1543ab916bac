/*
 * Turns the picked pictures into an array of their paths, in list order, and passes it with the
 * selection's target path and the callback id to SchemaController.handleSelectFile. An empty list
 * gives an empty array, and onException runs no code.
 */
package com.belrebex.core.common.jsbridge;

import com.belrebex.base.core.util.DataCallback;
import com.belrebex.core.common.jsbridge.model.SelectFileModel;
import com.belrebex.qoffice.biz.im.model.PictureVo;

import java.util.List;

class SchemaPictureCallback implements DataCallback<List<PictureVo>> {

    final SchemaController controller;

    final SelectFileModel result;

    final String callbackId;

    SchemaPictureCallback(SchemaController controller, SelectFileModel result, String callbackId) {
        this.controller = controller;
        this.result = result;
        this.callbackId = callbackId;
    }

    @Override
    public void onDataReceived(List<PictureVo> vos) {
        String[] files = new String[vos.size()];
        for (int j = 0; j < vos.size(); j++) {
            files[j] = vos.get(j).getPath();
        }
        controller.handleSelectFile(files, result.path, callbackId);
    }

    @Override
    public void onException(int errorCode, String errorMsg) {

    }

    public void onProgress(Object o, int progress) {

    }
}
