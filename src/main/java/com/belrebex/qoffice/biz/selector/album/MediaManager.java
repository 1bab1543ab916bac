/*
 * Loads pictures and videos from the device media store into two shared maps. One map holds every
 * item by file path; the other holds item lists by bucket id, with all videos under "-1".
 * loadImages, which may call loadVideos, fills the maps. getAlbums then builds the album menu
 * entries, and getItems returns the items of one bucket or of all buckets. Items already known by
 * path are reused across loads, so the maps only grow until clear empties them and drops the
 * shared instance.
 */
package com.belrebex.qoffice.biz.selector.album;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.belrebex.component.AppContext;
import com.belrebex.qoffice.biz.selector.support.AlbumMedia;
import com.belrebex.qoffice.biz.selector.support.MultiItem;
import com.belrebex.ysx.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaManager {

    /**
     * Keyed by file path. A given file has one MultiItem here, so repeated loads return the same
     * object for the same path.
     */
    private Map<String, MultiItem>        itemsByPath = new HashMap<>();
    /**
     * Keyed by bucket id as a string: media store bucket ids for pictures and "-1" for all videos.
     * The lists hold the same objects as itemsByPath.
     */
    private Map<String, List<MultiItem>>  albumsByBucket   = new HashMap<>();

    private static MediaManager instance;

    private MediaManager() {

    }

    /**
     * Creates the shared instance on first use; clear resets it, so the next call starts with
     * empty maps.
     */
    public static MediaManager getInstance() {
        if (instance == null) {
            instance = new MediaManager();
        }
        return instance;
    }


    /**
     * Bucket id 0 means all items: a new sorted list of every value in itemsByPath. For any other
     * id, the stored bucket list itself is sorted in place and returned, so callers share it. An
     * unknown id gives a new empty list.
     */
    public List<MultiItem> getItems(long bucketId) {
        List<MultiItem> result;
        if (bucketId == 0) {
            result = new ArrayList<>();
            for (MultiItem item : itemsByPath.values()) {
                result.add(item);
            }
            Collections.sort(result);
        } else {
            result = albumsByBucket.get(String.valueOf(bucketId));
            if (result != null) {
                Collections.sort(result);
            } else {
                result = new ArrayList<>();
            }
        }
        return result;
    }

    /**
     * 获取全部相册
     */
    public List<AlbumMedia> getAlbums(boolean isShowVideo) {
        // Builds one entry per non-empty bucket, plus a leading combined entry with bucket id 0
        // whenever any entry exists; with no buckets the result is empty. isShowVideo only picks
        // the combined entry's title. Apart from the video bucket going first, entries follow
        // HashMap iteration order, which is not defined.
        List<AlbumMedia> albums = new ArrayList<>();

        if (albumsByBucket.size() > 0) {
            for (Map.Entry<String, List<MultiItem>> entry : albumsByBucket.entrySet()) {
                if ((entry.getValue() == null || entry.getValue().size() == 0)) {
                    continue;
                }

                AlbumMedia albumMedia = new AlbumMedia();
                // Keys are numeric strings, "-1" included, so they parse back to the long id.
                albumMedia.bucketId = Long.valueOf(entry.getKey());
                albumMedia.count = entry.getValue().size();

                List<MultiItem> multiItems = entry.getValue();

                // The cover and title come from the first item whose path has a separator and
                // whose file still exists. If no item qualifies, the entry keeps no title or
                // cover.
                for (MultiItem multi : multiItems) {
                    if (TextUtils.isEmpty(multi.getPath())) {
                        continue;
                    }
                    // Example: "/sdcard/DCIM/Camera/a.jpg" splits into ["", "sdcard", "DCIM",
                    // "Camera", "a.jpg"], so arr[arr.length - 2] is "Camera".
                    String[] arr = multi.getPath().split("/");
                    //必须是文件夹/图片命名
                    if (arr.length >= 2) {
                        //有些图片已经被删除，不需要显示
                        File file = new File(multi.getPath());
                        if (file.exists()) {
                            if (albumMedia.bucketId == -1) { //全部视频
                                albumMedia.video = true;
                                albumMedia.title = AppContext.getApplication().getResources().getString(R.string.all_vedio);
                            } else {
                                albumMedia.title = arr[arr.length - 2];//文件夹名称
                            }
                            albumMedia.coverPath = multi.getPath();

                            break;
                        } else {
                            continue;
                        }
                    }
                }

                if (albumMedia.bucketId == -1) {
                    // The video album goes to the front, so the combined entry added below ends up
                    // just before it.
                    albums.add(0, albumMedia);
                } else {
                    albums.add(albumMedia);
                }
            }
        }

        //设置全部内容
        if (albums.size() > 0) {
            AlbumMedia firstAlbum = albums.get(0);
            AlbumMedia album = new AlbumMedia();
            album.bucketId = 0; //分组不显示
            if(isShowVideo){
                album.title = AppContext.getApplication().getResources().getString(R.string.image_vedio);
            }else {
                album.title = AppContext.getApplication().getResources().getString(R.string.multi_picture_all);
            }
            // The combined entry borrows its cover and video flag from whichever album is first
            // (the video album when there is one) and starts out selected.
            album.coverPath = firstAlbum.coverPath;
            album.selected = true;
            album.video = firstAlbum.video;
            albums.add(0, album);
        }

        return albums;
    }


    /**
     * Queries pictures newest first and files each into the maps by path and bucket. It then
     * optionally adds videos, sorts the merged list with MultiItem's own ordering and optionally
     * puts a camera entry in front. Returns a new list, which may hold items already known from an
     * earlier load.
     */
    public List<MultiItem> loadImages(Context context, boolean showVideo, boolean showCamera) {
        List result = new ArrayList();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Column indexes follow IMAGE_PROJECTION: id, file path, date taken, size,
                    // bucket id.
                    long id = cursor.getLong(0);
                    String path = cursor.getString(1);
                    long createTime = cursor.getLong(2);
                    long size = cursor.getLong(3);
                    String bucketId = cursor.getString(4);

                    //过滤不存在的文件
                    File file = new File(path);
                    // Rows whose file no longer exists are skipped and never enter the maps.
                    if (!file.exists()) {
                        continue;
                    }
                    // 查看map中是否已经存在
                    MultiItem item = itemsByPath.get(path);

                    // 尚不存在
                    if (item == null) {
                        // Only a path seen for the first time is added to a bucket, so reloading
                        // does not duplicate bucket entries.
                        item = new MultiItem(id, path, createTime, size);

                        // 放置图片对应的集合
                        itemsByPath.put(path, item);

                        List<MultiItem> tempList = albumsByBucket.get(bucketId);
                        if (tempList == null) {
                            tempList = new  ArrayList<>();
                            albumsByBucket.put(bucketId, tempList);
                        }

                        tempList.add(item);
                    }
                    result.add(item);
                }
            }

            //显示视频
            if (showVideo) {
                result.addAll(loadVideos(context));
            }

            Collections.sort(result);

            //多张选择页面可以增加拍照按钮
            if (showCamera) {
                // Added after sorting so it stays at index 0. It is also registered under the path
                // "camera", and SelectedPictureAdapter draws it as the camera cell at position 0.
                MultiItem item = new MultiItem(0, "camera");
                itemsByPath.put("camera", item);
                result.add(0, item);
            }
        } catch (Exception e) {
            // 出错时返回已加载的结果
        } finally {
            // On any exception the partly filled list is returned, possibly unsorted and without
            // the camera entry. The cursor is closed either way.
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Queries videos newest first and files each new path under bucket "-1". Duration and the
     * video flag are set on every returned item, including items already known from an earlier
     * load.
     */
    public List<MultiItem> loadVideos(Context context) {
        List<MultiItem> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, VIDEO_PROJECTION, null, null, MediaStore.Video.Media.DATE_TAKEN + " DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Column indexes follow VIDEO_PROJECTION: id, file path, date taken, duration,
                    // size.
                    long id = cursor.getLong(0);
                    String path = cursor.getString(1);
                    long createTime = cursor.getLong(2);
                    long duration = cursor.getLong(3);
                    long size = cursor.getLong(4);
                    // 过滤不存在的文件
                    File file = new File(path);
                    if (!file.exists()) {
                        continue;
                    }

                    // 查看map中是否已经存在
                    MultiItem item = itemsByPath.get(path);

                    // 尚不存在
                    if (item == null) {
                        item = new MultiItem(id, path, createTime, size);

                        // 放置图片对应的集合
                        itemsByPath.put(path, item);
                        // Videos share one synthetic bucket whatever their folder; getAlbums turns
                        // it into the all-videos album.
                        String bucketId = "-1";
                        List<MultiItem> tempList = albumsByBucket.get(bucketId);
                        if (tempList == null) {
                            tempList = new ArrayList<>();
                            albumsByBucket.put(bucketId, tempList);
                        }

                        tempList.add(item);
                    }
                    // When MediaStore reports no duration, the file is opened with MediaPlayer to
                    // read it; if that fails, the reported duration is kept and the loop goes on.
                    if (duration <= 0) {
                        MediaPlayer mp = new MediaPlayer();
                        try {
                            mp.setDataSource(AppContext.getApplication(), Uri.fromFile(file));
                            mp.prepare();
                            duration = mp.getDuration();
                        } catch (Exception e) {
                            // 读取失败时保留原时长
                        } finally {
                            // Released in finally so the player is freed even when setDataSource
                            // or prepare throws.
                            mp.release();
                        }
                    }

                    // The duration in milliseconds goes into the file-size field; the adapters
                    // read it back through getFileSize to show a clock string.
                    item.setFileSize(duration);
                    item.video = true;
                    result.add(item);
                }
            }
        } catch (Exception e) {
            // 出错时返回已加载的结果
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Returns null for a path that was never loaded or added.
     */
    public MultiItem getItem(String path) {
        return itemsByPath.get(path);
    }

    /**
     * Registers the item by path only. It is returned by getItems(0) but belongs to no bucket and
     * gets no album. An existing item with the same path is replaced.
     */
    public void addItem(MultiItem item) {
        itemsByPath.put(item.getPath(), item);
    }

    /**
     * Empties both maps and drops the shared instance. A reference to the old instance held
     * elsewhere still works, but on empty maps.
     */
    public void clear(){
        itemsByPath.clear();
        albumsByBucket.clear();
        instance = null;
    }


    /**
     * This column order fixes the cursor indexes read in loadImages.
     */
    private static final String[] IMAGE_PROJECTION = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.SIZE,MediaStore.Images.ImageColumns.BUCKET_ID};

    private static final String[] VIDEO_PROJECTION = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DATE_TAKEN, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE};

}
