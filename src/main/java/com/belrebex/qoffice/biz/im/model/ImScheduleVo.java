/*
 * Models a schedule notice whose fields are all marked @Expose, so a Gson instance that honours
 * only exposed fields reads and writes every one of them. It also packs into an Android Parcel for
 * passing between components. Setters and getters work on the fields directly, except setContent,
 * which copies text lines into a fresh list of Strings. writeToParcel and the Parcel constructor
 * must keep the same field order: uid, name, time, audioUrl, duration, voice, bizName, action,
 * color, title, content.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * A schedule notice message: who and when, an optional voice note (url, length, wave), the
 * business it comes from with its colour, title, content and the action that opens it.
 */
public class ImScheduleVo implements Parcelable {

    @Expose
    private String uid;
    @Expose
    private String name;
    @Expose
    private long time;
    @Expose
    private String audioUrl;
    @Expose
    private int duration;
    /**
     * Held as a plain array; getVoice and setVoice hand out and keep the same array object, so
     * edits by a caller change this message.
     */
    @Expose
    private int[] voice;
    @Expose
    private String bizName;
    @Expose
    private String action;
    @Expose
    private String color;
    @Expose
    private String title;
    @Expose
    private List<String> content;

    public ImScheduleVo() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int[] getVoice() {
        return voice;
    }

    public void setVoice(int[] voice) {
        this.voice = voice;
    }

    public String getBizName() {
        return bizName;
    }

    public void setBizName(String bizName) {
        this.bizName = bizName;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getContent() {
        return content;
    }

    /** The lines shown under the title, e.g. the meeting time and place. */
    public void setContent(List<? extends CharSequence> lines) {
        // A new list is built on every call, so later changes to the caller's list do not reach
        // this object. The list must be non-null and hold no null elements, or the loop throws
        // NullPointerException. For example, two SpannableString lines become two plain Strings
        // with their styling dropped.
        content = new ArrayList<>();
        for (CharSequence line : lines) {
            content.add(line.toString());
        }
    }

    public ImScheduleVo(Parcel in) {
        uid = in.readString();
        name = in.readString();
        time = in.readLong();
        audioUrl = in.readString();
        duration = in.readInt();
        // createIntArray and createStringArrayList return null when the matching write was given
        // null, so a missing voice wave or content list stays null after the round trip.
        voice = in.createIntArray();
        bizName = in.readString();
        action = in.readString();
        color = in.readString();
        title = in.readString();
        content = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(name);
        dest.writeLong(time);
        dest.writeString(audioUrl);
        dest.writeInt(duration);
        dest.writeIntArray(voice);
        dest.writeString(bizName);
        dest.writeString(action);
        dest.writeString(color);
        dest.writeString(title);
        dest.writeStringList(content);
    }

    public static final Parcelable.Creator<ImScheduleVo> CREATOR = new Parcelable.Creator<ImScheduleVo>() {
        @Override
        public ImScheduleVo createFromParcel(Parcel source) {
            return new ImScheduleVo(source);
        }

        @Override
        public ImScheduleVo[] newArray(int size) {
            return new ImScheduleVo[size];
        }
    };
}
