/*
 * Receives banner lists, with isFromNet false for the cached copy and true for the fetched one.
 */
package com.belrebex.qoffice.biz.main.presenter;

import com.belrebex.base.core.LoadingView;
import com.belrebex.protocol.news.SimpleNewsVO;

import java.util.List;

public interface BannerView extends LoadingView {
    void showBanners(List<SimpleNewsVO> data, boolean isFromNet);
}
