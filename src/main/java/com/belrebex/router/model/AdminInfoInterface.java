/*
 * Describes an admin by uid and role list; ADMIN and SUPERADMIN are int role codes.
 */
package com.belrebex.router.model;

import java.util.List;

public interface AdminInfoInterface {
    int ADMIN = 0;
    int SUPERADMIN = 5;

    String getUid();

    List<Integer> getRoles();
}
