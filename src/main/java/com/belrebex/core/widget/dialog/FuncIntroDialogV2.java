/*
 * Shows a feature-introduction dialog that the user cannot cancel. It holds an image, a title, a
 * stack of text paragraphs and one or two buttons. Callers fill it through the setters before it
 * is first shown, because onCreate reads the stored values once to build the views. Mode 1 shows
 * only the "know" button; any other mode also shows the learn-more button and its divider. Each
 * button dismisses the dialog first and then calls its listener, if one is set.
 */
package com.belrebex.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.ysx.R;

public class FuncIntroDialogV2 extends Dialog {
    /**
     * 1 gives the single-button layout. Any other value, including the default 0, shows both
     * buttons.
     */
    private int mode;

    /**
     * Only a positive value replaces the image view's placeholder.
     */
    private int placeholderRes;

    @BindView(R.id.intro_image_view)
    SimpleDraweeView introImageView;

    @BindView(R.id.intro_title_tv)
    TextView introTitleTv;

    @BindView(R.id.content_layout)
    LinearLayout contentLayout;

    @BindView(R.id.know_tv)
    TextView knowTv;

    @BindView(R.id.btn_divider_view)
    View btnDividerView;

    @BindView(R.id.learn_more_tv)
    TextView learnMoreTv;

    private String imageUrl;
    private String title;
    private String[] contents;

    private KnowClickListener knowListener;
    private LearnMoreClickListener learnMoreListener;

    /**
     * Here learnMoreListener stays null, so learn more only dismisses the dialog.
     */
    public FuncIntroDialogV2(Context context) {
        super(context, R.style.share_dialog);
    }

    public FuncIntroDialogV2(Context context,
                             LearnMoreClickListener listener) {
        super(context, R.style.share_dialog);
        this.learnMoreListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard starts hidden, and the window resizes if input appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.dialog_item_intro_v2);
        // Back presses and outside taps do not close the dialog; only the buttons dismiss it.
        setCancelable(false);
        // Binding must follow setContentView so that the annotated views exist.
        ButterKnife.bind(this);
        // A null or empty URL leaves the image unset, showing only any placeholder.
        if (!TextUtils.isEmpty(imageUrl)) {
            introImageView.setImageURI(Uri.parse(imageUrl));
        }

        if (placeholderRes > 0) {
            introImageView.getHierarchy().setPlaceholderImage(placeholderRes);
        }

        if (!TextUtils.isEmpty(title)) {
            introTitleTv.setText(title);
        }

        // A null array, an empty array and empty strings add nothing. Each non-empty string
        // inflates one row, appended in array order.
        if (contents != null && contents.length > 0) {
            for (int i = 0; i < contents.length; i ++) {
                if (!TextUtils.isEmpty(contents[i])) {
                    View contentView = View.inflate(getContext(), R.layout.dialog_intro_v2_content_item, null);
                    RelativeLayout contentItemLayout = contentView.findViewById(R.id.each_content_layout);
                    // Only index 0 gets zero top margin, with match_parent width and wrap_content
                    // height (-1, -2). For contents {"", "A"}, row "A" is at index 1 and keeps the
                    // layout's own margin.
                    if (i == 0) {
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
                        layoutParams.topMargin = 0;
                        contentItemLayout.setLayoutParams(layoutParams);
                    }
                    TextView eachContentTv = contentView.findViewById(R.id.each_content_tv);
                    eachContentTv.setText(contents[i]);
                    contentLayout.addView(contentView);
                }
            }
        }

        if (mode == 1) {
            btnDividerView.setVisibility(View.GONE);
            learnMoreTv.setVisibility(View.GONE);
            knowTv.setTextColor(getContext().getResources().getColor(com.belrebex.uban.R.color.c_brand));
        } else {
            btnDividerView.setVisibility(View.VISIBLE);
            learnMoreTv.setVisibility(View.VISIBLE);
            knowTv.setTextColor(getContext().getResources().getColor(com.belrebex.uban.R.color.c_gray4));
        }
    }

    @OnClick({R.id.know_tv, R.id.learn_more_tv})
    public void onClick(View v) {
        // Both cases dismiss before calling back, so a listener that opens another screen does so
        // with this dialog already closing.
        switch (v.getId()) {
            case R.id.know_tv:
                dismiss();
                if (knowListener != null) {
                    knowListener.onKnowClicked(v);
                }
                break;
            case R.id.learn_more_tv:
                dismiss();
                if (learnMoreListener != null) {
                    learnMoreListener.onLearnMoreClicked(v);
                }
                break;
        }
    }

    public void setPlaceholderRes(int placeholderRes) {
        this.placeholderRes = placeholderRes;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * This overloads Dialog's setTitle with a String parameter. It only stores the text for the
     * dialog's own title view, which onCreate fills; a CharSequence argument still goes to
     * Dialog's version.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The array is kept by reference and read when onCreate runs.
     */
    public void setContents(String[] contents) {
        this.contents = contents;
    }

    public interface KnowClickListener {
        void onKnowClicked(View view);
    }

    public interface LearnMoreClickListener {
        void onLearnMoreClicked(View view);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
