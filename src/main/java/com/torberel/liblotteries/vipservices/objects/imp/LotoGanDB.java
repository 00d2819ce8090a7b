/*
 * Holds a list of LotosItem results with the JsonResponse status that came with them, through
 * plain getters and setters.
 */
package com.torberel.liblotteries.vipservices.objects.imp;

import com.torberel.commonobjects.JsonResponse;
import com.torberel.liblotteries.statistic.objects.base.LotosItem;

import java.util.List;

public class LotoGanDB {
    /**
     * Null until setListResult runs; the getter returns the same list reference the setter stored.
     */
    private List<LotosItem> listResult;
    private JsonResponse    mMsgResponse;

    public List<LotosItem> getListResult() {
        return listResult;
    }

    public void setListResult(List<LotosItem> listResult) {
        this.listResult = listResult;
    }

    public JsonResponse getmMsgResponse() {
        return mMsgResponse;
    }

    public void setmMsgResponse(JsonResponse mMsgResponse) {
        this.mMsgResponse = mMsgResponse;
    }

}
