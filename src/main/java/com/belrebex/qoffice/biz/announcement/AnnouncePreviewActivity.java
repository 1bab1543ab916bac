/*
 * Shows a read-only preview of an announcement before it is sent. launch packs the title, content,
 * cover picture and attachment list into the Intent, onCreate reads them back under the same keys,
 * and showContent fills the bound views. The header shows the current organization name, the
 * current user's name and the time at which the preview opens. Each attachment becomes one
 * inflated row, and the cover, if present, is sized to the content width and then loaded from its
 * local file.
 */
package com.belrebex.qoffice.biz.announcement;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.FileTypeIcons;
import com.belrebex.base.core.util.FileUtil;
import com.belrebex.base.core.widget.FileIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;
import com.belrebex.qoffice.biz.im.model.PictureVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.Date;

public class AnnouncePreviewActivity extends SwipeBackActivity {

    @BindView(R.id.title)
    TextView mTitleView;
    @BindView(com.belrebex.ysx.R.id.content)
    TextView mContentView;
    @BindView(com.belrebex.ysx.R.id.time)
    TextView mTimeView;
    @BindView(R.id.company_name)
    TextView mCompanyView;
    @BindView(R.id.attach_file_layout)
    ViewGroup mAttachView;
    @BindView(R.id.image_divide)
    View mImageDivide;
    @BindView(R.id.cover_image)
    SimpleDraweeView mCoverImage;

    private String title;
    private String content;
    private PictureVo coverPicture;
    private ArrayList<AttachmentVO> attachments;

    /**
     * The extra keys here must match those read in onCreate. The cover travels as a Parcelable and
     * the attachments as a Serializable ArrayList, and either may be null.
     */
    public static void launch(Context context, String title, String content, PictureVo coverPicture, ArrayList<AttachmentVO> attachments) {
        Intent intent = new Intent(context, AnnouncePreviewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("coverPath", coverPicture);
        intent.putExtra("list", attachments);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview_announce;
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        initBack();
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        // The "coverPath" key carries the whole PictureVo, not a path string.
        coverPicture = getIntent().getParcelableExtra("coverPath");
        attachments = (ArrayList<AttachmentVO>) getIntent().getSerializableExtra("list");

        showContent();
    }

    private void showContent() {
        mTitleView.setText(title);
        mContentView.setText(content);
        mCompanyView.setText(AccountManager.getInstance().getCurrentOrgName());
        // Two spaces separate the user name from the formatted time, and that time is the moment
        // the preview is built.
        mTimeView.setText(AccountManager.getInstance().getUserName() + "  " + DateTimeUtils.DATE_TIME_FORMAT.format(new Date(System.currentTimeMillis())));

        // An absent or empty list hides the attachment container entirely. Otherwise each
        // attachment gets its own row, appended in list order.
        if (attachments == null || attachments.size() == 0) {
            mAttachView.setVisibility(View.GONE);
        } else {
            for (AttachmentVO object : attachments) {
                View view = createAttachmentView(object);
                mAttachView.addView(view);
            }
        }

        if (coverPicture != null) {
            mCoverImage.setVisibility(View.VISIBLE);
            mImageDivide.setVisibility(View.VISIBLE);
            int w = coverPicture.getWidth();
            int h = coverPicture.getHeight();
            // The available width is the screen width minus the horizontal margin on both sides;
            // for example, 1080px with 48px margins gives 984px.
            int width = getResources().getDisplayMetrics().widthPixels - 2 * getResources().getDimensionPixelSize(com.belrebex.ysx.R.dimen.activity_horizontal_margin);
            final int min = AppUtils.dpToPx(this, 80);
            ViewGroup.LayoutParams layoutParams = mCoverImage.getLayoutParams();
            // An image wider than it is tall fills the width, and its height follows the aspect
            // ratio: 1200x600 gives 600*984/1200 = 492px tall. A very thin one, such as 4000x200
            // at 49px, is raised to min.
            if (w > h) {
                int targetH = (h * width / w);
                if (targetH < min) {
                    targetH = min;
                }
                layoutParams.height = targetH;
                layoutParams.width = width;
            } else {
                int targetW = (w * width / h);
                if (targetW < min) {
                    targetW = min;
                    layoutParams.height = width;
                } else {
                    layoutParams.height = width;
                }
                layoutParams.width = targetW;
            }
            mCoverImage.setLayoutParams(layoutParams);

            mCoverImage.setImageURI(Uri.parse("file://" + coverPicture.getPath()));
        }
    }

    /**
     * Reuses an attachment row layout with the delete control and divider hidden, so each row is
     * display-only. Inflating with attachToRoot false leaves it to showContent to add the row.
     */
    private View createAttachmentView(final AttachmentVO object) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_meet_add_content_attachment, mAttachView, false);
        FileIcon fileIcom = view.findViewById(R.id.fileType);
        TextView title = view.findViewById(com.belrebex.ysx.R.id.tv_title);
        TextView size = view.findViewById(R.id.tv_size);
        View delete = view.findViewById(R.id.fi_delete);
        delete.setVisibility(View.GONE);
        View divide = view.findViewById(com.belrebex.ysx.R.id.divide);
        divide.setVisibility(View.GONE);

        // A source value of 1 takes a 35x35dp resized thumbnail from the local path. Any other
        // source gets a file-type icon chosen from the name.
        if (object.getSource() == 1) {
            ChatUtils.loadResizedImage(fileIcom, Uri.parse("file://" + object.getLocalPath()), AppUtils.dpToPx(this, 35),
                    AppUtils.dpToPx(this, 35));
        } else {
            FileTypeIcons.bindFileIcon(fileIcom, object.getName(), "");
        }

        title.setText(object.getName());
        size.setText(FileUtil.formatSize(object.getFileSize()));

        return view;
    }
}
