/*
 * Lets the user search cloud-disk files by keyword, either inside one share (when a share type is
 * passed) or across an organization, and lists the matches. A search starts from the Enter key or
 * the search button and goes through performSearch to CloudDiskManager as an RxJava stream.
 * Results land in showSearchResult, which fills the fileList the adapter renders. Tapping a row
 * opens DownloadFileActivity for a result. If that returns a deleted file id, deleteFile removes
 * the file through the manager and then from the list. Every subscription is added to the
 * inherited compositeDisposable.
 */
package com.belrebex.qoffice.biz.clouddisk.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.core.MBaseActivity;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.db.entity.CloudDiskFileEntity;
import com.belrebex.base.core.widget.adapter.CommonAdapter;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.qoffice.biz.clouddisk.api.CloudDiskManager;
import com.belrebex.qoffice.biz.clouddisk.api.CloudDiskManagerImpl;
import com.belrebex.qoffice.biz.clouddisk.download.DownloadFileActivity;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileInfoVo;
import com.belrebex.ysx.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DiskSearchActivity extends MBaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.img_delete)
    FontIcon imgDelete;
    @BindView(com.belrebex.base.R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.no_result_view)
    View noResultView;
    @BindView(R.id.tv_no_result)
    TextView noResultTV;

    private DiskSearchAdapter adapter;
    /**
     * Query of the most recent non-empty search; showSearchResult compares each response's query
     * against it and drops responses from older searches.
     */
    String keyword;

    private long orgId;
    CloudDiskManager fileService = new CloudDiskManagerImpl();
    private long shareId;
    /**
     * -1 is the default when the extra is absent, as with startForOrg, and makes performSearch use
     * the org-wide search instead of the share-scoped one.
     */
    private int shareType;

    /**
     * Same list object the adapter holds, so it is changed in place (clear, addAll, remove) and
     * followed by notifyDataSetChanged rather than replaced.
     */
    private List<DiskFileInfoVo> fileList = new ArrayList<>();

    /**
     * Scopes the search to one share; the three ids travel as extras that onCreate reads back.
     */
    public static void startWithShare(Context context, long shareId, int shareType, long orgId) {
        Intent intent = new Intent(context, DiskSearchActivity.class);
        intent.putExtra("shareId", shareId);
        intent.putExtra("shareType", shareType);
        intent.putExtra("orgId", orgId);
        context.startActivity(intent);
    }

    /**
     * Puts no shareType extra, so onCreate reads -1 and performSearch calls searchAllFiles for the
     * organization.
     */
    public static void startForOrg(Context context, long orgId) {
        Intent intent = new Intent(context, DiskSearchActivity.class);
        intent.putExtra("orgId", orgId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return com.belrebex.uban.R.layout.activity_disk_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing ids default to 0 and a missing share type to -1.
        shareId = getIntent().getLongExtra("shareId", 0);
        shareType = getIntent().getIntExtra("shareType", -1);
        orgId = getIntent().getLongExtra("orgId", 0);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        initViews();
    }

    private void initViews() {
        // Focus is forced onto the search box so the keyboard opened right after has a target.
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        showKeyboard(this, etSearch);
        etSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });

        etSearch.addTextChangedListener(textWatcher);

        etSearch.setOnKeyListener(new View.OnKeyListener() { //按下回车键后执行搜索
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    // Enter delivers both ACTION_DOWN and ACTION_UP; acting only on UP runs one
                    // search per press, and returning false still lets the EditText handle the
                    // key.
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        hideKeyboard();
                        String c = etSearch.getText().toString();
                        performSearch(c);
                    }
                }
                return false;
            }
        });

        adapter = new DiskSearchAdapter(this, fileList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setOnTouchListener(touchListener);
        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, Object data, int position) {
                // Guards against a position outside fileList, for example a click arriving after
                // the list was cleared.
                if (position >= 0 && position < fileList.size()) {
                    DiskFileInfoVo fileInfoVo = fileList.get(position);
                    // Looks up the locally stored record for this file by org, share type, share
                    // id and file id and copies its localPath onto the item before opening it.
                    CloudDiskFileEntity dbFileInfo = CoreManager.getInstance().getCloudDiskLocalRepository().getFile(fileInfoVo.orgId, fileInfoVo.shareType, fileInfoVo.shareId, fileInfoVo.id);
                    if (dbFileInfo != null) {
                        fileInfoVo.localPath = dbFileInfo.localPath;
                    }
                    // Request code 500 is the one onActivityResult checks for a deletion result.
                    DownloadFileActivity.openFileForResult(DiskSearchActivity.this, fileInfoVo.orgId, fileInfoVo.shareType, fileInfoVo.shareId, fileInfoVo, 500);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, Object data, int position) {
                return false;
            }
        });
    }

    /**
     * Hides the keyboard on any touch of the result list; returning false leaves scrolling and
     * item clicks to the list.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            hideKeyboard();
            return false;
        }
    };

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // Only toggles the clear icon; typing alone never starts a search.
        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().length() > 0) {
                imgDelete.setVisibility(View.VISIBLE);
            } else {
                imgDelete.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();
    }

    private void performSearch(final String c) {
        // An empty query makes no request: it clears the results and shows the empty list rather
        // than the no-result view.
        if (TextUtils.isEmpty(c)) {
            recyclerView.setVisibility(View.VISIBLE);
            noResultView.setVisibility(View.GONE);
            fileList.clear();
            adapter.notifyDataSetChanged();
            return;
        }
        showDefaultLoading();
        // Recorded before the request so that a slower response to an earlier query is recognized
        // as stale in showSearchResult.
        keyword = c;
        // Any share type other than -1 means the activity was opened for one share.
        if (shareType != -1) {
            compositeDisposable.add(fileService.searchFiles(orgId, shareId, shareType, c)
                    .compose(RxTransformers.ioToMainDelayError())
                    .subscribeWith(new io.reactivex.observers.DisposableObserver<List<DiskFileInfoVo>>() {
                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onNext(List<DiskFileInfoVo> fileInfoVos) {
                            dismissLoading();
                            showSearchResult(c, fileInfoVos);
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoading();
                            // this::onError binds to the two-argument private method below, which
                            // shows the message passed by handleFileError as a toast.
                            ErrorMessages.handleFileError(e, this::onError);
                        }

                        private void onError(Integer errorCode, String errorMsg) {
                            ToastUtils.showToast(DiskSearchActivity.this, errorMsg);
                        }
                    }));
        } else {
            // Org-wide search; the query comes first here and orgId second, unlike searchFiles.
            compositeDisposable.add(fileService.searchAllFiles(c, orgId)
                    .compose(RxTransformers.ioToMainDelayError())
                    .subscribeWith(new io.reactivex.observers.DisposableObserver<List<DiskFileInfoVo>>() {
                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onNext(List<DiskFileInfoVo> fileInfoVos) {
                            dismissLoading();
                            showSearchResult(c, fileInfoVos);
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoading();
                            ErrorMessages.handleFileError(e, this::onError);
                        }

                        private void onError(Integer errorCode, String errorMsg) {
                            ToastUtils.showToast(DiskSearchActivity.this, errorMsg);
                        }
                    }));
        }
    }

    /**
     * Example: typing "a", searching, then "ab" and searching sets keyword to "ab"; if the
     * response for "a" arrives last, keyword.equals("a") fails and it is ignored.
     */
    private void showSearchResult(String c, List<DiskFileInfoVo> fileInfoVos) {
        if (!keyword.equals(c)) {
            return;
        }
        fileList.clear();

        // Non-empty results show the list; an empty result for a non-empty query shows the
        // no-result view with the hint text.
        if (fileInfoVos.size() > 0) {
            fileList.addAll(fileInfoVos);
            recyclerView.setVisibility(View.VISIBLE);
            noResultView.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(c)) {
            recyclerView.setVisibility(View.GONE);
            noResultView.setVisibility(View.VISIBLE);

            int color = getResources().getColor(com.belrebex.uban.R.color.c_brand);
            SpannableString spannableString = new SpannableString(getString(R.string.no_result_hint, c));
            // Colors part of the formatted hint starting at character 4 and as long as the query:
            // for c = "report" the span covers characters 4 to 10.
            spannableString.setSpan(new ForegroundColorSpan(color), 4, c.length() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            noResultTV.setText(spannableString);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            noResultView.setVisibility(View.GONE);
        }
        // The adapter highlights this keyword in each row title, so it is set before the refresh
        // rebinds the rows.
        adapter.setKeyword(c);
        adapter.notifyDataSetChanged();
    }

    /**
     * Single handler for the three views bound as click targets.
     */
    @OnClick({R.id.back, R.id.search, R.id.img_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                hideKeyboard();
                finish();
                break;
            case R.id.search:
                // Takes the same path as Enter but leaves the keyboard open.
                performSearch(etSearch.getText().toString());
                break;
            case R.id.img_delete:
                if (etSearch != null) {
                    // Clearing the text fires afterTextChanged, which hides this icon; the shown
                    // results stay until the next search.
                    etSearch.setText("");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 500 carrying a del_fileid other than -1 leads to a
        // deletion, and only the first item with that id is deleted.
        if (resultCode == RESULT_OK) {
            if (requestCode == 500) {
                if (data != null) {
                    long delId = data.getLongExtra("del_fileid", -1);
                    if (delId != -1) {
                        for (DiskFileInfoVo file : fileList) {
                            if (file.getId() == delId) {
                                deleteFile(file);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Deletes on the server through a new CloudDiskManagerImpl and removes the item from fileList
     * only in onComplete, so a failed delete leaves the list as it was and shows the error message
     * instead.
     */
    private void deleteFile(DiskFileInfoVo file) {
        if (file != null) {
            compositeDisposable.add(new CloudDiskManagerImpl().deleteFiles(file)
                    .compose(RxTransformers.ioToMainCompletable())
                    .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                        @Override
                        public void onComplete() {

                            fileList.remove(file);
                            adapter.notifyDataSetChanged();
                            showToast(com.belrebex.uban.R.string.disk_del_success);
                        }

                        private void onError(Integer errorCode, String errorMsg) {
                            showShortToast(errorMsg);
                        }

                        @Override
                        public void onError(Throwable e) {
                            ErrorMessages.handleFileError(e, this::onError);
                        }
                    }));
        }
    }
}
