/*
 * Implements each conversion by creating a new target and copying holidayId, holidayName,
 * holidayTime and holidayDesc through getters and setters, with no change of value. Null input
 * gives null output in every method. Any other fields on a target stay at their defaults.
 */
package com.belrebex.qoffice.biz.workbench.model.holiday.mapper;

import com.belrebex.base.core.db.entity.HolidayEntity;
import com.belrebex.protocol.holidaystruct.HolidayDetail;
import com.belrebex.qoffice.biz.workbench.model.holiday.HolidayVo;

public class HolidayMapperImpl extends HolidayMapper {

    /**
     * Reads a stored holiday into a fresh view object, for example an entity with id 5 yields a VO
     * with id 5 and the same three other values.
     */
    @Override
    public HolidayVo db2Vo(HolidayEntity holidayEntity) {
        if (holidayEntity == null) {
            return null;
        }
        // A new object is built each time, so editing the result leaves the entity untouched,
        // though object values are shared as returned by the getters.
        HolidayVo holidayVo = new HolidayVo();
        holidayVo.setHolidayId(holidayEntity.getHolidayId());
        holidayVo.setHolidayName(holidayEntity.getHolidayName());
        holidayVo.setHolidayTime(holidayEntity.getHolidayTime());
        holidayVo.setHolidayDesc(holidayEntity.getHolidayDesc());
        return holidayVo;
    }

    @Override
    public HolidayEntity vo2Db(HolidayVo holidayVo) {
        if (holidayVo == null) {
            return null;
        }
        HolidayEntity holidayEntity = new HolidayEntity();
        holidayEntity.setHolidayId(holidayVo.getHolidayId());
        holidayEntity.setHolidayName(holidayVo.getHolidayName());
        holidayEntity.setHolidayTime(holidayVo.getHolidayTime());
        holidayEntity.setHolidayDesc(holidayVo.getHolidayDesc());
        return holidayEntity;
    }

    @Override
    public HolidayDetail vo2Ace(HolidayVo holidayVo) {
        if (holidayVo == null) {
            return null;
        }
        HolidayDetail holidayDetail = new HolidayDetail();
        holidayDetail.setHolidayId(holidayVo.getHolidayId());
        holidayDetail.setHolidayName(holidayVo.getHolidayName());
        holidayDetail.setHolidayTime(holidayVo.getHolidayTime());
        holidayDetail.setHolidayDesc(holidayVo.getHolidayDesc());
        return holidayDetail;
    }

    @Override
    public HolidayVo ace2Vo(HolidayDetail holidayDetail) {
        if (holidayDetail == null) {
            return null;
        }
        // The reverse of vo2Ace, so ace2Vo(vo2Ace(v)) gives a new VO with the same four values as
        // v.
        HolidayVo holidayVo = new HolidayVo();
        holidayVo.setHolidayId(holidayDetail.getHolidayId());
        holidayVo.setHolidayName(holidayDetail.getHolidayName());
        holidayVo.setHolidayTime(holidayDetail.getHolidayTime());
        holidayVo.setHolidayDesc(holidayDetail.getHolidayDesc());
        return holidayVo;
    }
}
