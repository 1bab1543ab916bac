/*
 * Builds an empty-state panel by inflating a fixed layout into this frame and keeping references
 * to its image, title, two subtitles, button text and content container. When the view is created
 * from XML, each of the five styled attributes either fills its child from a resource or hides
 * that child with GONE, so unset parts take no space. When it is created in code, no attribute is
 * read and every child keeps the visibility its layout gives it. Each content setter writes its
 * content and then makes the child visible, so a part hidden at inflation reappears once code
 * supplies it.
 */
package com.belrebex.base.core.widget.emptyview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.base.R;

public class StandardEmptyView extends FrameLayout {
    ImageView imageView;
    TextView titleTv;
    LinearLayout containerLayout;
    TextView subTitleTv;
    TextView subTitleTv2;
    TextView mainButtonTv;

    LinearLayout contentLayout;

    public StandardEmptyView(Context context) {
        super(context);
        initView(context, null);
    }

    public StandardEmptyView(Context context, AttributeSet attr) {
        super(context, attr);
        initView(context, attr);
    }

    private void initView(Context context, AttributeSet attr) {
        // Passing this as the parent attaches the inflated children directly, so rootView is this
        // view and every lookup below searches its own subtree.
        View rootView = LayoutInflater.from(context).inflate(R.layout.standard_empty_view, this);
        titleTv = (TextView) rootView.findViewById(R.id.title_tv);
        containerLayout = (LinearLayout) rootView.findViewById(R.id.container_layout);
        imageView = (ImageView) rootView.findViewById(R.id.image_iv);
        subTitleTv = (TextView) rootView.findViewById(R.id.subtitle_tv);
        subTitleTv2 = (TextView) rootView.findViewById(R.id.subtitle_tv2);
        mainButtonTv = (TextView) rootView.findViewById(R.id.main_button_tv);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.content_view);

        // Only the XML constructor applies attributes; the one-argument constructor passes null
        // and skips all of them.
        if (attr != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attr, R.styleable.StandardEmptyView);
            // getResourceId returns the -1 default when the attribute is missing, so -1 marks an
            // absent image here and in the checks below.
            int imageResId = typedArray.getResourceId(R.styleable.StandardEmptyView_imageRes, -1);
            if (imageResId != -1) {
                imageView.setImageResource(imageResId);
            } else {
                imageView.setVisibility(GONE);
            }
            int titleResId = typedArray.getResourceId(R.styleable.StandardEmptyView_titleText, -1);
            if (titleResId != -1) {
                titleTv.setText(titleResId);
            } else {
                titleTv.setVisibility(GONE);
            }

            int subTitleResId = typedArray.getResourceId(R.styleable.StandardEmptyView_subtitleText, -1);
            if (subTitleResId != -1) {
                subTitleTv.setText(subTitleResId);
            } else {
                subTitleTv.setVisibility(GONE);
            }
            int subTitleResId2 = typedArray.getResourceId(R.styleable.StandardEmptyView_subtitleText2, -1);
            if (subTitleResId2 != -1) {
                subTitleTv2.setText(subTitleResId2);
                // Unlike the other children, the second subtitle is made visible explicitly here,
                // so it shows even if the layout starts it hidden.
                subTitleTv2.setVisibility(VISIBLE);
            } else {
                subTitleTv2.setVisibility(GONE);
            }
            int mainTextResId = typedArray.getResourceId(R.styleable.StandardEmptyView_mainButtonText, -1);
            if (mainTextResId != -1) {
                mainButtonTv.setText(mainTextResId);
            } else {
                mainButtonTv.setVisibility(GONE);
            }
            typedArray.recycle();
        }
    }

    public void setImageRes(int res) {
        imageView.setImageResource(res);
        imageView.setVisibility(VISIBLE);
    }

    public void setTitle(int res) {
        titleTv.setText(res);
        titleTv.setVisibility(VISIBLE);
    }

    public void setTitle(String text) {
        titleTv.setText(text);
        titleTv.setVisibility(VISIBLE);
    }

    /**
     * Takes a View visibility constant such as GONE or INVISIBLE and applies it without touching
     * the text.
     */
    public void setTitleVisable(int visibility) {
        titleTv.setVisibility(visibility);
    }

    public void setSubTitle(int res) {
        subTitleTv.setText(res);
        subTitleTv.setVisibility(VISIBLE);
    }

    public void setSubTitle2(String text) {
        subTitleTv2.setText(text);
        subTitleTv2.setVisibility(VISIBLE);
    }

    /**
     * An empty or null string hides the subtitle with INVISIBLE, which keeps its space in the
     * layout, unlike the GONE used when the attribute is missing.
     */
    public void setSubTitle(String text) {
        if (TextUtils.isEmpty(text)) {
            subTitleTv.setVisibility(INVISIBLE);
        } else {
            subTitleTv.setText(text);
            subTitleTv.setVisibility(VISIBLE);
        }
    }

    public void setSubTitleVisable(int visibility) {
        subTitleTv.setVisibility(visibility);
    }

    /**
     * The int is a string resource id, because TextView.setText(int) looks the text up in
     * resources.
     */
    public void setMainButton(int text) {
        mainButtonTv.setText(text);
        mainButtonTv.setVisibility(VISIBLE);
    }

    public void setMainButtonVisibility(int visibility) {
        mainButtonTv.setVisibility(visibility);
    }

    public void setMainButtonClickListener(OnClickListener listener) {
        mainButtonTv.setOnClickListener(listener);
    }

    /**
     * Callers can add their own views to this container inside the panel.
     */
    public LinearLayout getContentView() {
        return contentLayout;
    }
}
