/*
 * Base presenter for the meeting screens that supplies the shared repository and the
 * instant-meeting flow. startInstantMeeting2 joins the phone numbers into one comma-separated
 * string and builds a subject from the current user's name. It hands both to the SDK proxy, and
 * the activity's loading is hidden when the SDK's callback returns.
 */
package com.belrebex.qoffice.biz.ysx.meeting;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.BasePresenter;
import com.belrebex.base.core.LoadingView;
import com.belrebex.base.core.util.UserSession;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.biz.ysx.data.YsxSdkManagerProxy;
import com.belrebex.qoffice.biz.ysx.data.meeting.MeetingRepository;
import com.belrebex.qoffice.biz.ysx.data.meeting.MeetingRepositoryImpl;
import com.belrebex.ysx.R;

import java.util.List;

public abstract class MeetingPresenter<V extends LoadingView> extends BasePresenter<V> {
    /**
     * Each presenter instance takes the repository singleton when it is constructed.
     */
    protected MeetingRepository dataRepository = MeetingRepositoryImpl.getInstance();

    /**
     * The constructor is package-private, so only classes in this package can extend
     * MeetingPresenter.
     */
    MeetingPresenter() {
    }

    void startInstantMeeting2(AppBaseActivity activity, List<String> phones) {
        activity.showLoading();

        final StringBuilder merge = new StringBuilder();
        // Commas go between entries but not after the last one, so ["a", "b", "c"] becomes
        // "a,b,c". With no phones nothing is appended, and the SDK is still called.
        if (CollectionUtils.isNotEmpty(phones)) {
            for (int i = 0; i < phones.size(); i++) {
                String phone = phones.get(i);
                if (i >= phones.size() - 1) {
                    merge.append(phone);
                } else {
                    merge.append(phone).append(",");
                }
            }
        }
        String subject = activity.getString(R.string.order_phone_somes_meet, UserSession.getInstance().getMyName());
        // sendNotice runs only when the callback reports success. Loading is hidden whether it
        // succeeds or not.
        YsxSdkManagerProxy.getInstance().startInstantMeeting(activity, subject, merge.toString(), success -> {
            if (success) {
                sendNotice(merge.toString());
            }
            activity.hideLoading();
        });
    }

    private void sendNotice(String phones) {
    }

}
