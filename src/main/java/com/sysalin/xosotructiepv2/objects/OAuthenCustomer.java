/*
 * Holds two integer ids and a group of profile strings behind private fields with get/set pairs,
 * and derives or checks nothing. Each string field starts as an empty string, so a getter returns
 * "" rather than null until a setter stores something else.
 */
package com.sysalin.xosotructiepv2.objects;

public class OAuthenCustomer {
    private int OAuthenProviderId;
    /**
     * A setter can still store null, because no setter checks its argument.
     */
    private String Identifier = "", OAuthenKey ="";
    private String DateOfBirth = "", Mobile = "", Mail = "",FullName = "";
    /**
     * Starts at 0 until it is set, and no range is enforced.
     */
    private int GenderId;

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
    public int getGenderId() {
        return GenderId;
    }

    public void setGenderId(int genderId) {
        GenderId = genderId;
    }

    public String getDateOfBirth() {
        return DateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        DateOfBirth = dateOfBirth;
    }

    public int getOAuthenProviderId() {
        return OAuthenProviderId;
    }

    public void setOAuthenProviderId(int OAuthenProviderId) {
        // The parameter has the same name as the field, so this. is required; without it the
        // assignment would write the parameter back to itself and the field would stay 0.
        this.OAuthenProviderId = OAuthenProviderId;
    }

    public String getOAuthenKey() {
        return OAuthenKey;
    }

    public void setOAuthenKey(String OAuthenKey) {
        // Needs this. for the same reason, or the key would stay at its empty-string default.
        this.OAuthenKey = OAuthenKey;
    }

    public String getIdentifier() {
        return Identifier;
    }

    public void setIdentifier(String identifier) {
        Identifier = identifier;
    }
}
