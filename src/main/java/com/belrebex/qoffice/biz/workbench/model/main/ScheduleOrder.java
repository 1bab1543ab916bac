/*
 * A sort key whose mode is fixed by the constructor chosen; no setters exist, and the getters only
 * read it back.
 */
package com.belrebex.qoffice.biz.workbench.model.main;

/**
 * Where a team schedule sorts: a single order when the whole team joined ("all in"), else the
 * team orders of its first two joiners.
 */
public class ScheduleOrder {
    private int firstOrder;
    private int secondOrder;
    private boolean allIn;

    public int getFirstOrder() {
        return firstOrder;
    }

    public int getSecondOrder() {
        return secondOrder;
    }

    public boolean isAllIn() {
        return allIn;
    }

    /**
     * All-in mode: secondOrder stays 0 and carries no meaning.
     */
    public ScheduleOrder(int firstOrder) {
        this.firstOrder = firstOrder;
        this.allIn = true;
    }

    /**
     * Two-order mode, with allIn left false; for example, new ScheduleOrder(3, 5) gives first 3
     * and second 5.
     */
    public ScheduleOrder(int firstOrder, int secondOrder) {
        this.firstOrder = firstOrder;
        this.secondOrder = secondOrder;
    }
}
