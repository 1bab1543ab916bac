/*
 * Lets the user draw a signature on a pad, saves it as a JPEG in the cache directory, uploads it
 * and returns the resulting URL to the caller. The first stroke hides the hint and enables the
 * complete button, and the clear button restores both. Completing shows a loading indicator and
 * writes the scaled bitmap on a background thread. It then moves back to the main thread to start
 * the upload, whose success callback sets RESULT_OK with the URL and finishes the screen.
 */
package com.belrebex.qoffice.biz.autograph;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.component.util.BitmapUtils;
import com.belrebex.component.util.CacheDirUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.uban.R;

import java.io.File;
import java.util.HashMap;

public class AutographActivity extends AppBaseActivity implements SignaturePad.OnSignedListener
{

	@BindView(R.id.tv_autograph)
	View mTvAutograph;
	@BindView(R.id.signature_pad)
	SignaturePad mSignaturePad;
	@BindView(R.id.btn_complete)
	View mBtnComplete;

	@Override
	public int getLayoutResId()
	{
		return R.layout.activity_autographa;
	}

	/**
	 * Launches the screen for a result. On success the caller gets RESULT_OK with a HashMap under
	 * "autographResult" whose "url" entry is the uploaded image URL.
	 */
	public static void start(Activity activity, int requestCode)
	{
		Intent intent = new Intent(activity, AutographActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Only delegates to start, so both entry points behave the same.
	 */
	public static void startForResult(Activity activity, int requestCode)
	{
		start(activity, requestCode);
	}

	/**
	 * Full screen is requested before super.onCreate, and the pad listener is attached only after
	 * it, once the bound pad field can be used.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		setFullScreen();
		super.onCreate(savedInstanceState);
		mSignaturePad.setOnSignedListener(this);
	}

	@Override
	@OnClick({R.id.btn_complete, R.id.fi_back, R.id.ll_clear})
	public void onClick(View v)
	{
		switch (v.getId()) {
			case R.id.fi_back: //返回按钮。
				finish();
				break;
			case R.id.btn_complete: //完成按钮。
				submitSignature();
				break;
			case R.id.ll_clear: //清空按钮。
				mSignaturePad.clear();
				mTvAutograph.setVisibility(View.VISIBLE);
				// Complete is disabled again so an empty pad can't be submitted; the next stroke
				// re-enables it in onStartSigning.
				mBtnComplete.setEnabled(false);
				break;
			default:
				break;
		}
	}

	public void submitSignature()
	{
		showDefaultLoading();
		// Scaling and the JPEG write run off the main thread. The loading indicator stays up until
		// the upload callbacks or a failed save hide it.
		AsyncTask.execute(() -> saveSignatureFile());
	}

	/**
	 * 保存签名的临时文件。
	 */
	private void saveSignatureFile()
	{
		File cacheDir = CacheDirUtils.getCacheFile(this);
		// The file name is fixed, so each save overwrites the previous signature file in the cache
		// directory.
		String filePath = new File(cacheDir, "autograph.jpg").getAbsolutePath();
		Bitmap bitmap = mSignaturePad.getSignatureBitmap();
		Bitmap resizeBitmap = BitmapUtils.scaleToDefaultWidth(bitmap);
		// The JPEG is written at quality 100. On failure the loading indicator is hidden and a
		// toast shown, leaving the screen open so complete can be tapped again.
		if (BitmapUtils.saveJpeg(filePath, resizeBitmap, 100)) {
			ThreadUtils.runOnUiThread(() -> onSignatureSaved(filePath));
		} else {
			ThreadUtils.runOnUiThread(() -> {
				hideLoading();
				ToastUtils.showToast(this, R.string.save_failed);
			});
		}
	}

	/**
	 * 签名保存成功后，上传到服务器。
	 */
	private void onSignatureSaved(String filePath)
	{
		uploadSignature(filePath);
	}

	/**
	 * 签名的上传逻辑。
	 */
	private void uploadSignature(String filePath)
	{
		// The subscription is kept in disposables, and both outcomes hide the loading indicator
		// shown in submitSignature.
		disposables.add(DataManagerHub.getInstance().getFileData()
                                .observeImageUrl(filePath, false)
				.compose(RxTransformers.ioToMainDelayError())
				.subscribe(this::onUploadSuccess, this::onUploadError));
	}

	private void onUploadSuccess(String url)
			throws Exception
	{
		hideLoading();

		// 将数据回传。
		Intent data = new Intent();
		// The result map holds a single "url" entry.
		HashMap<String, String> result = new HashMap<>();
		result.put("url", url);
		data.putExtra("autographResult", result);
		setResult(RESULT_OK, data);
		finish();
	}

	private void onUploadError(Throwable throwable)
			throws Exception
	{
		hideLoading();
		ErrorMessages.handle(throwable, this::showUploadError);
	}

	/**
	 * errorCode is ignored; only the message is shown.
	 */
	private void showUploadError(Integer errorCode, String errorMessage)
	{
		ToastUtils.showToast(this, errorMessage);
	}

	@Override
	public void onStartSigning()
	{
		mTvAutograph.setVisibility(View.GONE);
		mBtnComplete.setEnabled(true);
	}

	/**
	 * Empty: the complete button stays enabled from onStartSigning.
	 */
	@Override
	public void onSigned()
	{

	}

	/**
	 * Empty: the ll_clear branch of onClick resets the hint and the button itself.
	 */
	@Override
	public void onClear()
	{

	}
}
