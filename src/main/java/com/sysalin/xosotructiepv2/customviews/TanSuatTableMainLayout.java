/*
 * Builds a four-part scrolling statistics grid. A fixed corner cell (tableA) sits beside a
 * column-header strip (tableB) and above a row-label column (tableC), and the body grid (tableD)
 * fills the rest. Callers supply headers and data, then build the header rows, measure header
 * widths into headerCellsWidth, and generate body rows that reuse those widths so the columns line
 * up. There are three body modes: sample objects, LotoHistory counts (NNNX), and
 * LotteryNumberSpecial values laid out by day and month or by day and year. The NNNX and
 * LotteryNumberSpecial modes keep the created cells in lists so refresh methods can rewrite the
 * text in place without rebuilding views.
 */
package com.sysalin.xosotructiepv2.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.util.AttributeSet;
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
import com.sysalin.xosotructiepv2.objects.locals.SampleObject;
import com.sysalin.xosotructiepv2.utils.StringHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The corner is placed at the top left. B is placed to its right and C below it, and D sits right
 * of C and below B. The inner scroll views copy each other's offsets so that headers and labels
 * track the body.
 */
public class TanSuatTableMainLayout extends RelativeLayout {

    public final String TAG = "TanSuatTableMainLayout.java";
    Context context;
    /**
     * Index 0 labels the corner cell in tableA, and indexes 1 and up label the tableB columns in
     * order. This array must be assigned before any header-building method runs, because those
     * methods read it directly.
     */
    public String[] headers;
    /**
     * Holds measured pixel widths with the same indexing as headers: slot 0 is the corner column
     * and slots 1 to 30 are body columns. Slots stay 0 until getTableRowHeaderCellWidth fills
     * them, and body rows use these values as their cell widths.
     */
    public int[] headerCellsWidth;
    /**
     * Scrolls the column-header table sideways and mirrors its horizontal offset with
     * horizontalScrollViewD.
     */
    HorizontalScrollView horizontalScrollViewB;
    /**
     * Wraps tableD inside scrollViewD, so the body scrolls horizontally here and vertically in the
     * outer view.
     */
    HorizontalScrollView horizontalScrollViewD;
    TableLayout tableA;
    TableLayout tableB;
    TableLayout tableC;
    TableLayout tableD;
    ScrollView scrollViewC;
    ScrollView scrollViewD;
    /**
     * Source rows for generateTableC_AndTable_B; each element yields one C row and one D row.
     */
    private List<SampleObject> sampleObjects;

    private List<LotoHistory> lotoHistories = new ArrayList<>();
    private List<LotteryNumberSpecial> lotteryNumberSpecials = new ArrayList<>();
    /**
     * Pixel width used for every header B and body D cell in the day/month and day/year views. It
     * stays at 30 until setLotteryNumberSpecials measures a sample cell.
     */
    private int wCellLoto = 30;
    /**
     * Passed as the year to Calendar.set when the day/year view marks Sundays.
     */
    private int yearTKLoto = 0;
    /**
     * Passed as Calendar's zero-based month index in the day/month view, so 0 means January.
     */
    private int monthTKLoto = 0;
    /**
     * Selects the display mode. A value of 2 sorts histories by their natural order, 12 and 22
     * truncate values to two characters, and 23 and 24 show one character of the first two.
     */
    private int typeViewLoto = 0;
    /**
     * Cells are stored in creation order, and the NNNX and month refresh methods replay that order
     * to find each cell. Each of the two generate methods replaces the list, so only the most
     * recent one's cells are reachable.
     */
    private List<CellTableView> lotoMonthCellTableViews;
    /**
     * Holds the 31 × 12 day/month cells of the year view in row-major order, which
     * refreshLotoYearTableCD relies on.
     */
    private List<CellTableView> lotoYearCellTableViews;

    /**
     * Pairs a created CellHead with its row position and column index (Day). The refresh methods
     * only use getCellHead and locate entries by list index, so the list order must match the
     * build order.
     */
    private class CellTableView {
        private CellHead cellHead;
        private int Position;
        private int Day;

        public CellTableView(CellHead cellHead, int position, int day) {
            this.cellHead = cellHead;
            Position = position;
            Day = day;
        }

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
    }

    /**
     * The calls must run in this order. IDs must exist before addComponentToMainLayout builds the
     * RelativeLayout rules, tags must exist before any scroll event reads them, and the scroll
     * containers must hold their tables before they are added to this layout.
     */
    public TanSuatTableMainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fixed at 31 slots: one for the corner column plus up to 30 body columns. Any header set
        // wider than that would index past the end.
        this.headerCellsWidth = new int[31];
        this.context = context;
        initComponents();
        setComponentsId();
        setScrollViewAndHorizontalScrollViewTag();
        horizontalScrollViewB.addView(tableB);
        scrollViewC.addView(tableC);
        // horizontalScrollViewD is nested inside the vertical scrollViewD, which lets the body
        // scroll on both axes. Each scroll view takes a single child, which is why nesting is
        // used.
        scrollViewD.addView(horizontalScrollViewD);
        horizontalScrollViewD.addView(tableD);
        addComponentToMainLayout();
        setBackgroundColor(Color.GRAY);
    }

    private void initComponents() {
        tableA = new TableLayout(context);
        tableB = new TableLayout(context);
        tableC = new TableLayout(context);
        tableD = new TableLayout(context);
        horizontalScrollViewB = new MyHorizontalScrollView(context);
        horizontalScrollViewD = new MyHorizontalScrollView(context);
        scrollViewC = new MyScrollView(context);
        scrollViewD = new MyScrollView(context);
        tableA.setBackgroundColor(Color.GREEN);
        horizontalScrollViewB.setBackgroundColor(Color.LTGRAY);
    }

    /**
     * Only the views named in addRule calls need IDs; tableB, tableD and horizontalScrollViewD are
     * never referenced by a rule, so they have none.
     */
    private void setComponentsId() {
        tableA.setId(R.id.tableA);
        horizontalScrollViewB.setId(R.id.horizontalScrollViewB);
        scrollViewC.setId(R.id.scrollViewC);
        scrollViewD.setId(R.id.scrollViewD);
    }

    /**
     * The scroll listeners use these exact strings to decide which partner view to move. Changing
     * one string here without changing the matching onScrollChanged check breaks the sync.
     */
    private void setScrollViewAndHorizontalScrollViewTag() {
        horizontalScrollViewB.setTag("horizontal scroll view b");
        horizontalScrollViewD.setTag("horizontal scroll view d");
        scrollViewC.setTag("scroll view c");
        scrollViewD.setTag("scroll view d");
    }

    /**
     * RelativeLayout resolves the rules by ID. tableA is added with default params, so it takes
     * the top-left corner and anchors the other three views.
     */
    private void addComponentToMainLayout() {
        LayoutParams componentB_Params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        componentB_Params.addRule(RIGHT_OF, tableA.getId());

        LayoutParams componentC_Params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        componentC_Params.addRule(BELOW, tableA.getId());

        LayoutParams componentD_Params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // D needs two rules, one for each axis, so that it lines up under B's columns and beside
        // C's rows.
        componentD_Params.addRule(RIGHT_OF, scrollViewC.getId());
        componentD_Params.addRule(BELOW, horizontalScrollViewB.getId());

        addView(tableA);
        addView(horizontalScrollViewB, componentB_Params);
        addView(scrollViewC, componentC_Params);
        addView(scrollViewD, componentD_Params);
    }

    public void addTableRowToTableA() {
        tableA.addView(componentATableRow());
    }

    public void addTableRowToTableB() {
        tableB.addView(componentBTableRow());
    }

    /**
     * Builds the corner header row from a CellHeadTanSuat with two fixed labels. The CellHead
     * created from headers[0] is never added to the row.
     */
    TableRow componentATableRow() {
        TableRow tableRow = new TableRow(context);
        CellHead head = new CellHead(context);
        head.tvValue.setText(headers[0]);
        CellHeadTanSuat cellHeadTanSuat = new CellHeadTanSuat(context);
        cellHeadTanSuat.tvCount.setText("Lượt về");
        cellHeadTanSuat.tvLoto.setText("Số");
        tableRow.addView(cellHeadTanSuat);
        // Row backgrounds show through the 2px margins that cells set, so this colour acts as the
        // grid line colour.
        tableRow.setBackgroundColor(Color.rgb(245, 245, 245));
        TableRow.LayoutParams params = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        tableRow.setLayoutParams(params);
        return tableRow;
    }

    /**
     * Adds one CellHead per entry from headers[1] onward, because headers[0] belongs to the
     * corner. If headers has length 1 the row is empty; each cell's measured width later becomes
     * headerCellsWidth[i + 1].
     */
    TableRow componentBTableRow() {
        TableRow tableRow = new TableRow(context);
        TableRow.LayoutParams params;
        int counter = headers.length;
        params = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // The 2px left margin separates columns. Body cells use the same left margin so that their
        // edges line up with the header's.
        params.setMargins(2, 0, 0, 0);
        for (int i = 0; i < counter - 1; i++) {
            headerTextView(headers[i + 1]).setLayoutParams(params);
            CellHead head = new CellHead(context);
            head.tvValue.setText(headers[i + 1]);
            head.viewContainer.setBackgroundColor(Color.rgb(235, 235, 235));
            head.tvValue.setTextColor(Color.rgb(26, 26, 26));
            head.setLayoutParams(params);
            tableRow.addView(head);
        }
        return tableRow;
    }

    /**
     * Adds one C row and one D row per sample object in list order. taleRowForTableD reads header
     * row B and headerCellsWidth, so both must be ready, and sampleObjects must be non-null.
     */
    public void generateTableC_AndTable_B() {
        for (int i = 0; i < headerCellsWidth.length; i++) {

        }
        List<SampleObject> sampleObjects = this.getSampleObjects();
        for (SampleObject sampleObject : sampleObjects) {
            TableRow cTableRow = tableRowForTableC(sampleObject);
            TableRow dTableRow = taleRowForTableD(sampleObject);
            cTableRow.setBackgroundColor(Color.LTGRAY);
            dTableRow.setBackgroundColor(Color.LTGRAY);
            tableC.addView(cTableRow);
            tableD.addView(dTableRow);
        }
    }

    /**
     * Builds the label cell for a sample row from getHeader0. Its width is headerCellsWidth[0],
     * which keeps the column aligned with the corner cell above it.
     */
    TableRow tableRowForTableC(SampleObject sampleObject) {
        TableRow.LayoutParams params = new TableRow.LayoutParams(headerCellsWidth[0], LayoutParams.MATCH_PARENT);
        // The 2px top margin exposes the light grey row background, which draws a horizontal rule
        // between rows.
        params.setMargins(0, 2, 0, 0);
        TableRow tableRow = new TableRow(context);
        TextView textView = bodyTextView("C");
        CellLotoCount cellLotoCount = new CellLotoCount(context);
        cellLotoCount.tvLoto.setText(sampleObject.getHeader0().getLoto());
        cellLotoCount.tvCount.setText(sampleObject.getHeader0().getC());
        tableRow.addView(cellLotoCount, params);
        return tableRow;
    }

    /**
     * Builds one body row of up to 30 cells from getHeader1 to getHeader30. The column count comes
     * from the live header row in tableB rather than from the data.
     */
    TableRow taleRowForTableD(SampleObject sampleObject) {
        TableRow tableRow = new TableRow(context);
        // Needs tableB to already hold a header row at index 0, so the header-B building methods
        // must run before body generation.
        TableRow headerTableRow = (TableRow) tableB.getChildAt(0);
        int tableRow_B_Counter = headerTableRow.getChildCount();

        // Index i holds the value for body column i + 1, so it pairs with headerCellsWidth[i + 1]
        // and headers[i + 1].
        String[] loto = {sampleObject.getHeader1().getC(), sampleObject.getHeader2().getC(), sampleObject.getHeader3().getC(), sampleObject.getHeader4().getC(), sampleObject.getHeader5().getC(), sampleObject.getHeader6().getC(), sampleObject.getHeader7().getC(), sampleObject.getHeader8().getC(), sampleObject.getHeader9().getC(), sampleObject.getHeader10().getC(), sampleObject.getHeader11().getC(), sampleObject.getHeader12().getC(), sampleObject.getHeader13().getC(), sampleObject.getHeader14().getC(), sampleObject.getHeader15().getC(), sampleObject.getHeader16().getC(), sampleObject.getHeader17().getC(), sampleObject.getHeader18().getC(), sampleObject.getHeader19().getC(), sampleObject.getHeader20().getC(), sampleObject.getHeader21().getC(), sampleObject.getHeader22().getC(), sampleObject.getHeader23().getC(), sampleObject.getHeader24().getC(), sampleObject.getHeader25().getC(), sampleObject.getHeader26().getC(), sampleObject.getHeader27().getC(), sampleObject.getHeader28().getC(), sampleObject.getHeader29().getC(), sampleObject.getHeader30().getC()};

        String[] ngay = {sampleObject.getHeader1().getN(), sampleObject.getHeader2().getN(), sampleObject.getHeader3().getN(), sampleObject.getHeader4().getN(), sampleObject.getHeader5().getN(), sampleObject.getHeader6().getN(), sampleObject.getHeader7().getN(), sampleObject.getHeader8().getN(), sampleObject.getHeader9().getN(), sampleObject.getHeader10().getN(), sampleObject.getHeader11().getN(), sampleObject.getHeader12().getN(), sampleObject.getHeader13().getN(), sampleObject.getHeader14().getN(), sampleObject.getHeader15().getN(), sampleObject.getHeader16().getN(), sampleObject.getHeader17().getN(), sampleObject.getHeader18().getN(), sampleObject.getHeader19().getN(), sampleObject.getHeader20().getN(), sampleObject.getHeader21().getN(), sampleObject.getHeader22().getN(), sampleObject.getHeader23().getN(), sampleObject.getHeader24().getN(), sampleObject.getHeader25().getN(), sampleObject.getHeader26().getN(), sampleObject.getHeader27().getN(), sampleObject.getHeader28().getN(), sampleObject.getHeader29().getN(), sampleObject.getHeader30().getN()};

        String[] thu = {sampleObject.getHeader1().getX(), sampleObject.getHeader2().getX(), sampleObject.getHeader3().getX(), sampleObject.getHeader4().getX(), sampleObject.getHeader5().getX(), sampleObject.getHeader6().getX(), sampleObject.getHeader7().getX(), sampleObject.getHeader8().getX(), sampleObject.getHeader9().getX(), sampleObject.getHeader10().getX(), sampleObject.getHeader11().getX(), sampleObject.getHeader12().getX(), sampleObject.getHeader13().getX(), sampleObject.getHeader14().getX(), sampleObject.getHeader15().getX(), sampleObject.getHeader16().getX(), sampleObject.getHeader17().getX(), sampleObject.getHeader18().getX(), sampleObject.getHeader19().getX(), sampleObject.getHeader20().getX(), sampleObject.getHeader21().getX(), sampleObject.getHeader22().getX(), sampleObject.getHeader23().getX(), sampleObject.getHeader24().getX(), sampleObject.getHeader25().getX(), sampleObject.getHeader26().getX(), sampleObject.getHeader27().getX(), sampleObject.getHeader28().getX(), sampleObject.getHeader29().getX(), sampleObject.getHeader30().getX()};

        String[] time = {sampleObject.getHeader1().getT(), sampleObject.getHeader2().getT(), sampleObject.getHeader3().getT(), sampleObject.getHeader4().getT(), sampleObject.getHeader5().getT(), sampleObject.getHeader6().getT(), sampleObject.getHeader7().getT(), sampleObject.getHeader8().getT(), sampleObject.getHeader9().getT(), sampleObject.getHeader10().getT(), sampleObject.getHeader11().getT(), sampleObject.getHeader12().getT(), sampleObject.getHeader13().getT(), sampleObject.getHeader14().getT(), sampleObject.getHeader15().getT(), sampleObject.getHeader16().getT(), sampleObject.getHeader17().getT(), sampleObject.getHeader18().getT(), sampleObject.getHeader19().getT(), sampleObject.getHeader20().getT(), sampleObject.getHeader21().getT(), sampleObject.getHeader22().getT(), sampleObject.getHeader23().getT(), sampleObject.getHeader24().getT(), sampleObject.getHeader25().getT(), sampleObject.getHeader26().getT(), sampleObject.getHeader27().getT(), sampleObject.getHeader28().getT(), sampleObject.getHeader29().getT(), sampleObject.getHeader30().getT()};


        // With 12 header B cells, i runs from 0 to 11: loto[0..11] is read and widths come from
        // headerCellsWidth[1..12]. A header row with more than 30 cells would overrun the loto
        // array.
        for (int i = 0; i < tableRow_B_Counter; i++) {
            TableRow.LayoutParams params = new TableRow.LayoutParams(headerCellsWidth[i + 1], LayoutParams.MATCH_PARENT);
            params.setMargins(2, 2, 0, 0);
            String value = loto[i];
            // Any value other than "0" gets a Loto_Cell that shows it. "0" gets a plain white
            // TextView with no text, so the cell keeps its width but stays empty.
            if (!value.equals("0")) {
                Loto_Cell loto_cell = new Loto_Cell(context);
                loto_cell.value_Loto.setText(value);
                tableRow.addView(loto_cell, params);
            } else {
                tableRow.addView(bodyTextView(), params);
            }
        }
        return tableRow;
    }

    /**
     * Builds a red body cell showing the given text, with centred gravity and 5px padding.
     */
    TextView bodyTextView(String value) {
        TextView textView = new TextView(context);
        textView.setBackgroundColor(Color.RED);
        textView.setTextColor(Color.BLACK);
        textView.setText(value);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(5, 5, 5, 5);
        return textView;
    }

    /**
     * Builds a white, centred cell with no text, used as the filler for zero values in sample
     * rows.
     */
    TextView bodyTextView() {
        TextView textView = new TextView(context);
        textView.setBackgroundColor(Color.WHITE);
        textView.setTextColor(Color.BLACK);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(5, 5, 5, 5);
        return textView;
    }

    /**
     * Builds a green header cell with white centred text.
     */
    TextView headerTextView(String value) {
        TextView textView = new TextView(context);
        textView.setBackgroundColor(Color.GREEN);
        textView.setTextColor(Color.WHITE);
        textView.setText(value);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(5, 5, 5, 5);
        return textView;
    }

    /**
     * Measures both header rows at their natural size. The one with the smaller height (B when
     * they are equal) is sized up to the larger height, so the corner and the column strip line up
     * across the top.
     */
    public void resizeHeaderHeight() {
        TableRow tableRowA = (TableRow) tableA.getChildAt(0);
        TableRow tableRowB = (TableRow) tableB.getChildAt(0);
        int heightA = viewHeight(tableRowA);
        int heightB = viewHeight(tableRowB);
        // The name says "higher", but the row chosen is the other one; that row is the one
        // matchLayoutHeight stretches. For example, if A = 40 and B = 48, then A is passed with a
        // finalHeight of 48.
        TableRow higherTableRow = heightA >= heightB ? tableRowB : tableRowA;
        int finalHeight = heightA <= heightB ? heightB : heightA;
        matchLayoutHeight(higherTableRow, finalHeight);
    }

    /**
     * Copies natural widths into headerCellsWidth: slot 0 comes from the first corner cell and
     * slot x comes from header B cell x - 1. Slots past A + B cells keep their old values, and the
     * total cell count must not exceed 31.
     */
    public void getTableRowHeaderCellWidth() {
        TableRow tableRowA = (TableRow) tableA.getChildAt(0);
        TableRow tableRowB = (TableRow) tableB.getChildAt(0);
        int tableRowA_Cells = tableRowA.getChildCount();
        int tableRowB_Cells = tableRowB.getChildCount();
        // Example: with 1 corner cell and 12 header B cells, x runs from 0 to 12. x = 0 reads A's
        // cell 0, and x = 5 reads B's cell 4.
        for (int x = 0; x < (tableRowA_Cells + tableRowB_Cells); x++) {
            if (x == 0) {
                View cell_A = ((TableRow) tableA.getChildAt(0)).getChildAt(x);
                headerCellsWidth[x] = viewWidth(cell_A);
            } else {
                View cell_B = ((TableRow) tableB.getChildAt(0)).getChildAt(x - 1);
                headerCellsWidth[x] = viewWidth(cell_B);
            }
        }
    }

    /**
     * Pairs rows by index, so tableD must have at least as many rows as tableC. For each pair, the
     * shorter row's cells take the taller row's height so labels stay level with their body rows.
     */
    public void resizeBodyTableRowHeight() {
        int tableCCounter = tableC.getChildCount();
        for (int x = 0; x < tableCCounter; x++) {
            TableRow tableRowC = (TableRow) tableC.getChildAt(x);
            TableRow tableRowD = (TableRow) tableD.getChildAt(x);
            int heightC = viewHeight(tableRowC);
            int heightD = viewHeight(tableRowD);
            // Example: a C row measuring 40 and a D row measuring 52 selects the C row, and
            // finalHeight is 52.
            TableRow heigherTableRow = heightC >= heightD ? tableRowD : tableRowC;
            int finalHeight = heightC <= heightD ? heightD : heightC;
            matchLayoutHeight(heigherTableRow, finalHeight);
        }
    }

    /**
     * The target is the whole row height including margins, so margins are subtracted before the
     * value is stored as the child's height.
     */
    private void matchLayoutHeight(TableRow tableRow, int height) {
        int tableRowChildCount = tableRow.getChildCount();
        if (tableRow.getChildCount() == 1) {
            TableRow.LayoutParams params = (TableRow.LayoutParams) tableRow.getChildAt(0).getLayoutParams();
            // Example: a C label cell with margins (0, 2, 0, 0) and a target of 52 gets
            // params.height = 52 − (0 + 2) = 50.
            params.height = height - (params.bottomMargin + params.topMargin);
            return;
        }
        // For rows with several children, this sizes the first child that is not the tallest, then
        // returns.
        for (int x = 0; x < tableRowChildCount; x++) {
            View view = tableRow.getChildAt(x);
            TableRow.LayoutParams params = (TableRow.LayoutParams) view.getLayoutParams();
            if (!isTheHeighestLayout(tableRow, x)) {
                int paramsHeght = height - (params.bottomMargin + params.topMargin);
                params.height = paramsHeght;
                return;
            }
        }
    }

    /**
     * Returns true only when layoutPosition is the first child with the greatest measured height.
     * The strict comparison means an earlier child wins a tie, and if every child measures 0 the
     * result stays -1, which matches no index.
     */
    private boolean isTheHeighestLayout(TableRow tableRow, int layoutPosition) {
        int tableRowChildCount = tableRow.getChildCount();
        int heighestViewPosition = -1;
        int viewHeight = 0;
        for (int x = 0; x < tableRowChildCount; x++) {
            View view = tableRow.getChildAt(x);
            int height = viewHeight(view);
            if (viewHeight < height) {
                heighestViewPosition = x;
                viewHeight = height;
            }
        }
        return heighestViewPosition == layoutPosition;
    }

    /**
     * A measure spec of 0 is UNSPECIFIED with size 0, so the view reports its natural content
     * height whatever its parent is. Calling it also overwrites the view's measured size.
     */
    private int viewHeight(View view) {
        view.measure(0, 0);
        return view.getMeasuredHeight();
    }

    private int viewWidth(View view) {
        view.measure(0, 0);
        return view.getMeasuredWidth();
    }

    public List<LotoHistory> getLotoHistories() {
        return lotoHistories;
    }

    /**
     * The NNNX generate and refresh methods sort this same list in place, so the caller's list is
     * reordered.
     */
    public void setLotoHistories(List<LotoHistory> lotoHistories) {
        this.lotoHistories = lotoHistories;
    }

    public List<LotteryNumberSpecial> getLotteryNumberSpecials() {
        return lotteryNumberSpecials;
    }

    /**
     * Besides storing the list, this measures the natural width of a bold sample CellHead holding
     * six digits and makes that width wCellLoto. It must therefore be called before the year or
     * month header and body rows are built, or those rows use the default of 30.
     */
    public void setLotteryNumberSpecials(List<LotteryNumberSpecial> lotteryNumberSpecials) {
        this.lotteryNumberSpecials = lotteryNumberSpecials;
        TableRow itemRow = new TableRow(context);
        TableRow.LayoutParams params;
        params = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(2, 2, 0, 0);
        CellHead head = new CellHead(context);
        head.tvValue.setText("999999");
        head.tvValue.setTextColor(Color.BLACK);
        head.tvValue.setTypeface(null, Typeface.BOLD);
        itemRow.addView(head, params);
        // The temporary row is never attached; it exists only so the cell carries TableRow layout
        // params with its margins when it is measured.
        wCellLoto = viewWidth(itemRow.getChildAt(0));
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
     * Removes every row from all four tables but leaves the cell lists, headerCellsWidth and data
     * fields alone. A rebuild needs the header methods and a generate method again; calling
     * refresh before that would update detached cells.
     */
    public void clearTableAll() {
        tableA.removeAllViews();
        tableB.removeAllViews();
        tableC.removeAllViews();
        tableD.removeAllViews();
    }

    public void addTableRowNNNXToTableA() {
        tableA.addView(componentATableRowNNNX());
    }

    /**
     * Builds the corner for the NNNX view from headers[0], using a plain CellHead instead of the
     * two-label corner cell.
     */
    TableRow componentATableRowNNNX() {
        TableRow tableRow = new TableRow(context);
        CellHead head = new CellHead(context);
        head.tvValue.setText(headers[0]);
        head.tvValue.setTextColor(Color.BLACK);
        head.viewContainer.setBackgroundColor(Color.rgb(245, 245, 245));
        tableRow.addView(head);
        TableRow.LayoutParams params = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        tableRow.setLayoutParams(params);
        return tableRow;
    }

    public void addTableRowNNNXToTableB() {
        tableB.addView(componentNNNXBTableRow());
    }

    /**
     * One bold CellHead per header after headers[0], with wrap-content widths. The measured widths
     * then size the NNNX body columns.
     */
    TableRow componentNNNXBTableRow() {
        TableRow tableRow = new TableRow(context);
        TableRow.LayoutParams params;
        int counter = headers.length;
        params = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.setMargins(2, 0, 0, 0);
        for (int i = 0; i < counter - 1; i++) {
            CellHead head = new CellHead(context);
            head.tvValue.setText(headers[i + 1]);
            head.tvValue.setTextColor(Color.BLACK);
            head.tvValue.setTypeface(null, Typeface.BOLD);
            head.viewContainer.setBackgroundColor(Color.rgb(245, 245, 245));
            head.setLayoutParams(params);
            tableRow.addView(head);
        }
        return tableRow;
    }

    /**
     * Resets the shared cell list, sorts the histories, and builds rows in sorted order. Per
     * history, the list gets the C label cell followed by the D cells (total, then one per year).
     * refreshNNNXTableCD depends on that order.
     */
    public void generateNNNXTableCAndTableD() {
        lotoMonthCellTableViews = new ArrayList<>();

        List<LotoHistory> lotoHistories = this.getLotoHistories();
        // When typeViewLoto is 2, LotoHistory's own compareTo decides the order; every other mode
        // sorts by the getLoto string.
        if (typeViewLoto == 2) {
            Collections.sort(lotoHistories);
        } else {
            Collections.sort(lotoHistories, new Comparator<LotoHistory>() {
                @Override
                public int compare(LotoHistory o1, LotoHistory o2) {
                    return o1.getLoto().compareTo(o2.getLoto());
                }
            });
        }
        for (int x = 0; x < lotoHistories.size(); x++) {
            LotoHistory lotoHistory = lotoHistories.get(x);
            generateNNNXTableCDRow(lotoHistory, x);
        }
    }

    /**
     * Re-sorts the histories and writes their current text into cells created by
     * generateNNNXTableCAndTableD, walking the list in the same order. Example: with two histories
     * of three years each, 2 × (1 + 1 + 3) = 10 entries are written.
     */
    public void refreshNNNXTableCD() {
        int counterCD = 0;
        List<LotoHistory> lotoHistories = this.getLotoHistories();
        if (typeViewLoto == 2) {
            Collections.sort(lotoHistories);
        } else {
            Collections.sort(lotoHistories, new Comparator<LotoHistory>() {
                @Override
                public int compare(LotoHistory o1, LotoHistory o2) {
                    return o1.getLoto().compareTo(o2.getLoto());
                }
            });
        }
        for (int x = 0; x < lotoHistories.size(); x++) {
            LotoHistory lotoHistory = lotoHistories.get(x);
            // Each history starts with its C label cell. The refreshed data must not need more
            // cells than were built, or the get call goes past the end of the list.
            lotoMonthCellTableViews.get(counterCD).getCellHead().tvValue.setText(lotoHistory.getLoto());
            counterCD += 1;
            // j = 0 writes the total, and j ≥ 1 writes the counter for year j − 1. A counter of 0
            // or less leaves the cell blank instead of showing 0.
            for (int j = 0; j < lotoHistory.getYears().size() + 1; j++) {
                String value = "";
                if (j == 0) {
                    value = "" + lotoHistory.getToTal();
                    lotoMonthCellTableViews.get(counterCD).getCellHead().tvValue.setText(value);
                    counterCD += 1;
                } else {
                    if (lotoHistory.getYears().get(j - 1).getCounter() > 0) {
                        int counter = lotoHistory.getYears().get(j - 1).getCounter();
                        value = "" + counter;
                    }
                    lotoMonthCellTableViews.get(counterCD).getCellHead().tvValue.setText(value);
                    counterCD += 1;
                }
            }
        }

        // When the refreshed data needs fewer cells than were built, the leftover cells are
        // blanked. Example: 10 cells built and 5 written means indices 5 to 9 are cleared.
        if (counterCD < lotoMonthCellTableViews.size()) {
            do {
                lotoMonthCellTableViews.get(counterCD).getCellHead().tvValue.setText("");
                counterCD += 1;
            } while (counterCD < lotoMonthCellTableViews.size());
        }
    }

    /**
     * An exception from either builder is printed and neither row is added. Cells that a builder
     * had already put into lotoMonthCellTableViews stay in the list.
     */
    private void generateNNNXTableCDRow(LotoHistory lotoHistory, int position) {
        try {
            TableRow tableRowC = tableRowNNNXForTableC(lotoHistory.getLoto(), position);
            TableRow tableRowD = taleRowNNNXForTableD(lotoHistory, position);
            tableRowC.setBackgroundColor(Color.LTGRAY);
            tableRowD.setBackgroundColor(Color.LTGRAY);
            tableC.addView(tableRowC);
            tableD.addView(tableRowD);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the NNNX label cell at the corner column's width and records it with Day 0. Odd
     * positions get the pale blue tint and even positions stay white.
     */
    TableRow tableRowNNNXForTableC(String value, int position) {
        TableRow.LayoutParams params;
        params = new TableRow.LayoutParams(headerCellsWidth[0], LayoutParams.MATCH_PARENT);
        params.setMargins(0, 2, 0, 0);
        TableRow tableRow = new TableRow(context);
        CellHead head = new CellHead(context);
        head.tvValue.setText(value);
        head.tvValue.setTextColor(Color.BLACK);
        head.viewContainer.setBackgroundColor(position % 2 != 0 ? Color.rgb(248, 251, 255) : Color.WHITE);
        CellTableView cellTableView = new CellTableView(head, position, 0);
        lotoMonthCellTableViews.add(cellTableView);
        tableRow.addView(head, params);
        return tableRow;
    }

    TextView nnnxTextView(String value) {
        TextView textView = new TextView(context);
        textView.setBackgroundColor(Color.WHITE);
        textView.setTextColor(Color.BLACK);
        textView.setText(value);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(5, 5, 5, 5);
        return textView;
    }

    /**
     * Builds years.size() + 1 cells: the total first, then one per year. Cell i uses
     * headerCellsWidth[i + 1], so the header must have at least that many columns and the count
     * cannot exceed 30.
     */
    TableRow taleRowNNNXForTableD(LotoHistory lotoHistory, int position) {
        TableRow tableRow = new TableRow(context);
        for (int i = 0; i < lotoHistory.getYears().size() + 1; i++) {
            TableRow.LayoutParams params = new TableRow.LayoutParams(headerCellsWidth[i + 1], LayoutParams.MATCH_PARENT);
            params.setMargins(2, 2, 0, 0);
            String value = "";
            int count = 0;
            // The total is always shown, even when it is 0; yearly counters of 0 or less are left
            // blank.
            if (i == 0) {
                value = "" + lotoHistory.getToTal();
            } else {
                count = lotoHistory.getYears().get(i - 1).getCounter();
                if (count > 0) {
                    value = "" + lotoHistory.getYears().get(i - 1).getCounter();
                }
            }
            TextView textView = nnnxTextView(value);
            CellHead head = new CellHead(context);
            head.tvValue.setText(value);
            head.tvValue.setTextColor(Color.BLACK);
            head.tvValue.setTypeface(null, Typeface.BOLD);
            head.viewContainer.setBackgroundColor(position % 2 != 0 ? Color.rgb(248, 251, 255) : Color.WHITE);
            tableRow.addView(head, params);
            CellTableView cellTableView = new CellTableView(head, position, i);
            lotoMonthCellTableViews.add(cellTableView);
        }
        return tableRow;
    }

    /**
     * Builds both headers for the day/year view in one call. Header B cells use the fixed
     * wCellLoto width instead of wrap-content, so they match the body cells, which use the same
     * width.
     */
    public void addTableRowLotoYearToTableAB() {
        //Header A
        TableRow tableRowA = new TableRow(context);
        CellHead headA = new CellHead(context);
        headA.tvValue.setText(headers[0]);
        headA.tvValue.setTextColor(Color.BLACK);
        headA.viewContainer.setBackgroundColor(Color.rgb(245, 245, 245));
        tableRowA.addView(headA);
        TableRow.LayoutParams paramsA = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        paramsA.gravity = Gravity.CENTER;
        tableRowA.setLayoutParams(paramsA);
        tableA.addView(tableRowA);

        //Header B
        TableRow tableRowB = new TableRow(context);
        TableRow.LayoutParams paramsB;
        int counter = headers.length;
        // All header B cells share this single params object, so a later change to it would affect
        // every cell.
        paramsB = new TableRow.LayoutParams(wCellLoto, LayoutParams.MATCH_PARENT);
        paramsB.setMargins(2, 0, 0, 0);
        for (int i = 0; i < counter - 1; i++) {
            CellHead headB = new CellHead(context);
            headB.tvValue.setText(headers[i + 1]);
            headB.tvValue.setTextColor(Color.BLACK);
            headB.tvValue.setTypeface(null, Typeface.BOLD);
            headB.viewContainer.setBackgroundColor(Color.rgb(245, 245, 245));
            headB.setLayoutParams(paramsB);
            tableRowB.addView(headB);
        }
        tableB.addView(tableRowB);
    }

    /**
     * Builds 31 day rows; each D row has 12 month cells that are recorded in
     * lotoYearCellTableViews. It then adds a blank label row and a footer. Only D cells are
     * recorded, so the list holds 31 × 12 = 372 entries.
     */
    public void generateLotoYearTableCD() {
        lotoYearCellTableViews = new ArrayList<>();
        for (int x = 1; x <= 31; x++) {
            TableRow tableRowC = tableRowLotoForTableC("" + x, x);
            TableRow tableRowD = taleRowLotoYearForTableD(x);
            tableRowC.setBackgroundColor(Color.LTGRAY);
            tableRowD.setBackgroundColor(Color.LTGRAY);
            tableC.addView(tableRowC);
            tableD.addView(tableRowD);
        }
        // Position 33 is odd, so the blank label under the day rows is white, matching the white
        // footer beside it.
        tableC.addView(tableRowLotoForTableC("", 33));
        tableD.addView(taleRowFooterForTableD());
    }

    /**
     * Shared by the year and month views to build a label cell at the corner column's width. Odd
     * positions are white and even positions get the pale blue tint, which matches the D rows
     * built with the same position.
     */
    TableRow tableRowLotoForTableC(String value, int pos) {
        TableRow.LayoutParams params;
        params = new TableRow.LayoutParams(headerCellsWidth[0], LayoutParams.MATCH_PARENT);
        params.setMargins(0, 2, 0, 0);
        TableRow tableRow = new TableRow(context);
        CellHead head = new CellHead(context);
        head.tvValue.setText(value);
        head.tvValue.setTextColor(Color.BLACK);
        head.viewContainer.setBackgroundColor(pos % 2 != 1 ? Color.rgb(248, 251, 255) : Color.WHITE);
        tableRow.addView(head, params);
        return tableRow;
    }

    /**
     * Rewrites the text of the 372 year-view cells in the order generateLotoYearTableCD created
     * them, so the cell for day x and month i is entry (x − 1) × 12 + i. Background colours,
     * including Sunday tints, are not recomputed.
     */
    public void refreshLotoYearTableCD() {
        if (lotoYearCellTableViews != null && lotoYearCellTableViews.size() > 0) {
            int counterCD = 0;
            for (int x = 1; x <= 31; x++) {
                String value = "";
                List<LotteryNumberSpecial> lotteryNumberSpecials = this.getLotteryNumberSpecials();
                // Always 12 columns. Months with no LotteryNumberSpecial entry, where i is at or
                // past the list size, are shown blank.
                int itemCount = 12;
                for (int i = 0; i < itemCount; i++) {
                    if (lotteryNumberSpecials.size() > i) {
                        value = lotteryNumberSpecials.get(i).getD(x);
                    } else {
                        value = "";
                    }
                    CellHead head = lotoYearCellTableViews.get(counterCD).getCellHead();
                    head.tvValue.setTextColor(Color.BLACK);
                    if (value == null) value = "";
                    if (!value.isEmpty()) {
                        int rateSubstring = -1;
                        // Maps the mode to rateSubstring: 22 becomes 2, 23 becomes -3, 24 becomes
                        // -4, and any other mode stays -1.
                        switch (typeViewLoto) {
                            case 22:
                                rateSubstring = 2;
                                break;
                            case 23:
                                rateSubstring = -3;
                                break;
                            case 24:
                                rateSubstring = -4;
                                break;
                        }
                        // For -3 and -4, a single character (index 0 or 1) is taken from
                        // StringHelper.getLeftString(value, 2) and set as plain text, without any
                        // HTML formatting.
                        if (rateSubstring == -3) {
                            value = "" + StringHelper.getLeftString(value, 2).charAt(0);
                            head.tvValue.setText(value);
                        } else if (rateSubstring == -4) {
                            value = "" + StringHelper.getLeftString(value, 2).charAt(1);
                            head.tvValue.setText(value);
                        } else {
                            // A positive rateSubstring is passed to StringHelper.getLeftString,
                            // while -1 keeps the full value. A non-empty result then goes through
                            // StringHelper.getLeftHighLighLoto, and its output is parsed as HTML.
                            value = rateSubstring > 0 ? StringHelper.getLeftString(value, rateSubstring) : value;
                            if (!value.isEmpty()) {
                                value = StringHelper.getLeftHighLighLoto(value, 2, "#F22424");
                            }
                            // Html.fromHtml with a mode flag exists from API 24 (N) onward; older
                            // devices use the one-argument form.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                                head.tvValue.setText(Html.fromHtml(value, Html.FROM_HTML_MODE_COMPACT));
                            } else {
                                head.tvValue.setText(Html.fromHtml(value));
                            }
                        }
                    } else {
                        head.tvValue.setText(value);
                    }
                    head.tvValue.setTypeface(null, Typeface.BOLD);
                    counterCD += 1;
                }
            }
        }
    }

    /**
     * Builds one day row of the year view, with month i taken from
     * lotteryNumberSpecials.get(i).getD(position). Each cell is recorded for
     * refreshLotoYearTableCD. The text rules are the same as in the refresh; the extra step here
     * is colouring the row stripe and marking Sundays.
     */
    TableRow taleRowLotoYearForTableD(int position) {
        TableRow tableRow = new TableRow(context);
        int itemCount = 12;
        List<LotteryNumberSpecial> lotteryNumberSpecials = this.getLotteryNumberSpecials();
        for (int i = 0; i < itemCount; i++) {
            String value = "";
            if (lotteryNumberSpecials.size() > i) {
                value = lotteryNumberSpecials.get(i).getD(position);
            }
            TableRow.LayoutParams params = new TableRow.LayoutParams(wCellLoto, LayoutParams.MATCH_PARENT);
            params.setMargins(2, 2, 0, 0);
            CellHead head = new CellHead(context);
            head.tvValue.setTextColor(Color.BLACK);
            if (value == null) value = "";
            if (!value.isEmpty()) {
                int rateSubstring = -1;
                switch (typeViewLoto) {
                    case 22:
                        rateSubstring = 2;
                        break;
                    case 23:
                        rateSubstring = -3;
                        break;
                    case 24:
                        rateSubstring = -4;
                        break;
                }
                if (rateSubstring == -3) {
                    value = "" + StringHelper.getLeftString(value, 2).charAt(0);
                    head.tvValue.setText(value);
                } else if (rateSubstring == -4) {
                    value = "" + StringHelper.getLeftString(value, 2).charAt(1);
                    head.tvValue.setText(value);
                } else {
                    value = rateSubstring > 0 ? StringHelper.getLeftString(value, rateSubstring) : value;
                    if (!value.isEmpty()) {
                        value = StringHelper.getLeftHighLighLoto(value, 2, "#F22424");
                    }
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        head.tvValue.setText(Html.fromHtml(value, Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        head.tvValue.setText(Html.fromHtml(value));
                    }
                }
            } else {
                head.tvValue.setText(value);
            }
            head.tvValue.setTypeface(null, Typeface.BOLD);
            // The row stripe matches tableRowLotoForTableC for the same position: odd days are
            // white and even days are pale blue.
            head.viewContainer.setBackgroundColor(position % 2 == 1 ? Color.WHITE : Color.rgb(248, 251, 255));
            Calendar calendar = Calendar.getInstance();
            // Sets the date to day 1 of month i (zero-based) before the month arithmetic, so the
            // current day of the month cannot push the calculation into a later month.
            calendar.set(yearTKLoto, i, 1);

            // move to the last day of the month
            calendar.add(Calendar.MONTH, 1);
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            // Day cells that exist in month i are checked for Sunday and tinted pink. Example:
            // month index 1 in a non-leap year ends on day 28, so day rows 29 to 31 skip the check
            // and keep the stripe colour.
            if (calendar.get(Calendar.DAY_OF_MONTH) >= position) {
                calendar.set(Calendar.DAY_OF_MONTH, position);
                if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                    head.viewContainer.setBackgroundColor(Color.rgb(255, 237, 244));
                }
            }

            tableRow.addView(head, params);
            CellTableView cellTableView = new CellTableView(head, position, i);
            lotoYearCellTableViews.add(cellTableView);
        }
        return tableRow;
    }


    /**
     * Builds the day/month headers in the same way as the year view: the corner comes from
     * headers[0] and each header B cell after it is wCellLoto wide.
     */
    public void addTableRowLotoMonthToTableAB() {
        //Header A
        TableRow tableRowA = new TableRow(context);
        CellHead headA = new CellHead(context);
        headA.tvValue.setText(headers[0]);
        headA.tvValue.setTextColor(Color.BLACK);
        headA.viewContainer.setBackgroundColor(Color.rgb(245, 245, 245));
        tableRowA.addView(headA);
        TableRow.LayoutParams paramsA = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        paramsA.gravity = Gravity.CENTER;
        tableRowA.setLayoutParams(paramsA);
        tableA.addView(tableRowA);
        //Header B
        TableRow tableRowB = new TableRow(context);
        TableRow.LayoutParams paramsB;
        int counter = headers.length;
        paramsB = new TableRow.LayoutParams(wCellLoto, LayoutParams.MATCH_PARENT);
        paramsB.setMargins(2, 0, 0, 0);
        for (int i = 0; i < counter - 1; i++) {
            CellHead headB = new CellHead(context);
            headB.tvValue.setText(headers[i + 1]);
            headB.tvValue.setTextColor(Color.BLACK);
            headB.tvValue.setTypeface(null, Typeface.BOLD);
            headB.viewContainer.setBackgroundColor(Color.rgb(245, 245, 245));
            headB.setLayoutParams(paramsB);
            tableRowB.addView(headB);
        }
        tableB.addView(tableRowB);
    }

    /**
     * Adds one row per LotteryNumberSpecial, labelled with getYYYY, followed by a blank label and
     * a footer. The D cells go into lotoMonthCellTableViews in row-major order; this replaces any
     * NNNX cells held there before.
     */
    public void generateLotoMonthTableCD() {
        lotoMonthCellTableViews = new ArrayList<>();
        List<LotteryNumberSpecial> lotteryNumberSpecials = this.getLotteryNumberSpecials();
        for (int x = 0; x < lotteryNumberSpecials.size(); x++) {
            LotteryNumberSpecial lotteryNumberSpecial = lotteryNumberSpecials.get(x);
            // The x used for the stripe starts at 0, so the first year row gets the pale blue
            // tint.
            TableRow tableRowC = tableRowLotoForTableC("" + lotteryNumberSpecial.getYYYY(), x);
            TableRow tableRowD = taleRowLotoMonthForTableD(lotteryNumberSpecial, x);
            tableRowC.setBackgroundColor(Color.LTGRAY);
            tableRowD.setBackgroundColor(Color.LTGRAY);
            tableC.addView(tableRowC);
            tableD.addView(tableRowD);
        }
        // The position size + 1 gives the blank label the stripe colour that comes after the last
        // data row.
        tableC.addView(tableRowLotoForTableC("", lotteryNumberSpecials.size() + 1));
        tableD.addView(taleRowFooterForTableD());
    }

    /**
     * Rewrites the day/month cell text in the same row-major order it was built. The data must not
     * have more rows than when the cells were generated. In this view only mode 12 truncates
     * values (rateSubstring 2); every other mode keeps the full value before it is highlighted.
     */
    public void refreshLotoMonthTableCD() {
        if (lotoMonthCellTableViews != null && lotoMonthCellTableViews.size() > 0) {
            int counterCD = 0;
            List<LotteryNumberSpecial> lotteryNumberSpecials = this.getLotteryNumberSpecials();
            for (int x = 0; x < lotteryNumberSpecials.size(); x++) {
                LotteryNumberSpecial lotteryNumberSpecial = lotteryNumberSpecials.get(x);
                // headerCellsWidth always has 31 slots, so itemCount is 30 and getD is called for
                // days 1 to 30.
                int itemCount = headerCellsWidth.length - 1;
                for (int i = 1; i <= itemCount; i++) {
                    String value = lotteryNumberSpecial.getD(i);
                    CellHead head = lotoMonthCellTableViews.get(counterCD).getCellHead();
                    if (value == null) value = "";
                    head.tvValue.setTextColor(Color.BLACK);
                    if (!value.isEmpty()) {
                        int rateSubstring = -1;
                        switch (typeViewLoto) {
                            case 12:
                                rateSubstring = 2;
                                break;
                        }
                        value = rateSubstring > 0 ? StringHelper.getLeftString(value, rateSubstring) : value;
                        if (!value.isEmpty()) {
                            value = StringHelper.getLeftHighLighLoto(value, 2, "#F22424");
                        }
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                            head.tvValue.setText(Html.fromHtml(value, Html.FROM_HTML_MODE_COMPACT));
                        } else {
                            head.tvValue.setText(Html.fromHtml(value));
                        }
                    } else {
                        head.tvValue.setText(value);
                    }
                    head.tvValue.setTypeface(null, Typeface.BOLD);
                    counterCD += 1;
                }
            }
        }
    }

    /**
     * Builds one year's row of day cells for the month view. The cell for day i uses getD(i), the
     * wCellLoto width, and a pink tint when that day of monthTKLoto in that year is a Sunday.
     */
    TableRow taleRowLotoMonthForTableD(LotteryNumberSpecial lotteryNumberSpecial, int pos) {
        TableRow tableRow = new TableRow(context);
        int itemCount = headerCellsWidth.length - 1;
        for (int i = 1; i <= itemCount; i++) {
            String value = lotteryNumberSpecial.getD(i);
            TableRow.LayoutParams params = new TableRow.LayoutParams(wCellLoto, LayoutParams.MATCH_PARENT);
            params.setMargins(2, 2, 0, 0);
            CellHead head = new CellHead(context);
            if (value == null) value = "";
            head.tvValue.setTextColor(Color.BLACK);
            if (!value.isEmpty()) {
                int rateSubstring = -1;
                switch (typeViewLoto) {
                    case 12:
                        rateSubstring = 2;
                        break;
                }
                value = rateSubstring > 0 ? StringHelper.getLeftString(value, rateSubstring) : value;
                if (!value.isEmpty()) {
                    value = StringHelper.getLeftHighLighLoto(value, 2, "#F22424");
                }
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    head.tvValue.setText(Html.fromHtml(value, Html.FROM_HTML_MODE_COMPACT));
                } else {
                    head.tvValue.setText(Html.fromHtml(value));
                }
            } else {
                head.tvValue.setText(value);
            }
            head.tvValue.setTypeface(null, Typeface.BOLD);
            head.viewContainer.setBackgroundColor(pos % 2 == 1 ? Color.WHITE : Color.rgb(248, 251, 255));
            Calendar calendar = Calendar.getInstance();
            // The year comes from the data row, not from yearTKLoto, so each row checks its own
            // year's calendar for the chosen month.
            calendar.set(lotteryNumberSpecial.getYYYY(), monthTKLoto, 1);

            // move to the last day of the month
            calendar.add(Calendar.MONTH, 1);
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            // Days past the end of the month keep the stripe colour. Example: a 30-day month
            // leaves day 30 eligible for the Sunday tint, and any higher day is skipped.
            if (calendar.get(Calendar.DAY_OF_MONTH) >= i) {
                calendar.set(Calendar.DAY_OF_MONTH, i);
                if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                    head.viewContainer.setBackgroundColor(Color.rgb(255, 237, 244));
                }
            }
            tableRow.addView(head, params);
            CellTableView cellTableView = new CellTableView(head, pos, i);
            lotoMonthCellTableViews.add(cellTableView);
        }
        return tableRow;
    }

    /**
     * Adds the footer as a single white cell whose text explains that pink cells mark Sundays.
     */
    TableRow taleRowFooterForTableD() {
        TableRow tableRow = new TableRow(context);
        int itemCount = headerCellsWidth.length - 1;
        TableRow.LayoutParams params = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.setMargins(2, 2, 0, 0);
        // Spanning itemCount columns (30) lets one cell stretch across the body instead of sitting
        // in the first column.
        params.span = itemCount;
        CellHead head = new CellHead(context);
        head.tvValue.setTextColor(Color.DKGRAY);
        head.tvValue.setText("Ghi chú: Ngày Chủ Nhật tương ứng với ô màu hồng");
        head.tvValue.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        head.viewContainer.setBackgroundColor(Color.WHITE);
        tableRow.addView(head, params);
        return tableRow;
    }

    /**
     * Mirrors horizontal scrolling between the header strip and the body. Which partner to move is
     * chosen from the tag set in the constructor.
     */
    class MyHorizontalScrollView extends HorizontalScrollView {

        public MyHorizontalScrollView(Context context) {
            super(context);
            this.setVerticalScrollBarEnabled(false);
            this.setHorizontalScrollBarEnabled(false);
        }

        /**
         * View.scrollTo only reports a change when the offset actually moves. The partner's echo
         * back to this view is therefore a no-op, and the two views do not keep re-triggering each
         * other.
         */
        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            // The tag must already be set; a view without one returns null here, and
            // equalsIgnoreCase then fails.
            String tag = (String) this.getTag();
            if (tag.equalsIgnoreCase("horizontal scroll view b")) {
                horizontalScrollViewD.scrollTo(l, 0);
            } else {
                horizontalScrollViewB.scrollTo(l, 0);
            }
        }
    }

    /**
     * Mirrors vertical scrolling between the row labels (C) and the body (D), keeping each label
     * level with its row.
     */
    class MyScrollView extends ScrollView {

        public MyScrollView(Context context) {
            super(context);
            this.setVerticalScrollBarEnabled(false);
            this.setHorizontalScrollBarEnabled(false);
        }

        /**
         * Only the vertical offset t is copied; horizontal movement of the body is handled by the
         * nested horizontal scroll view.
         */
        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            String tag = (String) this.getTag();
            if (tag.equalsIgnoreCase("scroll view c")) {
                scrollViewD.scrollTo(0, t);
            } else {
                scrollViewC.scrollTo(0, t);
            }
        }
    }
}
