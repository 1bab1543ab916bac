/*
 * Shows a QR code that shares either the signed-in user or a cached group, and lets the user share
 * or save an image of it. A groupId of 0 means the user's own code. Any other id must match a
 * group in the contacts cache, or the screen closes. The QR bitmap is built on a background task
 * and posted to the UI thread. Sharing and saving both capture the code area once as a screenshot
 * and reuse that bitmap. onDestroy recycles both bitmaps.
 */
package com.belrebex.qoffice.biz.im;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.ScreenshotUtil;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.BitmapUtils;
import com.belrebex.component.util.CacheDirUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.widget.avatar.GroupAvatarItemView;
import com.belrebex.core.widget.imageview.IconView;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.im.model.PictureVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.uban.R;
import com.belrebex.uban.ServerUrls;

import java.io.File;
import java.util.UUID;

public class MyCodeActivity extends SwipeBackActivity implements IconView.OnIconClickListener {
    @BindView(R.id.my_code_image)
    ImageView mCodeView;
    @BindView(R.id.heand_name)
    TextView mNameView;
    @BindView(com.belrebex.ysx.R.id.head_image)
    AvatarImageView mAvatarView;
    @BindView(R.id.code_group_avatar)
    GroupAvatarItemView mGridView;
    @BindView(R.id.share_uban)
    IconView ivUban;
    @BindView(R.id.title)
    TextView mTitleView;
    /**
     * Written on the background task in generateQrCode and read on the UI thread; it stays null
     * until generation succeeds.
     */
    private Bitmap qrBitmap;
    /**
     * Captured lazily by ensureScreenshot and reused by every later share or save click.
     */
    private Bitmap screenshot;
    private GroupVo group;

    public static void start(Context context, long groupId) {
        Intent intent = new Intent(context, MyCodeActivity.class);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long groupId = getIntent().getLongExtra("groupId", 0l);
        // Any non-zero id must resolve in the cache. The early finish also skips initBack and
        // binding.
        if (groupId != 0) {
            group = DataManagerHub.getInstance().getContactsCache().getGroup(groupId);
            if (group == null) {
                finish();
                return;
            }
        }
        initBack();
        bindUserInfo();
        if (group != null) {
            mTitleView.setText(getString(com.belrebex.ysx.R.string.group_code));
        }
    }

    private void bindUserInfo() {
        String uid = AccountManager.getInstance().getUserId();

        if (group != null) {
            mGridView.setVisibility(View.VISIBLE);
            mAvatarView.setVisibility(View.GONE);
            mGridView.setAvatar(group);
            mNameView.setText(group.name + "(" + group.memberCount + ")");
        } else {
            mGridView.setVisibility(View.GONE);
            mAvatarView.setVisibility(View.VISIBLE);
            String userName = AccountManager.getInstance().getUserName();
            mAvatarView.setOrgUserAvatar(userName, uid);
            mNameView.setText(userName);
        }

        // Encoding the QR code runs on the "code" background task so that it does not block
        // onCreate.
        runInBackground("code", () -> generateQrCode(uid));
        ivUban.setActionMode(2);
        ivUban.setIconClickListener(this);
    }

    private void generateQrCode(String uid) {
        if (group != null) {
            // The group link is the group share base plus cid, then "&userId=" and "&token="
            // parameters.
            qrBitmap = AppUtils.createQrCode(
                    ServerUrls.groupShareUrl + group.cid + "&userId=" + uid + "&token=" + group.groupToken,
                    getResources().getDimensionPixelSize(com.belrebex.ysx.R.dimen.code_size)
            );
        } else {
            qrBitmap = AppUtils.createQrCode(
                    ServerUrls.userShareUrl + uid,
                    getResources().getDimensionPixelSize(com.belrebex.ysx.R.dimen.code_size)
            );
        }
        // If encoding fails, nothing is shown, and qrBitmap stays null, which keeps share and save
        // disabled in practice.
        if (qrBitmap != null) {
            ThreadUtils.runOnUiThread(() -> showQrCode());
        }
    }

    private void showQrCode() {
        mCodeView.setImageBitmap(qrBitmap);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bitmaps are recycled and nulled so that any later ensureScreenshot call sees no
        // bitmap.
        if (qrBitmap != null) {
            qrBitmap.recycle();
            qrBitmap = null;
        }
        if (screenshot != null) {
            screenshot.recycle();
            screenshot = null;
        }
    }

    @Override
    public void onIconClick(IconView iconView) {
        // Does nothing until the QR code exists and the screenshot succeeds.
        if (!ensureScreenshot()) return;
        if (iconView.getId() == R.id.share_uban) {
            PictureVo vo = new PictureVo();
            vo.setWidth(screenshot.getWidth());
            vo.setHeight(screenshot.getHeight());
            // A random UUID name keeps each share from overwriting an earlier cached file.
            File file = new File(CacheDirUtils.getCacheDir(this), UUID.randomUUID() + ".jpg");
            boolean saveSucceed = BitmapUtils.saveJpeg(file.getAbsolutePath(), screenshot, 100);
            // The path is set only when the JPEG write reports success; the width and height are
            // set either way.
            if (saveSucceed) {
                vo.setPath(file.getAbsolutePath());
            }

            ForwardMessageVo messageVo = new ForwardMessageVo();
            messageVo.setPicture(vo);
            messageVo.setType(2);
            SelectChatActivity.startWithMessage(this, messageVo);
        }
    }

    /**
     * Returns true only once the QR code is ready and the code_content view has been captured. A
     * failed capture leaves screenshot null, so the next click tries again.
     */
    private boolean ensureScreenshot() {
        if (qrBitmap == null) {
            return false;
        }
        if (screenshot == null) {
            screenshot = ScreenshotUtil.getViewBitmap(findViewById(R.id.code_content));
        }
        if (screenshot == null) {
            return false;
        }
        return true;
    }

    @OnClick(R.id.code_save)
    void saveClick() {
        if (!ensureScreenshot()) return;

        String fileName = UUID.randomUUID().toString() + ".jpg";
        // The image is saved under the external storage root's DCIM/Camera folder, with a random
        // file name so that earlier saves are kept.
        String dirString = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera";

        File dir = new File(dirString);
        if (!dir.exists()) {
            boolean succ = dir.mkdirs();
            if (!succ) {
                ToastUtils.showToastRes(this, com.belrebex.ysx.R.string.no_store_device);
                return;
            }
        }

        // The boolean result is ignored here; success is judged below by whether the file exists.
        BitmapUtils.saveJpeg(dirString + File.separator + fileName, screenshot, 100);

        File file = new File(dirString, fileName);
        boolean isSuccess = false;
        // The save counts as a success only if the file exists and the MediaStore insert returns a
        // Uri; every other outcome shows the failure toast.
        if (file.exists()) {
            android.net.Uri url = AppUtils.insertImageToMediaStore(this, dirString, fileName);
            if (url != null) {
                ToastUtils.showToastRes(this, com.belrebex.ysx.R.string.save_image_success);
                isSuccess = true;
            }
        }
        if (!isSuccess) {
            ToastUtils.showToastRes(this, com.belrebex.ysx.R.string.save_image_fail);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_code;
    }
}
