/*
 * Shows one file inside an embedded viewer picked by its extension, with a bottom bar of actions
 * for that file such as forwarding to chat, saving to disk, mailing, printing, renaming, deleting
 * and moving. One of three factory methods packs the source into the arguments Bundle. onCreate
 * reads the arguments and settles the title and size, taking a DiskVo first, then a BaseFileInfo,
 * then plain url arguments. onCreateView binds the views and calls setupActions, which attaches
 * the viewer and then builds and renders the action list. Saving to disk starts a folder picker
 * with request code 114, and onActivityResult routes the chosen folder to a group copy, an IM save
 * or a plain upload, depending on where the file came from.
 */
package com.belrebex.qoffice.biz.clouddisk.download;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.sankuai.waimai.router.Router;
import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.MBaseFragment;
import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.util.FileTypeIcons;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.model.DiskVo;
import com.belrebex.base.core.widget.ActionPopup;
import com.belrebex.base.core.widget.FileIcon;
import com.belrebex.base.core.widget.TitleTopBar;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.util.CacheDirUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.common.CommonWebviewFragment;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.core.widget.ChatBgView;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.clouddisk.CreateOrRenameActivity;
import com.belrebex.qoffice.biz.clouddisk.DiskFileUtils;
import com.belrebex.qoffice.biz.clouddisk.DiskTransferManager;
import com.belrebex.qoffice.biz.clouddisk.api.CloudDiskManager;
import com.belrebex.qoffice.biz.clouddisk.api.CloudDiskManagerImpl;
import com.belrebex.qoffice.biz.clouddisk.index.DiskIndexActivity;
import com.belrebex.qoffice.biz.clouddisk.model.BaseFileInfo;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileInfoVo;
import com.belrebex.qoffice.biz.clouddisk.select.DiskSelectDirOrFileActivity;
import com.belrebex.qoffice.biz.im.SelectChatActivity;
import com.belrebex.qoffice.biz.im.file.datasource.LocalFileSourceImpl;
import com.belrebex.qoffice.biz.im.file.model.GroupSpaceFileVo;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.office.FileReaderFragment;
import com.belrebex.qoffice.biz.office.ImageReadFragment;
import com.belrebex.qoffice.biz.office.NewOfficeReaderFragment;
import com.belrebex.qoffice.biz.office.NewPdfReaderFragment;
import com.belrebex.qoffice.biz.office.VideoReadFragment;
import com.belrebex.qoffice.biz.office.util.OfficePrinter;
import com.belrebex.qoffice.biz.selectfile.ChoiceopenFileAppActivity;
import com.belrebex.router.api.MailService;
import com.belrebex.ysx.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements ActivityResultListener so that the result of the save-destination picker, launched
 * from this fragment, comes back to onActivityResult.
 */
public class ReaderFragment extends MBaseFragment implements AppBaseActivity.ActivityResultListener {

    @BindView(R.id.content_layout)
    LinearLayout bottomContent;
    @BindView(R.id.ll_container)
    View container_view;
    @BindView(R.id.tip_tv)
    TextView tipTv;
    @BindView(com.belrebex.uban.R.id.title_layout)
    TitleTopBar mTxtTitle;
    @BindView(com.belrebex.uban.R.id.water)
    ChatBgView water;

    @BindView(com.belrebex.uban.R.id.file_info_layout)
    LinearLayout fileInfoLayout;
    @BindView(R.id.file_type)
    FileIcon fileType;
    @BindView(com.belrebex.uban.R.id.file_name)
    TextView fileName;

    /**
     * Holds the ButterKnife binding made in onCreateView, so onDestroy can release it.
     */
    private Unbinder unbinder4;

    /**
     * Local path of the file; every viewer, print, mail, gallery save and upload reads from this
     * path.
     */
    private String filePath;
    /**
     * Set for files opened from an IM disk message; when present it wins over fileInfo for title,
     * size, renaming and forwarding.
     */
    private DiskVo diskVo;
    /**
     * Read only inside setupActions, so it must be set before the view is created for it to hide
     * the action bar.
     */
    private boolean readOnly;
    private BaseFileInfo fileInfo;
    private CloudDiskManager fileOperator;

    /**
     * These values are copied from the arguments and stay 0 or null when the factory method used
     * did not supply them, because Bundle.getLong and getInt default to 0.
     */
    private long groupId;
    private long orgId;
    private int shareType;
    private long shareId;
    private String groupToken;

    /**
     * Display name shown in the title bar and file info; updateFileName replaces it.
     */
    private String fileTitle;
    private long fileSize;
    /**
     * Read only when neither diskVo nor fileInfo is given; a non-empty url lets sendToChat forward
     * without uploading first.
     */
    private String fileUrl;

    /**
     * One bottom-bar entry: a font-icon string resource, a label string resource and the click
     * handler run from the bar or from the overflow popup.
     */
    class ActionItem {
        public int iconRes;
        public int textRes;
        public View.OnClickListener listener;
    }

    /**
     * Filled in display order by addAction during setupActions; the order decides which four
     * entries stay inline when the bar overflows.
     */
    private ArrayList<ActionItem> bottomActions = new ArrayList<>();

    /**
     * Used for files that belong to neither a disk nor a group space; passing fileSize 0 makes
     * onCreate fall back to the length of the file at filePath.
     */
    public static ReaderFragment createWithFileUrl( String fileUrl, String filePath, String fileName, long fileSize) {
        ReaderFragment fragment = new ReaderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fileUrl", fileUrl);
        bundle.putString("filePath", filePath);
        bundle.putString("fileName", fileName);
        bundle.putLong("fileSize", fileSize);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stores groupId and groupToken as Serializable values; onCreate reads them back with getLong
     * and getString, which still return the boxed values.
     */
    public static ReaderFragment createWithDiskVo(long groupId, String groupToken, String filePath, DiskVo diskVo) {
        ReaderFragment fragment = new ReaderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath);
        bundle.putParcelable("diskVo", diskVo);
        bundle.putSerializable("groupToken", groupToken);
        bundle.putSerializable("groupId", groupId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds a fragment for a disk or group-space file; shareType and shareId travel with it so
     * the rename and move screens can address the same share.
     */
    public static ReaderFragment createWithFileInfo(String groupToken,
                                                    long groupId,
                                                    long orgId,
                                                    int shareType,
                                                    long shareId,
                                                    String filePath,
                                                    BaseFileInfo fileInfo) {
        ReaderFragment fragment = new ReaderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath);
        bundle.putSerializable("diskFileInfoVo", fileInfo);
        bundle.putSerializable("groupToken", groupToken);
        bundle.putSerializable("groupId", groupId);
        bundle.putSerializable("orgId", orgId);
        bundle.putSerializable("shareType", shareType);
        bundle.putSerializable("shareId", shareId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Changes only the field; the bar is not rebuilt, so a call made after onCreateView has no
     * visible effect.
     */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    /**
     * Keeps the title bar and the backing model in step, so later forwarding or renaming uses the
     * new name; mTxtTitle must already be bound, so call it only after onCreateView.
     */
    public void updateFileName(String fileName) {
        fileTitle = fileName;
        mTxtTitle.setTitle(fileTitle);

        if (diskVo != null) {
            diskVo.setFileName(fileName);
        } else if (fileInfo != null) {
            fileInfo.name = fileName;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments every field keeps its default and fileOperator is never created.
        if (getArguments() == null) {
            return;
        }

        filePath = getArguments().getString("filePath");
        fileInfo = (BaseFileInfo) getArguments().getSerializable("diskFileInfoVo");
        diskVo = getArguments().getParcelable("diskVo");
        groupToken = getArguments().getString("groupToken");
        groupId = getArguments().getLong("groupId");
        shareId = getArguments().getLong("shareId");
        orgId = getArguments().getLong("orgId");
        shareType = getArguments().getInt("shareType");

        // Precedence example: if both diskVo and fileInfo were present, the title and size come
        // from diskVo and fileInfo's name is ignored here.
        if (diskVo != null) {
            fileTitle = diskVo.getFileName();
            fileSize = diskVo.getFileSize();
        } else if (fileInfo != null) {
            fileTitle = fileInfo.getName();
            fileSize = fileInfo.fileSize;
        } else {
            fileUrl = getArguments().getString("fileUrl");
            fileTitle = getArguments().getString("fileName");
            fileSize = getArguments().getLong("fileSize", 0);
        }
        // A missing or zero size falls back to the on-disk length; a url fragment created with
        // size 0 for a 2048-byte local file ends up with fileSize 2048.
        if (fileSize <= 0 && !TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                fileSize = file.length();
            }
        }

        fileOperator = new CloudDiskManagerImpl();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.belrebex.uban.R.layout.fragment_reader, container, false);
        unbinder4 = ButterKnife.bind(this, view);

        // Runs after binding because it writes to the bound title, icon, watermark and bar views.
        setupActions();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder4 is null when onCreateView never ran, for example when the fragment was
        // destroyed before getting a view.
        if (null != unbinder4) {
            unbinder4.unbind();
        }
    }

    /**
     * True for a DiskFileInfoVo with shareType 4 and optType 5, or with shareType 2 and
     * safeOptType 1; group files and plain files never count as restricted.
     */
    private boolean isRestrictedShare() {
        if (fileInfo instanceof DiskFileInfoVo) {
            if (((DiskFileInfoVo) fileInfo).shareType == 4 && ((DiskFileInfoVo) fileInfo).optType == 5) {
                return true;
            }

            if (((DiskFileInfoVo) fileInfo).shareType == 2 && ((DiskFileInfoVo) fileInfo).safeOptType == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Set by openFileViewer and read later in setupActions, so the viewer must be opened before
     * the save-picture action is considered.
     */
    private boolean isImage = false;

    private void setupActions() {
        // The placeholder icon and name stay visible only until showFragment attaches a viewer,
        // which hides them again.
        fileInfoLayout.setVisibility(View.VISIBLE);
        FileTypeIcons.bindFileIcon(fileType, fileTitle, "");
        fileName.setText(fileTitle);

        mTxtTitle.setTitle(fileTitle);

        // Clearing both the views and the list keeps a repeated setupActions call from duplicating
        // the bar entries.
        bottomContent.removeAllViews();
        bottomActions.clear();

        // May finish the host activity for files it cannot show inline; setupActions still carries
        // on and builds the bar afterwards.
        openFileViewer();

        // The watermark depends only on safeOptType being 1 and is applied before the early
        // return, so restricted and read-only files keep it.
        if (fileInfo != null && fileInfo instanceof DiskFileInfoVo && (((DiskFileInfoVo) fileInfo).safeOptType == 1)) {
            water.setVisibility(View.VISIBLE);
        } else {
            water.setVisibility(View.GONE);
        }

        // Restricted or read-only files get no actions at all; the whole bar container is hidden
        // and bottomActions stays empty.
        if (isRestrictedShare() || readOnly) {
            container_view.setVisibility(View.GONE);
            return;
        }

        addAction(R.string.icon_font_zhuanfa, com.belrebex.uban.R.string.disk_menu_send_im, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendToChat();
            }
        });


        // Saving to the disk is offered for group-space and plain files, since a DiskFileInfoVo is
        // already stored on the disk.
        if (!(fileInfo instanceof DiskFileInfoVo)) {
            addAction(R.string.icon_font_youcun, R.string.save_to_disk_a, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickDiskFileToSave();
                }
            });
        }

        if (isImage) {
            addAction(R.string.icon_font_xiazai2, R.string.operation_save_pic, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DiskFileUtils.saveImageToGallery(getActivity(), filePath);
                }
            });
        }

        // The mail service is looked up through the router by name; when none is registered the
        // click only logs the event and does nothing else.
        addAction(R.string.icon_font_fayoujian, R.string.operation_send_mail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OfficeEvents.onEvent(ClickEvents.cloudstorageOperateMailClick);
                MailService mailService = Router.getService(MailService.class, "mail");
                if (mailService != null) {
                    mailService.sendMail(getContext(), filePath, fileTitle);
                }
            }
        });

        // Disk files need operate permission and group files need ownership; a fileInfo that
        // passes neither check adds no management actions.
        if (fileInfo != null) {
            if (fileInfo instanceof DiskFileInfoVo && canOperateDiskFile()) {
                showDiskFileActions();
            } else if (fileInfo instanceof GroupSpaceFileVo && isGroupFileOwner()) {
                showGroupFileActions();
            }
        }

        // Print is added only when OfficePrinter accepts the path, so the total action count, and
        // with it the overflow split, varies by file type.
        if (OfficePrinter.isPrintable(filePath)) {
            addAction(R.string.icon_font_dayin, R.string.operation_print, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OfficeEvents.onEvent(ClickEvents.cloudstorageOperatePrintClick);
                    printFile();
                }
            });
        }

        addAction(R.string.icon_font_qitayingyongdakai, R.string.other_app_open, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OfficeEvents.onEvent(ClickEvents.cloudstorageOperateOtheropenClick);
                ChoiceopenFileAppActivity.start(getActivity(), filePath);
            }
        });

        // More than five actions: show the first four and put the rest behind a "more" button
        if (bottomActions.size() > 5) {
            // Worked example: with 7 actions, indices 0 to 3 become inline buttons and indices 4
            // to 6 go into the popup; with exactly 5, all five stay inline.
            for (int i = 0; i < 4; i++) {
                addActionView(bottomActions.get(i));
            }

            // The more button reuses the same item layout as the real actions but is never stored
            // in bottomActions.
            View moreView = LayoutInflater.from(getContext()).inflate(com.belrebex.uban.R.layout.item_bottom_btn, bottomContent, false);
            ((FontIcon) moreView.findViewById(com.belrebex.uban.R.id.bottom_icon)).setText(R.string.icon_font_gengduo2);
            ((TextView) moreView.findViewById(com.belrebex.uban.R.id.bottom_text)).setText(R.string.more);

            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sublist is a view over bottomActions, so popup position 0 maps to action
                    // index 4, position 1 to index 5, and so on.
                    showMoreMenu(moreView, bottomActions.subList(4, bottomActions.size()));
                }
            });

            bottomContent.addView(moreView);
        } else {
            for (int i = 0; i < bottomActions.size(); i++) {
                addActionView(bottomActions.get(i));
            }
        }
    }

    /**
     * Each action reuses the orgId, shareType and shareId from the arguments together with
     * fileInfo's id, name and directory.
     */
    private void showDiskFileActions() {
        addAction(R.string.icon_font_gongzuobianji, com.belrebex.uban.R.string.disk_re_name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OfficeEvents.onEvent(ClickEvents.cloudstorageOperateRenameClick);
                CreateOrRenameActivity.startRename(getActivity(),
                        orgId, shareType, shareId, fileInfo.id, fileInfo.isDir, fileInfo.name, false);
            }
        });
        // No deletion happens here; the file id goes back to the host as a RESULT_OK intent under
        // del_fileid, and the activity closes so the caller can act on it.
        addAction(R.string.icon_font_yishanchu, com.belrebex.uban.R.string.disk_del, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OfficeEvents.onEvent(ClickEvents.cloudstorageOperateDeleteClick);
                Intent intent = new Intent();
                intent.putExtra("del_fileid", fileInfo.id);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
        // The move picker takes a list, so the single file is wrapped in a one-item list, starting
        // from its current directory.
        addAction(R.string.icon_font_yidong1, com.belrebex.uban.R.string.disk_move, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OfficeEvents.onEvent(ClickEvents.cloudstorageOperateMoveClick);
                ArrayList<BaseFileInfo> moveFiles = new ArrayList<>();
                moveFiles.add(fileInfo);
                DiskSelectDirOrFileActivity.launchShareSelect(getActivity(), orgId, shareType, shareId, fileInfo.dirId, moveFiles);
            }
        });
        addAction(R.string.icon_font_fuzhi, com.belrebex.uban.R.string.disk_copy, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast holds because showDiskFileActions is reached only when fileInfo is a
                // DiskFileInfoVo.
                DiskIndexActivity.startWithFile(getActivity(), orgId, (DiskFileInfoVo) fileInfo);
            }
        });
    }

    /**
     * Same three kinds of action as the disk set minus copy, addressed by groupToken and groupId;
     * delete uses the same del_fileid result as the disk delete.
     */
    private void showGroupFileActions() {
        addAction(R.string.icon_font_gongzuobianji, com.belrebex.uban.R.string.disk_re_name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreateOrRenameActivity.startGroupFile(getActivity(), groupToken, groupId, (GroupSpaceFileVo) fileInfo, false);
            }
        });
        addAction(R.string.icon_font_yishanchu, com.belrebex.uban.R.string.disk_del, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("del_fileid", fileInfo.id);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
        addAction(R.string.icon_font_yidong1, com.belrebex.uban.R.string.disk_move, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<BaseFileInfo> moveFiles = new ArrayList<>();
                moveFiles.add(fileInfo);
                // The hidden flag of the host activity is passed on to the group move picker.
                DiskSelectDirOrFileActivity.launchGroupSelect(getActivity(), groupToken, groupId,
                        fileInfo.dirId, moveFiles, ((DownloadFileActivity) getActivity()).isHidden());
            }
        });
    }

    /**
     * Disk files pass their own optType, while any other type is checked with a fixed 1, together
     * with the owner uid in both cases.
     */
    private boolean canOperateDiskFile() {
        return DiskFileUtils.hasPermission(
                fileInfo instanceof DiskFileInfoVo ? ((DiskFileInfoVo) fileInfo).optType : 1, fileInfo.uid);
    }

    private boolean isGroupFileOwner() {
        // When the hosting activity reports isHidden, the user is treated as the owner without
        // comparing user ids. This cast requires DownloadFileActivity as the host.
        if (((DownloadFileActivity) getActivity()).isHidden()) {
            return true;
        }

        // The owner check is an equals between the current user id and the file's uid, so both
        // must be of the same type to match.
        return fileInfo != null && AccountManager.getInstance().getUserId().equals(fileInfo.uid);
    }

    /**
     * Only records the entry; views are inflated later by addActionView or by the popup, once the
     * full count is known.
     */
    private void addAction(int fontRes, int textRes, View.OnClickListener listener) {
        ActionItem actionItem = new ActionItem();
        actionItem.iconRes = fontRes;
        actionItem.textRes = textRes;
        actionItem.listener = listener;
        bottomActions.add(actionItem);
    }

    /**
     * Inflates one item without attaching it, fills the icon and label, then appends it to the bar
     * in call order.
     */
    private void addActionView(ActionItem actionItem) {
        View view = LayoutInflater.from(getContext()).inflate(com.belrebex.uban.R.layout.item_bottom_btn, bottomContent, false);
        ((FontIcon) view.findViewById(com.belrebex.uban.R.id.bottom_icon)).setText(actionItem.iconRes);
        ((TextView) view.findViewById(com.belrebex.uban.R.id.bottom_text)).setText(actionItem.textRes);
        view.setOnClickListener(actionItem.listener);
        bottomContent.addView(view);
    }

    /**
     * The pdf extension itself is caught by the earlier branch in openFileViewer, so the pdf set
     * matters here only for any other entries it holds.
     */
    private boolean isOfficeFile(String extension) {
        return FileTypeIcons.textExtensions.contains(extension) ||
                FileTypeIcons.pptExtensions.contains(extension) ||
                FileTypeIcons.wordExtensions.contains(extension) ||
                FileTypeIcons.excelExtensions.contains(extension) ||
                FileTypeIcons.pdfExtensions.contains(extension);
    }

    /**
     * Order of checks: image, pdf, office document, video, html, then everything else; the first
     * match decides how the file is opened.
     */
    private void openFileViewer() {
        isImage = false;
        FileReaderFragment fragment = null;
        String fileExtension;

        // The extension comes from the path when there is one, otherwise from the display title.
        if (!TextUtils.isEmpty(filePath)) {
            fileExtension = CacheDirUtils.getFileExtension(filePath);
        } else {
            fileExtension = CacheDirUtils.getFileExtension(fileTitle);
        }
        if (FileTypeIcons.imageExtensions.contains(fileExtension)) {
            isImage = true;
            fragment = ImageReadFragment.newInstance(filePath);
        } else if ("pdf".equals(fileExtension)) {
            // A pdf goes to the office reader when ChatUtils reports document support on this
            // device; otherwise it uses the dedicated pdf reader.
            if (ChatUtils.isDocumentSupported(getActivity(), fileExtension)) {
                fragment = NewOfficeReaderFragment.newInstance(filePath);
            } else {
                fragment = NewPdfReaderFragment.newInstance(filePath);
            }
        } else if (isOfficeFile(fileExtension)) {
            fragment = NewOfficeReaderFragment.newInstance(filePath);
        } else if (FileTypeIcons.videoExtensions.contains(fileExtension)) {
            fragment = VideoReadFragment.newInstance(filePath);
        } else {
            // This is a substring test on the literal html, so both htm and html open in a WebView
            // loaded from a file url, with its own title bar hidden.
            if ("html".contains(fileExtension)) {
                CommonWebviewFragment webviewFragment = CommonWebviewFragment.newInstance("file://" + filePath);
                webviewFragment.setTitleVisible(false);
                showFragment(webviewFragment);
                return;
            }

            // An apk is handed to the installer and any other file to the app chooser; in both
            // cases the host activity finishes, so the reader does not stay open.
            if (filePath.endsWith(".apk")) {
                ChatUtils.installApk(getActivity(), new File(filePath));
            } else {
                ChoiceopenFileAppActivity.start(getActivity(), filePath);
            }
            getActivity().finish();
            return;
        }

        showFragment(fragment);
    }

    /**
     * A null fragment is ignored and the placeholder stays visible; otherwise the child viewer
     * replaces whatever fl_container held, and the commit applies asynchronously.
     */
    private void showFragment(Fragment fragment) {
        if (fragment != null) {
            fileInfoLayout.setVisibility(View.GONE);
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(com.belrebex.uban.R.id.fl_container, fragment);
            transaction.commit();
        }
    }

    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.belrebex.uban.R.id.back:
                getActivity().onBackPressed();
                break;

            default:
                break;
        }
    }

    private void printFile() {
        OfficePrinter.print(getActivity(), filePath);
    }

    private void pickDiskFileToSave() {
        // Request code 114 is the one onActivityResult matches to route the chosen destination
        // folder.
        DiskSelectDirOrFileActivity.launchSaveDestSelectFromFragment(this, 114);
    }

    /**
     * Copies a group-space file, named by groupId, groupToken and fileId, into the picked disk
     * folder, whose orgId, shareType, shareId and id give the destination.
     */
    public void saveToDiskFile(long groupId, String groupToken, long fileId, DiskFileInfoVo selectedFile) {
        showLoading();
        LocalFileSourceImpl localFileSource = new LocalFileSourceImpl();
        // Loading is hidden on both completion and error. The subscription joins
        // disposables so it is disposed together with the fragment's others.
        disposables.add(localFileSource.saveToDisk(selectedFile.orgId, selectedFile.shareType, selectedFile.shareId, selectedFile.id, fileId, groupId, groupToken)
                .compose(RxTransformers.ioToMainCompletable())
                .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        hideLoading();
                        showToast(R.string.disk_save_success);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        // handleFileError turns the failure into a code and message, and showError
                        // toasts only the message.
                        ErrorMessages.handleFileError(e, this::showError);
                    }

                    private void showError(Integer code, String message) {
                        showShortToast(message);
                    }
                }));
    }

    /**
     * Passes its six arguments in the same order to saveImFileToDisk, with the same loading,
     * success toast and error toast handling as saveToDiskFile.
     */
    public void saveToGroupFile(long orgId, int shareType, long shareId, long groupId, String groupToken, String fileName) {
        showLoading();
        LocalFileSourceImpl localFileSource = new LocalFileSourceImpl();
        disposables.add(localFileSource.saveImFileToDisk(orgId, shareType, shareId, groupId, groupToken, fileName)
                .compose(RxTransformers.ioToMainCompletable())
                .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        hideLoading();
                        showToast(R.string.disk_save_success);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        ErrorMessages.handleFileError(e, this::showError);
                    }

                    private void showError(Integer code, String message) {
                        showShortToast(message);
                    }
                }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 114) {
                // The picker returns the chosen folder under diskFileInfoVo; anything that is not
                // a DiskFileInfoVo is ignored without feedback.
                BaseFileInfo selectedFolder = (BaseFileInfo) data.getSerializableExtra("diskFileInfoVo");
                if (selectedFolder instanceof DiskFileInfoVo) {
                    DiskFileInfoVo selectedFile = (DiskFileInfoVo) selectedFolder;
                    // A group-space source is copied by its own group id, token and file id,
                    // whatever diskVo holds.
                    if (fileInfo != null &&
                            fileInfo instanceof GroupSpaceFileVo) {
                        GroupSpaceFileVo groupFile = (GroupSpaceFileVo) fileInfo;
                        saveToDiskFile(groupFile.groupId, groupFile.groupToken, groupFile.id, selectedFile);
                        return;
                    }
                    if (diskVo != null) {
                        // Type 1 saves through saveImFileToDisk, and type 2 copies the group file into
                        // the disk folder.
                        if (diskVo.getType() == 1) {
                            saveToGroupFile(selectedFile.orgId, selectedFile.shareType, selectedFile.shareId,
                                    selectedFile.id, diskVo.getCode(), fileTitle);
                            return;
                        } else if (diskVo.getType() == 2) {
                            // The group comes from the contacts cache using the argument groupId;
                            // if it is not cached, nothing is saved and no message is shown.
                            GroupVo groupVo = DataManagerHub.getInstance().getContactsCache().getGroup(groupId);
                            if (groupVo != null) {
                                saveToDiskFile(groupVo.cid, groupVo.groupToken, diskVo.getLongFileId(), selectedFile);
                            }
                        } else {
                            // Any other diskVo type falls back to uploading the local copy from
                            // filePath as a new file in the chosen folder.
                            DiskTransferManager.getInstance().uploadNewFile(selectedFile.orgId, selectedFile.shareType, selectedFile.shareId,
                                    selectedFile.id, fileTitle, filePath);
                            ToastUtils.showToastRes(getActivity(), R.string.file_uploading);
                        }
                        return;
                    }

                    // Reached for disk-file sources and plain url files: the local copy is
                    // uploaded through the shared transfer manager, which continues after the
                    // toast.
                    DiskTransferManager.getInstance().uploadNewFile(selectedFile.orgId, selectedFile.shareType, selectedFile.shareId,
                            selectedFile.id, fileTitle, filePath);
                    ToastUtils.showToastRes(getActivity(), R.string.file_uploading);
                }
            }


        }
    }

    /**
     * Message type by case: a diskVo with a download url is sent as 5, a diskVo of type 1 or 2 as
     * 43, any other diskVo as 37, and a plain file as 5 once it has a url.
     */
    private void sendToChat() {
        if (diskVo != null) {
            if (!TextUtils.isEmpty(diskVo.getDownloadUrl())) {
                sendDiskVoToChat(diskVo, 5);
                return;
            }

            if (diskVo.getType() == 1 || diskVo.getType() == 2) {
                sendDiskVoToChat(diskVo, 43);
                return;
            }

            sendDiskVoToChat(diskVo, 37);
        } else if (fileInfo != null) {
            OfficeEvents.onEvent(ClickEvents.cloudstorageOperateTransmitClick);
            SelectChatActivity.startWithFile(getActivity(), fileInfo);
        } else {
            // Plain files are wrapped in a new type 0 DiskVo so they travel through the same
            // forwarding path as disk messages.
            final DiskVo disk = new DiskVo();
            disk.setFileName(fileTitle);
            disk.setFileSize(fileSize);
            disk.setType(0);

            if (!TextUtils.isEmpty(fileUrl)) {
                disk.setDownloadUrl(fileUrl);
                sendDiskVoToChat(disk, 5);
                return;
            }

            // The loading dialog stays up until the upload returns a url or fails; both paths
            // dismiss it.
            showDefaultLoading();
            // Upload the local file first to get a download url for forwarding
            DataManagerHub.getInstance().getFileData().fetchImageUrl(filePath, false, new DataCallback2(getActivity()) {
                @Override
                protected void onDataSuccess(Object o) {
                    onUrlReady((String) o);
                }

                protected void onUrlReady(String url) {
                    dismissLoadingDialog();

                    disk.setDownloadUrl(url);
                    sendDiskVoToChat(disk, 5);
                }

                @Override
                public void onException(int errCode, String msg) {
                    // The base callback's own error handling runs first, then the dialog is
                    // closed.
                    super.onException(errCode, msg);
                    dismissLoadingDialog();
                }
            });
        }
    }

    /**
     * The message content is the file name and the DiskVo rides along; groupId is 0 for fragments
     * built from a url.
     */
    private void sendDiskVoToChat(DiskVo diskVo, int fileType) {
        ForwardMessageVo forwardMessageVo = new ForwardMessageVo();
        forwardMessageVo.setType(fileType);
        forwardMessageVo.setContent(diskVo.getFileName());
        forwardMessageVo.setDisk(diskVo);

        SelectChatActivity.startWithGroupMessage(getActivity(), groupId, forwardMessageVo);
    }

    /**
     * Resource ids are resolved to strings because the popup takes text; the host activity must be
     * an AppBaseActivity for showAtRight.
     */
    private void showMoreMenu(View anchor, final List<ActionItem> actions) {
        List<ActionPopup.ActionItem> actionItems = new ArrayList<>();
        for (ActionItem action : actions) {
            actionItems.add(new ActionPopup.ActionItem(getString(action.iconRes), getString(action.textRes)));
        }

        final ActionPopup popup = new ActionPopup(getActivity(), actionItems);
        popup.setItemClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Each popup row carries its position as the view tag, which indexes into the
                // sublist passed in; the debouncing listener drops rapid repeat taps before the
                // popup closes.
                int pos = (int) v.getTag();
                actions.get(pos).listener.onClick(v);
                popup.dismiss();
            }
        });
        popup.showAtRight(anchor, (AppBaseActivity) getActivity());
    }
}
