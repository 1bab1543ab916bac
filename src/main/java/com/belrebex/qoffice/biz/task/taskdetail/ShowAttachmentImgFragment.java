/*
 * Shows one image, given by a URL argument, in a zoomable Fresco view, hiding a progress bar once
 * it loads or fails and toasting on failure. A tap finishes the host activity. A long press opens
 * an option dialog with send-to-chat, save-to-phone and save-to-disk entries, and adds a QR entry
 * once background decoding of the image finds text. The picked label is matched against string
 * resources to choose an action. imageUrl, the cached image size, the decoded QR text and the
 * single reused dialog are shared across these paths.
 */
package com.belrebex.qoffice.biz.task.taskdetail;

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
import com.facebook.imagepipeline.core.ImagePipeline;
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
import com.belrebex.qoffice.biz.im.SelectChatActivity;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.im.model.PictureVo;
import com.belrebex.qoffice.biz.qrcode.QrcodeResultHandler;
import com.belrebex.ysx.R;

import java.util.ArrayList;
import java.util.List;

public class ShowAttachmentImgFragment extends BaseFragment {
    private ZoomableDraweeView       imageView;
    private SubsamplingScaleImageView originImageView;
    private ProgressBar              progressBar;
    private OptionListDialog menuDialog;
    /**
     * Never null after onCreate: missing arguments or a missing "url" key both become an empty
     * string.
     */
    private String                   imageUrl;
    /**
     * imageWidth and imageHeight start at 0 and are filled asynchronously by prefetchImageSize; 0
     * means the size is not known yet.
     */
    private int                      imageWidth;
    private int                      imageHeight;
    /**
     * Must be set through setQrCodeHandler before the QR menu entry is picked, since
     * handleMenuAction calls it directly.
     */
    private QrcodeResultHandler qrCodeHandler;
    /**
     * Holds the most recently decoded QR text; the QR action runs only when it is non-empty.
     */
    private String                   qrCodeText;

    /**
     * The URL goes in the arguments bundle so it survives the fragment being recreated by the
     * framework.
     */
    public static ShowAttachmentImgFragment newInstance(String url) {
        ShowAttachmentImgFragment fragment = new ShowAttachmentImgFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setQrCodeHandler(QrcodeResultHandler qrCodeHandler) {
        this.qrCodeHandler = qrCodeHandler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageUrl = getArguments() != null ? getArguments().getString("url") : "";
        if (null == imageUrl) {
            imageUrl = "";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(com.belrebex.uban.R.layout.show_goods_image_item, container, false);
        imageView = (ZoomableDraweeView) view.findViewById(com.belrebex.uban.R.id.show_goods_image);
        originImageView = (SubsamplingScaleImageView) view.findViewById(com.belrebex.uban.R.id.show_goods_image_origin);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        originImageView.setVisibility(View.GONE);

        Uri uri = Uri.parse(imageUrl);
        // Reuses the view's previous controller when there is one and plays animated images
        // automatically once they load.
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setUri(uri)
                .setOldController(imageView.getController()).setAutoPlayAnimations(true);
        ControllerListener ctrlListener = new ControllerListener() {
            @Override
            public void onSubmit(String s, Object o) {
            }

            @Override
            public void onFinalImageSet(String s, Object o, Animatable animatable) {
                // Pipeline controllers report image info objects, so the untyped argument is cast
                // to ImageInfo.
                onImageSet(s, (ImageInfo) o, animatable);
            }

            @Override
            public void onIntermediateImageSet(String s, Object o) {
                onIntermediateImageReady(s, (ImageInfo) o);
            }

            // An intermediate (progressive) failure is handled like a final failure: the progress
            // bar is hidden and the same toast is shown.
            @Override
            public void onIntermediateImageFailed(String s, Throwable throwable) {
                progressBar.setVisibility(View.GONE);
                ToastUtils.showToastRes(getActivity(), R.string.request_attachment_image_failed);
            }

            @Override
            public void onFailure(String s, Throwable throwable) {
                progressBar.setVisibility(View.GONE);
                ToastUtils.showToastRes(getActivity(), R.string.request_attachment_image_failed);
            }

            @Override
            public void onRelease(String s) {
            }

            public void onImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                // The progress bar is hidden only when the final image is set; intermediate images
                // leave it visible.
                progressBar.setVisibility(View.GONE);
            }

            public void onIntermediateImageReady(String id, ImageInfo imageInfo) {
            }
        };
        AbstractDraweeController controller = builder.setControllerListener(ctrlListener).build();
        GenericDraweeHierarchyBuilder b = new GenericDraweeHierarchyBuilder(getResources());
        // FIT_CENTER scales the whole image to fit inside the view and keeps its aspect ratio.
        b.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        imageView.setHierarchy(b.build());
        imageView.setController(controller);

        // Single tap closes the screen; long press opens the action menu.
        imageView.setClickListeners(finishClickListener, longClickListener);
        return view;
    }

    private View.OnClickListener finishClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Skips finishing when the fragment is detached or the activity is already finishing.
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().finish();
            }
        }
    };

    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // These labels are matched as exact strings in handleMenuAction, so each entry must
            // equal one of the resources checked there.
            final List<String> menuItems = new ArrayList<>();
            menuItems.add(getString(R.string.send_to_chat));
            menuItems.add(getString(R.string.save_to_phone));
            menuItems.add(getString(R.string.save_to_disk));
            // Adds the QR code option once a code is found in the image
            decodeQrCode(new DataCallback<String>() {

                @Override
                public void onDataReceived(String text) {
                    // The text is stored before the entry is added, so picking the QR entry finds
                    // it ready.
                    qrCodeText = text;
                    menuItems.add(getString(R.string.image_qrcode));
                    showMenu(menuItems);
                }

                @Override
                public void onException(int code, String message) {

                }
            });
            // The menu opens at once with three entries; if decoding succeeds later, showMenu runs
            // again with the four-entry list, swapping the items when the dialog is still open.
            showMenu(menuItems);
            // Returning false reports the long press as not consumed.
            return false;
        }
    };

    /**
     * Fetches only while either dimension is still 0; the subscriber runs on whichever thread
     * delivers the result, so the size fields change asynchronously after this returns.
     */
    private void prefetchImageSize() {
        if (imageWidth == 0 || imageHeight == 0) {
            Uri uri = Uri.parse(imageUrl);
            if (null != uri) {
                ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri)
                        .setProgressiveRenderingEnabled(true);
                ImageRequest request = builder.build();
                ImagePipeline pipeline = Fresco.getImagePipeline();
                DataSource<CloseableReference<CloseableImage>> ds = pipeline.fetchDecodedImage(request, this);
                ds.subscribe(new BaseBitmapDataSubscriber() {
                    @Override
                    public void onNewResultImpl(Bitmap bitmap) {
                        // A null bitmap leaves both dimensions at their earlier values.
                        if (null != bitmap) {
                            imageWidth = bitmap.getWidth();
                            imageHeight = bitmap.getHeight();
                        }
                    }

                    @Override
                    public void onFailureImpl(DataSource dataSource) {

                    }
                }, CallerThreadExecutor.getInstance());
            }
        }
    }

    /**
     * Builds the forward payload from the URL and the cached dimensions as they stand at the
     * moment of the call.
     */
    private void forwardImage() {
        ForwardMessageVo vo = new ForwardMessageVo();
        PictureVo pictureVo = new PictureVo();
        pictureVo.setHeight(imageHeight);
        pictureVo.setWidth(imageWidth);
        pictureVo.setUrl(imageUrl);
        vo.setPicture(pictureVo);
        vo.setContent(imageUrl);
        vo.setType(2);
        SelectChatActivity.startWithMessage(getActivity(), vo);
    }

    private void handleMenuAction(String cmd) {
        // Each branch accepts two labels; the long-press menu here offers only send_to_chat and
        // save_to_phone of those pairs.
        if (cmd.equals(getString(R.string.forward)) || cmd.equals(getString(R.string.send_to_chat))) {
            prefetchImageSize();
            forwardImage();
        } else if (cmd.equals(getString(R.string.save_to_album)) || cmd.equals(getString(R.string.save_to_phone))) {
            saveToPhone();
        } else if (cmd.equals(getString(R.string.save_to_disk))) {
            // Saving to disk proceeds only when the "firstasyncsuccess" preference is true;
            // otherwise a preparing toast is shown.
            if (SharedPrefs.getInstance().getBoolean("firstasyncsuccess")) {
                saveToDisk();
            } else {
                ToastUtils.showToast(getActivity(), getResources().getString(R.string.disk_is_preparing));
            }

        } else if (cmd.equals(getString(R.string.image_qrcode)) && !TextUtils.isEmpty(qrCodeText)) {
            qrCodeHandler.handleScanResult(qrCodeText, false);
        }
    }

    private void saveToDisk() {
        // Opens the destination picker from the host activity with request code 1000.
        DiskSelectDirOrFileActivity.launchSaveDestSelect(getActivity(), 1000);
    }

    private void saveToPhone() {
        Uri uri;
        if (imageUrl.startsWith("http")) {
            uri = Uri.parse(ChatUtils.addAuthParams(imageUrl));
        } else {
            uri = Uri.parse("file://" + imageUrl);
        }
        ImageRequest request = ImageRequest.fromUri(uri);
        // Fetches the encoded bytes rather than a decoded bitmap, so the saved file holds the
        // image's original bytes.
        DataSource<CloseableReference<PooledByteBuffer>>
                dataSource = Fresco.getImagePipeline().fetchEncodedImage(request, getActivity());

        BaseDataSubscriber<CloseableReference<PooledByteBuffer>> subscriber =
                new BaseDataSubscriber<CloseableReference<PooledByteBuffer>>() {
                    @Override
                    public void onNewResultImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                        try {
                            CloseableReference<PooledByteBuffer> ref = dataSource.getResult();
                            if (null != ref) {
                                try {
                                    // Copies the whole pooled buffer, all size bytes from offset
                                    // 0, into a plain array before saving.
                                    int size = ref.get().size();
                                    byte[] content = new byte[size];
                                    ref.get().read(0, content, 0, size);
                                    ChatUtils.saveImageBytes(getActivity(), content);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    // The reference is closed in finally so pooled memory is
                                    // released even if saving throws; the outer finally closes the
                                    // data source even when the result is null.
                                    CloseableReference.closeSafely(ref);
                                }
                            }
                        } finally {
                            dataSource.close();
                        }
                    }

                    @Override
                    public void onFailureImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {

                    }

                    @Override
                    public void onProgressUpdate(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {

                    }
                };
        // The subscriber runs on the UI thread, where the save call gets the activity.
        dataSource.subscribe(subscriber, UiThreadImmediateExecutorService.getInstance());
    }

    private void showMenu(List<String> list) {
        // The dialog and its item listener are created on the first call and reused after that.
        if (null == menuDialog) {
            menuDialog = new OptionListDialog(getActivity(), list);
            menuDialog.setOnItemClickListener((parent, view, position, id) -> {
                onMenuItemPicked(list, parent, view, position, id);
            });
        }
        // An open dialog gets the new list swapped in; a closed one is shown.
        if (menuDialog.isShowing()) {
            menuDialog.setItems(list);
        } else {
            menuDialog.show();
        }
    }

    private void onMenuItemPicked(List list, AdapterView<?> parent, View view, int position, long id) {
        // The label at the tapped position picks the action, and the dialog is dismissed after the
        // action runs.
        String cmd = (String) list.get(position);
        handleMenuAction(cmd);
        menuDialog.dismiss();
    }

    /**
     * Fetches the decoded image through the pipeline and calls back only on success with non-empty
     * text; fetch failures and empty decodes produce no callback.
     */
    private void decodeQrCode(DataCallback<String> callback) {
        Uri uri = Uri.parse(imageUrl);
        if (null != uri) {
            ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setProgressiveRenderingEnabled(true);
            ImageRequest request = builder.build();
            ImagePipeline pipeline = Fresco.getImagePipeline();
            DataSource<CloseableReference<CloseableImage>> ds = pipeline.fetchDecodedImage(request, this);
            ds.subscribe(new BaseBitmapDataSubscriber() {
                @Override
                public void onNewResultImpl(Bitmap bitmap) {
                    // A null bitmap yields no copy, and then no decoding is started.
                    final Bitmap copy = null != bitmap ? bitmap.copy(Bitmap.Config.ARGB_8888, false) : null;
                    if (null != copy) {
                        // QR decoding runs off the main thread on a copy of the bitmap, which stays
                        // valid after this callback returns; the callback is posted back to the
                        // main thread and fires only for non-empty text, so a failed decode adds
                        // no menu item.
                        BackgroundExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                final Result result = ChatUtils.decodeQrCode(copy);
                                if (null != result && !TextUtils.isEmpty(result.getText())) {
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
                public void onFailureImpl(DataSource dataSource) {

                }
            }, CallerThreadExecutor.getInstance());
        }
    }
}
