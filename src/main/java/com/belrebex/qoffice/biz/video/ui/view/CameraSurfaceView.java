/*
 * Wraps a SurfaceView so the caller's SurfaceHolder.Callback receives the surface create, change
 * and destroy events, and sizes itself from the parent's measure specs.
 */
package com.belrebex.qoffice.biz.video.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

@SuppressLint("ViewConstructor")
public class CameraSurfaceView extends SurfaceView {
    private final SurfaceHolder holder;

    public CameraSurfaceView(Context context, SurfaceHolder.Callback c) {
        super(context);
        holder = getHolder();
        holder.addCallback(c);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize returns the spec size for EXACTLY, the smaller of the suggested minimum and
        // the spec size for AT_MOST, and the minimum for UNSPECIFIED.
        setMeasuredDimension(
                resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }
}
