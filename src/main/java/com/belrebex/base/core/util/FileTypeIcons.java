/*
 * Maps lowercase file extensions to an icon-font string resource and a colour resource, filled
 * once in the static initializer. setFileIcon and bindFileIcon look up the extension that
 * FileUtil.getFileExtension returns and fall back to a gray generic icon for unknown or empty
 * names. allExtensions collects the extensions of every group registered as files, which is every
 * group except text.
 */
package com.belrebex.base.core.util;

import android.text.TextUtils;

import com.belrebex.base.R;
import com.belrebex.base.core.widget.FileIcon;
import com.belrebex.component.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 根据文件类型显示文件图标
 */
public class FileTypeIcons {

    /**
     * Each value is an int[2]: index 0 is the icon-font string resource and index 1 the colour
     * resource. One array is shared by all extensions in a group.
     */
    private static HashMap<String, int[]> iconByExtension = new HashMap<>();
    public static final List<String> wordExtensions = Arrays.asList("doc", "dot", "docx", "docm", "dotm");
    public static final List<String> excelExtensions = Arrays.asList("xls", "xlsx", "xlt", "xltx", "xlsm", "xltm");
    public static final List<String> pptExtensions = Arrays.asList("ppt", "pptx", "pptm", "pps", "ppsx");
    public static final List<String> pdfExtensions = Arrays.asList("pdf");
    public static final List<String> imageExtensions = Arrays.asList("jpg", "jpeg", "bmp", "gif", "png");
    public static final List<String> archiveExtensions = Arrays.asList("zip", "rar");
    public static final List<String> audioExtensions = Arrays.asList("mp3", "wav");
    public static final List<String> videoExtensions = Arrays.asList("rmvb", "mkv", "rm", "mp4", "wmv", "mpeg", "m4v", "3gp", "3gpp", "3g2", "3gpp2", "asf", "flv", "mov", "avi");
    public static final List<String> textExtensions = Arrays.asList("txt", "text");
    public static final List<String> allExtensions = new ArrayList<>();

    static {
        allExtensions.clear();
        registerIcons(imageExtensions, new int[] { R.string.icon_font_image, R.color.c_a_yellow }, true);
        registerIcons(wordExtensions, new int[] { R.string.icon_font_word, R.color.c_a_blue }, true);
        registerIcons(excelExtensions, new int[] { R.string.icon_font_Excel, R.color.c_a_green }, true);
        registerIcons(videoExtensions, new int[] { R.string.icon_font_Video, R.color.c_a_yellow }, true);
        registerIcons(pptExtensions, new int[] { R.string.icon_font_PowerPoint, R.color.c_a_orange }, true);
        // The false flag gives text files an icon but keeps their extensions out of allExtensions.
        registerIcons(textExtensions, new int[] { R.string.icon_font_Text, R.color.c_a_blue }, false);
        registerIcons(audioExtensions, new int[] { R.string.icon_font_music, R.color.c_a_blue }, true);
        registerIcons(archiveExtensions, new int[] { R.string.icon_font_zip, R.color.c_vip }, true);
        registerIcons(pdfExtensions, new int[] { R.string.icon_font_PDF, R.color.c_caution }, true);
    }

    private static void registerIcons(List<String> extensions, int[] icon, boolean isFiles) {
        if (CollectionUtils.isNotEmpty(extensions)) {
            if (isFiles) {
                allExtensions.addAll(extensions);
            }
            for (String extension : extensions) {
                // Keys are stored lowercased, but lookups use the extension exactly as
                // FileUtil.getFileExtension returns it, with no lowercasing of their own.
                iconByExtension.put(extension.toLowerCase(), icon);
            }
        }
    }

    /**
     * Only the directory branch calls setHaveBg.
     */
    public static void setFileIcon(FileIcon icon, String name, boolean isDir, String imagePath) {
        if (isDir) {
            icon.setIcon(R.string.icon_font_zhengwutong_yunpanwenjianjia);
            icon.setIconColor(R.color.c_a_blue);
            icon.setHaveBg(false);
        } else if (!TextUtils.isEmpty(name)) {
            String extension = FileUtil.getFileExtension(name);
            int[] iconRes = iconByExtension.get(extension);
            if (iconRes != null) {
                icon.setIcon(iconRes[0]);
                icon.setIconColor(iconRes[1]);
            } else {
                icon.setIcon(R.string.icon_font_jiazai);
                icon.setIconColor(R.color.c_gray3);
            }
        } else {
            icon.setIcon(R.string.icon_font_jiazai);
            icon.setIconColor(R.color.c_gray3);
        }
        // The image URI is set even when imagePath is null or empty, unlike in bindFileIcon.
        icon.setImageURI(imagePath);
    }

    /**
     * 通过文件的路径获取文件名
     */
    public static String getFileName(String fileUrl) {
        // Returns the text after the last '/'. With no '/', lastIndexOf gives -1, so the whole
        // string comes back; "a/b/c.txt" gives "c.txt", and a trailing '/' gives "". A null
        // argument throws.
        return fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
    }

    public static void bindFileIcon(FileIcon icon, String name, String imagePath) {
        if (!TextUtils.isEmpty(name)) {
            String extension = FileUtil.getFileExtension(name);
            int[] iconRes = iconByExtension.get(extension);
            if (iconRes != null) {
                icon.setIcon(iconRes[0]);
                icon.setIconColor(iconRes[1]);
            } else {
                icon.setIcon(R.string.icon_font_jiazai);
                icon.setIconColor(R.color.c_gray3);
            }
        } else {
            icon.setIcon(R.string.icon_font_jiazai);
            icon.setIconColor(R.color.c_gray3);
        }
        // The view is redrawn after the icon changes, and an image is set only when a non-empty
        // path is given.
        icon.invalidate();
        if (!TextUtils.isEmpty(imagePath)) {
            icon.setImageURI(imagePath);
        }
    }
}
