/*
 * Shows one saved collection item in full and lets the user copy, forward or delete it. onCreate
 * reads the item from the launching intent and shows only the view for its content type. Forward
 * and delete go through CollectionPresenter. When a delete succeeds, the presenter calls
 * onCollectionDeleted, which returns the item's unique id to the caller as the activity result and
 * closes the screen. The presenter is released in onDestroy, and any audio player is released in
 * onPause.
 */
package com.belrebex.qoffice.biz.collection;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.FileUtil;
import com.belrebex.base.core.util.TimeFormatter;
import com.belrebex.base.core.widget.ActionPopup;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.util.ClipboardUtils;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.error.TextFormatUtils;
import com.belrebex.core.voice.VoiceManager;
import com.belrebex.core.widget.TextLinkHelper;
import com.belrebex.core.widget.progress.ChatPlayView;
import com.belrebex.qoffice.biz.collection.model.CollectionListVo;
import com.belrebex.qoffice.biz.collection.model.CollectionVo;
import com.belrebex.qoffice.biz.im.ShowImageActivity;
import com.belrebex.qoffice.biz.im.model.AudioVo;
import com.belrebex.qoffice.biz.im.model.PictureVo;
import com.belrebex.qoffice.biz.im.model.VedioVo;
import com.belrebex.qoffice.biz.video.ui.VedioPlayActivity;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class CollectionDetailActivity extends SwipeBackActivity implements CollectionView {

    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.avatar_view)
    AvatarImageView avatarView;
    @BindView(com.belrebex.mail.R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.text_tv)
    TextView textTv;
    @BindView(R.id.record_view)
    ChatPlayView recordView;
    @BindView(R.id.pic_view)
    SimpleDraweeView picView;
    @BindView(com.belrebex.mail.R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.chat_vedio_layout)
    View vedioLayout;
    @BindView(R.id.vedio_image)
    SimpleDraweeView simpleDraweeView;
    @BindView(R.id.vedio_image_mask)
    View mask;
    @BindView(R.id.vedio_size)
    TextView sizeView;
    @BindView(R.id.vedio_duration)
    TextView durationView;


    private CollectionVo collection;

    private CollectionPresenter presenter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_collection_detail;
    }

    /**
     * Opens this screen for a result. The caller reads the "delete" extra that onCollectionDeleted
     * puts into the result.
     */
    public static void start(Activity activity, CollectionVo collectionVo, int requestCode) {
        Intent intent = new Intent(activity, CollectionDetailActivity.class);
        intent.putExtra("collectionVo", collectionVo);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before the extra is checked. If the extra is missing, finish()
        // still leads to onDestroy, which calls presenter.release().
        presenter = new CollectionPresenter(this);
        collection = getIntent().getParcelableExtra("collectionVo");
        if (collection == null) {
            finish();
            return;
        }

        // Returning true from copyText consumes the long click, so no other long-click handling
        // runs after the copy.
        textTv.setOnLongClickListener(v -> copyText(v));

        titleTv.setText(com.belrebex.ysx.R.string.details);
        avatarView.setOrgUserAvatar(collection.getName(), collection.getUid());
        nameTv.setText(collection.getName());
        timeTv.setText(getString(R.string.collection_time,
                TimeFormatter.formatDateTime(collection.getCollectTime())));

        int type = collection.getContentType();
        // Type 1 is shown as linkified text, 3 as an audio player, 2 as a sized picture and 35 as
        // a video thumbnail. Only the matching view is made visible here. Any other type closes
        // the screen.
        switch (type) {
            case 1:
                textTv.setVisibility(View.VISIBLE);
                textTv.setText(TextFormatUtils.formatText(this, collection.getTextVo()));
                TextLinkHelper.getInstance().linkify(this, textTv);
                break;
            case 3:
                AudioVo audioVo = collection.getAudioVo();
                // If the audio, picture or video payload is null, nothing is shown, but the screen
                // stays open.
                if (audioVo != null) {
                    recordView.setVisibility(View.VISIBLE);
                    recordView.setAudio(audioVo.getUrl(), audioVo.getDuration());
                    recordView.setRecordBackground(R.drawable.xx_qp_other_white);
                }
                break;
            case 2:
                PictureVo pictureVo = collection.getPictureVo();
                if (pictureVo != null) {
                    showPicture(pictureVo);
                }
                break;
            case 35:
                VedioVo vedioVo = collection.getVedioVo();
                if(vedioVo != null) {
                    showVideo(vedioVo);
                }
                break;
            default:
                finish();
        }
    }

    /**
     * Copies whatever textTv currently shows, including the formatted and linkified text set in
     * onCreate.
     */
    private boolean copyText(View v) {
        ClipboardUtils.copyText(textTv.getText().toString());
        showCenterToast(getString(com.belrebex.base.R.string.copy_success));
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops audio started from recordView when the screen leaves the foreground.
        VoiceManager.getInstance().releasePlayer();
    }

    private void showPicture(PictureVo pictureVo) {
        picView.setVisibility(View.VISIBLE);
        // The view is sized from the picture's width and height before any image loads. This still
        // happens when the URL turns out to be empty.
        showPictureInView(pictureVo, picView);
        String url = ChatUtils.addAuthParams(pictureVo.getUrl());
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // The URL has auth parameters added before it is parsed. setAutoPlayAnimations(true) makes
        // animated images start playing as soon as they load.
        final ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .build();
        AbstractDraweeController ac = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setAutoPlayAnimations(true)
                .build();
        picView.setController(ac);
    }

    private void showVideo(final VedioVo vedio) {
        vedioLayout.setVisibility(View.VISIBLE);
        mask.setVisibility(View.GONE);

        if (vedio != null) {
            sizeView.setText(FileUtil.formatSize(vedio.getSize()));
            // Pads one-digit durations with a zero. For example, 7 becomes "0:07" and 12 becomes
            // "0:12".
            if (vedio.getDuration() > 9) {
                durationView.setText("0:" + vedio.getDuration());
            } else {
                durationView.setText("0:0" + vedio.getDuration());
            }

            String url = ChatUtils.addAuthParams(vedio.getPictureUrl());
            // With no thumbnail URL, the size and duration labels are still filled in, but no
            // image is loaded and no click listener is attached.
            if (TextUtils.isEmpty(url)) {
                return;
            }

            fitImageSize(vedio.getWidth(), vedio.getHeight(), simpleDraweeView);
            simpleDraweeView.setImageURI(url);
            // The debouncing listener ignores rapid repeated taps, so the player opens only once
            // per burst.
            simpleDraweeView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    VedioPlayActivity.start(CollectionDetailActivity.this,vedio);
                }
            });
        }
    }

    /**
     * 按图片宽高调整视图尺寸
     */
    protected void showPictureInView(PictureVo pictureVo, ImageView imageView) {
        if (pictureVo == null) {
            return;
        }
        // Kept separate from fitImageSize so that a null picture is tolerated.
        fitImageSize(pictureVo.getWidth(), pictureVo.getHeight(), imageView);
    }

    /**
     * 适应窗口大小
     */
    protected void fitImageSize(float width, float height, ImageView imageView) {
        // A zero dimension would make the ratio infinite or zero, so the view keeps its layout
        // size instead.
        if (width == 0 || height == 0) {
            return;
        }
        float ratio = height / width;

        // The width fills the screen minus 30dp, and the height follows the aspect ratio. For
        // example, with a 400x300 image on a 1080px screen where 30dp is 90px, the width is 990
        // and the height is (int)(0.75*990) = 742.
        int maxWidth = getResources().getDisplayMetrics().widthPixels - AppUtils
                .dpToPx(this, 30f);

        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = maxWidth;
        params.height = (int) (ratio * maxWidth);

        imageView.setLayoutParams(params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.release();
    }

    private void showMoreMenu(View view) {
        final List<ActionPopup.ActionItem> actionItemList = new ArrayList<>();
        actionItemList
                .add(new ActionPopup.ActionItem("", getString(com.belrebex.ysx.R.string.send_coll)));
        actionItemList
                .add(new ActionPopup.ActionItem("", getString(com.belrebex.ysx.R.string.delete)));
        final ActionPopup popup = new ActionPopup(this, actionItemList);
        popup.setItemClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                popup.dismiss();
                // The popup stores each item's list index as the view tag. The chosen label is
                // then compared with the resource strings to pick the action.
                int tag = (Integer) v.getTag();
                String text = actionItemList.get(tag).content;
                if (text.equals(getString(com.belrebex.ysx.R.string.send_coll))) {
                    OfficeEvents.onEvent(ClickEvents.myappCollectionMoreSendToChatClick);
                    // Forwarding opens the chat picker, and this screen stays open.
                    presenter.sendCollection(CollectionDetailActivity.this, collection);
                } else if (text.equals(getString(com.belrebex.ysx.R.string.delete))) {
                    // The result comes back asynchronously through onCollectionDeleted, or through
                    // onMessage if the delete fails.
                    presenter.deleteCollection(collection);
                }
            }
        });
        popup.showAtRight(view, this);
    }

    @OnClick({R.id.back, R.id.more_fi, R.id.pic_view})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                hideKeyboard();
                finish();
                break;
            case R.id.more_fi:
                showMoreMenu(v);
                break;
            case R.id.pic_view:
                // The viewer takes a list, so the single picture is wrapped and opened at index 0.
                ArrayList<PictureVo> list = new ArrayList<>(1);
                list.add(collection.getPictureVo());
                ShowImageActivity.startWithUrls(this, list, 0, false, true);
                break;
        }
    }

    /**
     * Left empty because this screen never asks the presenter to load the cache or a page.
     */
    @Override
    public void onListLoaded(CollectionListVo listVo, boolean refresh) {

    }

    @Override
    public void onCollectionsLoaded(List<CollectionVo> collections) {

    }

    @Override
    public void onCollectionDeleted(CollectionVo collectionVo) {
        Intent intent = new Intent();
        // The id is what CollectionsListActivity.onActivityResult matches to remove the row.
        intent.putExtra("delete", collectionVo.getUniqueId());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void showLoading() {
        showDefaultLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void onMessage(String message) {
        showCenterToast(message);
    }
}
