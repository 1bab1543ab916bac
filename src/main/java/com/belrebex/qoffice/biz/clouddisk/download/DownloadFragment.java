/*
 * Shows one file from a group space or cloud disk, resolves its download URL from the source the
 * arguments describe, then downloads it or finds it in a cache and passes the local path to a
 * DownloadListener2. The arguments carry either a BaseFileInfo or a DiskVo. updateViews uses
 * network state to decide whether startDownload runs at once or the user must tap a download
 * button. startDownload builds one Observable<DownLoadFileInfo>, and its result goes either to
 * loadCachedFile (fileType 1) or to downloadWithProgress, both of which end in
 * notifyDownloadListener. The static currentUrl is shared by every instance, so starting a
 * transfer through setCurrentUrl cancels the previous one, and ownUrl lets onDestroyView cancel
 * only a transfer this instance started.
 */
package com.belrebex.qoffice.biz.clouddisk.download;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.FileTypeIcons;
import com.belrebex.base.core.util.FileUtil;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.model.DiskVo;
import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.base.core.widget.FileIcon;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.CacheDirUtils;
import com.belrebex.component.util.Md5Utils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.qoffice.biz.clouddisk.DiskFileUtils;
import com.belrebex.qoffice.biz.clouddisk.DiskTransferManager;
import com.belrebex.qoffice.biz.clouddisk.DownloadObservable;
import com.belrebex.qoffice.biz.clouddisk.api.CloudDiskManager;
import com.belrebex.qoffice.biz.clouddisk.api.CloudDiskManagerImpl;
import com.belrebex.qoffice.biz.clouddisk.model.BaseFileInfo;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileInfoVo;
import com.belrebex.qoffice.biz.clouddisk.model.DownLoadFileInfo;
import com.belrebex.qoffice.biz.im.file.datasource.GroupFileService;
import com.belrebex.qoffice.biz.im.file.datasource.GroupSpaceFileServiceImpl;
import com.belrebex.qoffice.biz.im.file.datasource.LocalFileSourceImpl;
import com.belrebex.base.core.MBaseFragment;
import com.belrebex.uban.R;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.net.SocketException;

import okhttp3.internal.http2.StreamResetException;

/**
 * The host must call setDownloadListener, or ready files are dropped silently; the host must also
 * call onLazyLoad for multi-mode instances to load at all.
 */
public class DownloadFragment extends MBaseFragment {
    @BindView(com.belrebex.ysx.R.id.file_type)
    FileIcon fileType;
    @BindView(R.id.file_name)
    TextView fileName;
    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(com.belrebex.ysx.R.id.tip_tv)
    TextView tipTv;
    @BindView(R.id.file_size)
    TextView fileSize;
    @BindView(R.id.status_layout)
    LinearLayout statusLayout;
    @BindView(R.id.download_tv)
    CustomizedButton downloadTv;
    @BindView(com.belrebex.ysx.R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.stop_tv)
    CustomizedButton stopTv;

    @BindView(R.id.cancle_tv)
    CustomizedButton cancleTv;
    @BindView(R.id.download_layout)
    LinearLayout downloadLayout;

    /**
     * Normally only one of fileInfo and diskVo is set; updateViews and startDownload test fileInfo
     * first, so it wins if both are present.
     */
    private BaseFileInfo fileInfo;
    private DiskVo diskVo;
    private String groupToken;
    private long groupId;
    /**
     * Null is allowed; notifyDownloadListener then reports nothing.
     */
    private DownloadListener2 listener;

    private Unbinder unbinder;
    private CloudDiskManager diskService;
    private GroupFileService fileService;

    /**
     * The default of true only survives when there are no arguments, because onCreate overwrites
     * it with a default of false.
     */
    private boolean isMulti = true;
    /**
     * Static, so every instance in the process sees the URL of the most recently started transfer,
     * whichever instance started it.
     */
    private static String currentUrl;
    /**
     * The URL this instance last passed to setCurrentUrl; onDestroyView compares it with
     * currentUrl.
     */
    private String ownUrl;
    /**
     * groupId and isMulti are stored as boxed Serializable values, which getLong and getBoolean in
     * onCreate still read back.
     */
    public static DownloadFragment newInstance(String groupToken, long groupId, BaseFileInfo fileInfo,
                                               boolean isMulti) {
        DownloadFragment fragment = new DownloadFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("groupToken", groupToken);
        bundle.putSerializable("groupId", groupId);
        bundle.putSerializable("data", fileInfo);
        bundle.putSerializable("isMulti", isMulti);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * No isMulti is stored, so onCreate reads false and the download starts from onCreateView
     * rather than onLazyLoad.
     */
    public static DownloadFragment newInstanceWithDiskVo(String groupToken, long groupId,
                                                         DiskVo vo) {
        DownloadFragment fragment = new DownloadFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("groupToken", groupToken);
        bundle.putSerializable("groupId", groupId);
        bundle.putParcelable("diskVo", vo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, fileInfo and diskVo stay null and startDownload only hides the stop
        // and cancel buttons.
        if (getArguments() == null) {
            return;
        }

        if (getArguments().getSerializable("data") != null) {
            fileInfo = (BaseFileInfo) getArguments().getSerializable("data");
        }

        if (getArguments().getParcelable("diskVo") != null) {
            diskVo = getArguments().getParcelable("diskVo");
        }

        groupToken = getArguments().getString("groupToken");
        groupId = getArguments().getLong("groupId");
        isMulti = getArguments().getBoolean("isMulti", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_download, container, false);
        unbinder = ButterKnife.bind(this, view);

        diskService = new CloudDiskManagerImpl();
        fileService = new GroupSpaceFileServiceImpl();

        // In multi mode nothing loads until onLazyLoad, so neighbouring pages do not all start
        // downloading at creation.
        if (!isMulti) {
            updateViews();
        }
        return view;
    }

    @Override
    public void onLazyLoad() {
        // A single file has already started in onCreateView.
        if (isMulti) {
            updateViews();
        }
    }

    /**
     * Reads the name and size from whichever source is set, shows them, and then either starts the
     * download or offers the download button.
     */
    private void updateViews() {
        String name = "";
        long size = 0l;
        if (fileInfo != null) {
            name = fileInfo.name;
            size = fileInfo.getFileSize();
        } else if (diskVo != null) {
            name = diskVo.getFileName();
            size = diskVo.getFileSize();
        }

        // onLazyLoad can arrive while the view is unbound; the bound fields are null then and
        // nothing is shown or started.
        if (fileName == null) {
            return;
        }

        fileName.setText(name);
        FileTypeIcons.bindFileIcon(fileType, name, "");

        if (AppUtils.isNetworkAvailable()) {
            if (!AppUtils.isWifiConnected()) {
                // Files over 10 MB are not downloaded automatically without wifi
                if (size > 10 * 1024 * 1024) {
                    downloadLayout.setVisibility(View.GONE);
                    bindDownloadButton();
                } else {
                    startDownload();
                }
            } else {
                startDownload();
            }
        } else {
            // When offline, the user gets a toast and a button to retry by hand.
            showToast(com.belrebex.ysx.R.string.net_not_work);
            bindDownloadButton();
        }
    }

    /**
     * The id, name, size and hash come from the parameter, while the save path comes from the
     * fragment's fileInfo and is set only when it is non-empty.
     */
    private DownLoadFileInfo createDownloadInfo(BaseFileInfo baseFileInfo, String url) {
        DownLoadFileInfo downLoadFileInfo = new DownLoadFileInfo(baseFileInfo.id,
                baseFileInfo.name, baseFileInfo.fileSize, baseFileInfo.hashval, url);
        String path = fileInfo.getFilePath();
        if (!TextUtils.isEmpty(path)) {
            downLoadFileInfo.setSavePath(path);
        }
        return downLoadFileInfo;
    }

    /**
     * Picks the URL request from the type of source, then handles the single emitted
     * DownLoadFileInfo on the main thread.
     */
    private void startDownload() {
        // With nothing to download there is no transfer to stop or cancel, so those buttons are
        // hidden.
        if (fileInfo == null && diskVo == null) {
            stopTv.setVisibility(View.GONE);
            cancleTv.setVisibility(View.GONE);
            return;
        }
        Observable<DownLoadFileInfo> observable = null;

        if (fileInfo != null) {
            // A plain BaseFileInfo is a group file, so its URL comes from the group file service
            // with groupId and groupToken.
            if (!(fileInfo instanceof DiskFileInfoVo)) {
                observable = fileService.getDownloadUrl(groupId, groupToken, fileInfo.id)
                        .map(this::buildInfoFromUrl);
            } else {
                DiskFileInfoVo diskFileInfoVo = (DiskFileInfoVo) fileInfo;
                // For every shareType except 1, the opt types are queried first and their pair
                // decides whether a preview URL can be fetched. The pair may also end the flow
                // with a PreviewException.
                if (diskFileInfoVo.shareType != 1) {
                    observable = diskService.getFileOptType(diskFileInfoVo.orgId, diskFileInfoVo
                            .shareType, diskFileInfoVo.shareId, fileInfo.id)
                            .flatMap((Pair<Integer, Integer> pair) -> requestPreviewUrl(diskFileInfoVo, pair));
                } else {
                    // shareType 1 skips the opt-type query and always asks for visit type 2;
                    // buildDownloadInfo then sets optType to 1.
                    observable = diskService.getFileUrl(diskFileInfoVo.orgId,
                            diskFileInfoVo.shareType, diskFileInfoVo.shareId, fileInfo.id, 2)
                            .map(url -> buildDownloadInfo(diskFileInfoVo, url));
                }
            }
        } else if (diskVo != null) {
            // Type 0, or a DiskVo that already has a URL, needs no request; the URL and save path
            // come straight from the DiskVo.
            if (diskVo.getType() == 0 || !TextUtils.isEmpty(diskVo.getDownloadUrl())) {
                observable = Observable.just(diskVo).map(DownloadFragment::createInfoFromDiskVo);
            } else {
                if (diskVo.getType() == 1) {
                    observable = new LocalFileSourceImpl().getImFileDownloadUrl(diskVo.getUserId(),
                            diskVo.getCode())
                            .map(this::createInfoByCode);
                } else if (diskVo.getType() == 2) {
                    observable = fileService.getDownloadUrl(groupId, groupToken,
                            diskVo.getLongFileId())
                            .map(this::createInfoByLongFileId);
                } else {

                    // An empty orgId is sent as 0.
                    long orgId = 0;
                    if (!TextUtils.isEmpty(diskVo.getOrgId())) {
                        orgId = Long.valueOf(diskVo.getOrgId());
                    }
                    // A non-numeric fileId makes Long.valueOf throw; the catch shows an error and
                    // restores the button without subscribing.
                    try {
                        observable = diskService.getDownloadUrl(diskVo.getUserId(), orgId,
                                Long.valueOf(diskVo.getFileId()), 2, diskVo.getCode())
                                .map(this::createInfoByFileId);
                    } catch (NumberFormatException e) {
                        showToast(com.belrebex.ysx.R.string.disk_download_error);
                        e.printStackTrace();
                        resetDownloadButton();
                        return;
                    }
                }
            }
        }

        // Added to disposables so the request is tracked with the fragment's other subscriptions.
        disposables.add(observable
                .compose(RxTransformers.ioToMainDelayError())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<DownLoadFileInfo>() {
                    @Override
                    public void onNext(DownLoadFileInfo downLoadFileInfo) {
                        // fileType is set only by buildPreviewInfo, to safeOptType, so safeOptType
                        // 1 goes through the md5-named cache.
                        if (downLoadFileInfo.fileType == 1) {
                            loadCachedFile(downLoadFileInfo);
                        } else {
                            // If the file already exists at savePath, it is reported straight away
                            // without downloading; a DiskVo source reports fid 0.
                            if (downLoadFileInfo != null && !TextUtils.isEmpty(downLoadFileInfo.savePath)) {
                                File localFile = new File(downLoadFileInfo.savePath);
                                if (localFile.exists()) {
                                    notifyDownloadListener(fileInfo != null ? fileInfo.id : 0, downLoadFileInfo
                                                    .savePath,
                                            downLoadFileInfo.name, downLoadFileInfo.fileSize);
                                    return;
                                }
                            }

                            downloadWithProgress(downLoadFileInfo);
                        }

                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A preview refusal replaces the download controls with the message, and
                        // no retry button is offered.
                        if (throwable instanceof PreviewException) {
                            tipTv.setVisibility(View.VISIBLE);
                            downloadTv.setVisibility(View.GONE);
                            downloadLayout.setVisibility(View.GONE);
                            tipTv.setText(((PreviewException) throwable).message);
                        } else {

                            // SocketException is itself an IOException, so every network I/O
                            // failure skips the toast, but the button is still reset.
                            if (!(throwable instanceof SocketException) && !(throwable instanceof
                                    IOException)) {
                                ErrorMessages.handleFileError(throwable, (integer, message) -> {
                                    showToastMessage(message);
                                });
                            }
                            resetDownloadButton();
                        }
                    }
                }));
    }

    /**
     * Carries the text shown in tipTv; it is read from its own message field, not from getMessage.
     */
    class PreviewException extends Exception {

        private String message;

        PreviewException(String message) {
            this.message = message;
        }
    }

    /**
     * Stores the opt-type pair on the item and maps safeOptType to a visit type: 0 and any unknown
     * value give 2, 1 gives 1, and 2 and 3 throw. Because it runs inside flatMap, a throw ends the
     * stream in onError.
     */
    private io.reactivex.ObservableSource requestPreviewUrl(DiskFileInfoVo diskFileInfoVo,
                                             Pair<Integer, Integer> pair) throws Exception {
        diskFileInfoVo.optType = pair.first;
        diskFileInfoVo.safeOptType = pair.second;

        int shareFileVisitType = 0;
        switch (diskFileInfoVo.safeOptType) {
            case 0:
                shareFileVisitType = 2;
                break;
            case 1:
                shareFileVisitType = 1;
                break;
            case 2:
                throw new PreviewException("文件大小超过限制，无法预览");
            case 3:
                throw new PreviewException("文件类型不支持预览");
            default:
                shareFileVisitType = 2;
                break;
        }

        // Example: a pair with second value 1 requests visit type 1, and buildPreviewInfo sets
        // fileType to 1, so onNext sends it to loadCachedFile.
        return diskService.getFileUrl(diskFileInfoVo.orgId,
                diskFileInfoVo.shareType, diskFileInfoVo.shareId, fileInfo.id, shareFileVisitType)
                .map(url -> buildPreviewInfo(pair, url));
    }

    /**
     * No save path is set here, so a preview result depends on the cache lookup and on
     * downloadFile's cacheFile.
     */
    private DownLoadFileInfo buildPreviewInfo(Pair<Integer, Integer> pair, String url) throws
            Exception {
        DownLoadFileInfo info1 = new DownLoadFileInfo(fileInfo.id, fileInfo
                .name,
                fileInfo.fileSize, fileInfo.hashval, url);
        info1.fileType = pair.second;
        return info1;
    }

    private DownLoadFileInfo buildDownloadInfo(DiskFileInfoVo diskFileInfoVo, String url) throws
            Exception {
        DownLoadFileInfo downLoadFileInfo = createDownloadInfo(fileInfo, url);
        diskFileInfoVo.optType = 1;
        return downLoadFileInfo;
    }

    private DownLoadFileInfo buildInfoFromUrl(String url) throws Exception {
        return createDownloadInfo(fileInfo, url);
    }

    /**
     * The DiskVo has no numeric id, so fId is 0; the save path comes from the name and URL through
     * DiskFileUtils.
     */
    private static DownLoadFileInfo createInfoFromDiskVo(DiskVo vo) throws Exception {
        DownLoadFileInfo downLoadFileInfo = new DownLoadFileInfo(0, vo.getFileName(), vo
                .getFileSize(), vo.getMd5(), vo.getDownloadUrl());
        downLoadFileInfo.setSavePath(DiskFileUtils.getLocalPathWithoutToken(vo.getFileName(),
                vo.getDownloadUrl()));
        return downLoadFileInfo;
    }

    /**
     * The three createInfoBy methods build the same info from the DiskVo with the fetched URL, fId
     * 0 and no save path; they differ only in which request produced the URL.
     */
    private DownLoadFileInfo createInfoByCode(String url) throws Exception {
        return new DownLoadFileInfo(0, diskVo.getFileName(), diskVo.getFileSize(),
                diskVo.getMd5(), url);
    }

    private DownLoadFileInfo createInfoByLongFileId(String url) throws Exception {
        return new DownLoadFileInfo(0, diskVo.getFileName(), diskVo.getFileSize(),
                diskVo.getMd5(), url);
    }

    private DownLoadFileInfo createInfoByFileId(String url) throws Exception {
        return new DownLoadFileInfo(0, diskVo.getFileName(), diskVo.getFileSize(),
                diskVo.getMd5(), url);
    }


    // Cancels the transfer of the previous url before remembering the new one
    private void setCurrentUrl(String url) {
        if (!TextUtils.isEmpty(currentUrl)) {
            dismissLoadingDialog();
            DiskTransferManager.getInstance().cancelCall(currentUrl);
        }

        currentUrl = url;
        ownUrl = url;
    }


    /**
     * Accepts names that start with prefix followed by a dot; for prefix "abc" it accepts
     * "abc.pdf" but rejects "abc" (a download not yet renamed) and "abcd.pdf".
     */
    public class PrefixFileFilter implements FileFilter {
        String prefix;

        PrefixFileFilter(String prefix) {
            this.prefix = prefix;
        }

        @Override
        public boolean accept(File file) {
            return file.getName().startsWith(prefix + ".");
        }
    }

    // Uses a cached file named after the md5 of the url, otherwise downloads it into the cache dir
    private void loadCachedFile(DownLoadFileInfo downLoadFileInfo) {
        String cleanUrl = downLoadFileInfo.url.split("\\?")[0];
        String prefix = Md5Utils.md5String(cleanUrl);
        String cacheDir = CacheDirUtils.getCacheDir(AppContext.getApplication());
        // The download lands here with no extension; appendFileExtension adds it once the download
        // completes.
        File cacheFile = new File(cacheDir, Md5Utils.md5String(cleanUrl));
        Observable.just(cacheDir)
                .map(path -> {
                    // listFiles returns null when the directory cannot be read, which counts as a
                    // miss.
                    File[] files = new File(cacheDir).listFiles(new PrefixFileFilter(prefix));

                    if (files != null && files.length > 0) {
                        String cachedPath = files[0].getAbsolutePath();
                        // A ".yb" match is treated as unusable; the throw sends it to the error
                        // callback, which downloads again.
                        if (TextUtils.isEmpty(cachedPath) || cachedPath.endsWith(".yb")) {
                            throw new Exception("");
                        }

                        Log.d("aaaaaaa", files[0].getAbsolutePath() + "  " + downLoadFileInfo.name +
                                "  " + downLoadFileInfo.hashval);

                        return files[0].getAbsolutePath();
                    } else {
                        // RxJava 2 rejects null from map with an error, so a cache miss also ends
                        // in the error callback and starts downloadFile.
                        return null;
                    }
                })
                .compose(RxTransformers.ioToMainDelayError())
                .subscribe(filePath -> {
                    notifyDownloadListener(downLoadFileInfo.fId, filePath,
                            downLoadFileInfo.name, downLoadFileInfo.fileSize);
                }, throwable -> {
                    downloadFile(cacheFile, downLoadFileInfo);
                });
    }

    /**
     * Shows a modal loading dialog instead of the progress bar and ignores progress events; only
     * completion or failure matter.
     */
    private void downloadFile(File file, DownLoadFileInfo downLoadFileInfo) {
        setCurrentUrl(downLoadFileInfo.url);
        showDefaultLoading();
        Observable.create(new DownloadObservable(downLoadFileInfo.url, file.getAbsolutePath()))
                .compose(RxTransformers.ioToMainDelayError())
                .subscribe(new io.reactivex.observers.DisposableObserver<DownLoadFileInfo>() {
                    @Override
                    public void onNext(DownLoadFileInfo fileInfo) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        // OkHttp's StreamResetException is an IOException, so cancelled or broken
                        // transfers close the dialog without a toast.
                        if (!(e instanceof StreamResetException) && !(e instanceof IOException)) {
                            ErrorMessages.handleFileError(e, (integer, message) -> {
                                ToastUtils.showToast(getActivity(), message);
                            });
                        }
                    }

                    @Override
                    public void onComplete() {
                        dismissLoadingDialog();
                        appendFileExtension(downLoadFileInfo.fId, file, downLoadFileInfo
                                .name, downLoadFileInfo.fileSize);
                    }
                });
    }

    // Renames the downloaded file with the extension given by FileUtil, then hands it to the listener
    private void appendFileExtension(long fid, File file, String name, long fileSize) {
        Observable.just(file)
                .map(source -> {
                    String extension = FileUtil.getFileType(source);
                    File renamed = new File(source.getAbsolutePath() + "." + extension);
                    try {
                        source.renameTo(renamed);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return renamed;
                })
                .compose(RxTransformers.ioToMainDelayError())
                .subscribe(renamed -> {
                    notifyDownloadListener(fid, renamed.getAbsolutePath(), name, fileSize);
                });
    }

    /**
     * Shows the progress layout and hides the download button while the download writes to
     * savePath.
     */
    private void downloadWithProgress(DownLoadFileInfo downLoadFileInfo) {
        downloadLayout.setVisibility(View.VISIBLE);
        setCurrentUrl(downLoadFileInfo.url);
        downloadTv.setVisibility(View.GONE);
        Observable.create(new DownloadObservable(downLoadFileInfo.url, downLoadFileInfo.savePath))
                .compose(RxTransformers.ioToMainDelayError())
                .subscribe(new io.reactivex.observers.DisposableObserver<DownLoadFileInfo>() {
                    @Override
                    public void onNext(DownLoadFileInfo progressInfo) {
                        // Ignore progress of a transfer that is no longer the current one
                        if (!currentUrl.equals(progressInfo.url)) {
                            return;
                        }
                        int currentProgress = progressInfo.currentProgress;
                        if (currentProgress != progressBar.getProgress()) {
                            progressBar.setProgress(currentProgress);
                        }
                        String current = FileUtil.formatSize(progressInfo.currentSize);
                        // With a known total, the text shows the current size and the total
                        // separated by "/"; with fileSize 0 it shows only the current size.
                        String text = progressInfo.fileSize != 0 ? current + "/"
                                + FileUtil.formatSize(progressInfo.fileSize) : current;
                        fileSize.setText(text);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Download errors show no toast here; the user just gets the download
                        // button back.
                        resetDownloadButton();
                    }

                    @Override
                    public void onComplete() {
                        notifyDownloadListener(downLoadFileInfo.fId, downLoadFileInfo.savePath,
                                downLoadFileInfo.name, downLoadFileInfo.fileSize);
                    }
                });
    }

    /**
     * Reports a ready local file unless the activity is gone or finishing, or this page is not
     * visible in multi mode.
     */
    private void notifyDownloadListener(long fid, String result, String name, long fileSize) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // In multi mode only the fragment visible to the user reports
        if (isMulti && !getUserVisibleHint()) {
            return;
        }

        if (listener != null) {
            listener.onFileReady(fid, result, name, fileSize);
        }
    }

    /**
     * downloadTv is null after unbind, so a late callback returns here without touching views.
     */
    private void resetDownloadButton() {
        if (downloadTv == null) {
            return;
        }

        downloadTv.setText(R.string.disk_file_download);
        bindDownloadButton();
        downloadLayout.setVisibility(View.GONE);

    }

    /**
     * The click listener hides the button and reruns startDownload from the start, including the
     * URL request.
     */
    private void bindDownloadButton() {
        downloadTv.setVisibility(View.VISIBLE);
        downloadTv.setOnClickListener(new DebouncingOnClickListener() {
                                          @Override
                                          public void doClick(View v) {
                                              downloadTv.setVisibility(View.GONE);
                                              startDownload();
                                          }
                                      }
        );
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroyView() {
        // Cancels the shared current transfer so it does not outlive this view, but only when this
        // instance started it.
        if (!TextUtils.isEmpty(currentUrl) && currentUrl.equals(ownUrl)) {
            DiskTransferManager.getInstance().cancelCall(currentUrl);
        }
        super.onDestroyView();
        // unbind nulls the bound fields, which the null checks in updateViews and
        // resetDownloadButton rely on for callbacks that arrive later.
        unbinder.unbind();
    }


    /**
     * Stop and cancel act the same way: cancel the current transfer and offer the download button
     * again.
     */
    @OnClick({R.id.back, R.id.stop_tv, R.id.cancle_tv})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.cancle_tv:
            case R.id.stop_tv:
                // currentUrl is static, so this cancels whichever transfer was started last.
                if(!TextUtils.isEmpty(currentUrl))
                DiskTransferManager.getInstance().cancelCall(currentUrl);
                resetDownloadButton();
                break;
        }
    }

    public void setDownloadListener(DownloadListener2 listener) {
        this.listener = listener;
    }

    /**
     * result is the absolute local path of the ready file.
     */
    interface DownloadListener2 {
        void onFileReady(long fid, String result, String name, long fileSize);
    }
}
