/*
 * Filters cloud-disk file lists by a numeric type code against the extension lists in
 * FileTypeIcons, derives local cache paths from MD5 keys, reads files in chunks, and wraps local
 * files as DiskUploadVo objects for upload through RxJava. The permission helpers compare against
 * the logged-in user id from AccountManager. checkGroupManageRight reads the contacts cache and,
 * for department groups, the organisation's admin list, and reports its answer only through the
 * callback. Every method is static and keeps no state.
 */
package com.belrebex.qoffice.biz.clouddisk;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.belrebex.base.core.exception.AceException;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.util.FileTypeIcons;
import com.belrebex.base.core.util.FileUtil;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.CacheDirUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.Md5Utils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.clouddisk.model.BaseFileInfo;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileInfoVo;
import com.belrebex.qoffice.biz.clouddisk.model.DiskUploadVo;
import com.belrebex.qoffice.biz.contacts.model.AdminInfo;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.ysx.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class DiskFileUtils {

    /**
     * Adds the entry at most once per call, because the loop stops at the first matching
     * extension, and never adds a directory. Matching is on the lower-cased name ending with a dot
     * plus the extension, so "Report.DOCX" matches "docx".
     */
    private static void addFilesWithExtension(List<DiskFileInfoVo> result, DiskFileInfoVo file, List<String> extensions) {
        for (String extension : extensions) {
            if (!file.isDir && file.name.toLowerCase().endsWith("." + extension)) {
                result.add(file);
                break;
            }
        }
    }

    /**
     * 过滤指定类型的文件
     */
    public static List<DiskFileInfoVo> filterFilesByType(List<DiskFileInfoVo> files, int type) {
        // Type 0 returns the input list itself, not a copy. Codes 11 to 14 and 2 to 5 each keep
        // files matching the one list coded below. Code 1 keeps files matching the word, excel,
        // ppt or pdf lists. Any other code keeps files whose extension is outside allExtensions.
        // Directories are dropped for every nonzero code. A null or empty input yields a new empty
        // list.
        List<DiskFileInfoVo> result = new ArrayList<DiskFileInfoVo>();
        if (CollectionUtils.isNotEmpty(files)) {
            if (type == 0) {
                return files;
            }
            for (DiskFileInfoVo file : files) {
                if (11 == type) {
                    addFilesWithExtension(result, file, FileTypeIcons.wordExtensions);
                } else if (12 == type) {
                    addFilesWithExtension(result, file, FileTypeIcons.excelExtensions);

                } else if (13 == type) {
                    addFilesWithExtension(result, file, FileTypeIcons.pptExtensions);
                } else if (14 == type) {
                    addFilesWithExtension(result, file, FileTypeIcons.pdfExtensions);
                } else if (2 == type) {
                    addFilesWithExtension(result, file, FileTypeIcons.imageExtensions);
                } else if (3 == type) {
                    addFilesWithExtension(result, file, FileTypeIcons.archiveExtensions);
                } else if (5 == type) {
                    addFilesWithExtension(result, file, FileTypeIcons.audioExtensions);
                } else if (4 == type) {
                    addFilesWithExtension(result, file, FileTypeIcons.videoExtensions);
                } else if (1 == type) {
                    addFilesWithExtension(result, file, FileTypeIcons.wordExtensions);
                    addFilesWithExtension(result, file, FileTypeIcons.excelExtensions);
                    addFilesWithExtension(result, file, FileTypeIcons.pptExtensions);
                    addFilesWithExtension(result, file, FileTypeIcons.pdfExtensions);
                } else if (!file.isDir && !FileTypeIcons.allExtensions.contains(CacheDirUtils.getFileExtension(file.name))) {
                    result.add(file);
                }
            }
        }
        return result;
    }

    /**
     * 过滤指定类型的文件、文件夹
     */
    public static List<DiskFileInfoVo> filterFilesByTypeKeepDirs(List<DiskFileInfoVo> files, int type) {
        // Uses the same codes as filterFilesByType, except that type 1 keeps word, ppt and pdf
        // files plus every directory. All other nonzero codes still drop directories.
        List<DiskFileInfoVo> result = new ArrayList<DiskFileInfoVo>();
        if (CollectionUtils.isNotEmpty(files)) {
            if (type == 0) {
                return files;
            }
            for (DiskFileInfoVo file : files) {
                if (11 == type) {
                    addFilesWithExtension(result, file, FileTypeIcons.wordExtensions);
                } else if (12 == type) {
                    addFilesWithExtension(result, file, FileTypeIcons.excelExtensions);
                } else if (13 == type) {
                    addFilesWithExtension(result, file, FileTypeIcons.pptExtensions);
                } else if (14 == type) {
                    addFilesWithExtension(result, file, FileTypeIcons.pdfExtensions);
                } else if (2 == type) {
                    addFilesWithExtension(result, file, FileTypeIcons.imageExtensions);
                } else if (3 == type) {
                    addFilesWithExtension(result, file, FileTypeIcons.archiveExtensions);
                } else if (5 == type) {
                    addFilesWithExtension(result, file, FileTypeIcons.audioExtensions);
                } else if (4 == type) {
                    addFilesWithExtension(result, file, FileTypeIcons.videoExtensions);
                } else if (1 == type) {
                    addFilesWithExtension(result, file, FileTypeIcons.wordExtensions);
                    addFilesWithExtension(result, file, FileTypeIcons.pptExtensions);
                    addFilesWithExtension(result, file, FileTypeIcons.pdfExtensions);
                    // Directories are added directly here, since addFilesWithExtension always
                    // skips them.
                    if (file.isDir) {
                        result.add(file);
                    }
                } else if (!file.isDir && !FileTypeIcons.allExtensions.contains(CacheDirUtils.getFileExtension(file.name))) {
                    result.add(file);
                }
            }
        }
        return result;
    }

    /**
     * Builds the path cacheDir/key.extension, taking the extension that CacheDirUtils derives from
     * url. The file is neither created nor checked.
     */
    public static String getLocalFilePath(String url, String key) {
        String dirPath = CacheDirUtils.getCacheDir(AppContext.getApplication());
        String cacheName = key;
        String extension = CacheDirUtils.getFileExtension(url);
        File cacheFile = new File(dirPath + File.separator + cacheName + "." + extension);
        return cacheFile.getAbsolutePath();
    }

    /**
     * Hashes key after removing the values of its token and e query parameters, so a key whose
     * token or e value changes still maps to the same cache file. The extension comes from path.
     * If parsing key throws, the whole key is hashed.
     */
    public static String getLocalPathWithoutToken(String path, String key) {
        String removedToken;
        String e;
        try {
            Uri uri = Uri.parse(key);
            String token = uri.getQueryParameter("token");
            e = uri.getQueryParameter("e");
            removedToken = key;
            if (!TextUtils.isEmpty(token)) {
                // String.replace removes every occurrence of the value anywhere in key and leaves
                // the parameter name, so "?token=abc" becomes "?token=".
                removedToken = key.replace(token, "");
            }
        } catch (Exception ex) {
            return getLocalFilePath(path, Md5Utils.md5String(key));
        }
        try {
            // A failure here is ignored, so the token-stripped key is still hashed.
            if (!TextUtils.isEmpty(e)) {
                removedToken = removedToken.replace(e, "");
            }
        } catch (Exception ex) {
        }
        return getLocalFilePath(path, Md5Utils.md5String(removedToken));
    }

    /**
     * Creator types 1, 2 and 3 always pass. Type 4 passes only when creatorId equals the logged-in
     * user's id. Any other type fails.
     */
    public static boolean hasPermission(int creatorType, String creatorId) {
        if (creatorType == 1 || creatorType == 2 || creatorType == 3) {
            return true;
        } else if (creatorType == 4) {
            if (AccountManager.getInstance().getUserId().equals(creatorId)) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Returns 0 for a null or empty selection, 1 for one file, 2 for one directory and 3 for two
     * or more entries.
     */
    public static int getSelectionType(List<BaseFileInfo> selections) {
        int type = 0;
        if (CollectionUtils.isNotEmpty(selections)) {
            if (selections.size() == 1) {
                if (selections.get(0).isDir) {
                    type = 2;
                } else {
                    type = 1;
                }
            } else {
                type = 3;
            }
        }
        return type;
    }

    /**
     * An exact, case-sensitive lookup of the extension CacheDirUtils extracts from filePath.
     */
    public static boolean isExtensionIn(String filePath, List<String> extensions) {
        return extensions.contains(CacheDirUtils.getFileExtension(filePath));
    }

    /**
     * Copies the image into the camera directory under a random UUID name that keeps the source
     * extension, so repeated saves get distinct names. It then registers the copy with the media
     * store. Any exception shows the failure toast instead of propagating.
     */
    public static void saveImageToGallery(Context context, String path) {
        try {
            String cameraDir = FileUtil.getCameraDir();
            File sourceFile = new File(path);
            String filename = UUID.randomUUID().toString() + "." + CacheDirUtils.getFileExtension(sourceFile.getName());
            CacheDirUtils.copyFile(sourceFile, new File(cameraDir + File.separator + filename));
            AppUtils.insertImageToMediaStore(context, cameraDir, filename);
            ToastUtils.showToastRes(context, R.string.save_image_success);
        } catch (Exception e) {
            ToastUtils.showToastRes(context, R.string.save_image_fail);
        }
    }

    /**
     * Makes a single read of up to chunk_size bytes from offset. It returns the full buffer when
     * filled, a trimmed copy when fewer bytes come back, and null at end of file or on
     * IOException. Example: a 1500-byte file with offset 1024 and chunk_size 1024 gives 476 bytes,
     * and offset 1500 gives null.
     */
    public static byte[] readFileChunk(long offset, File f, int chunk_size) {
        //用来保存读取的字节数组
        byte[] b = new byte[chunk_size];
        RandomAccessFile in = null;
        try {
            in = new RandomAccessFile(f, "r");
            in.seek(offset);
            //真正读取的字节数
            int readLength = 0;
            switch (readLength = in.read(b)) {
                case -1:
                    return null;
                default:
                    if (readLength == chunk_size) {
                        break;
                    } else {
                        // Trimming keeps the unfilled zero tail of the buffer from being taken as
                        // file data.
                        byte[] bf = new byte[readLength];
                        System.arraycopy(b, 0, bf, 0, readLength);
                        return bf;
                    }
            }
            return b;
        } catch (IOException ioEx) {
            ioEx.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException ioEx2) {
            }
        }

    }

    /**
     * A non-empty key is returned unchanged. Otherwise the params are concatenated in order and
     * MD5-hashed, so params "a" and "b" give the MD5 of "ab". With no params the result is the
     * empty string.
     */
    public static String joinStrings(String key, String... params) {

        if (TextUtils.isEmpty(key)) {
            key = "";
            if (CollectionUtils.isNotEmpty(params)) {
                for (String param : params) {
                    key += param;
                }
                key = Md5Utils.md5String(key);
            }
        }
        return key;
    }

    /**
     * Validates the whole array inside one map. The first missing or zero-length file throws,
     * which errors the stream, so no partial list is ever emitted.
     */
    public static Observable<List<DiskUploadVo>> uploadFiles(String[] newPath) {
        return Observable.just(newPath).map(paths -> {

            List<DiskUploadVo> diskUploadVoList = new ArrayList<>();
            for (String path : paths) {
                File file = new File(path);
                if (!file.exists()) {
                    throw new FileNotFoundException(file.getName());
                }
                if (file.length() == 0) {
                    throw new AceException(AppContext.getApplication().getBaseContext()
                            .getString(com.belrebex.uban.R.string.disk_upload_file_size_is_0));
                }
                DiskUploadVo vo = new DiskUploadVo(file);
                diskUploadVoList.add(vo);
            }

            return diskUploadVoList;
        });
    }


    /**
     * Checks the file at subscription rather than at call time, then emits one DiskUploadVo and
     * completes. A missing or empty file produces an error instead.
     */
    public static Observable<DiskUploadVo> uploadFile(String newPath) {
        return Observable.create(new ObservableOnSubscribe<DiskUploadVo>() {
            @Override
            public void subscribe(ObservableEmitter<DiskUploadVo> emitter) throws Exception {
                File file = new File(newPath);
                if (file.exists()) {
                    if (file.length() == 0) {
                        emitter.onError(new AceException(AppContext.getApplication().getBaseContext()
                                .getString(com.belrebex.uban.R.string.disk_upload_file_size_is_0)));
                        return;
                    }
                    emitter.onNext(new DiskUploadVo(file));
                    emitter.onComplete();
                } else {
                    emitter.onError(new FileNotFoundException(file.getName()));
                }
            }
        });
    }

    /**
     * Delivers false when the group is absent from the contacts cache. A non-department group is
     * manageable only by its creator. For a department group the admins are fetched
     * asynchronously, and the answer arrives later on the main thread.
     */
    public static void checkGroupManageRight(long orgId, long groupId, DataCallback2<Boolean> callback) {
        GroupVo groupVo = DataManagerHub.getInstance().getContactsCache().getGroup(groupId);
        if(groupVo != null) {
            if(groupVo.isDepartmentGroup()) {
                String userId = AccountManager.getInstance().getUserId();
                // The mapper returns null when the user is not among the admins. RxJava 2 treats a
                // null from map as an error, so that case reaches the error handler and yields
                // false.
                DataManagerHub.getInstance().getContactsSource().getAdmins(orgId).map(list -> {
                    AdminInfo result = null;
                    if (list != null && !list.isEmpty()) {
                        for (AdminInfo admin: list) {
                            if(admin.getUid().equals(userId)) {
                                result = admin;
                                break;
                            }
                        }
                    }
                    return result;
                }).compose(RxTransformers.ioToMainDelayError()).subscribe(info -> {
                    if(CollectionUtils.isNotEmpty(info.getRoles())) {
                        // Role 0 or 5 grants the right outright. Role 3 grants it only when the
                        // contacts source accepts the group's department for the admin's
                        // department ids. Other roles, or no roles, are refused.
                        if(info.getRoles().contains(0) || info.getRoles().contains(5)) {
                            callback.onDataReceived(true);
                        }else if(info.getRoles().contains(3)){
                            if(DataManagerHub.getInstance().getContactsSource().checkPermission(orgId, groupVo.departmentId, info.getDeptIds())) {
                                callback.onDataReceived(true);
                                return;
                            }
                            callback.onDataReceived(false);
                        }else{
                            callback.onDataReceived(false);
                        }
                    }else{
                        callback.onDataReceived(false);
                    }
                }, e -> {
                    callback.onDataReceived(false);
                });
            }else{
                if(AccountManager.getInstance().getUserId().equals(groupVo.createId)) {
                    callback.onDataReceived(true);
                }else{
                    callback.onDataReceived(false);
                }
            }
        }else{
            callback.onDataReceived(false);
        }
    }
}
