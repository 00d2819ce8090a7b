package com.sysalin.xosotructiepv2.objects.locals;

/**
 * One entry of an action menu: its code (one of ActionCode's, or a period for the Keno lists)
 * and its title.
 */
public class ActionItems {
    private int ActionCode;
    private String ActionName;

    public ActionItems(int actionCode, String actionName) {
        ActionCode = actionCode;
        ActionName = actionName;
    }

    public int getActionCode() {
        return ActionCode;
    }

    public String getActionName() {
        return ActionName;
    }
}
