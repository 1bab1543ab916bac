/*
 * Serializable member identified by uid and name.
 */
package com.belrebex.router.model;

import java.io.Serializable;

public interface MemberAble extends Serializable {

    String getUid();

    String getName();
}
