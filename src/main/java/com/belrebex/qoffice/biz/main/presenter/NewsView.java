/*
 * Receives a category's news, with isFromNet false for the cached copy and true for fetched data.
 */
package com.belrebex.qoffice.biz.main.presenter;

import com.belrebex.base.core.LoadingView;
import com.belrebex.protocol.news.SimpleNewsVO;

import java.util.List;

public interface NewsView extends LoadingView {

    void showNews(List<SimpleNewsVO> newsVos, Boolean isFromNet);
}
