/*
 * Carries an int type and an optional RecordReviewOut. type is public and also reachable through
 * getType and setType, while the record is private and reachable only through its accessors.
 */
package com.belrebex.core.eventbus;

import com.belrebex.protocol.recordreview.RecordReviewOut;

public class EventReviewRefresh {
    public int type;
    private RecordReviewOut mRecordReviewOut;

    /**
     * Leaves type at 0 and the record null.
     */
    public EventReviewRefresh(){}

    public EventReviewRefresh(int type){
        this.type = type;
    }

    public EventReviewRefresh(int type, RecordReviewOut mRecordReviewOut) {
        this.type = type;
        this.mRecordReviewOut = mRecordReviewOut;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public RecordReviewOut getRecordReviewOut() {
        return mRecordReviewOut;
    }

    public void setRecordReviewOut(RecordReviewOut mRecordReviewOut) {
        this.mRecordReviewOut = mRecordReviewOut;
    }
}
