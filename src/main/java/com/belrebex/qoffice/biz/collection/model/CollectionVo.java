/*
 * A parcelable view object for one collected item that holds its payload two ways: as a JSON
 * string in content, and as one typed object chosen by contentType. getContent builds content
 * lazily from the typed field that matches contentType. Each typed getter works the other way,
 * parsing content on its first call and caching the result. So an item built from either form can
 * give out both. Equality and hashing depend only on uniqueId.
 */
package com.belrebex.qoffice.biz.collection.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.qoffice.biz.im.model.AssistantVo;
import com.belrebex.qoffice.biz.im.model.AudioVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.MultiMessageVo;
import com.belrebex.qoffice.biz.im.model.PictureVo;
import com.belrebex.qoffice.biz.im.model.PositionVo;
import com.belrebex.qoffice.biz.im.model.VedioVo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionVo implements Parcelable {
    private String uid;
    private String name;
    private String uniqueId;
    private long collectTime;
    private int contentType;
    private String content;
    private int uidType;
    /**
     * Items of a merged message, used only when contentType is 31. It is not written to the
     * parcel, so after unparceling getList rebuilds it from content.
     */
    private List<MessageVo> list;
    private AudioVo audioVo;
    private PictureVo pictureVo;
    private AssistantVo assistantVo;
    private PositionVo positionVo;
    private String textVo;
    private VedioVo vedioVo;

    public CollectionVo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other shifts every later field.
     */
    protected CollectionVo(Parcel in) {
        uid = in.readString();
        name = in.readString();
        uniqueId = in.readString();
        collectTime = in.readLong();
        contentType = in.readInt();
        content = in.readString();
        uidType = in.readInt();
        audioVo = in.readParcelable(AudioVo.class.getClassLoader());
        pictureVo = in.readParcelable(PictureVo.class.getClassLoader());
        assistantVo = in.readParcelable(AssistantVo.class.getClassLoader());
        positionVo = in.readParcelable(PositionVo.class.getClassLoader());
        textVo = in.readString();
        vedioVo = in.readParcelable(VedioVo.class.getClassLoader());
    }

    public static final Creator<CollectionVo> CREATOR = new Creator<CollectionVo>() {
        @Override
        public CollectionVo createFromParcel(Parcel in) {
            return new CollectionVo(in);
        }

        @Override
        public CollectionVo[] newArray(int size) {
            return new CollectionVo[size];
        }
    };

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

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public long getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(long collectTime) {
        this.collectTime = collectTime;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getUidType() {
        return uidType;
    }

    public void setUidType(int uidType) {
        this.uidType = uidType;
    }

    /**
     * A non-empty content is always returned as is, so the typed fields are read only when content
     * is null or empty, and the built string is then cached back into content. Example:
     * contentType 2 with empty content serializes pictureVo to JSON and stores it; a later
     * setPictureVo does not change the result while that content stays set.
     */
    public String getContent() {
        if (!TextUtils.isEmpty(content)) {
            return content;
        }
        // A contentType with no case here leaves content unchanged, still null or empty.
        switch (contentType) {
            case 1:
                // Text is wrapped as a one-key JSON object under the key content, which getTextVo
                // unwraps again.
                Map<String, String> map = new HashMap<>();
                map.put("content", textVo);
                content = AppUtils.toJsonNoEscape(map);
                break;
            case 2:
                content = AppUtils.toJsonExposeOnly(pictureVo);
                break;
            case 3:
                content = AppUtils.toJsonExposeOnly(audioVo);
                break;
            case 26:
                content = AppUtils.toJsonExposeOnly(positionVo);
                break;
            case 10:
                content = AppUtils.toJsonExposeOnly(assistantVo);
                break;
            case 31: //合并消息
                content = MultiMessageVo.getExtraData(list, true);
                break;
            case 35: //小视频
                content = AppUtils.toJsonExposeOnly(vedioVo);
                break;
        }
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns null for any contentType other than 3, even if audioVo was set. Otherwise it parses
     * content once and keeps the result, so later changes to content are not picked up.
     */
    public AudioVo getAudioVo() {
        if (contentType != 3) {
            return null;
        }
        if (audioVo == null) {
            audioVo = AppUtils.fromJsonExposeOnly(content, AudioVo.class);
        }
        return audioVo;
    }

    public void setAudioVo(AudioVo audioVo) {
        this.audioVo = audioVo;
    }

    /**
     * Same pattern as getAudioVo, for contentType 2.
     */
    public PictureVo getPictureVo() {
        if (contentType != 2) {
            return null;
        }
        if (pictureVo == null) {
            pictureVo = AppUtils.fromJsonExposeOnly(content, PictureVo.class);
        }
        return pictureVo;
    }

    public void setVedioVo(VedioVo vedioVo) {
        this.vedioVo = vedioVo;
    }

    /**
     * Same pattern as getAudioVo, for contentType 35.
     */
    public VedioVo getVedioVo() {
        if (contentType != 35) {
            return null;
        }
        if (vedioVo == null) {
            vedioVo = AppUtils.fromJsonExposeOnly(content, VedioVo.class);
        }
        return vedioVo;
    }

    public void setPictureVo(PictureVo pictureVo) {
        this.pictureVo = pictureVo;
    }

    /**
     * Same pattern as getAudioVo, for contentType 10.
     */
    public AssistantVo getAssistantVo() {
        if (contentType != 10) {
            return null;
        }
        if (assistantVo == null) {
            assistantVo = AppUtils.fromJsonExposeOnly(content, AssistantVo.class);
        }
        return assistantVo;
    }

    public void setAssistantVo(AssistantVo assistantVo) {
        this.assistantVo = assistantVo;
    }

    /**
     * Same pattern as getAudioVo, for contentType 26.
     */
    public PositionVo getPositionVo() {
        if (contentType != 26) {
            return null;
        }
        if (positionVo == null) {
            positionVo = AppUtils.fromJsonExposeOnly(content, PositionVo.class);
        }
        return positionVo;
    }

    public void setPositionVo(PositionVo positionVo) {
        this.positionVo = positionVo;
    }

    /**
     * The emptiness check means an empty textVo is derived again on each call. Content holding a
     * map yields its content entry, so {"content":"hi"} gives hi. When parsing gives null, the raw
     * content string itself is taken as the text.
     */
    public String getTextVo() {
        if (contentType != 1) {
            return null;
        }
        if (TextUtils.isEmpty(textVo)) {
            Map<String, String> map = AppUtils.fromJsonWithType(content, new TypeToken<Map<String, String>>() {
            });
            if (map == null) {
                textVo = content;
            } else {
                textVo = map.get("content");
            }
        }
        return textVo;
    }

    public void setTextVo(String textVo) {
        this.textVo = textVo;
    }

    /**
     * For contentType 31, rebuilds the merged-message list from content through MultiMessageVo on
     * first access and keeps it.
     */
    public List<MessageVo> getList() {
        if (contentType != 31) {
            return null;
        }
        if (list == null) {
            list = MultiMessageVo.getList(content);
        }
        return list;
    }

    public void setList(List<MessageVo> list) {
        this.list = list;
    }

    /**
     * Two items are equal when their uniqueId values match, whatever the other fields hold, so a
     * re-fetched copy matches the earlier instance in list lookups or sets.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CollectionVo voo = (CollectionVo) o;
        return uniqueId.equals(voo.uniqueId);
    }

    @Override
    public int hashCode() {
        return uniqueId.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order must match the Parcel constructor. writeParcelable records each nested object's
     * class, so the reader can rebuild it with the matching class loader.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(name);
        dest.writeString(uniqueId);
        dest.writeLong(collectTime);
        dest.writeInt(contentType);
        dest.writeString(content);
        dest.writeInt(uidType);
        dest.writeParcelable(audioVo, flags);
        dest.writeParcelable(pictureVo, flags);
        dest.writeParcelable(assistantVo, flags);
        dest.writeParcelable(positionVo, flags);
        dest.writeString(textVo);
        dest.writeParcelable(vedioVo, flags);
    }
}
