/*
 * Callbacks that TKKenoAdapter passes to its type 10 and 15 row holders.
 */
package com.sysalin.xosotructiepv2.adapters.keno;

import com.sysalin.xosotructiepv2.objects.LotteryKeno;

public interface TKKenoHandler {
    void ItemSortClick(int order);
    void ItemCubeKeno(LotteryKeno lotteryKeno);
}
