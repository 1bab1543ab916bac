/*
 * Holds one app store entry of seventeen fields and converts it to and from the MessagePacker byte
 * layout. A record is a count byte, then, for each field in index order, a one-byte type tag and
 * the value. The thirteen required fields always come first; the four optional ones (isPost_,
 * canDisable_, canDetail_, canScope_) are sent only up to the last one that differs from its
 * default. size() must apply the same omission rule as packData() so that the length it predicts
 * matches the bytes written. unpackData() reads the layout back, checks each tag, and skips fields
 * it does not know.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * struct AppInstore {
 * <p>
 * 0 require string appId, 应用ID
 * <p>
 * 1 require string appName, 应用名称
 * <p>
 * 2 require string appIcon, 应用icon
 * <p>
 * 3 require string appAbstract, 应用简介
 * <p>
 * 4 require string textIntroduction, 应用文字介绍
 * <p>
 * 5 require string imgIntroduction, 应用图文介绍
 * <p>
 * 6 require DeveloperInfo developer, 开发者
 * <p>
 * 7 require int openStatus, 状态
 * <p>
 * 8 require string url, app跳转地址
 * <p>
 * 9 require long timestamp, 更新时间
 * <p>
 * 10 require int access, 权限
 * <p>
 * 11 require int hasAdmin, 是否有管理后台
 * <p>
 * 12 require string adminUrl, 管理后台链接
 * <p>
 * 13 optional bool isPost
 * <p>
 * 14 optional int canDisable, 能否关闭应用
 * <p>
 * 15 optional int canDetail, 是否展示应用详情
 * <p>
 * 16 optional int canScope
 * <p>
 * };
 */
public class AppInstore implements Packable {

    /**
     * Builds a new list of all seventeen wire field names, in the same order as the indices in the
     * struct comment, so position i names field i.
     */
    public static ArrayList<String> names() {
        ArrayList<String> names = new ArrayList<String>(17);
        names.add("app_id");
        names.add("app_name");
        names.add("app_icon");
        names.add("app_abstract");
        names.add("text_introduction");
        names.add("img_introduction");
        names.add("developer");
        names.add("open_status");
        names.add("url");
        names.add("timestamp");
        names.add("access");
        names.add("hasAdmin");
        names.add("adminUrl");
        names.add("isPost");
        names.add("canDisable");
        names.add("canDetail");
        names.add("canScope");
        return names;
    }

    /**
     * Fields appId_ through adminUrl_ are always packed; isPost_ through canScope_ are optional
     * and packed only as far as the last one still set away from its default.
     */
    protected String appId_;
    protected String appName_;
    protected String appIcon_;
    protected String appAbstract_;
    protected String textIntroduction_;
    protected String imgIntroduction_;
    protected DeveloperInfo developer_;
    protected int openStatus_;
    protected String url_;
    protected long timestamp_;
    protected int access_;
    protected int hasAdmin_;
    protected String adminUrl_;
    protected boolean isPost_;
    protected int canDisable_;
    protected int canDetail_;
    protected int canScope_;

    /**
     * Creating developer_ here lets size() and packData() call into it on a new object. The
     * optional fields start at the defaults that the omission rule compares against, so an
     * untouched object packs only its thirteen required fields.
     */
    public AppInstore() {
        developer_ = new DeveloperInfo();
        isPost_ = false;
        canDisable_ = 0;
        canDetail_ = 0;
        canScope_ = 0;
    }


    public String getAppId() {
        return appId_;
    }

    public void setAppId(String v) {
        this.appId_ = v;
    }


    public String getAppName() {
        return appName_;
    }

    public void setAppName(String v) {
        this.appName_ = v;
    }


    public String getAppIcon() {
        return appIcon_;
    }

    public void setAppIcon(String v) {
        this.appIcon_ = v;
    }


    public String getAppAbstract() {
        return appAbstract_;
    }

    public void setAppAbstract(String v) {
        this.appAbstract_ = v;
    }


    public String getTextIntroduction() {
        return textIntroduction_;
    }

    public void setTextIntroduction(String v) {
        this.textIntroduction_ = v;
    }


    public String getImgIntroduction() {
        return imgIntroduction_;
    }

    public void setImgIntroduction(String v) {
        this.imgIntroduction_ = v;
    }


    public DeveloperInfo getDeveloper() {
        return developer_;
    }

    public void setDeveloper(DeveloperInfo v) {
        this.developer_ = v;
    }


    public int getOpenStatus() {
        return openStatus_;
    }

    public void setOpenStatus(int v) {
        this.openStatus_ = v;
    }


    public String getUrl() {
        return url_;
    }

    public void setUrl(String v) {
        this.url_ = v;
    }


    public long getTimestamp() {
        return timestamp_;
    }

    public void setTimestamp(long v) {
        this.timestamp_ = v;
    }


    public int getAccess() {
        return access_;
    }

    public void setAccess(int v) {
        this.access_ = v;
    }


    public int getHasAdmin() {
        return hasAdmin_;
    }

    public void setHasAdmin(int v) {
        this.hasAdmin_ = v;
    }


    public String getAdminUrl() {
        return adminUrl_;
    }

    public void setAdminUrl(String v) {
        this.adminUrl_ = v;
    }


    public boolean getIsPost() {
        return isPost_;
    }

    public void setIsPost(boolean v) {
        this.isPost_ = v;
    }


    public int getCanDisable() {
        return canDisable_;
    }

    public void setCanDisable(int v) {
        this.canDisable_ = v;
    }


    public int getCanDetail() {
        return canDetail_;
    }

    public void setCanDetail(int v) {
        this.canDetail_ = v;
    }


    public int getCanScope() {
        return canScope_;
    }

    public void setCanScope(int v) {
        this.canScope_ = v;
    }


    @Override
    public int size() {
        // trailing optional fields left at their defaults are not sent
        byte optItems = 4;
        // Counts down from the last optional field and stops at the first non-default one, so
        // earlier defaults inside the kept range are still sent. Example: canDisable_ = 1 with the
        // other optionals at their defaults gives optItems 2, so isPost_ and canDisable_ are
        // counted. Any non-zero canScope_ keeps all four.
        if (canScope_ == 0) {
            optItems -= 1;
            if (canDetail_ == 0) {
                optItems -= 1;
                if (canDisable_ == 0) {
                    optItems -= 1;
                    if (isPost_ == false) {
                        optItems -= 1;
                    }
                }
            }
        }
        // field count byte plus one header byte per required field
        int len=14;
        len += MessagePacker.sizeOfString(appId_);
        len += MessagePacker.sizeOfString(appName_);
        len += MessagePacker.sizeOfString(appIcon_);
        len += MessagePacker.sizeOfString(appAbstract_);
        len += MessagePacker.sizeOfString(textIntroduction_);
        len += MessagePacker.sizeOfString(imgIntroduction_);
        len += developer_.size();
        len += MessagePacker.sizeOfInt(openStatus_);
        len += MessagePacker.sizeOfString(url_);
        len += MessagePacker.sizeOfLong(timestamp_);
        len += MessagePacker.sizeOfInt(access_);
        len += MessagePacker.sizeOfInt(hasAdmin_);
        len += MessagePacker.sizeOfString(adminUrl_);

        // Adds a header byte plus the value for each optional field kept, nested in the same order
        // packData() writes them; the isPost_ value is counted as one byte. Example: optItems 2
        // adds 1+1 for isPost_ and 1+sizeOfInt(canDisable_).
        if (optItems != 0) {
            len++; len += 1;
            if (optItems != 1) {
                len++; len += MessagePacker.sizeOfInt(canDisable_);
                if (optItems != 2) {
                    len++; len += MessagePacker.sizeOfInt(canDetail_);
                    if (optItems != 3) {
                        len++; len += MessagePacker.sizeOfInt(canScope_);
                    }
                }
            }
        }
        return len;
    }


    @Override
    public void packData(MessagePacker _os) {
        // Repeats the optItems calculation from size() step for step; if the two diverge, size()
        // misreports the packed length.
        byte optItems = 4;
        if (canScope_ == 0) {
            optItems -= 1;
            if (canDetail_ == 0) {
                optItems -= 1;
                if (canDisable_ == 0) {
                    optItems -= 1;
                    if (isPost_ == false) {
                        optItems -= 1;
                    }
                }
            }
        }
        // The count is 13 required fields plus the optional ones kept, so it ranges from 13 to 17.
        // unpackData() uses it to decide which optional fields to read.
        _os.writeByte((byte) (optItems + 13));

        // Each tag written here is the one unpackData() checks for the same field: 3 before
        // strings, 2 before int and long, 6 before the nested developer struct, and 1 before the
        // boolean.
        _os.writeByte((byte) 3);
        _os.writeString(appId_);

        _os.writeByte((byte) 3);
        _os.writeString(appName_);

        _os.writeByte((byte) 3);
        _os.writeString(appIcon_);

        _os.writeByte((byte) 3);
        _os.writeString(appAbstract_);

        _os.writeByte((byte) 3);
        _os.writeString(textIntroduction_);

        _os.writeByte((byte) 3);
        _os.writeString(imgIntroduction_);

        _os.writeByte((byte) 6);
        developer_.packData(_os);

        _os.writeByte((byte) 2);
        _os.writeInt(openStatus_);

        _os.writeByte((byte) 3);
        _os.writeString(url_);

        _os.writeByte((byte) 2);
        _os.writeLong(timestamp_);

        _os.writeByte((byte) 2);
        _os.writeInt(access_);

        _os.writeByte((byte) 2);
        _os.writeInt(hasAdmin_);

        _os.writeByte((byte) 3);
        _os.writeString(adminUrl_);

        // Writes the optional fields in index order and stops after optItems of them, so a reader
        // always receives a contiguous prefix of the optional fields.
        if (optItems != 0) {
            _os.writeByte((byte) 1);
            _os.writeBoolean(isPost_);
            if (optItems != 1) {
                _os.writeByte((byte) 2);
                _os.writeInt(canDisable_);
                if (optItems != 2) {
                    _os.writeByte((byte) 2);
                    _os.writeInt(canDetail_);
                    if (optItems != 3) {
                        _os.writeByte((byte) 2);
                        _os.writeInt(canScope_);
                    }
                }
            }
        }
    }

    @Override
    public void unpackData(MessagePacker _os) throws PackException {
        // _n counts the fields consumed so far, and _count is the number the sender declared.
        // Together they decide which optional fields are read and how many unknown trailing fields
        // are skipped.
        int _n=0;
        byte _t;
        byte _count;

        _count = _os.readByte();
        // A count below 13 means required fields are missing, so the record is rejected with a
        // length error before any field is read.
        if(_count<13) {
            throw new PackException(3, "PACK_LENGTH_ERROR");

        }

        // If any field's tag does not match its expected type, the whole unpack fails with a
        // type-match error. Fields read before it keep their newly assigned values.
        _t = _os.readHeader().type;
        _n++;
        if (!MessagePacker.matchesType(_t, (byte) 3)) {
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        appId_ = _os.readString();

        _t = _os.readHeader().type;
        _n++;
        if (!MessagePacker.matchesType(_t, (byte) 3)) {
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        appName_ = _os.readString();

        _t = _os.readHeader().type;
        _n++;
        if (!MessagePacker.matchesType(_t, (byte) 3)) {
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        appIcon_ = _os.readString();

        _t = _os.readHeader().type;
        _n++;
        if (!MessagePacker.matchesType(_t, (byte) 3)) {
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        appAbstract_ = _os.readString();

        _t = _os.readHeader().type;
        _n++;
        if (!MessagePacker.matchesType(_t, (byte) 3)) {
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        textIntroduction_ = _os.readString();

        _t = _os.readHeader().type;
        _n++;
        if (!MessagePacker.matchesType(_t, (byte) 3)) {
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        imgIntroduction_ = _os.readString();

        _t = _os.readHeader().type;
        _n++;
        if (!MessagePacker.matchesType(_t, (byte) 6)) {
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        // developer_ can have been set to null through setDeveloper, so a fresh DeveloperInfo is
        // created before unpacking into it.
        if (developer_ == null) {
            developer_ = new DeveloperInfo();
        }
        developer_.unpackData(_os);

        _t = _os.readHeader().type;
        _n++;
        if (!MessagePacker.matchesType(_t, (byte) 2)) {
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        openStatus_ = _os.readInt();

        _t = _os.readHeader().type;
        _n++;
        if (!MessagePacker.matchesType(_t, (byte) 3)) {
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        url_ = _os.readString();

        _t = _os.readHeader().type;
        _n++;
        if (!MessagePacker.matchesType(_t, (byte) 2)) {
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        timestamp_ = _os.readLong();

        _t = _os.readHeader().type;
        _n++;
        if (!MessagePacker.matchesType(_t, (byte) 2)) {
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        access_ = _os.readInt();

        _t = _os.readHeader().type;
        _n++;
        if (!MessagePacker.matchesType(_t, (byte) 2)) {
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        hasAdmin_ = _os.readInt();

        _t = _os.readHeader().type;
        _n++;
        if (!MessagePacker.matchesType(_t, (byte) 3)) {
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        adminUrl_ = _os.readString();

        // When the sender declared exactly 13 fields, no optional fields follow. isPost_ and the
        // later optional fields keep whatever this object already held, which on a new object are
        // the constructor defaults.
        if(_count<14) {
            for(;_n<_count;++_n) {
                _os.skip();
            }
            return;
        }

        _t = _os.readHeader().type;
        _n++;
        if (!MessagePacker.matchesType(_t, (byte) 1)) {
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        isPost_ = _os.readBoolean();

        // Each later threshold works the same way: a _count of 14 stops after isPost_, 15 after
        // canDisable_, and 16 after canDetail_.
        if(_count<15) {
            for(;_n<_count;++_n) {
                _os.skip();
            }
            return;
        }

        _t = _os.readHeader().type;
        _n++;
        if (!MessagePacker.matchesType(_t, (byte) 2)) {
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        canDisable_ = _os.readInt();

        if(_count<16) {
            for(;_n<_count;++_n) {
                _os.skip();
            }
            return;
        }

        _t = _os.readHeader().type;
        _n++;
        if (!MessagePacker.matchesType(_t, (byte) 2)) {
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        canDetail_ = _os.readInt();

        if(_count<17) {
            for(;_n<_count;++_n) {
                _os.skip();
            }
            return;
        }

        _t = _os.readHeader().type;
        _n++;
        if (!MessagePacker.matchesType(_t, (byte) 2)) {
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        canScope_ = _os.readInt();

        // A _count above 17 means the sender included fields this class does not know. Each extra
        // field is skipped so the stream is left just past this record; for example, _count 19
        // skips two fields.
        for(;_n<_count;++_n) {
            _os.skip();
        }
    }
}
