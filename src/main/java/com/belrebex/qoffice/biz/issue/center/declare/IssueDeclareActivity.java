/*
 * Runs a screen for declaring a new meeting topic or editing an existing one, building a
 * MeetingTopicCreateInfo that is finally sent through MeetingTopicRepository. onCreate seeds
 * createInfo from the current account in create mode, or from the passed MeetingTopicDetail in
 * edit mode. Taps arrive in onViewClicked. Some open pickers, whose results return in
 * onActivityResult under request codes 1001 (reporter), 1002 (local pictures) and 1003 (disk
 * file); these results update createInfo, the on-screen labels and the attachments list. Submit
 * checks the fields in order and resolves the department the user administers, then creates or
 * modifies the topic and finishes with RESULT_OK.
 */
package com.belrebex.qoffice.biz.issue.center.declare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.core.MvpPresenter;
import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.DataProcessor;
import com.belrebex.base.core.model.DiskVo;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.FileTypeIcons;
import com.belrebex.base.core.util.FileUtil;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.core.widget.FileIcon;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.GsonUtils2;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.widget.dialog.OptionListDialog;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicCommonDept;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicCommonUser;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicCreateInfo;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicDetail;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicPriorityInfo;
import com.belrebex.protocol.meetingtopicstruct.TopicAttachmentInfo;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.clouddisk.select.DiskSelectDirOrFileActivity;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.model.AdminInfo;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.issue.topic.MeetingTopicRepository;
import com.belrebex.qoffice.biz.issue.util.IssueTopicUtils;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.selector.MultiPictureSelectorActivity;
import com.belrebex.qoffice.biz.clouddisk.model.CloudFileNew;
import com.belrebex.uban.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The edit text, the two labels and the attachment container are filled by
 * IssueDeclareActivity_ViewBinding. They must stay non-private so the binding class can assign
 * them.
 */
public class IssueDeclareActivity extends AppBaseActivity<MvpPresenter> {
    @BindView(R.id.edt_name)
    EditText edtName;

    @BindView(R.id.tv_urgency)
    TextView tvUrgency;

    @BindView(R.id.tv_reporter)
    TextView tvReporter;

    @BindView(R.id.ll_attachment)
    LinearLayout llAttachment;

    /**
     * Created on the first attachment tap and reused after that, so the two source options are
     * built only once.
     */
    private OptionListDialog materialDialog;
    private long orgId;
    private String userId;

    private MeetingTopicCreateInfo createInfo;
    /**
     * Changed by the pickers and the delete buttons. New entries go in at index 0, and the tap
     * handlers hold it to nine entries.
     */
    ArrayList<TopicAttachmentInfo> attachments = new ArrayList<>();

    /**
     * Set only in edit mode. In create mode it stays null, which keeps isTopicLocked false.
     */
    private MeetingTopicDetail topicDetail;

    private int launchType = 1;//1=申报，2=编辑

    /**
     * Create mode. The caller receives RESULT_OK once onSaved runs after a successful create.
     */
    public static void startCreateForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, IssueDeclareActivity.class);
        intent.putExtra("type", 1);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Create mode without a result. The collect id is attached to the new topic only when it is
     * nonzero.
     */
    public static void startCreateFromCollect(Context context, long issueCollectId) {
        Intent intent = new Intent(context, IssueDeclareActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("issueCollectId", issueCollectId);
        context.startActivity(intent);
    }

    /**
     * Edit mode. The detail travels under "issue_detail" through IntentWrapper, and onCreate reads
     * it back the same way.
     */
    public static void startEditForResult(Activity activity, MeetingTopicDetail meetingTopicDetail, int requestCode) {
        Intent intent = new Intent(activity, IssueDeclareActivity.class);
        IntentWrapper.putExtra(intent, "issue_detail", meetingTopicDetail);
        intent.putExtra("type", 2);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBackButton();
        // When the extra is missing, the screen opens in create mode.
        launchType = getIntent().getIntExtra("type", 1);
        userId = AccountManager.getInstance().getUserId();
        orgId = AccountManager.getInstance().getCurrentOrgId();

        createInfo = new MeetingTopicCreateInfo();
        if (launchType == 1) {
            //新建申报
            String userName = AccountManager.getInstance().getUserName();
            MeetingTopicCommonUser user = new MeetingTopicCommonUser();
            user.setName(userName);
            user.setUid(userId);

            createInfo.setCreator(user);
            createInfo.setReporter(user);

            tvReporter.setText(userName);
            tvReporter.setText(AccountManager.getInstance().getUserName());

            // Zero is both the default and the "no collect" value, so a missing extra leaves the
            // collect id unset.
            final long collectId = getIntent().getLongExtra("issueCollectId", 0);
            if(collectId != 0){
                createInfo.setTopicCollectId(collectId);
            }

            createInfo.setAttachments(attachments);
        } else {
            // Copies the existing topic's fields into a fresh createInfo, so the modify request
            // carries them all. The title is still overwritten from the text box on submit.
            topicDetail = (MeetingTopicDetail) IntentWrapper.getExtra(getIntent(), "issue_detail");

            createInfo.setCreatorDept(topicDetail.getCreatorDept());
            createInfo.setCreator(topicDetail.getCreator());
            createInfo.setReporter(topicDetail.getReporter());
            createInfo.setTopicPriority(topicDetail.getTopicPriority());
            createInfo.setAttachments(topicDetail.getAttachments());
            createInfo.setTopicTitle(topicDetail.getTopicTitle());

            // Uses the topic's own attachment list when it has one, so those attachments are shown
            // and can be removed. Otherwise createInfo gets the empty field list.
            if (createInfo.getAttachments() != null) {
                attachments = createInfo.getAttachments();
            } else {
                createInfo.setAttachments(attachments);
            }

            tvUrgency.setText(topicDetail.getTopicPriority().getName());
            tvReporter.setText(topicDetail.getReporter().getName());
            edtName.setText(topicDetail.getTopicTitle());

            refreshAttachments();

            // A topic in status 2 or 3 keeps its title fixed. The reporter and urgency taps also
            // return early for such a topic.
            if (isTopicLocked()) {
                edtName.setFocusable(false);
                edtName.setFocusableInTouchMode(false);
            }
        }

    }

    /**
     * True only in edit mode, and only when the topic status is 2 or 3.
     */
    private boolean isTopicLocked() {
        return topicDetail != null && (topicDetail.getTopicStatus() == 2 || topicDetail.getTopicStatus() == 3);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_issue_declare;
    }

    /**
     * One handler serves all four views. The binding class wires them with debouncing listeners.
     */
    @OnClick({R.id.btn_submit, R.id.rl_material, R.id.rl_reporter, R.id.rl_urgency})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Trimming means a title of only spaces counts as empty and is rejected.
                String issueName = edtName.getText().toString().trim();

                if (TextUtils.isEmpty(issueName)) {
                    ToastUtils.showToast(this, "议题名称不能为空");
                    return;
                }
                createInfo.setTopicTitle(issueName);

                // The checks run in order: title, priority, reporter, then admin rights. The first
                // failure shows a toast and stops, but by then the trimmed title is already stored
                // in createInfo.
                MeetingTopicPriorityInfo priority = createInfo.getTopicPriority();
                if (priority == null || TextUtils.isEmpty(priority.getName())) {
                    ToastUtils.showToast(this, "紧急程度不能为空");
                    return;
                }

                MeetingTopicCommonUser reporter = createInfo.getReporter();
                if (reporter == null || TextUtils.isEmpty(reporter.getName())) {
                    ToastUtils.showToast(this, "汇报人不能为空");
                    return;
                }
                // Only a user who administers at least one department in the current org can
                // submit. The chosen department becomes creatorDept.
                final AdminInfo info = DataManagerHub.getInstance().getContactsSource().getAdmin(orgId, userId);
                if (info == null || CollectionUtils.isEmpty(info.getDeptIds())) {
                    ToastUtils.showToast(this, "您不是部门管理员，无法创建");
                    return;
                }
                if (info.getDeptIds().size() > 0) {
                    final List<BranchVo> branchVos = CoreManager.getInstance().getContactsManager().getDepartments(orgId, info.getDeptIds());
                    if (CollectionUtils.isEmpty(branchVos)) {
                        ToastUtils.showToast(this, "您不是部门管理员，无法创建");
                        return;
                    }
                    // With exactly one department the submit goes straight ahead. With several, a
                    // chooser lists their names in the same order. For three departments, tapping
                    // the second row calls submitWithDept(branchVos.get(1)).
                    if (branchVos.size() == 1) {
                        submitWithDept(branchVos.get(0));
                    } else {
                        final String items[] = new String[branchVos.size()];
                        for (int i = 0; i < branchVos.size(); i++) {
                            items[i] = branchVos.get(i).name;
                        }
                        OptionListDialog optionListDialog = new OptionListDialog(IssueDeclareActivity.this,items);
                        optionListDialog.setOnItemClickListener((parent, v2, which2, id1) -> {
                            optionListDialog.dismiss();
                            submitWithDept(branchVos.get(which2));
                        });
                        optionListDialog.show();
                    }
                }
                break;
            case R.id.rl_material:
                // With nine attachments already, a message is shown instead of the source dialog.
                if(attachments.size() >= 9){
                    ToastUtils.showToastRes(this, R.string.meet_max_attachment);
                    return;
                }
                // Photos are at index 0 and the disk at index 1. onAttachmentSourceChosen relies
                // on this order through its which argument.
                if (materialDialog == null) {
                    ArrayList<String> items = new ArrayList<>();
                    items.add(getString(com.belrebex.ysx.R.string.mail_att_photo));
                    items.add(getString(com.belrebex.ysx.R.string.my_disk1));
                    String[] strings = items.toArray(new String[items.size()]);
                    materialDialog = new OptionListDialog(IssueDeclareActivity.this, strings, this::onAttachmentSourceChosen);
                }
                // Prevents showing the reused dialog again while it is already open.
                if (!materialDialog.isShowing()) {
                    materialDialog.show();
                }
                break;
            case R.id.rl_reporter:
                if (isTopicLocked()) {
                    return;
                }
                // The chosen person comes back in onActivityResult under request code 1001.
                SelectPersonActivity.startForGroup(IssueDeclareActivity.this, orgId, 1, 1, 0, 1, 1001);
                break;
            case R.id.rl_urgency:
                if (isTopicLocked()) {
                    return;
                }
                long orgId = AccountManager.getInstance().getCurrentOrgId();
                // Loads the priority list from the repository on each tap, then hands the result
                // to showPriorityDialog.
                subscribeData(MeetingTopicRepository.getInstance().getMeetingTopicPriorityList2(orgId), this::showPriorityDialog);
                break;
            default:
                break;

        }
    }

    /**
     * Expects the list of priorities in pair.first. An empty or missing list shows a toast and
     * opens no dialog.
     */
    private void showPriorityDialog(Pair pair) {
        List<MeetingTopicPriorityInfo> priorities = (List<MeetingTopicPriorityInfo>) pair.first;
        if (CollectionUtils.isEmpty(priorities)) {
            ToastUtils.showToast(this, "请先设置议题紧急程度");
            return;
        }
        // The dialog rows use the same indexes as priorities, so the tapped position selects the
        // matching entry directly.
        final String ss[] = new String[priorities.size()];
        for (int i = 0; i < priorities.size(); i++) {
            ss[i] = priorities.get(i).getName();
        }
        OptionListDialog dialog = new OptionListDialog(this, ss);
        dialog.setOnItemClickListener((parent, v, which, id) -> onPriorityChosen(dialog, priorities, parent, v, which, id));
        dialog.show();
    }

    /**
     * Updates both the label and createInfo, since the submit check reads the priority from
     * createInfo.
     */
    private void onPriorityChosen(OptionListDialog dailog, List<MeetingTopicPriorityInfo> priorities, AdapterView<?> parent, View view, int which, long id) {
        dailog.dismiss();
        MeetingTopicPriorityInfo priorityInfo = priorities.get(which);
        tvUrgency.setText(priorityInfo.getName());
        createInfo.setTopicPriority(priorityInfo);
    }

    /**
     * Passes the remaining free slots to the picture picker. For example, six existing attachments
     * leave 9 - 6 = 3 pictures, and 5 is passed as the size limit. Results return under 1002, and
     * disk picks return under 1003.
     */
    private void onAttachmentSourceChosen(AdapterView<?> parent, View view, int which, long id) {
        materialDialog.dismiss();
        int num = CollectionUtils.isEmpty(attachments)?0:attachments.size();
        int maxNum = 9, maxSize = 5;
        int maxCount = maxNum - num;
        if (which == 0) {
            MultiPictureSelectorActivity.launchWithType(this,
                    0, maxCount, maxSize, 1002);
        } else {
            // The disk picker opens only after the "firstasyncsuccess" preference is true. Until
            // then a "disk is preparing" message is shown.
            if (SharedPrefs.getInstance().getBoolean("firstasyncsuccess")) {
                DiskSelectDirOrFileActivity.launchShareRootSelect(IssueDeclareActivity.this, 1003);
            } else {
                showCenterToast(getResources().getString(com.belrebex.ysx.R.string.disk_is_preparing));
            }
        }
        materialDialog.dismiss();
    }

    /**
     * Stores the chosen department, then passes the attachment list and the activity's disposables
     * to IssueTopicUtils.checkAndRunWithAttachments. The callback it receives is the create step
     * in create mode and the modify step in edit mode.
     */
    private void submitWithDept(BranchVo branchVo) {
        MeetingTopicCommonDept commonDept = new MeetingTopicCommonDept();
        commonDept.setId(branchVo.getDepartmentId());
        commonDept.setName(branchVo.getName());
        createInfo.setCreatorDept(commonDept);

        if(launchType == 1){
            IssueTopicUtils.checkAndRunWithAttachments(disposables, this, attachments, () ->{
                submitCreate();
            });
        }else {
            IssueTopicUtils.checkAndRunWithAttachments(disposables, this, attachments, () ->{
                submitEdit();
            });
        }
    }

    /**
     * Sends createInfo for the current org, and onSaved runs when the repository emits.
     */
    private void submitCreate() {
        subscribeData(MeetingTopicRepository.getInstance().createMeetingTopic2(orgId, createInfo), this::onSaved);
    }

    /**
     * The payload is ignored. RESULT_OK tells a caller that used startCreateForResult that a topic
     * was saved.
     */
    private void onSaved(Pair pair){
        ToastUtils.showToast(this, "保存成功");
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Uses topicDetail's id, which exists only in edit mode, the one mode in which submitWithDept
     * calls this.
     */
    private void submitEdit(){
        subscribeData(MeetingTopicRepository.getInstance().modifyMeetingTopic(topicDetail.getMeetingTopicId(),createInfo),
                new DataProcessor<StringHolder>() {
                    @Override
                    public void processData(StringHolder o) {
                        ToastUtils.showToast(IssueDeclareActivity.this, "编辑成功");
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }



    /**
     * Only RESULT_OK is handled, so a cancelled picker leaves all state unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                ArrayList<UserVo> userVoArrayList = (ArrayList<UserVo>) IntentWrapper.getExtra(data, "userList");
                if (CollectionUtils.isEmpty(userVoArrayList)) {
                    ToastUtils.showToast(this, "汇报人不能为空");
                    return;
                }
                // Only the first returned user becomes the reporter, and the label and createInfo
                // are both updated.
                UserVo user = userVoArrayList.get(0);
                tvReporter.setText(user.getName());

                MeetingTopicCommonUser commonUser = new MeetingTopicCommonUser();
                commonUser.setUid(user.getUid());
                commonUser.setName(user.getName());
                createInfo.setReporter(commonUser);

            } else if (requestCode == 1002) {
                // The picture picker returns local file paths.
                String[] bitmapUrls = data.getStringArrayExtra("bitmapUrls");
                if (bitmapUrls != null && bitmapUrls.length > 0) {
                    //添加附件
                    for (String bitmapUrl : bitmapUrls) {
                        String title = FileTypeIcons.getFileName(bitmapUrl);
                        // A duplicate is a local attachment (source 1) with the same file name.
                        // Picking "a.jpg" twice adds it once, even when the two files sit in
                        // different folders.
                        boolean exists = false;
                        for (TopicAttachmentInfo topicAttachmentInfo : attachments) {
                            if (topicAttachmentInfo.getSource() == 1
                                    && topicAttachmentInfo.getName().equals(title)) {
                                exists = true;
                                break;
                            }
                        }
                        if (!exists) {
                            TopicAttachmentInfo attachment = new TopicAttachmentInfo();
                            attachment.setName(title);
                            attachment.setFilesize(new File(bitmapUrl).length());
                            // The type is the text after the last dot. A name with no dot gives -1
                            // + 1 = 0, so the whole name is used.
                            attachment.setFiletype(title.substring(title.lastIndexOf(".") + 1));
                            attachment.setSource(1);
                            attachment.setOriginalUrl("file://"+bitmapUrl);

                            // Inserting at the front shows the newest picks first.
                            attachments.add(0, attachment);
                        }
                    }

                    // The rows are rebuilt once, after all paths are processed.
                    refreshAttachments();

                }

            } else if (requestCode == 1003) {
                // The disk picker returns the file record under "info" and its display name under
                // "content".
                DiskVo diskVo = data.getParcelableExtra("info");
                String attachName = data.getStringExtra("content");
                if (attachName != null) {
                    // A duplicate is a disk attachment (source 2) with the same name.
                    boolean exists = false;
                    for (TopicAttachmentInfo topicAttachmentInfo : attachments) {
                        if (topicAttachmentInfo.getSource() == 2
                                && topicAttachmentInfo.getName().equals(attachName)) {
                            exists = true;
                            break;
                        }
                    }
                    if (!exists) {
                        //添加附件
                        TopicAttachmentInfo attachment = new TopicAttachmentInfo();
                        attachment.setName(attachName);
                        attachment.setFilesize(diskVo.getFileSize());
                        attachment.setFiletype(attachName.substring(attachName.lastIndexOf(".") + 1));
                        attachment.setSource(2);
                        // For disk files, the URL field holds a JSON description of the cloud file
                        // rather than a URL.
                        CloudFileNew cloudFile = new CloudFileNew();
                        cloudFile.setNid(diskVo.getFileId());
                        cloudFile.setUid(diskVo.getUserId());
                        cloudFile.setUserId(diskVo.getUserId());
                        cloudFile.setCode(diskVo.getCode());
                        cloudFile.setOrgId(diskVo.getOrgId());
                        cloudFile.setMd5(diskVo.getMd5());
                        cloudFile.setType(diskVo.getType());
                        attachment.setOriginalUrl(GsonUtils2.toJson(cloudFile));

                        attachments.add(0, attachment);
                        refreshAttachments();
                    }

                }

            }
        }
    }

    /**
     * Removes every row and rebuilds them from attachments in list order.
     */
    private void refreshAttachments() {
        llAttachment.removeAllViews();
        if (CollectionUtils.isEmpty(attachments)) {
            return;
        }
        for (TopicAttachmentInfo attachmentInfo : attachments) {
            llAttachment.addView(createAttachmentView(attachmentInfo));
        }
    }

    private View createAttachmentView(TopicAttachmentInfo attachmentInfo) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_meet_add_content_attachment, llAttachment, false);
        FileIcon fileIcon = view.findViewById(R.id.fileType);
        TextView txtTitle = view.findViewById(com.belrebex.ysx.R.id.tv_title);
        TextView txtSize = view.findViewById(R.id.tv_size);
        View close = view.findViewById(R.id.fi_delete);
        // Local pictures get a 35dp square thumbnail from their file Uri. Other attachments get an
        // icon chosen from the file name.
        if (attachmentInfo.getSource() == 1) {
            ChatUtils.loadResizedImage(fileIcon, Uri.parse(attachmentInfo.getOriginalUrl()),
                    AppUtils.dpToPx(this, 35.0F), AppUtils.dpToPx(this, 35.0F));
        } else {
            FileTypeIcons.bindFileIcon(fileIcon, attachmentInfo.getName(), "");
        }
        txtTitle.setText(attachmentInfo.getName());
        txtSize.setText(FileUtil.formatSize(attachmentInfo.getFilesize()));

        // Delete removes this entry and its row directly, without a full refresh, so the remaining
        // rows keep their order.
        close.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                attachments.remove(attachmentInfo);
                llAttachment.removeView(view);
            }
        });
        return view;
    }

}
