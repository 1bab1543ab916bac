/*
 * Pages through pictures with one ShowImageFragment each. The three- and five-argument
 * constructors chain to the two-argument one, then replace the defaults: loadOriginal false,
 * allowSave true, simpleMode false. setImageMessages and setListener store state that getItem
 * hands to every new fragment, so they take effect only for pages built after the call.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belrebex.qoffice.biz.im.fragment.ShowImageFragment;
import com.belrebex.qoffice.biz.im.model.ImageMessageVo;
import com.belrebex.qoffice.biz.im.model.PictureVo;
import com.belrebex.qoffice.biz.qrcode.QrcodeResultHandler;

import java.util.List;

public class ShowImageAdapter extends FragmentStatePagerAdapter {


    private List<PictureVo> pictures;

    private List<ImageMessageVo> imageMessages = null;
    private boolean simpleMode = false;
    private boolean allowSave = true;
    private boolean loadOriginal = false;
    private QrcodeResultHandler listener;

    public ShowImageAdapter(FragmentManager fragmentManager, List<PictureVo> pictures, boolean loadOriginal, boolean
            allowSave) {
        this(fragmentManager, pictures);
        this.loadOriginal = loadOriginal;
        this.allowSave = allowSave;
    }

    public ShowImageAdapter(FragmentManager fragmentManager, List<PictureVo> pictures) {
        super(fragmentManager);
        this.pictures = pictures;
    }

    public ShowImageAdapter(FragmentManager fragmentManager, List<PictureVo> pictures, boolean loadOriginal, boolean
            allowSave, boolean simpleMode) {
        this(fragmentManager, pictures);
        this.loadOriginal = loadOriginal;
        this.allowSave = allowSave;
        this.simpleMode = simpleMode;
    }

    public void setImageMessages(List<ImageMessageVo> imageMessages) {
        this.imageMessages = imageMessages;
    }

    public void setListener(QrcodeResultHandler listener) {
        this.listener = listener;
    }


    @Override
    public Fragment getItem(int position) {
        PictureVo picture = pictures.get(position);

        ShowImageFragment fragment;

        if (simpleMode) {
            // Simple mode passes only the picture URL with fixed arguments, so the picture's path,
            // size and gif flag and this adapter's loadOriginal and allowSave are not used on that
            // path.
            fragment = ShowImageFragment.newVoteInstance(picture.getUrl(), "", true, true);
        } else {
            fragment = ShowImageFragment.newInstance(picture.getUrl(), picture.getPath(), picture.getWidth(),
                    picture.getHeight(), loadOriginal, allowSave, picture.isGif());
        }

        // Each fragment gets its own position with the whole imageMessages list, which stays null
        // unless setImageMessages was called.
        fragment.setImageList(position, imageMessages, listener);
        return fragment;
    }

    @Override
    public Parcelable saveState() {
        // FragmentStatePagerAdapter keeps the saved states of its page fragments under the
        // "states" key; nulling it keeps the rest of the bundle but drops those page states, so
        // after a restore pages are built again through getItem.
        Bundle bundle = (Bundle) super.saveState();
        if (bundle != null) {
            bundle.putParcelableArray("states", null);
        }
        return bundle;
    }


    @Override
    public int getCount() {
        return pictures.size();
    }

}
