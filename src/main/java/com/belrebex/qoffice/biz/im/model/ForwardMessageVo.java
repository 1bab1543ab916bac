/*
 * Holds one message prepared for forwarding: a numeric type, text content, two flags and one
 * payload object chosen by type. initExtra fills the payload by parsing a JSON extra into the
 * class matched to type. writeToParcel writes a fixed header, optional paths, a payload flag and
 * every non-null payload. The Parcel constructor reads the header, then paths and a single payload
 * selected by type. The output reads back correctly only when the fields that are set agree with
 * type.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.belrebex.base.core.model.DiskVo;
import com.belrebex.base.core.util.AppUtils;

public class ForwardMessageVo implements Parcelable {

    /**
     * Selects the payload; the same number drives the switch in initExtra and in the Parcel
     * constructor, and 31 marks a multijson message.
     */
    private int type;
    /**
     * Starts empty rather than null; initExtra and the Parcel constructor replace it, the latter
     * with null if null was written.
     */
    private String content = "";
    private PictureVo picture;
    private AudioVo audio;
    private DiskVo disk;
    private ImVoteVo vote;
    private CardVo card;
    private AssistantVo assistant;
    private SmileVo smile;
    /**
     * Written whenever non-null but read back only when isOutSide is true and type is 2, 5 or 35,
     * so a round trip needs paths to be null in every other case.
     */
    private String[] paths;
    private boolean isOutSide;
    private MailVo mailVo;
    private ImScheduleVo scheduleVo;
    private MultiImageTxtVo multiImageTxtVo;
    private LogVo logVo;
    private PositionVo positionVo;
    /**
     * Sent as an int in the header and set by initExtra alongside type and content.
     */
    private boolean isBida;
    private CustomSmileVo customSmileVo;
    /**
     * Only type 31 reads this back from a parcel; initExtra never sets it, so callers use
     * setMultijson.
     */
    private String multijson;
    private VedioVo vedioVo;
    private PersonalCardVo personalCardVo;
    private BirthCardVo birthCardVo;

    public ForwardMessageVo() {
        super();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public PictureVo getPicture() {
        return picture;
    }

    public void setPicture(PictureVo picture) {
        this.picture = picture;
    }

    public AudioVo getAudio() {
        return audio;
    }

    public void setAudio(AudioVo audio) {
        this.audio = audio;
    }


    public DiskVo getDisk() {
        return disk;
    }

    public void setDisk(DiskVo disk) {
        this.disk = disk;
    }

    public ImVoteVo getVote() {
        return vote;
    }

    public void setVote(ImVoteVo vote) {
        this.vote = vote;
    }

    public CardVo getCard() {
        return card;
    }

    public void setCard(CardVo card) {
        this.card = card;
    }


    public AssistantVo getAssistant() {
        return assistant;
    }

    public void setAssistant(AssistantVo assistant) {
        this.assistant = assistant;
    }


    public SmileVo getSmile() {
        return smile;
    }

    public void setSmile(SmileVo smile) {
        this.smile = smile;
    }


    public String[] getPaths() {
        return paths;
    }

    public void setPaths(String[] paths) {
        this.paths = paths;
    }

    public boolean isOutSide() {
        return isOutSide;
    }

    public void setOutSide(boolean isOutSide) {
        this.isOutSide = isOutSide;
    }

    public MailVo getMailVo() {
        return mailVo;
    }

    public void setMailVo(MailVo mailVo) {
        this.mailVo = mailVo;
    }


    public ImScheduleVo getScheduleVo() {
        return scheduleVo;
    }

    public void setScheduleVo(ImScheduleVo scheduleVo) {
        this.scheduleVo = scheduleVo;
    }

    public MultiImageTxtVo getMultiImageTxtVo() {
        return multiImageTxtVo;
    }

    public void setMultiImageTxtVo(MultiImageTxtVo multiImageTxtVo) {
        this.multiImageTxtVo = multiImageTxtVo;
    }

    public LogVo getLogVo() {
        return logVo;
    }

    public void setLogVo(LogVo logVo) {
        this.logVo = logVo;
    }


    public PositionVo getPositionVo() {
        return positionVo;
    }

    public void setPositionVo(PositionVo positionVo) {
        this.positionVo = positionVo;
    }

    public boolean isBida() {
        return isBida;
    }

    public void setBida(boolean isBida) {
        this.isBida = isBida;
    }

    public CustomSmileVo getCustomSmileVo() {
        return customSmileVo;
    }

    public void setCustomSmileVo(CustomSmileVo customSmileVo) {
        this.customSmileVo = customSmileVo;
    }

    public String getMultijson() {
        return multijson;
    }

    public void setMultijson(String multijson) {
        this.multijson = multijson;
    }

    public VedioVo getVedioVo() {
        return vedioVo;
    }

    public void setVedioVo(VedioVo vedioVo) {
        this.vedioVo = vedioVo;
    }


    public PersonalCardVo getPersonalCardVo() {
        return personalCardVo;
    }

    public void setPersonalCardVo(PersonalCardVo personalCardVo) {
        this.personalCardVo = personalCardVo;
    }

    public BirthCardVo getBirthCardVo() {
        return birthCardVo;
    }

    public void setBirthCardVo(BirthCardVo birthCardVo) {
        this.birthCardVo = birthCardVo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fixed header: type, content, isBida, isOutSide. After it, a flag saying whether a payload
     * follows, then every non-null payload is appended. The reader picks exactly one payload by
     * type, so only the payload matching type may be set.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The four header fields are written even when there is no payload, and the constructor
        // reads all four first.
        dest.writeInt(type);
        dest.writeString(content);
        dest.writeInt(isBida ? 1 : 0);
        dest.writeInt(isOutSide ? 1 : 0);
        if (paths != null) {
            dest.writeStringArray(paths);
        }
        // A payload whose extra did not parse, or a shared file that has only paths, is null and
        // not written; the flag tells the reader so.
        dest.writeInt(type == 31 || picture != null || audio != null || disk != null || vote != null || card != null
                || assistant != null || smile != null || mailVo != null || scheduleVo != null || multiImageTxtVo != null
                || logVo != null || positionVo != null || customSmileVo != null || vedioVo != null
                || personalCardVo != null || birthCardVo != null ? 1 : 0);
        // Example: type 2 with a picture writes the header, flag 1 and the picture, and the
        // reader's case 2 consumes it; if the picture's extra had failed to parse, the flag is 0
        // and the reader's switch falls to default.
        if (picture != null) {
            picture.writeToParcel(dest, flags);
        }
        if (audio != null) {
            audio.writeToParcel(dest, flags);
        }
        if (disk != null) {
            disk.writeToParcel(dest, flags);
        }
        if (vote != null) {
            vote.writeToParcel(dest, flags);
        }
        if (card != null) {
            card.writeToParcel(dest, flags);
        }
        if (assistant != null) {
            assistant.writeToParcel(dest, flags);
        }
        if (smile != null) {
            smile.writeToParcel(dest, flags);
        }
        if (mailVo != null) {
            mailVo.writeToParcel(dest, flags);
        }
        if (scheduleVo != null) {
            scheduleVo.writeToParcel(dest, flags);
        }
        if (multiImageTxtVo != null) {
            multiImageTxtVo.writeToParcel(dest, flags);
        }
        if (logVo != null) {
            logVo.writeToParcel(dest, flags);
        }
        if (positionVo != null) {
            positionVo.writeToParcel(dest, flags);
        }
        if (customSmileVo != null) {
            customSmileVo.writeToParcel(dest, flags);
        }
        // An empty multijson is not written for other types. Type 31 always reads one string here,
        // so it is always written for that type.
        if (type == 31 || !TextUtils.isEmpty(multijson)) {
            // writeString accepts null, and readString on the other side returns it as null.
            dest.writeString(multijson);
        }
        if (vedioVo != null) {
            vedioVo.writeToParcel(dest, flags);
        }
        if (personalCardVo != null) {
            personalCardVo.writeToParcel(dest, flags);
        }
        if (birthCardVo != null) {
            birthCardVo.writeToParcel(dest, flags);
        }
    }

    public ForwardMessageVo(Parcel in) {
        type = in.readInt();
        content = in.readString();
        // Flags were written as 1 or 0, so any other int also reads as false.
        isBida = in.readInt() == 1;
        isOutSide = in.readInt() == 1;
        if (isOutSide) {
            // For these three types with isOutSide set, the writer must have set paths, because
            // createStringArray consumes the next values as the array.
            if (type == 2 || type == 5 || type == 35) {
                paths = in.createStringArray();
            }
        }
        // Exactly one payload is read, chosen by type, when the flag says one was written. Types 5,
        // 37 and 43 share DiskVo, 8 and 10 share AssistantVo, and 41 and 42 share BirthCardVo.
        // Unlisted types carry no payload.
        switch (in.readInt() == 1 ? type : 0) {
            case 2:
                picture = new PictureVo(in);
                break;
            case 3:
                audio = new AudioVo(in);
                break;
            case 5:
            case 37:
            case 43:
                // Types 5, 37 and 43 all fill disk, so only type tells which of them the message
                // was.
                disk = new DiskVo(in);
                break;
            case 6:
                vote = new ImVoteVo(in);
                break;
            case 7:
                card = new CardVo(in);
                break;
            case 8:
            case 10:
                assistant = new AssistantVo(in);
                break;
            case 12:
                smile = new SmileVo(in);
                break;
            case 16:
                mailVo = new MailVo(in);
                break;
            case 19:
                multiImageTxtVo = new MultiImageTxtVo(in);
                break;
            case 22:
                logVo = new LogVo(in);
                break;
            case 26:
                positionVo = new PositionVo(in);
                break;
            case 27:
                scheduleVo = new ImScheduleVo(in);
                break;
            case 30:
                customSmileVo = new CustomSmileVo(in);
                break;
            // Reads the string written for type 31 even when multijson was null, which comes back
            // as null.
            case 31:
                multijson = in.readString();
                break;
            case 35:
                vedioVo = new VedioVo(in);
                break;
            case 40:
                personalCardVo = new PersonalCardVo(in);
                break;
            case 41:
            case 42:
                birthCardVo = new BirthCardVo(in);
                break;
            // Type 0 from a zero flag also lands here, so a missing payload leaves every payload
            // field null.
            default:
                break;
        }

    }

    /**
     * Sets type, content and isBida and parses extra into the one payload field that matches type,
     * using the same type groups as the Parcel constructor. Type 31 and unlisted types parse
     * nothing, and isOutSide, paths and multijson are untouched. Other payload fields keep their
     * earlier values, so reusing an instance with a different type leaves the earlier payload set,
     * and writeToParcel writes it as well.
     */
    public void initExtra(int type, String content, String extra, boolean isBida) {
        this.type = type;
        this.content = content;
        this.isBida = isBida;

        // Whatever fromJsonSafe returns is stored; a null result with no other payload set makes
        // writeToParcel write flag 0.
        switch (type) {
            case 2:
                picture = AppUtils.fromJsonSafe(extra, PictureVo.class);
                break;
            case 3:
                audio = AppUtils.fromJsonSafe(extra, AudioVo.class);
                break;
            case 5:
            case 37:
            case 43:
                disk = AppUtils.fromJsonSafe(extra, DiskVo.class);
                break;
            case 6:
                vote = AppUtils.fromJsonSafe(extra, ImVoteVo.class);
                break;
            case 7:
                card = AppUtils.fromJsonSafe(extra, CardVo.class);
                break;
            case 8:
            case 10:
                assistant = AppUtils.fromJsonSafe(extra, AssistantVo.class);
                break;
            case 12:
                smile = AppUtils.fromJsonSafe(extra, SmileVo.class);
                break;
            case 16:
                mailVo = AppUtils.fromJsonSafe(extra, MailVo.class);
                break;
            case 19:
                multiImageTxtVo = AppUtils.fromJsonSafe(extra, MultiImageTxtVo.class);
                break;
            case 22:
                logVo = AppUtils.fromJsonSafe(extra, LogVo.class);
                break;
            case 26:
                positionVo = AppUtils.fromJsonSafe(extra, PositionVo.class);
                break;
            case 27:
                scheduleVo = AppUtils.fromJsonSafe(extra, ImScheduleVo.class);
                break;
            case 30:
                customSmileVo = AppUtils.fromJsonSafe(extra, CustomSmileVo.class);
                break;
            case 35:
                vedioVo = AppUtils.fromJsonSafe(extra, VedioVo.class);
                break;
            case 40:
                personalCardVo = AppUtils.fromJsonSafe(extra, PersonalCardVo.class);
                break;
            case 41:
            case 42:
                birthCardVo = AppUtils.fromJsonSafe(extra, BirthCardVo.class);
                break;
            default:
                break;
        }

    }


    /**
     * Android uses CREATOR to rebuild this object, and arrays of it, from a parcel.
     */
    public static final Parcelable.Creator<ForwardMessageVo> CREATOR = new Parcelable.Creator<ForwardMessageVo>() {

        @Override
        public ForwardMessageVo createFromParcel(Parcel source) {
            return new ForwardMessageVo(source);
        }

        @Override
        public ForwardMessageVo[] newArray(int size) {
            return new ForwardMessageVo[size];
        }

    };

}
