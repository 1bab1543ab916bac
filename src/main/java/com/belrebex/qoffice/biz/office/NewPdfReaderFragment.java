/*
 * PDF reader fragment that loads the file at the inherited filePath into a barteksc PDFView each
 * time the view is created. The view is bound through ButterKnife and unbound in onDestroyView.
 */
package com.belrebex.qoffice.biz.office;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.barteksc.pdfviewer.PDFView;
import com.belrebex.ysx.R;

import java.io.File;

public class NewPdfReaderFragment extends FileReaderFragment {

	Unbinder unbinder;
	@BindView(R.id.pdfView)
	PDFView pdfView;

	public static NewPdfReaderFragment newInstance(String filePath) {
		NewPdfReaderFragment fragment = new NewPdfReaderFragment();
		Bundle args = new Bundle();
		args.putString("filePath", filePath);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The layout comes from the uban R class, while the @BindView id comes from the imported R
		// class, so that id must exist inside this layout.
		View view = inflater.inflate(com.belrebex.uban.R.layout.fragment_pdf_reader, container, false);
		unbinder = ButterKnife.bind(this, view);

		// The PDF loads with the library's default configuration, with no page, error or load
		// listeners attached.
		pdfView.fromFile(new File(filePath)).load();
		return view;

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After unbind, pdfView is null, so nothing may touch it once the view is destroyed.
		unbinder.unbind();
	}
}
