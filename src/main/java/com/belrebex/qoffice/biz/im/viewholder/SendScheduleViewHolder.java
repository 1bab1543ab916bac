/*
 * Shows a sent schedule message by pairing the send-side bubble from SendViewHolder with the
 * shared ScheduleViewHelper, which binds its views in createContentView and fills them in
 * bindContent.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;

import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

public class SendScheduleViewHolder extends SendViewHolder {

    ScheduleViewHelper scheduleHelper = new ScheduleViewHelper();

    public SendScheduleViewHolder(Context context) {
        super(context);
    }


    @Override
    public View createContentView() {
        View contentView = View.inflate(context, R.layout.chat_send_schedule, null);
        super.bindSendViews(contentView);
        scheduleHelper.bindViews(contentView);
        return contentView;
    }

    @Override
    protected void bindContent(int position, MessageVo message) {
        super.bindContent(position, message);
        // Send-side status views are bound by the superclass first; the helper then fills the
        // schedule card, with this holder as the click listener.
        scheduleHelper.fillSchedule(context, message, this, longClickListener);
    }

}
