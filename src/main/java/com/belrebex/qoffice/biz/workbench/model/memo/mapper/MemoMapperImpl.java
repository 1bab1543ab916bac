/*
 * Performs the plain field-by-field copies behind MemoMapper's four conversions, returning null
 * for null input. Boxed source values are copied only when non-null, so the target keeps its own
 * default. Nested protocol values (attachment url, duration and waveform, frequency type and text)
 * are read through small helpers that yield null or 0 when any link in the chain is missing. The
 * waveform JSON, the day interval from server text and the outgoing attachment and frequency
 * objects are left to MemoMapper.
 */
package com.belrebex.qoffice.biz.workbench.model.memo.mapper;

import com.belrebex.base.core.db.entity.MemoEntity;
import com.belrebex.protocol.remindstruct.PersonalRemind;
import com.belrebex.protocol.remindstruct.RAttachment;
import com.belrebex.protocol.remindstruct.RFrequency;
import com.belrebex.qoffice.biz.workbench.model.memo.MemoVO;

import java.util.ArrayList;

public class MemoMapperImpl extends MemoMapper {

	@Override
	public MemoVO _dbToVO(MemoEntity entity) {
		if ( entity == null ) {
			return null;
		}

		MemoVO memoVO = new MemoVO();

		// The entity's id and remind time are objects; when either is null, the VO keeps its
		// default of 0.
		if ( entity.getMemoId() != null ) {
			memoVO.setMemoId( entity.getMemoId() );
		}
		memoVO.setRemindType( entity.getRemindType() );
		if ( entity.getRemindTime() != null ) {
			memoVO.setRemindTime( entity.getRemindTime() );
		}
		memoVO.setFromSource( entity.getFromSource() );
		memoVO.setContent( entity.getContent() );
		memoVO.setVoiceUrl( entity.getVoiceUrl() );
		memoVO.setDuration( entity.getDuration() );
		memoVO.setExtra( entity.getExtra() );
		memoVO.setFrequencyType( entity.getFrequencyType() );
		// This copy is overwritten on read, because MemoVO.getFrequencyTime recomputes the text;
		// the dayInterval copied below is what shapes it.
		memoVO.setFrequencyTime( entity.getFrequencyTime() );
		memoVO.setIsVoiceRemind( entity.getIsVoiceRemind() );
		memoVO.setDayInterval( entity.getDayInterval() );

		return memoVO;
	}

	@Override
	public MemoEntity _voTodb(MemoVO vo) {
		if ( vo == null ) {
			return null;
		}

		MemoEntity memoEntity = new MemoEntity();

		memoEntity.setMemoId( vo.getMemoId() );
		if ( vo.getRemindType() != null ) {
			memoEntity.setRemindType( vo.getRemindType() );
		}
		memoEntity.setIsVoiceRemind( vo.getIsVoiceRemind() );
		memoEntity.setRemindTime( vo.getRemindTime() );
		memoEntity.setFromSource( vo.getFromSource() );
		memoEntity.setContent( vo.getContent() );
		memoEntity.setVoiceUrl( vo.getVoiceUrl() );
		memoEntity.setDuration( vo.getDuration() );
		memoEntity.setExtra( vo.getExtra() );
		memoEntity.setFrequencyType( vo.getFrequencyType() );
		// Reading the text here runs the formatter, so the row stores text derived from
		// frequencyType, remindTime and dayInterval.
		memoEntity.setFrequencyTime( vo.getFrequencyTime() );
		memoEntity.setDayInterval( vo.getDayInterval() );

		return memoEntity;
	}

	@Override
	public MemoVO _aceToVO(PersonalRemind remind) {
		if ( remind == null ) {
			return null;
		}

		MemoVO memoVO = new MemoVO();

		String url = remindAttachmentUrl( remind );
		if ( url != null ) {
			memoVO.setVoiceUrl( url );
		}
		// Duration and frequency type fall back to 0 when the attachment or frequency object is
		// absent, and 0 is FREQUENCY_TYPE_ONCE.
		memoVO.setDuration( remindAttachmentDuration( remind ) );
		memoVO.setFrequencyType( remindRfrequencyType( remind ) );
		String remindTime = remindRfrequencyRemindTime( remind );
		if ( remindTime != null ) {
			memoVO.setFrequencyTime( remindTime );
		}
		ArrayList<Integer> voiceBand = remindAttachmentVoiceBand( remind );
		if ( voiceBand != null ) {
			// The list is copied into a new ArrayList so the VO does not share the protocol
			// object's list.
			memoVO.setVoiceBand( new ArrayList<Integer>( voiceBand ) );
		}
		else {
			memoVO.setVoiceBand( null );
		}
		memoVO.setRemindType( remind.getRemindType() );
		memoVO.setRemindTime( remind.getRemindTime() );
		memoVO.setFromSource( remind.getFromSource() );
		memoVO.setContent( remind.getContent() );
		memoVO.setExtra( remind.getExtra() );
		// dayInterval is not set here; MemoMapper.aceToVO fills it for custom frequency, and
		// otherwise it stays 0.
		memoVO.setIsVoiceRemind( remind.getIsVoiceRemind() );

		return memoVO;
	}

	@Override
	public PersonalRemind _voToAce(MemoVO vo) {
		if ( vo == null ) {
			return null;
		}

		// Only scalar fields are copied; the attachment and frequency are added afterwards by
		// MemoMapper.voToAce.
		PersonalRemind personalRemind = new PersonalRemind();

		if ( vo.getRemindType() != null ) {
			personalRemind.setRemindType( vo.getRemindType() );
		}
		personalRemind.setRemindTime( vo.getRemindTime() );
		personalRemind.setContent( vo.getContent() );
		personalRemind.setFromSource( vo.getFromSource() );
		personalRemind.setExtra( vo.getExtra() );
		personalRemind.setIsVoiceRemind( vo.getIsVoiceRemind() );

		return personalRemind;
	}

	private String remindAttachmentUrl(PersonalRemind personalRemind) {
		if ( personalRemind == null ) {
			return null;
		}
		RAttachment attachment = personalRemind.getAttachment();
		if ( attachment == null ) {
			return null;
		}
		String url = attachment.getUrl();
		if ( url == null ) {
			return null;
		}
		return url;
	}

	private int remindAttachmentDuration(PersonalRemind personalRemind) {
		if ( personalRemind == null ) {
			return 0;
		}
		RAttachment attachment = personalRemind.getAttachment();
		if ( attachment == null ) {
			return 0;
		}
		int duration = attachment.getDuration();
		return duration;
	}

	private int remindRfrequencyType(PersonalRemind personalRemind) {
		if ( personalRemind == null ) {
			return 0;
		}
		RFrequency rfrequency = personalRemind.getRfrequency();
		if ( rfrequency == null ) {
			return 0;
		}
		int type = rfrequency.getType();
		return type;
	}

	private String remindRfrequencyRemindTime(PersonalRemind personalRemind) {
		if ( personalRemind == null ) {
			return null;
		}
		RFrequency rfrequency = personalRemind.getRfrequency();
		if ( rfrequency == null ) {
			return null;
		}
		String remindTime = rfrequency.getRemindTime();
		if ( remindTime == null ) {
			return null;
		}
		return remindTime;
	}

	private ArrayList<Integer> remindAttachmentVoiceBand(PersonalRemind personalRemind) {
		if ( personalRemind == null ) {
			return null;
		}
		RAttachment attachment = personalRemind.getAttachment();
		if ( attachment == null ) {
			return null;
		}
		// Returns the attachment's own list, not a copy; _aceToVO makes the copy.
		ArrayList<Integer> voiceBand = attachment.getVoiceBand();
		if ( voiceBand == null ) {
			return null;
		}
		return voiceBand;
	}
}
