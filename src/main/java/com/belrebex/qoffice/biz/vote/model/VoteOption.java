/*
 * Carries one vote option's id, name, image address and count, both as public fields and through
 * plain getters and setters, and orders options by ascending optionId alone.
 */
package com.belrebex.qoffice.biz.vote.model;

import java.io.Serializable;

/**
 * One option of a vote. Options sort by their id, which is the order they were entered in.
 */
public class VoteOption implements Serializable, Comparable<VoteOption> {
    public int optionId;
    public String name;
    public String imgUrl;
    public long counts;

    public int getOptionId() {
        return optionId;
    }

    public void setOptionId(int optionId) {
        this.optionId = optionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public long getCounts() {
        return counts;
    }

    public void setCounts(long counts) {
        this.counts = counts;
    }

    @Override
    public int compareTo(VoteOption other) {
        // Integer.compare returns the sign without the overflow that optionId - other.optionId
        // could hit, e.g. Integer.MAX_VALUE against -1; options sharing an id compare as 0
        // whatever their names or counts.
        return Integer.compare(optionId, other.optionId);
    }
}
