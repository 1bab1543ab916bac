/*
 * Shows one pager page per file record, each first built as a download fragment. The adapter can
 * later swap one page for a reader fragment chosen by file id. The fragments list is built from
 * the same list it keeps as fileInfos, so index i in both refers to the same file. getItemPosition
 * always answers POSITION_NONE, so notifyDataSetChanged makes the pager drop and rebuild its pages
 * and pick up a swapped fragment.
 */
package com.belrebex.qoffice.biz.clouddisk.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.biz.clouddisk.download.DownloadFragment;
import com.belrebex.qoffice.biz.clouddisk.download.ReaderFragment;
import com.belrebex.qoffice.biz.clouddisk.model.BaseFileInfo;

import java.util.ArrayList;

public class MultiDownloadAdapter extends FragmentStatePagerAdapter {
    /**
     * Parallel to fileInfos: built in the constructor with one entry per file in the same order,
     * and later changed only by set, so its size never changes.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<? extends BaseFileInfo> fileInfos = new ArrayList<>();
    private String orgId;
    private long ownerId;
    private long groupId;
    private int shareType;
    private long shareId;


    public MultiDownloadAdapter(String orgId,
                                long shareId, long ownerId, int shareType, long groupId, FragmentManager fm, ArrayList<?
            extends BaseFileInfo> diskFiles) {
        super(fm);
        // Keeps the caller's list rather than a copy, and the loop below reads the same list, so
        // positions in fragments and fileInfos line up.
        this.fileInfos = diskFiles;
        this.orgId = orgId;
        this.ownerId = ownerId;
        this.groupId = groupId;
        this.shareType = shareType;
        this.shareId = shareId;

        for (BaseFileInfo file : diskFiles) {
            Fragment fragment = DownloadFragment.newInstance(orgId, shareId, file, true);
            fragments.add(fragment);
        }
    }

    /**
     * Replaces the page for fileId with a reader fragment. The file at position is used when its
     * id matches; otherwise the whole list is searched.
     */
    public void replaceFragment(long fileId, int position, final String fromView) {
        if (position >= fileInfos.size()) {
            return;
        }
        BaseFileInfo fileInfo = fileInfos.get(position);
        if (fileInfo == null) {
            return;
        }
        ReaderFragment fragment = null;

        int index = position;
        // The file at position is checked first, so the common case skips the scan. Example:
        // position 2 holds id 7 and fileId is 9 at index 4, so the scan runs, index becomes 4 and
        // page 4 is replaced.
        if (fileId == fileInfo.id) {
            fragment = ReaderFragment.createWithFileInfo(orgId, shareId, ownerId, shareType,
                    groupId, fromView, fileInfo);

        } else {
            // the last file with a matching id wins
            for (int i = 0; i < fileInfos.size(); i++) {
                if (fileId == fileInfos.get(i).id) {
                    fileInfo = fileInfos.get(i);
                    fragment = ReaderFragment.createWithFileInfo(orgId, shareId, ownerId, shareType,
                            groupId, fromView, fileInfo);
                    index = i;
                }
            }
        }
        // Only the one slot changes; the list keeps its size, so getCount stays the same.
        fragments.set(index, fragment);
        getItemPosition(fragment);
        // Because getItemPosition returns POSITION_NONE, this rebuilds every visible page, and the
        // replaced slot now yields the reader fragment.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Reports 0 pages when CollectionUtils reports the list empty, so the pager shows nothing
        // and never calls getItem.
        if (CollectionUtils.isNotEmpty(fragments)) {
            return fragments.size();
        }
        return 0;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
