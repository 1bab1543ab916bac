package com.belrebex.qoffice.biz.work.presenter;

import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.core.BasePresenter;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.core.util.ThreeContainer;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.protocol.banner.BannerNews;
import com.belrebex.protocol.documenthunan.DocumentBasic;
import com.belrebex.qoffice.biz.autograph.sign.AutographApi;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.work.repository.BannerRepository;
import com.belrebex.qoffice.biz.work.repository.WorkCountManager;
import com.belrebex.qoffice.biz.work.repository.WorkCountSource;

import java.util.ArrayList;

public class WorkPresenter extends BasePresenter<WorkView> {
    private boolean refreshing;
    private WorkCountSource workConfig = WorkCountManager.getInstance();

    public void stopRefresh() {
        refreshing = false;
        getView().reloadWorkList();
    }

    public void startRefresh() {
        refreshing = true;
        getView().reloadWorkList();
        ThreadUtils.postDelayed(this::refreshAfterDelay, 200);
    }

    private void refreshAfterDelay() {
        getView().shrinkLoadingIcon();
    }

    public void loadTodoCount() {
        subscribeWithLoading(workConfig.getBacklogTotal(), new Callback2<Integer>() {

            @Override
            public void onSuccess(Integer integer) {
                getView().showTodoCount(integer);
            }
        }, false);
    }

    public void loadApplyCount() {
        subscribeWithLoading(workConfig.getApplyCount(), new Callback2<Integer>() {

            @Override
            public void onSuccess(Integer integer) {
                getView().showApplyCount(integer);
            }
        }, false);
    }

    public void loadSignedDocs() {
        // Calls loadSignList with the arguments 1 and 1. Only the IntHolder in the first slot of
        // the result is used, and its value is shown as the signed count.
        subscribeWithLoading(AutographApi.getInstance().loadSignList(Integer.valueOf(1), Integer.valueOf(1)),
                new Callback2<ThreeContainer<IntHolder, ArrayList<DocumentBasic>, StringHolder>>() {
                    @Override
                    public void onSuccess(ThreeContainer<IntHolder, ArrayList<DocumentBasic>, StringHolder> intHolderArrayListStringHolderThreeContainer) {
                        getView().showSignedCount(intHolderArrayListStringHolderThreeContainer.getFirst().getValue());
                    }
                }, false);
    }

    public void loadBanners(final boolean notifyView) {
        subscribeWithLoading(BannerRepository.getInstance().getBanners(AccountManager.getInstance().getCurrentOrgId() + ""), new Callback2<ArrayList<BannerNews>>() {
            @Override
            public void onSuccess(ArrayList<BannerNews> bannerNewses) {
                // The banners are cached under "banner_info" on every success, even when
                // notifyView is false. showBanners takes no data, so this cache is the only way
                // the loaded banners reach the view from here.
                SharedPrefs.getInstance().putObject("banner_info", bannerNewses);
                if (notifyView) {
                    getView().showBanners();
                }
            }
        }, false);
    }
}
