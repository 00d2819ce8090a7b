/*
 * Holds a single name/value pair of strings, stored and returned unchanged; any numeric meaning of
 * the value is left to the caller.
 */
package com.sysalin.xosotructiepv2.objects;

public class LotoResult {
    private String DataName;
    private String DataValue;

    public String getDataName() {
        return DataName;
    }

    public void setDataName(String dataName) {
        DataName = dataName;
    }

    public String getDataValue() {
        return DataValue;
    }

    public void setDataValue(String dataValue) {
        DataValue = dataValue;
    }
}
