package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's Address (not on Maven Central): the structured address of
 * a fix; the app reads only the full address line.
 */
public class Address {

    public final String address;

    public Address(String address) {
        this.address = address;
    }
}
