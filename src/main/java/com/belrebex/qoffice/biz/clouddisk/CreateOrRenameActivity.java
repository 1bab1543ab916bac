/*
 * Screen where the user enters a name to create a folder, or to rename a file or folder, in a
 * cloud disk, a shared space or a group file space, and then hands the server's result back to the
 * caller. A static start method packs the intent extras and a request code. onCreate reads those
 * extras into fields and prefills the name without its extension. The confirm button stays
 * disabled until the text watcher sees a non-blank name. On confirm, the full name is rebuilt and
 * submit chooses the group, shared-space or disk request; each success sets RESULT_OK with the
 * returned object and finishes.
 */
package com.belrebex.qoffice.biz.clouddisk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.widget.TitleTopBar;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.CacheDirUtils;
import com.belrebex.component.widget.textview.NoneEmojiEditText;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.qoffice.biz.clouddisk.api.CloudDiskManager;
import com.belrebex.qoffice.biz.clouddisk.api.CloudDiskManagerImpl;
import com.belrebex.qoffice.biz.clouddisk.model.CloudDiskSpaceVo;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileInfoVo;
import com.belrebex.qoffice.biz.im.file.datasource.GroupFileService;
import com.belrebex.qoffice.biz.im.file.datasource.GroupSpaceFileServiceImpl;
import com.belrebex.qoffice.biz.im.file.model.GroupSpaceFileVo;
import com.belrebex.ysx.R;

import io.reactivex.Observable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CreateOrRenameActivity extends SwipeBackActivity {

    @BindView(com.belrebex.uban.R.id.title_bar)
    TitleTopBar topBar;
    @BindView(R.id.btnRight)
    TextView btnRight;
    @BindView(com.belrebex.uban.R.id.et_name)
    NoneEmojiEditText etName;
    @BindView(com.belrebex.uban.R.id.icon_del)
    ImageView iconDel;
    /**
     * Chooses create or rename for the title, the hint, whether the extension is re-appended, and
     * which request submit sends.
     */
    private boolean isCreate = false;
    private CloudDiskManager cloudDiskService;
    private long orgId;
    private long dirId;
    private long shareId;
    private int shareType;
    private long fileId;
    private boolean isDir;
    private boolean isShare;

    /**
     * Extension of the original file name, set in onCreate only for a non-directory with a
     * non-empty name. It stays null for creates and for directories.
     */
    private CharSequence suffix = null;

    //群组
    private long groupId;
    /**
     * A non-empty token together with a non-zero groupId routes submit to submitGroup, whatever
     * isShare is.
     */
    private String groupToken;

    /**
     * Supplied only by startGroupFile. The rename path of submitGroup writes the new name and time
     * into this object and returns it, so it must be non-null there.
     */
    private GroupSpaceFileVo groupSpaceFile;
    private GroupFileService groupFileService;

    /**
     * Request code 998. The caller gets the result under "diskFileInfoVo", or under "diskSpaceVo"
     * when isShare is true.
     */
    public static void startRename(Activity target, long orgId, int shareType, long shareId, long id, boolean isDir, String name, boolean isShare) {
        Intent intent = new Intent(target, CreateOrRenameActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("shareType", shareType);
        intent.putExtra("shareId", shareId);
        intent.putExtra("id", id);
        intent.putExtra("isDir", isDir);
        intent.putExtra("name", name);
        intent.putExtra("isCreate", false);
        intent.putExtra("isShare", isShare);
        target.startActivityForResult(intent, 998);
    }

    /**
     * Request code 997. dirId is the parent the new folder goes into; no name extra is sent, so
     * the field starts empty.
     */
    public static void startCreateDir(Activity target, long orgId, int shareType, long shareId, long dirId, boolean isShare) {
        Intent intent = new Intent(target, CreateOrRenameActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("shareType", shareType);
        intent.putExtra("shareId", shareId);
        intent.putExtra("dirId", dirId);
        intent.putExtra("isCreate", true);
        intent.putExtra("isShare", isShare);
        target.startActivityForResult(intent, 997);
    }

    /**
     * Request code 995. The name, id and directory flag come from file, which onCreate prefers
     * over the plain extras. No orgId, shareType or shareId is passed, so those read as 0.
     */
    public static void startGroupFile(Activity target, String groupToken, long groupId, GroupSpaceFileVo file,
                                      boolean isCreate) {
        Intent intent = new Intent(target, CreateOrRenameActivity.class);
        intent.putExtra("groupToken", groupToken);
        intent.putExtra("groupId", groupId);
        intent.putExtra("groupSpaceFileVo", file);
        intent.putExtra("isCreate", isCreate);
        target.startActivityForResult(intent, 995);
    }

    /**
     * Request code 996. Because no groupSpaceFileVo extra is sent, only the create path of
     * submitGroup can be used from here.
     */
    public static void startGroupCreate(Activity target, String groupToken, long groupId, long dirId) {
        Intent intent = new Intent(target, CreateOrRenameActivity.class);
        intent.putExtra("groupToken", groupToken);
        intent.putExtra("groupId", groupId);
        intent.putExtra("dirId", dirId);
        intent.putExtra("isCreate", true);
        target.startActivityForResult(intent, 996);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.belrebex.uban.R.layout.activity_create_or_rename);
        ButterKnife.bind(this);
        initBack();
        showKeyboard(this, etName);

        cloudDiskService = new CloudDiskManagerImpl();

        groupFileService = new GroupSpaceFileServiceImpl();

        // Missing extras fall back to 0, false or null, so each start method only supplies what
        // its branch in submit reads.
        orgId = getIntent().getLongExtra("orgId", 0);
        shareType = getIntent().getIntExtra("shareType", 0);
        shareId = getIntent().getLongExtra("shareId", 0);
        dirId = getIntent().getLongExtra("dirId", 0);
        fileId = getIntent().getLongExtra("id", 0);
        groupId = getIntent().getLongExtra("groupId", 0);
        dirId = getIntent().getLongExtra("dirId", 0);
        isCreate = getIntent().getBooleanExtra("isCreate", false);
        isDir = getIntent().getBooleanExtra("isDir", false);
        isShare = getIntent().getBooleanExtra("isShare", false);
        groupToken = getIntent().getStringExtra("groupToken");
        String name = getIntent().getStringExtra("name");

        groupSpaceFile = (GroupSpaceFileVo) getIntent().getSerializableExtra("groupSpaceFileVo");
        // A group file object overrides the id, directory flag and name read from the plain
        // extras.
        if (groupSpaceFile != null) {
            fileId = groupSpaceFile.id;
            isDir = groupSpaceFile.isDir;
            name = groupSpaceFile.name;
        }

        if (isCreate) {
            topBar.setTitle(com.belrebex.uban.R.string.disk_new_dir);
            etName.setHint(com.belrebex.uban.R.string.disk_dir_name_hint);
        } else {
            topBar.setTitle(com.belrebex.uban.R.string.disk_re_name);
            etName.setHint(isDir ? com.belrebex.uban.R.string.disk_dir_name_hint : com.belrebex.uban.R.string.disk_name_hint);
        }
        if (!TextUtils.isEmpty(name)) {
            iconDel.setVisibility(View.VISIBLE);
            if (!isDir) {
                // Only the base name is edited; the extension is re-appended on submit
                suffix = CacheDirUtils.getFileExtension(name);
                // Example: "a.b.txt" gives index 3 and the base name "a.b". A name with no dot is
                // kept whole.
                int index = name.lastIndexOf(".");
                if (index != -1) {
                    name = name.subSequence(0, index).toString();
                }
            }
            etName.setText(name);
            // Places the cursor at the end of the prefilled text.
            etName.setSelection(etName.getText().toString().length());
        } else {
            iconDel.setVisibility(View.GONE);
        }
        // Disabled even when a name was prefilled: setText above ran before the watcher was
        // attached, so the button enables only after the user edits the text.
        btnRight.setEnabled(false);
        etName.addTextChangedListener(nameWatcher);
    }

    private TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Strip characters that are not allowed in file names
            String regEx = "[/\\\\:*”?<>|]";
            // The class matches slash, backslash, colon, asterisk, right double quotation mark,
            // question mark, angle brackets and vertical bar. For example, "a/b?c" becomes "abc".
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(s.toString());
            if (m.find()) {
                // The listener is detached while the cleaned text is set, so that setText call
                // does not re-enter afterTextChanged.
                etName.removeTextChangedListener(nameWatcher);
                String result = m.replaceAll("");
                etName.setText(result);
                etName.setSelection(TextUtils.isEmpty(s) ? 0 : result.length());
                etName.addTextChangedListener(nameWatcher);
            }
            // Whitespace-only text counts as empty, matching the trim done before submit, so the
            // confirm button stays disabled for blank names.
            if (s == null || TextUtils.isEmpty(s.toString()) || TextUtils.isEmpty(s.toString().trim())) {
                iconDel.setVisibility(View.GONE);
                btnRight.setEnabled(false);
            } else {
                iconDel.setVisibility(View.VISIBLE);
                btnRight.setEnabled(true);
            }
        }
    };

    @OnClick({R.id.btnRight, com.belrebex.uban.R.id.icon_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnRight:
                String name = etName.getText().toString().trim();
                // The extension is appended only when renaming. For example, "report" with suffix
                // "pdf" is sent as "report.pdf".
                if (!isCreate && suffix != null && !TextUtils.isEmpty(suffix)) {
                    name = name + "." + suffix;
                }
                submit(name);
                break;
            case com.belrebex.uban.R.id.icon_del:
                // Clearing the text triggers the watcher, which hides this icon and disables
                // confirm.
                etName.setText("");
                break;
            default:
                break;

        }
    }

    private void submit(String name) {
        // Group mode takes priority over isShare, and it needs both a non-empty token and a
        // non-zero groupId.
        if (!TextUtils.isEmpty(groupToken) && groupId != 0) {
            submitGroup(name);
        } else if (isShare) {
            // Shared-space branch: one call serves both create and rename, chosen by isCreate, and
            // it returns a CloudDiskSpaceVo instead of a file object.
            io.reactivex.disposables.Disposable disposable = cloudDiskService.createOrRenameSpace(isCreate, orgId, shareId, name)
                    .compose(RxTransformers.ioToMainDelayErrorNoMap())
                    .subscribeWith(new io.reactivex.observers.DisposableObserver<CloudDiskSpaceVo>() {

                        @Override
                        public void onNext(CloudDiskSpaceVo vo) {
                            Intent intent = new Intent();
                            intent.putExtra("diskSpaceVo", vo);
                            setResult(RESULT_OK, intent);
                            finish();
                        }

                        private void showError(Integer rc, String errMsg) {
                            showToast(errMsg);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors only show a toast. The screen stays open so the user can edit
                            // the name and try again.
                            ErrorMessages.handleFileError(e, this::showError);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
            // The subscription is added to the inherited disposables container, as in every other
            // request branch.
            disposables.add(disposable);
        } else {
            Observable<DiskFileInfoVo> observable;
            if (isCreate) {
                // Create uses dirId as the parent folder; rename identifies its target by fileId
                // and isDir.
                observable = cloudDiskService.createDir(orgId, shareType, shareId, dirId, name);
            } else {
                observable = cloudDiskService.renameFile(isDir, orgId, shareType, shareId, fileId, name);
            }
            io.reactivex.disposables.Disposable disposable = observable.compose(RxTransformers.ioToMainDelayErrorNoMap())
                    .subscribeWith(new io.reactivex.observers.DisposableObserver<DiskFileInfoVo>() {

                        @Override
                        public void onNext(DiskFileInfoVo vo) {
                            Intent intent = new Intent();
                            intent.putExtra("diskFileInfoVo", vo);
                            setResult(RESULT_OK, intent);
                            finish();
                        }

                        private void showError(Integer rc, String errMsg) {
                            showToast(errMsg);
                        }

                        @Override
                        public void onError(Throwable e) {
                            ErrorMessages.handleFileError(e, this::showError);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
            disposables.add(disposable);
        }
    }

    /**
     * Group requests pass groupId and groupToken. Both outcomes return their object under
     * "diskFileInfoVo", the same key the plain disk branch uses.
     */
    private void submitGroup(String name) {
        if (isCreate) {
            disposables.add(groupFileService.createDir(groupId, groupToken, dirId, name)
                    .compose(RxTransformers.ioToMainDelayErrorNoMap())
                    .subscribe(new io.reactivex.functions.Consumer<GroupSpaceFileVo>() {
                        @Override
                        public void accept(GroupSpaceFileVo vo) throws Exception {
                            Intent intent = new Intent();
                            intent.putExtra("diskFileInfoVo", vo);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }, new io.reactivex.functions.Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ErrorMessages.handleFileError(throwable, this::showError);
                        }

                        private void showError(Integer integer, String s) {
                            showToast(s);
                        }
                    }));
        } else {
            // Rename is a Completable with no returned object, so the success action builds the
            // result locally.
            disposables.add(groupFileService.rename(groupId, groupToken, fileId, name, isDir)
                    .compose(RxTransformers.forCompletable())
                    .subscribe(new io.reactivex.functions.Action() {
                        @Override
                        public void run() throws Exception {
                            // Patches the object passed in with the new name and the current local
                            // clock time, so the caller receives the updated entry.
                            groupSpaceFile.name = name;
                            groupSpaceFile.time = System.currentTimeMillis();
                            Intent intent = new Intent();
                            intent.putExtra("diskFileInfoVo", groupSpaceFile);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }, new io.reactivex.functions.Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ErrorMessages.handleFileError(throwable, this::showError);
                        }

                        private void showError(Integer integer, String s) {
                            showToast(s);
                        }
                    }));
        }
    }
}
