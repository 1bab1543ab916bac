/*
 * Full-screen dialog for a web session, with four actions: flip the login notification flag, open
 * the chat with id "19999", close, or log the session out after confirmation. onCreate reads the
 * current flag to set the row's colour and icon. The notify and logout actions go through the
 * login data source and change this dialog only in their success callbacks.
 */
package com.belrebex.qoffice.biz.im;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.ysx.R;

public class WebLoginoutDialog extends Dialog {
  @BindView(com.belrebex.uban.R.id.notify_layout)
  TextView mNotifyView;
  @BindView(R.id.image)
  ImageView mImageView;

  public static void show(Context context) {
    WebLoginoutDialog dialog = new WebLoginoutDialog(context, R.style.AppTheme);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    // Window animations are set before show so the opening uses them too.
    dialog.getWindow().setWindowAnimations(R.style.webloginoutAnimation);
    dialog.show();
  }

  public WebLoginoutDialog(Context context, int themeResId) {
    super(context, themeResId);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(com.belrebex.uban.R.layout.dialog_webloginout);
    ButterKnife.bind(this);
    boolean enabled = DataManagerHub.getInstance().getLoginData().isNotifyEnabled();
    updateNotifyState(enabled);
  }

  private void updateNotifyState(boolean enabled) {
    // Enabled shows gray text and the xx_sys_dn icon; disabled shows brand-colour text and the
    // xx_sys_dn_close icon.
    if (enabled) {
      mNotifyView.setTextColor(getContext().getResources().getColor(R.color.c_gray5));
      mImageView.setImageResource(R.drawable.xx_sys_dn);
    } else {
      mNotifyView.setTextColor(getContext().getResources().getColor(com.belrebex.uban.R.color.c_brand));
      mImageView.setImageResource(R.drawable.xx_sys_dn_close);
    }
  }

  @OnClick(R.id.notify_layout) void setNotify() {
    // The flag is read at click time and its inverse sent. For example, true leads to
    // setNotify(false), and on success updateNotifyState(false) switches to the brand-colour look.
    boolean enabled = DataManagerHub.getInstance().getLoginData().isNotifyEnabled();
    DataManagerHub.getInstance().getLoginData().setNotify(!enabled, new DataCallback2<Void>(getContext()) {
      @Override protected void onDataSuccess(Void result) {
        if (WebLoginoutDialog.this.isShowing()) {
          updateNotifyState(!enabled);
        }
      }

      @Override public void onException(int errCode, String errMsg) {
        // Errors are passed to the base handler only while the dialog is still showing.
        if (WebLoginoutDialog.this.isShowing()) {
          super.onException(errCode, errMsg);
        }
      }
    });
  }

  @OnClick(R.id.file_layout) void transfile() {
    ChatDetailActivity.start(getContext(), "19999", getContext().getResources().getString(R.string.web_file_assistant), 1);
    dismiss();
  }

  @OnClick(R.id.back) void back() {
    dismiss();
  }

  @OnClick(R.id.loginout) void logout() {
    // Cancel only closes the confirmation. Confirm calls kickOut, and this dialog closes only if
    // that call succeeds.
    CommonDialog dialog = new CommonDialog(getContext());
    dialog.setTitleAndDesc(getContext().getString(R.string.edit_menu_title), getContext().getString(R.string.weblogin_out));

    dialog.setCancelCallback(new CommonDialog.CancelCallback() {
      @Override
      public void onCancel() {
        dialog.dismiss();
      }
    });

    dialog.setConfirmCallback(new CommonDialog.ConfirmCallback() {
      @Override
      public void onConfirm() {
        DataManagerHub.getInstance().getLoginData().kickOut(new DataCallback2<Void>(WebLoginoutDialog.this.getContext()) {
          @Override
          protected void onDataSuccess(Void result) {
            WebLoginoutDialog.this.dismiss();
          }
        });
      }
    });
    dialog.show();
  }
}
