/*
 * Declares holiday conversions among the database entity, the view object and the protocol
 * HolidayDetail. MapStruct's Mappers.getMapper loads the generated HolidayMapperImpl by name, and
 * INSTANCE holds it.
 */
package com.belrebex.qoffice.biz.workbench.model.holiday.mapper;

import com.belrebex.base.core.db.entity.HolidayEntity;
import com.belrebex.protocol.holidaystruct.HolidayDetail;
import com.belrebex.qoffice.biz.workbench.model.holiday.HolidayVo;

import org.mapstruct.factory.Mappers;

public abstract class HolidayMapper {

    public static HolidayMapper INSTANCE = Mappers.getMapper(HolidayMapper.class);

    public abstract HolidayVo db2Vo(HolidayEntity holidayEntity);

    public abstract HolidayEntity vo2Db(HolidayVo holidayVo);

    public abstract HolidayDetail vo2Ace(HolidayVo holidayVo);

    public abstract HolidayVo ace2Vo(HolidayDetail holidayDetail);

}
