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

    public String getDreamNumbers() {
        return DreamNumbers;
    }

    public String getDreamNameUnsigned() {
        return DreamNameUnsigned;
    }

    public void setDreamNameUnsigned(String dreamNameUnsigned) {
        DreamNameUnsigned = dreamNameUnsigned;
    }
}
