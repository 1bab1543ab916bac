/*
 * Implements UserLabelMapper's abstract LabelUser conversions by copying uid, name and label time
 * field by field. Unlike the base class's list methods, these return null for null input.
 */
package com.belrebex.qoffice.biz.impression.model;

import com.belrebex.protocol.userlabelstruct.LabelUser;

import java.util.ArrayList;

public class UserLabelMapperImpl extends UserLabelMapper {

    public UserLabelMapperImpl() {
    }

    @Override
    public LabelUserVo labelToVo(LabelUser labelUser) {
        if (labelUser == null) {
            return null;
        } else {
            LabelUserVo labelUserVo = new LabelUserVo();
            labelUserVo.setUid(labelUser.getUid());
            labelUserVo.setName(labelUser.getName());
            labelUserVo.setLabelTime(labelUser.getLabelTime());
            return labelUserVo;
        }
    }

    @Override
    public ArrayList<LabelUserVo> labelToVo(ArrayList<LabelUser> labelUserList) {
        if (labelUserList == null) {
            // A null list yields null, not an empty list. Callers such as
            // ImpressionDetailAdapter's getItemCount must handle null.
            return null;
        } else {
            ArrayList<LabelUserVo> lu = new ArrayList<>();
            for (LabelUser labelUser : labelUserList) {
                // Each element goes through the single-item overload, so a null element becomes a
                // null entry rather than being dropped.
                lu.add(this.labelToVo(labelUser));
            }
            return lu;
        }
    }
}
