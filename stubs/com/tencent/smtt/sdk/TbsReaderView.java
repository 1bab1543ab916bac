package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * Stand-in for the X5 SDK's TbsReaderView (com.tencent.tbs:tbssdk, whose class this one takes the
 * place of on the class path): the SDK's reader needs a kernel that its maker's server downloads,
 * which can't be had here. No document renderer is rebuilt: the view draws nothing, preOpen
 * accepts no file type and openFile opens nothing.
 */
public class TbsReaderView extends FrameLayout {

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
    }

    /** Whether the reader can show files of this extension: none without a reader kernel. */
    public boolean preOpen(String extension, boolean downloadPlugin) {
        return false;
    }

    public void openFile(Bundle bundle) {
    }

    public void onStop() {
    }

    /** What the reader reports its actions to. */
    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }
}
