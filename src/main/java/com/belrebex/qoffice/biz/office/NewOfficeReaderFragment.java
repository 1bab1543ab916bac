/*
 * Document reader fragment that shows the file at the inherited filePath inside a ReaderView. The
 * view is bound through ButterKnife in onCreateView and the document is opened right away. On view
 * destruction, reading is stopped first and the binding is released afterwards.
 */
package com.belrebex.qoffice.biz.office;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrebex.uban.R;

/**
 * 文档阅读器
 */
public class NewOfficeReaderFragment extends FileReaderFragment {

	Unbinder unbinder;

	@BindView(R.id.mSuperFileView)
	ReaderView mSuperFileView;

	public static NewOfficeReaderFragment newInstance(String filePath) {
		NewOfficeReaderFragment fragment = new NewOfficeReaderFragment();
		Bundle args = new Bundle();
		args.putString("filePath", filePath);
		fragment.setArguments(args);
		return fragment;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_office_reader, container, false);
		// Binding must happen before openPath, because mSuperFileView is only assigned by the
		// binding.
		unbinder = ButterKnife.bind(this, view);

		mSuperFileView.openPath(filePath);
		return view;
	}



	@Override
	public void onDestroyView() {
		// Stopping must come before unbind, which sets mSuperFileView to null and would leave the
		// reader impossible to stop.
		if (mSuperFileView != null) {
			mSuperFileView.stopReading();
		}
		super.onDestroyView();
		unbinder.unbind();
	}
}
