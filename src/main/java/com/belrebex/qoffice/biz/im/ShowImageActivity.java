/*
 * A full-screen image pager whose content depends on the "type" extra set by the static start
 * methods: 1 for attachments, 2 for vote-option images with a caption and index, 3 for the user's
 * avatar with a change button, and any other value for chat images built from messages or a
 * PictureVo list. Each branch builds a fragment adapter for the ViewPager, and every branch except
 * the avatar one passes a shared QrcodeResultHandler to the pages. The avatar path continues in
 * onActivityResult: a picked image is cropped into a cache file and uploaded, and AvatarCallback
 * then finishes the activity or dismisses the loading state. In types 1 and 2 and the default
 * branch, a missing or empty list finishes the activity at once.
 */
package com.belrebex.qoffice.biz.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.util.ImageCropHelper;
import com.belrebex.component.util.CacheDirUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ImageUtils;
import com.belrebex.core.error.AvatarHelper;
import com.belrebex.core.widget.ChatBgView;
import com.belrebex.qoffice.biz.im.adapter.ShowAttachmentImgAdapter;
import com.belrebex.qoffice.biz.im.adapter.ShowImageAdapter;
import com.belrebex.qoffice.biz.im.model.ImageMessageVo;
import com.belrebex.qoffice.biz.im.model.PictureVo;
import com.belrebex.qoffice.biz.qrcode.QrcodeResultHandler;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;
import com.belrebex.qoffice.biz.vote.model.VoteOption;
import com.belrebex.ysx.R;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShowImageActivity extends AppBaseActivity {

    @BindView(com.belrebex.uban.R.id.show_image_root)
    ViewGroup root;
    @BindView(com.belrebex.uban.R.id.show_image_pageview)
    ViewPager mViewPage;
    @BindView(R.id.action_bar)
    View actionBar;
    @BindView(com.belrebex.uban.R.id.option)
    TextView option;
    @BindView(com.belrebex.uban.R.id.position)
    TextView positionTv;
    @BindView(com.belrebex.uban.R.id.size)
    TextView sizeTv;

    /**
     * Used by the avatar and default branches; attachmentAdapter is used only by type 1.
     */
    private ShowImageAdapter imageAdapter;
    private ShowAttachmentImgAdapter attachmentAdapter;
    /**
     * The crop output file. It is set when the picked-image result arrives and cleared when the
     * crop result is handled.
     */
    private Uri pendingPhotoUri;
    private ArrayList<PictureVo> pictures;
    private ArrayList<ImageMessageVo> messageImages;
    private VoteOption currentOption;
    /**
     * Passed to AvatarHelper.changeAvatar so it can offer the options that fit whether an avatar
     * already exists.
     */
    private boolean hasAvatar;
    private QrcodeResultHandler qrDecoder;

    /**
     * Only a type of 1 reaches the attachment branch in onLineAdded, so callers pass 1 for an
     * attachment list.
     */
    public static void startWithAttachments(Context ctx, ArrayList<AttachmentVO> attachments, int position, int type) {
        Intent it = new Intent(ctx, ShowImageActivity.class);
        it.putExtra("urls", attachments);
        it.putExtra("position", position);
        it.putExtra("type", type);
        ctx.startActivity(it);
    }

    /**
     * No type extra is set here, so it defaults to 0 and the default branch reads "message" before
     * "urls".
     */
    public static void startWithMessages(Context ctx, ArrayList<ImageMessageVo> urls, int position, boolean isSecurity, boolean needToken) {
        Intent it = new Intent(ctx, ShowImageActivity.class);
        it.putParcelableArrayListExtra("message", urls);
        it.putExtra("position", position);
        it.putExtra("isSecurity", isSecurity);
        it.putExtra("needToken", needToken);
        ctx.startActivity(it);
    }

    public static void startWithVoteOptions(Context ctx, List<VoteOption> urls, int position) {
        Intent it = new Intent(ctx, ShowImageActivity.class);
        // putExtra has no List overload, so the list is cast to Serializable, and a list that is
        // not Serializable fails with ClassCastException.
        it.putExtra("urls", (Serializable) urls);
        it.putExtra("position", position);
        it.putExtra("type", 2);
        ctx.startActivity(it);
    }

    public static void startWithUrls(Context ctx, ArrayList<PictureVo> urls, int position, boolean isSecurity, boolean needToken) {
        Intent it = new Intent(ctx, ShowImageActivity.class);
        it.putParcelableArrayListExtra("urls", urls);
        it.putExtra("position", position);
        it.putExtra("isSecurity", isSecurity);
        it.putExtra("needToken", needToken);
        ctx.startActivity(it);
    }

    /**
     * No position is passed, so the pager opens on the first picture.
     */
    public static void startWithAvatar(Context ctx, ArrayList<PictureVo> urls, boolean hasAvatar) {
        Intent it = new Intent(ctx, ShowImageActivity.class);
        it.putExtra("type", 3);
        it.putExtra("urls", urls);
        it.putExtra("hasAvatar", hasAvatar);
        ctx.startActivity(it);
    }

    @Override
    public int getLayoutResId() {
        return com.belrebex.uban.R.layout.show_goods_image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before onLineAdded because the adapters built there receive it.
        qrDecoder = new QrcodeResultHandler(this);
        onLineAdded();

    }


    private void onLineAdded() {
        // A missing extra gives 0, which falls into the default branch.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            // startWithAttachments stores the list as a Serializable extra, so it is read back
            // with getSerializableExtra.
            ArrayList<AttachmentVO> attachments = (ArrayList<AttachmentVO>) getIntent().getSerializableExtra("urls");
            if (attachments == null || attachments.size() == 0) {
                finish();
                return;
            }
            int position = getIntent().getIntExtra("position", 0);
            attachmentAdapter = new ShowAttachmentImgAdapter(getSupportFragmentManager(), attachments);
            attachmentAdapter.setListener(qrDecoder);
            mViewPage.setAdapter(attachmentAdapter);
            // The pager already starts at page 0, so only a non-zero position needs a call.
            if (position != 0) {
                mViewPage.setCurrentItem(position);
            }
        } else if (type == 2) {
            actionBar.setVisibility(View.VISIBLE);
            // Each vote option becomes a PictureVo holding only its image URL, and order is kept,
            // so page index equals option index.
            pictures = new ArrayList<>();
            final List<VoteOption> options = (List<VoteOption>) getIntent().getSerializableExtra("urls");
            if (CollectionUtils.isEmpty(options)) {
                finish();
                return;
            }
            for (VoteOption op : options) {
                PictureVo vo = new PictureVo();
                vo.setUrl(op.getImgUrl());
                pictures.add(vo);
            }
            int position = getIntent().getIntExtra("position", 0);
            ShowImageAdapter voteAdapter = new ShowImageAdapter(getSupportFragmentManager(), pictures, false, false, true);
            voteAdapter.setListener(qrDecoder);
            mViewPage.setAdapter(voteAdapter);
            mViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    showOptionInfo(position, options);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // Moving to the page that is already current, such as position 0, dispatches no
            // onPageSelected, so the caption is filled explicitly on the next line.
            mViewPage.setCurrentItem(position);
            showOptionInfo(position, options);
            // sizeTv shows the total and positionTv the 1-based index; for example, the third of
            // five options shows "3" and "5".
            sizeTv.setText(String.valueOf(options.size()));
        } else if (type == 3) {
            // This branch has no empty check and gives its adapter no QR handler.
            pictures = getIntent().getParcelableArrayListExtra("urls");
            hasAvatar = getIntent().getBooleanExtra("hasAvatar", false);
            imageAdapter = new ShowImageAdapter(getSupportFragmentManager(), pictures, false, false);
            mViewPage.setAdapter(imageAdapter);
            View changeHeader = findViewById(com.belrebex.uban.R.id.change_header);
            changeHeader.setVisibility(View.VISIBLE);
            changeHeader.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    AvatarHelper.changeAvatar(ShowImageActivity.this, hasAvatar, dialogListener);
                }
            });
        } else {
            pictures = null;
            messageImages = getIntent().getParcelableArrayListExtra("message");
            if (messageImages != null) {
                pictures = new ArrayList<>();
                for (ImageMessageVo vo : messageImages) {
                    // Messages whose picture has neither a URL nor a local path are skipped, and
                    // the intent's position is then applied to this filtered list as given.
                    if (!TextUtils.isEmpty(vo.picture.getUrl()) || !TextUtils.isEmpty(vo.picture.getPath())) {
                        pictures.add(vo.picture);
                    }
                }
            } else {
                pictures = getIntent().getParcelableArrayListExtra("urls");
            }
            if (pictures == null || pictures.size() == 0) {
                finish();
                return;
            }
            int position = getIntent().getIntExtra("position", 0);
            boolean isSecurity = getIntent().getBooleanExtra("isSecurity", false);
            boolean needToken = getIntent().getBooleanExtra("needToken", false);
            imageAdapter = new ShowImageAdapter(getSupportFragmentManager(), pictures, isSecurity, needToken);
            // The adapter also gets the full, unfiltered message list.
            imageAdapter.setImageMessages(messageImages);
            imageAdapter.setListener(qrDecoder);
            mViewPage.setAdapter(imageAdapter);
            if (position != 0) {
                mViewPage.setCurrentItem(position);
            }

            if (isSecurity) {
                // In security mode, a ChatBgView is appended as the last child of root.
                ChatBgView chatBgView = new ChatBgView(this, 1);
                root.addView(chatBgView);
            }
        }
    }

    private void showOptionInfo(int position, List<VoteOption> options) {
        // Valid only because the pictures were built one to one from options. An option without an
        // image gets the c_dark background, and one with an image gets c_black.
        currentOption = options.get(position);
        positionTv.setText(String.valueOf(position + 1));
        if (TextUtils.isEmpty(currentOption.getImgUrl())) {
            root.setBackgroundColor(getResources().getColor(com.belrebex.uban.R.color.c_dark));
        } else {
            root.setBackgroundColor(getResources().getColor(R.color.c_black));
        }
        option.setText(currentOption.getName());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancel leaves pendingPhotoUri as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // picked image: crop it into a new file
                case 123:
                    // Only the first returned path is used.
                    String[] bitmapPaths = data.getStringArrayExtra("bitmapUrls");
                    Uri uri = Uri.fromFile(new File(bitmapPaths[0]));
                    // A new file in the cache directory becomes the crop output, which is read
                    // back when the crop result arrives.
                    pendingPhotoUri = Uri.fromFile(CacheDirUtils.createImageFile(this));
                    ImageCropHelper.startCrop(this, uri, pendingPhotoUri);
                    break;
                // crop finished: upload the cropped avatar
                case 13333:
                    if (pendingPhotoUri != null) {
                        String outputPath = ImageUtils.resolvePath(this, pendingPhotoUri);
                        if (outputPath != null) {
                            AvatarHelper.uploadAvatar(this, outputPath, dialogListener);
                        }
                        // The pending URI is cleared even when the path cannot be resolved and no
                        // upload happens.
                        pendingPhotoUri = null;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Both the ready-URI and success callbacks close the viewer, while failure only dismisses the
     * loading message, leaving the screen open.
     */
    private AvatarHelper.AvatarCallback dialogListener = new AvatarHelper.AvatarCallback() {
        @Override
        public void onUriReady(Uri imageFileUri) {
            finish();
        }

        @Override
        public void onSucceeded() {
            finish();
        }

        @Override
        public void onFailed() {
            dismissLoading();
        }

        @Override
        public void showProgress(String message) {
            showLoadingMessage(message);
        }
    };
}
