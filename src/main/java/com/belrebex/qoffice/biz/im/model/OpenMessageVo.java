/*
 * Parses a message's extra JSON into an OpenVo after the base fields are loaded from a database
 * row or a network message. getExtraData serializes openVo back when it is present and otherwise
 * returns the base result.
 */
package com.belrebex.qoffice.biz.im.model;

import android.text.TextUtils;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.db.generator.GroupMessage;
import com.belrebex.base.core.db.generator.SingleMessage;
import com.belrebex.component.util.GsonUtils2;
import com.belrebex.protocol.msgstruct.ImMessage;

public class OpenMessageVo extends MessageVo {
    public OpenVo openVo;

    @Override
    public void setGroupFromDb(GroupMessage message) {
        super.setGroupFromDb(message);
        handleExtra(message.getExtra());
    }

    @Override
    public void setSingleFromDb(SingleMessage message) {
        super.setSingleFromDb(message);
        handleExtra(message.getExtra());
    }


    @Override
    public void handleExtra(String extra) {
        // An empty extra leaves openVo unchanged; any other extra replaces it with the parse
        // result.
        if (!TextUtils.isEmpty(extra)) {
            openVo = AppUtils.fromJsonSafe(extra, OpenVo.class);
        }
    }

    @Override
    public String getExtraData(boolean exposeOnly) {
        if (openVo != null) {
            return GsonUtils2.toJson(openVo);
        }
        // Falls back to the base extra when nothing was parsed.
        return super.getExtraData(exposeOnly);
    }

    @Override
    public void setFromNet(ImMessage message) {
        super.setFromNet(message);
        if (message.getExtdata() != null) {
            handleExtra(new String(message.getExtdata()));
        }
    }
}
