package com.torberel.commonobjects;

/** One item of the account menu: its name, a line under it and its icon. */
public class CustomerFunction {
	private String FunctionName;
	private String FunctionDesc;
	private int FunctionIcon;

	public CustomerFunction(String functionName, String functionDesc, int functionIcon) {
		FunctionName = functionName;
		FunctionDesc = functionDesc;
		FunctionIcon = functionIcon;
	}

	public String getFunctionName() {
		return FunctionName;
	}

	public String getFunctionDesc() {
		return FunctionDesc;
	}

	public int getFunctionIcon() {
		return FunctionIcon;
	}
}
