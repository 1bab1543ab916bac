/*
 * Mirrors the portal service's JSON: a list of ContentItem entries with getters (plus setName),
 * where a tab entry nests its own PortalComponentVo list, so content can recurse a level.
 */
package com.belrebex.qoffice.biz.homepage.model;

import java.io.Serializable;
import java.util.List;

/**
 * The content of one portal component as the portal service sends it: a page of items (news,
 * announcements, tabs with their own components).
 */
public class PortalContentVo implements Serializable {

    /**
     * items stays null when the JSON has no items, so callers must handle null as well as an empty
     * list.
     */
    private List<ContentItem> items;

    public List<ContentItem> getItems() {
        return items;
    }

    public void setItems(List<ContentItem> items) {
        this.items = items;
    }

    /** One entry: its id (the paging key), title, link, author and date; a tab has components. */
    public static class ContentItem implements Serializable {
        private long itemId;
        private String name;
        private String url;
        private String user;
        private String date;
        /**
         * Nested components parse their own content lazily through PortalComponentVo.getContentVo,
         * like top-level ones.
         */
        private List<PortalComponentVo> components;

        public long getItemId() {
            return itemId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public String getUser() {
            return user;
        }

        public String getDate() {
            return date;
        }

        public List<PortalComponentVo> getComponents() {
            return components;
        }
    }
}
