package com.belrebex.qoffice.biz.workbench.meetremind.reminder;

import com.belrebex.base.core.LoadingView;

public interface MeetRemindContract {

    interface View2 extends LoadingView {
        void setVoiceRemind(boolean isVoiceRemind);
        void setSmsRemind(boolean isSmsRemind);
        void onRemindSaved();
        @Override
        void onMessage(String message);
    }
}
