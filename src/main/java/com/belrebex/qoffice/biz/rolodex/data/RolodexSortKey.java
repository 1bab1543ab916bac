/*
 * Carries a RolodexInfo with four text keys and four numeric ranks, and decides whether one entry
 * sorts after another. A rank of -1 means unset. hasOrder tells whether any relevant rank is set,
 * and isAfter compares ranks level by level through compareOrder. The text keys are only stored
 * and read back here.
 */
package com.belrebex.qoffice.biz.rolodex.data;

import com.belrebex.base.core.db.generator.RolodexInfo;

public class RolodexSortKey {

    private RolodexInfo info;
    private String key1 = "";
    private String key2 = "";
    private String key3 = "";
    private String key4 = "";

    private int order1 = -1;
    private int order2 = -1;
    private int order3 = -1;
    private int order4 = -1;
    private boolean useAltOrder = false;

    public boolean isUseAltOrder() {
        return useAltOrder;
    }

    public void setUseAltOrder(boolean useAltOrder) {
        this.useAltOrder = useAltOrder;
    }

    public RolodexInfo getInfo() {
        return info;
    }

    public void setInfo(RolodexInfo info) {
        this.info = info;
    }

    public String getKey1() {
        return key1;
    }

    public void setKey1(String key1) {
        this.key1 = key1;
    }

    public String getKey2() {
        return key2;
    }

    public void setKey2(String key2) {
        this.key2 = key2;
    }

    public String getKey3() {
        return key3;
    }

    public void setKey3(String key3) {
        this.key3 = key3;
    }

    public String getKey4() {
        return key4;
    }

    public void setKey4(String key4) {
        this.key4 = key4;
    }

    public int getOrder1() {
        return order1;
    }

    public void setOrder1(int order) {
        this.order1 = order;
    }

    public int getOrder2() {
        return order2;
    }

    public void setOrder2(int order) {
        this.order2 = order;
    }

    public int getOrder3() {
        return order3;
    }

    public void setOrder3(int order3) {
        this.order3 = order3;
    }

    public void setOrder4(int order4) {
        this.order4 = order4;
    }

    /**
     * Alternate mode counts ranks 1, 2 and 4; normal mode counts ranks 1, 2 and 3.
     */
    public boolean hasOrder() {
        if (useAltOrder) {
            return order1 > -1 || order2 > -1 || order4 > -1;
        }
        return order1 > -1 || order3 > -1 || order2 > -1;
    }

    /**
     * In alternate mode order1 is checked first, and equal order1 values fall through to the full
     * comparison.
     */
    public boolean isAfter(RolodexSortKey key2) {
        if (useAltOrder) {
            if (compareOrder(this.order1, key2.getOrder1()) > 0) {
                return true;
            } else if (compareOrder(this.order1, key2.getOrder1()) < 0) {
                return false;
            } else {
                return isAfterByAllKeys(key2);
            }
        }
        return isAfterByAllKeys(key2);
    }

    /**
     * Each earlier level decides as soon as its ranks differ. At the third level the result is
     * true unless compareOrder is negative, so two keys tied on all three ranks each report being
     * after the other.
     */
    public boolean isAfterByAllKeys(RolodexSortKey key2) {
        if (compareOrder(this.order1, key2.getOrder1()) > 0) {
            return true;
        } else if (compareOrder(this.order1, key2.getOrder1()) < 0) {
            return false;
        }
        if (compareOrder(this.order2, key2.getOrder2()) > 0) {
            return true;
        } else if (compareOrder(this.order2, key2.getOrder2()) < 0) {
            return false;
        }
        if (compareOrder(this.order3, key2.getOrder3()) > 0) {
            return true;
        } else if (compareOrder(this.order3, key2.getOrder3()) >= 0) {
            return true;
        }
        return false;
    }

    /**
     * Unset (-1) ranks lowest, and among set ranks the smaller number ranks higher:
     * compareOrder(2, 5) is 1, compareOrder(5, 2) is -1 and compareOrder(-1, 3) is -1. A positive
     * result makes isAfter return true, so a rank-2 key is after a rank-5 key.
     */
    public int compareOrder(int order1, int order2) {
        if (order1 == order2) {
            return 0;
        }
        if (order1 == -1 || order2 == -1) {
            if (order1 == -1) {
                return -1;
            } else {
                return 1;
            }
        }
        if (order1 > order2) {
            return -1;
        } else {
            return 1;
        }

    }

}
