package com.belrebex.qoffice.biz.autograph.base;

import com.belrebex.base.core.BasePresenter;

/**
 * Adds nothing to BasePresenter; it fixes the view type to Object.
 */
public class AutographTaskBase extends BasePresenter<Object> {
}
