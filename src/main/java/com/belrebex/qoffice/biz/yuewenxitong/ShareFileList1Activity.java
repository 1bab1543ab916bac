/*
 * Lists the shared cloud-disk spaces of one organization. Tapping a space opens its files or a
 * picker, and the user can also leave a share. onCreate reads the intent extras that fix orgId,
 * selectType and the data passed on to the picker. The activity owns shareList and gives that same
 * list to ShareFileAdapter1, so each change here is followed by a notify call. onResume reloads
 * the list through CloudDiskManager, and onActivityResult either patches the list or passes a
 * picked result back to the caller. Leaving a share goes through an options dialog, then a confirm
 * dialog, then quitShare.
 */
package com.belrebex.qoffice.biz.yuewenxitong;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.core.widget.TitleTopBar;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.base.core.widget.tipsview.TipsView;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.widget.recyclerview.draghelper.OnStartDragListener;
import com.belrebex.component.widget.recyclerview.draghelper.SimpleItemTouchHelperCallback;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.core.widget.dialog.OptionListDialog;
import com.belrebex.qoffice.biz.clouddisk.api.CloudDiskManager;
import com.belrebex.qoffice.biz.clouddisk.api.CloudDiskManagerImpl;
import com.belrebex.qoffice.biz.clouddisk.model.CloudDiskSpaceVo;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileInfoVo;
import com.belrebex.qoffice.biz.clouddisk.select.DiskSelectDirOrFileActivity;
import com.belrebex.qoffice.biz.clouddisk.sharefilelist.FileAttributesActivity;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.ysx.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShareFileList1Activity extends SwipeBackActivity implements ShareFileAdapter1.OnItemActionListener {

    /**
     * Used only to pass on to the picker in onItemClick5, together with groupId.
     */
    private String groupToken;

    private long groupId;

    /**
     * Set to -1 when the intent has no orgId extra. Used for every server call and for the admin
     * check.
     */
    private long orgId;

    @BindView(com.belrebex.uban.R.id.recycle_view)
    RecyclerView recycleView;

    @BindView(com.belrebex.uban.R.id.edit_line)
    View editLine;

    @BindView(com.belrebex.uban.R.id.create_dir_tv)
    TextView createDirTv;

    private int subType;

    private CloudDiskManager diskManager;

    private ShareFileAdapter1 adapter;

    private CommonDialog confirmDialog;

    private ItemTouchHelper itemTouchHelper;

    @BindView(R.id.emptyview)
    View emptyview;

    private String title;

    @BindView(com.belrebex.uban.R.id.tips_view)
    TipsView tipsView;

    @BindView(com.belrebex.uban.R.id.action_sort)
    TextView actionSort;
    @BindView(com.belrebex.uban.R.id.top_bar)
    TitleTopBar topBar;
    private boolean editMode = false;
    /**
     * This is the same list instance the adapter reads. It must be changed in place and never
     * replaced, or the adapter would keep showing the old list.
     */
    private ArrayList<CloudDiskSpaceVo> shareList = new ArrayList();
    /**
     * Null when the intent has no such extra. It is only passed on to the picker.
     */
    private ArrayList<DiskFileInfoVo> diskFileInfos;

    /**
     * A value above zero puts the screen in picking mode. Taps then open the picker instead of the
     * file list, and the same value becomes the adapter's mode.
     */
    private int selectType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(com.belrebex.uban.R.layout.activity_share_file_list1);
        ButterKnife.bind(this);
        this.initBack();
        this.diskManager = new CloudDiskManagerImpl();
        // -1 is the value a missing orgId extra leaves behind.
        this.orgId = this.getIntent().getLongExtra("orgId", -1L);
        this.subType = this.getIntent().getIntExtra("subType", 0);
        this.title = this.getIntent().getStringExtra("title");
        this.groupToken = this.getIntent().getStringExtra("groupToken");
        this.groupId = this.getIntent().getLongExtra("groupId", 0L);
        this.selectType = this.getIntent().getIntExtra("selectType", 0);
        this.diskFileInfos = (ArrayList<DiskFileInfoVo>) this.getIntent().getSerializableExtra("diskFileInfoVos");
        if (!TextUtils.isEmpty(this.title)) {
            this.topBar.setTitle(this.title);
        }
        // The adapter is built before any data loads. It reads shareList directly, so filling that
        // list later is enough.
        this.adapter = new ShareFileAdapter1(this, this, this.selectType, this.orgId, this.shareList);
        this.recycleView.setAdapter(this.adapter);
        this.recycleView.setLayoutManager(new LinearLayoutManager(this));
        // Long-press drag and swiping are both off, so a drag can start only through the adapter's
        // touch-down listener, which editClickListener installs.
        SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(this.adapter) {
            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return false;
            }
        };
        this.itemTouchHelper = new ItemTouchHelper(callback);
        this.itemTouchHelper.attachToRecyclerView(this.recycleView);
        // At first the sort action acts as the edit toggle. editClickListener later swaps it to
        // doneClickListener.
        this.setClickListener(this.findViewById(com.belrebex.uban.R.id.action_sort), this.editClickListener);
        if (this.selectType > 0) {
        this.createDirTv.setVisibility(View.GONE);
        this.actionSort.setVisibility(View.GONE);
        } else if (AccountManager.getInstance().isAdmin(this.orgId, AccountManager.getInstance().getUserId())) {
            this.createDirTv.setVisibility(View.GONE);
            this.actionSort.setVisibility(View.GONE);
        } else {
        this.createDirTv.setVisibility(View.GONE);
        this.actionSort.setVisibility(View.GONE);
        }

    }

    /**
     * The tip shows only when exactly one space is listed and the disk_share_list preference is
     * still true, which is its default. Tapping the tip hides it and stores false, so it does not
     * come back. With zero or several items, the tip's visibility is left as it was.
     */
    private void showTipsIfNeeded() {
        if (this.adapter.getItemCount() == 1) {
            if (SharedPrefs.getInstance().getBooleanOrDefault("disk_share_list", true)) {
                this.tipsView.setVisibility(View.VISIBLE);
                if (this.tipsView.getLlContainer() != null) {
                    this.tipsView.getLlContainer().setOnClickListener(new DebouncingOnClickListener() {
                        public void doClick(View view) {
                            ShareFileList1Activity.this.tipsView.setVisibility(View.GONE);
                            SharedPrefs.getInstance().putBoolean("disk_share_list", false);
                        }
                    });
                }
            } else {
                this.tipsView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made on the screens opened from here.
        this.refresh();
    }

    private void refresh() {
        // The stored spaces come first, then the server's, each replacing the list.
        disposables.add(this.diskManager.getSpaceList(this.orgId).compose(RxTransformers.ioToMainDelayError()).subscribeWith(new io.reactivex.observers.DisposableObserver<List<CloudDiskSpaceVo>>() {
            @Override
            public void onNext(List<CloudDiskSpaceVo> spaces) {
                // Clearing and refilling keeps the same list object the adapter reads. Each onNext
                // replaces the whole content.
                ShareFileList1Activity.this.shareList.clear();
                ShareFileList1Activity.this.shareList.addAll(spaces);
                ShareFileList1Activity.this.adapter.notifyDataSetChanged();
                ShareFileList1Activity.this.updateEmptyView();
                ShareFileList1Activity.this.showTipsIfNeeded();
            }

            @Override
            public void onError(Throwable e) {
                // Errors only show a toast, and the list keeps whatever it last showed.
                ErrorMessages.handleFileError(e, (code, message) -> ShareFileList1Activity.this.showToast(message));
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    private void updateEmptyView() {
        this.emptyview.setVisibility(CollectionUtils.isNotEmpty(this.shareList) ? View.GONE : View.VISIBLE);
    }

    /**
     * Turns edit mode on and relabels the action as confirm. It moves the action to
     * doneClickListener and installs a drag listener, so a touch-down on a row starts an
     * ItemTouchHelper drag.
     */
    private View.OnClickListener editClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            ShareFileList1Activity.this.createDirTv.setVisibility(View.GONE);
            ShareFileList1Activity.this.actionSort.setText(R.string.confirm);
            ShareFileList1Activity.this.editMode = !ShareFileList1Activity.this.editMode;
            ShareFileList1Activity.this.adapter.setEditMode(ShareFileList1Activity.this.editMode);
            // The same action view is found again here because its click listener has to be
            // replaced, not just its text.
            ShareFileList1Activity.this.setClickListener(ShareFileList1Activity.this.findViewById(com.belrebex.uban.R.id.action_sort), ShareFileList1Activity.this.doneClickListener);
            ShareFileList1Activity.this.adapter.setDragListener(new OnStartDragListener() {
                @Override
                public void onStartDrag(RecyclerView.ViewHolder holder) {
                    ShareFileList1Activity.this.itemTouchHelper.startDrag(holder);
                }
            });
        }
    };
    private View.OnClickListener doneClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Pressing confirm ends edit mode through finishEdit, which also closes the screen.
            ShareFileList1Activity.this.onEditDone();
        }
    };

    @OnClick({com.belrebex.uban.R.id.create_dir_tv})
    public void onViewClicked(View view) {
        view.getId();
    }

    private void onEditDone() {
        this.finishEdit();
    }

    /**
     * Leaves edit mode and closes the screen, which is why the edit toggle runs once per screen.
     */
    private void finishEdit() {
        this.editMode = false;
        this.adapter.setEditMode(false);
        finish();
    }

    @Override
    public void onSettingClick(CloudDiskSpaceVo vo) {
        // Opens the attributes screen for this space, passing along its optType.
        FileAttributesActivity.start(this, this.orgId, vo.getShareId(), vo.getName(), vo.getOptType());
    }

    @Override
    public void onItemClick5(CloudDiskSpaceVo vo) {
        // In picking mode the picker starts with request code 1000, and onActivityResult passes
        // that result on to this screen's caller. Otherwise the space's file list opens.
        if (this.selectType > 0) {
            DiskSelectDirOrFileActivity.launchSelectWithRequestCode(this, this.selectType, this.orgId, this.groupToken, this.groupId, 4, vo.getShareId(), -1L, this.diskFileInfos, 1000);
        } else {
            FileList1Activity.startForResult(this, vo.getName(), this.orgId, 0L, vo.getShareId(), 4);
        }
    }

    @Override
    public void onMoreClick(CloudDiskSpaceVo vo) {
        this.showOptionsDialog(vo.shareId);
    }

    /**
     * The dialog has one option. Position 0 leads to the quit confirmation, and the dialog closes
     * after any choice.
     */
    private void showOptionsDialog(final long shareId) {
        String[] quitDesc = new String[]{this.getString(com.belrebex.uban.R.string.disk_file_attributes_exit)};
        this.optionsDialog = new OptionListDialog(this, "", quitDesc, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    ShareFileList1Activity.this.showQuitDialog(shareId);
                }

                ShareFileList1Activity.this.optionsDialog.dismiss();
            }
        });
        this.optionsDialog.show();
    }

    /**
     * Kept in a field so the item listener can dismiss the dialog it belongs to.
     */
    private OptionListDialog optionsDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, and data is read only on that path.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Case 997 adds the returned space at the end of the list without reloading.
                case 997:
                    CloudDiskSpaceVo reCloudDiskSpaceVo = (CloudDiskSpaceVo) data.getSerializableExtra("diskSpaceVo");
                    this.shareList.add(reCloudDiskSpaceVo);
                    this.adapter.notifyDataSetChanged();
                    this.updateEmptyView();
                    this.showTipsIfNeeded();
                    break;
                case 999:
                    // -1 means no id to delete came back; a returned diskSpaceVo then renames the
                    // matching item instead. For example, del_share_id 42 removes the space whose
                    // share id is 42.
                    long shareId = data.getLongExtra("del_share_id", -1L);
                    if (shareId != -1L) {
                        this.removeShareItem(true, shareId, "");
                    } else if (data.hasExtra("diskSpaceVo")) {
                        CloudDiskSpaceVo cloudDiskSpaceVo = (CloudDiskSpaceVo) data.getSerializableExtra("diskSpaceVo");
                        this.removeShareItem(false, cloudDiskSpaceVo.shareId, cloudDiskSpaceVo.name);
                    }
                    break;
                case 1000:

                    // The picked result goes straight back to this screen's caller.
                    setResult(RESULT_OK, data);
                    ShareFileList1Activity.this.finish();
                    break;
            }
        }

    }

    // Removes the item with the given share id, or renames it when delete is false
    private void removeShareItem(boolean delete, long shareId, String newName) {
        // Only the first match is changed. The break right after a removal also keeps the iterator
        // from advancing over a list changed outside it.
        if (CollectionUtils.isNotEmpty(this.shareList)) {
            Iterator<CloudDiskSpaceVo> iterator = this.shareList.iterator();

            while (iterator.hasNext()) {
                CloudDiskSpaceVo vo = iterator.next();
                if (vo.getShareId() == shareId) {
                    if (delete) {
                        this.shareList.remove(vo);
                        // The empty view is updated only after a removal, because a rename cannot
                        // empty the list.
                        this.updateEmptyView();
                    } else {
                        vo.name = newName;
                    }
                    break;
                }
            }

            // The adapter is notified even when no item matched.
            this.adapter.notifyDataSetChanged();
        }

    }

    /**
     * Confirming dismisses the dialog and passes delete as false to quitShare and then to
     * deleteOrQuitSpace. Cancelling does nothing.
     */
    public void showQuitDialog(final long shareId) {
        this.confirmDialog = new CommonDialog(this, new CommonDialog.ConfirmCallback() {
            @Override
            public void onConfirm() {
                ShareFileList1Activity.this.confirmDialog.dismiss();
                ShareFileList1Activity.this.quitShare(false, shareId);
            }
        });
        this.confirmDialog.setConfirmText(this.getString(R.string.confirm));
        this.confirmDialog.setCancelText(this.getString(R.string.cancel));
        this.confirmDialog.setTitleAndDesc("", this.getString(com.belrebex.uban.R.string.disk_quit_share_dir));
        this.confirmDialog.show();
    }

    private void quitShare(final boolean delete, final long shareId) {
        // On success the space is removed locally with removeShareItem, without reloading. On
        // failure a toast shows and the list stays unchanged. hideLoading runs on both paths.
        disposables.add(this.diskManager.deleteOrQuitSpace(delete, this.orgId, shareId).compose(RxTransformers.ioToMainCompletable()).subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
            @Override
            public void onComplete() {
                ShareFileList1Activity.this.hideLoading();
                ShareFileList1Activity.this.removeShareItem(true, shareId, "");
            }

            @Override
            public void onError(Throwable e) {
                ShareFileList1Activity.this.hideLoading();
                ErrorMessages.handleFileError(e, this::showError);
            }

            private void showError(Integer integer, String s) {
                ShareFileList1Activity.this.showToast(s);
            }
        }));
    }
}
