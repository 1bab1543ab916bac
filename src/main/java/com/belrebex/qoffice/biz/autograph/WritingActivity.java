/*
 * Lets the user write by hand and collects the writing as rows of word bitmaps. An AnnotationView
 * laid over the container captures strokes. When a stroke ends, a crop is scheduled 600 ms later,
 * and the start of a new stroke cancels it, so strokes drawn in quick succession become one image.
 * cropAndAdd scales that image to WritingView.rowSpacing in height, appends it to the WritingView
 * and clears the drawing layer. The launcher chooses a mode with the "type" extra: mode 1 hands
 * the words back through the static writingResult, while mode 2 preloads the static savedWords and
 * confirms with RESULT_OK.
 */
package com.belrebex.qoffice.biz.autograph;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.widget.annotationview.AnnotationView;
import com.belrebex.base.core.widget.annotationview.writing.WritingBlock;
import com.belrebex.base.core.widget.annotationview.writing.WritingListener;
import com.belrebex.base.core.widget.annotationview.writing.WritingView;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.core.widget.circleselectview.CircleSelectView;
import com.belrebex.uban.R;

import java.util.List;

public class WritingActivity extends AppBaseActivity implements WritingListener {

    @BindView(R.id.writing_view)
    WritingView mWritingView;
    @BindView(R.id.csv_black)
    CircleSelectView mCsvBlack;
    @BindView(R.id.csv_thickness_2)
    CircleSelectView mCsvThickness2;
    @BindView(R.id.csv_red)
    CircleSelectView mCsvRed;
    @BindView(R.id.csv_thickness_1)
    CircleSelectView mCsvThickness1;
    @BindView(R.id.ll_delete)
    View mLlDelete;
    @BindView(R.id.rl_writing_container)
    RelativeLayout mRlWritingContainer;
    @BindView(R.id.tv_hint)
    TextView mTvHint;

    private int type;
    AnnotationView annotationView;
    private CircleSelectView[] colorViews;
    private CircleSelectView[] thicknessViews;

    /**
     * Hand-off to the caller. It is set only when mode 1 is confirmed with a non-null block and is
     * never cleared here, so a later read can see a value from an earlier session.
     */
    public static WritingBlock writingResult;

    /**
     * Only read in this class: once in onCreate, and only in mode 2, to show previously written
     * rows.
     */
    public static List<List<Bitmap>> savedWords;

    /**
     * The result arrives in the caller's onActivityResult under the request code. Any type other
     * than 2 behaves like mode 1 for the hint and the preload, but only exactly 1 sets
     * writingResult on confirm; type 3, for example, confirms with RESULT_OK and no result.
     */
    public static void start(Activity activity, int type, int request) {
        Intent intent = new Intent(activity, WritingActivity.class);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, request);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_writing;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.applyStatusBarStyle(this, getResources().getColor(com.belrebex.ysx.R.color.c_black_70));
        type = getIntent().getIntExtra("type", 1);
        if (type == 2) {
            mTvHint.setVisibility(View.GONE);
        }
        // The arrays let the select handlers clear every swatch in a group before marking the
        // clicked one. Black starts selected to match the black path colour set below. No stroke
        // width is applied here until a thickness swatch is tapped.
        colorViews = new CircleSelectView[]{mCsvRed, mCsvBlack};
        thicknessViews = new CircleSelectView[]{mCsvThickness1, mCsvThickness2};
        mCsvBlack.setThisSelected(true);
        mCsvThickness1.setThisSelected(true);
        if (type == 2) {
            if (savedWords != null) {
                mWritingView.setWords(savedWords);
            }
        }
        // The layer fills the container, so strokes can start anywhere inside it.
        annotationView = new AnnotationView(this, this);
        annotationView.setPathColor(getResources().getColor(com.belrebex.ysx.R.color.c_mark_black));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mRlWritingContainer.addView(annotationView, lp);
        // The delete button undoes the last addition and shows the hint again once nothing is
        // left.
        mLlDelete.setOnClickListener(this::clearWriting);
    }

    private void clearWriting(View v) {
        mWritingView.undo();
        if (mWritingView.isEmpty()) {
            mTvHint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStrokeStarted() {
        // A new stroke cancels the pending crop, so this stroke joins those already drawn.
        ThreadUtils.removeCallbacks(cropRunnable);
    }

    @Override
    public void onStrokeEnded() {
        // Example: a stroke ending at 0 ms followed by one starting at 400 ms forms one crop,
        // while a 700 ms gap lets the first crop run on its own.
        ThreadUtils.postDelayed(cropRunnable, 600L);
    }

    @OnClick({com.belrebex.ysx.R.id.btn_cancel, R.id.btn_confirm, R.id.ll_change_line})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.belrebex.ysx.R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_confirm:
                if (type == 1) {
                    WritingBlock block = mWritingView.getWritingWords();
                    // A null block is treated as nothing written: mode 1 returns RESULT_CANCELED
                    // and leaves writingResult untouched.
                    if (block == null) {
                        setResult(RESULT_CANCELED);
                    } else {
                        writingResult = block;
                        setResult(RESULT_OK);
                    }
                } else {
                    setResult(RESULT_OK);
                }
                finish();
                break;
            case R.id.ll_change_line:
                // Starts a new row. Writing has begun, so the hint is hidden.
                mWritingView.newLine();
                if (mTvHint.getVisibility() == View.VISIBLE) {
                    mTvHint.setVisibility(View.GONE);
                }
                break;
        }
    }

    @OnClick({R.id.csv_red, R.id.csv_black})
    void selectColor(View view) {
        clearColorSelection();
        if (view instanceof CircleSelectView) {
            ((CircleSelectView) view).setThisSelected(true);
        }
        // Black is the fallback, so an unmatched id leaves the path black.
        int color = getResources().getColor(com.belrebex.ysx.R.color.c_mark_black);
        switch (view.getId()) {
            case R.id.csv_red:
                color = getResources().getColor(com.belrebex.ysx.R.color.c_mark_red);
                break;
            case R.id.csv_black:
                color = getResources().getColor(com.belrebex.ysx.R.color.c_mark_black);
                break;
            default:
                break;
        }
        annotationView.setPathColor(color);
    }

    private void clearColorSelection() {
        for (CircleSelectView view : colorViews) {
            view.setThisSelected(false);
        }
    }

    @OnClick({R.id.csv_thickness_1, R.id.csv_thickness_2})
    void selectThickness(View view) {
        clearThicknessSelection();
        if (view instanceof CircleSelectView) {
            ((CircleSelectView) view).setThisSelected(true);
        }
        // The two swatches give widths 5 and 6; the value 1 is used only for an id that neither
        // case matches.
        int width = 1;
        switch (view.getId()) {
            case R.id.csv_thickness_1:
                width = 5;
                break;
            case R.id.csv_thickness_2:
                width = 6;
                break;
            default:
                break;
        }
        annotationView.setStrokeWidth(width);
    }

    private void clearThicknessSelection() {
        for (CircleSelectView view : thicknessViews) {
            view.setThisSelected(false);
        }
    }

    /**
     * Held in a field so that removeCallbacks receives the same instance postDelayed queued. A
     * fresh method reference each time would not match and would cancel nothing.
     */
    Runnable cropRunnable = this::cropAndAdd;

    // Crops the drawn strokes, scales them to the row height and appends them to the writing view.
    private void cropAndAdd() {
        // The crop runs delayed and may fire after the activity has been destroyed.
        if (isActivityDestroyed()) return;
        Bitmap bitmap = annotationView.getCropPathBitmap();
        // With no crop, nothing is added and the layer is not reset.
        if (bitmap == null) return;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The scale is uniform, set to the row height: with a row spacing of 60, a 300×120 crop
        // becomes 150×60. Dividing as floats keeps fractions such as 0.5.
        float scale = (float) WritingView.rowSpacing / (float) height;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        mWritingView.addBitmap(bitmap);
        // Clearing the layer limits the next crop to strokes drawn after this one.
        annotationView.resetPath();
        if (mTvHint.getVisibility() == View.VISIBLE) {
            mTvHint.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        applyStatusBarColor();
    }
}
