/*
 * Holds one cloud contact. The @Expose fields carry the name, the phone and email lists, location,
 * company, job title and sort key for Gson. contactId, the selection flag and the pinyin segments
 * are not marked for Gson and are set in code.
 */
package com.belrebex.qoffice.biz.contacts.model;

import com.google.gson.annotations.Expose;
import com.belrebex.component.pinyin.PinyinSegment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CloudContactVo implements Serializable {

    @Expose
    public String username;

    @Expose
    public List<String> phonesary;
    @Expose
    public List<String> emailsaddress;
    @Expose
    public String location;
    @Expose
    public String companyname;
    @Expose
    public String jobtitle;
    @Expose
    public String sortkey;

    /**
     * Set only through the full constructor or by direct assignment; the no-arg constructor leaves
     * it 0.
     */
    public long contactId;

    public boolean isSelected;


    private List<PinyinSegment> mNamePinyinUnits;

    public CloudContactVo(long contactId, String username, List<String> phonesary, List<String> emailsaddress,
                          String location, String companyname, String jobtitle, String sortkey) {
        this.contactId = contactId;
        this.username = username;
        this.phonesary = phonesary;
        this.emailsaddress = emailsaddress;
        this.location = location;
        this.companyname = companyname;
        this.jobtitle = jobtitle;
        this.sortkey = sortkey;
    }

    public CloudContactVo() {
    }

    /**
     * Creates the list on the first call and returns that same list afterwards, so callers can add
     * segments to it without a null check.
     */
    public List<PinyinSegment> getNamePinyinUnits() {
        if (mNamePinyinUnits == null) {
            mNamePinyinUnits = new ArrayList<>();
        }
        return mNamePinyinUnits;
    }
}
