/*
 * Shows one image on a full-screen page and offers long-press actions on it. onCreate reads the
 * factory arguments. onCreateView then resolves a display URI through buildImageUri and does one
 * of two things: it hands the URI to the drawee view via loadImage, or it shows a local file in
 * the subsampling view for large or tall pictures and already downloaded originals. The image
 * list, position and QR handler passed to setImageList before the view is created decide whether
 * the original-image label, the collection entry and the cached original paths come into play. A
 * long press builds an action list and shows it in one reused dialog, and handleMenuAction
 * dispatches each chosen entry to forwarding, collecting, saving to the phone or uploading to the
 * cloud disk; a single tap closes the host activity.
 */
package com.belrebex.qoffice.biz.im.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.zxing.Result;
import com.belrebex.base.core.BaseFragment;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.DataCallback;
import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.util.FileUtil;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.core.widget.zoomimage.ZoomableDraweeView;
import com.belrebex.component.concurrent.thread.BackgroundExecutor;
import com.belrebex.component.util.CacheDirUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.util.Md5Utils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.core.widget.dialog.OptionListDialog;
import com.belrebex.qoffice.biz.clouddisk.DiskTransferManager;
import com.belrebex.qoffice.biz.clouddisk.DownloadObservable;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileInfoVo;
import com.belrebex.qoffice.biz.clouddisk.model.DownLoadFileInfo;
import com.belrebex.qoffice.biz.clouddisk.select.DiskSelectDirOrFileActivity;
import com.belrebex.qoffice.biz.collection.model.CollectionVo;
import com.belrebex.qoffice.biz.im.SelectChatActivity;
import com.belrebex.qoffice.biz.im.data.MessageDataSource;
import com.belrebex.qoffice.biz.im.data.impl.ChatConversation;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.im.model.ImageMessageVo;
import com.belrebex.qoffice.biz.im.model.PictureVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.qrcode.QrcodeResultHandler;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.ysx.R;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Implements OnClickListener only so the original-image label can be routed to onClick; every
 * other tap goes through clickListener instead.
 */
public class ShowImageFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Drawee view for the normal, pipeline-loaded image; onCreateView, loadCachedOrigin and
     * downloadOrigin hide it whenever originImageView is shown, so only one of the two is visible.
     */
    private ZoomableDraweeView imageView;
    /**
     * Tiled view that shows a local original file; it takes over from imageView for large or tall
     * pictures and for downloaded originals.
     */
    private SubsamplingScaleImageView originImageView;
    private TextView lookOriginView;
    /**
     * Remote or local image address from the arguments; buildImageUri may append a query to it in
     * place, and forwarding, saving and the cache file name in loadCachedOrigin all read that
     * updated value.
     */
    private String imageUrl;
    private String localPath;
    /**
     * Pixel size from the arguments; 0 when the factory did not store it, as with newVoteInstance,
     * in which case prefetchImageSize can refill it from a decoded bitmap.
     */
    private int imageWidth;
    private int imageHeight;
    /**
     * When true, no long-press listener is attached to either view, so none of the menu actions
     * can be reached.
     */
    private boolean secure;
    /**
     * Controls whether buildImageUri passes remote addresses through ChatUtils.addAuthParams.
     */
    private boolean needToken;
    private boolean gif;
    /**
     * Index into imageMessages for this page; it and the list come only from setImageList, and
     * while the list is null all original-image handling is skipped.
     */
    private int position;
    private ProgressBar progressBar;
    private List<ImageMessageVo> imageMessages;

    private View originProgressLayout;
    private ProgressBar originProgressBar;
    private TextView originProgressText;
    /**
     * Byte size of the picture from the message list, or 0 when there is none; loadImage compares
     * it with 300 KB and downloadOrigin shows it as the download total.
     */
    private long fileSize;

    private boolean forVote = false;//发起投票页面的图片查看
    /**
     * Read from the arguments; false removes the long-press listener just as secure does.
     */
    private boolean canLongClick = true;

    /**
     * Created on the first long press and reused for every later one.
     */
    private OptionListDialog actionDialog;

    /**
     * Text found in the image by decodeQrCode; the QR menu entry hands it to qrCodeNavigator.
     */
    private String qrCodeText;
    private QrcodeResultHandler qrCodeNavigator;

    /**
     * A single tap on either image view or on the root layout finishes the host activity.
     */
    private View.OnClickListener clickListener = view -> closeActivity(view);

    /**
     * Builds the action list for the current page each time; the entries depend on the address
     * type, the vote flag and whether a message list was supplied.
     */
    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            if (getActivity() == null || getActivity().isFinishing()) {
                return false;
            }
            // Forward or send entries are offered only for http addresses: forward when the page
            // belongs to a message list or the vote screen, send-to-chat otherwise.
            final List<String> actions = new ArrayList<>();
            if (!TextUtils.isEmpty(imageUrl) && imageUrl.startsWith("http")) {
                if ((imageMessages != null && imageMessages.size() > 0) || forVote) {
                    actions.add(getString(R.string.forward));
                } else {
                    actions.add(getString(R.string.send_to_chat));
                }
            }

            // The vote screen gets disk then phone; a message-list page gets collection, album and
            // disk; a standalone image gets phone and disk.
            if (forVote) {
                actions.add(getString(R.string.save_to_disk));
                actions.add(getString(R.string.save_to_phone));
            } else {
                if (imageMessages != null && imageMessages.size() > 0) {
                    actions.add(getString(com.belrebex.uban.R.string.collection));
                    actions.add(getString(R.string.save_to_album));
                } else {
                    actions.add(getString(R.string.save_to_phone));
                }
                actions.add(getString(R.string.save_to_disk));
            }

            // The menu is shown right away below. If the asynchronous decode later finds text, the
            // QR entry is appended to this same list and showActionMenu pushes the longer list
            // into the dialog. A failed decode leaves the menu unchanged.
            decodeQrCode(new DataCallback<String>() {
                @Override
                public void onDataReceived(String qrCode) {
                    qrCodeText = qrCode;
                    actions.add(getString(R.string.image_qrcode));
                    showActionMenu(actions);
                }

                @Override
                public void onException(int errno, String message) {

                }
            });

            showActionMenu(actions);
            // Returning false leaves the long-press event unconsumed.
            return false;
        }
    };

    /**
     * Stores every display argument under the keys onCreate reads back; width and height feed the
     * scale choice in loadImage and the resize query in buildImageUri.
     */
    public static ShowImageFragment newInstance(String imageUri, String localPath, int imageWidth, int imageHeight, boolean secure, boolean needToken, boolean gif) {
        ShowImageFragment fragment = new ShowImageFragment();
        Bundle args = new Bundle();
        args.putString("url", imageUri);
        args.putInt("width", imageWidth);
        args.putInt("height", imageHeight);
        args.putString("path", localPath);
        args.putBoolean("isSecurity", secure);
        args.putBoolean("needToken", needToken);
        args.putBoolean("isGif", gif);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 用于发起投票页面
     */
    public static ShowImageFragment newVoteInstance(String imageUri, String localPath, boolean canLongClick, boolean forVote) {
        // Width and height are not stored, so onCreate reads them as 0. That sends loadImage to
        // the fit-centre branch, and once the image arrives updateScaleType re-picks the scale
        // type from the real size.
        ShowImageFragment fragment = new ShowImageFragment();
        Bundle args = new Bundle();
        args.putString("url", imageUri);
        args.putString("path", localPath);
        args.putBoolean("isSecurity", false);
        args.putBoolean("needToken", false);
        args.putBoolean("isGif", false);
        args.putBoolean("mIsForVote", forVote);
        args.putBoolean("canLongClick", canLongClick);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must be called before onCreateView to have an effect, because the original-image check there
     * reads imageMessages and position once; the list reference is kept as given.
     */
    public void setImageList(int position, List<ImageMessageVo> pictureVoList, QrcodeResultHandler qrCodeNavigator) {
        this.position = position;
        this.imageMessages = pictureVoList;
        this.qrCodeNavigator = qrCodeNavigator;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only url and path guard against missing arguments; the remaining reads assume arguments
        // were set, as both factories do.
        imageUrl = getArguments() != null ? getArguments().getString("url") : "";
        localPath = getArguments() != null ? getArguments().getString("path") : "";
        imageWidth = getArguments().getInt("width");
        imageHeight = getArguments().getInt("height");
        secure = getArguments().getBoolean("isSecurity", false);
        // needToken defaults to true when the key is missing, unlike the other flags, but both
        // factories always write it.
        needToken = getArguments().getBoolean("needToken", true);
        gif = getArguments().getBoolean("isGif", false);
        forVote = getArguments().getBoolean("mIsForVote", false);
        canLongClick = getArguments().getBoolean("canLongClick", true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every view reference below is looked up once here; the later methods use these fields
        // directly.
        RelativeLayout rl = (RelativeLayout) inflater.inflate(com.belrebex.uban.R.layout.show_goods_image_item,
                container, false);

        imageView = rl.findViewById(com.belrebex.uban.R.id.show_goods_image);
        originImageView = rl.findViewById(com.belrebex.uban.R.id.show_goods_image_origin);
        originImageView.setEnabled(true);
        progressBar = rl.findViewById(R.id.progressBar);
        progressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress_image));
        lookOriginView = rl.findViewById(com.belrebex.uban.R.id.look_origin);
        lookOriginView.setVisibility(View.GONE);
        originProgressLayout = rl.findViewById(com.belrebex.uban.R.id.origin_progress_layout);
        originProgressBar = rl.findViewById(com.belrebex.uban.R.id.origin_progress);
        originProgressBar.setMax(100);
        originProgressText = rl.findViewById(com.belrebex.uban.R.id.origin_progress_text);

        // A null URI means neither a local file nor any URL was usable, so an empty placeholder is
        // added and the method returns before any click listener is attached.
        Uri imageUri = buildImageUri();
        if (imageUri == null) {//图片无效
            progressBar.setVisibility(View.GONE);
            View emptyView = inflater.inflate(com.belrebex.uban.R.layout.empty_vote_image_view, rl, false);
            rl.addView(emptyView);
            return rl;
        } else {//处理图片
            progressBar.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            originImageView.setVisibility(View.GONE);
            // Original-image handling applies only to message-list pages whose picture is flagged
            // as original.
            if (imageMessages != null && imageMessages.size() > position) {
                final PictureVo picture = imageMessages.get(position).picture;
                if (picture != null) {
                    fileSize = picture.getSize();
                    if (picture.isOrigin()) {
                        File originFile = null;
                        // A recorded origin path is used when its file exists. If a path is
                        // recorded but its file is gone, the cache is not consulted and the label
                        // is offered. Without a recorded path, the cache file named by the MD5 of
                        // the URL plus "origin" is looked up and recorded on the picture if
                        // present.
                        if (!TextUtils.isEmpty(picture.getOriginPath())) {
                            File file = new File(picture.getOriginPath());
                            if (file.exists()) {
                                originFile = file;
                                imageUri = Uri.fromFile(file);
                            }
                        } else {
                            String cacheDir = CacheDirUtils.getImageCacheDir(getActivity()) + File.separator + Md5Utils.md5String(picture.getUrl() + "origin");
                            File file = new File(cacheDir);
                            if (file.exists()) {
                                originFile = file;
                                picture.setOriginPath(cacheDir);
                            }
                        }
                        // No original on disk yet: the label shows the formatted size, and a tap
                        // reaches downloadOrigin through onClick.
                        if (originFile == null) {
                            lookOriginView.setVisibility(View.VISIBLE);
                            String size = CacheDirUtils.formatSize(picture.getSize());
                            lookOriginView.setText(getString(R.string.look_origin, size));
                            lookOriginView.setOnClickListener(this);
                        } else {
                            originImageView.setVisibility(View.VISIBLE);
                            imageView.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                            originImageView.setImage(ImageSource.uri(Uri.fromFile(originFile)));
                        }
                    }
                }
            }
            // Drawee loading runs only while imageView is still the visible view, so a page
            // already showing its original skips it.
            if (imageUri != null && imageView.getVisibility() == View.VISIBLE) {
                loadImage(imageUri);
            }
        }

        // Long press is wired on both views only when canLongClick is set and the image is not
        // secure; otherwise the listener is cleared.
        imageView.setClickListeners(clickListener, canLongClick && !secure ? longClickListener : null);
        originImageView.setOnClickListener(clickListener);
        if (canLongClick && !secure) {
            originImageView.setOnLongClickListener(longClickListener);
        } else {
            originImageView.setOnLongClickListener(null);
        }
        // The root layout also closes on tap, so taps outside the image behave the same.
        rl.setOnClickListener(clickListener);
        return rl;
    }

    @Override
    public void onClick(View v) {
        // Only the original-image label is registered with this listener.
        if (v.getId() == com.belrebex.uban.R.id.look_origin) {
            downloadOrigin();
        }
    }

    /**
     * Shows a large picture through the tiled view. It reads a cache file named by the MD5 of the
     * current imageUrl, which includes any query buildImageUri appended, and downloads that file
     * first when it is absent.
     */
    private void loadCachedOrigin() {
        String fileMd5 = Md5Utils.md5String(imageUrl);
        final String dirPath = CacheDirUtils.getImageCacheDir(getActivity());
        File cacheFile = new File(dirPath, fileMd5);
        final String cachePath = cacheFile.getAbsolutePath();
        if (cacheFile.exists()) {
            originImageView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            originImageView.setImage(ImageSource.uri(Uri.fromFile(cacheFile)));
        } else {
            // The download result is shown only when the returned path equals the expected cache
            // path and the file exists; any other result leaves the spinner and the drawee view as
            // they are.
            DataManagerHub.getInstance().getFileData().downloadFile(imageUrl, dirPath, new DataCallback2<String>(getActivity()) {
                @Override
                protected void onDataSuccess(String basicFileVo) {
                    showDownloadedOrigin(basicFileVo);
                }

                protected void showDownloadedOrigin(String basicFileVo) {
                    if (cachePath.equals(basicFileVo)) {
                        File savedFile = new File(basicFileVo);
                        if (savedFile.exists()) {
                            originImageView.setVisibility(View.VISIBLE);
                            imageView.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                            originImageView.setImage(ImageSource.uri(Uri.fromFile(savedFile)));
                        }
                    }
                }
            });
        }
    }

    /**
     * Chooses how to render the image. GIFs always go through the drawee view, centred or fitted
     * against a 720-pixel bound. Other images use the drawee view only when they are small enough
     * or have no URL; otherwise they go to loadCachedOrigin without touching the drawee.
     */
    private void loadImage(Uri imageUri) {
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getResources());
        if (gif) {
            // Example: an 800x400 GIF exceeds 720 in width and is fitted, while a 500x500 one is
            // centred at its own size.
            if (imageWidth > 720 || imageHeight > 720) {
                builder.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            } else {
                builder.setActualImageScaleType(ScalingUtils.ScaleType.CENTER);
            }
        } else {
            // Integer division: 100x299 gives 2 and counts as normal, while 100x300 gives 3 and
            // counts as tall. The width check keeps a zero width from dividing.
            if (imageWidth > 0 && imageHeight / imageWidth > 2) { //图片宽高比大于2
                // 1024 * 300 is 307200 bytes. Example: a 250 KB picture of 1080x4000 fails the
                // 2000 bound and goes to the tiled view. A page with an empty imageUrl always
                // stays in the drawee view.
                if ((fileSize <= 1024 * 300 && imageWidth <= 2000 && imageHeight <= 2000) || TextUtils.isEmpty(imageUrl)) {
                    // Tall images are scaled to the view width while the bounds are stretched to
                    // the full scaled height; see FixedHeightScaleType.
                    builder.setActualImageScaleType(new FixedHeightScaleType(imageHeight));
                } else {
                    loadCachedOrigin();
                    return;
                }
            } else {
                if ((fileSize <= 1024 * 300 && imageWidth <= 2000 && imageHeight <= 2000) || TextUtils.isEmpty(imageUrl)) {
                    builder.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                } else {
                    loadCachedOrigin();
                    return;
                }
            }
        }
        try {
            // Only the final-image callback does any work. It hides the spinner and, on the vote
            // screen, re-picks the scale type from the real decoded size.
            ControllerListener<ImageInfo> controllerListener = new ControllerListener<ImageInfo>() {
                @Override
                public void onSubmit(String id, Object callerContext) {
                }

                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                    applyFinalImage(id, imageInfo, animatable);
                }

                @Override
                public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                    applyIntermediateImage(id, imageInfo);
                }

                @Override
                public void onIntermediateImageFailed(String id, Throwable throwable) {
                }

                @Override
                public void onFailure(String id, Throwable throwable) {

                }

                @Override
                public void onRelease(String s) {

                }

                /**
                 * 最终图设置成功后改变
                 */
                public void applyFinalImage(String id, ImageInfo imageInfo, Animatable animatable) {
                    progressBar.setVisibility(View.GONE);
                    if (forVote) {
                        updateScaleType(imageInfo.getWidth(), imageInfo.getHeight());
                    }
                }

                public void applyIntermediateImage(String id, ImageInfo imageInfo) {
                    //加载缩略图成功
                }
            };

            // Passing the old controller lets the drawee view reuse it; auto-play makes GIFs
            // animate as soon as they load.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(imageUri)
                    .setOldController(imageView.getController())
                    .setAutoPlayAnimations(true)
                    .setControllerListener(controllerListener)
                    .build();

            // A drawable already on the view becomes the placeholder, centre-cropped, so the
            // previous image stays visible while the new one loads.
            if (imageView.getDrawable() != null) {
                builder.setPlaceholderImage(imageView.getDrawable());
                builder.setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            }

            // Any exception from building or attaching the hierarchy and controller is swallowed
            // here.
            imageView.setHierarchy(builder.build());
            imageView.setController(controller);
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * Applies the same integer aspect test as loadImage to the decoded size. Example: 400x1300
     * gives 3 and gets FixedHeightScaleType(1300); 400x1100 gives 2 and is fitted to centre.
     */
    private void updateScaleType(int imageWidth, int imageHeight) {
        GenericDraweeHierarchy draweeHierarchy = imageView.getHierarchy();
        if (imageWidth > 0 && imageHeight / imageWidth > 2) { //图片宽高比大于2
            draweeHierarchy.setActualImageScaleType(new FixedHeightScaleType(imageHeight));
        } else {
            draweeHierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);

        }
    }

    /**
     * Scales the image uniformly by the horizontal factor so it fills the parent's width, and
     * moves the parent rect's bottom to the scaled target height so the whole tall image gets
     * bounds. The translation pins the image to the parent's top-left corner.
     */
    private static class FixedHeightScaleType extends ScalingUtils.AbstractScaleType {
        int targetHeight;

        public FixedHeightScaleType(int targetHeight) {
            this.targetHeight = targetHeight;
        }

        @Override
        public void getTransformImpl(Matrix outTransform, Rect parentRect, int childWidth, int childHeight,
                                     float focusX, float focusY,
                                     float scaleX,
                                     float scaleY) {
            float left = parentRect.left;
            float top = parentRect.top;
            // Example: target 3000 with scaleX 0.36 sets bottom to 1080. This writes into the
            // parentRect passed in by the caller.
            parentRect.bottom = (int) (targetHeight * scaleX);
            // scaleY is ignored; using scaleX on both axes keeps the image's aspect ratio.
            outTransform.setScale(scaleX, scaleX);
            // Rounding the values to nearest integer by adding half and then truncating.
            outTransform.postTranslate(
                    (int) (left + 0.5f),
                    (int) (top + 0.5f));
        }
    }

    /**
     * 下载原图
     */
    private void downloadOrigin() {
        // After a successful download the label reads the completion text for two seconds, so a
        // tap in that window is ignored.
        if (lookOriginView.getText().toString().equals(getString(R.string.has_complete))) {
            return;
        }
        // Relies on setImageList, since the label is only made clickable for pages that have a
        // picture in imageMessages.
        final ImageMessageVo imageMessage = imageMessages.get(position);
        final PictureVo picture = imageMessage.picture;
        // Same cache name that onCreateView, saveToPhone and uploadToDisk check, so they find this
        // download.
        final String fileMd5 = Md5Utils.md5String(picture.getUrl() + "origin");
        final String cacheDir = CacheDirUtils.getImageCacheDir(getActivity()) + File.separator + fileMd5;
        lookOriginView.setVisibility(View.GONE);
        originProgressLayout.setVisibility(View.VISIBLE);
        originProgressBar.setProgress(0);
        originProgressText.setText("0/" + CacheDirUtils.formatSize(fileSize));
        // The download runs off the main thread and reports back on it; the picture URL is passed
        // through ChatUtils.appendFileType2 before fetching.
        Observable.create(new DownloadObservable(ChatUtils.appendFileType2(picture.getUrl()), cacheDir))
                .compose(RxTransformers.ioToMainDelayErrorNoMap())
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                    @Override
                    public void onNext(Object o) {
                        updateProgress((DownLoadFileInfo) o);
                    }

                    public void updateProgress(DownLoadFileInfo info) {//更新进度
                        // currentProgress goes straight into the bar, whose maximum was set to 100
                        // in onCreateView.
                        int percent = info.currentProgress;
                        originProgressBar.setProgress(percent);
                        originProgressText.setText(CacheDirUtils.formatSize(info.currentSize) + "/" + CacheDirUtils.formatSize(fileSize));
                    }

                    @Override
                    public void onError(Throwable e) {//出错了
                        // The fragment may have left its activity by the time the download fails
                        // or ends, so no views are touched then.
                        if (getActivity() == null) {
                            return;
                        }
                        ToastUtils.showToast(getActivity(), getActivity().getString(R.string.disk_download_error));
                        lookOriginView.setVisibility(View.VISIBLE);
                        originProgressLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {//完成
                        if (getActivity() == null) {
                            return;
                        }
                        // The stream can complete without producing a file; that case gets the
                        // same toast as an error.
                        File file = new File(cacheDir);
                        if (!file.exists()) {
                            ToastUtils.showToast(getActivity(), getActivity().getString(R.string.disk_download_error));
                            lookOriginView.setVisibility(View.VISIBLE);
                            return;
                        }
                        originProgressLayout.setVisibility(View.GONE);
                        // Recording the path on the picture and handing the message to its
                        // conversation's updateMessage lets later onCreateView, saveToPhone and
                        // uploadToDisk calls find the file through getOriginPath.
                        picture.setOriginPath(file.getAbsolutePath());
                        DataManagerHub.getInstance().getImData().getConversation(imageMessage.cid)
                                .updateMessage(imageMessage);
                        lookOriginView.setVisibility(View.VISIBLE);
                        lookOriginView.setText(getString(R.string.has_complete));
                        imageView.setVisibility(View.GONE);
                        originImageView.setVisibility(View.VISIBLE);
                        originImageView.setImage(ImageSource.uri(Uri.fromFile(file)));
                        progressBar.setVisibility(View.GONE);
                        // The completion label stays for 2000 ms, then hides unless the fragment
                        // has been detached.
                        lookOriginView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isDetached()) {
                                    lookOriginView.setVisibility(View.GONE);
                                }
                            }
                        }, 2000L);
                    }
                });
    }

    /**
     * 构造展示用的uri
     */
    private Uri buildImageUri() {
        // Resolution order: an existing local file at localPath, then imageUrl as an existing
        // local file, then imageUrl as a remote address. Anything starting with http skips the
        // file checks. A missing file falls through to the next source, and a non-http imageUrl
        // that is not a file is still parsed as given.
        Uri uri = null;
        if (!TextUtils.isEmpty(localPath)) { //展示本地图片
            if (!localPath.startsWith("http")) {
                File imageFile = new File(localPath);
                if (imageFile.exists()) {
                    uri = Uri.parse("file://" + localPath);
                }
            }
        }

        if (uri == null && !TextUtils.isEmpty(imageUrl)) { //本地uri不存在，也不是文件路径，展示网络图片
            if (!imageUrl.startsWith("http")) {
                File imageFile = new File(imageUrl);
                if (imageFile.exists()) {
                    uri = Uri.parse("file://" + imageUrl);
                }
            }

            if (uri == null) {
                // For this CDN host, each requested dimension over the screen size is reduced to
                // 1.5 times the screen while keeping the ratio. Example on a 1080x1920 screen:
                // 2000x4000 first becomes 1620x3240, then the height check recomputes from the
                // original size and gives 1440x2880.
                if (imageUrl.contains("qiniucdn.com")) {
                    int width = imageWidth;
                    int height = imageHeight;
                    if (imageWidth > getActivity().getResources().getDisplayMetrics().widthPixels) {
                        width = (int) (getActivity().getResources().getDisplayMetrics().widthPixels * 1.5);
                        height = height * width / imageWidth;
                    }
                    if (imageHeight > getActivity().getResources().getDisplayMetrics().heightPixels) {
                        height = (int) (getActivity().getResources().getDisplayMetrics().heightPixels * 1.5);
                        width = imageWidth * height / imageHeight;
                    }
                    // The query is added only when none is present and is written back into
                    // imageUrl, so later calls from decodeQrCode or prefetchImageSize do not
                    // append it twice.
                    if (!imageUrl.contains("?")) {
                        imageUrl = imageUrl + "?imageView2/2/w/" + width + "/h/" + height + "/q/75";
                    }
                }
                // Authentication parameters are added to the final address, after any resize
                // query.
                if (needToken) {
                    uri = Uri.parse(ChatUtils.addAuthParams(imageUrl));
                } else {
                    uri = Uri.parse(imageUrl);
                }
            }

        }
        return uri;
    }

    private void closeActivity(View v) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }

    /**
     * 显示长按弹出的窗口
     */
    private void showActionMenu(final List<String> actions) {
        // The dialog and its item handler are built on the first call and reused afterwards.
        if (actionDialog == null) {
            actionDialog = new OptionListDialog(getActivity(), actions);
            actionDialog.setOnItemClickListener((adapterView, view, i, l) -> onMenuItemClick(actions, adapterView, view, i, l));
        }

        // While the dialog is open, the new list replaces the shown items, which is how the late
        // QR entry appears.
        if (actionDialog.isShowing()) {
            actionDialog.setItems(actions);
        } else {
            actionDialog.show();
        }

    }

    /**
     * Maps the tapped index back to its label text, which handleMenuAction compares against the
     * string resources.
     */
    private void onMenuItemClick(List actions, AdapterView adapterView, View view, int position, long l) {
        String action = (String) actions.get(position);
        handleMenuAction(action);
        actionDialog.dismiss();
    }

    /**
     * Fills imageWidth and imageHeight from a decoded bitmap when either is 0. The result arrives
     * asynchronously, and a failure leaves both at 0.
     */
    private void prefetchImageSize() {
        //如果无法获取图片大小，需要重新解析图片
        if (imageWidth == 0 || imageHeight == 0) {
            Uri imageUri = buildImageUri();
            if (imageUri != null) {
                ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(imageUri)
                        .setProgressiveRenderingEnabled(true)
                        .build();
                ImagePipeline imagePipeline = Fresco.getImagePipeline();
                DataSource<CloseableReference<CloseableImage>>
                        dataSource = imagePipeline.fetchDecodedImage(imageRequest, this);
                dataSource.subscribe(new BaseBitmapDataSubscriber() {
                    @Override
                    public void onNewResultImpl(Bitmap bitmap) {
                        if (bitmap != null) {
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
     * Actions are matched by their localised labels, so the long-press listener and this method
     * must use the same string resources.
     */
    private void handleMenuAction(String action) {
        if (action.equals(getString(R.string.forward)) || action.equals(getString(R.string.send_to_chat))) {
            prefetchImageSize();
            forwardToChat();
        } else if (action.equals(getString(com.belrebex.uban.R.string.collection))) {
            prefetchImageSize();
            collectImage();
        } else if (action.equals(getString(R.string.save_to_album)) || action.equals(getString(R.string.save_to_phone))) {
            saveToPhone();
        } else if (action.equals(getString(R.string.save_to_disk))) {
            // Saving to the disk is allowed only once the shared preference flag is true;
            // otherwise a preparing toast is shown.
            if (SharedPrefs.getInstance().getBoolean("firstasyncsuccess")) {
                saveToDisk();
            } else {
                ToastUtils.showToast(getActivity(), getResources().getString(R.string.disk_is_preparing));
            }
        } else if (action.equals(getString(R.string.image_qrcode))) {
            // The QR entry is only added after text was decoded, but the check also covers an
            // empty value.
            if (!TextUtils.isEmpty(qrCodeText)) {
                qrCodeNavigator.handleScanResult(qrCodeText, false);
            }
        }
    }

    /**
     * Builds a forward message of type 2 carrying the current imageUrl, including any query
     * buildImageUri added, and the known size, then opens the chat picker.
     */
    private void forwardToChat() {
        ForwardMessageVo forwardMessageVo = new ForwardMessageVo();
        PictureVo pictureVo = new PictureVo();
        pictureVo.setHeight(imageHeight);
        pictureVo.setWidth(imageWidth);
        pictureVo.setUrl(imageUrl);
        forwardMessageVo.setPicture(pictureVo);
        forwardMessageVo.setContent(imageUrl);
        forwardMessageVo.setType(2);
        SelectChatActivity.startWithMessage(getActivity(), forwardMessageVo);
    }

    /**
     * Does nothing on a standalone page or when the conversation lookup returns null; the
     * collected entry reuses the message's own picture object.
     */
    private void collectImage() {
        CollectionVo collectionVo = new CollectionVo();
        if (imageMessages != null && imageMessages.size() > 0) {
            ImageMessageVo message = imageMessages.get(position);
            final String cid = message.cid;
            MessageDataSource ds = DataManagerHub.getInstance().getImData().getConversation(cid);
            if (ds != null) {
                // The unique id combines the conversation's type and the message id.
                collectionVo.setUniqueId(ds.getConversationType() + "_" + message.getMessageId());
                collectionVo.setUid(message.sendId);
                // The sender name is prefixed to the chat name only when the type equals 2.
                if (ds.getConversationType() == 2) {
                    collectionVo.setName(message.name + " - " + ds.getChatName());
                }
                // Uses the account's server time, not the device clock.
                collectionVo.setCollectTime(AccountManager.getInstance().getServerTime());
                collectionVo.setContentType(2);
                collectionVo.setPictureVo(message.picture);

                // The add runs in the background and reports on the main thread; errors are turned
                // into a message by ErrorMessages.handleError and shown as a toast.
                DataManagerHub.getInstance().getCollectionData().add(collectionVo)
                        .compose(RxTransformers.ioToMainCompletable())
                        .subscribe(new io.reactivex.observers.DisposableCompletableObserver() {
                            @Override
                            public void onComplete() {
                                showToastMessage(getString(R.string.chat_collect_success));
                            }

                            @Override
                            public void onError(Throwable e) {
                                ErrorMessages.handleError(e, this::showCollectError);
                            }

                            private void showCollectError(Integer errCode, String msg) {
                                showToastMessage(msg);
                            }
                        });
            }
        }
    }

    /**
     * Opens the folder picker with request code 1000, which onActivityResult checks before
     * uploading.
     */
    private void saveToDisk() {
        DiskSelectDirOrFileActivity.launchSaveDestSelectFromFragment(this, 1000);
    }

    /**
     * Prefers the downloaded original when the picture is flagged original and its file exists,
     * either at the recorded path or under the MD5 cache name when no path is recorded. That file
     * is copied into the camera folder under a random UUID .jpg name and registered with the media
     * store. Otherwise the encoded bytes are fetched through the image pipeline, with auth
     * parameters for http addresses, and passed to ChatUtils.saveImageBytes.
     */
    private void saveToPhone() {
        if (imageMessages != null && imageMessages.size() > position) {
            final PictureVo picture = imageMessages.get(position).picture;
            if (picture.isOrigin()) {
                boolean exist = false;
                String cacheDir = picture.getOriginPath();
                if (!TextUtils.isEmpty(cacheDir)) {
                    File file = new File(cacheDir);
                    exist = file.exists();
                } else {
                    String fileDir = CacheDirUtils.getImageCacheDir(getActivity());
                    String fileMd5 = Md5Utils.md5String(picture.getUrl() + "origin");
                    cacheDir = fileDir + File.separator + fileMd5;
                    File file = new File(cacheDir);
                    if (file.exists()) {
                        exist = true;
                    }
                }
                if (exist) {
                    File file = new File(cacheDir);
                    final String fileName = UUID.randomUUID().toString() + ".jpg";
                    String targetFilePath = FileUtil.getCameraDir();
                    File targetFile = new File(targetFilePath, fileName);
                    CacheDirUtils.copyFile(file, targetFile);
                    AppUtils.insertImageToMediaStore(getActivity(), targetFilePath, fileName);
                    ToastUtils.showToastRes(getActivity(), R.string.save_image_success);
                    return;
                }
            }
        }
        Uri uri = null;
        if (imageUrl.startsWith("http")) {
            uri = Uri.parse(ChatUtils.addAuthParams(imageUrl));
        } else {
            uri = Uri.parse("file://" + imageUrl);
        }
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        ImageRequest request = ImageRequest.fromUri(uri);
        DataSource<CloseableReference<PooledByteBuffer>> dataSource = imagePipeline.fetchEncodedImage(request, getActivity());

        // Callbacks run on the UI thread. The pooled reference and the data source are closed in
        // finally blocks, so the buffer is released even if saving throws.
        dataSource.subscribe(new BaseDataSubscriber<CloseableReference<PooledByteBuffer>>() {
            @Override
            public void onNewResultImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                try {
                    CloseableReference<PooledByteBuffer> imageReference = dataSource.getResult();
                    if (imageReference != null) {
                        try {
                            PooledByteBuffer pooledByteBuffer = imageReference.get();
                            final int length = pooledByteBuffer.size();
                            // The whole encoded file is copied out of the pooled buffer because
                            // the buffer is only usable until its reference is closed.
                            byte[] imageBytes = new byte[length];
                            pooledByteBuffer.read(0, imageBytes, 0, length);

                            ChatUtils.saveImageBytes(getActivity(), imageBytes);

                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            CloseableReference.closeSafely(imageReference);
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
        }, UiThreadImmediateExecutorService.getInstance());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1000 && data.hasExtra("diskFileInfoVo")) {
                DiskFileInfoVo fileInfoVo = (DiskFileInfoVo) data.getSerializableExtra("diskFileInfoVo");
                if (fileInfoVo != null) {
                    uploadToDisk(fileInfoVo);
                }
            }
        }
    }

    /**
     * Uploads the cached original when the page has one on disk, named after its file with .jpg
     * added; unlike saveToPhone, this path does not check the original flag. Otherwise it fetches
     * the encoded bytes, writes them to a temporary file and uploads that with an empty name. The
     * uploading toast appears before either path starts.
     */
    private void uploadToDisk(final DiskFileInfoVo fileInfoVo) {
        ToastUtils.showToastRes(getActivity(), R.string.file_uploading);
        if (imageMessages != null && imageMessages.size() > position) {
            final PictureVo picture = imageMessages.get(position).picture;
            boolean exist = false;
            String filename = "";
            String cacheDir = picture.getOriginPath();
            if (!TextUtils.isEmpty(cacheDir)) {
                File file = new File(picture.getOriginPath());
                if (file.exists()) {
                    filename = file.getName();
                    exist = true;
                }
            } else {
                String fileDir = CacheDirUtils.getImageCacheDir(getActivity());
                String fileMd5 = Md5Utils.md5String(picture.getUrl() + "origin");
                cacheDir = fileDir + File.separator + fileMd5;
                File file = new File(cacheDir);
                if (file.exists()) {
                    filename = file.getName();
                    exist = true;
                }
            }
            if (exist) {
                DiskTransferManager.getInstance()
                        .uploadNewFile(fileInfoVo.orgId, fileInfoVo.shareType, fileInfoVo.shareId, fileInfoVo.id, filename + ".jpg", cacheDir);
                return;
            }
        }
            Uri uri = null;
            if (imageUrl.startsWith("http")) {
                uri = Uri.parse(ChatUtils.addAuthParams(imageUrl));
            } else {
                uri = Uri.parse("file://" + imageUrl);
            }
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            ImageRequest request = ImageRequest.fromUri(uri);
            DataSource<CloseableReference<PooledByteBuffer>> dataSource = imagePipeline.fetchEncodedImage(request, getActivity());

            dataSource.subscribe(new BaseDataSubscriber<CloseableReference<PooledByteBuffer>>() {
                @Override
                public void onNewResultImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                    try {
                        CloseableReference<PooledByteBuffer> imageReference = dataSource.getResult();
                        if (imageReference != null) {
                            try {
                                PooledByteBuffer pooledByteBuffer = imageReference.get();
                                final int length = pooledByteBuffer.size();
                                byte[] imageBytes = new byte[length];
                                pooledByteBuffer.read(0, imageBytes, 0, length);

                                // The temporary file holds the bytes so the transfer manager can
                                // upload from a file path.
                                File targetFile = CacheDirUtils.createTempImageFile(getActivity());
                                CacheDirUtils.writeBytes(imageBytes, targetFile);
                                DiskTransferManager.getInstance()
                                        .uploadNewFile(fileInfoVo.orgId, fileInfoVo.shareType, fileInfoVo.shareId, fileInfoVo.id, "", targetFile.getAbsolutePath());
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                CloseableReference.closeSafely(imageReference);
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
            }, UiThreadImmediateExecutorService.getInstance());
    }

    /**
     * Scans the displayed image for a QR code. The bitmap is copied to ARGB_8888 inside the
     * callback because the pipeline's bitmap is only guaranteed valid while the callback runs. The
     * copy is scanned on a background executor, and only non-empty text is posted back to the UI
     * thread; failures and images without a code never call the callback.
     */
    private void decodeQrCode(final DataCallback<String> callback) {
        Uri imageUri = buildImageUri();
        if (imageUri != null) {
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(imageUri)
                    .setProgressiveRenderingEnabled(true)
                    .build();
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            DataSource<CloseableReference<CloseableImage>>
                    dataSource = imagePipeline.fetchDecodedImage(imageRequest, this);
            dataSource.subscribe(new BaseBitmapDataSubscriber() {
                @Override
                public void onNewResultImpl(final Bitmap bitmap) {
                    final Bitmap copy = bitmap != null ? bitmap.copy(Bitmap.Config.ARGB_8888, false) : null;
                    if (copy != null) {
                        BackgroundExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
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
                public void onFailureImpl(DataSource dataSource) {
                }
            }, CallerThreadExecutor.getInstance());
        }
    }
}
