/*
 * Lets the user type text and renders it into a bitmap using the EditText's own paint and width.
 * The bitmap, the label and padded bounds are stored into a WritingBlock shared through the static
 * pendingWriting field. The caller must set pendingWriting before starting this screen and read it
 * back in onActivityResult when RESULT_OK arrives. Type 2 also pre-fills the text and keeps the
 * block's old centre. Empty text or cancel returns RESULT_CANCELED without touching the block.
 */
package com.belrebex.qoffice.biz.autograph;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.widget.annotationview.writing.WritingBlock;
import com.belrebex.base.core.widget.annotationview.writing.WritingView;
import com.belrebex.uban.R;

/**
 * 将text作为Writing进行绘制。
 */
public class InputActivity extends AppBaseActivity{
    //要编辑的Writing（创建/编辑）
    public static WritingBlock pendingWriting;

    @BindView(R.id.rl_input_container)
    View mRlInputContainer;
    @BindView(R.id.edt_content)
    EditText mEdtContent;
    /**
     * Read once from the "type" extra in onCreate, defaulting to 1 when the extra is absent.
     */
    private int inputType;

    @Override
    public int getLayoutResId()
    {
        return R.layout.activity_input;
    }

    /**
     * type travels as the "type" extra; pendingWriting must already be set when this is called.
     */
    public static void start(Activity activity, int type, int requestCode)
    {
        Intent intent = new Intent(activity, InputActivity.class);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.applyStatusBarStyle(this, getResources().getColor(com.belrebex.ysx.R.color.c_black_70));

        // 类型：1为新建，2为编辑。
        inputType = getIntent().getIntExtra("type", 1);
        // Edit mode pre-fills only a non-empty label and puts the cursor at its end.
        if(inputType == 2){
            if(pendingWriting != null &&
                    (!TextUtils.isEmpty(pendingWriting.getLabel()))){
                mEdtContent.setText(pendingWriting.getLabel());
                mEdtContent.setSelection(pendingWriting.getLabel().length());
            }
        }
    }

    @OnClick({
            R.id.rl_input_container,
            com.belrebex.ysx.R.id.btn_cancel,
            R.id.btn_confirm
    })
    public void onViewClicked(View view)
    {
        switch (view.getId()) {
            case com.belrebex.ysx.R.id.btn_cancel:
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
            case R.id.btn_confirm:
                // The text is trimmed, so input made only of whitespace counts as empty and
                // cancels.
                final String contentText = mEdtContent.getText().toString().trim();
                if (TextUtils.isEmpty(contentText)) {
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                    return;
                }

                // 获取绘制区的大小。
                mEdtContent.setCursorVisible(false);
                mEdtContent.post(() -> {
                    drawTextAsWriting(contentText);
                });
                break;
            case R.id.rl_input_container:
                // Tapping the container outside the field opens the keyboard again.
                showKeyboard(this, mRlInputContainer);
                break;
        }
    }

    /**
     * 将编辑好的文本绘制为Writing。
     */
    @SuppressWarnings("deprecation")
    private void drawTextAsWriting(String text)
    {
        // Wraps the text to the EditText width with a line-spacing multiplier of 1.2, no added
        // spacing and no include-pad, so the layout height is the wrapped text height.
        StaticLayout sl = new StaticLayout(
                text,
                mEdtContent.getPaint(),
                mEdtContent.getWidth(),
                Layout.Alignment.ALIGN_NORMAL,
                1.2f,
                0.0f,
                false);

        int height = sl.getHeight();
        int width = mEdtContent.getWidth();

        // 创建Bitmap，并绘制。
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        sl.draw(canvas);

        RectF bounds = new RectF(0, 0, 0, 0);
        // The bounds start at the origin and add innerPadding on every side, so they are 2 ×
        // innerPadding larger than the bitmap in each direction.
        bounds.right = bitmap.getWidth() + WritingView.innerPadding * 2;
        bounds.bottom = bitmap.getHeight() + WritingView.innerPadding * 2;

        // 如果是编辑状态，则调整到当前位置即可。
        if (inputType == 2) {
            RectF oldBounds = pendingWriting.getBounds();
            if (oldBounds != null) {
                // Centres the new bounds on the old ones. Padded bounds of 640 by 140 have centre
                // (320, 70), and with an old centre of (500, 300) the offset is (180, 230).
                float offsetX = oldBounds.centerX() - bounds.centerX();
                float offsetY = oldBounds.centerY() - bounds.centerY();
                bounds.offset(offsetX, offsetY);
            }
        }

        // 组装Writing。
        pendingWriting.setBounds(bounds);
        // Mode 3 and the trimmed label are set for both create and edit.
        pendingWriting.setMode(3);
        pendingWriting.setLabel(mEdtContent.getText().toString().trim());
        pendingWriting.setBitmap(bitmap);
        // RESULT_OK carries no extras; the caller reads the updated pendingWriting instead.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Not on a recreate, such as a rotation: the new instance still fills the block.
        if (isFinishing()) {
            cleanUp();
        }
    }

    /**
     * Drops the block handed over through the static field; the caller has already taken it in
     * onActivityResult, which runs before this screen is destroyed.
     */
    private static void cleanUp() {
        pendingWriting = null;
    }
}
