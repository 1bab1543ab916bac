package com.belrebex.qoffice.biz.video.config;

/**
 * Configuration handed to the camera controller
 */
public interface VideoConfig {
    /**
     * Camera mode read by the controller on initialize.
     */
    int getMode();
}
