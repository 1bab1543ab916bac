/*
 * Holds only the chosen menu's id, which has no setter, so it is filled by deserialization or
 * stays 0.
 */
package com.belrebex.qoffice.biz.homepage.model;

import java.io.Serializable;

/**
 * The portal menu the user chose; its components make up the home page. Kept in the
 * preferences under "select_portal_info".
 */
public class PortalMenuVo implements Serializable {
    private long menuId;

    public long getMenuId() {
        return menuId;
    }
}
