/*
 * Converts votes between the server's votesrv protocol types, the local VoteEntity and the app's
 * VoteVo, VoteOption and VoteUser models. Single-object conversions are left abstract for the
 * generated implementation, and the list helpers here call them once per element.
 * voToVoteBasicInfo builds a VoteBasicInfo from a VoteVo using toOptions and UserVotoVoteUser,
 * while VoteDetailToVoteVo goes the other way and adds the user's own choices and sorted options.
 */
package com.belrebex.qoffice.biz.vote.model.mapper;

import com.belrebex.base.core.db.entity.VoteEntity;
import com.belrebex.protocol.votesrv.SimpVoteOption;
import com.belrebex.protocol.votesrv.VoteBasicInfo;
import com.belrebex.protocol.votesrv.VoteDetail;
import com.belrebex.protocol.votesrv.VoteOutline;
import com.belrebex.protocol.votesrv.VoteParam;
import com.belrebex.protocol.votesrv.VoteUser;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.vote.model.VoteOption;
import com.belrebex.qoffice.biz.vote.model.VoteVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.mapstruct.factory.Mappers;

/**
 * The mapping methods left abstract are implemented by the class that Mappers.getMapper returns; the list
 * helpers below call them one element at a time.
 */
public abstract class VoteMapper {
    /**
     * Shared instance of the generated implementation, looked up once when the class loads.
     */
    public static VoteMapper INSTANCE = Mappers.getMapper(VoteMapper.class);


    public abstract VoteEntity toEntity(VoteOutline dto);

    /**
     * Null or empty input gives an empty list, never null; order follows the input.
     */
    public List<VoteEntity> toEntitys(List<VoteOutline> dtos) {
        List<VoteEntity> vos = new ArrayList<>();
        if (dtos != null && dtos.size() > 0) {
            for (VoteOutline  dto: dtos) {
                vos.add(toEntity(dto));
            }
        }
        return vos;
    }

    public abstract VoteVo toVo(VoteOutline dto);

    public abstract VoteVo voteEntitytoVo(VoteEntity  dto);

    public abstract VoteEntity voToEntity(VoteVo dto);

    public List<VoteVo> toVos(List<VoteOutline> dtos) {
        List<VoteVo> vos = new ArrayList<>();
        if (dtos != null && dtos.size() > 0) {
            for (VoteOutline  dto: dtos) {
                vos.add(toVo(dto));
            }
        }
        return vos;
    }

    public ArrayList<VoteVo> voteEntitytoVos(List<VoteEntity> dtos) {
        ArrayList<VoteVo> vos = new ArrayList<>();
        if (dtos != null && dtos.size() > 0) {
            for (VoteEntity  dto: dtos) {
                vos.add(voteEntitytoVo(dto));
            }
        }
        return vos;
    }


    /**
     * Turns contact users into protocol VoteUser; uid becomes a string by concatenation, so 1024
     * becomes "1024". The list must not be null, as it is iterated without a check.
     */
    public ArrayList<VoteUser> UserVotoVoteUser(List<UserVo> userVos){
        ArrayList<VoteUser> users =new ArrayList<>();
        for (UserVo vo: userVos){
            VoteUser user=new VoteUser();
            user.setName(vo.name);
            user.setUid(vo.uid+"");
            users.add(user);
        }
        return users;
    }


    public abstract VoteVo toVoteVo(VoteDetail dto);

    /**
     * Copies name and uid from each protocol user into the app's VoteUser; the list must not be
     * null.
     */
    public ArrayList<com.belrebex.qoffice.biz.vote.model.VoteUser> toVoteUser(List<VoteUser> dtos) {
        ArrayList<com.belrebex.qoffice.biz.vote.model.VoteUser> voteUsers =new ArrayList<>();
        for (VoteUser user :dtos){
            com.belrebex.qoffice.biz.vote.model.VoteUser voteUser=new com.belrebex.qoffice.biz.vote.model.VoteUser();
            voteUser.name=user.getName();
            voteUser.uid=user.getUid();
            voteUsers.add(voteUser);
        }
        return voteUsers;
    }



    /**
     * Builds protocol options with name, image url and id; an id of -1 is set as -1, and any other
     * id goes through Integer.valueOf.
     */
    public ArrayList<com.belrebex.protocol.votesrv.VoteOption> toOptions( List<VoteOption> dtos){
        ArrayList<com.belrebex.protocol.votesrv.VoteOption> options=new ArrayList<>();
        for (VoteOption option:dtos){
            com.belrebex.protocol.votesrv.VoteOption newOption=new com.belrebex.protocol.votesrv.VoteOption();
            newOption.setName(option.getName());
            newOption.setImgUrl(option.getImgUrl());
            newOption.setOptionId(option.getOptionId()==-1?-1:Integer.valueOf(option.getOptionId()));
            options.add(newOption);
        }
        return options;
    }


    /**
     * Assembles the outgoing info: the creator from userId and userName, a VoteParam from the
     * settings, options via toOptions, and attenders via getVoteUsers then UserVotoVoteUser. That
     * round trip parses each uid to a long and back, so "007" is sent as "7". voteOptions must not
     * be null.
     */
    public VoteBasicInfo voToVoteBasicInfo(VoteVo dto){
        VoteBasicInfo info=new VoteBasicInfo();
        VoteUser creator=new VoteUser();
        creator.setUid(dto.getUserId());
        creator.setName(dto.getUserName());
        info.setCreator(creator);
        VoteParam param=new VoteParam();
        param.setSubject(dto.getSubject());
        param.setOptCanBeSelected(dto.getOptCanBeSelected());
        param.setEndTime(dto.getEndTime());
        param.setIsAnonymous(dto.isAnonymous());
        param.setIsResultShown(dto.isResultShown());
        param.setIsRsltShownAtd(dto.isRsltShownAtd());
        param.setIsCreatorIncluded(dto.isCreatorIncluded());
        param.setMinSelectCount(dto.getMinSelectCount());
        info.setOptions(toOptions(dto.getVoteOptions()));
        info.setVoteParam(param);
        info.setOptType(dto.getOptType());
        info.setIsFromIm(dto.isFromIm());
        info.setAttenders(UserVotoVoteUser(dto.getVoteUsers()));
        return info;
    }


    /**
     * Converts each SimpVoteOption through the generated toVoOption, keeping input order; the list
     * must not be null.
     */
    public ArrayList<VoteOption> toVoOptions( List<SimpVoteOption> dtos){
        ArrayList<VoteOption> options=new ArrayList<>();
        for (SimpVoteOption option:dtos){
            options.add(toVoOption(option));
        }
        return options;
    }

    public abstract VoteOption toVoOption( SimpVoteOption dto);

    /**
     * Maps the detail, then sets myOptions from the detail's own list and replaces the options
     * with converted ones sorted by VoteOption's natural ordering, overriding whatever toVoteVo
     * set for both.
     */
    public VoteVo VoteDetailToVoteVo(VoteDetail voteDetail){
        VoteVo voteVo=toVoteVo(voteDetail);
        voteVo.myOptions=voteDetail.getMyOptions();
        ArrayList<VoteOption> options=toVoOptions(voteDetail.getOptions());
        Collections.sort(options);
        voteVo.setVoteOptions(options);
        return voteVo;
    }

}
