package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate (Easemob) IM SDK's EMGroupManager (not on Maven Central): the groups
 * of the logged-in user. With no IM service nothing is stored, so loading finds no groups.
 */
public class EMGroupManager {

    public void loadAllGroups() {
    }
}
