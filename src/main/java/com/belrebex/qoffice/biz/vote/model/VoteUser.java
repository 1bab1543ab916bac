/*
 * Holds a vote participant's name and uid, both as strings.
 */
package com.belrebex.qoffice.biz.vote.model;

import java.io.Serializable;

/**
 * 参与人
 */
public class VoteUser implements Serializable{
    public String name;
    public String uid;
}
