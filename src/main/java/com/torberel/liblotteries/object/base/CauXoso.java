/*
 * Holds one record matched by a Loto string and a lottery id, alongside group and lifetime ids and
 * four further int fields. It also offers a static lookup over a list of such records. Loto starts
 * empty and every int starts at 0.
 */
package com.torberel.liblotteries.object.base;

import java.util.List;

public class CauXoso {
    private String Loto;
    private int LotteryGroupId;
    private int LotteryId;
    private int TongSoDaVe;
    private int VeGiaiDacBiet;
    private int ViTri1;
    private int ViTri2;
    private int LifeTimeId;

    /**
     * Loto is set to empty so getCauXoSo can call equals on it for a freshly built record.
     */
    public CauXoso() {
        this.Loto = "";
    }

    public String getLoto() {
        return Loto;
    }

    public void setLoto(String loto) {
        Loto = loto;
    }

    public int getLotteryGroupId() {
        return LotteryGroupId;
    }

    public void setLotteryGroupId(int lotteryGroupId) {
        LotteryGroupId = lotteryGroupId;
    }

    public int getLotteryId() {
        return LotteryId;
    }

    public void setLotteryId(int lotteryId) {
        LotteryId = lotteryId;
    }

    public int getTongSoDaVe() {
        return TongSoDaVe;
    }

    public void setTongSoDaVe(int tongSoDaVe) {
        TongSoDaVe = tongSoDaVe;
    }

    public int getVeGiaiDacBiet() {
        return VeGiaiDacBiet;
    }

    public void setVeGiaiDacBiet(int veGiaiDacBiet) {
        VeGiaiDacBiet = veGiaiDacBiet;
    }

    public int getViTri1() {
        return ViTri1;
    }

    public void setViTri1(int viTri1) {
        ViTri1 = viTri1;
    }

    public int getViTri2() {
        return ViTri2;
    }

    public void setViTri2(int viTri2) {
        ViTri2 = viTri2;
    }
    /**
     * Scans in list order and returns the first non-null element whose Loto equals _loto and whose
     * LotteryId equals _lotteryId. For example, with entries ("12",3) and ("12",5), asking for
     * ("12",5) yields the second. A null or empty list, no match, or any exception thrown during
     * the scan gives null.
     */
    public static CauXoso getCauXoSo(List<CauXoso> cauXosoList, String _loto,int _lotteryId){
        CauXoso cauXoso;
        try {
            if(cauXosoList!=null && cauXosoList.size()>0){
                for (int i = 0; i < cauXosoList.size(); i++) {
                    cauXoso=cauXosoList.get(i);
                    if(cauXoso!=null && cauXoso.getLoto().equals(_loto)&& _lotteryId==cauXoso.getLotteryId()){
                        return cauXoso;
                    }
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public int getLifeTimeId() {
        return LifeTimeId;
    }

    public void setLifeTimeId(int _lifetimeId) {
        LifeTimeId = _lifetimeId;
    }
}
