package com.sysalin.xosotructiepv2.objects.locals;

/**
 * One row of a Keno or Mega statistics list: the row kinds of TKKenoAdapter in TypeId, what the row
 * shows in Data and DataOther (readers cast to what the builder stored).
 */
public class TKKenoDataRow extends RowListDataViewModel<Object> {
}
