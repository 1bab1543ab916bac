/*
 * Shows one picked album item in a zoomable photo view, with a video overlay shown only for video
 * items. newInstance stores the item, onCreateView finds both views and then calls showItem, and a
 * single tap on the photo is passed on to whatever click listener was set.
 */
package com.belrebex.qoffice.biz.selector.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belrebex.base.core.BaseFragment;
import com.belrebex.component.widget.photoview.PhotoView;
import com.belrebex.qoffice.biz.selector.support.MultiItem;
import com.belrebex.uban.R;

/**
 * 显示相册中的图片
 */
public class ShowAlbumImageFragment extends BaseFragment {

    private PhotoView photoView;
    /**
     * This is held in a plain field, not in the arguments Bundle, so a fragment rebuilt by the
     * system starts with it null and showItem then draws nothing.
     */
    private MultiItem selectedItem;
    private View videoView;

    public static ShowAlbumImageFragment newInstance(MultiItem album) {
        ShowAlbumImageFragment fragment = new ShowAlbumImageFragment();
        fragment.selectedItem = album;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.show_album_image_item, container, false);
        videoView = view.findViewById(R.id.show_album_vedio);
        photoView = (PhotoView) view.findViewById(R.id.show_album_image);
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // This must come after both views are found, because showItem touches them.
        showItem(selectedItem);
        photoView.setOnPhotoTapListener(this::onPhotoTap);

        return view;
    }

    /**
     * The signature matches PhotoView's tap listener. The tap coordinates are ignored, and without
     * a listener the tap does nothing.
     */
    private void onPhotoTap(View view, float x, float y) {
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    /**
     * A video item gets the overlay and only a thumbnail at 300. An image hides the overlay, loads
     * at 300, and passes a callback that calls loadOriginal for a second load at 1500. A null item
     * changes nothing.
     */
    public void showItem(MultiItem album) {
        if (album != null) {
            String path = album.getPath();
            if (album.video) {
                videoView.setVisibility(View.VISIBLE);
                photoView.loadThumbnail(path, 300, null, null);
            } else {
                videoView.setVisibility(View.GONE);
                photoView.loadImage(path, 300, null, () -> loadOriginal(path));
            }
        }
    }

    private void loadOriginal(String path) {
        // Hands the drawable that the first load put on screen to the larger 1500 request.
        photoView.loadImage(path, 1500, photoView.getDrawable(), null);
    }

    private View.OnClickListener clickListener;

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
