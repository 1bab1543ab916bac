/*
 * Holds the set of integer targets an update is meant for, built empty, from a given set or from
 * one value. isTarget answers membership and treats a set that was never assigned as matching
 * nothing.
 */
package com.belrebex.core.eventbus;

import java.util.HashSet;

public class EventUpdateSchedule {
    private HashSet<Integer> targets;

    public EventUpdateSchedule() {

    }

    public EventUpdateSchedule(HashSet<Integer> targets) {
        this.targets = targets;
    }

    public EventUpdateSchedule(Integer target) {
        targets = new HashSet<>();
        targets.add(target);
    }
    public HashSet<Integer> getTargets() {
        return targets;
    }

    public void setTargets(HashSet<Integer> targets) {
        this.targets = targets;
    }

    public boolean isTarget(int target) {
        // Only the no-argument constructor leaves targets null; a null set passed to the set
        // constructor or setTargets does too. In that case this reports false for every value.
        if (targets == null) {
            return false;
        }
        return targets.contains(target);
    }

}
