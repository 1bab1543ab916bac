/*
 * The camera screen that scans a QR code, or decodes one from a picture chosen in the album.
 * Camera results come through scanCallback and album pictures through onActivityResult, and both
 * lead to onScanned. In type 1 mode onScanned returns the text to the caller. Otherwise it hands
 * the text to QrcodeResultHandler. The handler's handling flag is shared with this screen: while
 * it is set, camera results are dropped, and onResume clears it so scanning works again after any
 * screen the handler opened is closed. Callers start the screen through the static methods, which
 * first request the camera permission.
 */
package com.belrebex.qoffice.biz.qrcode;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.component.concurrent.thread.BackgroundExecutor;
import com.belrebex.component.util.BitmapUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.qoffice.biz.contacts.mycard.ShowCodeActivity;
import com.belrebex.qoffice.biz.selector.MultiPictureSelectorActivity;
import com.belrebex.uban.ServerUrls;
import com.belrebex.ysx.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

public class QrcodeActivity extends AppBaseActivity {

    @BindView(R.id.barcode_scanner)
    CompoundBarcodeView     barcodeView;
    @BindView(R.id.erwei_code)
    View mCodeView;
    @BindView(R.id.web_url)
    TextView webUrl;
    private QrcodeResultHandler resultHandler;
    private int scanType;

    /**
     * Requests the camera permission through RxPermissions and opens the scanner only if it is
     * granted; a refusal does nothing.
     */
    public static void startScan(Activity activity) {
        new RxPermissions(activity).request(new String[]{Manifest.permission.CAMERA}).subscribe(b -> launchScanner(activity, b));
    }

    private static void launchScanner(Activity activity, Boolean granted) throws Exception {
        if (granted) {
            activity.startActivity(new Intent(activity, QrcodeActivity.class));
        }
    }

    /**
     * Same as startScan, but adds type 1, so the scanned text comes back to the caller's
     * onActivityResult under the "data" extra instead of being handled here.
     */
    public static void startScanForResult(Activity activity, int requestCode) {
        new RxPermissions(activity).request(new String[]{Manifest.permission.CAMERA}).subscribe(b -> launchScannerForResult(activity,
                requestCode, b));
    }

    private static void launchScannerForResult(Activity activity, int requestCode, Boolean granted) throws Exception {
        if (granted) {
            Intent intent = new Intent(activity, QrcodeActivity.class);
            intent.putExtra("type", 1);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBackButton();
        resultHandler = new QrcodeResultHandler(this);
        // Continuous decoding calls scanCallback again for each decoded frame, so the handling
        // flag is what keeps one code from being processed many times.
        barcodeView.decodeContinuous(scanCallback);
        // An intent whose PROMPT_MESSAGE is empty is passed to initializeFromIntent, so the
        // scanner view shows an empty prompt.
        Intent intent = new Intent();
        intent.putExtra("PROMPT_MESSAGE", "");
        barcodeView.initializeFromIntent(intent);
        scanType = getIntent().getIntExtra("type", 0);
        webUrl.setText(getString(R.string.qrcode_text, ServerUrls.webUrl, ServerUrls.adminUrl));
        // Type 1 only returns the scanned text to the caller, so the "my code" entry is hidden
        if (scanType == 1) {
            mCodeView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.my_album)
    void clickAlbum() {
        // The request code is 111, but onActivityResult checks only resultCode, so any RESULT_OK
        // result that carries "bitmapUrls" is decoded.
        MultiPictureSelectorActivity.launchForMode(this, 111);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only the first picked path is used. The file is decoded into a bitmap on the calling
            // thread, and only the QR decoding runs in the background.
            String[] bitmapUrls = data.getStringArrayExtra("bitmapUrls");
            if (bitmapUrls != null && bitmapUrls.length > 0) {
                final Bitmap decoded = BitmapUtils.decodeBitmapFile(bitmapUrls[0]);
                // Decode the picked image in the background, then handle the text on the UI thread
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (decoded != null) {
                            final com.google.zxing.Result result = ChatUtils.decodeQrCode(decoded);
                            // The bitmap is recycled as soon as decoding finishes, so it must not
                            // be used afterwards. If no code is found, nothing is shown.
                            decoded.recycle();
                            if (result != null && !TextUtils.isEmpty(result.getText())) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        onScanned(result.getText());
                                    }
                                });
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * The shared end point for camera and album results. In type 1 mode the text is returned as
     * "data" and the screen closes.
     */
    private void onScanned(String text) {
        if (scanType == 1) {
            Intent intent = new Intent();
            intent.putExtra("data", text);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            // isLeave is true, so the handler may finish this screen after it opens the target
            // screen.
            resultHandler.handleScanResult(text, true);
        }
    }

    @OnClick(R.id.erwei_code)
    void clickCode() {
        ShowCodeActivity.start(this);
    }


    private BarcodeCallback scanCallback = new BarcodeCallback() {


        @Override
        public void barcodeResult(BarcodeResult result) {


            // The flag is set by handleScanResult and stays set until the dialog is dismissed, a
            // delayed reset runs, or onResume clears it.
            if (resultHandler.isHandling()) {
                return;
            }

            if (result != null && !TextUtils.isEmpty(result.getText())) {
                onScanned(result.getText());
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {

        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.qrcode;
    }

    @Override
    protected void onResume() {
        super.onResume();
        barcodeView.resume();
        // Returning from any screen the handler opened clears the flag, so the camera results are
        // acted on again.
        resultHandler.setHandling(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the barcode view stops the camera while the screen is hidden.
        barcodeView.pause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view gets each key first; the default handling runs only if the view does
        // not consume the key.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }


}
