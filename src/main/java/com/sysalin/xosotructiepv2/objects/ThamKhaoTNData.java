/*
 * Pairs a list of ThamKhaoTN records with a list of LotoCau entries. Both lists are null until set
 * and are stored by reference. The LotoCau list uses the same field and accessor names as in
 * ThamKhaoMBData.
 */
package com.sysalin.xosotructiepv2.objects;

import java.util.List;

public class ThamKhaoTNData {
    private List<ThamKhaoTN> ThamkhaoMNContentsList;
    private List<LotoCau> listCauXoso;

    public List<LotoCau> getListCauXoso() {
        return listCauXoso;
    }

    public void setListCauXoso(List<LotoCau> listCauXoso) {
        this.listCauXoso = listCauXoso;
    }

    public List<ThamKhaoTN> getThamkhaoMNContentsList() {
        return ThamkhaoMNContentsList;
    }

    public void setThamkhaoMNContentsList(List<ThamKhaoTN> thamkhaoMNContentsList) {
        ThamkhaoMNContentsList = thamkhaoMNContentsList;
    }
}
