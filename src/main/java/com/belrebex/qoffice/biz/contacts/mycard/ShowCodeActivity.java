/*
 * Full-screen page showing a QR code for the signed-in user, with avatar, name and current
 * organisation name. onCreate sets the layout, binds views, then builds the code from the share
 * URL plus user id at the code_big_size dimension. onDestroy unbinds the views and recycles the
 * bitmap.
 */
package com.belrebex.qoffice.biz.contacts.mycard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.ServerUrls;
import com.belrebex.ysx.R;

/**
 * 二维码
 */
public class ShowCodeActivity extends SwipeBackActivity {
    @BindView(com.belrebex.uban.R.id.img_code)
    ImageView mImgCode;

    @BindView(R.id.img_avatar)
    AvatarImageView mImgAvatar;

    @BindView(R.id.name)
    TextView nameTv;
    @BindView(com.belrebex.uban.R.id.orgname)
    TextView orgnameTv;

    private Bitmap codeBitmap;

    private Unbinder mUnBinder;

    /**
     * Launches the page from any context; no extras are passed, since all data comes from
     * AccountManager.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ShowCodeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.belrebex.uban.R.layout.activity_show_code2);
        // Binding has to follow setContentView, because the views are looked up in the layout set
        // there.
        mUnBinder = ButterKnife.bind(this);
        initBack();
        // The encoded text is ServerUrls.userShareUrl with the user id appended; the size is a
        // dimension resource, so it scales with screen density.
        codeBitmap = AppUtils.createQrCode(ServerUrls.userShareUrl + AccountManager.getInstance().getUserId(), getResources().getDimensionPixelSize(R.dimen.code_big_size));
        mImgCode.setImageBitmap(codeBitmap);
        mImgAvatar.setOrgUserAvatar(AccountManager.getInstance().getUserName(), AccountManager.getInstance().getUserId());
        nameTv.setText(AccountManager.getInstance().getUserName());
        orgnameTv.setText(AccountManager.getInstance().getCurrentOrgName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnBinder != null) {
            mUnBinder.unbind();
            mUnBinder = null;
        }
        // This activity created the bitmap, so it recycles it here and clears the field.
        if (codeBitmap != null) {
            codeBitmap.recycle();
            codeBitmap = null;
        }
    }
}
