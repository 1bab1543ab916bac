package com.belrebex.qoffice.biz.autograph.presenter;

import com.belrebex.base.core.BasePresenter;
import com.belrebex.base.core.LoadingView;

/**
 * Presenter of the PDF marking screen; the screen does its own loading and uploading through
 * PdfHelper, so this only ties the screen's lifetime to the base presenter.
 */
public class NativeMarkPresenter extends BasePresenter<LoadingView> {
}
