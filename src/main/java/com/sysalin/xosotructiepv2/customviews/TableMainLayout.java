/*
 * Builds a four-pane scrolling table inside a RelativeLayout. Table A is a fixed corner, B is a
 * header row that scrolls sideways, C is a label column that scrolls up and down, and D is a body
 * that scrolls both ways. Each pair of scrollers mirrors the other's offset. Callers set headers
 * and data, add the header rows to A and B, measure them into headerCellsWidth, then generate C
 * and D rows sized from those widths. The refresh methods later rewrite recorded cells by list
 * position instead of rebuilding rows.
 */
package com.sysalin.xosotructiepv2.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapters.thongkes.viewholders.CellHead;
import com.sysalin.xosotructiepv2.customviews.Loto_Cell;
import com.sysalin.xosotructiepv2.objects.LotoHistory;
import com.sysalin.xosotructiepv2.objects.LotteryNumberSpecial;
import com.sysalin.xosotructiepv2.objects.MegaDate;
import com.sysalin.xosotructiepv2.objects.locals.SampleObject;
import com.sysalin.xosotructiepv2.utils.StringHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Rows are built only by explicit public calls, so the caller owns the build order and calls
 * clearTableAll before building another mode into the same panes.
 */
public class TableMainLayout extends RelativeLayout {

    /**
     * Kept so that every row and cell built after construction can use it.
     */
    Context context;
    /**
     * Corner header table; it is added straight to the layout, so it never scrolls.
     */
    TableLayout tableA;
    /**
     * Header table, wrapped by horizontalScrollViewB so it scrolls only sideways.
     */
    TableLayout tableB;
    /**
     * Label column, wrapped by scrollViewC so it scrolls only vertically.
     */
    TableLayout tableC;
    /**
     * Body table, wrapped by horizontalScrollViewD inside scrollViewD, so it scrolls both ways.
     */
    TableLayout tableD;
    /**
     * B and D mirror each other's x offset through MyHorizontalScrollView.onScrollChanged.
     */
    HorizontalScrollView horizontalScrollViewB;
    HorizontalScrollView horizontalScrollViewD;
    /**
     * C and D mirror each other's y offset through MyScrollView.onScrollChanged.
     */
    ScrollView scrollViewC;
    ScrollView scrollViewD;

    /**
     * Data for generateTableC_AndTable_B; it stays null until setSampleObjects is called.
     */
    private List<SampleObject> sampleObjects;
    /**
     * Source for the LotoHistory mode; the generate and refresh methods sort this list in place,
     * so the caller's own list is reordered too.
     */
    private List<LotoHistory> lotoHistories = new ArrayList<>();
    /**
     * Source for the year and month views; each element feeds one month column in the year view or
     * one row in the month view.
     */
    private List<LotteryNumberSpecial> lotteryNumberSpecials = new ArrayList<>();

    /**
     * Cells recorded in creation order by the LotoHistory mode and by the month view; whichever
     * generate method ran last owns the list, and refresh methods walk it with a running counter.
     */
    private List<CellTableView> lotoMonthCellTableViews;
    /**
     * Cells recorded by the year view, 12 per day row, in month-column order.
     */
    private List<CellTableView> lotoYearCellTableViews;
    /**
     * Pixel width of year and month cells and their header cells; it is 30 until
     * setLotteryNumberSpecials or setMegaDate measures a sample cell.
     */
    private int wCellLoto = 30;
    /**
     * Year used to locate Sundays in the year view.
     */
    private int yearTKLoto = 0;
    /**
     * Month passed to Calendar.set, so it is zero-based; used to locate Sundays in the month view.
     */
    private int monthTKLoto = 0;
    /**
     * Picks natural-order sorting in the LotoHistory mode when 2, and value trimming in the year
     * view (22, 23, 24) and month view (12); any other value takes the default branch.
     */
    private int typeViewLoto = 0;

    // Measured width of each header cell, by column index.
    public int headerCellsWidth[] = new int[31];

    /**
     * Index 0 titles table A and indexes 1 onward fill table B; getTableRowHeaderCellWidth stores
     * at most 31 widths, so more than 30 B titles overflow headerCellsWidth.
     */
    public String[] headers;
    public final String TAG = TableMainLayout.class.getSimpleName() + ".java";

    /**
     * Only the inflation signature exists, so the view is placed from a layout file. Ids must be
     * set before addComponentToMainLayout uses them in rules, and tags before any scroll, since
     * onScrollChanged casts the tag to String.
     */
    public TableMainLayout(final Context context, final AttributeSet
            attrs) {
        super(context, attrs);
        this.context = context;
        initComponents();
        setComponentsId();
        setScrollViewAndHorizontalScrollViewTag();
        //add views
        horizontalScrollViewB.addView(tableB);
        scrollViewC.addView(tableC);
        scrollViewD.addView(horizontalScrollViewD);
        horizontalScrollViewD.addView(tableD);
        addComponentToMainLayout();
        // The gray shows in any gap between the panes that the children do not cover.
        setBackgroundColor(Color.GRAY);
    }

    private void initComponents() {
        tableA = new TableLayout(context);
        tableB = new TableLayout(context);
        tableC = new TableLayout(context);
        tableD = new TableLayout(context);
        // Custom subclasses, so that scrolling one pane moves its partner pane.
        horizontalScrollViewB = new MyHorizontalScrollView(context);
        horizontalScrollViewD = new MyHorizontalScrollView(context);
        scrollViewC = new MyScrollView(context);
        scrollViewD = new MyScrollView(context);

        tableA.setBackgroundColor(Color.GREEN);
        horizontalScrollViewB.setBackgroundColor(Color.LTGRAY);

    }

    /**
     * RelativeLayout rules reference these ids; horizontalScrollViewD and tables B, C and D are
     * nested rather than positioned, so they need none.
     */
    private void setComponentsId() {
        tableA.setId(R.id.tableA);
        horizontalScrollViewB.setId(R.id.horizontalScrollViewB);
        scrollViewC.setId(R.id.scrollViewC);
        scrollViewD.setId(R.id.scrollViewD);
    }

    /**
     * onScrollChanged compares these exact strings, ignoring case, so the tags decide which
     * partner each scroller drives.
     */
    private void setScrollViewAndHorizontalScrollViewTag() {
        horizontalScrollViewB.setTag("horizontal scroll view b");
        horizontalScrollViewD.setTag("horizontal scroll view d");
        scrollViewC.setTag("scroll view c");
        scrollViewD.setTag("scroll view d");
    }


    /**
     * Positions the four panes; tableA.getId() and the other ids used in the rules are valid only
     * because setComponentsId already ran.
     */
    private void addComponentToMainLayout() {

        //Para table B
        final LayoutParams horizontalScrollViewBLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // B sits right of A, C sits below A, and D sits right of C and below B, which forms the
        // four quadrants.
        horizontalScrollViewBLayoutParams.addRule(RIGHT_OF, tableA.getId());

        //Para table C
        final LayoutParams scrollViewCLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        scrollViewCLayoutParams.addRule(BELOW, tableA.getId());

        //Para table D
        final LayoutParams scrollViewDLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        scrollViewDLayoutParams.addRule(RIGHT_OF, scrollViewC.getId());
        scrollViewDLayoutParams.addRule(BELOW, horizontalScrollViewB.getId());

        //adding layouts
        addView(tableA);
        addView(horizontalScrollViewB, horizontalScrollViewBLayoutParams);
        addView(scrollViewC, scrollViewCLayoutParams);
        addView(scrollViewD, scrollViewDLayoutParams);

    }

    /**
     * Needs headers set with at least one entry; adds the corner row built from headers[0].
     */
    public void addTableRowToTableA() {
        final TableRow tableRowA = componentATableRow();
        tableA.addView(tableRowA);
    }

    /**
     * Adds one header row to B; taleRowForTableD and getTableRowHeaderCellWidth later read this
     * row as child 0.
     */
    public void addTableRowToTableB() {
        final TableRow tableRowB = componentBTableRow();
        tableB.addView(tableRowB);
    }

    /**
     * A single CellHead showing headers[0], on a red row background.
     */
    TableRow componentATableRow() {

        final TableRow tableRow = new TableRow(context);
        final CellHead cellHead = new CellHead(context);
        cellHead.tvValue.setText(headers[0]);
        tableRow.addView(cellHead);

        tableRow.setBackgroundColor(Color.rgb(0xFB, 3, 0));

        final TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.FILL_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        tableRow.setLayoutParams(layoutParams);

        return tableRow;
    }

    /**
     * One CellHead per entry from headers[1] to the end; with 31 headers this gives 30 cells, all
     * sharing one LayoutParams object.
     */
    TableRow componentBTableRow() {

        final TableRow tableRow = new TableRow(context);
        final int countCol = headers.length;
        final TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.FILL_PARENT);
        // A left margin of 2 puts a gap between neighboring header cells.
        layoutParams.setMargins(2, 0, 0, 0);

        for (int i = 0; i < countCol - 1; i++) {
            headerTextView(headers[i + 1]).setLayoutParams(layoutParams);

            final CellHead cellHead = new CellHead(context);
            cellHead.tvValue.setText(headers[i + 1]);
            cellHead.setLayoutParams(layoutParams);

            tableRow.addView(cellHead);
        }
        return tableRow;
    }

    /**
     * Requires sampleObjects and the B header row. It adds one C row and one D row per
     * SampleObject, so row x of C pairs with row x of D for resizeBodyTableRowHeight.
     */
    public void generateTableC_AndTable_B() {
        for (int i = 0; i < headerCellsWidth.length; i++) {
        }
        // Throws NullPointerException if setSampleObjects was never called.
        Log.v("Sĩze", getSampleObjects().size() + ":");
        Log.v("Sĩze", sampleObjects.size() + ":");
        for (final SampleObject sampleObject : getSampleObjects()) {
            final TableRow cons_tableRow = tableRowForTableC(sampleObject);
            final TableRow cons_tableRow_d = taleRowForTableD(sampleObject);

            cons_tableRow.setBackgroundColor(Color.LTGRAY);
            cons_tableRow_d.setBackgroundColor(Color.LTGRAY);

            // C and D rows are added together so that their indexes stay paired.
            tableC.addView(cons_tableRow);
            tableD.addView(cons_tableRow_d);

        }
    }


    /**
     * Width comes from headerCellsWidth[0], so getTableRowHeaderCellWidth must have run first;
     * otherwise it is 0.
     */
    TableRow tableRowForTableC(SampleObject sampleObject) {

        final TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(headerCellsWidth[0],
                LayoutParams.FILL_PARENT);
        layoutParams.setMargins(0, 2, 0, 0);

        final TableRow tableRow = new TableRow(context);
        tableRow.addView(bodyTextView(sampleObject.getHeader0().getLoto()), layoutParams);

        return tableRow;
    }


    /**
     * Builds one body row with as many cells as B's header row has, reading the per-column values
     * from header1 to header30 of the SampleObject.
     */
    TableRow taleRowForTableD(SampleObject sampleObject) {

        final TableRow tableRow = new TableRow(context);

        // The count of B header cells must not exceed 30, the length of the value arrays below, or
        // the indexing throws.
        final int childCount = ((TableRow) tableB.getChildAt(0)).getChildCount();
        final String[] headers_LN = {sampleObject.getHeader1().getC(), sampleObject.getHeader2().getC(), sampleObject.getHeader3().getC(), sampleObject.getHeader4().getC(), sampleObject.getHeader5().getC(), sampleObject.getHeader6().getC(), sampleObject.getHeader7().getC(), sampleObject.getHeader8().getC(), sampleObject.getHeader9().getC(), sampleObject.getHeader10().getC(), sampleObject.getHeader11().getC(), sampleObject.getHeader12().getC(), sampleObject.getHeader13().getC(), sampleObject.getHeader14().getC(), sampleObject.getHeader15().getC(), sampleObject.getHeader16().getC(), sampleObject.getHeader17().getC(), sampleObject.getHeader18().getC(), sampleObject.getHeader19().getC(), sampleObject.getHeader20().getC(), sampleObject.getHeader21().getC(), sampleObject.getHeader22().getC(), sampleObject.getHeader23().getC(), sampleObject.getHeader24().getC(), sampleObject.getHeader25().getC(), sampleObject.getHeader26().getC(), sampleObject.getHeader27().getC(), sampleObject.getHeader28().getC(), sampleObject.getHeader29().getC(), sampleObject.getHeader30().getC()
        };
        final String[] headers_XN = {sampleObject.getHeader1().getN(), sampleObject.getHeader2().getN(), sampleObject.getHeader3().getN(), sampleObject.getHeader4().getN(), sampleObject.getHeader5().getN(), sampleObject.getHeader6().getN(), sampleObject.getHeader7().getN(), sampleObject.getHeader8().getN(), sampleObject.getHeader9().getN(), sampleObject.getHeader10().getN(), sampleObject.getHeader11().getN(), sampleObject.getHeader12().getN(), sampleObject.getHeader13().getN(), sampleObject.getHeader14().getN(), sampleObject.getHeader15().getN(), sampleObject.getHeader16().getN(), sampleObject.getHeader17().getN(), sampleObject.getHeader18().getN(), sampleObject.getHeader19().getN(), sampleObject.getHeader20().getN(), sampleObject.getHeader21().getN(), sampleObject.getHeader22().getN(), sampleObject.getHeader23().getN(), sampleObject.getHeader24().getN(), sampleObject.getHeader25().getN(), sampleObject.getHeader26().getN(), sampleObject.getHeader27().getN(), sampleObject.getHeader28().getN(), sampleObject.getHeader29().getN(), sampleObject.getHeader30().getN()
        };

        final String[] headers_NN = {sampleObject.getHeader1().getX(), sampleObject.getHeader2().getX(), sampleObject.getHeader3().getX(), sampleObject.getHeader4().getX(), sampleObject.getHeader5().getX(), sampleObject.getHeader6().getX(), sampleObject.getHeader7().getX(), sampleObject.getHeader8().getX(), sampleObject.getHeader9().getX(), sampleObject.getHeader10().getX(), sampleObject.getHeader11().getX(), sampleObject.getHeader12().getX(), sampleObject.getHeader13().getX(), sampleObject.getHeader14().getX(), sampleObject.getHeader15().getX(), sampleObject.getHeader16().getX(), sampleObject.getHeader17().getX(), sampleObject.getHeader18().getX(), sampleObject.getHeader19().getX(), sampleObject.getHeader20().getX(), sampleObject.getHeader21().getX(), sampleObject.getHeader22().getX(), sampleObject.getHeader23().getX(), sampleObject.getHeader24().getX(), sampleObject.getHeader25().getX(), sampleObject.getHeader26().getX(), sampleObject.getHeader27().getX(), sampleObject.getHeader28().getX(), sampleObject.getHeader29().getX(), sampleObject.getHeader30().getX()};

        final String[] headers_XX = {sampleObject.getHeader1().getT(), sampleObject.getHeader2().getT(), sampleObject.getHeader3().getT(), sampleObject.getHeader4().getT(), sampleObject.getHeader5().getT(), sampleObject.getHeader6().getT(), sampleObject.getHeader7().getT(), sampleObject.getHeader8().getT(), sampleObject.getHeader9().getT(), sampleObject.getHeader10().getT(), sampleObject.getHeader11().getT(), sampleObject.getHeader12().getT(), sampleObject.getHeader13().getT(), sampleObject.getHeader14().getT(), sampleObject.getHeader15().getT(), sampleObject.getHeader16().getT(), sampleObject.getHeader17().getT(), sampleObject.getHeader18().getT(), sampleObject.getHeader19().getT(), sampleObject.getHeader20().getT(), sampleObject.getHeader21().getT(), sampleObject.getHeader22().getT(), sampleObject.getHeader23().getT(), sampleObject.getHeader24().getT(), sampleObject.getHeader25().getT(), sampleObject.getHeader26().getT(), sampleObject.getHeader27().getT(), sampleObject.getHeader28().getT(), sampleObject.getHeader29().getT(), sampleObject.getHeader30().getT()};

        // With 30 header cells, i runs 0 to 29 and cell i takes headerCellsWidth[i + 1], so it
        // lines up with B cell i.
        for (int i = 0; i < childCount; i++) {
            final TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(headerCellsWidth[i + 1], LayoutParams.FILL_PARENT);
            layoutParams.setMargins(2, 2, 0, 0);

            Log.v("Table", headers_LN[i]);

            // A C value of "0" gives a blank cell, and any other value fills a Loto_Cell; a null C
            // value throws here.
            if (!headers_LN[i].equals("0")) {
                final Loto_Cell loto_cell = new Loto_Cell(context);
                loto_cell.value_Loto.setText(headers_LN[i]);

                tableRow.addView(loto_cell, layoutParams);
                // Markers apply only when the T value is "1": x_img shows when the N value is not
                // "0", and n_img shows when the X value is not "0".
                if (headers_XX[i].equals("1")) {
                    if (!headers_XN[i].equals("0")) {
                        loto_cell.x_img.setVisibility(VISIBLE);
                    }
                    if (!headers_NN[i].equals("0")) {
                        loto_cell.n_img.setVisibility(VISIBLE);
                    }
                }
            } else {
                tableRow.addView(bodyTextView(), layoutParams);
            }

        }

        return tableRow;
    }

    /**
     * White cell with centered black text and 5 px padding; the no-argument overload below builds
     * the same cell with no text.
     */
    TextView bodyTextView(String str) {
        final TextView tv = new TextView(context);
        tv.setBackgroundColor(Color.WHITE);
        tv.setTextColor(Color.BLACK);
        tv.setText(str);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(5, 5, 5, 5);
        return tv;
    }

    TextView bodyTextView() {
        final TextView tv = new TextView(context);
        tv.setBackgroundColor(Color.WHITE);
        tv.setTextColor(Color.BLACK);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(5, 5, 5, 5);
        return tv;
    }

    TextView headerTextView(final String str) {
        final TextView tv = new TextView(context);
        tv.setBackgroundColor(Color.RED);
        tv.setTextColor(Color.WHITE);
        tv.setText(str);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(5, 5, 5, 5);
        return tv;
    }

    /**
     * Mirrors x offset between B and D: the scroller tagged as B drives D, and any other instance
     * drives B. The partner's resulting callback asks B for the offset it already has, and
     * View.scrollTo does nothing for an unchanged offset, so the exchange stops.
     */
    class MyHorizontalScrollView extends HorizontalScrollView {

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            if (((String) getTag()).equalsIgnoreCase(("horizontal scroll view b"))) {
                horizontalScrollViewD.scrollTo(l, 0);
            } else {
                horizontalScrollViewB.scrollTo(l, 0);
            }
        }

        public MyHorizontalScrollView(final Context context) {
            super(context);
            // Both scroll bars are hidden, so the panes show no bars.
            setVerticalScrollBarEnabled(false);
            setHorizontalScrollBarEnabled(false);
        }

    }

    /**
     * The vertical counterpart: C's y offset goes to scrollViewD, and D's goes back to
     * scrollViewC, ending the same way.
     */
    class MyScrollView extends ScrollView {

        public MyScrollView(final Context context) {
            super(context);
            setVerticalScrollBarEnabled(false);
            setHorizontalScrollBarEnabled(false);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            if (((String) getTag()).equalsIgnoreCase("scroll view c")) {
                scrollViewD.scrollTo(0, t);
            } else {
                scrollViewC.scrollTo(0, t);
            }
        }
    }

    /**
     * Requires header rows in A and B. Measures both and gives the shorter row the taller height
     * through matchLayoutHeight; on a tie, B still has its cell params set explicitly.
     */
    public void resizeHeaderHeight() {

        final TableRow tableRow_a = (TableRow) tableA.getChildAt(0);

        final TableRow tableRow_b = (TableRow) tableB.getChildAt(0);

         /*determine header height */
        final int height_A = viewHeight(tableRow_a);
        final int height_B = viewHeight(tableRow_b);

        if (height_A < height_B) {
            matchLayoutHeight(tableRow_a, height_B);
        } else if (height_A > height_B) {
            matchLayoutHeight(tableRow_b, height_A);
        } else if (height_A == height_B) {
            matchLayoutHeight(tableRow_b, height_B);
        }

    }

    /**
     * Index 0 takes A's single cell width and index i takes B cell i - 1. Run it after both header
     * rows exist and before any body row, which reads these widths. With 1 A cell and 30 B cells,
     * indexes 0 to 30 fill the array; one more B cell throws ArrayIndexOutOfBoundsException.
     */
    public void getTableRowHeaderCellWidth() {

        final int countRow_A = ((TableRow) tableA.getChildAt(0)).getChildCount();
        final int countRow_B = ((TableRow) tableB.getChildAt(0)).getChildCount();
        final int countFullTableRows = countRow_A + countRow_B;

        for (int i = 0; i < countFullTableRows; i++) {
            if (i == 0)
                headerCellsWidth[i] = viewWidth(((TableRow) tableA.getChildAt(0)).getChildAt(i));
            else
                headerCellsWidth[i] = viewWidth(((TableRow) tableB.getChildAt(0)).getChildAt(i - 1));
        }
    }


    /**
     * Pairs each C row with the D row at the same index; D must hold at least as many rows as C,
     * which holds when the generate methods add rows in pairs.
     */
    public void resizeBodyTableRowHeight() {

        final int tableA_childCount = tableC.getChildCount();

        // get the tableRow_c height
        for (int x = 0; x < tableA_childCount; x++) {

            final TableRow tableRow_c = (TableRow) tableC.getChildAt(x);
            final TableRow tableRow_d = (TableRow) tableD.getChildAt(x);

            final int tableRowAHeight = viewHeight(tableRow_c);
            final int tableRowBHeight = viewHeight(tableRow_d);

            // The shorter row takes the taller height; equal rows still have D set explicitly.
            if (tableRowAHeight < tableRowBHeight) {
                matchLayoutHeight(tableRow_c, tableRowBHeight);
            } else if (tableRowAHeight > tableRowBHeight) {
                matchLayoutHeight(tableRow_d, tableRowAHeight);
            } else if (tableRowAHeight == tableRowBHeight) {
                matchLayoutHeight(tableRow_d, tableRowBHeight);
            }

        }
    }

    /**
     * Writes a new height into a child's existing TableRow.LayoutParams, minus its vertical
     * margins: a height of 40 with a top margin of 2 gives 38. The params are edited in place, so
     * the change shows on the next layout pass.
     */
    private void matchLayoutHeight(final TableRow tableRow, final int height) {

        final int tableRowChildCount = tableRow.getChildCount();

        // if a TableRow has only 1 child
        if (tableRow.getChildCount() == 1) {

            final View view = tableRow.getChildAt(0);
            final TableRow.LayoutParams params = (TableRow.LayoutParams) view.getLayoutParams();
            params.height = height - (params.bottomMargin + params.topMargin);

            return;
        }

        // if a TableRow has more than 1 child
        for (int x = 0; x < tableRowChildCount; x++) {

            final View view = tableRow.getChildAt(x);

            final TableRow.LayoutParams params = (TableRow.LayoutParams) view.getLayoutParams();

            if (!isTheHeighestLayout(tableRow, x)) {

                params.height = height - (params.bottomMargin + params.topMargin);

                return;
            }
        }

    }

    /**
     * Ties keep the earliest index because the comparison is strict; if every child measures 0,
     * the position stays -1 and no index returns true.
     */
    private boolean isTheHeighestLayout(final TableRow tableRow, final int layoutPosition) {

        final int rowChildCount = tableRow.getChildCount();
        int heighestViewPosition = -1;
        int viewHeight = 0;

        for (int x = 0; x < rowChildCount; x++) {
            final View view = tableRow.getChildAt(x);
            final int height = viewHeight(view);

            if (viewHeight < height) {
                heighestViewPosition = x;
                viewHeight = height;
            }
        }

        return (heighestViewPosition == layoutPosition);
    }

    /**
     * Measures with UNSPECIFIED and size 0 on both axes, so the result is the view's natural size
     * with no parent limit; every call measures again.
     */
    private int viewHeight(View view) {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return view.getMeasuredHeight();
    }

    /**
     * Measured width, so it leaves out any layout margins.
     */
    private int viewWidth(View view) {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return view.getMeasuredWidth();
    }


    public List<LotoHistory> getLotoHistories() {
        return lotoHistories;
    }

    /**
     * Keeps the caller's list object rather than a copy, so sorting inside this class reorders it.
     */
    public void setLotoHistories(List<LotoHistory> lotoHistories) {
        this.lotoHistories = lotoHistories;
    }

    public List<LotteryNumberSpecial> getLotteryNumberSpecials() {
        return lotteryNumberSpecials;
    }

    /**
     * Besides storing the list, sets wCellLoto to the width of a bold CellHead holding the sample
     * text. Call it before addTableRowLotoYearToTableAB or addTableRowLotoMonthToTableAB, since
     * both read wCellLoto.
     */
    public void setLotteryNumberSpecials(List<LotteryNumberSpecial> lotteryNumberSpecials) {
        this.lotteryNumberSpecials = lotteryNumberSpecials;
        // Measure a cell holding sample text to get the loto cell width
        final TableRow tableRow = new TableRow(context);
        final TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(2, 2, 0, 0);

        final CellHead cellHead = new CellHead(context);
        cellHead.tvValue.setText("999999");
        cellHead.tvValue.setTextColor(Color.BLACK);
        cellHead.tvValue.setTypeface(null, Typeface.BOLD);
        tableRow.addView(cellHead, layoutParams);

        wCellLoto = viewWidth(tableRow.getChildAt(0));
    }

    /**
     * Sets wCellLoto from a bold CellHead holding a single character, which gives narrower cells
     * than the sample in setLotteryNumberSpecials.
     */
    public void setMegaDate(List<MegaDate> mdList) {
        // Measure a cell holding sample text to get the loto cell width
        final TableRow tableRow = new TableRow(context);
        final TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(2, 2, 0, 0);

        final CellHead cellHead = new CellHead(context);
        cellHead.tvValue.setText("9");
        cellHead.tvValue.setTextColor(Color.BLACK);
        cellHead.tvValue.setTypeface(null, Typeface.BOLD);
        tableRow.addView(cellHead, layoutParams);

        wCellLoto = viewWidth(tableRow.getChildAt(0));
    }

    public int getYearTKLoto() {
        return yearTKLoto;
    }

    public void setYearTKLoto(int yearTKLoto) {
        this.yearTKLoto = yearTKLoto;
    }

    public int getMonthTKLoto() {
        return monthTKLoto;
    }

    public void setMonthTKLoto(int monthTKLoto) {
        this.monthTKLoto = monthTKLoto;
    }

    public int getTypeViewLoto() {
        return typeViewLoto;
    }

    public void setTypeViewLoto(int typeViewLoto) {
        this.typeViewLoto = typeViewLoto;
    }

    public List<SampleObject> getSampleObjects() {
        return sampleObjects;
    }

    public void setSampleObjects(List<SampleObject> sampleObjects) {
        this.sampleObjects = sampleObjects;
    }

    /**
     * Empties all four tables; the recorded cell lists and headerCellsWidth keep their old
     * contents until the next generate or measure call replaces them.
     */
    public void clearTableAll() {
        tableA.removeAllViews();
        tableB.removeAllViews();
        tableC.removeAllViews();
        tableD.removeAllViews();
    }


    /**
     * Corner header for the LotoHistory mode, black text on a light grey (245) background.
     */
    public void addTableRowNNNXToTableA() {
        final TableRow tableRowA = componentATableRowNNNX();
        tableA.addView(tableRowA);
    }

    TableRow componentATableRowNNNX() {

        final TableRow tableRow = new TableRow(context);
        final CellHead cellHead = new CellHead(context);
        cellHead.tvValue.setText(headers[0]);
        cellHead.tvValue.setTextColor(Color.BLACK);
        cellHead.viewContainer.setBackgroundColor(Color.rgb(245, 245, 245));

        tableRow.addView(cellHead);

        final TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.FILL_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        tableRow.setLayoutParams(layoutParams);

        return tableRow;
    }

    public void addTableRowNNNXToTableB() {
        final TableRow tableRowB = componentNNNXBTableRow();
        tableB.addView(tableRowB);
    }

    /**
     * Bold black titles from headers[1] onward, on the same light grey; the cell count sets how
     * many widths getTableRowHeaderCellWidth records.
     */
    TableRow componentNNNXBTableRow() {

        final TableRow tableRow = new TableRow(context);
        final int countCol = headers.length;
        final TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.FILL_PARENT);
        layoutParams.setMargins(2, 0, 0, 0);

        for (int i = 0; i < countCol - 1; i++) {
            final CellHead cellHead = new CellHead(context);
            cellHead.tvValue.setText(headers[i + 1]);
            cellHead.tvValue.setTextColor(Color.BLACK);
            cellHead.tvValue.setTypeface(null, Typeface.BOLD);
            cellHead.viewContainer.setBackgroundColor(Color.rgb(245, 245, 245));
            cellHead.setLayoutParams(layoutParams);
            tableRow.addView(cellHead);
        }
        return tableRow;
    }

    /**
     * Starts a fresh lotoMonthCellTableViews, sorts the histories, then adds a C and a D row for
     * each one. Each history records one label cell and then getYears().size() + 1 count cells,
     * the order refreshNNNXTableCD depends on.
     */
    public void generateNNNXTableCAndTableD() {
        lotoMonthCellTableViews = new ArrayList<CellTableView>();
        final List<LotoHistory> lotoHistories = getLotoHistories();
        // Type 2 uses LotoHistory's own compareTo; every other type orders by the loto string as
        // text, so "10" sorts before "9".
        if (typeViewLoto == 2) {
            Collections.sort(lotoHistories);
        } else {
            // Sort by loto number
            Collections.sort(lotoHistories, new Comparator<LotoHistory>() {
                @Override
                public int compare(LotoHistory o1, LotoHistory o2) {
                    return o1.getLoto().compareTo(o2.getLoto());
                }
            });
        }


        // The loop index is the stripe parity and the row key stored with each cell.
        for (int i = 0; i < lotoHistories.size(); i++) {

            final LotoHistory lotoHistory = lotoHistories.get(i);
            generateNNNXTableCDRow(lotoHistory, i);

        }
    }


    /**
     * Rewrites recorded cells after the data changes, without adding rows. It must follow
     * generateNNNXTableCAndTableD, and the new data must not need more cells than were recorded,
     * or get(k) throws. Two histories with 3 years each use k 0 to 9 (5 cells each); if 14 cells
     * were recorded, cells 10 to 13 are blanked.
     */
    public void refreshNNNXTableCD() {

        final List<LotoHistory> lotoHistories = getLotoHistories();

        if (typeViewLoto == 2) {
            Collections.sort(lotoHistories);
        } else {
            // Sort by loto number
            Collections.sort(lotoHistories, new Comparator<LotoHistory>() {
                @Override
                public int compare(LotoHistory o1, LotoHistory o2) {
                    return o1.getLoto().compareTo(o2.getLoto());
                }
            });
        }

        final String empty = "";
        int k = 0;
        for (int i = 0; i < lotoHistories.size(); i++) {


            final LotoHistory lotoHistory = lotoHistories.get(i);
            // The label cell comes first, as tableRowNNNXForTableC recorded it.
            lotoMonthCellTableViews.get(k).getCellHead().tvValue.setText(lotoHistory.getLoto());
            k++;


            // Slot 0 is the total and later slots are year counters; a counter of 0 or less leaves
            // the cell blank.
            for (int ls = 0; ls < lotoHistory.getYears().size() + 1; ls++) {
                String nnnxValue = empty;
                if (ls == 0) {
                    nnnxValue += lotoHistory.getToTal();
                } else {
                    if (lotoHistory.getYears().get(ls - 1).getCounter() > 0)
                        nnnxValue += lotoHistory.getYears().get(ls - 1).getCounter();

                }

                lotoMonthCellTableViews.get(k).getCellHead().tvValue.setText(nnnxValue);

                k++;

            }


        }

        // Blanks the cells past the new data, so values left from a longer earlier list are
        // removed.
        if (k < lotoMonthCellTableViews.size()) {
            for (int n = k; n < lotoMonthCellTableViews.size(); n++) {
                lotoMonthCellTableViews.get(n).getCellHead().tvValue.setText(empty);
            }
        }

    }

    /**
     * Both rows are built before either is added, so a throw while building leaves both tables
     * without a new row, and the exception is only printed.
     */
    private void generateNNNXTableCDRow(final LotoHistory lotoHistory, final int index) {
        try {
            final TableRow cons_tableRow = tableRowNNNXForTableC(lotoHistory.getLoto(), index);
            final TableRow cons_tableRow_d = taleRowNNNXForTableD(lotoHistory, index);

            cons_tableRow.setBackgroundColor(Color.LTGRAY);
            cons_tableRow_d.setBackgroundColor(Color.LTGRAY);

            tableC.addView(cons_tableRow);
            tableD.addView(cons_tableRow_d);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Label cell for one history: odd indexes get light blue rgb(248, 251, 255), even indexes
     * white, and the cell is recorded with column 0.
     */
    TableRow tableRowNNNXForTableC(final String header, int index) {

        final TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(headerCellsWidth[0],
                LayoutParams.FILL_PARENT);
        layoutParams.setMargins(0, 2, 0, 0);

        final TableRow tableRow = new TableRow(context);
        final CellHead cellHead = new CellHead(context);
        cellHead.tvValue.setText(header);
        cellHead.tvValue.setTextColor(Color.BLACK);
        cellHead.viewContainer.setBackgroundColor(index % 2 != 0 ? Color.rgb(248, 251, 255) : Color.WHITE);

        //Lưu lại ô tương ứng
        lotoMonthCellTableViews.add(new CellTableView(cellHead, index, 0));
        tableRow.addView(cellHead, layoutParams);

        return tableRow;
    }

    TextView nnnxTextView(String str) {
        final TextView tv = new TextView(context);
        tv.setBackgroundColor(Color.WHITE);
        tv.setTextColor(Color.BLACK);
        tv.setText(str);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(5, 5, 5, 5);
        return tv;
    }

    /**
     * Column 0 shows getToTal() as text, and column i shows year i - 1's counter when it is above
     * 0. Cell i takes headerCellsWidth[i + 1], so getYears().size() + 1 can be at most 30.
     */
    TableRow taleRowNNNXForTableD(LotoHistory lotoHistory, int index) {
        final String EMPTY = "";
        final TableRow tableRow = new TableRow(context);

        // The bound matches refreshNNNXTableCD's inner loop, so both walk the same cells.
        for (int i = 0; i < lotoHistory.getYears().size() + 1; i++) {
            final TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(headerCellsWidth[i + 1], LayoutParams.FILL_PARENT);
            layoutParams.setMargins(2, 2, 0, 0);

            String nnnxValue = EMPTY;
            //Nếu i=0 thì lấy giá trị tổng>>
            //Nếu i>0 thì lấy giá trị tương ứng >>luôn lưu ý i-1
            if (i == 0) {
                nnnxValue += lotoHistory.getToTal();
            } else {
                if (lotoHistory.getYears().get(i - 1).getCounter() > 0)
                    nnnxValue += lotoHistory.getYears().get(i - 1).getCounter();

            }
            nnnxTextView(nnnxValue);
            final CellHead cellHead = new CellHead(context);
            cellHead.tvValue.setText(nnnxValue);
            cellHead.tvValue.setTextColor(Color.BLACK);
            cellHead.tvValue.setTypeface(null, Typeface.BOLD);
            cellHead.viewContainer.setBackgroundColor(index % 2 != 0 ? Color.rgb(248, 251, 255) : Color.WHITE);
            tableRow.addView(cellHead, layoutParams);

            //Lưu lại ô tương ứng
            lotoMonthCellTableViews.add(new CellTableView(cellHead, index, i));
        }

        return tableRow;
    }

    /**
     * Builds both header rows for the year view: A from headers[0], and B with one bold cell per
     * remaining title at width wCellLoto, so set wCellLoto first.
     */
    public void addTableRowLotoYearToTableAB() {
        final TableRow tableRowA = new TableRow(context);
        final CellHead cellHead = new CellHead(context);
        cellHead.tvValue.setText(headers[0]);
        cellHead.tvValue.setTextColor(Color.BLACK);
        cellHead.viewContainer.setBackgroundColor(Color.rgb(245, 245, 245));
        tableRowA.addView(cellHead);

        final TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.FILL_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        tableRowA.setLayoutParams(layoutParams);

        tableA.addView(tableRowA);

        // Every B cell shares one params object with a fixed wCellLoto width, so the titles line
        // up with the body cells, which use the same width.
        final TableRow tableRowB = new TableRow(context);
        final int countCol = headers.length;
        final TableRow.LayoutParams layoutParamsB = new TableRow.LayoutParams(wCellLoto,
                LayoutParams.FILL_PARENT);
        layoutParamsB.setMargins(2, 0, 0, 0);

        for (int i = 0; i < countCol - 1; i++) {
            final CellHead cellHead1 = new CellHead(context);
            cellHead1.tvValue.setText(headers[i + 1]);
            cellHead1.tvValue.setTextColor(Color.BLACK);
            cellHead1.tvValue.setTypeface(null, Typeface.BOLD);
            cellHead1.viewContainer.setBackgroundColor(Color.rgb(245, 245, 245));
            cellHead1.setLayoutParams(layoutParamsB);
            tableRowB.addView(cellHead1);
        }
        tableB.addView(tableRowB);
    }


    /**
     * Starts a fresh lotoYearCellTableViews and adds 31 day rows of 12 month cells each, then a
     * blank label row and the footer note; 31 × 12 = 372 cells are recorded, day by day.
     */
    public void generateLotoYearTableCD() {
        //Nếu là ngày thì 1-31 dòng, ko headerCell
        lotoYearCellTableViews = new ArrayList<CellTableView>();
        int index = 1;
        for (; index <= 31; index++) {

            final TableRow cons_tableRow = tableRowLotoForTableC("" + index, index);
            final TableRow cons_tableRow_d = taleRowLotoYearForTableD(index);

            cons_tableRow.setBackgroundColor(Color.LTGRAY);
            cons_tableRow_d.setBackgroundColor(Color.LTGRAY);

            tableC.addView(cons_tableRow);
            tableD.addView(cons_tableRow_d);

        }
        // After the loop index is 32, so the blank label gets index 33 and a white background.
        final TableRow cons_tableRow = tableRowLotoForTableC("", index + 1);
        tableC.addView(cons_tableRow);
        final TableRow cons_tableRow_d = taleRowFooterForTableD();
        tableD.addView(cons_tableRow_d);
    }


    /**
     * Label cell shared by the year and month views; here even indexes get light blue and odd
     * indexes white, the reverse of tableRowNNNXForTableC.
     */
    TableRow tableRowLotoForTableC(final String header, int index) {

        final TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(headerCellsWidth[0],
                LayoutParams.FILL_PARENT);
        layoutParams.setMargins(0, 2, 0, 0);

        final TableRow tableRow = new TableRow(context);
        final CellHead cellHead = new CellHead(context);
        cellHead.tvValue.setText(header);
        cellHead.tvValue.setTextColor(Color.BLACK);
        cellHead.viewContainer.setBackgroundColor(index % 2 != 1 ? Color.rgb(248, 251, 255) : Color.WHITE);
        tableRow.addView(cellHead, layoutParams);

        return tableRow;
    }

    /**
     * Reloads values into the 372 recorded cells without rebuilding them. j follows the build
     * order: day i and month k is cell (i - 1) * 12 + k, so day 2, month 3 is cell 15.
     */
    public void refreshLotoYearTableCD() {

        if (lotoYearCellTableViews != null && lotoYearCellTableViews.size() > 0) {

            final String EMPTY = "";
            int j = 0;
            for (int i = 1; i <= 31; i++) {

                final List<LotteryNumberSpecial> lotteryNumberSpecials = getLotteryNumberSpecials();


                // Always 12 columns, matching taleRowLotoYearForTableD, whatever the list size.
                for (int k = 0; k < 12; k++) {

                    String value = EMPTY;

                    // Columns past the end of the list stay blank, so a list of 5 fills months 0
                    // to 4 only.
                    if (lotteryNumberSpecials.size() > k) {
                        value = lotteryNumberSpecials.get(k).getD(i);
                    }


                    final CellHead cellHead = lotoYearCellTableViews.get(j).getCellHead();
                    cellHead.tvValue.setTextColor(Color.BLACK);
                    // A null value counts as blank.
                    if (value == null)
                        value = EMPTY;


                    if (!value.isEmpty()) {
                        int amount = -1;
                        // Type 22 keeps the last two characters from getLeftString. Types 23 and 24
                        // show a single character, at index 0 or 1, of getLeftString(value, 2).
                        // That result must have at least 1 or 2 characters, or charAt throws. Any
                        // other type shows the whole value.
                        switch (typeViewLoto) {
                            case 22:
                                amount = 2;
                                break;
                            case 23:
                                amount = -3;
                                break;
                            case 24:
                                amount = -4;
                                break;
                        }
                        // Types 23 and 24 set one plain character with no HTML; the other types go
                        // through highlighting and HTML parsing.
                        if (amount == -3) {
                            final String str = "" + StringHelper.getLeftString(value, 2).charAt(0);
                            cellHead.tvValue.setText(str);
                        } else if (amount == -4) {
                            final String str = "" + StringHelper.getLeftString(value, 2).charAt(1);
                            cellHead.tvValue.setText(str);

                        } else {
                            if (amount > 0) {
                                value = StringHelper.getLeftString(value, amount);
                            }

                            if (!value.isEmpty()) {
                                value = StringHelper.getLeftHighLighLoto(value, 2, "#F22424");
                            }

                            // Html.fromHtml with flags needs API 24; older devices use the
                            // single-argument form.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                cellHead.tvValue.setText(Html.fromHtml(value, Html.FROM_HTML_MODE_COMPACT));
                            } else {
                                cellHead.tvValue.setText(Html.fromHtml(value));
                            }
                        }
                    } else {
                        cellHead.tvValue.setText(value);
                    }


                    cellHead.tvValue.setTypeface(null, Typeface.BOLD);
                    // j advances for every cell, blank or not, so it keeps step with the recorded
                    // order.
                    j++;
                }

            }

        }
    }

    /**
     * One day row of the year view: column i shows item i's getD(index), trimmed as in
     * refreshLotoYearTableCD, and each cell is recorded with its day and month.
     */
    TableRow taleRowLotoYearForTableD(int index) {
        final String EMPTY = "";
        final TableRow tableRow = new TableRow(context);

        final List<LotteryNumberSpecial> lotteryNumberSpecials = getLotteryNumberSpecials();


        // Twelve columns, one per zero-based month, so column i is also the month passed to
        // Calendar below.
        for (int i = 0; i < 12; i++) {

            String value = EMPTY;

            if (lotteryNumberSpecials.size() > i) {
                value = lotteryNumberSpecials.get(i).getD(index);
            }

            final TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(wCellLoto, LayoutParams.FILL_PARENT);
            layoutParams.setMargins(2, 2, 0, 0);

            final CellHead cellHead = new CellHead(context);
            cellHead.tvValue.setTextColor(Color.BLACK);
            if (value == null)
                value = EMPTY;


            // Same trimming branches as refreshLotoYearTableCD; keep the two in step so built and
            // refreshed cells match.
            if (!value.isEmpty()) {
                int amount = -1;
                switch (typeViewLoto) {
                    case 22:
                        amount = 2;
                        break;
                    case 23:
                        amount = -3;
                        break;
                    case 24:
                        amount = -4;
                        break;
                }
                if (amount == -3) {
                    final String str = "" + StringHelper.getLeftString(value, 2).charAt(0);
                    cellHead.tvValue.setText(str);
                } else if (amount == -4) {
                    final String str = "" + StringHelper.getLeftString(value, 2).charAt(1);
                    cellHead.tvValue.setText(str);

                } else {
                    if (amount > 0) {
                        value = StringHelper.getLeftString(value, amount);
                    }

                    if (!value.isEmpty()) {
                        value = StringHelper.getLeftHighLighLoto(value, 2, "#F22424");
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        cellHead.tvValue.setText(Html.fromHtml(value, Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        cellHead.tvValue.setText(Html.fromHtml(value));
                    }
                }
            } else {
                cellHead.tvValue.setText(value);
            }


            cellHead.tvValue.setTypeface(null, Typeface.BOLD);
            // Parity matches tableRowLotoForTableC: odd days white, even days light blue.
            cellHead.viewContainer.setBackgroundColor(index % 2 == 1 ? Color.WHITE : Color.rgb(248, 251, 255));
            //Tô màu ngày chủ nhật
            final Calendar calendar = Calendar.getInstance();
            // Sets day 1 of month i in yearTKLoto, then adds a month and takes off a day to reach
            // that month's last day; in a 30-day month, day 31 fails the check and keeps the row
            // color.
            calendar.set(yearTKLoto, i, 1);
            calendar.add(Calendar.MONTH, 1);
            calendar.add(Calendar.DATE, -1);
            if (calendar.get(Calendar.DAY_OF_MONTH) >= index) {
                calendar.set(Calendar.DATE, index);
                // A Sunday cell replaces the row color with rgb(0xff, 237, 244).
                if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                    cellHead.viewContainer.setBackgroundColor(Color.rgb(0xff, 237, 244));
                }
            }
            tableRow.addView(cellHead, layoutParams);
            //Lưu lại ô tương ứng
            lotoYearCellTableViews.add(new CellTableView(cellHead, index, i));
        }

        return tableRow;
    }


    /**
     * Header rows for the month view, built like addTableRowLotoYearToTableAB; headers needs the
     * corner title plus one title per day column.
     */
    public void addTableRowLotoMonthToTableAB() {
        final TableRow tableRowA = new TableRow(context);
        final CellHead cellHead = new CellHead(context);
        cellHead.tvValue.setText(headers[0]);
        cellHead.tvValue.setTextColor(Color.BLACK);
        cellHead.viewContainer.setBackgroundColor(Color.rgb(245, 245, 245));

        tableRowA.addView(cellHead);

        final TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.FILL_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        tableRowA.setLayoutParams(layoutParams);

        tableA.addView(tableRowA);

        final TableRow tableRowB = new TableRow(context);
        final int countCol = headers.length;
        final TableRow.LayoutParams layoutParamsB = new TableRow.LayoutParams(wCellLoto,
                LayoutParams.FILL_PARENT);
        layoutParamsB.setMargins(2, 0, 0, 0);

        for (int i = 0; i < countCol - 1; i++) {
            final CellHead cellHead2 = new CellHead(context);
            cellHead2.tvValue.setText(headers[i + 1]);
            cellHead2.tvValue.setTextColor(Color.BLACK);
            cellHead2.tvValue.setTypeface(null, Typeface.BOLD);
            cellHead2.viewContainer.setBackgroundColor(Color.rgb(245, 245, 245));
            cellHead2.setLayoutParams(layoutParamsB);

            tableRowB.addView(cellHead2);
        }
        tableB.addView(tableRowB);
    }


    /**
     * One row per LotteryNumberSpecial, labelled with its year. The columns are days 1 to
     * headerCellsWidth.length - 1, the month's days as the caller sizes it (1 to 31 for a 31-day
     * month). A footer pair follows, as in the year view.
     */
    public void generateLotoMonthTableCD() {
        // Shares lotoMonthCellTableViews with the LotoHistory mode and replaces whatever that mode
        // recorded.
        lotoMonthCellTableViews = new ArrayList<CellTableView>();

        final List<LotteryNumberSpecial> lotteryNumberSpecials = getLotteryNumberSpecials();

        int k = 0;
        // k is declared outside the loop so the footer label can read the final count.
        for (k = 0; k < lotteryNumberSpecials.size(); k++) {

            final LotteryNumberSpecial lotteryNumberSpecial = lotteryNumberSpecials.get(k);

            // The row label is the item's year, and k sets the stripe parity.
            final TableRow cons_tableRow = tableRowLotoForTableC("" + lotteryNumberSpecial.getYYYY(), k);
            final TableRow cons_tableRow_d = taleRowLotoMonthForTableD(lotteryNumberSpecial, k);

            cons_tableRow.setBackgroundColor(Color.LTGRAY);
            cons_tableRow_d.setBackgroundColor(Color.LTGRAY);

            tableC.addView(cons_tableRow);
            tableD.addView(cons_tableRow_d);

        }
        // After the loop k equals the list size, so the blank label's parity depends on size + 1.
        final TableRow cons_tableRow = tableRowLotoForTableC("", k + 1);
        tableC.addView(cons_tableRow);
        final TableRow cons_tableRow_d = taleRowFooterForTableD();
        tableD.addView(cons_tableRow_d);
    }

    /**
     * Must follow generateLotoMonthTableCD, with the same list size and order. Cell k runs row by
     * row, one cell per day column, in the order taleRowLotoMonthForTableD recorded them.
     */
    public void refreshLotoMonthTableCD() {

        // Does nothing when no month cells were recorded.
        if (lotoMonthCellTableViews != null && lotoMonthCellTableViews.size() > 0) {
            final List<LotteryNumberSpecial> lotteryNumberSpecials = getLotteryNumberSpecials();


            int k = 0;
            for (int i = 0; i < lotteryNumberSpecials.size(); i++) {
                final LotteryNumberSpecial lotteryNumberSpecial = lotteryNumberSpecials.get(i);


                // With a headerCellsWidth of length 31, j runs 1 to 30, and item i, day j is cell
                // i * 30 + j - 1, so item 1, day 1 is cell 30.
                for (int j=1; j<=headerCellsWidth.length-1; j++) {

                    String value = lotteryNumberSpecial.getD(j);


                    final CellHead cellHead = lotoMonthCellTableViews.get(k).getCellHead();
                    if (value==null)
                        value = "";

                    cellHead.tvValue.setTextColor(Color.BLACK);

                    if (!value.isEmpty()) {
                        int amount = -1;
                        // Only type 12 trims, with amount 2; other types keep the whole value
                        // before highlighting.
                        switch (typeViewLoto) {
                            case 12:
                                amount = 2;
                                break;
                        }
                        if (amount > 0) {
                            value = StringHelper.getLeftString(value, amount);
                        }

                        if (!value.isEmpty()) {
                            value = StringHelper.getLeftHighLighLoto(value, 2, "#F22424");
                        }

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            cellHead.tvValue.setText(Html.fromHtml(value, Html.FROM_HTML_MODE_COMPACT));
                        } else {
                            cellHead.tvValue.setText(Html.fromHtml(value));
                        }
                    } else {

                        cellHead.tvValue.setText(value);

                    }


                    cellHead.tvValue.setTypeface(null, Typeface.BOLD);
                    k++;

                }
            }
        }

    }


    /**
     * Day cells for one item: column i shows getD(i) at width wCellLoto, and each cell is recorded
     * with the item index and the day.
     */
    TableRow taleRowLotoMonthForTableD(LotteryNumberSpecial lotteryNumberSpecial, int index) {
        final String EMPTY = "";
        final TableRow tableRow = new TableRow(context);

        // The same bound as refreshLotoMonthTableCD, so the recorded and refreshed cell counts
        // agree.
        for (int i = 1; i <=headerCellsWidth.length-1; i++) {
            String value = lotteryNumberSpecial.getD(i);

            final TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(wCellLoto, LayoutParams.FILL_PARENT);
            layoutParams.setMargins(2, 2, 0, 0);
            final CellHead cellHead = new CellHead(context);

            if (value == null)
                value = EMPTY;

            cellHead.tvValue.setTextColor(Color.BLACK);
            if (!value.isEmpty()) {
                int amount = -1;
                switch (typeViewLoto) {
                    case 12:
                        amount = 2;
                        break;
                }
                if (amount > 0) {
                    value = StringHelper.getLeftString(value, amount);
                }

                if (!value.isEmpty()) {
                    value = StringHelper.getLeftHighLighLoto(value, 2, "#F22424");
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    cellHead.tvValue.setText(Html.fromHtml(value, Html.FROM_HTML_MODE_COMPACT));
                } else {
                    cellHead.tvValue.setText(Html.fromHtml(value));
                }
            } else {

                cellHead.tvValue.setText(value);

            }

            cellHead.tvValue.setTypeface(null, Typeface.BOLD);
            cellHead.viewContainer.setBackgroundColor(index % 2 == 1 ? Color.WHITE : Color.rgb(248, 251, 255));
            //Tô màu ngày chủ nhật
            final Calendar calendar = Calendar.getInstance();
            // monthTKLoto is Calendar's zero-based month; the last-day check skips days the month
            // lacks, such as 29 to 31 in a 28-day month.
            calendar.set(lotteryNumberSpecial.getYYYY(), monthTKLoto, 1);
            calendar.add(Calendar.MONTH, 1);
            calendar.add(Calendar.DATE, -1);
            if (calendar.get(Calendar.DAY_OF_MONTH) >= i) {
                calendar.set(Calendar.DATE, i);
                if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                    cellHead.viewContainer.setBackgroundColor(Color.rgb(0xff, 237, 244));
                }
            }
            tableRow.addView(cellHead, layoutParams);
            //Lưu lại ô tương ứng
            lotoMonthCellTableViews.add(new CellTableView(cellHead, index, i));
        }

        return tableRow;
    }


    /**
     * The note row spans headerCellsWidth.length - 1 columns, so one cell covers the full width of
     * the body.
     */
    TableRow taleRowFooterForTableD() {
        // One cell filling the width in dark grey with left-aligned text shows a fixed note;
        // setTextAlignment needs API 17.
        final TableRow tableRow = new TableRow(context);
        final int span = headerCellsWidth.length - 1;
        final TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        layoutParams.setMargins(2, 2, 0, 0);
        layoutParams.span = span;

        final CellHead cellHead = new CellHead(context);
        cellHead.tvValue.setTextColor(Color.DKGRAY);
        cellHead.tvValue.setText("Ghi chú: Ngày Chủ Nhật tương ứng với ô màu hồng");
        cellHead.tvValue.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        cellHead.viewContainer.setBackgroundColor(Color.WHITE);
        tableRow.addView(cellHead, layoutParams);
        return tableRow;
    }

    /**
     * Pairs a recorded cell with its row index and its column or day; the refresh methods here
     * reach cells only by list position.
     */
    private class CellTableView {
        private CellHead cellHead;
        private int Position;
        private int Day;

        public CellHead getCellHead() {
            return cellHead;
        }

        public void setCellHead(CellHead cellHead) {
            this.cellHead = cellHead;
        }

        public int getPosition() {
            return Position;
        }

        public void setPosition(int position) {
            Position = position;
        }

        public int getDay() {
            return Day;
        }

        public void setDay(int day) {
            Day = day;
        }

        public CellTableView(CellHead cellHead, int position, int day) {
            this.cellHead = cellHead;
            Position = position;
            Day = day;
        }
    }
}
