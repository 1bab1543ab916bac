/*
 * Gives selectable items a type and id, with defaults marking an item as disabled.
 */
package com.belrebex.router.model;

public interface Selectable {

    String TYPE_GROUP = "group";
    String TYPE_DISABLE = "disable";
    String TYPE_USER = "user";
    String TYPE_BRANCH = "branch";
    String TYPE_TAG = "tag";

    /**
     * Joins type and id with an underscore; a user with select id 42 gives "user_42".
     */
    default String getUUID() {
        return getSelectType() + "_" + getSelectId();
    }

    default String getSelectId() {
        return "";
    }

    /**
     * Defaults to TYPE_DISABLE, so implementations must override this to become selectable.
     */
    default String getSelectType() {
        return TYPE_DISABLE;
    }

}
