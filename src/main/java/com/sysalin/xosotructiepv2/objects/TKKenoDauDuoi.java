/*
 * Pairs two lists of KenoDauDuoiAppear entries, Head and Tail, with get/set pairs. Both lists are
 * null until set, and each setter keeps the caller's list rather than a copy.
 */
package com.sysalin.xosotructiepv2.objects;

import java.util.List;

public class TKKenoDauDuoi {
    private List<KenoDauDuoiAppear> Head;
    private List<KenoDauDuoiAppear> Tail;

    public List<KenoDauDuoiAppear> getHead() {
        return Head;
    }

    public void setHead(List<KenoDauDuoiAppear> head) {
        Head = head;
    }

    public List<KenoDauDuoiAppear> getTail() {
        return Tail;
    }

    public void setTail(List<KenoDauDuoiAppear> tail) {
        Tail = tail;
    }
}
