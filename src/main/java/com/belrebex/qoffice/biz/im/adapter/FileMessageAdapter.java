/*
 * Renders file messages in a list: each row shows who sent the file, its name and type icon, the
 * formatted send time, its size and whether a local copy exists. getView reuses convertView, looks
 * up the child views through ViewFinder's cache, then fills them from the DiskMessageVo at that
 * position. The download marker comes from checking file locations in turn and stopping at the
 * first one that exists. The disk entry's own path is checked first. After that one cache file is
 * checked, and its name depends on whether the entry has a file id.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrebex.base.core.model.DiskVo;
import com.belrebex.base.core.util.FileTypeIcons;
import com.belrebex.base.core.util.FileUtil;
import com.belrebex.base.core.util.StringUtils;
import com.belrebex.base.core.util.TimeFormatter;
import com.belrebex.base.core.widget.FileIcon;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.CacheDirUtils;
import com.belrebex.component.util.Md5Utils;
import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.qoffice.biz.im.model.DiskMessageVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.R;

import java.io.File;
import java.util.List;

public class FileMessageAdapter extends BaseListAdapter<MessageVo> {

    public FileMessageAdapter(Context context, List<MessageVo> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.chat_file_manager, null);
        }
        FileIcon fileType = (FileIcon) ViewFinder.findCachedView(convertView, R.id.fileType);
        View downloadSign = ViewFinder.findCachedView(convertView, R.id.have_download);
        TextView tvName = (TextView) ViewFinder.findCachedView(convertView, com.belrebex.ysx.R.id.tv_title);
        TextView tvSize = (TextView) ViewFinder.findCachedView(convertView, R.id.tv_size);
        TextView tvDate = (TextView) ViewFinder.findCachedView(convertView, R.id.tv_date);
        TextView tvFromName = (TextView) ViewFinder.findCachedView(convertView, R.id.tv_from_name);
        // Every item is cast to DiskMessageVo, so the list given to the constructor must hold only
        // that subtype.
        DiskMessageVo messageVo = (DiskMessageVo) items.get(position);
        DiskVo diskVo = messageVo.disk;
        // Messages whose sender id equals the logged-in user's id show a localized label instead
        // of the sender's name.
        if (messageVo.getSendId().equals(AccountManager.getInstance().getUserId())) {
            String sender = context.getResources().getString(com.belrebex.mail.R.string.me);
            tvFromName.setText(sender);
        } else {
            tvFromName.setText(messageVo.getName());
        }
        // With empty content, the title and icon keep whatever the row last showed.
        if (!TextUtils.isEmpty(messageVo.getContent())) {
            String name = messageVo.getContent();
            tvName.setText(name);
            FileTypeIcons.bindFileIcon(fileType, messageVo.getContent(), "");
        }
        String sendTime = TimeFormatter.formatDateTime(messageVo.getSendTime());
        tvDate.setText(sendTime);
        // Size and the download marker are set only when a disk entry is attached.
        if (diskVo != null) {

            tvSize.setText(FileUtil.formatSize(diskVo.getFileSize()));
            boolean isDownload = false;
            String filePcth = diskVo.getFilePath();

            if (!TextUtils.isEmpty(filePcth)) {
                File file = new File(filePcth);
                if (file.exists()) {
                    isDownload = true;
                }
            }

            // The cache lookups run only when the entry's own path is empty or names no existing
            // file.
            if (!isDownload) {
                String fileID = diskVo.getFileId();

                if (StringUtils.isBlankOrNull(fileID)) {
                    // The cache file name comes from Md5Utils.md5String applied to the size and
                    // content joined as text. For example, size 2048 and content "a.txt" hash the
                    // string "2048a.txt".
                    String fileName = Md5Utils.md5String(diskVo.getFileSize() + messageVo.content);
                    String content = CacheDirUtils.getFileCacheDir(AppContext.getApplication()) + File.separator + fileName;
                    File file = new File(content);
                    if (file.exists()) {
                        isDownload = true;
                    }
                } else {
                    // The suffix is the content from its last dot onward. For example, content
                    // "report.pdf" with file id "f1" checks getDiskCacheDir() + "f1.pdf". When
                    // there is no dot, the whole content is appended after the id.
                    int tempIndex = messageVo.content == null ? -1 : messageVo.content.lastIndexOf(".");
                    String surfix = messageVo.content == null ? "" : messageVo.content;
                    if (tempIndex >= 0 && tempIndex < messageVo.content.length()) {
                        surfix = messageVo.content.substring(tempIndex, messageVo.content.length());
                    }
                    String fileParth = FileUtil.getDiskCacheDir() + messageVo.disk.getFileId() + surfix;
                    File file = new File(fileParth);

                    if (file.exists()) {
                        isDownload = true;
                    }
                }
            }

            // Both branches set visibility, so a recycled row never keeps the previous file's
            // marker.
            if (isDownload) {
                downloadSign.setVisibility(View.VISIBLE);
            } else {
                downloadSign.setVisibility(View.GONE);
            }

        }

        return convertView;
    }

}
