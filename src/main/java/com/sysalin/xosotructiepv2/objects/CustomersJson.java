/*
 * Holds one customer's account fields, with a getter and setter for most of them. The constructor
 * fills only the name and password, so every other field stays null or 0 until a setter or the
 * JSON read fills it. The customer name can be set but has no getter here, and the password has
 * neither.
 */
package com.sysalin.xosotructiepv2.objects;

/**
 * One customer account as the server sends and receives it; kept as JSON in the preferences while
 * logged in. Password holds the MD5 hash of the password, never the plain text.
 */
public class CustomersJson {
    /**
     * Stays 0 until set, so 0 marks an account whose id is not yet known.
     */
    private int CustomerId;
    private String CustomerName;
    private String Password;
    private String NickName;
    private String FullName;
    private String Mail;
    private String Mobile;
    /**
     * An int, so a profile without a province reads as 0 rather than null.
     */
    private int ProvinceId;
    /**
     * Kept as text, in whatever form the server sends; nothing here parses it.
     */
    private String DateOfBirth;
    private String Identifier;
    private String IMEI;
    private int CustomerScore;
    /**
     * There is no setter, so this keeps 0 unless the object is read from JSON.
     */
    private int NotIdentifierChecked;

    /**
     * The password passed in should already be the hash that the class comment describes, since it
     * is stored as given.
     */
    public CustomersJson(String customerName, String password) {
        CustomerName = customerName;
        Password = password;
    }

    public int getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(int customerId) {
        CustomerId = customerId;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public String getMail() {
        return Mail;
    }

    public void setMail(String mail) {
        Mail = mail;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public int getProvinceId() {
        return ProvinceId;
    }

    public void setProvinceId(int provinceId) {
        ProvinceId = provinceId;
    }

    public String getDateOfBirth() {
        return DateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        DateOfBirth = dateOfBirth;
    }

    public String getIdentifier() {
        return Identifier;
    }

    public void setIdentifier(String identifier) {
        Identifier = identifier;
    }

    public String getIMEI() {
        return IMEI;
    }

    public void setiMEI(String iMEI) {
        IMEI = iMEI;
    }

    public int getCustomerScore() {
        return CustomerScore;
    }

    public void setCustomerScore(int customerScore) {
        CustomerScore = customerScore;
    }

    public int getNotIdentifierChecked() {
        return NotIdentifierChecked;
    }
}
