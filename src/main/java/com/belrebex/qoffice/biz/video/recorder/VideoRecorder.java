/*
 * Recording lifecycle contract: initialize, prepare the preview, pause or resume it, start and
 * stop recording, switch cameras, fetch the output file, then release the camera.
 */
package com.belrebex.qoffice.biz.video.recorder;

import android.os.Bundle;

import java.io.File;

public interface VideoRecorder {

    void initialize(Bundle bundle);

    /**
     * 启动预览
     */
    void prepare();

    /**
     * 暂停预览
     */
    void pause();

    /**
     * 恢复预览
     */
    void resume();

    /**
     * 开启录制
     */
    void startRecording();

    /**
     * 停止录制
     */
    void stopRecording();

    /**
     * 摄像头切换
     */
    void switchCamera();

    /**
     * 获取视频文件
     *
     * @return 文件路径
     */
    File getOutputFile();

    /**
     * 释放摄像头
     */
    void release();
}
