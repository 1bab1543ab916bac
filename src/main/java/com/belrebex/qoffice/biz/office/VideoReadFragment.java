/*
 * Shows a thumbnail for the video at the inherited filePath and plays the video when the view is
 * tapped. Playback uses the TBS video player when it can be used. Otherwise it starts
 * VedioPlayActivity with a VedioVo that carries the path.
 */
package com.belrebex.qoffice.biz.office;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.component.util.ImageUtils;
import com.belrebex.qoffice.biz.im.model.VedioVo;
import com.belrebex.qoffice.biz.video.ui.VedioPlayActivity;
import com.belrebex.uban.R;
import com.tencent.smtt.sdk.TbsVideo;

public class VideoReadFragment extends FileReaderFragment {

    public static VideoReadFragment newInstance(String filePath) {
        VideoReadFragment fragment = new VideoReadFragment();
        Bundle args = new Bundle();
        args.putString("filePath", filePath);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_video_reader, container, false);
        ImageView imageView = (ImageView) view.findViewById(com.belrebex.ysx.R.id.image);
        // If no thumbnail can be made, the bitmap is null and the ImageView keeps whatever the
        // layout gives it.
        Bitmap bitmap = ImageUtils.createVideoThumbnail(filePath);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }

        // The whole fragment view is the tap target. DebouncingOnClickListener suppresses rapid
        // repeated taps, so a double tap does not start playback twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Player availability is checked on each tap, not once when the view is created.
                if (TbsVideo.canUseTbsPlayer(getActivity())) {
                    TbsVideo.openVideo(getActivity(), filePath);
                }else{
                    VedioVo vedioVo = new VedioVo();
                    vedioVo.setVedioPath(filePath);
                    VedioPlayActivity.start(getActivity(), vedioVo);
                }
            }
        });

        return view;
    }
}
