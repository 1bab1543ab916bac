/*
 * Shows the user's custom stickers in a four-column grid, with an edit mode for selecting several
 * to delete or move to the front. Outside edit mode, the entry past the last sticker opens a
 * picture picker, subject to a limit. The picked picture is uploaded, registered as a sticker, and
 * posted as EventAddSmile, which onEventMainThread appends to the grid. The smiles and
 * selectedSmiles lists are handed to the adapter by reference, so every change here is followed by
 * a notify call and, where the count matters, updateTitle and updateButtonState.
 */
package com.belrebex.qoffice.biz.im;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.core.db.entity.CustomSmileEntity;
import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.error.PictureVoFactory;
import com.belrebex.core.eventbus.EventAddSmile;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.protocol.customsmile.IconDetail;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.im.adapter.CustomDivider;
import com.belrebex.qoffice.biz.im.adapter.CustomSmileEditAdapter;
import com.belrebex.qoffice.biz.im.data.CustomSmileRepo;
import com.belrebex.qoffice.biz.im.model.PictureVo;
import com.belrebex.qoffice.biz.selector.MultiPictureSelectorActivity;
import com.belrebex.ysx.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CustomSmileActivity extends SwipeBackActivity implements View.OnClickListener {

	@BindView(com.belrebex.uban.R.id.recycleview)
    RecyclerView mRecycleView;
	@BindView(R.id.edit)
    TextView mEditTv;
	@BindView(R.id.bottom)
    View mBottomView;
	@BindView(com.belrebex.uban.R.id.title)
	TextView mTopTv;
	@BindView(com.belrebex.uban.R.id.lefttext)
	TextView mFrontView;
	@BindView(com.belrebex.uban.R.id.righttext)
	TextView mDeleteTv;

	/**
	 * Shares smiles and selectedSmiles with this activity and reads them on each redraw.
	 */
	private CustomSmileEditAdapter adapter;
	private List<CustomSmileEntity> smiles = new ArrayList<CustomSmileEntity>();
	private List<CustomSmileEntity> selectedSmiles = new ArrayList<CustomSmileEntity>();


	public static void start(Activity activity) {
		Intent intent = new Intent(activity, CustomSmileActivity.class);
		activity.startActivity(intent);
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.belrebex.uban.R.layout.activity_customsmile);
		ButterKnife.bind(this);
        initBack();

        // Registered here and unregistered in onDestroy, so EventAddSmile reaches the grid only
        // while the screen exists.
        EventBus.getDefault().register(this);

        adapter = new CustomSmileEditAdapter(this, smiles, selectedSmiles, itemClickListener);
        mRecycleView.setAdapter(adapter);
        mRecycleView.addItemDecoration(new CustomDivider(this));
        RecyclerView.LayoutManager manager = new GridLayoutManager(this, 4);
        mRecycleView.setLayoutManager(manager);

		loadSmiles();
    }

	@OnClick(R.id.edit)
    void swithMode() {
        String text = mEditTv.getText().toString();
        // The button's own label holds the mode: if it reads the edit string, the screen enters
        // edit mode, otherwise it leaves it.
        if (getString(R.string.edit).equals(text)) {
            mEditTv.setText(getString(R.string.finish));
            adapter.setEditMode(1);
            mBottomView.setVisibility(View.VISIBLE);
            // The selection is cleared when entering edit mode, not when leaving, so stale picks
            // never carry into a new edit session.
            selectedSmiles.clear();
            updateButtonState();
        } else {
            mEditTv.setText(getString(R.string.edit));
            adapter.setEditMode(0);
            mBottomView.setVisibility(View.GONE);
        }
    }

	@OnClick(com.belrebex.uban.R.id.lefttext)
	void setFront() {
		if(selectedSmiles.size() > 0) {
			showLoading();

			// The local order changes only after the server reports success, so a failure leaves
			// the grid as it was.
			DataManagerHub.getInstance().getImChatData().moveSmilesToFront(selectedSmiles, new DataCallback2<Void>(this) {
				@Override
				protected void onDataSuccess(Void data) {
					hideLoading();

					// Walking the selection backwards and moving each item to index 0 keeps the
					// selection order at the top: selecting A then B gives B moved first, then A,
					// so the list starts A, B.
					for(int i=selectedSmiles.size() - 1; i >= 0; i--) {
						CustomSmileEntity selectedSmile = selectedSmiles.get(i);
						smiles.remove(selectedSmile);
						smiles.add(0, selectedSmile);
					}
					selectedSmiles.clear();
					updateButtonState();

					adapter.notifyDataSetChanged();

				}

				@Override
				public void onException(int errorCode, String description) {
					super.onException(errorCode, description);
					hideLoading();
				}
			});
		}
	}

	@OnClick(com.belrebex.uban.R.id.righttext)
	void delete() {
		if(selectedSmiles.size() == 0) {
			return;
		}

		CommonDialog dialog = new CommonDialog(this);
		dialog.setDialogTitle(getString(R.string.confirm_delete_emotion));
		dialog.setCancelText(getString(R.string.cancel));
		dialog.setConfirmText(getString(R.string.confirm));
		dialog.setConfirmCallback(new CommonDialog.ConfirmCallback() {
			@Override
			public void onConfirm() {
				doDelete();
			}
		});
		dialog.show();
	}

	private void doDelete() {
		showLoading();

		// The server is told which icon ids to delete; the entities themselves are removed locally
		// only on success.
		ArrayList<Long> list = new ArrayList<>();
		for(CustomSmileEntity entity : selectedSmiles) {
			list.add(entity.getIconId());
		}


		DataManagerHub.getInstance().getImChatData().deleteSmiles(list, new DataCallback2<Void>(this) {
			@Override
			protected void onDataSuccess(Void data) {
				hideLoading();

				for(CustomSmileEntity entity : selectedSmiles) {
					// Removal goes through List.remove, which matches by equals, so the same
					// entity objects picked from smiles are found.
					smiles.remove(entity);
				}
				selectedSmiles.clear();
				adapter.notifyDataSetChanged();

				ToastUtils.showToast(CustomSmileActivity.this, getString(R.string.delete_success));

				if(smiles.size() == 0) {
					// Once nothing is left, the toggle runs again; since the label reads finish in
					// edit mode, this returns the screen to browse mode and hides the bottom bar.
					swithMode();
				}
				updateButtonState();

				updateTitle();

			}

			@Override
			public void onException(int errorCode, String description) {
				super.onException(errorCode, description);
				hideLoading();
			}
		});
	}



	private void loadSmiles() {
        // Read synchronously while the screen is created; a null result simply leaves the grid
        // empty.
        List<CustomSmileEntity> list = DataManagerHub.getInstance().getImChatData().getSmiles();
        if (list != null) {
            smiles.addAll(list);
        }
		updateTitle();
        mBottomView.setVisibility(View.GONE);
    }

	private void updateTitle() {
		mTopTv.setText(getString(R.string.custom_smile) + getString(R.string.number, "" + smiles.size()));
	}



	private View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == null || v.getTag() == null) {
                return;
            }
            // The tag is read as the position in smiles, and the position one past the end stands
            // for the add entry.
            int pos = (int) v.getTag();
            if (adapter.isEditMode()) {
				// Each tap in edit mode toggles that sticker's membership in the selection and
				// redraws only its cell.
				if(selectedSmiles.contains(smiles.get(pos))) {
					selectedSmiles.remove(smiles.get(pos));
				} else {
					selectedSmiles.add(smiles.get(pos));
				}
				adapter.notifyItemChanged(pos);
				updateButtonState();
            } else {
				// only the item past the last smile (the add entry) reacts here
				if(pos < smiles.size()) {
					return;
				}

				CustomSmileRepo repo = CoreManager.getInstance().getCustomSmileRepo();
				// The current count is passed in, and the picker opens only when the repo's limit
				// check returns true.
				if(repo.checkSmileLimit(CustomSmileActivity.this, smiles.size())) {
					MultiPictureSelectorActivity.launchFromContext(CustomSmileActivity.this);
				}
            }
        }
    };

	public void updateButtonState() {
		int selectSize = selectedSmiles.size();
		// With nothing selected, both actions are disabled and greyed out; otherwise the delete
		// label gets the count appended.
		if(selectSize < 1) {
			mDeleteTv.setText(getString(R.string.delete));
			mDeleteTv.setEnabled(false);
			mFrontView.setEnabled(false);
			mDeleteTv.setTextColor(getResources().getColor(com.belrebex.uban.R.color.c_gray4));
			mFrontView.setTextColor(getResources().getColor(com.belrebex.uban.R.color.c_gray4));
		} else {
			mDeleteTv.setText(getString(R.string.delete) + getString(R.string.number, "" + selectedSmiles.size()));
			mDeleteTv.setEnabled(true);
			mFrontView.setEnabled(true);
			mDeleteTv.setTextColor(getResources().getColor(com.belrebex.uban.R.color.c_brand));
			mFrontView.setTextColor(getResources().getColor(com.belrebex.uban.R.color.c_dark));
		}
	}

    /**
     * EventBus delivers this on the main thread. A sticker whose iconId is already in the list is
     * ignored, so an event that arrives twice adds it only once.
     */
    public void onEventMainThread(EventAddSmile event) {
        if (event.entity != null) {
            for (CustomSmileEntity cse : smiles) {
                if (cse.getIconId() == event.entity.getIconId()) {
                    return;
                }
            }
            smiles.add(event.entity);
			adapter.notifyDataSetChanged();
			updateTitle();
        }
    }

    /**
     * The picture picked from the add entry is uploaded and kept on the server as a new sticker,
     * which then joins the list through EventAddSmile.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // Only the first path in bitmapUrls is used.
        PictureVo picture = PictureVoFactory.createPictureVo(this, data.getStringArrayExtra("bitmapUrls")[0]);
        // The upload returns a URL, which is stored with the picture's width, height and gif flag;
        // the new entity reaches the grid only through the posted event, not directly.
        DataManagerHub.getInstance().getFileData().fetchImageUrl(picture.getPath(), false, new DataCallback2<String>(this) {
            @Override
            protected void onDataSuccess(String url) {
                IconDetail detail = new IconDetail();
                detail.setUrl(url);
                detail.setWidth(picture.getWidth());
                detail.setHigh(picture.getHeight());
                detail.setIsGif(picture.isGif());
                DataManagerHub.getInstance().getImChatData().addSmile(detail, picture.getPath(), new DataCallback2<CustomSmileEntity>(CustomSmileActivity.this) {
                    @Override
                    protected void onDataSuccess(CustomSmileEntity entity) {
                        EventBus.getDefault().post(new EventAddSmile(entity));
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
