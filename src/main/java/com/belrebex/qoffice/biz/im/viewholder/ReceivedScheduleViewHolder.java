/*
 * Shows a received schedule message by combining the receive-side bubble from ReceiveViewHolder
 * with the shared ScheduleViewHelper, which must bind its views before it can fill them.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;

import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

public class ReceivedScheduleViewHolder extends ReceiveViewHolder {

    ScheduleViewHelper scheduleHelper = new ScheduleViewHelper();

    public ReceivedScheduleViewHolder(Context context) {
        super(context);
    }


    @Override
    public View createContentView() {
        View contentView = View.inflate(context, R.layout.chat_received_schedule, null);
        super.bindReceiveViews(contentView);
        scheduleHelper.bindViews(contentView);
        return contentView;
    }

    @Override
    protected void bindContent(int position, MessageVo message) {
        super.bindContent(position, message);
        // The superclass binds the common receive parts first; the helper then fills the schedule
        // card, using this holder as the click listener.
        scheduleHelper.fillSchedule(context, message, this, longClickListener);
    }

}
