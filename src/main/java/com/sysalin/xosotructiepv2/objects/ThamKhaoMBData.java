/*
 * Bundles one ThamKhaoMB record with a list of LotoTK and a list of LotoCau. Every field is null
 * until set, and each setter keeps the caller's reference rather than a copy.
 */
package com.sysalin.xosotructiepv2.objects;

import java.util.List;

public class ThamKhaoMBData {
    private ThamKhaoMB TKXSMB;
    private List<LotoTK> listLotoHT;
    private List<LotoCau> listCauXoso;

    public List<LotoCau> getListCauXoso() {
        return listCauXoso;
    }

    public void setListCauXoso(List<LotoCau> listCauXoso) {
        this.listCauXoso = listCauXoso;
    }

    public ThamKhaoMB getTKXSMB() {
        return TKXSMB;
    }

    public void setTKXSMB(ThamKhaoMB TKXSMB) {
        // The parameter shares the field's name, so this. is what makes the assignment reach the
        // field.
        this.TKXSMB = TKXSMB;
    }

    public List<LotoTK> getListLotoHT() {
        return listLotoHT;
    }

    public void setListLotoHT(List<LotoTK> listLotoHT) {
        this.listLotoHT = listLotoHT;
    }
}
