/*
 * Runs one text-plus-attachments editor that writes a task comment with @-mentions, adds meeting
 * attachments, or adds or edits meeting minutes, chosen by the "type" and "mode" extras. onCreate
 * reads those extras and runs at most one init method, which sets the length limit, the title and
 * any prefilled content. It then installs a text watcher that drives the character counter,
 * mention tracking and the enabled state of the complete button. The picture, cloud-disk and
 * mention pickers return through onActivityResult, which adds to the shared attachments and
 * mentions lists and re-checks the button. submitComment builds a CommentVO from that state and
 * passes it to the presenter, and onCommentAdded sets RESULT_OK and closes the screen.
 */
package com.belrebex.qoffice.biz.comment.main;

import android.app.Activity;
import android.content.Context;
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

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.DialogUtils;
import com.belrebex.base.core.util.FileTypeIcons;
import com.belrebex.base.core.util.FileUtil;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.base.core.model.DiskVo;
import com.belrebex.base.core.widget.FileIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.GsonUtils2;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.qoffice.biz.clouddisk.model.CloudFileNew;
import com.belrebex.qoffice.biz.clouddisk.select.DiskSelectDirOrFileActivity;
import com.belrebex.qoffice.biz.im.mention.EmojiItem;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.selector.MultiPictureSelectorActivity;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;
import com.belrebex.qoffice.biz.task.model.CommentVO;
import com.belrebex.qoffice.biz.task.model.TaskUserVO;
import com.belrebex.uban.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends SwipeBackActivity implements CommentContract.View2 {

    /**
     * initTaskMode reads these keys. The meeting factories below write "meetId", "type", "mode",
     * "contentText" and "attachment" as literals; only INTENT_EXTRA_TYPE matches them, because its
     * value is also "type".
     */
    private static final String INTENT_EXTRA_TASK_ID = "taskId";
    private static final String INTENT_EXTRA_TO_USER = "toUser";
    private static final String INTENT_EXTRA_TASK_FIRST_ID = "taskFirstId";
    private static final String INTENT_EXTRA_TYPE = "type";

    /**
     * These request codes tell the three picker results apart in onActivityResult.
     */
    private final static int REQUEST_DISK_FOR_RESULT = 101;
    private final static int REQUEST_MENTION = 100;
    private final static int REQUEST_PICTURE = 10001;

    @BindView(R.id.contentEdit)
    EditText mEdtContent;
    @BindView(R.id.ll_attachment)
    LinearLayout mLlAttachment;

    private long taskId;
    private long taskFirstId;
    private TaskUserVO toUser;
    /**
     * Read once in onCreate. The text watcher, back handling, submitComment and the success toast
     * all branch on it.
     */
    private int type;  //0:评论 1:添加附件 2:会议纪要

    private CommentPresenter presenter;

    private ArrayList<EmojiItem> mentions = new ArrayList<>();
    /**
     * Working list, newest first. Source 1 is a local picture and source 2 a cloud-disk file, and
     * both the per-source limits and the duplicate checks go by that value.
     */
    private ArrayList<AttachmentVO> attachments = new ArrayList<>();

    /**
     * Candidates offered by the @ picker; initTaskMode removes the current user from this list.
     */
    private ArrayList<TaskUserVO> members;
    @BindView(R.id.rl_count_hint)
    View mRlCountHint;
    @BindView(R.id.text_count)
    TextView mTextCount;
    @BindView(R.id.btn_complete)
    TextView btnComplete;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.divider_attach)
    View mDividerAttach;
    private long meetId;

    /**
     * Snapshot of the minutes as they were when edit mode opened. updateCompleteButton and
     * onBackPressed compare the current text and attachments against it to detect changes.
     */
    private ArrayList<AttachmentVO> originalAttachments = new ArrayList<>();
    private String originalContent;
    private int mode = 0;           //0:添加, 1:编辑
    private final static int EDIT_MOED = 1;
    /**
     * Text longer than maxLength is not blocked; it only disables the complete button. The counter
     * appears once the length reaches countHintThreshold. The meeting initializers lower these to
     * 500 and 490.
     */
    private int maxLength = 1000;
    private int countHintThreshold = 990;

    /**
     * Keyboard state tracked locally and flipped by handleKeyboard; it is not read back from the
     * system.
     */
    private boolean keyboardVisible = false;

    /**
     * Builds an add-mode intent for the meeting types. No "mode" extra is set, so onCreate falls
     * back to mode 0.
     */
    public static Intent createIntent(Context context, long meetId, int type) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("meetId", meetId);
        intent.putExtra("type", type);
        return intent;
    }

    /**
     * Builds an edit-mode intent with the current text and attachments; the list is carried as a
     * Serializable extra. Only type 2 has an edit initializer.
     */
    public static Intent createEditIntent(Context context, long meetId, int type, String contentText, ArrayList<AttachmentVO> attachmentVOS) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("meetId", meetId);
        intent.putExtra("type", type);
        intent.putExtra("mode", EDIT_MOED);
        intent.putExtra("contentText", contentText);
        intent.putExtra("attachment", attachmentVOS);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
        // The presenter is attached before any submit can happen and is detached in onDestroy.
        presenter = new CommentPresenter(this);
        presenter.attachView(this);

        type = getIntent().getIntExtra(INTENT_EXTRA_TYPE, 0);
        mode = getIntent().getIntExtra("mode", 0);

        // Mode 0 picks an initializer by type, and mode 1 initializes only type 2. Any other
        // combination keeps the defaults: a 1000-character limit and the layout's own title.
        switch (mode) {
            case 0:
                //添加模式
                if (type == 0) {
                    initTaskMode();
                } else if (type == 1) {
                    initAddAttachmentMode();
                } else if (type == 2) {
                    initMinutesMode();
                }
                break;
            case EDIT_MOED:
                //编辑模式
                if (type == 2) {
                    initEditMode();
                }
                break;
            default:
                break;

        }

        // The watcher is added after the initializers, so the setText in initEditMode does not
        // fire it. updateCompleteButton then sets the button's first state.
        addTextWatcher();

        updateCompleteButton();
    }

    private void initEditMode() {
        // Copies the incoming attachments into both the working list and the snapshot as separate
        // lists, so adding or removing attachments later does not change the snapshot.
        maxLength = 500;
        countHintThreshold = maxLength - 10;
        meetId = getIntent().getLongExtra("meetId", 0);
        String contentText = getIntent().getStringExtra("contentText");
        @SuppressWarnings("unchecked")
        List<AttachmentVO> attacs = (List<AttachmentVO>) getIntent().getSerializableExtra("attachment");
        originalContent = contentText;
        if (!CollectionUtils.isEmpty(attacs)) {
            attachments.addAll(attacs);
            originalAttachments.addAll(attacs);
        }
        title.setText(R.string.task_meet_minutes_edit);

        mEdtContent.setText(contentText);
        // Puts the cursor after the prefilled text.
        mEdtContent.setSelection(mEdtContent.getText().length());
        mEdtContent.setHint(null);

        // addAttachmentView inserts each row at index 0, so going backwards leaves the rows in the
        // same order as the list.
        for (int i = attachments.size() - 1; i >= 0; i--) {
            addAttachmentView(attachments.get(i));
        }
    }

    private void initMinutesMode() {
        maxLength = 500;
        countHintThreshold = maxLength - 10;
        meetId = getIntent().getLongExtra("meetId", 0);
        title.setText(R.string.task_meet_minutes);
        mEdtContent.setHint(null);
    }


    private void initTaskMode() {
        // Task comments read the task id, the reply target and the member list. members.remove
        // goes by TaskUserVO equality against a new instance that holds only the current uid.
        taskId = getIntent().getLongExtra(INTENT_EXTRA_TASK_ID, 0);
        toUser = (TaskUserVO) getIntent().getSerializableExtra(INTENT_EXTRA_TO_USER);
        members = (ArrayList<TaskUserVO>) getIntent().getSerializableExtra("members");
        String uid = AccountManager.getInstance().getUserId();
        TaskUserVO taskUserVO = new TaskUserVO();
        taskUserVO.setUid(uid);
        members.remove(taskUserVO);

        // Passed to presenter.addComment on every submit; it stays 0 for the meeting types.
        taskFirstId = getIntent().getLongExtra(INTENT_EXTRA_TASK_FIRST_ID, 0);
    }

    private void initAddAttachmentMode() {
        meetId = getIntent().getLongExtra("meetId", 0);
        title.setText(R.string.add_meet_attachment);
        mEdtContent.setHint(null);
        maxLength = 500;
        countHintThreshold = maxLength - 10;
    }

    private void addTextWatcher() {
        mEdtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Attachment and minutes modes have no mentions, so they skip all mention
                // handling; afterTextChanged still updates their counter.
                if (type == 1 || type == 2) {
                    return;
                }
                String inputStr = s.toString();
                // Only an insertion (before == 0) that leaves the text ending in "@" opens the
                // member picker, and only when there is someone to pick. The REQUEST_MENTION
                // result later replaces that trailing "@" with the chosen names.
                if (inputStr.endsWith("@") && before == 0 && members.size() > 0) {
                    OfficeEvents.onEvent(ClickEvents.taskTaskdetailCommentInputAtClick);
                    CommentAtActivity.start(CommentActivity.this, members, REQUEST_MENTION);
                }

                // The loop runs over a copy, because the nested watcher call caused by setText can
                // remove entries from mentions.
                List<EmojiItem> toDel = null;
                for (EmojiItem emojiItem : new ArrayList<>(mentions)) {
                    int to = start;
                    int from = to - (emojiItem.path.length() - 1);
                    // The mention start and the index of its trailing space are taken from the
                    // current text. Deleting one character at that space position removes the
                    // whole mention. For example, "hi @Ann " has from=3 and to=7, and deleting
                    // at 7 leaves "hi ". Calling setText here re-enters this watcher.
                    if (before == 1 && from >= 0
                            && inputStr.startsWith(emojiItem.path.substring(0, emojiItem.path.length() - 1), from)) {
                        String orgStr = mEdtContent.getText().toString();
                        String newStr = orgStr.substring(0, from) + orgStr.substring(to, orgStr.length());
                        mEdtContent.setText(newStr);
                        mEdtContent.setSelection(newStr.length());
                        // Only one mention is removed per edit; the nested call has already pruned
                        // mentions against the new text.
                        break;
                    }
                    // A mention whose full "@name " no longer appears anywhere in the text is
                    // dropped, so it is not sent as an @-member.
                    if (!inputStr.contains(emojiItem.path)) {
                        if (toDel == null) {
                            toDel = new ArrayList<>();
                        }
                        toDel.add(emojiItem);
                    }
                }

                if (toDel != null) {
                    mentions.removeAll(toDel);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the characters left, or a negative overflow. With maxLength 500: 495
                // characters shows 5, 503 shows -3, and below 490 the hint is hidden.
                if (s.length() >= countHintThreshold) {
                    mRlCountHint.setVisibility(View.VISIBLE);
                    if (s.length() > maxLength) {
                        mTextCount.setText("-" + (s.length() - maxLength));
                    } else {
                        mTextCount.setText(maxLength - s.length() + "");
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
        AppUtils.hideKeyboard(this, mEdtContent);
        // Only minutes ask before closing, and empty text with no attachments still closes at
        // once. In add mode any content prompts; in edit mode a prompt appears only if the text or
        // attachment URLs differ from the snapshot.
        if (type == 2) {
            if (TextUtils.isEmpty(mEdtContent.getText().toString().trim()) && CollectionUtils.isEmpty(attachments)) {
                finish();
                return;
            }
            if (mode == 0) {
                DialogUtils.showTextDialog(this, getString(R.string.meet_minutes_add_confirm), CommentActivity.this::finish);
            } else {
                if (CollectionUtils.equalsByComparator(attachments, originalAttachments, CommentActivity::compareAttachmentUrls2)) {
                    if (mEdtContent.getText().toString().equals(originalContent)) {
                        finish();
                        return;
                    }
                }
                DialogUtils.showTextDialog(this, getString(R.string.meet_minutes_edit_confirm), CommentActivity.this::finish);
            }
        } else {
            finish();
        }
    }

    // 0 when both URLs are equal or both are empty
    private static int compareAttachmentUrls2(AttachmentVO left, AttachmentVO right) {
        if (!TextUtils.isEmpty(left.getOriginalUrl()) && !TextUtils.isEmpty(right.getOriginalUrl())) {
            if (!left.getOriginalUrl().equals(right.getOriginalUrl())) {
                return 1;
            } else {
                return 0;
            }
        } else if (TextUtils.isEmpty(left.getOriginalUrl()) && TextUtils.isEmpty(right.getOriginalUrl())) {
            return 0;
        } else {
            return 1;
        }
    }


    @Override
    @OnClick({R.id.back, R.id.btn_complete, R.id.btn_disk, R.id.btn_picture})
    public void onClick(View v) {
        // Every bound button hides the keyboard, so the tracked state is reset here to keep
        // handleKeyboard's next toggle correct.
        keyboardVisible = false;
        AppUtils.hideKeyboard(this, mEdtContent);
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.btn_complete:
                //完成提交
                OfficeEvents.onEvent(ClickEvents.taskTaskdetailCommentFinishClick);
                submitComment();
                break;
            case R.id.btn_picture:
                OfficeEvents.onEvent(ClickEvents.taskTaskdetailCommentPhotoClick);
                // The limits are per source: at most 9 local pictures and 5 cloud-disk files. The
                // remaining count is passed to the picker; for example, with four pictures already
                // attached it is 9 - 4 = 5.
                int countPic = 9 - countAttachments(1);
                if (countPic > 0) {
                    MultiPictureSelectorActivity.launchWithType(this, 0, countPic, 5, REQUEST_PICTURE);
                } else {
                    ToastUtils.showToastRes(this, com.belrebex.ysx.R.string.attachment_pic_invalid_count);
                }
                break;
            case R.id.btn_disk:
                OfficeEvents.onEvent(ClickEvents.taskTaskdetailCommentUcloudClick);
                int countDj = 5 - countAttachments(2);
                if (countDj > 0) {
                    // The disk picker opens only once the "firstasyncsuccess" preference is true;
                    // until then a "preparing" message is shown.
                    if (SharedPrefs.getInstance().getBoolean("firstasyncsuccess")) {
                        DiskSelectDirOrFileActivity.launchShareRootSelect(this, REQUEST_DISK_FOR_RESULT);
                    } else {
                        showToast(getResources().getString(com.belrebex.ysx.R.string.disk_is_preparing));
                    }
                } else {
                    ToastUtils.showToastRes(this, com.belrebex.ysx.R.string.attachment_yc_invalid_count);
                }

                break;
            default:
                break;
        }
    }

    @OnClick(R.id.second_rela)
    public void handleKeyboard() {
        OfficeEvents.onEvent(ClickEvents.taskTaskdetailCommentInputClick);
        if (!keyboardVisible) {
            keyboardVisible = true;
            AppUtils.showKeyboard(this, mEdtContent);
        } else {
            keyboardVisible = false;
            AppUtils.hideKeyboard(this, mEdtContent);
        }
    }

    /**
     * Counts attachments whose source equals the argument: 1 for pictures, 2 for disk files.
     */
    private int countAttachments(int source) {
        int count = 0;
        for (AttachmentVO attachmentVO : attachments) {
            if (attachmentVO.getSource() == source) {
                count++;
            }
        }
        return count;
    }

    /**
     * Grays out and disables the button in three cases, checked in order: text over maxLength;
     * blank text with no attachments; or edit mode with the text and attachment URLs unchanged
     * from the snapshot. Text made only of whitespace counts as blank.
     */
    private void updateCompleteButton() {
        if (mEdtContent.getText().length() > maxLength) {
            btnComplete.setTextColor(getResources().getColor(com.belrebex.ysx.R.color.c_gray2));
            btnComplete.setClickable(false);
        } else {

            boolean emptyText = mEdtContent.getText().toString().trim().length() == 0;
            if (emptyText && attachments.size() == 0) {
                btnComplete.setTextColor(getResources().getColor(com.belrebex.ysx.R.color.c_gray2));
                btnComplete.setClickable(false);
            } else if (mode == 1
                    && CollectionUtils.equalsByComparator(attachments, originalAttachments, CommentActivity::compareAttachmentUrls)
                    && mEdtContent.getText().toString().equals(originalContent)) {
                btnComplete.setTextColor(getResources().getColor(com.belrebex.ysx.R.color.c_gray2));
                btnComplete.setClickable(false);
            } else {
                btnComplete.setTextColor(getResources().getColor(com.belrebex.ysx.R.color.title_text_color_select));
                btnComplete.setClickable(true);
            }
        }
    }

    // 0 when both URLs are equal or both are empty
    private static int compareAttachmentUrls(AttachmentVO left, AttachmentVO right) {
        if (!TextUtils.isEmpty(left.getOriginalUrl()) && !TextUtils.isEmpty(right.getOriginalUrl())) {
            if (!left.getOriginalUrl().equals(right.getOriginalUrl())) {
                return 1;
            } else {
                return 0;
            }
        } else if (TextUtils.isEmpty(left.getOriginalUrl()) && TextUtils.isEmpty(right.getOriginalUrl())) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Checks the length and emptiness again with type-specific messages before building the
     * CommentVO.
     */
    private void submitComment() {
        if (mEdtContent.getText().length() > maxLength) {
            if (type == 2) {
                showToast(getString(R.string.add_attachment_txt_too_much));
                return;
            }
            showToast(getString(R.string.error_comment_content_exceed));
            return;
        }
        // The content is sent exactly as typed; trimming is used only for the emptiness test.
        String content = mEdtContent.getText().toString();
        boolean emptyText = content.trim().length() == 0;
        if (emptyText && attachments.size() == 0) {
            if (type == 1) {
                showError(R.string.comment_content_not_null);
            } else if (type == 0) {
                showError(R.string.comment_content_not_null);
            } else if (type == 2) {
                showError(R.string.comment_minutes_not_null);
            }
            return;
        }

        CommentVO commentVO = new CommentVO();
        commentVO.setContent(content);
        TaskUserVO userVO = new TaskUserVO();
        userVO.setUid(AccountManager.getInstance().getUserId());
        userVO.setName(AccountManager.getInstance().getUserName());
        commentVO.setFromUser(userVO);
        commentVO.setCreateTime(System.currentTimeMillis());
        commentVO.setFiles(attachments);

        // Only task comments carry a reply target and @-members; the other types put the meeting
        // id in the task id field.
        if (type == 0) {
            commentVO.setToUser(toUser);
            commentVO.setTaskId(taskId);

            ArrayList<TaskUserVO> atMembers = new ArrayList<>();
            for (EmojiItem emotionVO : mentions) {
                TaskUserVO atm = new TaskUserVO();
                String path = emotionVO.path;
                // Strips the leading "@" and the trailing space, so "@Ann " gives the name "Ann";
                // the uid comes from the item's name field.
                if (path.length() >= 2) {
                    path = emotionVO.path.substring(1, emotionVO.path.length() - 1);
                }
                atm.setName(path);
                atm.setUid(emotionVO.name);
                atMembers.add(atm);
            }
            commentVO.setAtMembers(atMembers);
        } else {
            commentVO.setTaskId(meetId);
        }
        presenter.addComment(commentVO, taskFirstId, type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_MENTION: {
                String oriText = mEdtContent.getText().toString();
                ArrayList<TaskUserVO> list = (ArrayList<TaskUserVO>) data.getSerializableExtra("data");
                // Drops the last character, the "@" whose typing opened the picker, and then
                // appends the new mentions in picker order.
                StringBuilder sb = new StringBuilder(oriText.substring(0, oriText.length() - 1));

                ArrayList<EmojiItem> itemInsert = new ArrayList<>();
                for (TaskUserVO oriData : list) {
                    EmojiItem emojiItem = new EmojiItem();
                    emojiItem.name = oriData.getUid();
                    emojiItem.path = "@" + oriData.getName() + " ";
                    boolean insert = true;
                    // Members already mentioned, matched by uid, are skipped so a name is not
                    // inserted twice.
                    for (EmojiItem emoji : mentions) {
                        if (emoji.name.equals(emojiItem.name)) {
                            insert = false;
                        }
                    }
                    if (insert) {
                        itemInsert.add(emojiItem);
                    }
                }

                for (EmojiItem item : itemInsert) {
                    // Records the mention's start offset and the offset of its trailing space at
                    // insertion time.
                    item.type = sb.length();
                    sb.append(item.path);
                    item.count = sb.length() - 1;
                }

                mentions.addAll(itemInsert);
                // Replacing the whole text runs the watcher again, and it keeps the new mentions
                // because their paths now appear in the text.
                mEdtContent.setText(sb.toString());
                mEdtContent.setSelection(sb.length());

                updateCompleteButton();
            }
            break;

            case REQUEST_DISK_FOR_RESULT:
                // The disk picker returns the file's DiskVo under "info" and its display name
                // under "content".
                DiskVo diskVo = data.getParcelableExtra("info");
                String name = data.getStringExtra("content");
                addCloudAttachment(diskVo, name);

                updateCompleteButton();
                break;

            case REQUEST_PICTURE:
                String[] pictures = data.getStringArrayExtra("bitmapUrls");
                if (pictures != null && pictures.length > 0) {
                    addLocalAttachments(pictures);
                }

                updateCompleteButton();
                break;

            default:
                break;
        }
    }

    /**
     * Cloud files are checked for duplicates by name among source-2 attachments only, so a picture
     * and a disk file can share a name. The file reference is written to JSON and stored in
     * originalUrl, which the edit-mode comparisons later match on.
     */
    private void addCloudAttachment(DiskVo diskVo, String name) {
        boolean insert = true;
        for (AttachmentVO attac : attachments) {
            if (attac.getSource() == 2 && attac.getName().equals(name)) {
                insert = false;
            }
        }
        if (!insert) {
            return;
        }
        AttachmentVO attachmentVO = new AttachmentVO();
        attachmentVO.setName(name);
        attachmentVO.setFileSize(diskVo.getFileSize());
        // The file type is the text after the last dot. A name with no dot gives the whole name,
        // because lastIndexOf returns -1.
        attachmentVO.setFileType(name.substring(name.lastIndexOf(".") + 1));
        attachmentVO.setSource(2);

        CloudFileNew file = new CloudFileNew();
        file.setNid(diskVo.getFileId());
        file.setUid(diskVo.getUserId());
        file.setUserId(diskVo.getUserId());
        file.setCode(diskVo.getCode());
        file.setOrgId(diskVo.getOrgId());
        file.setMd5(diskVo.getMd5());
        file.setType(diskVo.getType());
        String originalUrl = GsonUtils2.toJson(file);
        attachmentVO.setOriginalUrl(originalUrl);

        // New attachments go to the front, matching the row that addAttachmentView inserts at
        // index 0.
        attachments.add(0, attachmentVO);
        addAttachmentView(attachmentVO);
    }

    /**
     * Each picture is checked by file name against existing pictures. Repeats within the same
     * batch are also caught, because each accepted picture is added before the next one is
     * checked.
     */
    private void addLocalAttachments(String[] bitmapUrls) {
        for (String track : bitmapUrls) {
            String name = FileTypeIcons.getFileName(track);
            boolean insert = true;
            for (AttachmentVO attac : attachments) {
                if (attac.getSource() == 1 && attac.getName().equals(name)) {
                    insert = false;
                }
            }
            if (!insert) {
                continue;
            }
            AttachmentVO attachmentVO = new AttachmentVO();
            attachmentVO.setName(name);
            // The size is read from the file on disk; File.length gives 0 for a missing file.
            attachmentVO.setFileSize(new File(track).length());
            attachmentVO.setFileType(name.substring(name.lastIndexOf(".") + 1));
            attachmentVO.setSource(1);
            attachmentVO.setLocalPath(track);


            attachments.add(0, attachmentVO);
            addAttachmentView(attachmentVO);
        }

    }

    /**
     * Inflates one row, showing a thumbnail for local pictures and a type icon otherwise, and puts
     * it at the top. Callers add the item to attachments first, because the divider check at the
     * end reads the list size.
     */
    private void addAttachmentView(AttachmentVO attachmentVO) {
        final View itemView = LayoutInflater.from(this).inflate(R.layout.item_comment_attachment, mLlAttachment, false);
        FileIcon fileType = itemView.findViewById(R.id.fileType);
        TextView tvTitle =  itemView.findViewById(com.belrebex.ysx.R.id.tv_title);
        TextView size =  itemView.findViewById(R.id.tv_size);
        View delete = itemView.findViewById(R.id.fi_delete);


        if (attachmentVO.getSource() == 1) {
            String path = "file://" + attachmentVO.getLocalPath();

            // The thumbnail is decoded at 35 dp square from a file URI built from the local path.
            ChatUtils.loadResizedImage(fileType, Uri.parse(path), AppUtils.dpToPx(this, 35f), AppUtils.dpToPx(this, 35f));
        } else {
            FileTypeIcons.bindFileIcon(fileType, attachmentVO.getName(), "");
        }
        tvTitle.setText(attachmentVO.getName());
        size.setText(FileUtil.formatSize(attachmentVO.getFileSize()));
        mLlAttachment.addView(itemView, 0);
        // Deleting removes both the row and the list entry, hides the divider when nothing is
        // left, and re-checks the button.
        delete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                OfficeEvents.onEvent(ClickEvents.taskTaskdetailCommentAttachmentDeleteClick);
                mLlAttachment.removeView(itemView);
                attachments.remove(attachmentVO);
                if (attachments.size() == 0) {
                    mDividerAttach.setVisibility(View.GONE);
                }
                updateCompleteButton();
            }
        });
        if (attachments.size() > 0) {
            mDividerAttach.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onMessage(String currentPageName) {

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
    public void showError(int strId) {
        ToastUtils.showToastRes(this, strId);
    }

    /**
     * Only the minutes flows show a success toast; every type sets RESULT_OK and closes.
     */
    @Override
    public void onCommentAdded() {

        if (type == 2 && mode == 1) {
            showToast("编辑成功");
        } else if (type == 2 && mode == 0) {
            showToast("添加成功");
        }

        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Dismisses any progress dialog still showing before the presenter is detached.
        hideProgressDialog();
        presenter.detachView();
        super.onDestroy();
    }
}
