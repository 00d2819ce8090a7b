/*
 * Represents one number a customer picked, with its win total and match flags, and orders picks so
 * that higher win totals come first when a list of them is sorted.
 */
package com.sysalin.xosotructiepv2.objects;

public class CustomerChoiceLoto implements Comparable<CustomerChoiceLoto> {
    private int CustomerChoiceLotoId;
    private int CustomerLotoId;
    private String LotoNumber;
    private int WinTotal;

    private int isMatched;//0 - Không, 1 - Có
    /**
     * Cleared to 0 by the string constructor, as isMatched is.
     */
    private int isSpecialPrize;

    public int getCustomerChoiceLotoId() {
        return CustomerChoiceLotoId;
    }

    public void setCustomerChoiceLotoId(int customerChoiceLotoId) {
        CustomerChoiceLotoId = customerChoiceLotoId;
    }

    public int getCustomerLotoId() {
        return CustomerLotoId;
    }

    public void setCustomerLotoId(int customerLotoId) {
        CustomerLotoId = customerLotoId;
    }

    public String getLotoNumber() {
        return LotoNumber;
    }

    public void setLotoNumber(String lotoNumber) {
        LotoNumber = lotoNumber;
    }

    public int getWinTotal() {
        return WinTotal;
    }

    public void setWinTotal(int winTotal) {
        WinTotal = winTotal;
    }

    public int getIsMatched() {
        return isMatched;
    }

    public void setIsMatched(int isMatched) {
        this.isMatched = isMatched;
    }

    public int getIsSpecialPrize() {
        return isSpecialPrize;
    }

    public void setIsSpecialPrize(int isSpecialPrize) {
        this.isSpecialPrize = isSpecialPrize;
    }

    public CustomerChoiceLoto() {
    }

    /**
     * Builds a pick from only the number and sets every id, count and flag to 0.
     */
    public CustomerChoiceLoto(String lotoNumber) {
        LotoNumber = lotoNumber;
        isSpecialPrize = 0;
        isMatched = 0;//No match
        WinTotal = 0;
        CustomerLotoId = 0;
        CustomerChoiceLotoId = 0;
    }

    @Override
    public int compareTo(CustomerChoiceLoto another) {//Sap xep giam dan
        if (getWinTotal() > another.getWinTotal()) {
            return -1;
        } else if (getWinTotal() < another.getWinTotal()) {
            return 1;
        }
        return 0;
    }
}
