/*
 * Shows a QR code of the string passed in the "code_info" extra, sized from the screen width.
 */
package com.belrebex.qoffice.biz.invoice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.uban.R;

public class InvoiceQrCodeActivity extends AppBaseActivity {
    @BindView(R.id.iv_code)
    ImageView mIvCode;

    public static void start(Context ctx, String content) {
        Intent i = new Intent(ctx, InvoiceQrCodeActivity.class);
        i.putExtra("code_info", content);
        ctx.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBackButton();
        // The size passed is the screen width minus 80dp in pixels: at a width of 1080px and a
        // density of 3 that is 1080 - 240 = 840.
        Bitmap bitmap = AppUtils.createQrCode(getIntent().getStringExtra("code_info"), AppUtils.getScreenWidth(this) - AppUtils.dipToPxAppInt(80));
        mIvCode.setImageBitmap(bitmap);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_invoice_qr_code;
    }
}
