package com.sysalin.xosotructiepv2.objects;

/**
 * One set of a Max4D draw: its symbol ("A" to "E", "G") and its numbers as shown.
 */
public class SymbolSet {
    private String Symbol;
    private String Value;

    public String getSymbol() {
        return Symbol;
    }

    public String getValue() {
        return Value;
    }
}
