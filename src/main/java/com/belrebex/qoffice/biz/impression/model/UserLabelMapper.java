/*
 * Converts between the label protocol structures and the app's view objects. The list methods
 * return a fresh, possibly empty list and never null. Single items are converted one at a time.
 * Label-to-view conversions come in two forms: one marks which remote labels the current user also
 * set, and one carries a per-label count. The LabelUser conversions are abstract and done by
 * UserLabelMapperImpl.
 */
package com.belrebex.qoffice.biz.impression.model;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.protocol.userlabelstruct.ExLabel;
import com.belrebex.protocol.userlabelstruct.Label;
import com.belrebex.protocol.userlabelstruct.LabelUser;

import java.util.ArrayList;
import java.util.List;

import org.mapstruct.factory.Mappers;

public abstract class UserLabelMapper {

    /**
     * MapStruct's Mappers.getMapper loads the implementation class by name, so UserLabelMapperImpl
     * must stay beside this class. All callers share this single instance.
     */
    public static UserLabelMapper INSTANCE = Mappers.getMapper(UserLabelMapper.class);


    public ArrayList<Label> voToLabel(List<LabelVo> labelVos) {
        ArrayList<Label> labels = new ArrayList<>();
        if (CollectionUtils.isEmpty(labelVos)) {
            return labels;
        }
        for (LabelVo labelVo : labelVos) {
            labels.add(voToLabel(labelVo));
        }
        return labels;
    }

    /**
     * Only the name is copied; any other LabelVo state, such as count or myselfSet, is not sent.
     */
    public Label voToLabel(LabelVo labelVo) {
        Label label = new Label();
        label.setName(labelVo.name);
        return label;
    }

    public ArrayList<LabelVo> labelToVo(List<Label> remoteLabels, List<Label> myLabels) {
        ArrayList<LabelVo> labelVos = new ArrayList<>();
        if (!CollectionUtils.isNotEmpty(remoteLabels)) {
            return labelVos;
        }
        for (Label label : remoteLabels) {
            LabelVo labelVo = new LabelVo();
            labelVo.name = label.getName();
            // Matching is by exact name. For remote [a, b] and mine [b], only b gets myselfSet =
            // true. The break stops at the first match.
            for (Label myLabel : myLabels) {
                if (label.getName().equals(myLabel.getName())) {
                    labelVo.myselfSet = true;
                    break;
                }
            }
            labelVos.add(labelVo);
        }
        return labelVos;
    }

    public ArrayList<LabelVo> labelToVo(List<ExLabel> exLabels) {
        ArrayList<LabelVo> labelVos = new ArrayList<>();
        if (!CollectionUtils.isNotEmpty(exLabels)) {
            return labelVos;
        }
        for (ExLabel exLabel : exLabels) {
            LabelVo labelVo = new LabelVo();
            // An ExLabel without a Label becomes a view with an empty name rather than being
            // skipped, so the output list has the same size as the input.
            labelVo.name = exLabel.getLabel() == null ? "" : exLabel.getLabel().getName();
            labelVo.count = exLabel.getCount();
            labelVos.add(labelVo);
        }
        return labelVos;
    }

    public abstract ArrayList<LabelUserVo> labelToVo(ArrayList<LabelUser> users);

    public abstract LabelUserVo labelToVo(LabelUser user);

}
