package com.sysalin.xosotructiepv2.objects;

/**
 * One dream of the dream book with its lucky numbers. DreamNameUnsigned is filled on the device
 * (the name without accents) for searching.
 */
public class Dream {
    private String DreamName;
    private String DreamNumbers;
    private String DreamNameUnsigned;

    public String getDreamName() {
        return DreamName;
    }

    public void setDreamName(String dreamName) {
        DreamName = dreamName;
    }

    public String getDreamNumbers() {
        return DreamNumbers;
    }

    public void setDreamNumbers(String dreamNumbers) {
        DreamNumbers = dreamNumbers;
    }

    public String getDreamNameUnsigned() {
        return DreamNameUnsigned;
    }

    public void setDreamNameUnsigned(String dreamNameUnsigned) {
        DreamNameUnsigned = dreamNameUnsigned;
    }
}
