/*
 * Describes one function entry by code, name, visibility, segment and description, and defines the
 * public string constants TOP and BOTTOM.
 */
package com.sysalin.xosotructiepv2.objects;

public class HomeFunction {
    public static final String TOP = "TOP";
    public static final String BOTTOM = "BOTTOM";
    private String FunctionCode;
    private String FunctionName;
    private int Visibility;
    private String Segment;
    private String FunctionDesc;

    /**
     * Sets only the name and code, to empty strings; Visibility is 0 and Segment and FunctionDesc
     * stay null.
     */
    public HomeFunction() {
        FunctionName = "";
        FunctionCode = "";
    }

    /**
     * Leaves Segment and FunctionDesc null, so code that reads them later must set them
     * separately.
     */
    public HomeFunction(String functionCode, String functionName, int visibility) {
        FunctionCode = functionCode;
        FunctionName = functionName;
        Visibility = visibility;
    }

    public String getFunctionCode() {
        return FunctionCode;
    }

    public void setFunctionCode(String functionCode) {
        FunctionCode = functionCode;
    }

    public String getFunctionName() {
        return FunctionName;
    }

    public void setFunctionName(String functionName) {
        FunctionName = functionName;
    }

    public int getVisibility() {
        return Visibility;
    }

    public void setVisibility(int visibility) {
        Visibility = visibility;
    }

    public String getSegment() {
        return Segment;
    }

    public void setSegment(String segment) {
        Segment = segment;
    }

    public String getFunctionDesc() {
        return FunctionDesc;
    }

    public void setFunctionDesc(String functionDesc) {
        FunctionDesc = functionDesc;
    }
}
