/*
 * Composes a new announcement from a title, content, an optional cover picture and attachments,
 * then hands them to a settings screen. Text watchers keep the next button enabled only while both
 * title and content are non-blank. Pickers report back through onActivityResult, which fills
 * coverPicture or attachments and adds matching views to the attachment container. When the
 * settings screen reports success under request code 141, this activity returns RESULT_OK to its
 * caller and finishes. Leaving with any input entered asks for confirmation first.
 */
package com.belrebex.qoffice.biz.announcement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.FileTypeIcons;
import com.belrebex.base.core.util.FileUtil;
import com.belrebex.base.core.widget.FileIcon;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.dialog.DialogUtils;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.CacheDirUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.widget.magicimage.MagicImageView;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.error.PictureVoFactory;
import com.belrebex.core.widget.dialog.OptionListDialog;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;
import com.belrebex.qoffice.biz.im.model.PictureVo;
import com.belrebex.qoffice.biz.selectfile.DiskUploadSelectActivity;
import com.belrebex.qoffice.biz.selector.MultiPictureSelectorActivity;
import com.belrebex.uban.R;

import java.io.File;
import java.util.ArrayList;

public class WriteAnnounceActivity extends SwipeBackActivity
{

    @BindView(R.id.write_announce_title)
    EditText mTitleView;
    @BindView(R.id.write_announce_content)
    EditText mContentView;
    @BindView(com.belrebex.ysx.R.id.next_step)
    View mNextView;
    @BindView(R.id.image_clear)
    View mCoverClearView;
    @BindView(R.id.cover_image)
    MagicImageView mCoverImageView;
    @BindView(R.id.add_cover)
    View mAddCoverView;
    @BindView(com.belrebex.ysx.R.id.content)
    ViewGroup mLayoutView;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.layout_move)
    View mCView;

    /**
     * Null means no cover. It is set only from the 10000 result and cleared by imageClear.
     */
    private PictureVo coverPicture;
    /**
     * Kept newest first, because each add inserts at index 0. Each entry has a matching view in
     * mLayoutView, and the entry's delete button removes both together.
     */
    private ArrayList<AttachmentVO> attachments = new ArrayList<>();

    public static void start(Activity activity, int requestCode)
    {
        Intent intent = new Intent(activity, WriteAnnounceActivity.class);
        // Started for a result so the caller learns of a successful publish through RESULT_OK.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The bound views are used right after super.onCreate, so by then the base class must have
        // inflated the layout from getLayoutId and bound them.
        mScrollView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                //隐藏软键盘
                hideKeyboard();
                // Returning false leaves the touch to the scroll view, so it still scrolls after
                // the keyboard is hidden.
                return false;
            }
        });
        // Both click and focus scroll to mCView's y, because tapping an already focused field
        // brings no focus change.
        mContentView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                int y = (int) mCView.getY();
                mScrollView.smoothScrollTo(0, y);
            }
        });
        mContentView.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if (hasFocus) {
                    int y = (int) mCView.getY();
                    mScrollView.smoothScrollTo(0, y);
                }
            }
        });

        // Both watchers re-evaluate the next button after every edit of either field.
        mTitleView.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                updateNextButton();
            }
        });
        mContentView.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                updateNextButton();
            }
        });
        // Disabled until the watchers see non-blank text in both fields.
        mNextView.setEnabled(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled picker, change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The cover comes from addCover, and only the first returned path is used. If no
                // PictureVo is created for it, the previous cover and its views stay as they were.
                case 10000:
                    String[] bitmapUrls = data.getStringArrayExtra("bitmapUrls");

                    if (bitmapUrls != null && bitmapUrls.length > 0) {
                        PictureVo pictureVo = PictureVoFactory.createCompressedPictureVo(AppContext.getApplication(), bitmapUrls[0]);
                        if (pictureVo != null) {
                            this.coverPicture = pictureVo;

                            mAddCoverView.setVisibility(View.GONE);
                            mCoverImageView.setVisibility(View.VISIBLE);
                            mCoverClearView.setVisibility(View.VISIBLE);
                            mCoverImageView.setLocalImage(bitmapUrls[0], 300, getResources().getDrawable(R.drawable.xx_ic_slt), null);
                        }
                    }
                    break;
                // Pictures come from the first option of addAttach. Source 1 makes
                // createAttachmentView show a thumbnail.
                case 10001:
                    String[] bitmaps = data.getStringArrayExtra("bitmapUrls");
                    if (bitmaps != null && bitmaps.length > 0) {
                        mLayoutView.setVisibility(View.VISIBLE);

                        for (String image : bitmaps) {
                            // A path already attached is skipped. Because each new entry joins the
                            // list at once, a path repeated within the same result is also added
                            // only once.
                            boolean exsit = false;
                            for (AttachmentVO vo : attachments) {
                                if (vo.getLocalPath().equals(image)) {
                                    exsit = true;
                                    break;
                                }
                            }
                            if (!exsit) {
                                AttachmentVO vo = new AttachmentVO();//创建附件对象
                                String name = FileTypeIcons.getFileName(image);
                                vo.setName(name);
                                vo.setFileSize(new File(image).length());
                                // The type is the text after the last dot: "report.pdf" gives
                                // "pdf". A name without a dot gives lastIndexOf -1, so the whole
                                // name is used.
                                vo.setFileType(name.substring(name.lastIndexOf(".") + 1));
                                vo.setSource(1);
                                vo.setLocalPath(image);
                                attachments.add(0, vo);
                                View attachmentView = createAttachmentView(vo);//创建附件view
                                // The first attachment goes to the end (childCount - 1 + 1), so
                                // attachment views always form the tail of the container. With n
                                // older ones there, size is now n+1 and the index is childCount -
                                // n. For example, 3 children of which 2 are attachments gives 3 -
                                // 3 + 1 = 1, placing the new view just before the older ones to
                                // match add(0).
                                mLayoutView.addView(attachmentView, mLayoutView.getChildCount() - attachments.size() + 1);//更新附件容器
                            }
                        }
                    }
                    break;
                // Files come from the second option of addAttach, and source 2 gives them a
                // file-type icon. Duplicate checks, type and insertion index work as for pictures.
                case 111:
                    String[] paths = data.getStringArrayExtra("paths");//获得文件路径
                    if (paths != null && paths.length > 0) {
                        mLayoutView.setVisibility(View.VISIBLE);
                        for (String p : paths) {
                            boolean exsit = false;
                            for (AttachmentVO vo : attachments) {//判断附件是否已存在
                                if (vo.getLocalPath().equals(p)) {
                                    exsit = true;
                                    break;
                                }
                            }
                            if (!exsit) {//如果附件不存在
                                String name = CacheDirUtils.getFileName(p);//获取文件名
                                AttachmentVO vo = new AttachmentVO();//创建附件对象
                                vo.setName(name);
                                vo.setFileSize(new File(p).length());
                                vo.setFileType(name.substring(name.lastIndexOf(".") + 1));
                                vo.setLocalPath(p);
                                vo.setSource(2);
                                attachments.add(0, vo);
                                View attachmentView = createAttachmentView(vo);//创建附件view
                                mLayoutView.addView(attachmentView, mLayoutView.getChildCount() - attachments.size() + 1);//更新附件容器
                            }
                        }
                    }
                    break;
                // The settings screen reported success. RESULT_OK is passed on so
                // AnnouncementActivity refetches its list, then this screen closes.
                case 141:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    private View createAttachmentView(final AttachmentVO attachment)
    {
        // Inflated without attaching, because the caller inserts the view at a computed index.
        View itemView = LayoutInflater.from(this).inflate(R.layout.item_meet_add_content_attachment, mLayoutView, false);
        FileIcon img_file = (FileIcon) itemView.findViewById(R.id.fileType);
        TextView tv_title = (TextView) itemView.findViewById(com.belrebex.ysx.R.id.tv_title);
        TextView tv_size = (TextView) itemView.findViewById(R.id.tv_size);
        View fi_delete = itemView.findViewById(R.id.fi_delete);

        // Pictures get a 35 dp thumbnail of the local file. Other files get an icon chosen from
        // their name.
        if (attachment.getSource() == 1) {
            ChatUtils.loadResizedImage(img_file, Uri.parse("file://" + attachment.getLocalPath()), AppUtils.dpToPx((Context) this, 35.0F), AppUtils.dpToPx((Context) this, 35.0F));
        } else {
            FileTypeIcons.bindFileIcon(img_file, attachment.getName(), "");
        }

        tv_title.setText(attachment.getName());
        tv_size.setText(FileUtil.formatSize(attachment.getFileSize()));
        fi_delete.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                // Removes the entry and its view together so the list and container stay in step.
                // When no attachments remain, the container is hidden.
                attachments.remove(attachment);
                mLayoutView.removeView(itemView);
                if (WriteAnnounceActivity.this.attachments.size() == 0)
                    mLayoutView.setVisibility(View.GONE);
            }
        });
        return itemView;
    }


    private void updateNextButton()
    {
        // Enabled only when both the trimmed title and content are non-empty. Whitespace-only text
        // counts as empty, so a title of "  " keeps the button disabled.
        String title = mTitleView.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            mNextView.setEnabled(false);
            return;
        }
        String contentStr = mContentView.getText().toString().trim();
        if (TextUtils.isEmpty(contentStr)) {
            mNextView.setEnabled(false);
            return;
        }
        mNextView.setEnabled(true);

    }

    @Override
    public void onBackPressed()
    {
        // The back key goes through the same unsaved-input check as the back button.
        onBack();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_write_announce;
    }


    @OnClick(R.id.back)
    void onBack()
    {
        String title = mTitleView.getText().toString().trim();
        String contentStr = mContentView.getText().toString().trim();
        // Leaves at once only when nothing would be lost: blank title and content, no cover and no
        // attachments. Otherwise the confirm dialog decides, and the screen stays open unless the
        // user confirms.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(contentStr) && coverPicture == null && CollectionUtils.isEmpty(attachments)) {
            finish();
            return;
        }

        DialogUtils.showConfirm(this, getString(com.belrebex.ysx.R.string.write_announce_close), new CommonDialog.ConfirmCallback()
        {
            @Override
            public void onConfirm()
            {
                finish();
            }
        });

    }

    @OnClick(R.id.image_clear)
    void imageClear()
    {
        // Restores the add-cover view in place of the preview and drops the chosen cover.
        mAddCoverView.setVisibility(View.VISIBLE);
        mCoverImageView.setVisibility(View.GONE);
        mCoverClearView.setVisibility(View.GONE);
        coverPicture = null;
    }

    @OnClick(R.id.next_step)
    void next()
    {
        // Repeats the rules of updateNextButton, with a toast, as a guard.
        String title = mTitleView.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showToast(this, "标题不能为空");
            return;
        }

        String contentStr = mContentView.getText().toString().trim();
        if (TextUtils.isEmpty(contentStr)) {
            ToastUtils.showToast(this, "内容不能为空");
            return;
        }


        // coverPicture may be null here. The settings screen answers under request code 141,
        // handled in onActivityResult.
        AnnounceSettingActivity.launch(this, coverPicture, title, contentStr, attachments, 141);

    }

    @OnClick({R.id.add_cover, R.id.cover_image})
    void addCover()
    {
        // The picker's result arrives under request code 10000, and only its first path becomes
        // the cover.
        MultiPictureSelectorActivity.launchWithCount(this, 0, 10000, 1);
    }

    @OnClick(R.id.layout_content)
    void addAttach()
    {
        // Computes the remaining allowance out of nine: with 7 attachments, count is 2. At nine or
        // more, no picker is opened.
        int count = 9 - attachments.size();
        if (count <= 0) {
            ToastUtils.showToast(WriteAnnounceActivity.this, "最多添加9个附件");
            return;
        }
        ArrayList<String> stringList = new ArrayList<>();
        stringList.add(getString(com.belrebex.ysx.R.string.mail_att_photo));
        stringList.add(getString(com.belrebex.ysx.R.string.single_file));

        String[] stringArray = stringList.toArray(new String[stringList.size()]);
        final OptionListDialog dialog = new OptionListDialog(WriteAnnounceActivity.this, stringArray);
        dialog.setOnItemClickListener(new
                AdapterView.OnItemClickListener()
                {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int which, long id)
                    {
                        // Option 0 picks pictures (result code 10001) and option 1 picks files
                        // (result code 111). Each picker receives the remaining count.
                        switch (which) {
                            case 0:
                                MultiPictureSelectorActivity.launchWithType(WriteAnnounceActivity.this, 0, count, 5, 10001);
                                break;
                            case 1:
                                DiskUploadSelectActivity.startWithCount(WriteAnnounceActivity.this, count, 111);
                                break;
                            default:
                                break;
                        }
                        dialog.dismiss();

                    }
                });

        dialog.show();

    }


}
