/*
 * Declares the accessors that GroupMessage and SingleMessage both implement, so message code can
 * read and set either kind of row through one type.
 */
package com.belrebex.base.core.db.generator;

/**
 * What GroupMessage and SingleMessage share and GroupMessageStore reads or sets on a row of either
 * table.
 */
public interface MessageRow {

    Long getMid();

    Integer getType();

    String getContent();

    String getExtra();

    void setExtra(String extra);

    Boolean getIsDelete();

    void setIsDelete(Boolean isDelete);

    Boolean getIsClound();

    void setIsClound(Boolean isClound);
}
