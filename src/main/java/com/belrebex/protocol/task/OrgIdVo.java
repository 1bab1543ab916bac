/*
 * Packs one long org id with MessagePacker, writing it only when it is nonzero. packData emits a
 * count of 0 for an id of 0, and otherwise a count of 1 followed by type byte 2 and the long. size
 * counts the same bytes, and unpackData reads the id only if the count is at least 1.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class OrgIdVo implements Packable {

    /**
     * 组织id
     */
    protected long orgId_ = 0L;
    /**
     * Lists the single wire member name, in the position packData writes it.
     */
    public static ArrayList<String> names() {
        ArrayList<String> members = new ArrayList<String>(1);
        members.add("org_id");
        return members;
    }
    public long getOrgId() {
        return orgId_;
    }
    public void setOrgId(long orgId) {
        this.orgId_ = orgId;
    }

    @Override
    public int size() {
        int len = 0;

        ++len;	// field count
        // For example, an orgId of 0 gives a size of 1, the count byte alone. Any other value adds
        // one type byte plus sizeLong of it, mirroring the tag test in packData.
        if (orgId_ != 0L) {
            ++len;	// type of orgId
            len += MessagePacker.sizeLong(orgId_);
        }

        return len;
    }


    @Override
    public void packData(MessagePacker packer) {
        // orgId is left out while it is 0
        byte tag = 0;
        // The tag doubles as the field count written to the wire, so it is 0 or 1 here and decides
        // below whether the id follows.
        if (orgId_ != 0L) { ++tag; }
        packer.putByte(tag);

        /* orgId */
        if (tag != 0) {
            packer.putByte((byte) 2);
            packer.putLong(orgId_);
        }

    }


    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        byte len = packer.getByte();

        // Unlike IdVo, a count of 0 is accepted here. In that case orgId_ is left as it was, the
        // default 0 on a new object, instead of being reset.
        if (len >= 1) {
            /* orgId */
            if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            this.orgId_ = packer.getLong();

        }
        // Fields past the first are skipped so the packer ends after this object. With counts of 0
        // or 1 the loop does nothing.
        for (int i = 1; i < len; ++i) {
            packer.skipField();
        }
    }
}
