package com.torberel.libutility;

import com.sysalin.xosotructiepv2.utils.StringHelper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class StringUtility {

	/** True for null, "" and text of spaces only. */
	public static boolean isBlank(String s) {
		return s == null || s.trim().length() == 0;
	}

	/** MD5 of the text as 32 lower-case hex digits (the services' app keys). */
	public static String MD5Hash(String s) {
		return StringHelper.MD5Hash(s);
	}

	/** The number with its thousands set apart by separator: 15000, "." gives "15.000". */
	public static String FomatNumber(int number, String separator) {
		DecimalFormatSymbols symbols = new DecimalFormatSymbols();
		symbols.setGroupingSeparator(separator.charAt(0));
		return new DecimalFormat("#,##0", symbols).format(number);
	}

	/** As above for a number in text; text that is no whole number comes back unchanged. */
	public static String FomatNumber(String number, String separator) {
		try {
			return FomatNumber(Integer.parseInt(number.trim()), separator);
		} catch (Exception ex) {
			return number;
		}
	}

	/** The first words of the text, up to length characters, with "..." when it was cut. */
	public static String getLead(String text, int length) {
		if (text == null || text.length() <= length)
			return text;
		String lead = text.substring(0, length);
		int space = lead.lastIndexOf(' ');
		return (space > 0 ? lead.substring(0, space) : lead) + "...";
	}
}
