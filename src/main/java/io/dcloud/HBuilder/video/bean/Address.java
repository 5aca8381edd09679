/*
 * Holds one delivery address as plain strings with getters and setters. Nothing here is checked or
 * parsed, so the area text and the default flag are stored exactly as given.
 */
package io.dcloud.HBuilder.video.bean;

/**
 * One delivery address. The area is "省,市,区" and the default flag is "1" for the default
 * address.
 */
public class Address {
    /**
     * Identifies the address. It is kept as a string, so no numeric range is enforced.
     */
    private String addressId;
    private String addressName;
    private String addressTel;
    /**
     * Area text in the three-part form of the class comment; the getter and setter keep the
     * field's spelling.
     */
    private String addressAear;
    private String addressAddress;
    /**
     * Stored as a string, not a boolean, so a test for the default address compares text. Null or
     * any other value is simply stored as given.
     */
    private String addressDefault;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getAddressTel() {
        return addressTel;
    }

    public void setAddressTel(String addressTel) {
        this.addressTel = addressTel;
    }

    public String getAddressAear() {
        return addressAear;
    }

    public void setAddressAear(String addressAear) {
        this.addressAear = addressAear;
    }

    public String getAddressAddress() {
        return addressAddress;
    }

    public void setAddressAddress(String addressAddress) {
        this.addressAddress = addressAddress;
    }

    public String getAddressDefault() {
        return addressDefault;
    }

    public void setAddressDefault(String addressDefault) {
        this.addressDefault = addressDefault;
    }
}
