/*
 * Read-only view of a call participant: phone, name, display name and user id.
 */
package com.belrebex.router.model;

public interface IPhoneMemberVo {

    String getPhone();

    String getName();

    String getDisplayName();

    String getUserId();
}
