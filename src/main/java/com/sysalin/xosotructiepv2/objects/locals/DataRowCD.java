/*
 * Pairs one String, valueC, with a list of Strings, valueDs, both set together in the constructor.
 * The list reference is stored without copying, so the caller's list and this row share later
 * changes.
 */
package com.sysalin.xosotructiepv2.objects.locals;

import java.util.List;

public class DataRowCD {
    private String valueC;
    private List<String> valueDs;

    public DataRowCD(String valueC, List<String> valueDs) {
        this.valueC = valueC;
        this.valueDs = valueDs;
    }

    public String getValueC() {
        return valueC;
    }

    public void setValueC(String valueC) {
        this.valueC = valueC;
    }

    public List<String> getValueDs() {
        return valueDs;
    }

    public void setValueDs(List<String> valueDs) {
        this.valueDs = valueDs;
    }
}
