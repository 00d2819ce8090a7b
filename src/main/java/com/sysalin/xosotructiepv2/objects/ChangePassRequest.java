/*
 * Carries a customer id with the current and new password for a password change; both passwords
 * start as empty strings and CustomerId at 0 until set.
 */
package com.sysalin.xosotructiepv2.objects;

public class ChangePassRequest {
    private int CustomerId;
    private String NewPass = "";
    private String CurrentPass = "";

    public int getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(int customerId) {
        CustomerId = customerId;
    }

    public String getCurrentPass() {
        return CurrentPass;
    }

    public void setCurrentPass(String currentPass) {
        CurrentPass = currentPass;
    }

    public String getNewPass() {
        return NewPass;
    }

    public void setNewPass(String newPass) {
        NewPass = newPass;
    }
}
