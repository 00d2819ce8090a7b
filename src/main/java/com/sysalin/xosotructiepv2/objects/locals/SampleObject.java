/*
 * Holds thirty-one CoupleLoto references in numbered slots from 0 to 30, each read and written
 * through its own getter and setter. No array or collection backs the slots, so code that walks
 * them must call each accessor by name, and the object keeps no count of how many slots are
 * filled. Setters assign the passed reference directly, so a caller that later mutates a
 * CoupleLoto it has stored changes what this object returns.
 */
package com.sysalin.xosotructiepv2.objects.locals;

public class SampleObject {
    /**
     * Every slot starts as null and stays null until its setter runs, so any caller reading a slot
     * must handle null for slots that were never assigned.
     */
    private CoupleLoto header0;
    private CoupleLoto header1;
    private CoupleLoto header2;
    private CoupleLoto header3;
    private CoupleLoto header4;
    private CoupleLoto header5;
    private CoupleLoto header6;
    private CoupleLoto header7;
    private CoupleLoto header8;
    private CoupleLoto header9;
    private CoupleLoto header10;
    private CoupleLoto header11;
    private CoupleLoto header12;
    private CoupleLoto header13;
    private CoupleLoto header14;
    private CoupleLoto header15;
    private CoupleLoto header16;
    private CoupleLoto header17;
    private CoupleLoto header18;
    private CoupleLoto header19;
    private CoupleLoto header20;
    private CoupleLoto header21;
    private CoupleLoto header22;
    private CoupleLoto header23;
    private CoupleLoto header24;
    private CoupleLoto header25;
    private CoupleLoto header26;
    private CoupleLoto header27;
    private CoupleLoto header28;
    private CoupleLoto header29;
    /**
     * Slot 30 is the last, and the slot count is fixed by these declarations; adding a slot means
     * declaring a field and writing its getter and setter by hand, since nothing generates them
     * from a count.
     */
    private CoupleLoto header30;

    /**
     * Returns the stored reference itself rather than a copy, so changes made through the result
     * are visible to every other holder of this object.
     */
    public CoupleLoto getHeader0() {
        return header0;
    }

    /**
     * Accepts null and overwrites any earlier value without checking it, which is also the only
     * way to clear a slot.
     */
    public void setHeader0(CoupleLoto header0) {
        this.header0 = header0;
    }

    public CoupleLoto getHeader1() {
        return header1;
    }

    public void setHeader1(CoupleLoto header1) {
        this.header1 = header1;
    }

    public CoupleLoto getHeader2() {
        return header2;
    }

    public void setHeader2(CoupleLoto header2) {
        this.header2 = header2;
    }

    public CoupleLoto getHeader3() {
        return header3;
    }

    public void setHeader3(CoupleLoto header3) {
        this.header3 = header3;
    }

    public CoupleLoto getHeader4() {
        return header4;
    }

    public void setHeader4(CoupleLoto header4) {
        this.header4 = header4;
    }

    public CoupleLoto getHeader5() {
        return header5;
    }

    public void setHeader5(CoupleLoto header5) {
        this.header5 = header5;
    }

    public CoupleLoto getHeader6() {
        return header6;
    }

    public void setHeader6(CoupleLoto header6) {
        this.header6 = header6;
    }

    public CoupleLoto getHeader7() {
        return header7;
    }

    public void setHeader7(CoupleLoto header7) {
        this.header7 = header7;
    }

    public CoupleLoto getHeader8() {
        return header8;
    }

    public void setHeader8(CoupleLoto header8) {
        this.header8 = header8;
    }

    public CoupleLoto getHeader9() {
        return header9;
    }

    public void setHeader9(CoupleLoto header9) {
        this.header9 = header9;
    }

    /**
     * Names from here have two-digit numbers, so sorting accessor names as strings puts
     * getHeader10 before getHeader2; slot order has to be taken from the numeric suffix.
     */
    public CoupleLoto getHeader10() {
        return header10;
    }

    public void setHeader10(CoupleLoto header10) {
        this.header10 = header10;
    }

    public CoupleLoto getHeader11() {
        return header11;
    }

    public void setHeader11(CoupleLoto header11) {
        this.header11 = header11;
    }

    public CoupleLoto getHeader12() {
        return header12;
    }

    public void setHeader12(CoupleLoto header12) {
        this.header12 = header12;
    }

    public CoupleLoto getHeader13() {
        return header13;
    }

    public void setHeader13(CoupleLoto header13) {
        this.header13 = header13;
    }

    public CoupleLoto getHeader14() {
        return header14;
    }

    public void setHeader14(CoupleLoto header14) {
        this.header14 = header14;
    }

    public CoupleLoto getHeader15() {
        return header15;
    }

    public void setHeader15(CoupleLoto header15) {
        this.header15 = header15;
    }

    public CoupleLoto getHeader16() {
        return header16;
    }

    public void setHeader16(CoupleLoto header16) {
        this.header16 = header16;
    }

    public CoupleLoto getHeader17() {
        return header17;
    }

    public void setHeader17(CoupleLoto header17) {
        this.header17 = header17;
    }

    public CoupleLoto getHeader18() {
        return header18;
    }

    public void setHeader18(CoupleLoto header18) {
        this.header18 = header18;
    }

    public CoupleLoto getHeader19() {
        return header19;
    }

    public void setHeader19(CoupleLoto header19) {
        this.header19 = header19;
    }

    public CoupleLoto getHeader20() {
        return header20;
    }

    public void setHeader20(CoupleLoto header20) {
        this.header20 = header20;
    }

    public CoupleLoto getHeader21() {
        return header21;
    }

    public void setHeader21(CoupleLoto header21) {
        this.header21 = header21;
    }

    public CoupleLoto getHeader22() {
        return header22;
    }

    public void setHeader22(CoupleLoto header22) {
        this.header22 = header22;
    }

    public CoupleLoto getHeader23() {
        return header23;
    }

    public void setHeader23(CoupleLoto header23) {
        this.header23 = header23;
    }

    public CoupleLoto getHeader24() {
        return header24;
    }

    public void setHeader24(CoupleLoto header24) {
        this.header24 = header24;
    }

    public CoupleLoto getHeader25() {
        return header25;
    }

    public void setHeader25(CoupleLoto header25) {
        this.header25 = header25;
    }

    public CoupleLoto getHeader26() {
        return header26;
    }

    public void setHeader26(CoupleLoto header26) {
        this.header26 = header26;
    }

    public CoupleLoto getHeader27() {
        return header27;
    }

    public void setHeader27(CoupleLoto header27) {
        this.header27 = header27;
    }

    public CoupleLoto getHeader28() {
        return header28;
    }

    public void setHeader28(CoupleLoto header28) {
        this.header28 = header28;
    }

    public CoupleLoto getHeader29() {
        return header29;
    }

    public void setHeader29(CoupleLoto header29) {
        this.header29 = header29;
    }

    /**
     * Highest-numbered getter; there is no bounds check because there is no index, so a caller
     * that computes a slot number above 30 has no accessor to call and must handle that case
     * itself.
     */
    public CoupleLoto getHeader30() {
        return header30;
    }

    /**
     * Like the other setters it changes this object in place with no synchronization, so one
     * instance shared across threads needs outside locking for its slots to be seen consistently.
     */
    public void setHeader30(CoupleLoto header30) {
        this.header30 = header30;
    }
}
