/*
 * Shows a table whose header and first column stay in place, built from four TableLayouts. A is
 * the fixed corner cell, B is the header row that scrolls sideways, C is the first column that
 * scrolls vertically, and D is the body that scrolls both ways. The scroll views copy each other's
 * offsets, so B follows D horizontally and C follows D vertically. Callers set headers and data
 * rows, add the A and B header rows, measure the header widths, then generate C and D and equalize
 * row heights. clearTableAll empties all four tables before a rebuild.
 */
package com.sysalin.xosotructiepv2.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapters.thongkes.viewholders.CellHead;
import com.sysalin.xosotructiepv2.objects.locals.DataRowCD;

import java.util.ArrayList;
import java.util.List;

public class TanSuatMegaDateTableMainLayout extends RelativeLayout {

    Context context;
    public final String TAG = "MegaDateTableMainLayout.java";

    /**
     * Column titles: the first goes into A and the rest into B, so this must be set and non-empty
     * before either header row is built.
     */
    public String[] headers;
    /**
     * Replaced wholesale by setDataRowCDs; each row supplies one C value and a list of D values,
     * one per B header.
     */
    private List<DataRowCD> dataRowCDs;
    /**
     * Measured pixel width of each header column, with index 0 for A and 1 onward for B. It has 31
     * slots that start at zero, so the header count must stay within 31, and the widths must be
     * measured before C and D are generated.
     */
    public int[] headerCellsWidth;

    TableLayout tableA, tableB, tableC, tableD;
    private List<CellTableView> lotoYearCellTableViews;
    private List<CellTableView> lotoMonthCellTableViews;

    /**
     * B and D scroll sideways together, and C and D scroll vertically together.
     */
    HorizontalScrollView horizontalScrollViewB, horizontalScrollViewD;
    ScrollView scrollViewC, scrollViewD;

    /**
     * Builds the empty four-quadrant skeleton. Ids must be set before addComponentToMainLayout
     * because its RelativeLayout rules refer to them, and tags must be set before any scrolling
     * because onScrollChanged reads them.
     */
    public TanSuatMegaDateTableMainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dataRowCDs = new ArrayList<DataRowCD>();
        headerCellsWidth = new int[31];
        this.context = context;

        initComponents();
        setComponentsId();
        setScrollViewAndHorizontalScrollViewTag();

        // D nests a horizontal scroller inside a vertical one so the body pans both ways, while B
        // and C each scroll in one direction.
        horizontalScrollViewB.addView(tableB);
        scrollViewC.addView(tableC);
        scrollViewD.addView(horizontalScrollViewD);
        horizontalScrollViewD.addView(tableD);

        addComponentToMainLayout();
        setBackgroundColor(Color.GRAY);

    }

    public List<DataRowCD> getDataRowCDs() {
        return dataRowCDs;
    }

    public void setDataRowCDs(List<DataRowCD> dataRowCDs) {
        this.dataRowCDs = dataRowCDs;
    }

    private void initComponents() {
        tableA = new TableLayout(context);
        tableB = new TableLayout(context);
        tableC = new TableLayout(context);
        tableD = new TableLayout(context);
        // These are inner-class instances, so their scroll callbacks can reach the sibling scroll
        // views of this layout.
        horizontalScrollViewB = new TanSuatMegaDateTableMainLayout.MyHorizontalScrollView(context);
        horizontalScrollViewD = new TanSuatMegaDateTableMainLayout.MyHorizontalScrollView(context);
        scrollViewC = new TanSuatMegaDateTableMainLayout.MyScrollView(context);
        scrollViewD = new TanSuatMegaDateTableMainLayout.MyScrollView(context);

        tableA.setBackgroundColor(Color.GREEN);
        horizontalScrollViewB.setBackgroundColor(Color.LTGRAY);
    }

    /**
     * Only the views named in RelativeLayout rules get ids; tableD and horizontalScrollViewD sit
     * inside other scrollers and are not positioned directly.
     */
    private void setComponentsId() {
        tableA.setId(R.id.tableA);
        horizontalScrollViewB.setId(R.id.horizontalScrollViewB);
        scrollViewC.setId(R.id.scrollViewC);
        scrollViewD.setId(R.id.scrollViewD);
    }

    /**
     * Each shared scroll subclass uses these tag strings to decide which partner to move, so they
     * must match the literals checked in onScrollChanged.
     */
    private void setScrollViewAndHorizontalScrollViewTag() {
        horizontalScrollViewB.setTag("horizontal scroll view b");
        horizontalScrollViewD.setTag("horizontal scroll view d");
        scrollViewC.setTag("scroll view c");
        scrollViewD.setTag("scroll view d");
    }

    /**
     * Arranges the 2x2 grid: B right of A, C below A, and D both right of C and below B.
     */
    private void addComponentToMainLayout() {

        // Add the components to be part of the main layout
        LayoutParams componentB_Params = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        componentB_Params.addRule(RelativeLayout.RIGHT_OF, tableA.getId());

        LayoutParams componentC_Params = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        componentC_Params.addRule(RelativeLayout.BELOW, tableA.getId());

        LayoutParams componentD_Params = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        componentD_Params.addRule(RelativeLayout.RIGHT_OF, scrollViewC.getId());
        componentD_Params.addRule(RelativeLayout.BELOW, horizontalScrollViewB.getId());

        // A has no rules, so it sits at the top-left corner of this RelativeLayout.
        addView(tableA);
        addView(horizontalScrollViewB, componentB_Params);
        addView(scrollViewC, componentC_Params);
        addView(scrollViewD, componentD_Params);
    }

    /**
     * Add a view to the A component table
     */
    public void addTableRowToTableA() {
        tableA.addView(componentATableRow());
    }

    /**
     * Add a view to the B component table
     */
    public void addTableRowToTableB() {
        tableB.addView(componentBTableRow());
    }

    /**
     * A table row that will be added to the A component
     */
    TableRow componentATableRow() {

        TableRow tableRow;
        tableRow = new TableRow(context);

        int i = 0;

        // A holds only the first title, in bold, as the fixed cell above column C.
        TextView textView = headerTextView(headers[i]);
        tableRow.addView(textView);
        textView.setTypeface(Typeface.DEFAULT_BOLD);

        TableRow.LayoutParams params = new TableRow.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        tableRow.setLayoutParams(params);

        return tableRow;
    }

    /**
     * A table row that will be added to the B component
     */
    TableRow componentBTableRow() {

        TableRow tableRow;

        tableRow = new TableRow(context);

        int count = headers.length;
        int i = 0;
        TableRow.LayoutParams params = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(2, 0, 0, 0);

        // Skips headers[0], which is already in A, so B gets headers.length - 1 cells; for
        // example, 8 titles give 7 cells in B. Every cell shares one params object whose 2px left
        // margin is the column gap.
        for (i = 0; i < count - 1; i++) {
            TextView textView = headerTextView(headers[i + 1]);
            textView.setLayoutParams(params);
            tableRow.addView(textView);
        }

        return tableRow;
    }

    /**
     * Generate rows with content for the C and D component table.
     */
    public void generateTableC_AndTable_D() {
        for(int i = 0; i < headerCellsWidth.length; i++) {
        }
        TableRow tableRowForC, tableRowForD;
        // Adds one C row and one D row per data row in the same order, so row i of C lines up with
        // row i of D when resizeBodyTableRowHeight pairs them.
        for (DataRowCD dataRowCD : getDataRowCDs()) {
            tableRowForC = tableRowForTableC(dataRowCD);
            tableRowForD = taleRowForTableD(dataRowCD);
            tableRowForC.setBackgroundColor(Color.LTGRAY);
            tableRowForD.setBackgroundColor(Color.LTGRAY);

            tableC.addView(tableRowForC);
            tableD.addView(tableRowForD);
        }
    }

    TableRow tableRowForTableC(DataRowCD dataRowCD) {

        TableRow tableRow;

        tableRow = new TableRow(context);
        TextView textView;
        // The C cell takes the width measured for A's header, so the first column lines up under
        // the corner cell; its 2px top margin matches the row gap in D.
        TableRow.LayoutParams params = new TableRow.LayoutParams(headerCellsWidth[0],
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 2, 0, 0);
        textView = columnCTextView(dataRowCD.getValueC());
        tableRow.addView(textView, params);
        return tableRow;
    }

    TableRow taleRowForTableD(DataRowCD dataRowCD) {
        TableRow tableRow;
        tableRow = new TableRow(context);
        TableRow.LayoutParams params;
        TextView textView;

        List<String> values = dataRowCD.getValueDs();
        int count = values.size();

        for (int i = 0; i < count; i++) {
            // Value i takes header width i + 1, the width of B's cell i, so body columns line up
            // with the headers; each row therefore needs one value per B header.
            params = new TableRow.LayoutParams(headerCellsWidth[i + 1], ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(2, 2, 0, 0);

            // A value of "0" becomes a blank white cell and any other value is shown as text on a
            // tinted background; for example, ["3","0"] gives a tinted "3" followed by an empty
            // white cell.
            if (!values.get(i).equals("0")) {
                textView = bodyTextView(values.get(i));
                tableRow.addView(textView, params);
            } else {
                textView = bodyTextView();
                tableRow.addView(textView, params);
            }
        }

        return tableRow;
    }

    /**
     * Create a TextView Cell component that will be added to the TableRow
     */
    TextView bodyTextView(String value) {

        TextView textView = new TextView(context);
        textView.setBackgroundColor(Color.rgb(255,186,184));
        textView.setTextColor(Color.BLACK);
        textView.setText(value);
        textView.setGravity(Gravity.CENTER);
        int nPaddingTop = 5;
        textView.setPadding(5, nPaddingTop, 5, nPaddingTop);
        return textView;

    }

    /**
     * The blank variant keeps the same padding as the filled cell so that both measure the same
     * height.
     */
    TextView bodyTextView() {

        TextView textView = new TextView(context);
        textView.setBackgroundColor(Color.WHITE);
        textView.setTextColor(Color.BLACK);
        textView.setGravity(Gravity.CENTER);
        int nPaddingTop = 5;
        textView.setPadding(5, nPaddingTop, 5, nPaddingTop);
        return textView;

    }

    /**
     * Create a TextView Cell component that will be added to the TableRow
     */
    TextView headerTextView(String value) {

        TextView textView = new TextView(context);
        textView.setBackgroundColor(Color.rgb(245,245,245));
        textView.setTextColor(Color.BLACK);
        textView.setText(value);
        textView.setGravity(Gravity.CENTER);
        // Header cells get 10px of top and bottom padding against 5px for body cells, so header
        // rows measure taller than body rows.
        int nPaddingTop = 10;
        textView.setPadding(5, nPaddingTop, 5, nPaddingTop);

        return textView;
    }

    /**
     * Create a TextView Cell component that will be added to the TableRow
     */
    TextView columnCTextView(String value) {

        TextView textView = new TextView(context);
        textView.setBackgroundColor(Color.rgb(245,245,245));
        textView.setTextColor(Color.BLACK);
        textView.setText(value);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setGravity(Gravity.CENTER);
        int nPaddingTop = 5;
        textView.setPadding(5, nPaddingTop, 5, nPaddingTop);

        return textView;
    }

    /**
     * Look for the cell with the highest height and use it
     * to match the A and B component header row height
     */
    public void resizeHeaderHeight() {

        // Requires both header rows to have been added first.
        TableRow tableRowA = (TableRow) tableA.getChildAt(0);
        TableRow tableRowB = (TableRow) tableB.getChildAt(0);

        int rowAHeight = viewHeight(tableRowA);
        int rowBHeight = viewHeight(tableRowB);

        // Stretches the shorter row to the taller height; for example, A at 40px and B at 52px
        // stretches A to 52px. On a tie, B is passed and already has that height.
        TableRow tableRow = rowAHeight < rowBHeight ? tableRowA : tableRowB;
        matchLayoutHeight(tableRow, rowAHeight >= rowBHeight ? rowAHeight : rowBHeight);

    }

    /**
     * Returns nothing: it measures every header cell and stores the widths in headerCellsWidth,
     * with A's single cell at index 0 and B's cells from index 1. For example, A with 1 cell and B
     * with 7 fills indices 0 to 7.
     */
    public void getTableRowHeaderCellWidth() {
        int cellA = ((TableRow) tableA.getChildAt(0)).getChildCount();
        int cellB = ((TableRow) tableB.getChildAt(0)).getChildCount();

        int size = cellA + cellB;

        for (int i = 0; i < size; i++) {
            if (i == 0) {
                TableRow tableRowA = (TableRow) tableA.getChildAt(0);
                headerCellsWidth[i] = viewWidth(tableRowA.getChildAt(i));
            } else {
                TableRow tableRowA = (TableRow) tableB.getChildAt(0);
                headerCellsWidth[i] = viewWidth(tableRowA.getChildAt(i - 1));
            }
        }
    }

    /**
     * Look for the cell with the highest height and use it
     * to match the C and D component body row height
     *
     */
    public void resizeBodyTableRowHeight() {

        // Relies on C and D having the same number of rows in matching order, as
        // generateTableC_AndTable_D builds them.
        int tableRowCount = tableC.getChildCount();

        for (int i = 0; i < tableRowCount; i++) {

            TableRow tableRowC = (TableRow) tableC.getChildAt(i);
            TableRow tableRowD = (TableRow) tableD.getChildAt(i);

            int rowCHeight = viewHeight(tableRowC);
            int rowDHeight = viewHeight(tableRowD);

            TableRow tableRow = rowCHeight < rowDHeight ? tableRowC : tableRowD;
            matchLayoutHeight(tableRow, rowCHeight >= rowDHeight ? rowCHeight
                    : rowDHeight);

        }
    }

    /**
     * Sets the first cell of the row that is not the highest one
     * to highestHeight
     */
    private void matchLayoutHeight(TableRow tableRow, int highestHeight) {

        int tableRowChildCount = tableRow.getChildCount();

        // if a TableRow has only 1 child
        if (tableRow.getChildCount() == 1) {

            View view = tableRow.getChildAt(0);
            TableRow.LayoutParams params = (TableRow.LayoutParams) view
                    .getLayoutParams();

            // Subtracting the vertical margins makes the cell's outer height equal highestHeight;
            // for example, 52px with a 2px top margin gives a height of 50.
            params.height = highestHeight - (params.bottomMargin + params.topMargin);

            return;
        }

        // if a TableRow has more than 1 child
        for (int i = 0; i < tableRowChildCount; i++) {
            View view = tableRow.getChildAt(i);
            TableRow.LayoutParams params = (TableRow.LayoutParams) view.getLayoutParams();

            if (!isTheHeighestLayout(tableRow, i)) {
                params.height = highestHeight
                        - (params.bottomMargin + params.topMargin);
                return;
            }
        }
    }

    /**
     * Finds the first child with the greatest measured height, so ties keep the earlier index, and
     * reports whether it sits at tableRowPosition. If every child measures 0, no position counts
     * as tallest and the result is false.
     */
    private boolean isTheHeighestLayout(TableRow tableRow, int tableRowPosition) {

        int row = tableRow.getChildCount();
        int highestViewPosition = -1;
        int viewHeight = 0;

        for (int i = 0; i < row; i++) {
            int height = viewHeight(tableRow.getChildAt(i));

            if (viewHeight < height) {
                viewHeight = height;
                highestViewPosition = i;
            }
        }

        if (highestViewPosition == tableRowPosition) return true;
        else return false;
    }

    /**
     * Get the view height
     */
    private int viewHeight(View view) {
        // A spec of 0 means size 0 with mode UNSPECIFIED, so the view is measured at its natural
        // content size regardless of its parent.
        view.measure(0, 0);
        int height = view.getMeasuredHeight();
        return height;
    }

    private int viewWidth(View view) {
        view.measure(0, 0);
        int width = view.getMeasuredWidth();
        return width;
    }

    /**
     * Removes rows only; headers, data rows and measured widths stay and are overwritten as the
     * next build runs.
     */
    public void clearTableAll() {
        tableA.removeAllViews();
        tableB.removeAllViews();
        tableC.removeAllViews();
        tableD.removeAllViews();
    }

    /**
     * Copies this scroller's horizontal offset to its partner: B moves D and D moves B. The
     * partner's scrollTo triggers its own callback, which asks this view for the offset it already
     * has, so the echo stops there.
     */
    class MyHorizontalScrollView extends HorizontalScrollView {

        public MyHorizontalScrollView(Context context) {
            super(context);
            setVerticalScrollBarEnabled(false);
            setHorizontalScrollBarEnabled(false);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            if (((String) getTag()).equalsIgnoreCase("horizontal scroll view b")) {
                horizontalScrollViewD.scrollTo(l, 0);
            } else {
                horizontalScrollViewB.scrollTo(l, 0);
            }
        }
    }

    /**
     * Pairs the scrollers vertically the same way: C moves D's vertical scroller and D moves C.
     */
    class MyScrollView extends ScrollView {

        public MyScrollView(Context context) {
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
     * Holds a CellHead together with Position and Day values, set through the constructor or the
     * setters.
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

        public CellTableView(CellHead cellHead, int Position, int Day) {
            this.cellHead = cellHead;
            this.Position = Position;
            this.Day = Day;
        }
    }
}
