/*
 * A base activity whose subclass keeps a list of attachments and shows each one as a row in
 * attachFileLayout, with a limit of nine. The subclass owns the list through getAttachments and
 * setAttachments. It calls initAttachClick to hook the add text and refreshAttachViews to rebuild
 * the rows. Tapping add opens a two-option dialog that starts the picture selector (request 10001)
 * or the cloud-disk selector (request 500). onActivityResult turns each result into an
 * AttachmentVO with source 1 (image) or 2 (disk file), inserting it at index 0 of both the list
 * and the layout, so the rows stay in list order.
 */
package com.belrebex.qoffice.biz.workbench.meetremind;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.FileTypeIcons;
import com.belrebex.base.core.util.FileUtil;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.core.MvpPresenter;
import com.belrebex.base.core.model.DiskVo;
import com.belrebex.base.core.widget.FileIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.GsonUtils2;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.widget.dialog.OptionListDialog;
import com.belrebex.qoffice.biz.clouddisk.model.CloudFileNew;
import com.belrebex.qoffice.biz.clouddisk.select.DiskSelectDirOrFileActivity;
import com.belrebex.qoffice.biz.selector.MultiPictureSelectorActivity;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;
import com.belrebex.uban.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 附件上传（图片、云盘文件）的基类，最多 9 个附件
 */
public abstract class BaseUploadAttachmentActivity<P extends MvpPresenter> extends SwipeBackActivity<P> {

	@BindView(R.id.attach_file_layout)
	protected LinearLayout attachFileLayout;
	@BindView(R.id.add_attach_tv)
	protected TextView addAttachTv;

	private OptionListDialog attachMenuDialog;


	/**
	 * May return null; every reader here checks for null or empty first. The list it returns must
	 * accept add and remove, since both are done on it directly.
	 */
	protected abstract List<AttachmentVO> getAttachments();

	protected abstract void setAttachments (List<AttachmentVO> attachmentList);


	/**
	 * Needs the bound views, so it must be called after binding.
	 */
	protected void initAttachClick() {
		bindClickListener(addAttachTv, this::onAddAttachClick);
	}

	private void onAddAttachClick(View v) {
		hideKeyboard();
		// At nine or more attachments a toast is shown instead of the menu.
		if (!CollectionUtils.isEmpty(getAttachments()) && getAttachments().size() >= 9) {
			ToastUtils.showToastRes(this, R.string.meet_max_attachment);
			return;
		}
		// The dialog is built once and reused; the option order fixes the positions handled in
		// onAttachMenuItemSelected: 0 opens pictures, 1 opens the disk.
		if (attachMenuDialog == null) {
			List<String> optionList = new ArrayList<>();
			optionList.add(getString(com.belrebex.ysx.R.string.mail_att_photo));
			optionList.add(getString(com.belrebex.ysx.R.string.my_disk1));
			String[] options = optionList.toArray(new String[optionList.size()]);
			attachMenuDialog = new OptionListDialog(this, options, this::onAttachMenuItemSelected);
		}
		// The isShowing check keeps a second tap from showing the dialog twice.
		if (!attachMenuDialog.isShowing()) {
			attachMenuDialog.show();
		}
	}

	private void onAttachMenuItemSelected(AdapterView parent, View view, int position, long id) {
		switch (position) {
			case 0 :
				// 图片
				int count = CollectionUtils.isEmpty(getAttachments()) ? 0 : getAttachments().size();
				// The picture limit is the number of free slots: with 4 attachments, 9 - 4 = 5
				// images may be picked. The result returns under request code 10001.
				MultiPictureSelectorActivity.launchWithType(BaseUploadAttachmentActivity.this, 0,
						9 - count, 5, 10001);

				break;
			case 1 :
				// 云盘
				if (SharedPrefs.getInstance().getBoolean("firstasyncsuccess")) {
					DiskSelectDirOrFileActivity.launchShareRootSelect(BaseUploadAttachmentActivity.this, 500);
				} else {
					showToast(getResources().getString(com.belrebex.ysx.R.string.disk_is_preparing));
				}

				break;
			default :
				break;
		}
		// The dialog is dismissed after every choice, including an unknown position.
		attachMenuDialog.dismiss();
	}


	private View createAttachView(AttachmentVO attachment) {
		final View attachView = LayoutInflater.from(this).inflate(R.layout.item_meet_add_content_attachment, attachFileLayout, false);
		final FileIcon typeIv = attachView.findViewById(R.id.fileType);
		final TextView titleTv = attachView.findViewById(com.belrebex.ysx.R.id.tv_title);
		final TextView sizeTv = attachView.findViewById(R.id.tv_size);
		final View deleteView = attachView.findViewById(R.id.fi_delete);
		if (attachment.getSource() == 1) {
			ChatUtils.loadResizedImage(typeIv, !TextUtils.isEmpty(attachment.getLocalPath())
					? Uri.parse("file://" + attachment.getLocalPath()) : Uri.parse(attachment.getOriginalUrl()),
					AppUtils.dpToPx(this, 35f), AppUtils.dpToPx(this, 35f));
		} else {
			FileTypeIcons.bindFileIcon(typeIv, attachment.getName(), "");
		}
		titleTv.setText(attachment.getName());
		sizeTv.setText(FileUtil.formatSize(attachment.getFileSize()));
		// Delete removes this exact object from the list and its own row, then recolours the add
		// text because a slot has freed up.
		deleteView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				getAttachments().remove(attachment);
				attachFileLayout.removeView(attachView);
				updateAddButtonColor();
			}
		});
		return attachView;
	}

	protected void updateAddButtonColor() {
		int count = CollectionUtils.isEmpty(getAttachments()) ? 0 : getAttachments().size();
		// The add text is dark while slots remain and gray once nine are reached, matching the
		// limit checked in onAddAttachClick.
		if (count < 9) {
			addAttachTv.setTextColor(getResources().getColor(R.color.c_dark));
		} else {
			addAttachTv.setTextColor(getResources().getColor(com.belrebex.ysx.R.color.c_gray3));
		}
	}

	/**
	 * Rebuilds every row from the current list in list order; a null or empty list just leaves the
	 * layout empty.
	 */
	protected void refreshAttachViews() {
		updateAddButtonColor();
		attachFileLayout.removeAllViews();
		if (!CollectionUtils.isEmpty(getAttachments())) {
			for (AttachmentVO attachmentVO : getAttachments()) {
				attachFileLayout.addView(createAttachView(attachmentVO));
			}
		}
	}

	/**
	 *
	 * 云盘和图库选择的回调处理
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 500:
					// The disk picker returns the file details under "info" and the file name
					// under "content"; nothing is added without a name.
					DiskVo diskVo = data.getParcelableExtra("info");
					String name = data.getStringExtra("content");
					if (name != null) {
						if (getAttachments() == null) {
							setAttachments(new ArrayList<>());
						}
						// A disk file whose name matches one already attached returns from the
						// whole method, so nothing is added.
						for (AttachmentVO vo : getAttachments()) {
							if (vo.getSource() == 2 && vo.getName().equals(name)) {
								return;
							}
						}
						AttachmentVO vo = new AttachmentVO();
						vo.setName(name);
						vo.setFileSize(diskVo.getFileSize());
						// The type is the text after the last dot: "report.pdf" gives "pdf". With
						// no dot, lastIndexOf is -1 and the whole name is used.
						vo.setFileType(name.substring(name.lastIndexOf(".") + 1));
						vo.setSource(2);
						CloudFileNew cloudFileNew = new CloudFileNew();
						cloudFileNew.setNid(diskVo.getFileId());
						cloudFileNew.setUid(diskVo.getUserId());
						cloudFileNew.setUserId(diskVo.getUserId());
						cloudFileNew.setCode(diskVo.getCode());
						cloudFileNew.setOrgId(diskVo.getOrgId());
						cloudFileNew.setMd5(diskVo.getMd5());
						cloudFileNew.setType(diskVo.getType());
						// The disk file reference is kept as JSON in originalUrl, since a disk
						// attachment has no local path.
						vo.setOriginalUrl(GsonUtils2.toJson(cloudFileNew));
						// Inserting at index 0 in both the list and the layout keeps row order
						// equal to list order.
						getAttachments().add(0, vo);
						attachFileLayout.addView(createAttachView(vo), 0);
						updateAddButtonColor();
					}
					break;
				case 10001 :
					// The picture selector returns local file paths under "bitmapUrls".
					String[] localUrls = data.getStringArrayExtra("bitmapUrls");
					if (localUrls != null && localUrls.length > 0) {
						if (getAttachments() == null) {
							setAttachments(new ArrayList<>());
						}
						for (String localUrl : localUrls) {
							String attachName = FileTypeIcons.getFileName(localUrl);
							boolean existFlag = false;
							// 如果当前已添加过这张图片
							for (AttachmentVO vo : getAttachments()) {
								if (vo.getSource() == 1
										&& vo.getName().equals(attachName)) {
									existFlag = true;
									break;
								}
							}
							if (!existFlag) {
								AttachmentVO vo = new AttachmentVO();
								vo.setName(attachName);
								// The size is read from the file on disk; File.length gives 0 if
								// the path does not exist.
								vo.setFileSize(new File(localUrl).length());
								vo.setFileType(attachName.substring(attachName.lastIndexOf(".") + 1));
								vo.setSource(1);
								vo.setLocalPath(localUrl);
								getAttachments().add(0, vo);
								attachFileLayout.addView(createAttachView(vo), 0);
							}
						}
						// Recoloured once after all picked images are added.
						updateAddButtonColor();
					}
					break;
				default :
					break;
			}
		}
	}
}
