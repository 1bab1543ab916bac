/*
 * Runs one editing screen for a task comment, meeting attachments or meeting minutes, chosen by
 * the "type" and "mode" intent extras that onCreate reads to pick an init method, which loads
 * extras and sets the length limits. A TextWatcher tracks @mentions (type 0 only), drives the
 * character counter and re-evaluates the complete button after every edit. Pickers return through
 * onActivityResult, which appends mentions or adds AttachmentVO entries to `attachments` together
 * with a matching row in mLlAttachment. submitComment packs text, attachments and mentions into a
 * CommentVO for AddCommentPresenter, whose success callback onCommentAdded sets RESULT_OK and
 * finishes; in edit mode the snapshots originalContent and originalAttachments decide whether
 * anything changed.
 */
package com.belrebex.qoffice.biz.task.taskdetail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.model.DiskVo;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.DialogUtils;
import com.belrebex.base.core.util.FileTypeIcons;
import com.belrebex.base.core.util.FileUtil;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.core.widget.FileIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.GsonUtils2;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.qoffice.biz.clouddisk.select.DiskSelectDirOrFileActivity;
import com.belrebex.qoffice.biz.im.mention.EmojiItem;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.selector.MultiPictureSelectorActivity;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;
import com.belrebex.qoffice.biz.clouddisk.model.CloudFileNew;
import com.belrebex.qoffice.biz.task.model.CommentVO;
import com.belrebex.qoffice.biz.task.model.TaskUserVO;
import com.belrebex.uban.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The presenter drives this view through showLoading, hideLoading, showMessage and onCommentAdded.
 */
public class CommentActivity extends SwipeBackActivity implements CommentContract.CommentView {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btn_complete)
    TextView btnComplete;
    /**
     * Only read for type 0; submitComment passes it to CommentVO.setToUser.
     */
    private TaskUserVO toUser;
    @BindView(R.id.contentEdit)
    EditText mEdtContent;
    @BindView(R.id.ll_attachment)
    LinearLayout mLlAttachment;
    @BindView(R.id.rl_count_hint)
    View mRlCountHint;
    @BindView(R.id.text_count)
    TextView mTextCount;
    @BindView(R.id.divider_attach)
    View mDividerAttach;
    /**
     * Filled for every type except 0, and sent in the CommentVO taskId field in place of a task
     * id.
     */
    private long meetId;

    private long taskId;
    private ArrayList<TaskUserVO> members;
    /**
     * Not used here except to be handed through to presenter.submitComment.
     */
    private long taskFirstId;
    // Mentions reuse EmojiItem as BidaMsgInputActivity does: name holds the uid, path the "@name "
    // text, type and count the start and end offsets of that text.
    private ArrayList<EmojiItem> atUsers = new ArrayList<>();
    /**
     * Newest entries sit at index 0, matching mLlAttachment, where each row is also inserted at
     * index 0. Source 1 marks local pictures and source 2 cloud disk files.
     */
    private ArrayList<AttachmentVO> attachments = new ArrayList<>();
    /**
     * Filled only by initEditMeetMinutes; it stays empty in add mode.
     */
    private ArrayList<AttachmentVO> originalAttachments = new ArrayList<>();

    private int type; //0-任务评论 1,3-添加附件 2-会议纪要
    private int mode; //0-添加 1-修改
    private AddCommentPresenter presenter;

    /**
     * Task comments keep 1000; the meeting init methods lower it to 500. warnLength is always 10
     * below maxLength and is where the counter appears.
     */
    private int maxLength = 1000;
    private int warnLength = 990;
    private String originalContent;


    /**
     * Tracks the input-area toggle only; onClick resets it because every button hides the
     * keyboard.
     */
    private boolean keyboardShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);

        // The activity is passed both as context and as the view the presenter reports to.
        presenter = new AddCommentPresenter(this);
        presenter.attachView(this);

        type = getIntent().getIntExtra("type", 0);
        mode = getIntent().getIntExtra("mode", 0);

        // With mode 1, only type 2 has an init method; other types keep the default title, extras
        // and limits.
        switch (mode) {
            case 0: // 添加
                if (type == 0) {
                    initTaskComment();
                } else if (type == 1) {
                    initAddAttachment();
                } else if (type == 2) {
                    initMeetMinutes();
                } else if (type == 3) {
                    initAddAttachment();
                }
                break;
            case 1:
                if (type == 2) {
                    initEditMeetMinutes();
                }
                break;
        }
        // Installed after the init methods, so the prefilled text in edit mode does not pass
        // through the watcher; the updateCompleteButton call below sets the starting button state
        // instead.
        initTextWatcher();
        // The cloud disk entry and its divider are hidden for every type.
        findViewById(R.id.btn_disk).setVisibility(View.GONE);
        findViewById(R.id.btn_disk_devide).setVisibility(View.GONE);

        updateCompleteButton();
    }

    private void initEditMeetMinutes() {
        maxLength = 500;
        warnLength = 490;

        meetId = getIntent().getLongExtra("meetId", 0);
        String content = getIntent().getStringExtra("contentText");
        List<AttachmentVO> attachmentVOS = (List<AttachmentVO>) getIntent().getSerializableExtra("attachment");
        originalContent = content;

        // The cast extra is null when absent, which the emptiness check covers.
        if (!CollectionUtils.isEmpty(attachmentVOS)) {
            attachments.addAll(attachmentVOS);
            originalAttachments.addAll(attachmentVOS);
        }

        title.setText(R.string.task_meet_minutes_edit);
        mEdtContent.setText(content);
        mEdtContent.setSelection(mEdtContent.getText().length());
        mEdtContent.setHint(null);


        // Walks backwards because addAttachmentView inserts at the top: for [A, B] it adds B and
        // then A above it, so rows show A then B, the same order as the list.
        for (int i = attachments.size() - 1; i >= 0; i--) {
            addAttachmentView(attachments.get(i));
        }
    }

    private void initMeetMinutes() {
        maxLength = 500;
        warnLength = 490;

        meetId = getIntent().getLongExtra("meetId", 0);
        title.setText(R.string.task_meet_minutes);
        mEdtContent.setHint(null);
    }

    /**
     * For type 0 the "members" extra must be present, since remove here and members.size() in the
     * watcher both dereference it.
     */
    private void initTaskComment() {
        taskId = getIntent().getLongExtra("taskId", 0);
        toUser = (TaskUserVO) getIntent().getSerializableExtra("toUser");
        members = (ArrayList<TaskUserVO>) getIntent().getSerializableExtra("members");
        String myuid = AccountManager.getInstance().getUserId();
        TaskUserVO taskUserVO = new TaskUserVO();
        taskUserVO.setUid(myuid);
        // Drops the current user from the pickable members by passing a uid-only TaskUserVO;
        // whether a member matches depends on TaskUserVO.equals.
        members.remove(taskUserVO);
        taskFirstId = getIntent().getLongExtra("taskFirstId", 0);
    }

    private void initAddAttachment() {
        meetId = getIntent().getLongExtra("meetId", 0);
        title.setText(R.string.add_meet_attachment);
        mEdtContent.setHint(null);
        maxLength = 500;
        warnLength = 490;
    }

    private void initTextWatcher() {
        mEdtContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mention handling applies only to task comments (type 0).
                if (type == 1 || type == 2 || type == 3) {
                    return;
                } else {
                    String content = s.toString();
                    // before == 0 means characters were inserted, so typing "hi @" opens the
                    // member picker with request code 100; with no other members the @ stays as
                    // plain text.
                    if (content.endsWith("@") && before == 0) {
                        if (members.size() > 0) {
                            OfficeEvents.onEvent(ClickEvents.taskTaskdetailCommentInputAtClick);
                            CommentAtActivity.start(CommentActivity.this, members, 100);
                        }
                    }

                    // Detects a single-character delete just after a mention. Example: text "hi
                    // @Ann " with path "@Ann " (length 5); deleting the trailing space gives start
                    // 7, begin 7 - 4 = 3, and "@Ann" matches at 3, so the text becomes "hi ".
                    ArrayList<EmojiItem> needToRemove = null;
                    for (EmojiItem item : atUsers) {
                        int end = start;
                        int begin = end - (item.path.length() - 1);
                        //删除一个字符
                        if (before == 1 && begin >= 0 && content.startsWith(item.path.substring(0, item.path.length() - 1), begin)) {
                            String text = mEdtContent.getText().toString();
                            String newStr = text.substring(0, begin) + text.substring(end, text.length());
                            // setText runs this listener again on the shortened text, where the
                            // mention's path is gone and it is dropped from atUsers; break leaves
                            // the loop before its iterator advances over the list that nested call
                            // has changed.
                            mEdtContent.setText(newStr);
                            mEdtContent.setSelection(newStr.length());
                            break;
                        }
                        // A mention whose exact "@name " text no longer appears anywhere is
                        // forgotten. Removal waits until after the loop so atUsers is not changed
                        // while it is being iterated.
                        if (!content.contains(item.path)) {
                            if (needToRemove == null) {
                                needToRemove = new ArrayList<>();
                            }
                            needToRemove.add(item);
                        }
                    }

                    if (needToRemove != null) {
                        atUsers.removeAll(needToRemove);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows what is left or how far over the limit the text is. With maxLength 1000,
                // length 995 shows "5" and length 1003 shows "-3"; below warnLength the hint is
                // hidden.
                if (s.length() >= warnLength) {
                    mRlCountHint.setVisibility(View.VISIBLE);
                    if (s.length() > maxLength) {
                        mTextCount.setText("-" + (s.length() - maxLength));
                    } else {
                        mTextCount.setText("" + (maxLength - s.length()));
                    }
                } else {
                    mRlCountHint.setVisibility(View.GONE);
                }

                updateCompleteButton();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Only meeting minutes (type 2) can ask for confirmation; every other type closes at once.
        AppUtils.hideKeyboard(this, mEdtContent);

        if (type == 2) {
            // Whitespace-only text with no attachments counts as nothing to lose.
            if (TextUtils.isEmpty(mEdtContent.getText().toString().trim()) && CollectionUtils.isEmpty(attachments)) {
                finish();
                return;
            }

            if (mode == 0) {
                // In add mode any content prompts; finish runs only when the dialog is confirmed.
                DialogUtils.showTextDialog(this, getString(R.string.meet_minutes_add_confirm), this::finish);
            } else {
                // In edit mode the dialog appears only if the text or the attachments differ from
                // the snapshot taken in initEditMeetMinutes.
                boolean sameData = CollectionUtils.equalsByComparator(attachments, originalAttachments, CommentActivity::compareAttachmentUrl)
                        && mEdtContent.getText().toString().equals(originalContent);
                if (sameData) {
                    finish();
                } else {
                    DialogUtils.showTextDialog(this, getString(R.string.meet_minutes_edit_confirm), this::finish);
                }
            }
        } else {
            finish();
        }

    }

    /**
     * Returns 0 when both original URLs are empty or when they are equal, and 1 otherwise. Local
     * pictures added here never get an original URL, so any two of them count as matching.
     */
    private static int compareAttachmentUrl(AttachmentVO a, AttachmentVO b) {
        if (TextUtils.isEmpty(a.getOriginalUrl()) || TextUtils.isEmpty(b.getOriginalUrl())) {
            return TextUtils.isEmpty(a.getOriginalUrl()) && TextUtils.isEmpty(b.getOriginalUrl()) ? 0 : 1;
        } else {
            return a.getOriginalUrl().equals(b.getOriginalUrl()) ? 0 : 1;
        }
    }

    @OnClick({R.id.back, R.id.btn_complete, R.id.btn_disk, R.id.btn_picture})
    @Override
    public void onClick(View v) {
        // Every button hides the keyboard, so the flag is reset to let the next tap on the input
        // area open it again.
        keyboardShown = false;
        AppUtils.hideKeyboard(this, mEdtContent);
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;

            case R.id.btn_complete:
                OfficeEvents.onEvent(ClickEvents.taskTaskdetailCommentFinishClick);
                submitComment();
                break;

            case R.id.btn_picture:
                OfficeEvents.onEvent(ClickEvents.taskTaskdetailCommentPhotoClick);
                // Allows at most 9 local pictures in total; with 7 already attached the picker is
                // limited to 2. Results come back under request code 10001.
                int pictureCount = 9 - countAttachments(1);

                if (pictureCount > 0)
                    MultiPictureSelectorActivity.launchWithType(this, 0, pictureCount, 5, 10001);
                else {
                    ToastUtils.showToastRes(this, com.belrebex.ysx.R.string.attachment_pic_invalid_count);
                }

                break;

            case R.id.btn_disk:
                OfficeEvents.onEvent(ClickEvents.taskTaskdetailCommentUcloudClick);
                // Allows at most 5 disk files, and opens the picker only once the
                // "firstasyncsuccess" preference is true; otherwise it shows a toast.
                int count = 5 - countAttachments(2);
                if (count > 0) {
                    if (SharedPrefs.getInstance().getBoolean("firstasyncsuccess")) {
                        DiskSelectDirOrFileActivity.launchShareRootSelect(this, 101);
                    } else {
                        showToast(getResources().getString(com.belrebex.ysx.R.string.disk_is_preparing));
                    }
                } else {
                    ToastUtils.showToastRes(this, com.belrebex.ysx.R.string.attachment_yc_invalid_count);
                }
                break;
        }
    }

    @OnClick(R.id.second_rela)
    public void handleKeyboard() {
        OfficeEvents.onEvent(ClickEvents.taskTaskdetailCommentInputClick);
        if (!keyboardShown) {
            keyboardShown = true;
            AppUtils.showKeyboard(this, mEdtContent);
        } else {
            keyboardShown = false;
            AppUtils.hideKeyboard(this, mEdtContent);
        }
    }

    /**
     * Counts attachments with the given source code: 1 for local pictures, 2 for disk files.
     */
    private int countAttachments(int source) {
        int cnt = 0;
        for (AttachmentVO attachmentVO : attachments) {
            if (attachmentVO.getSource() == source) {
                cnt++;
            }
        }
        return cnt;
    }

    /**
     * Disables the button when the text is over maxLength, when there is only whitespace and no
     * attachment, or in edit mode when nothing differs from the snapshot.
     */
    private void updateCompleteButton() {

        if (mEdtContent.getText().length() > maxLength) {
            btnComplete.setTextColor(getResources().getColor(com.belrebex.ysx.R.color.c_gray2));
            btnComplete.setClickable(false);
        } else if (mEdtContent.getText().toString().trim().length() == 0 && attachments.size() == 0) {
            btnComplete.setTextColor(getResources().getColor(com.belrebex.ysx.R.color.c_gray2));
            btnComplete.setClickable(false);
        } else {
            // The mode check comes first: in add mode the snapshots are never filled and no
            // comparison is made.
            boolean sameData = mode == 1
                    && CollectionUtils.equalsByComparator(attachments, originalAttachments, CommentActivity::isSameAttachmentUrl)
                    && mEdtContent.getText().toString().equals(originalContent);
            if (sameData) {
                btnComplete.setTextColor(getResources().getColor(com.belrebex.ysx.R.color.c_gray2));
                btnComplete.setClickable(false);
            } else {
                btnComplete.setTextColor(getResources().getColor(com.belrebex.ysx.R.color.title_text_color_select));
                btnComplete.setClickable(true);
            }

        }
    }

    /**
     * Uses the same matching rule as compareAttachmentUrl: 0 means the pair matches.
     */
    private static int isSameAttachmentUrl(AttachmentVO a, AttachmentVO b) {
        if (TextUtils.isEmpty(a.getOriginalUrl()) || TextUtils.isEmpty(b.getOriginalUrl())) {
            return TextUtils.isEmpty(a.getOriginalUrl()) && TextUtils.isEmpty(b.getOriginalUrl()) ? 0 : 1;
        } else {
            return a.getOriginalUrl().equals(b.getOriginalUrl()) ? 0 : 1;
        }
    }

    private void submitComment() {
        // Checked again here so that an over-long text gets an explanatory toast; meeting minutes
        // use their own message.
        if (mEdtContent.getText().length() > maxLength) {
            if (type == 2) {
                showToast(getString(R.string.add_attachment_txt_too_much));
            } else {
                showToast(getString(R.string.error_comment_content_exceed));
            }
            return;
        }
        String content = mEdtContent.getText().toString();

        if (content.trim().length() == 0 && attachments.size() == 0) {
            if (type == 1 || type == 3) {
                showMessage(R.string.comment_content_not_null);
            } else if (type == 0) {
                showMessage(R.string.comment_content_not_null);
            } else if (type == 2) {
                showMessage(R.string.comment_minutes_not_null);
            }
            return;
        }

        // The creation time is the local clock at submit time.
        CommentVO commentVO = new CommentVO();
        commentVO.setContent(content);
        TaskUserVO fromUser = new TaskUserVO();
        fromUser.setUid(AccountManager.getInstance().getUserId());
        fromUser.setName(AccountManager.getInstance().getUserName());
        commentVO.setFromUser(fromUser);
        commentVO.setCreateTime(System.currentTimeMillis());
        commentVO.setFiles(attachments);

        if (type == 0) {
            commentVO.setToUser(toUser);
            commentVO.setTaskId(taskId);
            ArrayList<TaskUserVO> uservos = new ArrayList<>();

            // Turns each mention into a TaskUserVO: "@Ann " becomes the name "Ann" with the stored
            // uid. Paths shorter than 2 characters are kept whole.
            for (EmojiItem emojiItem : atUsers) {
                TaskUserVO u = new TaskUserVO();
                String name = emojiItem.path;
                if (name.length() >= 2) {
                    name = emojiItem.path.substring(1, emojiItem.path.length() - 1);
                }
                u.setName(name);
                u.setUid(emojiItem.name);
                uservos.add(u);
            }
            commentVO.setAtMembers(uservos);

        } else {
            commentVO.setTaskId(meetId);
        }

        // On success the presenter calls onCommentAdded, which closes the screen with RESULT_OK.
        presenter.submitComment(commentVO, taskFirstId, type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled pickers change nothing; after a cancelled mention pick the typed @ stays in
        // the text.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100://at
                    String content = mEdtContent.getText().toString();
                    ArrayList<TaskUserVO> atUsers = (ArrayList<TaskUserVO>) data.getSerializableExtra("data");
                    // Cuts off the final character, which is the "@" that opened the picker, so
                    // "hi @" becomes "hi " before mentions are appended; this assumes the text is
                    // non-empty and still ends with that @.
                    StringBuilder sb = new StringBuilder(content.substring(0, content.length() - 1));

                    ArrayList<EmojiItem> needAdd = new ArrayList<>();
                    for (TaskUserVO user : atUsers) {
                        EmojiItem at = new EmojiItem();
                        at.name = user.getUid();
                        at.path = "@" + user.getName() + " ";
                        boolean have = false;
                        // Users already mentioned, matched by uid, are not added a second time.
                        for (EmojiItem emojiItem : this.atUsers) {
                            if (emojiItem.name.equals(at.name)) {
                                have = true;
                            }
                        }
                        if (!have) {
                            needAdd.add(at);
                        }
                    }
                    for (EmojiItem at : needAdd) {
                        // Records start and end offsets as the field comment describes: with sb
                        // "hi " (length 3), appending "@Ann " gives type 3 and count 7.
                        at.type = sb.length();
                        sb.append(at.path);
                        // The end index points at the trailing space, not past it. Backspacing
                        // that space in onTextChanged removes the whole mention.
                        at.count = sb.length() - 1;
                    }
                    this.atUsers.addAll(needAdd);
                    // Setting the text re-runs the watcher; the new text ends with a space rather
                    // than "@", so the picker does not reopen, and every stored mention path is
                    // still present.
                    mEdtContent.setText(sb.toString());
                    mEdtContent.setSelection(sb.length());
                    updateCompleteButton();
                    break;

                case 10001:
                    // The picture picker returns file paths under "bitmapUrls"; an empty or
                    // missing array adds nothing.
                    String[] bitmapUrls = data.getStringArrayExtra("bitmapUrls");
                    if (bitmapUrls != null && bitmapUrls.length > 0) {
                        addLocalAttachments(bitmapUrls);
                    }
                    updateCompleteButton();
                    break;

                case 101:
                    DiskVo info = data.getParcelableExtra("info");
                    String name = data.getStringExtra("content");
                    addDiskAttachment(info, name);
                    updateCompleteButton();
                    break;

            }
        }
    }

    /**
     * A disk file whose name matches an existing disk attachment is ignored.
     */
    private void addDiskAttachment(DiskVo info, String name) {
        for (AttachmentVO attachmentVO : attachments) {
            if (attachmentVO.getSource() == 2) {
                if (attachmentVO.getName().equals(name)) {
                    return; // has
                }
            }
        }

        AttachmentVO attachmentVO = new AttachmentVO();
        attachmentVO.setName(name);
        attachmentVO.setFileSize(info.getFileSize());
        // The type is the text after the last dot: "report.pdf" gives "pdf"; a name with no dot
        // gives lastIndexOf -1, so the whole name is used.
        attachmentVO.setFileType(name.substring(name.lastIndexOf(".") + 1));
        attachmentVO.setSource(2);

        CloudFileNew cloudFileNew = new CloudFileNew();
        cloudFileNew.setNid(info.getFileId());
        cloudFileNew.setUid(info.getUserId());
        cloudFileNew.setUserId(info.getUserId());
        cloudFileNew.setCode(info.getCode());
        cloudFileNew.setOrgId(info.getOrgId());
        cloudFileNew.setMd5(info.getMd5());
        cloudFileNew.setType(info.getType());
        // The disk reference is stored as CloudFileNew JSON in originalUrl, so the edit-mode URL
        // comparisons compare these JSON strings.
        attachmentVO.setOriginalUrl(GsonUtils2.toJson(cloudFileNew));

        // Inserted at index 0, matching the row that addAttachmentView puts at the top.
        attachments.add(0, attachmentVO);
        addAttachmentView(attachmentVO);
    }

    private void addLocalAttachments(String[] bitmapUrls) {
        for (String bitmapUrl : bitmapUrls) {
            // Pictures are deduplicated by file name alone, so two files with the same name from
            // different folders are added once.
            String fileName = FileTypeIcons.getFileName(bitmapUrl);
            boolean al = false;
            for (AttachmentVO attachmentVO1 : attachments) {
                if (attachmentVO1.getSource() == 1) {
                    if (attachmentVO1.getName().equals(fileName)) {
                        al = true;
                    }
                }
            }

            if (!al) {
                AttachmentVO attachmentVO = new AttachmentVO();
                attachmentVO.setName(fileName);
                // File.length returns 0 when the path cannot be read, and that 0 becomes the shown
                // size.
                attachmentVO.setFileSize(new File(bitmapUrl).length());
                attachmentVO.setFileType(fileName.substring(fileName.lastIndexOf(".") + 1));
                attachmentVO.setSource(1);
                attachmentVO.setLocalPath(bitmapUrl);

                attachments.add(0, attachmentVO);
                addAttachmentView(attachmentVO);
            }
        }

    }

    /**
     * Builds one removable row: local pictures show a 35dp thumbnail from their path, and other
     * files show an icon chosen by name.
     */
    private void addAttachmentView(AttachmentVO attachmentVO) {
        final View itemView = LayoutInflater.from(this).inflate(R.layout.item_comment_attachment, mLlAttachment, false);
        FileIcon fileIcon = itemView.findViewById(R.id.fileType);
        TextView titleTv = itemView.findViewById(com.belrebex.ysx.R.id.tv_title);
        TextView sizeTv = itemView.findViewById(R.id.tv_size);
        View delete = itemView.findViewById(R.id.fi_delete);
        if (attachmentVO.getSource() == 1) {
            ChatUtils.loadResizedImage(fileIcon, Uri.parse("file://" + attachmentVO.getLocalPath()), AppUtils.dpToPx(this, 35.0F), AppUtils.dpToPx(this, 35.0F));
        } else {
            FileTypeIcons.bindFileIcon(fileIcon, attachmentVO.getName(), "");
        }
        titleTv.setText(attachmentVO.getName());
        sizeTv.setText(FileUtil.formatSize(attachmentVO.getFileSize()));

        mLlAttachment.addView(itemView, 0);
        delete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                OfficeEvents.onEvent(ClickEvents.taskTaskdetailCommentAttachmentDeleteClick);
                mLlAttachment.removeView(itemView);
                // Removes the captured attachment from the list along with its row, then hides the
                // divider once none are left.
                attachments.remove(attachmentVO);

                if (attachments.size() == 0) {
                    mDividerAttach.setVisibility(View.GONE);
                }
                updateCompleteButton();
            }
        });

        // Runs after the caller has added the attachment, so the divider becomes visible whenever
        // the list is non-empty.
        if (attachments.size() > 0) {
            mDividerAttach.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void showMessage(int messageId) {
        ToastUtils.showToastRes(this, messageId);
    }

    @Override
    public void onCommentAdded() {
        // Only meeting minutes show a success toast; every type returns RESULT_OK and closes.
        if (type == 2 && mode == 1) {
            showToast("编辑成功");
        } else if (type == 2 && mode == 0) {
            showToast("添加成功");
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onMessage(String msg) {
        super.onMessage(msg);
    }

    @Override
    protected void onDestroy() {
        // Dismisses any open progress dialog and detaches this view from the presenter before the
        // activity goes away.
        hideProgressDialog();
        presenter.detachView();
        super.onDestroy();
    }
}
