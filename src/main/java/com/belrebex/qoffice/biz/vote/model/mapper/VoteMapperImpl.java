/*
 * Converts vote data between the vote service's protocol messages (VoteOutline, VoteDetail,
 * SimpVoteOption), the database VoteEntity and the UI-side VoteVo and VoteOption, implementing the
 * conversion methods declared by VoteMapper. Each public method returns null for a null input;
 * otherwise it builds a new target object and copies fields one by one. Fields nested under a
 * message's VoteParam or creator VoteUser are read through private helpers that walk that chain
 * and stop at the first null. A missing parent therefore becomes null, false, 0 or 0L rather than
 * an exception. String values from those helpers are only written when non-null, so the target
 * keeps the value it was constructed with.
 */
package com.belrebex.qoffice.biz.vote.model.mapper;

import com.belrebex.base.core.db.entity.VoteEntity;
import com.belrebex.protocol.votesrv.SimpVoteOption;
import com.belrebex.protocol.votesrv.VoteDetail;
import com.belrebex.protocol.votesrv.VoteOutline;
import com.belrebex.protocol.votesrv.VoteParam;
import com.belrebex.protocol.votesrv.VoteUser;
import com.belrebex.qoffice.biz.vote.model.VoteOption;
import com.belrebex.qoffice.biz.vote.model.VoteVo;

import java.util.ArrayList;

public class VoteMapperImpl extends VoteMapper{

    /**
     * Builds a VoteEntity from an outline message. Subject, both times and creator inclusion come
     * from its VoteParam, user name and id come from its creator, and counts, statuses and option
     * type come directly from the outline. If the outline has no VoteParam, both times are stored
     * as 0L and creator inclusion as false.
     */
    @Override
    public VoteEntity toEntity(VoteOutline vo) {
        if ( vo == null ) {
            return null;
        }

        VoteEntity voteEntity = new VoteEntity();

        String subject = voteOutlineVoteParamSubject( vo );
        // A null subject skips the setter, leaving the entity's constructed value in place; the
        // same holds for name and uid below.
        if ( subject != null ) {
            voteEntity.setSubject( subject );
        }
        voteEntity.setCreatedTime( voteOutlineVoteParamCreateTime( vo ) );
        voteEntity.setEndTime( voteOutlineVoteParamEndTime( vo ) );
        String name = voteOutlineCreatorName( vo );
        if ( name != null ) {
            voteEntity.setUserName( name );
        }
        voteEntity.setIsCreatorIncluded( voteOutlineVoteParamIsCreatorIncluded( vo ) );
        String uid = voteOutlineCreatorUid( vo );
        if ( uid != null ) {
            voteEntity.setUserId( uid );
        }
        voteEntity.setVoteId( vo.getVoteId() );
        voteEntity.setVoterCounts( vo.getVoterCounts() );
        voteEntity.setVoteStatus( vo.getVoteStatus() );
        voteEntity.setUserStatus( vo.getUserStatus() );
        voteEntity.setOptType( vo.getOptType() );

        return voteEntity;
    }

    /**
     * Flat copy from the UI model to the entity with no nested lookups; isAnonymous and isForAll
     * are read as VoteVo fields rather than through getters.
     */
    @Override
    public VoteEntity voToEntity(VoteVo vo) {
        if ( vo == null ) {
            return null;
        }

        VoteEntity voteEntity = new VoteEntity();

        voteEntity.setVoteId( vo.getVoteId() );
        voteEntity.setUserId( vo.getUserId() );
        voteEntity.setUserName( vo.getUserName() );
        voteEntity.setSubject( vo.getSubject() );
        voteEntity.setEndTime( vo.getEndTime() );
        voteEntity.setCreatedTime( vo.getCreatedTime() );
        voteEntity.setIsAnonymous( vo.isAnonymous );
        voteEntity.setIsForAll( vo.isForAll );
        voteEntity.setVoterCounts( vo.getVoterCounts() );
        voteEntity.setVoteStatus( vo.getVoteStatus() );
        voteEntity.setUserStatus( vo.getUserStatus() );
        voteEntity.setOptType( vo.getOptType() );

        return voteEntity;
    }

    /**
     * Builds a VoteVo from an outline using the same VoteParam and creator helpers as toEntity. A
     * missing VoteParam yields creator inclusion false and end time 0L. Creation time is not taken
     * from the outline here.
     */
    @Override
    public VoteVo toVo(VoteOutline po) {
        if ( po == null ) {
            return null;
        }

        VoteVo voteVo = new VoteVo();

        voteVo.setUserStatus( po.getUserStatus() );
        voteVo.setCreatorIncluded( voteOutlineVoteParamIsCreatorIncluded( po ) );
        String subject = voteOutlineVoteParamSubject( po );
        if ( subject != null ) {
            voteVo.setSubject( subject );
        }
        voteVo.setVoteStatus( po.getVoteStatus() );
        voteVo.setEndTime( voteOutlineVoteParamEndTime( po ) );
        String name = voteOutlineCreatorName( po );
        if ( name != null ) {
            voteVo.setUserName( name );
        }
        String uid = voteOutlineCreatorUid( po );
        if ( uid != null ) {
            voteVo.setUserId( uid );
        }
        voteVo.setOptType( po.getOptType() );
        voteVo.setVoteId( po.getVoteId() );
        voteVo.setVoterCounts( po.getVoterCounts() );

        return voteVo;
    }

    /**
     * Turns a stored entity back into the UI model. Every value comes from an entity getter, and
     * the anonymous flag is assigned straight to the VoteVo field.
     */
    @Override
    public VoteVo voteEntitytoVo(VoteEntity entity) {
        if ( entity == null ) {
            return null;
        }

        VoteVo voteVo = new VoteVo();

        voteVo.setCreatorIncluded( entity.getIsCreatorIncluded() );
        voteVo.setSubject( entity.getSubject() );
        voteVo.setIsForAll( entity.getIsForAll() );
        voteVo.setOptType( entity.getOptType() );
        voteVo.setVoteStatus( entity.getVoteStatus() );
        voteVo.setUserStatus( entity.getUserStatus() );
        voteVo.setUserId( entity.getUserId() );
        voteVo.setUserName( entity.getUserName() );
        voteVo.setVoteId( entity.getVoteId() );
        voteVo.setEndTime( entity.getEndTime() );
        voteVo.setCreatedTime( entity.getCreatedTime() );
        voteVo.setVoterCounts( entity.getVoterCounts() );
        voteVo.isAnonymous = entity.getIsAnonymous();

        return voteVo;
    }

    /**
     * Maps one option message to a UI option; the message's voter count is stored as the option's
     * counts.
     */
    @Override
    public VoteOption toVoOption(SimpVoteOption po) {
        if ( po == null ) {
            return null;
        }

        VoteOption voteOption = new VoteOption();

        voteOption.setCounts( po.getVoterCounts() );
        voteOption.setOptionId( po.getOptionId() );
        voteOption.setName( po.getName() );
        voteOption.setImgUrl( po.getImgUrl() );

        return voteOption;
    }

    /**
     * Builds the fuller VoteVo used for a vote's details. Besides the outline fields, it takes
     * result visibility, selection limits (optCanBeSelected, minSelectCount), anonymity and
     * creation time from VoteParam. It takes the attender count and the user's own options from
     * the detail. With no VoteParam, both limits become 0, every flag false and both times 0L.
     */
    @Override
    public VoteVo toVoteVo(VoteDetail vo) {
        if ( vo == null ) {
            return null;
        }

        VoteVo voteVo = new VoteVo();

        voteVo.setRsltShownAtd( voteDetailVoteParamIsRsltShownAtd( vo ) );
        voteVo.setUserStatus( vo.getUserStatus() );
        voteVo.setCreatorIncluded( voteDetailVoteParamIsCreatorIncluded( vo ) );
        String subject = voteDetailVoteParamSubject( vo );
        if ( subject != null ) {
            voteVo.setSubject( subject );
        }
        voteVo.setVoteStatus( vo.getVoteStatus() );
        String name = voteDetailCreatorName( vo );
        if ( name != null ) {
            voteVo.setUserName( name );
        }
        String uid = voteDetailCreatorUid( vo );
        if ( uid != null ) {
            voteVo.setUserId( uid );
        }
        voteVo.setOptCanBeSelected( voteDetailVoteParamOptCanBeSelected( vo ) );
        voteVo.setOptType( vo.getOptType() );
        voteVo.setMinSelectCount( voteDetailVoteParamMinSelectCount( vo ) );
        voteVo.setAnonymous( voteDetailVoteParamIsAnonymous( vo ) );
        voteVo.setCreatedTime( voteDetailVoteParamCreateTime( vo ) );
        voteVo.setResultShown( voteDetailVoteParamIsResultShown( vo ) );
        voteVo.setAttenderCounts( vo.getAttenderCounts() );
        voteVo.setEndTime( voteDetailVoteParamEndTime( vo ) );
        voteVo.setVoteId( vo.getVoteId() );
        voteVo.setVoterCounts( vo.getVoterCounts() );
        // getMyOptions returns a raw ArrayList, so the copy below is unchecked. Copying into a new
        // list keeps later adds or removals on either list from showing in the other, though the
        // elements are shared.
        ArrayList arrayList = vo.getMyOptions();
        if ( arrayList != null ) {
            voteVo.myOptions = new ArrayList<>( arrayList );
        }
        else {
            // A missing source list stays null on the VoteVo instead of becoming empty, so readers
            // of myOptions must check for null.
            voteVo.myOptions = null;
        }

        return voteVo;
    }

    /**
     * Returns the VoteParam subject, or null when the outline, its VoteParam or the subject itself
     * is null.
     */
    private String voteOutlineVoteParamSubject(VoteOutline voteOutline) {
        if ( voteOutline == null ) {
            return null;
        }
        VoteParam voteParam = voteOutline.getVoteParam();
        if ( voteParam == null ) {
            return null;
        }
        String string = voteParam.getSubject();
        if ( string == null ) {
            return null;
        }
        return string;
    }

    /**
     * Returns 0L when the outline or its VoteParam is missing, otherwise the primitive creation
     * time. Callers therefore cannot tell a missing VoteParam from a stored time of 0.
     */
    private long voteOutlineVoteParamCreateTime(VoteOutline voteOutline) {
        if ( voteOutline == null ) {
            return 0L;
        }
        VoteParam voteParam = voteOutline.getVoteParam();
        if ( voteParam == null ) {
            return 0L;
        }
        long createTime = voteParam.getCreateTime();
        return createTime;
    }

    /**
     * Same null handling as the creation-time helper: 0L unless both outline and VoteParam are
     * present.
     */
    private long voteOutlineVoteParamEndTime(VoteOutline voteOutline) {
        if ( voteOutline == null ) {
            return 0L;
        }
        VoteParam voteParam = voteOutline.getVoteParam();
        if ( voteParam == null ) {
            return 0L;
        }
        long endTime = voteParam.getEndTime();
        return endTime;
    }

    /**
     * Creator name through the outline's VoteUser, or null if the outline, creator or name is
     * null.
     */
    private String voteOutlineCreatorName(VoteOutline voteOutline) {
        if ( voteOutline == null ) {
            return null;
        }
        VoteUser creator = voteOutline.getCreator();
        if ( creator == null ) {
            return null;
        }
        String name = creator.getName();
        if ( name == null ) {
            return null;
        }
        return name;
    }

    /**
     * False whenever the outline or its VoteParam is missing, so toEntity and toVo then record the
     * creator as not included.
     */
    private boolean voteOutlineVoteParamIsCreatorIncluded(VoteOutline voteOutline) {
        if ( voteOutline == null ) {
            return false;
        }
        VoteParam voteParam = voteOutline.getVoteParam();
        if ( voteParam == null ) {
            return false;
        }
        boolean isCreatorIncluded = voteParam.getIsCreatorIncluded();
        return isCreatorIncluded;
    }

    /**
     * Creator uid through the outline's VoteUser, or null at the first missing link.
     */
    private String voteOutlineCreatorUid(VoteOutline voteOutline) {
        if ( voteOutline == null ) {
            return null;
        }
        VoteUser creator = voteOutline.getCreator();
        if ( creator == null ) {
            return null;
        }
        String uid = creator.getUid();
        if ( uid == null ) {
            return null;
        }
        return uid;
    }

    /**
     * The VoteDetail helpers from here on mirror the outline helpers. Each one returns the
     * VoteParam or creator value, or null, false, 0 or 0L when the detail or its parent object is
     * absent.
     */
    private boolean voteDetailVoteParamIsRsltShownAtd(VoteDetail voteDetail) {
        if ( voteDetail == null ) {
            return false;
        }
        VoteParam voteParam = voteDetail.getVoteParam();
        if ( voteParam == null ) {
            return false;
        }
        boolean isRsltShownAtd = voteParam.getIsRsltShownAtd();
        return isRsltShownAtd;
    }

    private boolean voteDetailVoteParamIsCreatorIncluded(VoteDetail voteDetail) {
        if ( voteDetail == null ) {
            return false;
        }
        VoteParam voteParam = voteDetail.getVoteParam();
        if ( voteParam == null ) {
            return false;
        }
        boolean isCreatorIncluded = voteParam.getIsCreatorIncluded();
        return isCreatorIncluded;
    }

    private String voteDetailVoteParamSubject(VoteDetail voteDetail) {
        if ( voteDetail == null ) {
            return null;
        }
        VoteParam voteParam = voteDetail.getVoteParam();
        if ( voteParam == null ) {
            return null;
        }
        String string = voteParam.getSubject();
        if ( string == null ) {
            return null;
        }
        return string;
    }

    private String voteDetailCreatorName(VoteDetail voteDetail) {
        if ( voteDetail == null ) {
            return null;
        }
        VoteUser creator = voteDetail.getCreator();
        if ( creator == null ) {
            return null;
        }
        String name = creator.getName();
        if ( name == null ) {
            return null;
        }
        return name;
    }

    private String voteDetailCreatorUid(VoteDetail voteDetail) {
        if ( voteDetail == null ) {
            return null;
        }
        VoteUser creator = voteDetail.getCreator();
        if ( creator == null ) {
            return null;
        }
        String uid = creator.getUid();
        if ( uid == null ) {
            return null;
        }
        return uid;
    }

    /**
     * Returns 0 without a VoteParam, which toVoteVo then stores as the number of options that can
     * be selected.
     */
    private int voteDetailVoteParamOptCanBeSelected(VoteDetail voteDetail) {
        if ( voteDetail == null ) {
            return 0;
        }
        VoteParam voteParam = voteDetail.getVoteParam();
        if ( voteParam == null ) {
            return 0;
        }
        int optCanBeSelected = voteParam.getOptCanBeSelected();
        return optCanBeSelected;
    }

    /**
     * Also 0 when VoteParam is missing, so the minimum and maximum selection counts default
     * together.
     */
    private int voteDetailVoteParamMinSelectCount(VoteDetail voteDetail) {
        if ( voteDetail == null ) {
            return 0;
        }
        VoteParam voteParam = voteDetail.getVoteParam();
        if ( voteParam == null ) {
            return 0;
        }
        int minSelectCount = voteParam.getMinSelectCount();
        return minSelectCount;
    }

    /**
     * False without a VoteParam, so such a vote is shown as not anonymous.
     */
    private boolean voteDetailVoteParamIsAnonymous(VoteDetail voteDetail) {
        if ( voteDetail == null ) {
            return false;
        }
        VoteParam voteParam = voteDetail.getVoteParam();
        if ( voteParam == null ) {
            return false;
        }
        boolean isAnonymous = voteParam.getIsAnonymous();
        return isAnonymous;
    }

    private long voteDetailVoteParamCreateTime(VoteDetail voteDetail) {
        if ( voteDetail == null ) {
            return 0L;
        }
        VoteParam voteParam = voteDetail.getVoteParam();
        if ( voteParam == null ) {
            return 0L;
        }
        long createTime = voteParam.getCreateTime();
        return createTime;
    }

    /**
     * False without a VoteParam, meaning results are treated as hidden.
     */
    private boolean voteDetailVoteParamIsResultShown(VoteDetail voteDetail) {
        if ( voteDetail == null ) {
            return false;
        }
        VoteParam voteParam = voteDetail.getVoteParam();
        if ( voteParam == null ) {
            return false;
        }
        boolean isResultShown = voteParam.getIsResultShown();
        return isResultShown;
    }

    /**
     * 0L without a VoteParam, matching the creation-time default.
     */
    private long voteDetailVoteParamEndTime(VoteDetail voteDetail) {
        if ( voteDetail == null ) {
            return 0L;
        }
        VoteParam voteParam = voteDetail.getVoteParam();
        if ( voteParam == null ) {
            return 0L;
        }
        long endTime = voteParam.getEndTime();
        return endTime;
    }
}
