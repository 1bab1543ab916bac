/*
 * Fills a schedule card that both the sending and the receiving schedule holders embed. An owner
 * calls bindViews once on its inflated layout, then fillSchedule on every bind. fillSchedule acts
 * only on ScheduleMessageVo messages that carry an ImScheduleVo. It sets tags and listeners, picks
 * the bubble shape, tints the type badge, and fills sender, time, optional voice clip and a list
 * of content lines. All views are fields of one helper instance, so each holder needs its own
 * ScheduleViewHelper.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.core.widget.progress.RecordProgressView;
import com.belrebex.qoffice.biz.im.model.ImScheduleVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.ScheduleMessageVo;
import com.belrebex.uban.R;

public class ScheduleViewHelper {

    private View rootView;
    private RecordProgressView voiceProgress;
    private TextView contentText;
    private TextView fromText;
    private TextView timeText;
    private TextView typeText;
    private LinearLayout contentLayout;
    private View recordBackground;


    /**
     * Must be called before fillSchedule; until then every view field is null.
     */
    public void bindViews(View contentView) {
        rootView = contentView.findViewById(R.id.message_schedule_root);
        voiceProgress = (RecordProgressView) contentView.findViewById(R.id.voice_bg);
        recordBackground = contentView.findViewById(R.id.record_background);
        contentText = (TextView) contentView.findViewById(R.id.schedule_content);
        fromText = (TextView) contentView.findViewById(R.id.schedule_from);
        timeText = (TextView) contentView.findViewById(R.id.schedule_time);
        typeText = (TextView) contentView.findViewById(R.id.message_type);
        contentLayout = (LinearLayout) contentView.findViewById(R.id.message_content);
    }

    protected void fillSchedule(Context context, MessageVo message, View.OnClickListener listener, View.OnLongClickListener longClickListener) {

        if (message instanceof ScheduleMessageVo) {
            ScheduleMessageVo messageVo = (ScheduleMessageVo) message;
            // The record background is tagged but given no listener here, so whatever handles its
            // clicks reads the message from the tag.
            rootView.setTag(message);
            rootView.setOnClickListener(listener);
            recordBackground.setTag(message);
            rootView.setOnLongClickListener(longClickListener);

            // Messages flagged isNeedBack get a distinct bubble shape; all others use the plain
            // chat bar shape.
            if (message.isNeedBack) {
                rootView.setBackgroundResource(R.drawable.chat_bar_needback_shape);
            } else {
                rootView.setBackgroundResource(R.drawable.chat_bar_shape);
            }
            voiceProgress.setDeleteViewVisible(false);

            ImScheduleVo scheduleVo = messageVo.scheduleVo;
            if (scheduleVo != null) {
                // Only type 27 sets the title; it is shown when present and hidden when empty.
                if (message.type == 27) {
                    if (!TextUtils.isEmpty(scheduleVo.getTitle())) {
                        contentText.setVisibility(View.VISIBLE);
                        contentText.setText(scheduleVo.getTitle());
                    } else {
                        contentText.setVisibility(View.GONE);
                    }
                }

                if (!TextUtils.isEmpty(scheduleVo.getColor())) {
                    // mutate() gives this badge its own drawable state, so tinting it does not
                    // recolour other views that share the same background resource. The background
                    // must be a GradientDrawable or the cast throws ClassCastException.
                    GradientDrawable drawable = (GradientDrawable) typeText.getBackground().mutate();
                    // Color.parseColor accepts strings such as "#FF8800"; it throws
                    // IllegalArgumentException on a string it cannot parse, and that exception
                    // leaves fillSchedule.
                    int color = Color.parseColor(scheduleVo.getColor());
                    drawable.setColor(color);
                }
                if (!TextUtils.isEmpty(scheduleVo.getBizName())) {
                    typeText.setText(scheduleVo.getBizName());
                }
                if (!TextUtils.isEmpty(scheduleVo.getName())) {
                    fromText.setText(scheduleVo.getName());
                }
                timeText.setText(DateTimeUtils.formatDateTime(scheduleVo.getTime()));
                String audioUrl = messageVo.scheduleVo.getAudioUrl();
                // No audio url hides the voice bar. Otherwise the recycled progress view is reset
                // and then given the url, duration and voice of this schedule.
                if (TextUtils.isEmpty(audioUrl)) {
                    voiceProgress.setVisibility(View.GONE);
                } else {
                    voiceProgress.setVisibility(View.VISIBLE);
                    voiceProgress.reset();
                    voiceProgress.bindAudio(audioUrl, messageVo.scheduleVo.getDuration(), messageVo.scheduleVo.getVoice());
                }
                // Old rows are removed before new ones are added, since the layout may still hold
                // rows from a previous message. One chat_map_item row is inflated per string, so
                // ["a", "b"] gives two rows. A null or empty list hides the section.
                if (scheduleVo.getContent()!=null && scheduleVo.getContent().size()>0) {
                    contentLayout.setVisibility(View.VISIBLE);
                    contentLayout.removeAllViews();
                    for (String text : scheduleVo.getContent()) {
                        View contentView = View.inflate(rootView.getContext(), R.layout.chat_map_item, null);
                        // This local contentText shadows the field of the same name and refers
                        // only to the newly inflated row.
                        TextView contentText = (TextView) contentView.findViewById(R.id.chat_textview);
                        contentText.setText(text);
                        contentLayout.addView(contentView);
                    }
                } else {
                    contentLayout.setVisibility(View.GONE);
                }
            }
        }
    }

}
