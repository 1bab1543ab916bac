/*
 * Collects a handwritten signature on an annotation view, crops the drawing to its path bounds,
 * scales it to 540 pixels wide and uploads it. The returned URL is then saved as the user's
 * signature for the current organisation. Only after both steps succeed does the screen return
 * RESULT_OK with the URL under "autographUrl". autographUrl is written in the flatMap step and
 * read in onSaveSuccess, so it holds the URL that was just saved.
 */
package com.belrebex.qoffice.biz.autograph;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.widget.annotationview.AnnotationView;
import com.belrebex.base.core.widget.annotationview.AutographListener;
import com.belrebex.component.util.BitmapUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.uban.R;

import io.reactivex.ObservableSource;

/**
 * 文档签名页。
 */
public class DocAutographActivity extends AppBaseActivity implements AutographListener
{
	@BindView(R.id.annotation_view)
	AnnotationView mAnnotationView;
	@BindView(R.id.btn_complete)
	View mBtnComplete;
	@BindView(R.id.tv_autograph)
	View mTvAutograph;
	/**
	 * Set by saveAutographUrl between the upload and the save, so that onSaveSuccess can return
	 * it.
	 */
	private String autographUrl;

	public static void start(Activity activity, int requestCode)
	{
		Intent intent = new Intent(activity, DocAutographActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public int getLayoutResId()
	{
		return R.layout.activity_doc_autograph;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		mAnnotationView.setAutographListener(this);
	}

	/**
	 * The first stroke hides the hint and enables complete; the clear branch of onClick reverses
	 * both.
	 */
	@Override
	public void onWritingStart(MotionEvent event)
	{
		mTvAutograph.setVisibility(View.GONE);
		mBtnComplete.setEnabled(true);
	}

	@Override
	public void onWritingEnd(MotionEvent event)
	{

	}

	@OnClick({
			R.id.btn_complete,
			R.id.fi_back,
			R.id.ll_clear
	})
	@Override
	public void onClick(View v)
	{
		switch (v.getId()) {
			case R.id.fi_back: //返回按钮。
				finish();
				break;
			case R.id.btn_complete: //完成按钮。
				showLoading();

				// 将透明区域裁切掉。
				Bitmap originBitmap = mAnnotationView.getPathBitmap();
				RectF bounds = mAnnotationView.getPathBounds();
				// Width and height are cut down to whole pixels before they are checked against
				// the bitmap edges.
				int boundsWidth = (int)bounds.width();
				int boundsHeight = (int)bounds.height();

				// crop边界超出本身边界时，截断到本身边界。
				if (bounds.left + boundsWidth > originBitmap.getWidth()) {
					boundsWidth = (int)Math.floor(originBitmap.getWidth() - bounds.left);
				}
				if (bounds.top + boundsHeight > originBitmap.getHeight()) {
					boundsHeight = (int)Math.floor(originBitmap.getHeight() - bounds.top);
				}

				// 创建一个最小边界的Bitmap。
				Bitmap cropBitmap = Bitmap.createBitmap(
						originBitmap,
						(int)bounds.left,
						(int)bounds.top,
						boundsWidth,
						boundsHeight,
						null,
						true
				);
				// The cropped bitmap is set to a width of 540 whatever size was drawn. The upload
				// and the save then run as one chain, so a failure in either step reaches
				// onSaveError.
				cropBitmap = BitmapUtils.scaleToWidth(cropBitmap, 540);

				// 执行图片上传。
				disposables.add(DataManagerHub.getInstance().getFileData()
                                                .uploadBitmap(cropBitmap, true)
						.flatMap((String url) -> saveAutographUrl(url))
						.compose(RxTransformers.ioToMainDelayError())
						.subscribe(this::onSaveSuccess, this::onSaveError));
				break;
			case R.id.ll_clear: //清空按钮。
				mAnnotationView.clear();
				mTvAutograph.setVisibility(View.VISIBLE);
				mBtnComplete.setEnabled(false);
				break;
			default:
				break;
		}
	}

	/**
	 * This is the flatMap step: it stores the URL, then returns the save request keyed by the
	 * current organisation id as a Long. Its StringHolder result goes to onSaveSuccess.
	 */
	private ObservableSource<StringHolder> saveAutographUrl(String url)
			throws Exception
	{
		Log.d("tag", "@@@@ url:" + url);
		autographUrl = url;
		return SignatureManager.getInstance().saveUserSign(Long.valueOf(AccountManager.getInstance().getCurrentOrgId()), url);
	}

	private void onSaveSuccess(StringHolder holder)
		throws Exception
	{
		dismissLoading();
		Log.d("tag", "@@@@ save success");
		Intent data = new Intent();
		data.putExtra("autographUrl", autographUrl);
		setResult(Activity.RESULT_OK, data);
		finish();
	}

	/**
	 * Any failure in the upload or the save lands here. Loading is dismissed and a fixed retry
	 * message shown, with the screen left open.
	 */
	private void onSaveError(Throwable throwable)
			throws Exception
	{
		dismissLoading();
		ToastUtils.showToast(this, "上传失败，请重试");
	}
}
