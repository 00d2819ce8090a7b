/*
 * Describes one page of the weekly ranking. Its index and dates are fixed when the page is built,
 * while the user's rank is attached later, once it has loaded.
 */
package com.sysalin.xosotructiepv2.objects.locals;

import com.sysalin.xosotructiepv2.objects.CustomerLotoPoints;

/**
 * One page of the weekly ranking: its index, its first and last dates, and the user's rank there
 * once loaded.
 */
public class CustomerPositionDateView {
    private int PageIndex;
    private String bDate;
    private String eDate;
    /**
     * Null until setCustomerLotoPoints is called, so readers must check for null before showing
     * the rank.
     */
    private CustomerLotoPoints CustomerLotoPoints;

    /**
     * Only the index and dates are known when a page is created; the rank starts out null.
     */
    public CustomerPositionDateView(int pageIndex, String bDate, String eDate) {
        PageIndex = pageIndex;
        this.bDate = bDate;
        this.eDate = eDate;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public String getbDate() {
        return bDate;
    }

    public void setbDate(String bDate) {
        this.bDate = bDate;
    }

    public String geteDate() {
        return eDate;
    }

    public void seteDate(String eDate) {
        this.eDate = eDate;
    }

    public CustomerLotoPoints getCustomerLotoPoints() {
        return CustomerLotoPoints;
    }

    public void setCustomerLotoPoints(CustomerLotoPoints customerLotoPoints) {
        CustomerLotoPoints = customerLotoPoints;
    }
}
