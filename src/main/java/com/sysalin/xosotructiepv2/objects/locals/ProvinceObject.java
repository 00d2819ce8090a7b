/*
 * Describes a province by id, name, group id and an optional code. An object is built through one
 * of two constructors and can then be changed through setters.
 */
package com.sysalin.xosotructiepv2.objects.locals;

public class ProvinceObject {
    private int ProvinceId;
    private String ProvinceName;
    private int LotteryGroupId;
    private String ProvinceCode;

    /**
     * This constructor sets no code, so getProvinceCode returns null for objects built this way
     * until setProvinceCode is called.
     */
    public ProvinceObject(int provinceId, String provinceName, int lotteryGroupId) {
        ProvinceId = provinceId;
        ProvinceName = provinceName;
        LotteryGroupId = lotteryGroupId;
    }

    /**
     * The String code is the third argument and the group id the fourth. Because the two have
     * different types, a call with them mixed up fails to compile rather than silently swapping
     * them.
     */
    public ProvinceObject(int provinceId, String provinceName, String provinceCode, int lotteryGroupId) {
        ProvinceId = provinceId;
        ProvinceName = provinceName;
        LotteryGroupId = lotteryGroupId;
        ProvinceCode = provinceCode;
    }

    public int getProvinceId() {
        return ProvinceId;
    }

    public void setProvinceId(int provinceId) {
        ProvinceId = provinceId;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String provinceName) {
        ProvinceName = provinceName;
    }

    public int getLotteryGroupId() {
        return LotteryGroupId;
    }

    public void setLotteryGroupId(int lotteryGroupId) {
        LotteryGroupId = lotteryGroupId;
    }

    public String getProvinceCode() {
        return ProvinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        ProvinceCode = provinceCode;
    }
}
