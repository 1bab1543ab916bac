/*
 * Wraps a voice message and keeps its AudioVo in step with the inherited content field. Each
 * source (a database row, an ImMessage or a Parcel) is handled by the superclass first. When an
 * extra is parsed, the voice url in audio is then replaced with content. getExtraData serialises
 * audio back to JSON.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.belrebex.base.core.db.generator.GroupMessage;
import com.belrebex.base.core.db.generator.SingleMessage;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.component.util.GsonUtils2;
import com.belrebex.protocol.msgstruct.ImMessage;

/**
 * A voice message (TYPE_VOICE); the extra is an AudioVo and the content is the voice url.
 */
public class AudioMessageVo extends MessageVo {
    /**
     * Null until a non-empty extra parses; getExtraData uses the superclass result while it is
     * null.
     */
    public AudioVo audio;

    public AudioMessageVo() {
        super();
    }

    @Override
    public void setSingleFromDb(SingleMessage message) {
        super.setSingleFromDb(message);
        handleExtra(message.getExtra());
    }

    @Override
    public void setGroupFromDb(GroupMessage message) {
        super.setGroupFromDb(message);
        handleExtra(message.getExtra());
    }

    @Override
    public String getExtraData(boolean exposeOnly) {
        if (audio != null) {
            return exposeOnly ? AppUtils.toJsonExposeOnly(audio) : GsonUtils2.toJson(audio);
        }
        return super.getExtraData(exposeOnly);
    }

    @Override
    public void setFromNet(ImMessage message) {
        super.setFromNet(message);
        // Null extdata leaves audio unchanged; otherwise the bytes are decoded with the default
        // charset, UTF-8 on Android.
        if (message.getExtdata() != null) {
            handleExtra(new String(message.getExtdata()));
        }
    }

    @Override
    public void handleExtra(String extra) {
        if (!TextUtils.isEmpty(extra)) {
            audio = AppUtils.fromJsonSafe(extra, AudioVo.class);
            // fromJsonSafe may hand back null, so the url is only set on an object that exists.
            if (audio != null) {
                // The url that came inside the extra JSON is overwritten by content, whatever the
                // superclass left there. Because every setter calls handleExtra after its super
                // call, content already holds the superclass's value by then.
                audio.setUrl(content);
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(audio, flags);
    }

    public AudioMessageVo(Parcel source) {
        super(source);
        // Reads audio back as it was written and does not copy content again, so url keeps the
        // value it had when parcelled.
        audio = source.readParcelable(AudioVo.class.getClassLoader());
    }

    public static final Parcelable.Creator<AudioMessageVo> CREATOR = new Parcelable.Creator<AudioMessageVo>() {
        public AudioMessageVo createFromParcel(Parcel source) {
            return new AudioMessageVo(source);
        }

        public AudioMessageVo[] newArray(int size) {
            return new AudioMessageVo[size];
        }
    };
}
