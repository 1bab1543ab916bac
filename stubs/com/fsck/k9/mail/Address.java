/*
 * Stands in for the app's copy of K-9's com.fsck.k9.mail.Address: an e-mail address with its
 * display name. The app's copy also carries the directory user id (uid) of the person.
 */
package com.fsck.k9.mail;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;

public class Address implements Serializable {
    private String mAddress;
    private String mPersonal;
    private String mUid;

    public Address(String address) {
        this(address, null);
    }

    public Address(String address, String personal) {
        this.mAddress = address;
        this.mPersonal = personal;
    }

    public String getAddress() {
        return mAddress;
    }

    public String getPersonal() {
        return mPersonal;
    }

    public void setPersonal(String personal) {
        this.mPersonal = personal;
    }

    public String getUid() {
        return mUid;
    }

    public void setUid(String uid) {
        this.mUid = uid;
    }

    /** Parses a comma separated list such as "Ann <ann@x.org>, bo@y.org"; bad input gives none. */
    public static Address[] parse(String addressList) {
        if (addressList == null || addressList.trim().length() == 0) {
            return new Address[0];
        }
        try {
            return fromJavaMail(InternetAddress.parse(addressList, false));
        } catch (AddressException e) {
            return new Address[0];
        }
    }

    public static Address[] fromJavaMail(javax.mail.Address[] addresses) {
        List<Address> result = new ArrayList<>();
        if (addresses != null) {
            for (javax.mail.Address a : addresses) {
                if (a instanceof InternetAddress) {
                    InternetAddress ia = (InternetAddress) a;
                    result.add(new Address(ia.getAddress(), ia.getPersonal()));
                } else if (a != null) {
                    result.add(new Address(a.toString()));
                }
            }
        }
        return result.toArray(new Address[result.size()]);
    }

    public static InternetAddress[] toJavaMail(Address[] addresses) throws MessagingException {
        if (addresses == null) {
            return new InternetAddress[0];
        }
        InternetAddress[] result = new InternetAddress[addresses.length];
        for (int i = 0; i < addresses.length; i++) {
            try {
                String personal = addresses[i].getPersonal();
                result[i] = new InternetAddress(addresses[i].getAddress(),
                        personal == null || personal.length() == 0 ? null : personal, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new MessagingException("Bad address " + addresses[i].getAddress(), e);
            }
        }
        return result;
    }

    /** Joins the addresses as header text, e.g. "Ann <ann@x.org>, bo@y.org"; null gives null. */
    public static String toString(Address[] addresses) {
        if (addresses == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < addresses.length; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(addresses[i].toString());
        }
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Address)) {
            return false;
        }
        Address other = (Address) o;
        return mAddress == null ? other.mAddress == null : mAddress.equalsIgnoreCase(other.mAddress);
    }

    @Override
    public int hashCode() {
        return mAddress == null ? 0 : mAddress.toLowerCase().hashCode();
    }

    @Override
    public String toString() {
        if (mPersonal != null && mPersonal.length() > 0) {
            return "\"" + mPersonal.replace("\"", "\\\"") + "\" <" + mAddress + ">";
        }
        return mAddress;
    }
}
