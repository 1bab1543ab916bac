/*
 * Shows a list of PDF documents one page at a time: PDFium renders each page into a bitmap, and an
 * AnnotationView over it holds pen strokes, handwritten or typed text blocks and signature images.
 * Marks, rendered page sizes and view offsets are kept in static lists indexed by document, then
 * page, so they survive switching documents until onDestroy resets them. The first load runs
 * initData, then the download, then loadPdf, which pads the page lists, renders the page and
 * creates the view. Page turns re-render through reloadPage, while document switches upload the
 * current marks, then download and reopen through reloadPdf. The integer markStatus is changed by
 * buttons and by the view's touch callbacks, and the view reads it back through getTouchMode.
 */
package com.belrebex.qoffice.biz.autograph;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.DialogUtils;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.widget.annotationview.AnnotationCallback;
import com.belrebex.base.core.widget.annotationview.AnnotationConstants;
import com.belrebex.base.core.widget.annotationview.AnnotationTouchCallback;
import com.belrebex.base.core.widget.annotationview.AnnotationView;
import com.belrebex.base.core.widget.annotationview.EditTool;
import com.belrebex.base.core.widget.annotationview.pen.model.Stroke;
import com.belrebex.base.core.widget.annotationview.writing.WritingBlock;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.fonticon.FontIconTextView;
import com.belrebex.component.util.BitmapUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.widget.circleselectview.CircleSelectView;
import com.belrebex.qoffice.biz.autograph.model.DocumentMarkCallback;
import com.belrebex.qoffice.biz.autograph.model.NewDocumentMark;
import com.belrebex.qoffice.biz.autograph.model.PageImgSize;
import com.belrebex.qoffice.biz.autograph.presenter.NativeMarkPresenter;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.R;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 原生PDF阅读+ 标注批注
 */
public class NativeMarkActivity extends AppBaseActivity<NativeMarkPresenter> implements
    AnnotationCallback, AnnotationTouchCallback {

    /**
     * The outer index is the document position (pdfIndex) and the inner index is the zero-based
     * page (pageIndex - 1). initData builds it only while it is null, so lists from an earlier
     * state are reused.
     */
    public static List<List<LinkedList<Stroke>>> annotationsByPage;
    /**
     * Per document and page, this holds the rendered bitmap width and height from renderPage and
     * the offsets from onLayoutChanged. uploadThen sends them along with the marks.
     */
    public static List<List<PageImgSize>> pageImgSizes;
    /**
     * finishWithResult sets this just before finishing, so the caller can read it from here; the
     * bitmap is not put into the result intent.
     */
    public static Bitmap markBitmap;
    /**
     * Has the same document-then-page shape as annotationsByPage, but holds text and image blocks
     * instead of strokes.
     */
    public static List<List<LinkedList<WritingBlock>>> writingsByPage;

    @BindView(R.id.sdv_autograph)
    SimpleDraweeView mSdvAutograph;
    @BindView(R.id.ll_autograph_container)
    LinearLayout mLlAutographContainer;
    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;
    @BindView(R.id.tv_pdf_index)
    TextView mTvPdfIndex;
    @BindView(R.id.tv_page_index)
    TextView mTvPageIndex;
    @BindView(R.id.tv_pdf_left)
    TextView mTvPdfLeft;
    @BindView(R.id.fi_pdf_left)
    FontIcon mFiPdfLeft;
    @BindView(R.id.ll_pdf_left)
    LinearLayout mLlPdfLeft;
    @BindView(R.id.fi_page_left)
    FontIcon mFiPageLeft;
    @BindView(R.id.fi_page_right)
    FontIcon mFiPageRight;
    @BindView(R.id.tv_pdf_right)
    TextView mTvPdfRight;
    @BindView(R.id.fi_pdf_right)
    FontIcon mFiPdfRight;
    @BindView(R.id.ll_pdf_right)
    LinearLayout mLlPdfRight;
    @BindView(R.id.fi_mark_status)
    FontIconTextView mFiMarkStatus;
    @BindView(R.id.ll_mark_opt)
    View mLlMarkOpt;
    @BindView(R.id.rl_mark_bottom)
    View mRlMarkBottom;
    @BindView(R.id.ll_recycle_bin)
    View mRecycleBin;
    @BindView(R.id.tv_delete_desc)
    TextView mTvDeleteDesc;
    @BindView(R.id.csv_black)
    CircleSelectView mCsvBlack;
    @BindView(R.id.csv_red)
    CircleSelectView mCsvRed;
    @BindView(R.id.ll_eraser)
    View mLlEraser;
    @BindView(R.id.fi_eraser)
    FontIcon mFiEraser;
    @BindView(R.id.tv_eraser)
    TextView mTvEraser;
    @BindView(R.id.csv_thickness_1)
    CircleSelectView mCsvThickness1;
    @BindView(R.id.csv_thickness_2)
    CircleSelectView mCsvThickness2;
    private NewDocumentMark documentMark;
    private PdfiumCore pdfiumCore;
    private PdfDocument pdfDocument;
    private Bitmap pageBitmap;
    /**
     * One-based page number; PDFium calls and list lookups use pageIndex - 1.
     */
    private int pageIndex = 1;
    /**
     * Zero-based position of the current document among the pdfSize documents.
     */
    private int pdfIndex = 0;
    private int pdfSize = 0;
    private int pageCount = 0;
    private int enabledColor;
    private int disabledColor;
    private AnnotationView annotationView;
    /**
     * Read by the view through getTouchMode. In this code, 1 shows the pen options, 2 allows page
     * flips and hides the options, 3 is eraser mode, and 5 is set on touch down.
     */
    private int markStatus = 1;

    private String autographUrl;
    /**
     * Collects which document and page were marked and the final indices; it is returned as the
     * result extra.
     */
    private DocumentMarkCallback markCallback = new DocumentMarkCallback();
    private PointF downPoint;
    private boolean isTouchDown = false;
    /**
     * A y coordinate set in onLayoutChanged: a drag that is released below it deletes the current
     * selection.
     */
    private int recycleBinTop;
    private boolean isRecycleBinSelected = false;

    //标注选择项
    private CircleSelectView[] colorSelectViews;
    private CircleSelectView[] thicknessSelectViews;
    /**
     * Field initializers run before view binding, so these two fields start as null; onCreate
     * assigns the real views.
     */
    private CircleSelectView selectedColorView = mCsvBlack;
    private CircleSelectView selectedThicknessView = mCsvThickness2;

    /**
     * The result arrives under request code 145. The mark travels as a Serializable extra, which
     * onCreate reads back.
     */
    public static void start(Activity context, NewDocumentMark documentMark) {
        Intent intent = new Intent(context, NativeMarkActivity.class);
        intent.putExtra("documentMark", documentMark);
        context.startActivityForResult(intent, 145);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pdfiumCore = new PdfiumCore(this);
        documentMark = (NewDocumentMark) getIntent().getSerializableExtra("documentMark");

        // initData may finish the activity for an empty mark, but onCreate still goes on to set up
        // the selectors.
        initData();

        //初始化选择项
        colorSelectViews = new CircleSelectView[]{mCsvRed, mCsvBlack};
        thicknessSelectViews = new CircleSelectView[] {mCsvThickness1, mCsvThickness2};
        // Black and the second thickness start selected, matching the selectedColorView and
        // selectedThicknessView fields.
        mCsvBlack.setThisSelected(true);
        mCsvThickness2.setThisSelected(true);
        selectedColorView = mCsvBlack;
        selectedThicknessView = mCsvThickness2;
    }

    /**
     * Sizes only the outer lists, to pdfSize, because page counts are unknown until a PDF is
     * opened. For example, 3 documents give three empty page lists in each structure, and loadPdf
     * or reloadPdf fills them later.
     */
    private void initData() {
        if(documentMark.isEmpty()) {
            ToastUtils.showToast(this, "没有需要签署的公文");
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        if(annotationsByPage == null) {
            annotationsByPage = new ArrayList<>();
            writingsByPage = new ArrayList<>();
            pageImgSizes = new ArrayList<>();

            for(int i=0; i<documentMark.getPdfSize(); i++) {
                List<LinkedList<Stroke>> pages = new ArrayList<>();
                List<LinkedList<Stroke>> pageTemps = new ArrayList<>();
                List<LinkedList<WritingBlock>> pageWritings = new ArrayList<>();

                annotationsByPage.add(pages);
                writingsByPage.add(pageWritings);

                List<PageImgSize> pageImgSizeList = new ArrayList<>();
                pageImgSizes.add(pageImgSizeList);
            }
        }


        // Gray3 marks disabled navigation arrows and gray5 marks enabled ones in updateControls.
        disabledColor = getResources().getColor(com.belrebex.ysx.R.color.c_gray3);
        enabledColor = getResources().getColor(com.belrebex.ysx.R.color.c_gray5);

        pdfIndex = documentMark.getPdfIndex();
        pageIndex = documentMark.getPageIndex();
        pdfSize = documentMark.getPdfSize();

        showDefaultLoading();
        // The download runs off the main thread and delivers on the main thread. Success opens the
        // file; failure ends the activity with RESULT_CANCELED.
        disposables.add(PdfHelper.downloadPdf(documentMark.getUrlByIndex(pdfIndex), this)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribe(
                        pdfPath -> loadPdf(pdfPath),
                        throwable -> onLoadError(throwable)));
    }

    /**
     * Pads each list to pageCount only when it is empty, so pages kept from an earlier visit keep
     * their marks. The padding must come before renderPage, which writes into pageImgSizes for the
     * current page.
     */
    private void loadPdf(String pdfPath) throws Exception {
        dismissLoading();
        pdfDocument = pdfiumCore.newDocument(ParcelFileDescriptor.open(new File(pdfPath), ParcelFileDescriptor.MODE_READ_ONLY));
        pageCount = pdfiumCore.getPageCount(pdfDocument);

        updateControls();

        List<LinkedList<Stroke>> pageStrokes = annotationsByPage.get(pdfIndex);
        List<PageImgSize> pageImgSizeList = pageImgSizes.get(pdfIndex);
        List<LinkedList<WritingBlock>> writingBlocks = writingsByPage.get(pdfIndex);
        boolean strokeEmpty = CollectionUtils.isEmpty(pageStrokes);
        boolean sizeEmpty = CollectionUtils.isEmpty(pageImgSizeList);
        boolean writingEmpty = CollectionUtils.isEmpty(writingBlocks);
        for (int i = 0; i < pageCount; i++) {
            if(strokeEmpty) {
                pageStrokes.add(new LinkedList<>());
            }
            if(sizeEmpty) {
                pageImgSizeList.add(new PageImgSize());
            }
            if(writingEmpty) {
                writingBlocks.add(new LinkedList<>());
            }
        }

        renderPage();

        // The view is created only after the first render because it needs pageBitmap. The refresh
        // is posted so that it runs after the view is attached and laid out.
        annotationView = new AnnotationView(this, pageBitmap, this, this);
        annotationView.setStrokes(getCurrentAnnotations());
        annotationView.setWritingBlocks(getCurrentWritings());
        annotationView.post(() -> refreshAnnotationView());

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        mFlContainer.addView(annotationView, params);
    }

    private void refreshAnnotationView() {
        annotationView.updateStrokes(getCurrentAnnotations());
        annotationView.postInvalidate();
    }

    private void onLoadError(Throwable throwable) {
        throwable.printStackTrace();
        dismissLoading();
        ToastUtils.showToast(this, "下载文件失败，请重试");
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Fits the page inside the container while keeping its aspect ratio. For example, a
     * 600x800-point page in a 1080x1200 container gives fWidth 1.8 and fHeight 1.5; the smaller
     * value, 1.5, wins, so the bitmap is 900x1200. If the container is not measured yet, the
     * bitmap uses the point size 1:1.
     */
    private void renderPage() {
        pdfiumCore.openPage(pdfDocument, pageIndex - 1);
        int physicalWidth = pdfiumCore.getPageWidthPoint(pdfDocument, pageIndex - 1);
        int physicalHeight = pdfiumCore.getPageHeightPoint(pdfDocument, pageIndex - 1);
        int pageBitmapWidth = physicalWidth;
        int pageBitmapHeight = physicalHeight;

        int measuredWidth = mFlContainer.getWidth();
        int measuredHeight = mFlContainer.getHeight();
        if(measuredWidth != 0 && measuredHeight !=0) {
            float fWidth = (float) measuredWidth / physicalWidth;
            float fHeight = (float) measuredHeight / physicalHeight;
            float ratio = fWidth > fHeight ? fHeight : fWidth;
            pageBitmapWidth = (int) (pdfiumCore.getPageWidthPoint(pdfDocument, pageIndex - 1) * ratio);
            pageBitmapHeight = (int) (pdfiumCore.getPageHeightPoint(pdfDocument, pageIndex - 1) * ratio);
        }

        // RGB_565 has no alpha channel and uses two bytes per pixel.
        pageBitmap = Bitmap.createBitmap(pageBitmapWidth, pageBitmapHeight, Bitmap.Config.RGB_565);

        pdfiumCore.renderPageBitmap(pdfDocument, pageBitmap, pageIndex - 1, 0, 0, pageBitmapWidth, pageBitmapHeight, true);

        // Stores the rendered size for this page so that uploadThen can send it with the marks.
        PageImgSize imgSize = pageImgSizes.get(pdfIndex).get(pageIndex - 1);
        imgSize.width = pageBitmapWidth;
        imgSize.height = pageBitmapHeight;
    }

    /**
     * Used for page turns inside the same document. The document is not reopened; only the bitmap
     * and the page's mark lists change.
     */
    private void reloadPage() {
        renderPage();
        annotationView.setPage(pageBitmap, getCurrentAnnotations(), getCurrentWritings());
    }


    /**
     * The caller has already moved pdfIndex. type tells onSwitchPdfError which way to undo that
     * move: 1 after prevPdf, 2 after nextPdf.
     */
    private void switchPdf(int type) {
        showCancelableLoading(false);
        disposables.add(PdfHelper.downloadPdf(documentMark.getUrlByIndex(pdfIndex), this)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribe(
                        pdfPath -> reloadPdf(pdfPath),
                        throwable -> onSwitchPdfError(type, throwable)));
    }

    /**
     * Closes the previous document before opening the new one and always starts it at page 1. If
     * any of the three lists is empty, all three get pageCount new entries.
     */
    private void reloadPdf(String pdfPath) throws Exception{
        dismissLoading();
        if (pdfDocument != null) {
            pdfiumCore.closeDocument(pdfDocument);
        }
        pdfDocument = pdfiumCore.newDocument(ParcelFileDescriptor.open(new File(pdfPath), ParcelFileDescriptor.MODE_READ_ONLY));
        pageIndex = 1;
        pageCount = pdfiumCore.getPageCount(pdfDocument);

        updateControls();

        List<LinkedList<Stroke>> pageStrokes = annotationsByPage.get(pdfIndex);
        List<PageImgSize> pageImgSizeList = pageImgSizes.get(pdfIndex);
        List<LinkedList<WritingBlock>> writingBlocks = writingsByPage.get(pdfIndex);
        if(pageStrokes.size() == 0 || pageImgSizeList.size() == 0 || writingBlocks.size() == 0) {
            for (int i = 0; i < pageCount; i++) {
                pageStrokes.add(new LinkedList<>());
                pageImgSizeList.add(new PageImgSize());
                writingBlocks.add(new LinkedList<>());
            }
        }

        renderPage();

        annotationView.setPage(pageBitmap, getCurrentAnnotations(), getCurrentWritings());
    }

    /**
     * Reverses the index change made before the download. For example, on pdfIndex 1 a left tap
     * sets it to 0, the download fails, and type 1 adds 1, giving back 1. The old document stays
     * open and shown.
     */
    private void onSwitchPdfError(int type, Throwable throwable) {
        throwable.printStackTrace();
        dismissLoading();
        ToastUtils.showToast(this, "下载文件失败，请重试");
        if(type == 1) {
            pdfIndex += 1;
        } else {
            pdfIndex -= 1;
        }
    }

    /**
     * Disables the arrows at the ends. For example, pdfIndex 0 of 3 shows "1/3" and greys out the
     * left document arrow.
     */
    private void updateControls() {
        mTvPdfIndex.setText((pdfIndex + 1) + "/" + pdfSize);
        mTvPageIndex.setText(pageIndex + "/" + pageCount);

        if(pdfIndex == 0) {
            mFiPdfLeft.setTextColor(disabledColor);
            mTvPdfLeft.setTextColor(disabledColor);
            mLlPdfLeft.setClickable(false);
        } else {
            mFiPdfLeft.setTextColor(enabledColor);
            mTvPdfLeft.setTextColor(enabledColor);
            mLlPdfLeft.setClickable(true);
        }


        if(pdfIndex == pdfSize - 1) {
            mFiPdfRight.setTextColor(disabledColor);
            mTvPdfRight.setTextColor(disabledColor);
            mLlPdfRight.setClickable(false);
        } else {
            mFiPdfRight.setTextColor(enabledColor);
            mTvPdfRight.setTextColor(enabledColor);
            mLlPdfRight.setClickable(true);
        }

        if(pageIndex == 1) {
            mFiPageLeft.setTextColor(disabledColor);
            mFiPageLeft.setClickable(false);
        } else {
            mFiPageLeft.setTextColor(enabledColor);
            mFiPageLeft.setClickable(true);
        }

        if(pageIndex == pageCount) {
            mFiPageRight.setTextColor(disabledColor);
            mFiPageRight.setClickable(false);
        } else {
            mFiPageRight.setTextColor(enabledColor);
            mFiPageRight.setClickable(true);
        }

    }

    /**
     * Returns null instead of throwing when the lists are gone or either index is out of range,
     * for example pageIndex 0 or a document whose pages were never padded.
     */
    public LinkedList<Stroke> getCurrentAnnotations() {
        if(annotationsByPage == null) {
            return null;
        }
        List<LinkedList<Stroke>> strokes;
        if(pdfIndex < 0 || pdfIndex >= annotationsByPage.size()) {
            return null;
        }

        strokes = annotationsByPage.get(pdfIndex);
        if(strokes == null) {
            return null;
        }

        if(pageIndex < 1 || pageIndex > strokes.size()) {
            return null;
        }

        return strokes.get(pageIndex - 1);
    }

    /**
     * Applies the same bounds checks as getCurrentAnnotations, but to writingsByPage.
     */
    public LinkedList<WritingBlock> getCurrentWritings() {
        if(writingsByPage == null) {
            return null;
        }
        List<LinkedList<WritingBlock>> strokes;
        if(pdfIndex < 0 || pdfIndex >= writingsByPage.size()) {
            return null;
        }

        strokes = writingsByPage.get(pdfIndex);
        if(strokes == null) {
            return null;
        }

        if(pageIndex < 1 || pageIndex > strokes.size()) {
            return null;
        }

        return strokes.get(pageIndex - 1);
    }

    @Override
    public int getTouchMode() {
        // Tells the view which mode applies to a new touch on the page.
        return markStatus;
    }

    /**
     * type 1 goes forward and type 2 goes back. Flips happen only in mode 2, and the arrows'
     * clickability acts as the bounds check, since updateControls disables them on the first and
     * last page.
     */
    @Override
    public void onFlipRequest(int type) {
        if(markStatus != 2) {
            return;
        }

        if(type == 1) {
            if(mFiPageRight.isClickable()) {
                nextPage();
            }
        } else if(type == 2) {
            if(mFiPageLeft.isClickable()) {
                prevPage();
            }
        }
    }

    @Override
    public boolean shouldKeepStroke() {
        // A finished stroke is kept only while the mark options are visible.
        return mLlMarkOpt.getVisibility() == View.VISIBLE;
    }

    /**
     * Resets the static lists so the next launch rebuilds them in initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(pdfDocument != null && pdfiumCore != null) {
            try {
                pdfiumCore.closeDocument(pdfDocument);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        annotationsByPage = null;
        pageImgSizes = null;
        markBitmap = null;
        writingsByPage = null;
    }

    /**
     * Uploads the marks of the current document only. The runnable runs only on a true result; on
     * false or on an error a toast appears and the activity stays where it is, so no save or
     * document switch happens.
     */
    private void uploadThen(Runnable runnable) {
        showCancelableLoading(false);
        disposables.add(PdfHelper.uploadPdfMarks(annotationsByPage.get(pdfIndex), pageImgSizes.get(pdfIndex), writingsByPage.get(pdfIndex), annotationView, markCallback, documentMark.getUrlByIndex(pdfIndex))
                .compose(RxTransformers.ioToMainDelayError())
                .subscribe(
                        result -> {
                            dismissLoading();
                            if(result) {
                                runnable.run();
                            } else {
                                ToastUtils.showToastRes(this, R.string.upload_failed);
                            }
                        },
                        throwable -> {
                            dismissLoading();
                            ToastUtils.showToastRes(this, R.string.upload_failed);
                        }));
    }

    /**
     * Handles every toolbar button in one method, keyed on the view id.
     */
    @OnClick({R.id.txt_save, R.id.tv_create, R.id.rl_autograph, R.id.fi_writing_status, R.id.fi_type_text, R.id.fi_clear, R.id.fi_page_left, R.id.fi_page_right, R.id.ll_undo, R.id.fi_undo, R.id.back, R.id.fi_mark_status, R.id.fi_autograph, R.id.ll_autograph_container, com.belrebex.ysx.R.id.tv_cancel, R.id.ll_eraser, R.id.ll_pdf_left, R.id.ll_pdf_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                handleBack();
                break;
            case R.id.fi_autograph:
                // Fetches the last signature for the current organization only while autographUrl
                // is empty; later taps reuse it and only show the picker.
                if(TextUtils.isEmpty(autographUrl)) {
                    showLoading();
                    disposables.add(SignatureManager.getInstance().getUserLastSign(AccountManager.getInstance().getCurrentOrgId())
                            .compose(RxTransformers.ioToMainDelayError())
                            .subscribe(
                                    result -> {
                                        onAutographLoaded(result);
                                    }, throwable -> {
                                        onAutographError(throwable);
                                    }));
                } else {
                    mLlAutographContainer.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_autograph_container:
            case com.belrebex.ysx.R.id.tv_cancel:
                mLlAutographContainer.setVisibility(View.GONE);
                break;
            case R.id.rl_autograph:
                mLlAutographContainer.setVisibility(View.GONE);
                // The bitmap is fetched asynchronously and added to the page through addBitmapMark
                // when it arrives.
                BitmapUtils.fetchBitmap(autographUrl, this, bitmap -> onAutographSelected(bitmap));
                break;
            case R.id.tv_create:
                // The new signature comes back under 1003 in onActivityResult.
                DocAutographActivity.start(this, 1003);
                mLlAutographContainer.setVisibility(View.GONE);
                break;
            //批注编辑
            case R.id.fi_clear:
                annotationView.clear();
                break;
            case R.id.fi_page_left:
                prevPage();
                break;
            case R.id.fi_page_right:
                nextPage();
                break;
            //手写签批
            case R.id.fi_writing_status:
                annotationView.clearSelection();
                // Clearing this makes WritingActivity start empty; onEditMark fills it instead
                // when an existing block is being edited.
                WritingActivity.savedWords = null;
                WritingActivity.start(this, 1, 1001);
                markStatus = 2;
                updateMarkMode();
                break;
            //键盘签批
            case R.id.fi_type_text:
                annotationView.clearSelection();
                // InputActivity fills this shared block, and the 1004 result adds it to the view.
                InputActivity.pendingWriting = new WritingBlock();
                InputActivity.start(this, 1, 1004);
                markStatus = 2;
                updateMarkMode();
                break;
            case R.id.ll_undo:
            case R.id.fi_undo:
                // Undo also counts as a change, so leaving afterwards still asks for confirmation.
                annotationView.undo(true);
                markCallback.setIsMarked(1, documentMark.getUrlByIndex(pdfIndex), pageIndex);
                break;
            //翻页开关
            case R.id.fi_mark_status:
                // Toggles between 1 and 2; from any other value, such as 3 or 5, it goes to 2.
                if(markStatus == 2) {
                    markStatus = 1;
                } else {
                    markStatus = 2;
                }
                updateMarkMode();
                break;
            //切换公文
            case R.id.ll_pdf_left:
                // The current document's marks are uploaded before the index moves.
                if(pdfIndex > 0) {
                    uploadThen(() -> prevPdf());
                }
                break;
            case R.id.ll_pdf_right:
                if(pdfIndex < pdfSize) {
                    uploadThen(() -> nextPdf());
                }
                break;
            case R.id.txt_save:
                uploadThen(() -> saveMark());
                break;
            case R.id.ll_eraser:
                // A second tap leaves eraser mode: it sets mode 1, restores the button look and
                // reselects the saved color and thickness. A first tap enters mode 3 and unselects
                // them.
                if(markStatus == 3) {
                    markStatus = 1;

                    mLlEraser.setBackground(getResources().getDrawable(R.drawable.writing_btn_bg));
                    mFiEraser.setTextColor(getResources().getColor(com.belrebex.ysx.R.color.c_gray5));
                    mTvEraser.setTextColor(getResources().getColor(com.belrebex.ysx.R.color.c_gray5));

                    //恢复选择项
                    selectedColorView.setThisSelected(true);
                    selectedThicknessView.setThisSelected(true);

                    break;
                }

                markStatus = 3;
                mLlEraser.setBackground(getResources().getDrawable(R.drawable.writing_btn_pressed_bg));
                mFiEraser.setTextColor(getResources().getColor(R.color.c_brand));
                mTvEraser.setTextColor(getResources().getColor(R.color.c_brand));

                //取消选择项
                selectedColorView.setThisSelected(false);
                selectedThicknessView.setThisSelected(false);

                break;
            default:
                break;
        }
    }

    /**
     * Only finishes with a composed bitmap; the upload has already succeeded in uploadThen.
     */
    private void saveMark() {
        finishWithResult(true);
    }

    /**
     * Moves the index before the download; onSwitchPdfError moves it back if the download fails.
     */
    private void prevPdf() {
        --pdfIndex;
        switchPdf(1);
    }

    private void nextPdf() {
        ++pdfIndex;
        switchPdf(2);
    }

    /**
     * The first element of the Pair holds a StringHolder with the URL. If the URL is empty, the
     * signature creation screen opens instead of the picker.
     */
    private void onAutographLoaded(Pair result) {
        hideLoading();
        autographUrl = ((StringHolder) result.first).getValue();
        if (TextUtils.isEmpty(autographUrl)) {
            DocAutographActivity.start(this, 1003);
        } else {
            mLlAutographContainer.setVisibility(View.VISIBLE);
            BitmapUtils.loadImageInto(mSdvAutograph, autographUrl, AppUtils.dpToPxApp(60.0F));
        }
    }

    private void onAutographError(Throwable throwable) {
        hideLoading();
        ToastUtils.showToast(this, "请求失败，请重试");
    }

    private void onAutographSelected(Bitmap bitmap) {
        addBitmapMark(bitmap);
    }

    /**
     * Mode 1 shows the pen options and enables the eraser; any other mode hides the options with
     * INVISIBLE, keeping their layout space, and disables the eraser. The eraser look is reset in
     * both cases.
     */
    private void updateMarkMode() {
        if(markStatus == 1) {
            mFiMarkStatus.setIconTextColor(getResources().getColor(R.color.c_brand));

            mLlEraser.setEnabled(true);

            mLlMarkOpt.setVisibility(View.VISIBLE);

            //恢复选择项
            selectedColorView.setThisSelected(true);
            selectedThicknessView.setThisSelected(true);
        } else {
            mFiMarkStatus.setIconTextColor(getResources().getColor(R.color.c_dark));

            mLlEraser.setEnabled(false);

            mLlMarkOpt.setVisibility(View.INVISIBLE);
        }
        //取消橡皮擦选择项
        mLlEraser.setBackground(getResources().getDrawable(R.drawable.writing_btn_bg));
        mFiEraser.setTextColor(getResources().getColor(com.belrebex.ysx.R.color.c_gray5));
        mTvEraser.setTextColor(getResources().getColor(com.belrebex.ysx.R.color.c_gray5));
    }

    /**
     * Clears both circles, then selects the tapped one; black is used unless the red circle was
     * tapped. Picking a color also leaves eraser mode.
     */
    @OnClick({R.id.csv_red, R.id.csv_black})
    void selectColor(View view) {
        clearColorSelection();
        if(view instanceof CircleSelectView) {
            CircleSelectView csv = (CircleSelectView) view;
            csv.setThisSelected(true);
        }

        int color = getResources().getColor(com.belrebex.ysx.R.color.c_mark_black);
        switch (view.getId()) {
            case R.id.csv_black:
                color = getResources().getColor(com.belrebex.ysx.R.color.c_mark_black);
                selectedColorView = mCsvBlack;
                break;
            case R.id.csv_red:
                color = getResources().getColor(com.belrebex.ysx.R.color.c_mark_red);
                selectedColorView = mCsvRed;
                break;
        }

        annotationView.setPathColor(color);

        //取消橡皮擦选择项
        exitEraserMode();

    }

    private void clearColorSelection() {
        for(CircleSelectView csv : colorSelectViews) {
            csv.setThisSelected(false);
        }
    }

    /**
     * The first circle maps to thickness 0 and the second to 1; the value is passed unchanged to
     * setStrokeWidth.
     */
    @OnClick({R.id.csv_thickness_1, R.id.csv_thickness_2})
    void selectThickness(View view) {
        clearThicknessSelection();
        if(view instanceof CircleSelectView) {
            CircleSelectView csv = (CircleSelectView) view;
            csv.setThisSelected(true);
        }
        int thickness = 1;
        switch (view.getId()) {
            case R.id.csv_thickness_1:
                thickness = 0;
                selectedThicknessView = mCsvThickness1;
                break;
            case R.id.csv_thickness_2:
                selectedThicknessView = mCsvThickness2;
                break;
        }

        annotationView.setStrokeWidth(thickness);

        //取消橡皮擦选择项
        exitEraserMode();
    }

    private void clearThicknessSelection() {
        for(CircleSelectView csv : thicknessSelectViews) {
            csv.setThisSelected(false);
        }
    }

    /**
     * Does nothing unless markStatus is 3.
     */
    private void exitEraserMode() {
        if(markStatus == 3) {
            markStatus = 1;
            mLlEraser.setBackground(getResources().getDrawable(R.drawable.writing_btn_bg));
            mFiEraser.setTextColor(getResources().getColor(com.belrebex.ysx.R.color.c_gray5));
            mTvEraser.setTextColor(getResources().getColor(com.belrebex.ysx.R.color.c_gray5));

            //恢复选择项
            selectedColorView.setThisSelected(true);
            selectedThicknessView.setThisSelected(true);
        }
    }


    /**
     * updateControls runs before the render, so the counter and arrows already show the new page.
     */
    private void prevPage() {
        if(pageIndex <= 1) {
            return;
        }

        --pageIndex;
        updateControls();
        reloadPage();
    }

    private void nextPage() {
        if(pageIndex >= pageCount + 1) {
            return;
        }

        ++pageIndex;
        updateControls();
        reloadPage();
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * Asks for confirmation only when a mark was recorded and the static lists are not empty.
     * Either way the activity ends through finishWithResult(false).
     */
    private void handleBack() {
        if(markCallback.getIsMarked() == 1 && !CollectionUtils.isEmpty(annotationsByPage)) {
            DialogUtils.showTextDialog(this, "还有未保存的标注，确认退出吗?",
                    () -> {
                        finishDiscard();
                    });
            return;
        }
        finishWithResult(false);
    }

    private void finishDiscard() {
        finishWithResult(false);
    }

    /**
     * Writes the final indices into the callback. Saving draws the view onto a new ARGB_4444
     * bitmap the size of the page bitmap; otherwise the view's own bitmap is taken. The result is
     * RESULT_OK in both cases.
     */
    private void finishWithResult(boolean isSave) {
        markCallback.setPageIndex(pageIndex);
        markCallback.setPdfIndex(pdfIndex);

        if(isSave) {
            Log.d("tag", "#### loadBitmapFromView start");
            markBitmap = Bitmap.createBitmap(pageBitmap.getWidth(), pageBitmap.getHeight(), Bitmap.Config.ARGB_4444);
            Canvas screenCanvas = new Canvas(markBitmap);
            annotationView.drawTo(screenCanvas);
            Log.d("tag", "#### loadBitmapFromView end");
        } else {
            markBitmap = annotationView.getPicBitmap();
        }

        Intent intent = new Intent();
        intent.putExtra("documentMark", markCallback);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Ending a touch returns to mode 1 and records the current page as marked.
     */
    @Override
    public void onTouchUp(MotionEvent event) {
        markStatus = 1;
        markCallback.setIsMarked(1, documentMark.getUrlByIndex(pdfIndex), pageIndex);
    }

    /**
     * Mode 5 is not 1, so updateMarkMode hides the pen options. The down point is kept for the
     * slop check in onTouchMove.
     */
    @Override
    public void onTouchDown(MotionEvent event) {
        markStatus = 5;
        updateMarkMode();

        downPoint = new PointF(event.getX(), event.getY());
        isTouchDown = true;
    }

    /**
     * After the finger moves past EditTool.touchSlop on either axis, the recycle bin replaces the
     * bottom bar; this happens once per press because isTouchDown is cleared. The bin's look then
     * changes only when the finger crosses recycleBinTop.
     */
    @Override
    public void onTouchMove(MotionEvent event) {
        if(isTouchDown) {
            if(Math.abs(event.getX() - downPoint.x) > EditTool.touchSlop || Math.abs(event.getY() - downPoint.y) > EditTool.touchSlop) {
                isTouchDown = false;
                mRecycleBin.setVisibility(View.VISIBLE);
                mRlMarkBottom.setVisibility(View.INVISIBLE);
            }
        }

        if(event.getY() > recycleBinTop) {
            if(!isRecycleBinSelected) {
                mRecycleBin.setBackground(getResources().getDrawable(R.drawable.recycle_bin_selected_bg));
                mTvDeleteDesc.setText(R.string.recycle_bin_delete_desc);
                isRecycleBinSelected = true;
            }
        } else {
            if(isRecycleBinSelected) {
                mRecycleBin.setBackground(getResources().getDrawable(R.drawable.recycle_bin_bg));
                mTvDeleteDesc.setText(R.string.recycle_bin_desc);
                isRecycleBinSelected = false;
            }
        }
    }

    /**
     * Releasing below the threshold deletes the selected item; in every case the bottom bar
     * returns and the mode becomes 2.
     */
    @Override
    public void onTouchEnd(MotionEvent event) {
        mRecycleBin.setVisibility(View.GONE);
        mRlMarkBottom.setVisibility(View.VISIBLE);
        if(event.getY() > recycleBinTop) {
            annotationView.deleteSelected();
        }
        markStatus = 2;
    }

    @Override
    public void hideRecycleBin() {
        mRecycleBin.setVisibility(View.GONE);
        mRlMarkBottom.setVisibility(View.VISIBLE);
    }

    /**
     * The threshold is the vertical midpoint of the reported bounds. For example, top 200 and
     * bottom 1000 give recycleBinTop 600 and a bottom margin of 400 px plus 28dp. The offsets are
     * stored for the current page.
     */
    @Override
    public void onLayoutChanged(int left, int top, int right, int bottom, float offsetX, float offsetY) {
        recycleBinTop = top + (bottom - top) / 2;

        int marginBottom = (bottom - top) / 2 + AppUtils.dpToPxApp(28.0F);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mRecycleBin.getLayoutParams();
        lp.bottomMargin = marginBottom;
        mRecycleBin.setLayoutParams(lp);

        PageImgSize imgSize = pageImgSizes.get(pdfIndex).get(pageIndex - 1);
        imgSize.offsetX = offsetX;
        imgSize.offsetY = offsetY;
    }

    /**
     * For mode 1, each line is copied into a new list for WritingActivity, and the 1002 result
     * applies the copy. For mode 3, the block itself goes to InputActivity and the 1005 result
     * only redraws. Other modes do nothing.
     */
    @Override
    public void onEditMark(WritingBlock block) {
        if(block.getMode() == 1) {
            WritingActivity.savedWords = new ArrayList<>();
            if(block.getLines() != null) {
                for(List line : block.getLines()) {
                    WritingActivity.savedWords.add(new ArrayList(line));
                }
            }
            WritingActivity.start(this, 2, 1002);
        } else if(block.getMode() == 3) {
            InputActivity.pendingWriting = block;
            InputActivity.start(this, 2, 1005);
        }
    }

    @Override
    public void setMarkStatus(int status) {
        this.markStatus = status;
        Log.d("tag", "@@@@ setStatus:" + status);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored, so the shared static handoff fields keep their
        // values.
        if(resultCode == RESULT_OK) {
            //新建手写
            if(requestCode == 1001) {
                annotationView.addWritingBlock(WritingActivity.writingResult);
                markCallback.setIsMarked(1, documentMark.getUrlByIndex(pdfIndex), pageIndex);
            }
            //编辑手写
            else if(requestCode == 1002) {
                // The handoff is cleared after use so that a later new handwriting does not start
                // from these words.
                annotationView.updateEditedWords(WritingActivity.savedWords);
                WritingActivity.savedWords = null;
            }
            //新建电子签名
            else if(requestCode == 1003) {
                //获取签名，然后添加到页面
                autographUrl = data.getStringExtra("autographUrl");
                BitmapUtils.loadImageInto(mSdvAutograph, autographUrl, AppUtils.dpToPxApp(60.0F));

                BitmapUtils.fetchBitmap(autographUrl, this, bitmap -> addBitmapMark(bitmap));
            }
            //新建键盘签批编辑
            else if(requestCode == 1004) {
                annotationView.addWritingBlock(InputActivity.pendingWriting);
                markCallback.setIsMarked(1, documentMark.getUrlByIndex(pdfIndex), pageIndex);
            }
            //编辑键盘签批编辑
            else if(requestCode == 1005) {
                annotationView.invalidate();
            }
        }
    }

    /**
     * Images wider than AnnotationConstants.maxBitmapWidth are scaled down to that width. The
     * image is wrapped as a mode 2 block with one line holding one item and empty bounds, and the
     * page is recorded as marked.
     */
    private void addBitmapMark(Bitmap bitmap) {
        Bitmap newBitmap = bitmap;
        if(bitmap.getWidth() > AnnotationConstants.maxBitmapWidth) {
            newBitmap = BitmapUtils.scaleToWidth(bitmap, AnnotationConstants.maxBitmapWidth);
        }
        WritingBlock block = new WritingBlock();
        block.setMode(2);
        block.setBounds(new RectF());

        List<List<Bitmap>> lines = new ArrayList<>();
        List<Bitmap> words =  new ArrayList<>();
        lines.add(words);
        words.add(newBitmap);

        block.updateLines(lines, false);
        annotationView.addWritingBlock(block);
        markCallback.setIsMarked(1, documentMark.getUrlByIndex(pdfIndex), pageIndex);
    }

    @Override
    public NativeMarkPresenter createPresenter() {
        return new NativeMarkPresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_native_mark;
    }
}
