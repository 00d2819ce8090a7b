/*
 * Holds one NhieuCauLoto result: the int LoaiCau with its TenLoaiCau text, the LotteryId, the
 * DuLieuChoNgay string and a list of ItemsResponse entries.
 */
package com.sysalin.xosotructiepv2.objects;

import java.util.List;

public class NhieuCauLoto {
    private int LoaiCau;
    private int LotteryId;
    private String DuLieuChoNgay;
    private String TenLoaiCau;
    /**
     * The field shares its name with its element type; the accessors spell that type out in full,
     * which names the same ItemsResponse class as the field declaration. The list starts as null,
     * and the setter stores the caller's reference.
     */
    private List<ItemsResponse> ItemsResponse;

    public List<com.sysalin.xosotructiepv2.objects.ItemsResponse> getItemsResponse() {
        return ItemsResponse;
    }

    public void setItemsResponse(List<com.sysalin.xosotructiepv2.objects.ItemsResponse> itemsResponse) {
        ItemsResponse = itemsResponse;
    }

    public String getDuLieuChoNgay() {
        return DuLieuChoNgay;
    }

    public void setDuLieuChoNgay(String duLieuChoNgay) {
        DuLieuChoNgay = duLieuChoNgay;
    }

    public String getTenLoaiCau() {
        return TenLoaiCau;
    }

    public void setTenLoaiCau(String tenLoaiCau) {
        TenLoaiCau = tenLoaiCau;
    }

    public int getLotteryId() {
        return LotteryId;
    }

    public void setLotteryId(int lotteryId) {
        LotteryId = lotteryId;
    }

    public int getLoaiCau() {
        return LoaiCau;
    }

    public void setLoaiCau(int loaiCau) {
        LoaiCau = loaiCau;
    }

}
