/*
 * Shows the user's QR code, avatar, name and organisation, and offers two actions: saving an image
 * of the code with the logo drawn in its centre, or opening the scanner. download calls
 * onLineAdded, which builds the image, writes it and closes the activity on success, or shows a
 * failure toast. scan starts QrcodeActivity and finishes this one. onDestroy unbinds the views and
 * recycles the on-screen bitmap.
 */
package com.belrebex.qoffice.biz.contacts.mycard;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.FileUtil;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.component.util.BitmapUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.qrcode.QrcodeActivity;
import com.belrebex.uban.ServerUrls;
import com.belrebex.ysx.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

public class ShowCodeDoalogActivity extends AppBaseActivity {

    @BindView(com.belrebex.uban.R.id.img_code)
    ImageView mImgCode;

    @BindView(R.id.img_avatar)
    AvatarImageView mImgAvatar;

    @BindView(R.id.name)
    TextView nameTv;
    @BindView(com.belrebex.uban.R.id.orgname)
    TextView orgnameTv;

    private Bitmap codeBitmap;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.belrebex.uban.R.layout.activity_qrcodedialog);
        unbinder = ButterKnife.bind(this);
        // Same content and size as ShowCodeActivity's code: share URL plus user id, sized by
        // code_big_size.
        codeBitmap = AppUtils.createQrCode(ServerUrls.userShareUrl + AccountManager.getInstance().getUserId(), getResources().getDimensionPixelSize(R.dimen.code_big_size));
        mImgCode.setImageBitmap(codeBitmap);
        mImgAvatar.setOrgUserAvatar(AccountManager.getInstance().getUserName(), AccountManager.getInstance().getUserId());
        nameTv.setText(AccountManager.getInstance().getUserName());
        orgnameTv.setText(AccountManager.getInstance().getCurrentOrgName());
    }

    @OnClick(com.belrebex.uban.R.id.download_layout)
    void download() {
        onLineAdded();
    }

    @OnClick(com.belrebex.uban.R.id.scan_layout)
    void scan() {
        // Finishing here takes this screen off the back stack once the scanner opens.
        QrcodeActivity.startScan(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if (codeBitmap != null) {
            codeBitmap.recycle();
            codeBitmap = null;
        }
    }

    /**
     * Any exception in the sequence shows the failure toast and leaves the activity open; success
     * shows a toast and finishes it.
     */
    private void onLineAdded() {
        try {
            // The saved image uses a fixed 750-pixel size, unlike the on-screen code, which is
            // sized from a dimension resource.
            Bitmap bitmap = AppUtils.createQrCode(ServerUrls.userShareUrl + AccountManager.getInstance().getUserId(), 750);

            Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
            logo = BitmapUtils.scaleBitmap(logo, 160, 160);

            // 二维码中间叠加 logo
            Bitmap bitmap2 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
            Canvas canvas = new Canvas(bitmap2);
            canvas.drawBitmap(bitmap, new Matrix(), null);
            // 190 + 105 = 295 = (750 − 160) / 2, which centres the 160-pixel logo when the code
            // bitmap is 750 pixels square.
            canvas.drawBitmap(logo, 190 + 105, 190 + 105, null);


            String path = FileUtil.getCameraDir();
            String fileName = UUID.randomUUID().toString() + ".png";
            // A random UUID file name keeps each save from overwriting an earlier one.
            FileOutputStream fos = new FileOutputStream(path + File.separator + fileName);
            bitmap2.compress(Bitmap.CompressFormat.PNG, 100, fos);
            // Runs after compress has written the PNG to path.
            AppUtils.insertImageToMediaStore(this, path, fileName);
            ToastUtils.showToastRes(this, R.string.save_image_success);
            finish();
        } catch (Exception e) {
            ToastUtils.showToastRes(this, R.string.save_image_fail);
        }
    }
}
