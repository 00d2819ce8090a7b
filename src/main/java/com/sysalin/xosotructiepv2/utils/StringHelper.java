package com.sysalin.xosotructiepv2.utils;

import android.content.Context;
import android.util.Patterns;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Normalizer;
import java.util.Date;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

/**
 * String rules of the app: hashing, validation, Vietnamese text, loto numbers and prizes.
 */
public class StringHelper {
    private static final Random RANDOM = new Random();

    /**
     * MD5 of the UTF-8 bytes as 32 lower-case hex digits (passwords are sent this way).
     */
    public static String MD5Hash(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A number with Vietnamese grouping, e.g. "1234567.0" gives "1.234.567". Text that is no
     * number comes back unchanged.
     */
    public static String formatVn(String number) {
        try {
            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            symbols.setGroupingSeparator('.');
            symbols.setDecimalSeparator(',');
            return new DecimalFormat("#,##0.##", symbols).format(Double.parseDouble(number.trim()));
        } catch (Exception e) {
            return number;
        }
    }

    /** e.g. "Thứ 2, 12/02/2024". */
    public static String getDateWithDayOfWeek(Date date) {
        return DateTimeHelper.getWeekDayName(date) + ", " + DateTimeHelper.getDateTimeString(date, "dd/MM/yyyy");
    }

    /** e.g. "Thứ 2, 10:10 12/02/2024". */
    public static String getTimeWithDayOfWeek(Date date) {
        return DateTimeHelper.getWeekDayName(date) + ", " + DateTimeHelper.getDateTimeString(date, "HH:mm dd/MM/yyyy");
    }

    /** Article text size (sp) chosen by the user. */
    public static int getFontSize(Context context) {
        return PreferenceUtility.readInteger(context, PreferenceUtility.KEY_FONT_SIZE, ConstantHelper.FontSize_Aticle);
    }

    public static void setFontSize(Context context, int fontSize) {
        PreferenceUtility.writeInteger(context, PreferenceUtility.KEY_FONT_SIZE, fontSize);
    }

    /**
     * The last length characters of value (the whole value when it is shorter): the loto of a
     * prize number, or its last digits.
     */
    public static String getLeftString(String value, int length) {
        if (value == null || value.length() <= length) {
            return value;
        }
        return value.substring(value.length() - length);
    }

    /**
     * value as HTML with its last length characters (its loto) drawn bold in color.
     */
    public static String getLeftHighLighLoto(String value, int length, String color) {
        String loto = getLeftString(value, length);
        return value.substring(0, value.length() - loto.length()) + "<b><font color='" + color + "'>" + loto + "</font></b>";
    }

    /** The loto (last two digits) of a prize number. */
    public static String getLoto(String number) {
        if (number == null) {
            return "";
        }
        return getLeftString(number.trim(), 2);
    }

    /** Two digits, 00 to 99. */
    public static boolean isLoto(String s) {
        return s != null && s.matches("\\d{2}");
    }

    /** A whole prize number: three to six digits. */
    public static boolean isLotoLong(String s) {
        return s != null && s.matches("\\d{3,6}");
    }

    /** Whether the text holds an HTML tag. */
    public static boolean isStringHtml(String s) {
        return s != null && s.matches("(?s).*<\\s*/?\\s*[a-zA-Z][^>]*>.*");
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** A Vietnamese phone number: 0 or +84, then 9 or 10 digits. */
    public static boolean isValidPhone(String phone) {
        return phone != null && phone.matches("(0|\\+84)\\d{9,10}");
    }

    /** Letters A-Z and digits only. */
    public static boolean isValidUserName(String userName) {
        return userName != null && userName.matches("[A-Za-z0-9]+");
    }

    /**
     * "" when the nickname is allowed, else the message saying why not: 6 to 20 characters of
     * A-Z, 0-9 and _, with at least one letter.
     */
    public static String validateNickName(String nickName) {
        if (nickName.length() < 6) {
            return ConstantHelper.nickNameTooShort;
        }
        if (nickName.length() > 20) {
            return ConstantHelper.nickNameTooLong;
        }
        if (!nickName.matches("[A-Za-z0-9_]+")) {
            return ConstantHelper.nickNameInvalidChars;
        }
        if (!nickName.matches(".*[A-Za-z].*")) {
            return ConstantHelper.nickNameHasToChars;
        }
        return "";
    }

    /** Vietnamese text without its accents ("Đà Nẵng" gives "Da Nang"). */
    public static String removeAccent(String s) {
        String decomposed = Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return decomposed.replace('đ', 'd').replace('Đ', 'D');
    }

    public static String unsignVietnamese(String s) {
        return removeAccent(s);
    }

    /** text with its last occurrence of find (plain text, not a pattern) replaced. */
    public static String replaceLast(String text, String find, String replacement) {
        int index = text.lastIndexOf(find);
        if (index < 0) {
            return text;
        }
        return text.substring(0, index) + replacement + text.substring(index + find.length());
    }

    /** Whether the user has liked the message (ids kept by PreferenceUtility.saveMsgLike). */
    public static boolean isLiked(Context context, int messageId) {
        return PreferenceUtility.getMsgLike(context).contains(String.valueOf(messageId));
    }

    /**
     * Digits of a prize number by prize name ("G.7", "7", "DB", "ĐB"): in the north (group 1)
     * DB-G3 have 5, G4-G5 4, G6 3 and G7 2; in the south and centre DB has 6, G1-G4 5, G5-G6 4,
     * G7 3 and G8 2.
     */
    public static int getPrizeLengthByPrizeName(String prize, int lotteryId) {
        String name = prize.replace("G", "").replace("g", "").replace(".", "").trim().toLowerCase();
        boolean north = ProvinceHelper.getGroupByLotteryId(lotteryId) == ConstantHelper.LOTTERY_GROUP_ID_MB;
        if (name.contains("db") || name.contains("đb")) {
            return north ? 5 : 6;
        }
        switch (name) {
            case "1":
            case "2":
            case "3":
                return 5;
            case "4":
                return north ? 4 : 5;
            case "5":
                return 4;
            case "6":
                return north ? 3 : 4;
            case "7":
                return north ? 2 : 3;
            default:
                return 2;
        }
    }

    /**
     * A random number of the given digits for a trial draw, not yet among the numbers in range.
     */
    public static String getRandomPrize(int length, String range) {
        Set<String> taken = new HashSet<>();
        if (range != null) {
            for (String token : range.split("\\D+")) {
                if (token.length() == length) {
                    taken.add(token);
                }
            }
        }
        boolean full = taken.size() >= Math.pow(10, length);
        String number;
        do {
            StringBuilder digits = new StringBuilder();
            for (int i = 0; i < length; i++) {
                digits.append(RANDOM.nextInt(10));
            }
            number = digits.toString();
        } while (!full && taken.contains(number));
        return number;
    }
}
