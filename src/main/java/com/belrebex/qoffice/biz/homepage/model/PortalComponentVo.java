/*
 * Carries one portal block's settings as plain fields and parses its JSON content lazily:
 * getContentVo fills a transient cache on first call, setContent empties it, and toContentQuery
 * builds a request from the logged-in account and this block's dataSource.
 */
package com.belrebex.qoffice.biz.homepage.model;

import com.belrebex.component.util.GsonUtils2;
import com.belrebex.protocol.portal.ContentQuery;
import com.belrebex.qoffice.biz.login.data.AccountManager;

import java.io.Serializable;

/**
 * One block of the home portal (news, announcements, tabs, meetings...). Its content arrives as a
 * JSON string and is read as a PortalContentVo on first use; setContent starts over.
 */
public class PortalComponentVo implements Serializable {

    private String name;
    private int type;
    private int orderNo;
    private long dataSource;
    private int showItemNum;
    private int contentType;
    private String content;
    private String moreAction;
    private boolean needChange;
    /**
     * Being transient, contentVo comes back null after Java serialization and is parsed again from
     * content on the next getContentVo.
     */
    private transient PortalContentVo contentVo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    public long getDataSource() {
        return dataSource;
    }

    public void setDataSource(long dataSource) {
        this.dataSource = dataSource;
    }

    public int getShowItemNum() {
        return showItemNum;
    }

    public void setShowItemNum(int showItemNum) {
        this.showItemNum = showItemNum;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
        // Clearing the parsed copy keeps getContentVo from returning content that no longer
        // matches the new string.
        this.contentVo = null;
    }

    public void setMoreAction(String moreAction) {
        this.moreAction = moreAction;
    }

    public boolean isNeedChange() {
        return needChange;
    }

    public void setNeedChange(boolean needChange) {
        this.needChange = needChange;
    }

    /** The parsed content, or null when there is none or it is not content JSON. */
    public PortalContentVo getContentVo() {
        // A null or empty content skips parsing; if parsing yields null the cache stays empty, so
        // the next call tries again.
        if (contentVo == null && content != null && !content.isEmpty()) {
            contentVo = GsonUtils2.fromJson(content, PortalContentVo.class);
        }
        return contentVo;
    }

    /** The first-page request for this component's content in the current organisation. */
    public ContentQuery toContentQuery() {
        // orgId and token are read at call time, so a query built after switching organisation
        // targets the new one.
        ContentQuery query = new ContentQuery();
        query.setOrgId(AccountManager.getInstance().getCurrentOrgId());
        query.setSsoToken(AccountManager.getInstance().getLoginToken());
        query.setDataSource(dataSource);
        return query;
    }
}
