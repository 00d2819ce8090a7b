/*
 * Represents one report row as a type code, four plain titles, four HTML-formatted titles and two
 * line flags. Each get_spannedTitleN getter turns the matching attributed string into a Spanned
 * with Html.fromHtml on its first successful call, caches it, and picks the API by platform
 * version. Setters only store raw values, and parsing happens lazily in the getters.
 */
package com.sysalin.xosotructiepv2.objects.locals;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public class TKGiaiDBNgayMaiViewModel {
    /**
     * Row-type values for TypeObj, not declared in numeric order: the extra heads and the second
     * value type take 11 to 13. Pick an unused number, such as 14, when adding a type.
     */
    public static final int SECTION_TITLE = 1;
    public static final int VALUE_NUMBER = 2;
    public static final int VALUE_NUMBER_2 = 13;
    public static final int HEAD_REPORT_DATE = 3;
    public static final int HEAD_REPORT_DATE_2 = 11;
    public static final int HEAD_REPORT_DATE_3 = 12;
    public static final int ROW_REPORT_DATE = 4;
    public static final int HEAD_LOTO_REPORT_XH = 5;
    public static final int ROW_LOTO_REPORT_XH = 6;
    public static final int HEAD_LOTO_REPORT_CHAM = 7;
    public static final int ROW_LOTO_REPORT_CHAM = 8;
    public static final int ROW_LOTO_REPORT_NAM = 9;
    public static final int MESSAGE = 10;

    /**
     * TypeObj is a plain int defaulting to 0, which matches none of the constants above, so a row
     * whose type was never set fits no named type.
     */
    private int TypeObj;
    private String Title1 = "";
    private String Title2 = "";
    private String Title3 = "";
    private String Title4 = "";

    /**
     * The attributed titles default to empty strings, which the spanned getters treat like null by
     * returning null.
     */
    private String attributedStringTitle1 = "";
    private String attributedStringTitle2 = "";
    private String attributedStringTitle3 = "";
    private String attributedStringTitle4 = "";

    private boolean isShowLineTop = false;
    private boolean isShowLineBottom = false;

    /**
     * Cache for the parsed title, where null means not yet parsed. Once filled it is never
     * cleared, so setAttributedStringTitle1 must be called before the first get_spannedTitle1;
     * otherwise the earlier parse keeps being returned.
     */
    private Spanned _spannedTitle1 = null;
    public Spanned get_spannedTitle1() {
        if (_spannedTitle1 == null) {
            // Null or empty input returns null without filling the cache, so a later setter call
            // followed by this getter still parses the new value.
            if (attributedStringTitle1 == null || attributedStringTitle1.isEmpty()) {
                return null;
            }

            // From API level N the two-argument Html.fromHtml is used with FROM_HTML_MODE_COMPACT.
            // Older devices get the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                _spannedTitle1 = Html.fromHtml(attributedStringTitle1, Html.FROM_HTML_MODE_COMPACT);
            } else {
                _spannedTitle1 = Html.fromHtml(attributedStringTitle1);
            }
        }
        return _spannedTitle1;
    }
    /**
     * Works like get_spannedTitle1 for attributedStringTitle2, with the same caching and the same
     * rule that the attributed string must be set before the first call.
     */
    private Spanned _spannedTitle2 = null;
    public Spanned get_spannedTitle2() {
        if (_spannedTitle2 == null) {
            if (attributedStringTitle2 == null || attributedStringTitle2.isEmpty()) {
                return null;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                _spannedTitle2 = Html.fromHtml(attributedStringTitle2, Html.FROM_HTML_MODE_COMPACT);
            } else {
                _spannedTitle2 = Html.fromHtml(attributedStringTitle2);
            }
        }
        return _spannedTitle2;
    }

    /**
     * Same lazy parse, cache and set-before-get rule as the first title, reading
     * attributedStringTitle3.
     */
    private Spanned _spannedTitle3 = null;
    public Spanned get_spannedTitle3() {
        if (_spannedTitle3 == null) {
            if (attributedStringTitle3 == null || attributedStringTitle3.isEmpty()) {
                return null;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                _spannedTitle3 = Html.fromHtml(attributedStringTitle3, Html.FROM_HTML_MODE_COMPACT);
            } else {
                _spannedTitle3 = Html.fromHtml(attributedStringTitle3);
            }
        }
        return _spannedTitle3;
    }

    /**
     * Same lazy parse and cache again, reading attributedStringTitle4.
     */
    private Spanned _spannedTitle4 = null;
    public Spanned get_spannedTitle4() {
        if (_spannedTitle4 == null) {
            if (attributedStringTitle4 == null || attributedStringTitle4.isEmpty()) {
                return null;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                _spannedTitle4 = Html.fromHtml(attributedStringTitle4, Html.FROM_HTML_MODE_COMPACT);
            } else {
                _spannedTitle4 = Html.fromHtml(attributedStringTitle4);
            }
        }
        return _spannedTitle4;
    }

    public int getTypeObj() {
        return TypeObj;
    }

    public void setTypeObj(int typeObj) {
        TypeObj = typeObj;
    }

    public String getTitle1() {
        return Title1;
    }

    public void setTitle1(String title1) {
        Title1 = title1;
    }

    public String getTitle2() {
        return Title2;
    }

    public void setTitle2(String title2) {
        Title2 = title2;
    }

    public String getTitle3() {
        return Title3;
    }

    public void setTitle3(String title3) {
        Title3 = title3;
    }

    public String getTitle4() {
        return Title4;
    }

    public void setTitle4(String title4) {
        Title4 = title4;
    }

    public String getAttributedStringTitle1() {
        return attributedStringTitle1;
    }

    public void setAttributedStringTitle1(String attributedStringTitle1) {
        this.attributedStringTitle1 = attributedStringTitle1;
    }

    public String getAttributedStringTitle2() {
        return attributedStringTitle2;
    }

    public void setAttributedStringTitle2(String attributedStringTitle2) {
        this.attributedStringTitle2 = attributedStringTitle2;
    }

    public String getAttributedStringTitle3() {
        return attributedStringTitle3;
    }

    public void setAttributedStringTitle3(String attributedStringTitle3) {
        this.attributedStringTitle3 = attributedStringTitle3;
    }

    public String getAttributedStringTitle4() {
        return attributedStringTitle4;
    }

    public void setAttributedStringTitle4(String attributedStringTitle4) {
        this.attributedStringTitle4 = attributedStringTitle4;
    }

    /**
     * Both line flags start false and are only stored here. Nothing in this class reads them.
     */
    public boolean isShowLineTop() {
        return isShowLineTop;
    }

    public void setShowLineTop(boolean showLineTop) {
        isShowLineTop = showLineTop;
    }

    public boolean isShowLineBottom() {
        return isShowLineBottom;
    }

    public void setShowLineBottom(boolean showLineBottom) {
        isShowLineBottom = showLineBottom;
    }
}
