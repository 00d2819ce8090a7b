/*
 * Builds province lists for each weekday and looks provinces up in one fixed table. Each entry is
 * a new ProvinceObject holding an id, a display name, a short code and a group of 1, 2 or 3, and
 * each list-returning method builds its list afresh on every call, so a caller may sort or change
 * a returned list without affecting another caller. getProvinceListAllOrder combines the per-day
 * lists from getProvinceListByDayOpen, for a date and the day after, with the full table from
 * getProvinceListAll. Its Context overload caches that result in preferences under a per-day key.
 * The lookups by id, code and name scan getProvinceListAll, and getGroupByLotteryId gives the same
 * group as that table from the id alone.
 */
package com.sysalin.xosotructiepv2.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sysalin.xosotructiepv2.objects.locals.ProvinceObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Has only static methods and no fields, so there is no shared state and the methods may be called
 * in any order.
 */
public class ProvinceHelper {


    /**
     * Returns the entries open on one Calendar day for one group, in the order they are added.
     * Group 1 ignores the day and yields only the id-0 entry, while groups 2 and 3 switch on
     * dayInWeek. Any other group, or a day outside Calendar.SUNDAY to Calendar.SATURDAY, matches
     * no branch and returns an empty list. For example, (Calendar.SATURDAY, 2) gives ids 14, 26,
     * 27 and 28, and (Calendar.MONDAY, 3) gives ids 32 and 33.
     */
    public static List<ProvinceObject> getProvinceListByDayOpen(int dayInWeek, int group) {
        List<ProvinceObject> list = new ArrayList<>();
        try {
            // An id can appear on more than one day. Id 14 is listed for Monday and Saturday here,
            // and in group 3 below, 32 appears on Sunday and Monday, 36 on Sunday and Wednesday,
            // and 37 on Wednesday and Saturday.
            if (group == 2) {
                switch (dayInWeek) {
                    case Calendar.SUNDAY: /* CN */
                        list.add(new ProvinceObject(31, "Đà Lạt", "DL", group));
                        list.add(new ProvinceObject(29, "Kiên Giang", "KG", group));
                        list.add(new ProvinceObject(30, "Tiền Giang", "TG", group));
                        break;
                    case Calendar.MONDAY: /* T2 */
                        list.add(new ProvinceObject(13, "Đồng Tháp", "DT", group));
                        list.add(new ProvinceObject(14, "TP.HCM", "HCM", group));
                        list.add(new ProvinceObject(15, "Cà Mau", "CM", group));
                        break;
                    case Calendar.TUESDAY: /* T3 */
                        list.add(new ProvinceObject(17, "Bạc Liêu", "BL", group));
                        list.add(new ProvinceObject(16, "Bến Tre", "BTR", group));
                        list.add(new ProvinceObject(10, "Vũng Tàu", "VT", group));
                        break;
                    case Calendar.WEDNESDAY: /* T4 */
                        list.add(new ProvinceObject(18, "Sóc Trăng", "ST", group));
                        list.add(new ProvinceObject(19, "Đồng Nai", "DN", group));
                        list.add(new ProvinceObject(11, "Cần Thơ", "CT", group));
                        break;
                    case Calendar.THURSDAY: /* T5 */
                        list.add(new ProvinceObject(20, "An Giang", "AG", group));
                        list.add(new ProvinceObject(21, "Tây Ninh", "TN", group));
                        list.add(new ProvinceObject(22, "Bình Thuận", "BTH", group));
                        break;
                    case Calendar.FRIDAY: /* T6 */
                        list.add(new ProvinceObject(23, "Vĩnh Long", "VL", group));
                        list.add(new ProvinceObject(24, "Bình Dương", "BD", group));
                        list.add(new ProvinceObject(25, "Trà Vinh", "TV", group));
                        break;
                    case Calendar.SATURDAY: /* T7 */
                        list.add(new ProvinceObject(14, "TP.HCM", "HCM", group));
                        list.add(new ProvinceObject(26, "Long An", "LA", group));
                        list.add(new ProvinceObject(27, "Bình Phước", "BP", group));
                        list.add(new ProvinceObject(28, "Hậu Giang", "HG", group));
                        break;
                }
            }
            if (group == 3) {
                switch (dayInWeek) {
                    case Calendar.SUNDAY: /* CN */
                        list.add(new ProvinceObject(32, "Huế", "TTH", group));
                        list.add(new ProvinceObject(36, "Khánh Hòa", "KH", group));
                        list.add(new ProvinceObject(45, "Kon Tum", "KT", group));
                        break;
                    case Calendar.MONDAY: /* T2 */
                        list.add(new ProvinceObject(32, "Huế", "TTH", group));
                        list.add(new ProvinceObject(33, "Phú Yên", "PY", group));
                        break;
                    case Calendar.TUESDAY: /* T3 */
                        list.add(new ProvinceObject(34, "Đắk Lắk", "DLK", group));
                        list.add(new ProvinceObject(35, "Quảng Nam", "QNA", group));
                        break;
                    case Calendar.WEDNESDAY: /* T4 */
                        list.add(new ProvinceObject(37, "Đà Nẵng", "DNA", group));
                        list.add(new ProvinceObject(36, "Khánh Hòa", "KH", group));
                        break;
                    case Calendar.THURSDAY: /* T5 */
                        list.add(new ProvinceObject(38, "Bình Định", "BDI", group));
                        list.add(new ProvinceObject(39, "Quảng Bình", "QB", group));
                        list.add(new ProvinceObject(40, "Quảng Trị", "QT", group));
                        break;
                    case Calendar.FRIDAY: /* T6 */
                        list.add(new ProvinceObject(41, "Ninh Thuận", "NT", group));
                        list.add(new ProvinceObject(42, "Gia Lai", "GL", group));
                        break;
                    case Calendar.SATURDAY: /* T7 */
                        list.add(new ProvinceObject(37, "Đà Nẵng", "DNA", group));
                        list.add(new ProvinceObject(43, "Quảng Ngãi", "QNG", group));
                        list.add(new ProvinceObject(44, "Đắk Nông", "DNO", group));
                        break;
                }
            }
            // This group has no switch, so the result is the same for every dayInWeek value, valid
            // or not.
            if (group == 1) {
                list.add(new ProvinceObject(0, "Miền Bắc", "MB", group));
            }
        } catch (Exception ex) {
            // The stack trace is printed, and whatever was added before the failure is returned
            // instead of the exception being rethrown.
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * Returns one combined list for a weekday: the id-0 group-1 entry first, then that day's
     * group-3 entries, then its group-2 entries, using the same ids as getProvinceListByDayOpen
     * for that day. A Sunday yields 7 entries: 0, 32, 36, 45, 31, 29 and 30.
     */
    public static List<ProvinceObject> getProvinceListByDateOfWeek(int dateOfWeek) {
        List<ProvinceObject> list = new ArrayList<>();
        // Added before the try, so a day value outside the seven Calendar days skips the switch
        // and still returns a list of size one, never an empty list.
        list.add(new ProvinceObject(0, "Miền Bắc", "MB", 1));
        try {
            switch (dateOfWeek) {
                case Calendar.SUNDAY: /* CN */
                    list.add(new ProvinceObject(32, "Huế", "TTH", 3));
                    list.add(new ProvinceObject(36, "Khánh Hòa", "KH", 3));
                    list.add(new ProvinceObject(45, "Kon Tum", "KT", 3));
                    list.add(new ProvinceObject(31, "Đà Lạt", "DL", 2));
                    list.add(new ProvinceObject(29, "Kiên Giang", "KG", 2));
                    list.add(new ProvinceObject(30, "Tiền Giang", "TG", 2));
                    break;
                case Calendar.MONDAY: /* T2 */
                    list.add(new ProvinceObject(32, "Huế", "TTH", 3));
                    list.add(new ProvinceObject(33, "Phú Yên", "PY", 3));
                    list.add(new ProvinceObject(13, "Đồng Tháp", "DT", 2));
                    list.add(new ProvinceObject(14, "TP.HCM", "HCM", 2));
                    list.add(new ProvinceObject(15, "Cà Mau", "CM", 2));
                    break;
                case Calendar.TUESDAY: /* T3 */
                    list.add(new ProvinceObject(34, "Đắk Lắk", "DLK", 3));
                    list.add(new ProvinceObject(35, "Quảng Nam", "QNA", 3));
                    list.add(new ProvinceObject(17, "Bạc Liêu", "BL", 2));
                    list.add(new ProvinceObject(16, "Bến Tre", "BTR", 2));
                    list.add(new ProvinceObject(10, "Vũng Tàu", "VT", 2));
                    break;
                case Calendar.WEDNESDAY: /* T4 */
                    list.add(new ProvinceObject(37, "Đà Nẵng", "DNA", 3));
                    list.add(new ProvinceObject(36, "Khánh Hòa", "KH", 3));
                    list.add(new ProvinceObject(18, "Sóc Trăng", "ST", 2));
                    list.add(new ProvinceObject(19, "Đồng Nai", "DN", 2));
                    list.add(new ProvinceObject(11, "Cần Thơ", "CT", 2));
                    break;
                case Calendar.THURSDAY: /* T5 */
                    list.add(new ProvinceObject(38, "Bình Định", "BDI", 3));
                    list.add(new ProvinceObject(39, "Quảng Bình", "QB", 3));
                    list.add(new ProvinceObject(40, "Quảng Trị", "QT", 3));
                    list.add(new ProvinceObject(20, "An Giang", "AG", 2));
                    list.add(new ProvinceObject(21, "Tây Ninh", "TN", 2));
                    list.add(new ProvinceObject(22, "Bình Thuận", "BTH", 2));
                    break;
                case Calendar.FRIDAY: /* T6 */
                    list.add(new ProvinceObject(41, "Ninh Thuận", "NT", 3));
                    list.add(new ProvinceObject(42, "Gia Lai", "GL", 3));
                    list.add(new ProvinceObject(23, "Vĩnh Long", "VL", 2));
                    list.add(new ProvinceObject(24, "Bình Dương", "BD", 2));
                    list.add(new ProvinceObject(25, "Trà Vinh", "TV", 2));
                    break;
                case Calendar.SATURDAY: /* T7 */
                    list.add(new ProvinceObject(37, "Đà Nẵng", "DNA", 3));
                    list.add(new ProvinceObject(43, "Quảng Ngãi", "QNG", 3));
                    list.add(new ProvinceObject(44, "Đắk Nông", "DNO", 3));
                    list.add(new ProvinceObject(14, "TP.HCM", "HCM", 2));
                    list.add(new ProvinceObject(26, "Long An", "LA", 2));
                    list.add(new ProvinceObject(27, "Bình Phước", "BP", 2));
                    list.add(new ProvinceObject(28, "Hậu Giang", "HG", 2));
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * Has the same entries for each day as getProvinceListByDateOfWeek, but puts the group-2 block
     * before the group-3 block; only the order after the first entry differs. On Monday this
     * yields ids 0, 13, 14, 15, 32, 33 instead of 0, 32, 33, 13, 14, 15.
     */
    public static List<ProvinceObject> getProvinceListByDateOfWeek_MNFirst(int dateOfWeek) {
        List<ProvinceObject> list = new ArrayList<>();
        list.add(new ProvinceObject(0, "Miền Bắc", "MB", 1));
        try {
            switch (dateOfWeek) {
                case Calendar.SUNDAY: /* CN */
                    list.add(new ProvinceObject(31, "Đà Lạt", "DL", 2));
                    list.add(new ProvinceObject(29, "Kiên Giang", "KG", 2));
                    list.add(new ProvinceObject(30, "Tiền Giang", "TG", 2));
                    list.add(new ProvinceObject(32, "Huế", "TTH", 3));
                    list.add(new ProvinceObject(36, "Khánh Hòa", "KH", 3));
                    list.add(new ProvinceObject(45, "Kon Tum", "KT", 3));
                    break;
                case Calendar.MONDAY: /* T2 */
                    list.add(new ProvinceObject(13, "Đồng Tháp", "DT", 2));
                    list.add(new ProvinceObject(14, "TP.HCM", "HCM", 2));
                    list.add(new ProvinceObject(15, "Cà Mau", "CM", 2));
                    list.add(new ProvinceObject(32, "Huế", "TTH", 3));
                    list.add(new ProvinceObject(33, "Phú Yên", "PY", 3));
                    break;
                case Calendar.TUESDAY: /* T3 */
                    list.add(new ProvinceObject(17, "Bạc Liêu", "BL", 2));
                    list.add(new ProvinceObject(16, "Bến Tre", "BTR", 2));
                    list.add(new ProvinceObject(10, "Vũng Tàu", "VT", 2));
                    list.add(new ProvinceObject(34, "Đắk Lắk", "DLK", 3));
                    list.add(new ProvinceObject(35, "Quảng Nam", "QNA", 3));
                    break;
                case Calendar.WEDNESDAY: /* T4 */
                    list.add(new ProvinceObject(18, "Sóc Trăng", "ST", 2));
                    list.add(new ProvinceObject(19, "Đồng Nai", "DN", 2));
                    list.add(new ProvinceObject(11, "Cần Thơ", "CT", 2));
                    list.add(new ProvinceObject(37, "Đà Nẵng", "DNA", 3));
                    list.add(new ProvinceObject(36, "Khánh Hòa", "KH", 3));
                    break;
                case Calendar.THURSDAY: /* T5 */
                    list.add(new ProvinceObject(20, "An Giang", "AG", 2));
                    list.add(new ProvinceObject(21, "Tây Ninh", "TN", 2));
                    list.add(new ProvinceObject(22, "Bình Thuận", "BTH", 2));
                    list.add(new ProvinceObject(38, "Bình Định", "BDI", 3));
                    list.add(new ProvinceObject(39, "Quảng Bình", "QB", 3));
                    list.add(new ProvinceObject(40, "Quảng Trị", "QT", 3));
                    break;
                case Calendar.FRIDAY: /* T6 */
                    list.add(new ProvinceObject(23, "Vĩnh Long", "VL", 2));
                    list.add(new ProvinceObject(24, "Bình Dương", "BD", 2));
                    list.add(new ProvinceObject(25, "Trà Vinh", "TV", 2));
                    list.add(new ProvinceObject(41, "Ninh Thuận", "NT", 3));
                    list.add(new ProvinceObject(42, "Gia Lai", "GL", 3));
                    break;
                case Calendar.SATURDAY: /* T7 */
                    list.add(new ProvinceObject(14, "TP.HCM", "HCM", 2));
                    list.add(new ProvinceObject(26, "Long An", "LA", 2));
                    list.add(new ProvinceObject(27, "Bình Phước", "BP", 2));
                    list.add(new ProvinceObject(28, "Hậu Giang", "HG", 2));
                    list.add(new ProvinceObject(37, "Đà Nẵng", "DNA", 3));
                    list.add(new ProvinceObject(43, "Quảng Ngãi", "QNG", 3));
                    list.add(new ProvinceObject(44, "Đắk Nông", "DNO", 3));
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * Searches a freshly built getProvinceListAll by id and returns the first match, or null when
     * no entry has that id. Ids in that table are unique, so the first match is the only one. Id
     * 12, or any id above 45, gives null, and id 0 gives the group-1 entry.
     */
    public static ProvinceObject getProviceById(int province_id) {
        try {
            List<ProvinceObject> list = getProvinceListAll();
            for (ProvinceObject obj : list) {
                if (obj.getProvinceId() == province_id)
                    return obj;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Matches the code exactly, so a shorter code never matches a longer one. For example, "DN"
     * finds only id 19, not "DNA" (37) or "DNO" (44). Returns null when nothing matches.
     */
    public static ProvinceObject getProviceByCode(String province_code) {
        try {
            List<ProvinceObject> list = getProvinceListAll();
            for (ProvinceObject obj : list) {
                if (obj.getProvinceCode().equals(province_code))
                    return obj;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Matches the full display name exactly, accents included, so a name passed without its
     * accents returns null. The sort in getProvinceListAllOrder strips accents, but this lookup
     * does not.
     */
    public static ProvinceObject getProviceByName(String province_name) {
        try {
            List<ProvinceObject> list = getProvinceListAll();
            for (ProvinceObject obj : list) {
                if (obj.getProvinceName().equals(province_name))
                    return obj;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }


    /**
     * Returns the same ordering as getProvinceListAllOrder(String) for the given day. It reads the
     * list from preferences when a non-empty cached copy exists, and otherwise builds the list and
     * stores it as JSON. A null or empty dMy_date means the current day, both for the cache key
     * and for the list built on a miss.
     */
    public static List<ProvinceObject> getProvinceListAllOrder(Context context, String dMy_date) {
        List<ProvinceObject> list = new ArrayList<>();
        try {
            Calendar cal = Calendar.getInstance();
            // Parsed here only to form the key. On a miss, the overload called below parses
            // dMy_date again with the same dd/MM/yyyy pattern to choose the weekday.
            if (dMy_date != null && !dMy_date.isEmpty()) {
                Date date = DateTimeHelper.stringToDate(dMy_date, "dd/MM/yyyy");
                cal.setTime(date);
            }

            // The ddMMyyyy form keys the cache, so each calendar day has its own entry and an
            // entry written for one day is never read for another. Nothing here removes entries
            // for earlier days.
            String dateString = DateTimeHelper.getDateTimeString(cal.getTime(), "ddMMyyyy");

            // cached ordered list, one entry per day
            String result = PreferenceUtility.readString(context, "ALL_PROVINCE_BY" + dateString, "");
            // An empty default from readString means nothing has been cached for the day, so
            // parsing is skipped.
            if (result != null && !result.isEmpty()) {
                try {
                    // The anonymous TypeToken subclass keeps the generic element type, which a
                    // plain List class literal loses to erasure. Without it, Gson would not
                    // produce ProvinceObject elements.
                    Type listType = new TypeToken<List<ProvinceObject>>() {
                    }.getType();
                    list = new Gson().fromJson(result, listType);
                } catch (Exception ex) {
                    // On a parse failure, list keeps its empty initial value, so the check below
                    // rebuilds the list and overwrites the stored entry.
                    ex.printStackTrace();
                }
            }
            // Also rebuilds when the cached JSON parses to null or to an empty array, so an empty
            // result is never served from the cache.
            if (list == null || list.size() == 0) {
                list = getProvinceListAllOrder(dMy_date);
                // Written only on a miss; a hit leaves the stored value untouched. A list cached
                // for a day is therefore served as stored, even if the tables in this class later
                // change.
                PreferenceUtility.writeString(context, "ALL_PROVINCE_BY" + dateString, new Gson().toJson(list));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * Orders every entry for a day as follows: the group-1 entry, then the day's group-3 and
     * group-2 entries, then the next day's group-3 and group-2 entries, then all remaining entries
     * sorted by accent-stripped name. For a Friday this gives 0; then 41, 42, 23, 24, 25; then
     * Saturday's 37, 43, 44, 14, 26, 27, 28; then the 23 ids not yet present, for 36 entries. Any
     * exception is printed, and the entries added so far are returned.
     */
    public static List<ProvinceObject> getProvinceListAllOrder(String dMy_date) {
        List<ProvinceObject> list = new ArrayList<>();
        try {
            Calendar cal = Calendar.getInstance();
            if (dMy_date != null && !dMy_date.isEmpty()) {
                Date date = DateTimeHelper.stringToDate(dMy_date, "dd/MM/yyyy");
                cal.setTime(date);
            }
            // Calendar.DAY_OF_WEEK yields SUNDAY (1) to SATURDAY (7), the values the switches in
            // getProvinceListByDayOpen expect.
            int date_of_week = cal.get(Calendar.DAY_OF_WEEK);

            // Added first so the id-0 entry leads the list; the remainder loop below then skips id
            // 0 because its id is already present.
            list.add(new ProvinceObject(0, "Miền Bắc", "MB", 1));
            List<ProvinceObject> list_mt = ProvinceHelper.getProvinceListByDayOpen(date_of_week, 2);
            List<ProvinceObject> list_mt2 = ProvinceHelper.getProvinceListByDayOpen(date_of_week, 3);
            // A separate Calendar is used for the next day so that cal keeps the chosen date.
            // add(Calendar.DATE, 1) rolls over month and year ends, so Saturday is followed by
            // Sunday.
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.setTime(cal.getTime());
            mCalendar.add(Calendar.DATE, 1);
            int next_date_of_week = mCalendar.get(Calendar.DAY_OF_WEEK);
            List<ProvinceObject> list_mt_next = ProvinceHelper.getProvinceListByDayOpen(next_date_of_week, 2);
            List<ProvinceObject> list_mt2_next = ProvinceHelper.getProvinceListByDayOpen(next_date_of_week, 3);
            // The four day lists are appended as they are, with group 3 before group 2 for each
            // day. Only the remainder loop below checks ids against what is already in the list.
            list.addAll(list_mt2);
            list.addAll(list_mt);
            list.addAll(list_mt2_next);
            list.addAll(list_mt_next);

            // remaining provinces, sorted by name without accents
            List<ProvinceObject> list_all = getProvinceListAll();
            // The sort runs on the fresh list from getProvinceListAll, so it changes no other
            // caller's data. compareTo on the stripped names compares character codes, not a
            // locale's collation order.
            Collections.sort(list_all, new Comparator<ProvinceObject>() {
                @Override
                public int compare(ProvinceObject e1, ProvinceObject e2) {
                    return StringHelper.removeAccent(e1.getProvinceName()).compareTo(StringHelper.removeAccent(e2.getProvinceName()));
                }
            });
            // Walks the sorted list and appends each entry whose id is not yet present, so the
            // remainder keeps name order. Entries already placed, including id 0, are not added a
            // second time by this loop.
            for (int i = 0; i < list_all.size(); i++) {
                if (!checkProvincesInList(list, list_all.get(i)))
                    list.add(list_all.get(i));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * Returns true when any element has the same id as province; other fields are ignored, and an
     * empty list gives false. It has no try block, so a null list, null element or null province
     * throws to the caller. Its cost is linear in the list size, and getProvinceListAllOrder calls
     * it once per table entry.
     */
    public static boolean checkProvincesInList(List<ProvinceObject> listProvinces, ProvinceObject province) {
        for (int i = 0; i < listProvinces.size(); i++) {
            if (listProvinces.get(i).getProvinceId() == province.getProvinceId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the full table of 36 entries with unique ids: the id-0 group-1 entry first, then the
     * group-2 and group-3 entries interleaved in the order listed. Lookups return the first match
     * in this order, and getProvinceListAllOrder sorts the returned list by name. Each call
     * creates every entry again.
     */
    public static List<ProvinceObject> getProvinceListAll() {
        List<ProvinceObject> list = new ArrayList<>();
        try {
            list.add(new ProvinceObject(0, "Miền Bắc", "MB", 1));

            list.add(new ProvinceObject(20, "An Giang", "AG", 2));
            list.add(new ProvinceObject(21, "Tây Ninh", "TN", 2));
            list.add(new ProvinceObject(22, "Bình Thuận", "BTH", 2));
            list.add(new ProvinceObject(38, "Bình Định", "BDI", 3));
            list.add(new ProvinceObject(39, "Quảng Bình", "QB", 3));
            list.add(new ProvinceObject(40, "Quảng Trị", "QT", 3));
            list.add(new ProvinceObject(17, "Bạc Liêu", "BL", 2));
            list.add(new ProvinceObject(16, "Bến Tre", "BTR", 2));
            list.add(new ProvinceObject(24, "Bình Dương", "BD", 2));
            list.add(new ProvinceObject(27, "Bình Phước", "BP", 2));
            list.add(new ProvinceObject(15, "Cà Mau", "CM", 2));
            list.add(new ProvinceObject(11, "Cần Thơ", "CT", 2));
            list.add(new ProvinceObject(31, "Đà Lạt", "DL", 2));
            list.add(new ProvinceObject(37, "Đà Nẵng", "DNA", 3));
            list.add(new ProvinceObject(34, "Đắk Lắk", "DLK", 3));
            list.add(new ProvinceObject(44, "Đắk Nông", "DNO", 3));
            list.add(new ProvinceObject(19, "Đồng Nai", "DN", 2));
            list.add(new ProvinceObject(13, "Đồng Tháp", "DT", 2));
            list.add(new ProvinceObject(42, "Gia Lai", "GL", 3));
            list.add(new ProvinceObject(28, "Hậu Giang", "HG", 2));
            list.add(new ProvinceObject(32, "Huế", "TTH", 3));
            list.add(new ProvinceObject(36, "Khánh Hòa", "KH", 3));
            list.add(new ProvinceObject(29, "Kiên Giang", "KG", 2));
            list.add(new ProvinceObject(45, "Kon Tum", "KT", 3));
            list.add(new ProvinceObject(26, "Long An", "LA", 2));
            list.add(new ProvinceObject(41, "Ninh Thuận", "NT", 3));
            list.add(new ProvinceObject(33, "Phú Yên", "PY", 3));
            list.add(new ProvinceObject(35, "Quảng Nam", "QNA", 3));
            list.add(new ProvinceObject(43, "Quảng Ngãi", "QNG", 3));
            list.add(new ProvinceObject(18, "Sóc Trăng", "ST", 2));
            list.add(new ProvinceObject(30, "Tiền Giang", "TG", 2));
            list.add(new ProvinceObject(14, "TP.HCM", "HCM", 2));
            list.add(new ProvinceObject(25, "Trà Vinh", "TV", 2));
            list.add(new ProvinceObject(23, "Vĩnh Long", "VL", 2));
            list.add(new ProvinceObject(10, "Vũng Tàu", "VT", 2));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * Maps an id to a group by range. Ids 10, 11 and 13 to 31 return 2. Ids 32 to 45 return 3.
     * Everything else returns 1, including 0, 12 and any unknown id. For example, 14 gives 2, 26
     * (Long An) gives 2, and 99 gives 1.
     */
    public static int getGroupByLotteryId(int lottery_id) {
        // The ranges match the group given to each id in getProvinceListAll, so for every id in
        // that table this returns the same group without building any list.
        switch (lottery_id){
            case 10:
            case 11:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
                return 2;
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
            case 45:
                return 3;
        }
        return 1;
    }

    /**
     * Returns the table entries of one group; the argument is a group number, not an id. Group 1
     * gives only the id-0 entry and group 2 gives its 21 entries. Any other value, including 0 or
     * 4, falls to the last branch and gives the 14 group-3 entries.
     */
    public static List<ProvinceObject> getProvinceListAllById(int group) {
        List<ProvinceObject> list = new ArrayList<>();
        try {
            if (group == 1)
                list.add(new ProvinceObject(0, "Miền Bắc", "MB", 1));
            else {
                if (group == 2) {
                    list.add(new ProvinceObject(20, "An Giang", "AG", 2));
                    list.add(new ProvinceObject(21, "Tây Ninh", "TN", 2));
                    list.add(new ProvinceObject(22, "Bình Thuận", "BTH", 2));
                    list.add(new ProvinceObject(17, "Bạc Liêu", "BL", 2));
                    list.add(new ProvinceObject(16, "Bến Tre", "BTR", 2));
                    list.add(new ProvinceObject(24, "Bình Dương", "BD", 2));
                    list.add(new ProvinceObject(27, "Bình Phước", "BP", 2));
                    list.add(new ProvinceObject(15, "Cà Mau", "CM", 2));
                    list.add(new ProvinceObject(11, "Cần Thơ", "CT", 2));
                    list.add(new ProvinceObject(31, "Đà Lạt", "DL", 2));
                    list.add(new ProvinceObject(19, "Đồng Nai", "DN", 2));
                    list.add(new ProvinceObject(13, "Đồng Tháp", "DT", 2));
                    list.add(new ProvinceObject(28, "Hậu Giang", "HG", 2));
                    list.add(new ProvinceObject(29, "Kiên Giang", "KG", 2));
                    list.add(new ProvinceObject(26, "Long An", "LA", 2));
                    list.add(new ProvinceObject(18, "Sóc Trăng", "ST", 2));
                    list.add(new ProvinceObject(30, "Tiền Giang", "TG", 2));
                    list.add(new ProvinceObject(14, "TP.HCM", "HCM", 2));
                    list.add(new ProvinceObject(25, "Trà Vinh", "TV", 2));
                    list.add(new ProvinceObject(23, "Vĩnh Long", "VL", 2));
                    list.add(new ProvinceObject(10, "Vũng Tàu", "VT", 2));
                } else {
                    // Reached for every group value other than 1 and 2, so a caller passing any
                    // other number still gets this non-empty list.
                    list.add(new ProvinceObject(38, "Bình Định", "BDI", 3));
                    list.add(new ProvinceObject(39, "Quảng Bình", "QB", 3));
                    list.add(new ProvinceObject(40, "Quảng Trị", "QT", 3));
                    list.add(new ProvinceObject(37, "Đà Nẵng", "DNA", 3));
                    list.add(new ProvinceObject(34, "Đắk Lắk", "DLK", 3));
                    list.add(new ProvinceObject(44, "Đắk Nông", "DNO", 3));
                    list.add(new ProvinceObject(42, "Gia Lai", "GL", 3));
                    list.add(new ProvinceObject(32, "Huế", "TTH", 3));
                    list.add(new ProvinceObject(36, "Khánh Hòa", "KH", 3));
                    list.add(new ProvinceObject(45, "Kon Tum", "KT", 3));
                    list.add(new ProvinceObject(41, "Ninh Thuận", "NT", 3));
                    list.add(new ProvinceObject(33, "Phú Yên", "PY", 3));
                    list.add(new ProvinceObject(35, "Quảng Nam", "QNA", 3));
                    list.add(new ProvinceObject(43, "Quảng Ngãi", "QNG", 3));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }
}
