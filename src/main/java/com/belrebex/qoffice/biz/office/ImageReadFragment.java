/*
 * Displays a local image file in a fragment, choosing the viewer by file extension. A .gif file is
 * loaded through a Fresco drawee controller that plays the animation automatically. Any other file
 * goes to a SubsamplingScaleImageView. The path is the inherited filePath field, and loading
 * happens every time the view is created.
 */
package com.belrebex.qoffice.biz.office;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.component.util.CacheDirUtils;
import com.belrebex.uban.R;

import java.io.File;

public class ImageReadFragment extends FileReaderFragment {

    private SubsamplingScaleImageView imageView;
    private SimpleDraweeView gifView;

    /**
     * The path is packed under the "filePath" argument key, which all reader fragments shown here
     * use.
     */
    public static ImageReadFragment newInstance(String filePath) {
        ImageReadFragment fragment = new ImageReadFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_image_reader, container, false);

        imageView = (SubsamplingScaleImageView) view.findViewById(R.id.photo_view);
        gifView=(SimpleDraweeView) view.findViewById(R.id.gif_view);


        // loadImage writes into imageView and gifView, so it must run after both lookups above.
        loadImage();

        return view;
    }


    private void loadImage() {
        File file    = new File(filePath);

        // The extension is taken from the file name only.
        String fileEndString = CacheDirUtils.getFileExtension(file.getName());

        // The check ignores case, so "photo.GIF" goes to Fresco. A file such as "scan.png", or one
        // with an empty extension, goes to the scale image view.
        if (TextUtils.isEmpty(fileEndString) || !fileEndString.toLowerCase().equals("gif")) {
            imageView.setImage(ImageSource.uri(Uri.fromFile(file)));
        }else{
            // Fresco is given an explicit file-scheme Uri built from the raw path.
            Uri fileUri = new Uri.Builder()
                    .scheme("file")
                    .path(filePath)
                    .build();
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(fileUri)
                    .setAutoPlayAnimations(true)
                    .build();

            gifView.setController(controller);
        }
    }

}
