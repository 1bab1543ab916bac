/*
 * Declares no members, so it only serves to group implementing types.
 */
package com.belrebex.router.model;

public interface IFriendVo {
}
