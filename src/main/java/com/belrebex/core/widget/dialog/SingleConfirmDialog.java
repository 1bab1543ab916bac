/*
 * A CommonDialog with only a confirm action: onCreate hides the base cancel button after the base
 * setup, and onClick forwards only confirm clicks to the base handler, ignoring clicks from any
 * other view.
 */
package com.belrebex.core.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.ysx.R;

public class SingleConfirmDialog extends CommonDialog {


    public SingleConfirmDialog(Context context, ConfirmCallback confirmCallback) {
        super(context, confirmCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cancelButton.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_confirm) {
            super.onClick(v);
        }
    }
}
