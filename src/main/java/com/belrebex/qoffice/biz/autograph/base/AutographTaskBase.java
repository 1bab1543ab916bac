package com.belrebex.qoffice.biz.autograph.base;

import com.belrebex.base.core.BasePresenter;
import com.belrebex.base.core.LoadingView;

/**
 * Adds nothing to BasePresenter; it fixes the view type to the plain LoadingView.
 */
public class AutographTaskBase extends BasePresenter<LoadingView> {
}
