/*
 * A full-screen view of one custom sticker, passed as a parcelable CustomSmileVo. A long press
 * opens a menu that can offer adding the sticker to the user's own collection and forwarding it to
 * a chat. With the "isSecurity" extra set, a ChatBgView overlay is added to the root and the
 * forward option is left out. The menu items and the dialog are built on the first long press and
 * reused for later ones.
 */
package com.belrebex.qoffice.biz.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.db.entity.CustomSmileEntity;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.widget.ChatBgView;
import com.belrebex.core.widget.dialog.OptionListDialog;
import com.belrebex.protocol.customsmile.IconDetail;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.im.model.CustomSmileVo;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.uban.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SmileDetailActivity extends SwipeBackActivity {
    CustomSmileVo smile;

    public static void start(Context context, CustomSmileVo picture, boolean isSecurity) {
        Intent intent = new Intent(context, SmileDetailActivity.class);
        intent.putExtra("picture", picture);
        intent.putExtra("isSecurity", isSecurity);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customsmileimage_detail);
        initBackButton();
        smile = getIntent().getParcelableExtra("picture");
        // Without a sticker or a URL there is nothing to show, so the screen closes before any
        // view is touched.
        if (smile == null || TextUtils.isEmpty(smile.getUrl())) {
            finish();
            return;
        }

        secure = getIntent().getBooleanExtra("isSecurity", false);

        SimpleDraweeView image = findViewById(R.id.show_album_image);
        String url = this.smile.getUrl();
        if (!TextUtils.isEmpty(this.smile.getPath()) && new File(this.smile.getPath()).exists()) {
            url = "file://" + this.smile.getPath();
        }
        ChatUtils.loadChatImage(url, this.smile.isGif(), image, true);
        image.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showMenu();
                // Returning false leaves the long press unconsumed after the menu has been shown.
                return false;
            }
        });

        // The overlay view is added on top of the image inside the root container.
        if (secure) {
            ((ViewGroup) findViewById(R.id.show_image_root)).addView(new ChatBgView(this));
        }
    }

    boolean secure;

    private void showMenu() {
        // The entries are computed only once. If the sticker is added during this visit, the add
        // entry still appears on later long presses.
        if (menuItems == null) {
            menuItems = new ArrayList<>();
            if (!DataManagerHub.getInstance().getImChatData().hasSmile(smile.getIconId())) {
                menuItems.add(getString(com.belrebex.ysx.R.string.add_to_customsmile));
            }
            if (!secure) {
                menuItems.add(getString(com.belrebex.ysx.R.string.send_to_chat));
            }
        }
        // With neither entry present, for example an owned sticker in secure mode, a long press
        // shows nothing.
        if (menuItems.size() == 0) {
            return;
        }
        if (menuDialog == null) {
            menuDialog = new OptionListDialog(this, menuItems);
            menuDialog.setOnItemClickListener((parent, view, position, id) -> onMenuItemClick(parent, view, position, id));
        }

        menuDialog.show();
    }

    OptionListDialog menuDialog;
    List<String> menuItems;

    private void onMenuItemClick(AdapterView parent, View view, int position, long id) {
        // position indexes menuItems, the same list the dialog was built from, so the order of the
        // entries must match.
        handleMenuAction(menuItems.get(position));
        menuDialog.dismiss();
    }

    private void handleMenuAction(String action) {
        // Actions are matched by their localized label text, so the labels here must equal the
        // ones used when the menu was built.
        if (action.equals(getString(com.belrebex.ysx.R.string.add_to_customsmile))) {
            List<CustomSmileEntity> list = DataManagerHub.getInstance().getImChatData().getSmiles();
            // The limit check only runs when the current list is non-null; a false result stops
            // before the sticker is added.
            if (list != null && !CoreManager.getInstance().getCustomSmileRepo().checkSmileLimit(this, list.size())) {
                return;
            }
            // The request is built from the sticker's own size, GIF flag, icon id and remote URL,
            // never from its local path.
            IconDetail detail = new IconDetail();
            detail.setHigh(smile.getHeight());
            detail.setWidth(smile.getWidth());
            detail.setIsGif(smile.isGif());
            detail.setIconId(smile.getIconId());
            detail.setUrl(smile.getUrl());

            DataManagerHub.getInstance().getImChatData().addSmile(detail, "", new DataCallback2<CustomSmileEntity>(this) {
                @Override
                protected void onDataSuccess(CustomSmileEntity convertSmile) {
                    onSmileSaved(convertSmile);
                }

                protected void onSmileSaved(CustomSmileEntity convertSmile) {
                    ToastUtils.showToast(SmileDetailActivity.this, getString(com.belrebex.ysx.R.string.add_success));
                }
            });
        } else if (action.equals(getString(com.belrebex.ysx.R.string.send_to_chat))) {
            ForwardMessageVo forwardMessageVo = new ForwardMessageVo();
            // The forward message carries the whole sticker object, and its content is the
            // sticker's URL.
            forwardMessageVo.setType(30);
            forwardMessageVo.setCustomSmileVo(smile);
            forwardMessageVo.setContent(smile.getUrl());
            SelectChatActivity.startWithMessage(this, forwardMessageVo);
        }
    }
}
