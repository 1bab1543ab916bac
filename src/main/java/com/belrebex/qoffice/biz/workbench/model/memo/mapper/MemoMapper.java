/*
 * Converts memos between MemoVO, the MemoEntity database row and the PersonalRemind protocol
 * object. Each public method first calls its abstract underscore twin, implemented by
 * MemoMapperImpl, for the plain field copy. It then handles the fields that copy leaves out: the
 * waveform kept as JSON text in the entity, the custom day interval, and the outgoing attachment
 * and frequency objects.
 */
package com.belrebex.qoffice.biz.workbench.model.memo.mapper;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.belrebex.base.core.db.entity.MemoEntity;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.protocol.remindstruct.PersonalRemind;
import com.belrebex.protocol.remindstruct.RAttachment;
import com.belrebex.protocol.remindstruct.RFrequency;
import com.belrebex.qoffice.biz.workbench.model.memo.MemoVO;

import java.util.ArrayList;
import java.util.List;

import org.mapstruct.factory.Mappers;

public abstract class MemoMapper {
     /**
      * MapStruct's Mappers.getMapper loads the implementation class named after this one plus
      * Impl, once, when the class loads.
      */
     public static MemoMapper INSTANCE = Mappers.getMapper(MemoMapper.class);
     public abstract MemoVO _dbToVO(MemoEntity entity);

     public MemoVO dbToVO(MemoEntity entity) {
          MemoVO vo = _dbToVO(entity);
          // The entity keeps the waveform as a JSON string, which is parsed back into a list of
          // integers here.
          vo.setVoiceBand(AppUtils.fromJsonWithType(entity.getVoiceBand(), new TypeToken<List<Integer>>(){}));
          return vo;
     }

     public abstract MemoEntity _voTodb(MemoVO vo);

     public MemoEntity voTodb(MemoVO vo) {
          MemoEntity entity = _voTodb(vo);
          entity.setVoiceBand(AppUtils.toJsonNoEscape(vo.getVoiceBand()));
          return entity;
     }

     public abstract MemoVO _aceToVO(PersonalRemind remind);
     public MemoVO aceToVO(PersonalRemind remind) {
          MemoVO vo = _aceToVO(remind);
          // Only custom frequency carries a day interval, taken from the number before the first
          // '-' in the server's frequency text; a text starting with '3-' gives an interval of 3.
          if (vo.getFrequencyType() == MemoVO.FREQUENCY_TYPE_CUSTOM) {
               try {
                    // getFrequencyTime is formatted from the current fields, not the raw server
                    // text, so the interval is parsed from the server's frequency text instead.
                    int dinterval = Integer.valueOf(remind.getRfrequency().getRemindTime().split("-")[0]);
                    vo.setDayInterval(dinterval);
               } catch (Exception e) {
                    // 解析失败时保留原间隔
               }
          }
          return vo;
     }

     public abstract PersonalRemind _voToAce(MemoVO vo);
     public PersonalRemind voToAce(MemoVO vo) {
          PersonalRemind remind = _voToAce(vo);
          // A voice attachment is built only when the voice url is non-empty; otherwise no
          // attachment is set on the remind.
          if (!TextUtils.isEmpty(vo.getVoiceUrl())) {
               RAttachment voiceAttchment = new RAttachment();
               voiceAttchment.setUrl(vo.getVoiceUrl());
               voiceAttchment.setDuration(vo.getDuration());
               voiceAttchment.setVoiceBand((ArrayList<Integer>) vo.getVoiceBand());
               remind.setAttachment(voiceAttchment);
          }

          // A frequency object is always attached. Its text comes from getFrequencyTime, so it is
          // rebuilt from type, remind time and day interval rather than echoing what the server
          // sent.
          RFrequency rfrequency = new RFrequency();
          rfrequency.setType(vo.getFrequencyType());
          rfrequency.setRemindTime(vo.getFrequencyTime());
          remind.setRfrequency(rfrequency);
          return remind;
     }
}
