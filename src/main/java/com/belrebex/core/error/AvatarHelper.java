/*
 * Handles the user's avatar: it either opens a picture selector or offers a choice between picking
 * a new picture and reverting to the default avatar, and it uploads a chosen local image.
 * changeAvatar is the entry point and refuses any change while the current organization supplies
 * its own avatar. The default path shows a preview dialog, checks the network, deletes the avatar
 * on the server, evicts the cached image and posts EventHeadChange. uploadAvatar is a separate
 * call that uploads a local file. Both server paths report progress and results through
 * AvatarCallback, and every callback step is skipped when the callback is null.
 */
package com.belrebex.core.error;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.util.DataCallback;
import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.util.NetworkUtil2;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.core.util.StringUtils;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.eventbus.EventHeadChange;
import com.belrebex.core.widget.dialog.OptionListDialog;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.selector.MultiPictureSelectorActivity;
import com.belrebex.ysx.R;

import de.greenrobot.event.EventBus;

public class AvatarHelper {

    /**
     * Kept in static fields so the anonymous listeners can dismiss the dialog through them; each
     * call overwrites the field, so a listener always dismisses the most recently created dialog.
     */
    private static CommonDialog defaultAvatarDialog;
    private static OptionListDialog avatarDialog;

    private static boolean firstAvatarFlag = false;
    public static void changeAvatar(final AppBaseActivity activity, boolean isSimpleChange, final AvatarCallback callback) {

        // Resetting to false first makes the branch below run on every call, so the "firstAvatar"
        // preference is written as true each time changeAvatar is invoked.
        firstAvatarFlag = false;
        if (!firstAvatarFlag) {
            firstAvatarFlag = true;
            SharedPrefs.getInstance().putBoolean("firstAvatar", firstAvatarFlag);
        }

        // A non-blank organization avatar for the current org blocks personal changes: the toast
        // is shown and nothing else happens, so no dialog and no selector opens.
        if (!StringUtils.isBlankOrNull(AccountManager.getInstance().getOrgAvatar(AccountManager.getInstance().getCurrentOrgId()))) {
            ToastUtils.showToastRes(AppContext.getApplication(), R.string.cant_change_avatar);
            return;
        }

        // With isSimpleChange false the option list is skipped and the selector opens directly
        // with request code 123, the same code the first list option uses.
        if (!isSimpleChange) {
            OfficeEvents.onEvent(ClickEvents.userselfpicClick);
            MultiPictureSelectorActivity.launchForMode(activity, 123);
            return;
        }

        String[] listItem = new String[2];
        listItem[0] = activity.getString(R.string.list_dialog_changeavatar);
        listItem[1] = activity.getString(R.string.list_dialog_defaultavatar);
        // Position 0 is the change item and every other position falls to the default-avatar flow,
        // matching the order in which listItem was filled.
        avatarDialog = new OptionListDialog(activity, activity.getString(R.string.list_dialog_title), listItem, new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                    long arg3) {
                avatarDialog.dismiss();
                switch (position) {
                    case 0:
                        OfficeEvents.onEvent(ClickEvents.userselfpicClick);
                        MultiPictureSelectorActivity.launchForMode(activity, 123);
                        break;
                    default:
                        showDefaultAvatarDialog(activity, callback);
                        break;
                }

            }
        });
        avatarDialog.show();

    }

    private static void showDefaultAvatarDialog(final Activity activity, final AvatarCallback callback) {

        LayoutInflater inflater = activity.getLayoutInflater();
        View defaultAvatarView = inflater.inflate(R.layout.dialog_default_avatar, null);
        AvatarImageView imgAvatarIv = (AvatarImageView) defaultAvatarView.findViewById(R.id.default_avatar_pic);
        imgAvatarIv.setOrgUserAvatar(AccountManager.getInstance().getUserName(), null);
        defaultAvatarDialog = new CommonDialog(activity, new CommonDialog.ConfirmCallback() {
            @Override
            public void onConfirm() {
                // With no network only the toast is shown and the dialog stays open so the user
                // can confirm again; dismiss runs only after the delete request has started.
                if (!NetworkUtil2.isNetworkAvailable(activity)) {
                    ToastUtils.showToastRes(activity, R.string.net_not_work);
                    return;
                }
                setDefaultAvatar(activity, callback);
                defaultAvatarDialog.dismiss();
            }
        });
        defaultAvatarDialog.setCustomView(defaultAvatarView);
        defaultAvatarDialog.show();
    }

    /**
     * Shows progress, then asks the server to delete the avatar; on success the cached image for
     * the current user id is evicted and EventHeadChange is posted so listeners redraw, and on
     * error only onFailed is called. A null callback skips the callback steps but not the delete
     * or the event.
     */
    private static void setDefaultAvatar(final Activity activity, final AvatarCallback callback) {
        if (callback != null) {
            callback.showProgress(activity.getResources().getString(R.string.set_default_avatar));
        }

        DataManagerHub.getInstance().getFileData().deleteAvatar(new DataCallback<Void>() {
            @Override
            public void onDataReceived(Void data) {
                AvatarImageView.evictAvatarCache(activity, AccountManager.getInstance().getUserId());

                if (callback != null) {
                    callback.onSucceeded();
                    callback.onFailed();
                }

                EventBus.getDefault().post(new EventHeadChange());
            }

            @Override
            public void onException(int errno, String reason) {
                if (callback != null) {
                    callback.onFailed();
                }
            }
        });
    }

    /**
     * Uploads the file at localPath and, on success, gives the callback a Uri to show: the
     * organization avatar URL when one is set, otherwise the local file itself.
     */
    public static void uploadAvatar(final Activity activity, final String localPath, final AvatarCallback callback) {
        if (callback != null) {
            callback.showProgress(activity.getResources().getString(R.string.uploading));
        }
        DataManagerHub.getInstance().getFileData().uploadAvatar(localPath, new DataCallback2<Void>(activity) {
            @Override
            public void onDataSuccess(Void data) {

                String url = AccountManager.getInstance().getOrgAvatar(AccountManager.getInstance().getCurrentOrgId());

                Uri localUri;
                if (StringUtils.isBlankOrNull(url)) {
                    localUri = Uri.parse("file://" + localPath);
                    AvatarImageView.evictAvatarCache(activity, AccountManager.getInstance().getUserId());
                } else {
                    localUri = Uri.parse(url);
                }

                if (callback != null) {
                    callback.onUriReady(localUri);
                    callback.onFailed();
                }

                EventBus.getDefault().post(new EventHeadChange());
            }

            @Override
            public void onException(int errno, String reason) {
                // super runs first, so DataCallback2's own handling for the activity happens
                // before the callback hears of the failure.
                super.onException(errno, reason);

                if (callback != null) {
                    callback.onFailed();
                }
            }
        });
    }

    /**
     * Methods are called from the asynchronous data callbacks after the helper has returned; every
     * call site checks for null, so callers may pass null.
     */
    public interface AvatarCallback {
        void onUriReady(Uri uri);

        void showProgress(String msg);

        void onSucceeded();

        void onFailed();
    }
}
