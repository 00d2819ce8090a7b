package com.sysalin.xosotructiepv2.utils;

/**
 * Chinese calendar holder. NotificationLotteryLiveReceiver keeps a field of this type but calls
 * nothing on it; the lunar arithmetic lives in utils.Calendar.VietCalendar.
 */
public class ChinaCalendar {
}
