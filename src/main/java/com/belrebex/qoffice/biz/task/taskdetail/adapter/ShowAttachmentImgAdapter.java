/*
 * Supplies a pager with one image page per attachment. getItem builds a fresh
 * ShowAttachmentImgFragment from the attachment's original URL and gives it the shared QR result
 * handler, and getCount reports the list size.
 */
package com.belrebex.qoffice.biz.task.taskdetail.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belrebex.qoffice.biz.qrcode.QrcodeResultHandler;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;
import com.belrebex.qoffice.biz.task.taskdetail.ShowAttachmentImgFragment;

import java.util.List;

public class ShowAttachmentImgAdapter extends FragmentStatePagerAdapter {
    /**
     * The caller's list is kept as passed, so later changes to it change getCount. It must not be
     * null.
     */
    private List<AttachmentVO> attachments;
    private QrcodeResultHandler imageListener;


    @Override
    public Fragment getItem(int position) {
        // position runs from 0 to getCount() - 1. Each call makes a new fragment, and every page
        // gets the same handler instance.
        ShowAttachmentImgFragment fragment = ShowAttachmentImgFragment.newInstance(attachments.get(position).getOriginalUrl());
        fragment.setQrCodeHandler(imageListener);
        return fragment;
    }


    @Override
    public int getCount() {
        return attachments.size();
    }

    public ShowAttachmentImgAdapter(FragmentManager fragmentManager, List<AttachmentVO> attachments, QrcodeResultHandler imageListener) {
        super(fragmentManager);
        this.attachments = attachments;
        this.imageListener = imageListener;
    }
}
