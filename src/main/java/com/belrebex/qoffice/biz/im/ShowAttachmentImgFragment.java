/*
 * Shows one image from a URL in a zoomable Fresco drawee, with a progress bar that is hidden once
 * the final image loads or loading fails. A tap finishes the host activity. A long press opens an
 * option menu to forward the image to a chat, save its encoded bytes to the phone, or pick a
 * cloud-disk destination. Meanwhile the bitmap is decoded in the background, and if a QR code is
 * found a QR option is added to the open menu. The URL comes from the arguments set by
 * newInstance, and image width and height are cached by a separate decode and copied into the
 * forwarded picture.
 */
package com.belrebex.qoffice.biz.im;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.zxing.Result;
import com.belrebex.base.core.BaseFragment;
import com.belrebex.base.core.util.DataCallback;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.core.widget.zoomimage.ZoomableDraweeView;
import com.belrebex.component.concurrent.thread.BackgroundExecutor;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.widget.dialog.OptionListDialog;
import com.belrebex.qoffice.biz.clouddisk.select.DiskSelectDirOrFileActivity;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.im.model.PictureVo;
import com.belrebex.qoffice.biz.qrcode.QrcodeResultHandler;
import com.belrebex.ysx.R;

import java.util.ArrayList;
import java.util.List;

public class ShowAttachmentImgFragment extends BaseFragment {
    private ZoomableDraweeView zoomImageView;
    private SubsamplingScaleImageView originImageView;
    private ProgressBar progressBar;
    /**
     * Never null after onCreate, because a missing argument becomes the empty string.
     */
    private String url;
    /**
     * Set by the long-press QR callback and read when the QR menu item is chosen; it stays null
     * until a code is found.
     */
    private String qrText;
    /**
     * Zero until loadImageSize's decode delivers a bitmap; once width and height are both
     * non-zero, no further size decode is made.
     */
    private int imageWidth;
    private int imageHeight;
    /**
     * Created on the first long press and reused for every later one.
     */
    private OptionListDialog menuDialog;
    /**
     * handleMenuAction calls this for the QR option, so the owner sets it through setQrDecoder
     * before that option can be picked.
     */
    private QrcodeResultHandler qrDecoder;

    public void setQrDecoder(QrcodeResultHandler qrDecoder) {
        this.qrDecoder = qrDecoder;
    }

    /**
     * The url is stored in the arguments Bundle so it survives fragment recreation and is read
     * back in onCreate.
     */
    public static ShowAttachmentImgFragment newInstance(String url){
        ShowAttachmentImgFragment fragment = new ShowAttachmentImgFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An absent arguments bundle gives "" here, but a bundle without a "url" key gives null,
        // which the next line turns into "".
        url = getArguments() != null ? getArguments().getString("url") : "";
        url = url == null? "" : url;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.belrebex.uban.R.layout.show_goods_image_item, container, false);
        zoomImageView = (ZoomableDraweeView) view.findViewById(com.belrebex.uban.R.id.show_goods_image);
        originImageView = (SubsamplingScaleImageView) view.findViewById(com.belrebex.uban.R.id.show_goods_image_origin);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        // The subsampling view starts hidden; only the zoomable drawee is shown in this code.
        originImageView.setVisibility(View.GONE);

        // setOldController lets Fresco reuse the view's existing controller, and autoplay starts
        // animated images as soon as they are set.
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(url))
                .setOldController(zoomImageView.getController())
                .setAutoPlayAnimations(true);
        AbstractDraweeController controller = builder.setControllerListener(new ControllerListener<ImageInfo>() {
            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                onImageIntermediate(id, imageInfo);
            }

            public void onImageIntermediate(String id, ImageInfo imageInfo) {

            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                onImageLoaded(id, imageInfo, anim);
            }

            // Only the final image hides the spinner; progressive intermediate images leave it
            // visible.
            public void onImageLoaded(String id, ImageInfo imageInfo, Animatable anim) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {
                // An intermediate failure is handled the same way as a final failure: the spinner
                // is hidden and a toast is shown.
                progressBar.setVisibility(View.GONE);
                ToastUtils.showToastRes(getActivity(), R.string.request_attachment_image_failed);
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                progressBar.setVisibility(View.GONE);
                ToastUtils.showToastRes(getActivity(), R.string.request_attachment_image_failed);
            }

            @Override
            public void onRelease(String id) {
            }

            @Override
            public void onSubmit(String id, Object callerContext) {
            }
        }).build();


        GenericDraweeHierarchyBuilder hierarchyBuilder = new GenericDraweeHierarchyBuilder(getResources());
        // FIT_CENTER scales the image to fit fully inside the view and keeps its aspect ratio.
        hierarchyBuilder.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        zoomImageView.setHierarchy(hierarchyBuilder.build());
        zoomImageView.setController(controller);
        // Both listener fields are set by instance initializers, so they already exist when this
        // runs during onCreateView.
        zoomImageView.setClickListeners(backClickListener, longClickListener);
        return view;
    }

    private void loadImageSize() {
        // For example, after an 800x600 bitmap has been decoded, both fields are non-zero and no
        // new request is made.
        if (imageWidth != 0 && imageHeight != 0) return;
        Uri imageRequestUri = Uri.parse(url);
        if (imageRequestUri != null) {
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(imageRequestUri).setProgressiveRenderingEnabled(true).build();
            DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this);
            dataSource.subscribe(new BaseBitmapDataSubscriber() {
                @Override
                protected void onNewResultImpl(Bitmap bitmap) {
                    if (bitmap != null) {
                        imageWidth = bitmap.getWidth();
                        imageHeight = bitmap.getHeight();
                    }
                }

                @Override
                protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                }
            }, CallerThreadExecutor.getInstance());
        }
    }

    /**
     * The payload holds the url as both picture url and content, plus whatever size is cached at
     * call time, which is 0x0 if no decode has finished yet.
     */
    private void forwardImage() {
        ForwardMessageVo forwardContentVo = new ForwardMessageVo();
        PictureVo pictureVo = new PictureVo();
        pictureVo.setHeight(imageHeight);
        pictureVo.setWidth(imageWidth);
        pictureVo.setUrl(url);
        forwardContentVo.setPicture(pictureVo);
        forwardContentVo.setContent(url);
        forwardContentVo.setType(2);
        SelectChatActivity.startWithMessage(getActivity(), forwardContentVo);
    }

    /**
     * Actions are chosen by comparing the tapped label with localized strings, so the menu labels
     * and these checks share resource ids. Two labels lead to forwarding and two lead to saving.
     * The QR branch runs only when qrText is non-empty.
     */
    private void handleMenuAction(String text) {
        if (text.equals(getString(R.string.forward)) || text.equals(getString(R.string.send_to_chat))) {
            loadImageSize();
            forwardImage();
        } else if (text.equals(getString(R.string.save_to_album)) || text.equals(getString(R.string.save_to_phone))) {
            saveToPhone();
        } else if (text.equals(getString(R.string.save_to_disk))) {
            SharedPrefs prefs = SharedPrefs.getInstance();
            // Saving to disk goes ahead only when the shared-prefs flag "firstasyncsuccess" is
            // true; otherwise a toast says the disk is still preparing.
            if (prefs.getBoolean("firstasyncsuccess")) {
                saveToDisk();
            } else {
                ToastUtils.showToast(getActivity(), getResources().getString(R.string.disk_is_preparing));
            }
        } else if (text.equals(getString(R.string.image_qrcode)) && !TextUtils.isEmpty(qrText)) {
            qrDecoder.handleScanResult(qrText, false);
        }
    }

    private void saveToDisk() {
        // Opens the destination picker on the host activity with request code 1000.
        DiskSelectDirOrFileActivity.launchSaveDestSelect(getActivity(), 1000);
    }

    private void saveToPhone() {
        Uri uri;
        if (!url.startsWith("http")) {
            uri = Uri.parse("file://" + url);
        } else {
            uri = Uri.parse(ChatUtils.addAuthParams(url));
        }
        // fetchEncodedImage returns the compressed source bytes rather than a decoded bitmap, so
        // the saved file keeps its original format.
        DataSource<CloseableReference<PooledByteBuffer>> dataSource =
                Fresco.getImagePipeline().fetchEncodedImage(ImageRequest.fromUri(uri), getActivity());
        dataSource.subscribe(new BaseDataSubscriber<CloseableReference<PooledByteBuffer>>() {
            @Override
            protected void onNewResultImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                try {
                    CloseableReference<PooledByteBuffer> imageReference = dataSource.getResult();
                    if (imageReference != null) {
                        try {
                            PooledByteBuffer pooledByteBuffer = imageReference.get();
                            int byteBufferSize = pooledByteBuffer.size();
                            // The whole pooled buffer is copied into a heap array of exactly
                            // size() bytes before the reference is closed.
                            byte[] byteArray = new byte[byteBufferSize];
                            pooledByteBuffer.read(0, byteArray, 0, byteBufferSize);
                            ChatUtils.saveImageBytes(ShowAttachmentImgFragment.this.getActivity(), byteArray);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // The inner finally returns the pooled buffer even when saving throws,
                            // and the outer finally then closes the data source.
                            CloseableReference.closeSafely(imageReference);
                        }
                    }
                } finally {
                    dataSource.close();
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
            }

            @Override
            public void onProgressUpdate(DataSource<CloseableReference<PooledByteBuffer>> source) {

            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    /**
     * The first call creates the dialog. Later calls refresh the items if the dialog is already
     * showing, which is the path the QR callback takes, or show it again otherwise.
     */
    private void showMenu(List<String> items) {
        if (menuDialog == null) {
            menuDialog = new OptionListDialog(getActivity(), items);
            menuDialog.setOnItemClickListener((parent, view, position, id) -> onMenuItemSelected(items, parent, view, position, id));
        }
        if (menuDialog.isShowing()){
            menuDialog.setItems(items);
        } else {
            menuDialog.show();
        }
    }

    private void onMenuItemSelected(List<String> items, AdapterView parent, View view, int position, long id) {
        // position indexes the same list the dialog displays.
        handleMenuAction(items.get(position));
        menuDialog.dismiss();
    }

    /**
     * The three basic options are shown at once while the QR decode runs. If a code is found, the
     * QR label is added to this same list and showMenu updates the dialog that is still open.
     */
    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            final List<String> items = new ArrayList<>();

            items.add(getString(R.string.send_to_chat));
            items.add(getString(R.string.save_to_phone));
            items.add(getString(R.string.save_to_disk));
            // When a QR code is found in the image, the menu is refreshed with the extra option
            decodeQrCode(new DataCallback<String>() {
                @Override
                public void onDataReceived(String result) {
                    handleReceivedText(result);
                }

                @Override
                public void onException(int code, String error) {
                }

                public void handleReceivedText(final String code) {
                    qrText = code;
                    items.add(getString(R.string.image_qrcode));
                    showMenu(items);
                }
            });

            showMenu(items);
            // Returning false reports the long press as not consumed.
            return false;
        }
    };

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The check skips finish when the fragment is detached or the activity is already
            // finishing.
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().finish();
            }
        }
    };

    /**
     * The pipeline bitmap is copied as an immutable ARGB_8888 bitmap because the original is only
     * valid inside the callback. The QR scan runs on BackgroundExecutor, and only a non-empty
     * result is posted to the UI thread. When there is no match or the load fails, the callback is
     * never called.
     */
    private void decodeQrCode(DataCallback<String> callback) {
        Uri imageRequestUri = Uri.parse(url);
        if (imageRequestUri != null) {
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(imageRequestUri).setProgressiveRenderingEnabled(true).build();
            DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this);
            dataSource.subscribe(new BaseBitmapDataSubscriber() {
                @Override
                protected void onNewResultImpl(final Bitmap bitmap) {
                    // copy returns null if the copy cannot be made, and then no scan is started.
                    final Bitmap copy = bitmap != null ? bitmap.copy(Bitmap.Config.ARGB_8888, false) : null;
                    if (copy != null) {
                        BackgroundExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                // This runs off the main thread, so the decode does not block the
                                // UI.
                                final Result result = ChatUtils.decodeQrCode(copy);
                                if (result != null && !TextUtils.isEmpty(result.getText())) {
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onDataReceived(result.getText());
                                        }
                                    });
                                }
                            }
                        });
                    }
                }

                @Override
                protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                }
            }, CallerThreadExecutor.getInstance());
        }
    }
}
