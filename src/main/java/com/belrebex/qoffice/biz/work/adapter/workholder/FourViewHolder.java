/*
 * Shows one work scene in a list row: a background image, a scene name and up to four app slots,
 * each with an icon, a name and a click action. The constructor binds the views through
 * ButterKnife. bindScene then fills them from a WorkScene, sending a tap on the scene area to the
 * scene's action and a tap on a slot to that app's action. Apps after the fourth in the scene's
 * list are not shown.
 */
package com.belrebex.qoffice.biz.work.adapter.workholder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.biz.work.model.AppModel;
import com.belrebex.qoffice.biz.work.model.WorkScene;
import com.belrebex.uban.R;

import java.util.List;

public class FourViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_scene_name)
    TextView mTvSceneName;
    @BindView(R.id.sdv_scene)
    SimpleDraweeView mSdvScene;
    /**
     * Slot fields are declared in the order 1, 3, 2, 4, but bindScene maps list indexes 0 to 3
     * onto slots 1 to 4.
     */
    @BindView(R.id.sdv_icon1)
    ImageView mSdvIcon1;
    @BindView(R.id.tv_name1)
    TextView mTvName1;
    @BindView(R.id.ll_container1)
    View mLlContainer1;
    @BindView(R.id.sdv_icon3)
    ImageView mSdvIcon3;
    @BindView(R.id.tv_name3)
    TextView mTvName3;
    @BindView(R.id.ll_container3)
    View mLlContainer3;
    @BindView(R.id.sdv_icon2)
    ImageView mSdvIcon2;
    @BindView(R.id.tv_name2)
    TextView mTvName2;
    @BindView(R.id.ll_container2)
    View mLlContainer2;
    @BindView(R.id.sdv_icon4)
    ImageView mSdvIcon4;
    @BindView(R.id.tv_name4)
    TextView mTvName4;
    @BindView(R.id.ll_container4)
    View mLlContainer4;
    @BindView(R.id.rl_scene_container)
    View mRlSceneContainer;

    /**
     * Kept for resolving the scene background resource in bindScene.
     */
    private Context context;

    public FourViewHolder(View itemView, Activity context) {
        super(itemView);
        this.context = context;
        // The annotated fields stay null until this call fills them, so no bind may run before the
        // constructor ends.
        ButterKnife.bind(this, itemView);
    }

    /**
     * All slots are hidden first and only the filled ones are made VISIBLE, so a recycled holder
     * bound to a scene with fewer apps shows no content or click handlers from an earlier bind.
     */
    public void bindScene(WorkScene workScene) {
        AppUtils.setDrawableResourceUri(context, mSdvScene, workScene.getSceneBg());
        mTvSceneName.setText(workScene.getSceneName());

        // Each bind replaces the previous listener, so a recycled row runs the action of the scene
        // bound last.
        mRlSceneContainer.setOnClickListener(v -> onSceneClick(workScene, v));

        List<AppModel> appModels = workScene.getAppModels();
        mLlContainer1.setVisibility(View.GONE);
        mLlContainer2.setVisibility(View.GONE);
        mLlContainer3.setVisibility(View.GONE);
        mLlContainer4.setVisibility(View.GONE);
        // A null or empty app list leaves all four slots hidden.
        if (CollectionUtils.isEmpty(appModels)) {
            // nothing to do
        } else {
            // Example: with three apps, slots 1 to 3 are filled and slot 4 stays GONE from the
            // reset above. A fifth app and any after it are ignored.
            if (appModels.size() >= 1) {
                bindApp(appModels.get(0), mSdvIcon1, mTvName1, mLlContainer1);
            }
            if (appModels.size() >= 2) {
                bindApp(appModels.get(1), mSdvIcon2, mTvName2, mLlContainer2);
            }
            if (appModels.size() >= 3) {
                bindApp(appModels.get(2), mSdvIcon3, mTvName3, mLlContainer3);
            }
            if (appModels.size() >= 4) {
                bindApp(appModels.get(3), mSdvIcon4, mTvName4, mLlContainer4);
            }
        }
    }

    /**
     * The clicked view is not used; only the scene's own action runs.
     */
    private static void onSceneClick(WorkScene workScene, View view) {
        workScene.getSceneAction().run();
    }

    /**
     * Makes the slot visible and sets its listener, icon resource and name. It is called only for
     * slots that have an app.
     */
    private void bindApp(AppModel appModel, ImageView sdv, TextView tv, View container) {
        container.setVisibility(View.VISIBLE);
        container.setOnClickListener(v -> onAppClick(appModel, v));
        sdv.setImageResource(appModel.getIcon());
        tv.setText(appModel.getName());
    }

    /**
     * As with the scene click, the view argument is unused and the app's action runs directly in
     * the click callback.
     */
    private static void onAppClick(AppModel appModel, View v) {
        appModel.getAction().run();
    }
}
