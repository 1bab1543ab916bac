package com.belrebex.qoffice.biz.work.model;

import android.content.Context;

import com.belrebex.qoffice.biz.work.SecondActivity;
import com.belrebex.qoffice.biz.work.scene.WorkAppRegistry;

import java.util.List;

/**
 * One scene tile. Its background resource comes from WorkAppRegistry by scene name, and its action
 * runs when the tile is used.
 */
public class WorkScene {

    public static final String HUIYIGUANLI = "会议管理";
    public static final String SHENPI = "审批";
    public static final String GONGHUIYEWU = "工会业务";
    public static final String GONGWENBANLI = "公文办理";
    public static final String HUODONGGUANLI = "活动管理";
    public static final String JIGUANSHIWU = "机关事务";
    public static final String ZONGHEFUWU = "综合服务";

    private String mSceneName;
    private int mSceneBg;
    private List<AppModel> mAppModels;
    private Runnable mSceneAction;


    /**
     * The default action opens SecondActivity for this scene. The lambda holds on to context for
     * as long as the scene object lives.
     */
    public WorkScene(String sceneName, Context context) {
        mSceneName = sceneName;
        mSceneBg = WorkAppRegistry.getSceneBackgroundRes(sceneName);
        mSceneAction = () -> SecondActivity.start(context, sceneName);
    }

    /**
     * context is not used here; the caller's action replaces the default launch, and a null action
     * is stored as given.
     */
    public WorkScene(String sceneName, Context context, Runnable sceneAction) {
        mSceneName = sceneName;
        mSceneBg = WorkAppRegistry.getSceneBackgroundRes(sceneName);
        mSceneAction = sceneAction;
    }

    /**
     * Leaves every field unset; the name, background and action stay null or 0 until the setters
     * are called.
     */
    public WorkScene() {
    }

    public String getSceneName() {
        return mSceneName;
    }

    public void setSceneName(String mSceneName) {
        this.mSceneName = mSceneName;
    }

    public int getSceneBg() {
        return mSceneBg;
    }

    public void setSceneBg(int mSceneBg) {
        this.mSceneBg = mSceneBg;
    }

    public List<AppModel> getAppModels() {
        return mAppModels;
    }

    public void setAppModels(List<AppModel> mAppModels) {
        this.mAppModels = mAppModels;
    }

    public Runnable getSceneAction() {
        return mSceneAction;
    }

    public void setSceneAction(Runnable sceneAction) {
        mSceneAction = sceneAction;
    }

}
