package com.sysalin.xosotructiepv2.objects.locals;

/**
 * A message between screens on the EventBus. MessateTypeId tells its kind: 1, 2, 3 the result view
 * type (ResultViewType) of the north, south or central results; 4, 5, 6 the font size of the
 * north, central or south results; 7 the bridges' draw is not today's; 100 the special-prize
 * table view.
 */
public class EBMessageEvent {
    public int MessateTypeId;
    public int ResultViewType;
    public String LotteryDate;
}
