/*
 * An image chat message: MessageVo supplies the common fields and this subclass adds a PictureVo
 * parsed from the message's extra JSON. Group rows, single rows and network messages all pass
 * their extra string to handleExtra, which parses it and sets the picture's url to the message
 * content. In a Parcel the picture follows the base fields.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.text.TextUtils;

import com.belrebex.base.core.db.generator.GroupMessage;
import com.belrebex.base.core.db.generator.SingleMessage;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.component.util.GsonUtils2;
import com.belrebex.protocol.msgstruct.ImMessage;

public class ImageMessageVo extends MessageVo {
    public PictureVo picture;

    public ImageMessageVo() {

    }

    @Override
    public void setGroupFromDb(GroupMessage groupMsg) {
        super.setGroupFromDb(groupMsg);
        handleExtra(groupMsg.getExtra());
    }

    @Override
    public void setSingleFromDb(SingleMessage singleMsg) {
        super.setSingleFromDb(singleMsg);
        handleExtra(singleMsg.getExtra());
    }


    @Override
    public String getExtraData(boolean expose) {
        if (picture != null) {
            // With a picture present the extra data is its JSON: expose selects
            // AppUtils.toJsonExposeOnly, and otherwise the full GsonUtils2 form is used.
            return expose ? AppUtils.toJsonExposeOnly(picture) : GsonUtils2.toJson(picture);
        }
        return super.getExtraData(expose);
    }

    @Override
    public void setFromNet(ImMessage msg) {
        super.setFromNet(msg);
        if (msg == null || msg.getExtdata() == null) {
            return;
        }
        // The extra bytes are turned into a String with the platform default charset.
        handleExtra(new String(msg.getExtdata()));
    }

    @Override
    public void handleExtra(String extra) {
        // Empty or null extra leaves picture as it was. If parsing yields null, picture becomes
        // null and no url is set.
        if (!TextUtils.isEmpty(extra)) {
            picture = AppUtils.fromJsonSafe(extra, PictureVo.class);
            if (picture != null) {
                picture.setUrl(content);
            }
        }
    }

    public ImageMessageVo(Parcel in) {
        super(in);
        // The picture is read only when bytes remain after the base fields, and its url is then
        // restored from content.
        if (in.dataAvail() > 0) {
            picture = new PictureVo(in);
            picture.setUrl(content);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        if (picture != null) {
            picture.writeToParcel(dest, flags);
        }
    }

    public static final Creator<ImageMessageVo> CREATOR = new Creator<ImageMessageVo>() {
        @Override
        public ImageMessageVo createFromParcel(Parcel source) {
            return new ImageMessageVo(source);
        }

        @Override
        public ImageMessageVo[] newArray(int size) {
            return new ImageMessageVo[size];
        }
    };

}
