/*
 * Holds one memo reminder as the app's view model: its id, text, an optional voice attachment
 * (url, duration and waveform list), the reminder type and time, and a repeat rule made of
 * frequencyType plus dayInterval. The repeat text is not kept as given. getFrequencyTime rebuilds
 * it through RemindTextFormatter from frequencyType, remindTime and dayInterval each time it is
 * read, so those three fields must be set before the text is read or sent.
 */
package com.belrebex.qoffice.biz.workbench.model.memo;

import com.belrebex.qoffice.biz.workbench.personalnote.RemindTextFormatter;

import java.io.Serializable;
import java.util.List;

public class MemoVO  implements Serializable {

    /**
     * Values for frequencyType; FREQUENCY_TYPE_CUSTOM is the only one for which the mapper reads a
     * day interval from the server text.
     */
    public final static int FREQUENCY_TYPE_ONCE = 0;
    public final static int FREQUENCY_TYPE_EVERYDAY = 1;
    public final static int FREQUENCY_TYPE_EVERYWEEK = 2;
    public final static int FREQUENCY_TYPE_EVERYMONTH = 3;
    public final static int FREQUENCY_TYPE_WEEKDAY = 4;
    public final static int FREQUENCY_TYPE_EVERYYEAR = 5;
    public final static int FREQUENCY_TYPE_CUSTOM = 6;
    private long memoId;

    /**
     * Boxed and defaulted to 0, so it is non-null unless a caller sets null; the mappers skip
     * copying a null value.
     */
    private Integer remindType = 0;

    private long remindTime;

    private int fromSource;

    private String content;

    /**
     *  备忘录语音url
     */
    private String voiceUrl;

    /**
     *  语音时长
     */
    private int duration;

    /**
     *  扩展字段
     */
    private String extra;

    private int frequencyType;

    private String frequencyTime;

    private boolean isVoiceRemind = false;
    /**
     *  语音波形数据
     */
    private List<Integer> voiceBand;

    /**
     * Interval passed to RemindTextFormatter with the frequency type; it is filled from server
     * data only for custom frequency.
     */
    private int dayInterval;


    public long getMemoId() {
        return memoId;
    }

    public void setMemoId(long memoId) {
        this.memoId = memoId;
    }

    public Integer getRemindType() {
        return remindType;
    }

    public void setRemindType(Integer remindType) {
        this.remindType = remindType;
    }

    public long getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(long remindTime) {
        this.remindTime = remindTime;
    }

    public int getFromSource() {
        return fromSource;
    }

    public void setFromSource(int fromSource) {
        this.fromSource = fromSource;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public List<Integer> getVoiceBand() {
        return voiceBand;
    }

    public void setVoiceBand(List<Integer> voiceBand) {
        this.voiceBand = voiceBand;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getFrequencyType() {
        return frequencyType;
    }

    public void setFrequencyType(int frequencyType) {
        this.frequencyType = frequencyType;
    }

    public String getFrequencyTime() {
        // The stored text is overwritten on every read, so a value given to setFrequencyTime, such
        // as one copied from the database or server, is replaced by text built from the current
        // fields.
        frequencyTime = RemindTextFormatter.formatRemindText(
                frequencyType, remindTime, this.dayInterval);
        return frequencyTime;
    }

    public void setFrequencyTime(String frequencyTime) {
        this.frequencyTime = frequencyTime;
    }

    public boolean getIsVoiceRemind() {
        return isVoiceRemind;
    }

    public void setIsVoiceRemind(boolean isVoiceRemind) {
        this.isVoiceRemind = isVoiceRemind;
    }

    public int getDayInterval() {
        return dayInterval;
    }

    public void setDayInterval(int dayInterval) {
        this.dayInterval = dayInterval;
    }
}
