/*
 * Holds one invoice title as a Parcelable so it can be passed between Android components. It
 * carries the organisation, tax number, bank and contact details, a personal flag, and a code
 * string with its bitmap. Identity rests on titleId alone: equals and hashCode ignore every other
 * field, so two titles with the same id but different details are equal in sets and maps. Parcel
 * writing and reading must keep the same field order, and codeBitmap is left out of the parcel.
 */
package com.belrebex.qoffice.biz.invoice.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class InvoiceVo implements Parcelable {
    private long titleId;
    private String orgName;
    private String address;
    private String mobile;
    private String bankName;
    private String bankAccount;
    private String uid;
    /**
     * Sent through a parcel as one byte: 1 for true, 0 for false.
     */
    private boolean isPersonal;
    private String taxNumber;
    private String codeInfo;
    /**
     * Neither parcelled nor filled by the mapper. It is null after either until setCodeBitmap is
     * called.
     */
    private Bitmap codeBitmap;

    public InvoiceVo(long titleId) {
        this.titleId = titleId;
    }

    public long getTitleId() {
        return titleId;
    }

    public void setTitleId(long titleId) {
        this.titleId = titleId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public boolean getIsPersonal() {
        return isPersonal;
    }

    public void setIsPersonal(boolean personal) {
        isPersonal = personal;
    }

    public String getTaxNumber() {
        return taxNumber;
    }

    public void setTaxNumber(String taxNumber) {
        this.taxNumber = taxNumber;
    }

    public String getCodeInfo() {
        if (TextUtils.isEmpty(codeInfo)) {

        }
        return codeInfo;
    }

    public void setCodeInfo(String codeInfo) {
        this.codeInfo = codeInfo;
    }

    public Bitmap getCodeBitmap() {
        return codeBitmap;
    }

    public void setCodeBitmap(Bitmap codeBitmap) {
        this.codeBitmap = codeBitmap;
    }

    /**
     * No-argument constructor used by InvoiceMapperImpl. titleId starts at 0.
     */
    public InvoiceVo() {
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // InvoiceVo.
        if (obj == null || getClass() != obj.getClass()) return false;
        InvoiceVo that = (InvoiceVo) obj;
        return titleId == that.titleId;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR-ing its high and low halves, as Long.hashCode
        // does. For example, titleId 0x100000002 gives 1 ^ 2 = 3.
        return (int) (titleId ^ (titleId >>> 32));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format. The Parcel constructor reads these ten values in exactly
        // this sequence, so reordering either side shifts every later field.
        dest.writeLong(this.titleId);
        dest.writeString(this.orgName);
        dest.writeString(this.taxNumber);
        dest.writeString(this.address);
        dest.writeString(this.mobile);
        dest.writeString(this.bankName);
        dest.writeString(this.bankAccount);
        dest.writeString(this.uid);
        dest.writeByte(this.isPersonal ? (byte) 1 : (byte) 0);
        dest.writeString(this.codeInfo);
    }

    protected InvoiceVo(Parcel in) {
        this.titleId = in.readLong();
        this.orgName = in.readString();
        this.taxNumber = in.readString();
        this.address = in.readString();
        this.mobile = in.readString();
        this.bankName = in.readString();
        this.bankAccount = in.readString();
        this.uid = in.readString();
        this.isPersonal = in.readByte() != 0;
        this.codeInfo = in.readString();
    }

    /**
     * Required by Parcelable. Android calls it to rebuild single instances and arrays from a
     * parcel.
     */
    public static final Creator<InvoiceVo> CREATOR = new Creator<InvoiceVo>() {
        @Override
        public InvoiceVo createFromParcel(Parcel source) {
            return new InvoiceVo(source);
        }

        @Override
        public InvoiceVo[] newArray(int size) {
            return new InvoiceVo[size];
        }
    };
}
