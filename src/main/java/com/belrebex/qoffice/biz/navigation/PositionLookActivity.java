/*
 * Shows one location on an AMap map and offers navigation to it, plus forwarding it, collecting it
 * or deleting its collected copy. onCreate reads name, address and coordinates from plain extras,
 * then from a chat message ("data"), then from a collection entry ("collectVo"), with later
 * sources overriding earlier ones. The marker image is the layout's pin view, captured on window
 * focus. Navigation stays disabled until an EventLocation from EventBus supplies the start point.
 * The right-hand menu is hidden for plain coordinates. It forwards the position, first saving a
 * cropped map screenshot if the position has no image path. It also collects a message, or deletes
 * a collection entry and returns its id.
 */
package com.belrebex.qoffice.biz.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.widget.ActionPopup;
import com.belrebex.base.core.widget.dialog.SelectableItem;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.core.common.AMapLocationHelper;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.core.eventbus.EventLocation;
import com.belrebex.core.widget.dialog.OptionListDialog;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.collection.model.CollectionVo;
import com.belrebex.qoffice.biz.im.SelectChatActivity;
import com.belrebex.qoffice.biz.im.data.MessageDataSource;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.im.model.PositionMessageVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;
import io.reactivex.observers.DisposableCompletableObserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 位置界面
 * <p>
 */
public class PositionLookActivity extends SwipeBackActivity {
    private MapView mapView;
    private RelativeLayout sureLayout;
    private TextView tvRight;
    private ImageView locationPoint;
    private TextView locationText;
    private TextView addressText;
    private AMap aMap = null;
    private LatLng position;
    /**
     * The shown coordinates: they place the camera and marker, are the navigation target and name
     * the screenshot file.
     */
    private double latitude, longitude;
    /**
     * Taken from the "data" extra or, for a collection entry, built in onCreate. It is therefore
     * non-null whenever the menu button is visible.
     */
    private PositionMessageVo messageVo;
    private CollectionVo collectionVo;
    /**
     * The pin view's drawing-cache bitmap, taken on the first window focus change and reused for
     * every marker.
     */
    private Bitmap cachedBitmap;
    private OptionListDialog dialog;
    /**
     * Built on the first "more" tap; its items are replaced on each tap.
     */
    private ActionPopup menu;

    public static void startFromMessage(Context context, PositionMessageVo positionMessageVo) {
        Intent intent = new Intent(context, PositionLookActivity.class);
        intent.putExtra("data", positionMessageVo);
        context.startActivity(intent);
    }

    /**
     * Uses startActivityForResult so that a deletion can report back to the caller, with this
     * request code, through the "delete" result extra.
     */
    public static void startFromCollection(Activity context, CollectionVo collectionVo, int resquest) {
        Intent intent = new Intent(context, PositionLookActivity.class);
        intent.putExtra("collectVo", collectionVo);
        context.startActivityForResult(intent, resquest);
    }

    public static void startWithPosition(Activity activity, String name, String address, double lat, double lng) {
        Intent intent = new Intent(activity, PositionLookActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("address", address);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        activity.startActivity(intent);
    }

    AMapLocationHelper pageHelper = new AMapLocationHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lookposition);
        initBack();
        EventBus.getDefault().register(this);
        messageVo = getIntent().getParcelableExtra("data");
        collectionVo = getIntent().getParcelableExtra("collectVo");
        String name = getIntent().getStringExtra("name");
        String address = getIntent().getStringExtra("address");
        // Missing extras default to 0, so with no source at all the map centres on latitude 0,
        // longitude 0.
        latitude = getIntent().getDoubleExtra("lat", 0);
        longitude = getIntent().getDoubleExtra("lng", 0);
        if (messageVo != null) {
            name = messageVo.positionVo.getTitle();
            address = messageVo.positionVo.getAddress();
            latitude = messageVo.positionVo.getLatitude();
            longitude = messageVo.positionVo.getLongitude();
        }
        // A collection entry wins over a message: when both extras are present, the collection's
        // title, address and coordinates are shown.
        if (collectionVo != null) {
            name = collectionVo.getPositionVo().getTitle();
            address = collectionVo.getPositionVo().getAddress();
            latitude = collectionVo.getPositionVo().getLatitude();
            longitude = collectionVo.getPositionVo().getLongitude();
        }
        mapView = (MapView) findViewById(R.id.mapview);
        sureLayout = (RelativeLayout) findViewById(R.id.sure);
        sureLayout.setEnabled(false);
        tvRight = (TextView) findViewById(R.id.tv_right);
        tvRight.setOnClickListener(this);
        // With only plain extras there is nothing to forward, collect or delete, so the menu
        // button is hidden.
        if (messageVo == null && collectionVo == null) {
            tvRight.setVisibility(View.GONE);
        }
        // A message is built from the collection entry so that forwarding works as for a chat
        // message. Its type 26 matches the content type collectPosition stores, and its content is
        // the position's url.
        if (messageVo == null && collectionVo != null) {
            messageVo = new PositionMessageVo();
            messageVo.positionVo = collectionVo.getPositionVo();
            messageVo.setType(26);
            messageVo.setContent(collectionVo.getPositionVo().getUrl());
        }

        locationText = (TextView) findViewById(R.id.locationtext);
        locationText.setText(name);
        addressText = (TextView) findViewById(R.id.locationtext_address);
        addressText.setText(address);

        locationPoint = (ImageView) findViewById(R.id.location_point);
        // Lets getDrawingCache in onWindowFocusChanged return a bitmap of the pin view.
        locationPoint.setDrawingCacheEnabled(true);
        locationPoint.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);
        }

        // Zoom 18 with tilt 30; onClick and captureThen move back to this same camera.
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                new LatLng(latitude, longitude), 18, 30, 0)));
        // position, and with it the navigation layout, waits for onEventMainThread; nothing in
        // onCreate sets them.
        pageHelper.requestPermission(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The bitmap is captured once, after the view has been laid out, and the view is then
        // hidden so only the map marker shows. A marker is added on every focus change, gained or
        // lost, each time at the same coordinates.
        if(null == cachedBitmap) {
            cachedBitmap = locationPoint.getDrawingCache();
            locationPoint.setVisibility(View.INVISIBLE);
        }
        aMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)).
                icon(BitmapDescriptorFactory.fromBitmap(cachedBitmap)));
    }

    /**
     * EventBus calls this on the main thread for each EventLocation, and the latest event becomes
     * the route start. The click listener is attached only here, so the navigation layout does
     * nothing before the first event.
     */
    public void onEventMainThread(EventLocation event) {
        position = new LatLng(event.lat, event.lng);
        sureLayout.setEnabled(true);
        sureLayout.setOnClickListener(this);

    }

    @Override
    protected void onDestroy() {
        if (null != mapView) {
            this.mapView.onDestroy();
        }
        if (null != cachedBitmap && !cachedBitmap.isRecycled()) {
            cachedBitmap.recycle();
        }
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each tap recentres the camera on the target and builds a new dialog from the apps
        // available at that moment. The null check is a guard, because the listener is attached
        // only after a location has arrived.
        if (v.getId() == R.id.sure) {
            OfficeEvents.onEvent(ClickEvents.POSITION_NAVIGATE);
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                    new LatLng(latitude, longitude), 18, 30, 0)));
            final LatLng target = new LatLng(latitude, longitude);
            if (position != null) {
                List<String> appNameList = NavigationAppLauncher.getAvailableNavApps(this);
                List<SelectableItem> selectableItemList = new ArrayList<>();
                for (final String appName : appNameList) {
                    // Each item compares its label with the string resources to choose a launcher,
                    // routing from the device location to the shown position. A label matching
                    // none launches nothing but still dismisses the dialog.
                    selectableItemList.add(new SelectableItem() {
                        @Override
                        public void onSelected() {
                            if (getString(com.belrebex.ysx.R.string.GaoDeNvAPP).equals(getLabel())) {
                                NavigationAppLauncher.startGaodeNavigation(PositionLookActivity.this,
                                        position.latitude, position.longitude, target.latitude, target.longitude);
                            } else if (getString(com.belrebex.ysx.R.string.GaoDeNvURL).equals(getLabel())) {
                                NavigationAppLauncher.openGaodeWebRoute(PositionLookActivity.this,
                                        position.latitude, position.longitude, target.latitude, target.longitude);
                            } else if (getString(com.belrebex.ysx.R.string.BaiDuNvAPP).equals(getLabel())) {
                                NavigationAppLauncher.startBaiduNavigation(PositionLookActivity.this,
                                        position.latitude, position.longitude, target.latitude, target.longitude);
                            } else if (getString(com.belrebex.ysx.R.string.BaiDuNvURL).equals(getLabel())) {
                                NavigationAppLauncher.openBaiduWebRoute(PositionLookActivity.this,
                                        position.latitude, position.longitude, target.latitude, target.longitude);
                            } else if (getString(com.belrebex.ysx.R.string.TenCentNvURL).equals(getLabel())) {
                                NavigationAppLauncher.openTencentRoute(PositionLookActivity.this,
                                        position.latitude, position.longitude, target.latitude, target.longitude);
                            }
                            dialog.dismiss();
                        }

                        @Override
                        public String getLabel() {
                            return appName;
                        }
                    });
                }
                dialog = new OptionListDialog(this, selectableItemList, false);
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        } else if (R.id.tv_right == v.getId()) {
            // Forwarding is always the first item. A position not opened from a collection entry
            // adds "collect" only when the message status is 0, and a collection entry adds
            // "delete" instead.
            OfficeEvents.onEvent(ClickEvents.POSITION_MORE);
            List<ActionPopup.ActionItem> actions = new ArrayList<>();
            ActionPopup.ActionItem item = new ActionPopup.ActionItem();
            item.iconText = getString(com.belrebex.ysx.R.string.icon_font_wo2);
            item.content = getString(com.belrebex.ysx.R.string.send_coll);
            actions.add(item);

            if (null == collectionVo) {
                if (messageVo.status == 0) {
                    ActionPopup.ActionItem collect = new ActionPopup.ActionItem();
                    collect.iconText = getString(com.belrebex.ysx.R.string.icon_font_shoucang);
                    collect.content = getString(com.belrebex.ysx.R.string.webview_collect);
                    actions.add(collect);
                }
            } else {
                ActionPopup.ActionItem moreAction = new ActionPopup.ActionItem();
                moreAction.iconText = getString(com.belrebex.ysx.R.string.icon_font_yishanchu);
                moreAction.content = getString(com.belrebex.ysx.R.string.delete);
                actions.add(moreAction);
            }
            if (menu == null) {
                menu = new ActionPopup(this, actions, menuView -> PositionLookActivity.this.onMenuItemSelected(actions, menuView));
            }
            menu.setItems(actions);
            menu.showAtRight(v, this);
        }
    }

    /**
     * The tapped view's tag holds its index into actions. The item is identified by comparing its
     * text with the same string resources used to build it, and the menu is dismissed after any
     * choice.
     */
    private void onMenuItemSelected(List actions, View itemView) {
        Integer index = (Integer) itemView.getTag();
        ActionPopup.ActionItem actionItem = (ActionPopup.ActionItem) actions.get(index);
        String name = actionItem.content;

        if (name.equals(getString(com.belrebex.ysx.R.string.send_coll))) {

            // Forwarding needs an image path on the position. Without one, a map screenshot is
            // taken and saved first, and forwarding then runs from the screenshot callback.
            if (TextUtils.isEmpty(messageVo.positionVo.getPath())) {
                captureThen(() -> PositionLookActivity.this.forwardToChat());
            } else {
                forwardToChat();
            }

        } else if (name.equals(getString(com.belrebex.ysx.R.string.webview_collect))) {
            collectPosition();

        } else if (name.equals(getString(com.belrebex.ysx.R.string.delete))) {
            deletePosition();

        }
        menu.dismiss();

    }

    /**
     * Shows a progress dialog, recentres the camera on the position and takes the screenshot 200
     * ms later. captureScreenshot hides the dialog and runs fun only after the file has been
     * written.
     */
    private void captureThen(Runnable fun) {
        showProgressDialog(false);
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                new LatLng(latitude, longitude), 18, 30, 0)));
        ThreadUtils.postDelayed(() -> PositionLookActivity.this.captureScreenshot(fun), 200);

    }

    private void captureScreenshot(Runnable runnable) {
        aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {

            @Override
            public void onMapScreenShot(Bitmap mapBitmap) {
                // Crops the central band, two thirds of the width and one third of the height, by
                // drawing the shot shifted left by a sixth of its width and up by a third of its
                // height. For a 1080x1920 shot the clip is 720x640 and covers x 180 to 900, y 640
                // to 1280.
                int height = mapBitmap.getHeight() / 3;
                int width = mapBitmap.getWidth() * 2 / 3;
                Bitmap clipBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas cas = new Canvas(clipBitmap);
                cas.drawBitmap(mapBitmap, -mapBitmap.getWidth() / 6,
                        -mapBitmap.getHeight() / 3, null);
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inPreferredConfig = Bitmap.Config.ALPHA_8; // 默认是Bitmap.Config.ARGB_8888
                opts.inJustDecodeBounds = false;
                opts.outHeight = height;
                opts.outWidth = width;
                // The clip is encoded to PNG and decoded again with the options above; the decoded
                // bitmap is what gets written to the file.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                clipBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                //这里 bm 就是我们要的截图
                byte[] bitmapByte = baos.toByteArray();
                Bitmap bm = BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length, opts);
                FileOutputStream fos;
                try {
                    // The file name joins the shown position's latitude and longitude with no
                    // separator. The same position overwrites the same file.
                    String path = getExternalCacheDir() + File.separator + latitude
                            + longitude + ".png";
                    fos = new FileOutputStream(path);
                    bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    try {
                        fos.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Storing the path on the position lets later forwards from this activity skip
                    // the screenshot and reuse the file.
                    messageVo.positionVo.setPath(path);
                    if (null != runnable) {
                        runnable.run();
                    }

                } catch (Exception e) {
                    // Any failure here, including one thrown by the runnable, is printed and not
                    // reported to the user; the finally block hides the progress dialog in every
                    // case.
                    e.printStackTrace();
                } finally {
                    hideProgressDialog();
                }

            }

            @Override
            public void onMapScreenShot(Bitmap arg0, int arg1) {

            }
        });
    }

    /**
     * Copies the message's content, position (with any screenshot path), type and isBida flag into
     * a forward message, then opens the chat picker with it.
     */
    private void forwardToChat() {
        OfficeEvents.onEvent(ClickEvents.POSITION_FORWARD);
        ForwardMessageVo forwardMessage = new ForwardMessageVo();
        forwardMessage.setContent(messageVo.content);
        forwardMessage.setPositionVo(messageVo.positionVo);
        forwardMessage.setType(messageVo.type);
        forwardMessage.setBida(messageVo.isBida);
        SelectChatActivity.startWithMessage(PositionLookActivity.this, forwardMessage);
    }

    private void collectPosition() {
        CollectionVo collectionVo = new CollectionVo();
        // Collects only when the message has a conversation id and a data source exists for it;
        // otherwise nothing happens and no toast is shown.
        if (!TextUtils.isEmpty(messageVo.cid)) {
            MessageDataSource msgData = DataManagerHub.getInstance().getImData().getDataSource(messageVo.cid);
            if (msgData != null) {
                // The unique id combines the conversation's type and the message id.
                collectionVo.setUniqueId(msgData.getConversationType() + "_" + messageVo.getMessageId());
                // A conversation type of 2 adds the chat name to the collection's name.
                if (msgData.getConversationType() == 2) {
                    collectionVo.setName(messageVo.name + " - " + msgData.getChatName());
                } else {
                    collectionVo.setName(messageVo.name);
                }
                // The collect time comes from AccountManager's server time, and the sender id
                // becomes the uid.
                collectionVo.setCollectTime(AccountManager.getInstance().getServerTime());
                collectionVo.setContentType(26);
                collectionVo.setUid(messageVo.sendId);
                collectionVo.setPositionVo(messageVo.positionVo);
                // Success shows a toast; an error goes to ErrorMessages.handle, whose message is
                // shown as a toast.
                disposables.add(DataManagerHub.getInstance().getCollectionData().add(collectionVo).compose(RxTransformers.ioToMainCompletable()).subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        PositionLookActivity.this.showToast(getString(com.belrebex.ysx.R.string.chat_collect_success));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ErrorMessages.handle(throwable, (c, msg) -> PositionLookActivity.this.showToast(msg));

                    }

                }));

            }
        }
    }


    /**
     * Offered only for collection entries, so collectionVo is set here. On success it toasts,
     * returns RESULT_OK with the deleted unique id under "delete" and finishes; on failure it
     * toasts and stays open.
     */
    private void deletePosition() {
        disposables.add(DataManagerHub.getInstance().getCollectionData().delete(collectionVo.getUniqueId()).compose(RxTransformers.ioToMainCompletable()).subscribeWith(new DisposableCompletableObserver() {
            @Override
            public void onComplete() {
                PositionLookActivity.this.showToast(getString(com.belrebex.ysx.R.string.delete_success));
                Intent data = new Intent();
                data.putExtra("delete", collectionVo.getUniqueId());
                setResult(Activity.RESULT_OK, data);
                finish();
            }

            @Override
            public void onError(Throwable throwable) {
                PositionLookActivity.this.showToast(getString(com.belrebex.ysx.R.string.delete_failure));
            }
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // AMap's MapView needs the host's lifecycle calls forwarded to it, as this override and
        // the following ones do.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }


}
