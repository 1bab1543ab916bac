/*
 * Pages through attachment images, one ShowAttachmentImgFragment per AttachmentVO built from the
 * attachment's original URL, each given the QR result handler.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belrebex.qoffice.biz.im.ShowAttachmentImgFragment;
import com.belrebex.qoffice.biz.qrcode.QrcodeResultHandler;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;

import java.util.List;

public class ShowAttachmentImgAdapter extends FragmentStatePagerAdapter {

    private List<AttachmentVO> attachments;
    private QrcodeResultHandler listener;

    public ShowAttachmentImgAdapter(FragmentManager fragmentManager, List<AttachmentVO> attachments) {
        super(fragmentManager);
        this.attachments = attachments;
    }

    /**
     * Read only in getItem, so set it before pages are built; fragments already made keep whatever
     * handler they got, null if none was set.
     */
    public void setListener(QrcodeResultHandler listener) {
        this.listener = listener;
    }

    @Override
    public Fragment getItem(int position) {
        AttachmentVO attachment = this.attachments.get(position);
        ShowAttachmentImgFragment fragment = ShowAttachmentImgFragment.newInstance(attachment.getOriginalUrl());
        fragment.setQrDecoder(listener);
        return fragment;
    }

    @Override
    public int getCount() {
        return attachments.size();
    }
}
