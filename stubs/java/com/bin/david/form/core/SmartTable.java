// Stand-in for SmartTable (com.bin.david.form.core, not served by a registry): a View that lays out
// a TableData as a grid (table title, X sequence A B C..., column titles, one row per object, Y
// sequence 1 2 3... on the left), sizes columns to their widest text and stretches them to the
// minimum table width, merges equal neighbouring cells of auto-merge columns, and drags sideways
// when wider than the view, fixed columns staying in place.
package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.table.TableData;

import java.util.List;

public class SmartTable<T> extends View {
    private final TableConfig config = new TableConfig();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint();
    private final Rect rect = new Rect();
    private TableData<T> tableData;
    private int[] columnWidths = new int[0];
    private int sequenceWidth, tableTitleHeight, xSequenceHeight, titleHeight, rowHeight, tableWidth;
    private float scrollOffset, lastX;

    public SmartTable(Context context) {
        this(context, null);
    }

    public SmartTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridPaint.setColor(Color.parseColor("#E5E5E5"));
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(1);
    }

    public TableConfig getConfig() {
        return config;
    }

    public void setTableData(TableData<T> tableData) {
        this.tableData = tableData;
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    private int textHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    private void measureTable() {
        List<Column> columns = tableData.getColumns();
        List<T> rows = tableData.getT();
        int pad = config.horizontalPadding * 2;
        config.contentStyle.fillPaint(paint);
        rowHeight = textHeight() + config.verticalPadding * 2;
        sequenceWidth = config.showYSequence ? (int) paint.measureText(String.valueOf(rows.size())) + pad : 0;
        xSequenceHeight = config.showXSequence ? rowHeight : 0;
        tableTitleHeight = config.showTableTitle && tableData.getTableName() != null && !tableData.getTableName().isEmpty() ? rowHeight : 0;
        columnWidths = new int[columns.size()];
        int total = sequenceWidth;
        for (int c = 0; c < columns.size(); c++) {
            config.contentStyle.fillPaint(paint);
            float widest = 0;
            for (T row : rows) widest = Math.max(widest, paint.measureText(columns.get(c).format(row)));
            config.columnTitleStyle.fillPaint(paint);
            widest = Math.max(widest, paint.measureText(columns.get(c).getColumnName()));
            columnWidths[c] = (int) widest + pad;
            total += columnWidths[c];
        }
        titleHeight = textHeight() + config.verticalPadding * 2;
        if (config.minTableWidth > total && total > sequenceWidth) {
            float factor = (config.minTableWidth - sequenceWidth) / (float) (total - sequenceWidth);
            total = sequenceWidth;
            for (int c = 0; c < columnWidths.length; c++) {
                columnWidths[c] = (int) (columnWidths[c] * factor);
                total += columnWidths[c];
            }
        }
        tableWidth = total;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (tableData == null) {
            setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
            return;
        }
        measureTable();
        int height = tableTitleHeight + xSequenceHeight + titleHeight + rowHeight * tableData.getT().size() + 1;
        setMeasuredDimension(resolveSize(tableWidth + 1, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only sideways dragging is handled in this stub, with no zoom and no vertical scrolling,
        // unlike SmartTable, whose table can also move vertically and can zoom when zoom is
        // enabled.
        if (tableData == null || tableWidth <= getWidth()) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            scrollOffset = Math.max(getWidth() - tableWidth, Math.min(0, scrollOffset + event.getX() - lastX));
            invalidate();
        }
        lastX = event.getX();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (tableData == null) return;
        List<Column> columns = tableData.getColumns();
        List<T> rows = tableData.getT();
        int top = 0;
        if (tableTitleHeight > 0) {
            config.columnTitleStyle.fillPaint(paint);
            rect.set(0, 0, Math.min(tableWidth, getWidth()), tableTitleHeight);
            drawText(canvas, tableData.getTableName(), rect);
            top += tableTitleHeight;
        }
        int contentTop = top + xSequenceHeight + titleHeight;
        int bottom = contentTop + rowHeight * rows.size();
        if (config.contentBackground != null) {
            rect.set(0, contentTop, tableWidth, bottom);
            config.contentBackground.drawBackground(canvas, rect, paint);
        }
        // fixed columns are drawn last, over the ones dragged beneath them
        for (int pass = 0; pass < 2; pass++) {
            int left = sequenceWidth;
            for (int c = 0; c < columns.size(); c++) {
                Column column = columns.get(c);
                int x = column.isFixed() ? left : left + (int) scrollOffset;
                if (column.isFixed() == (pass == 1)) {
                    drawColumn(canvas, column, c, rows, x, top, contentTop);
                }
                left += columnWidths[c];
            }
        }
        if (sequenceWidth > 0) {
            config.contentStyle.fillPaint(paint);
            for (int r = 0; r < rows.size(); r++) {
                rect.set(0, contentTop + r * rowHeight, sequenceWidth, contentTop + (r + 1) * rowHeight);
                drawText(canvas, String.valueOf(r + 1), rect);
                canvas.drawRect(rect, gridPaint);
            }
        }
    }

    private void drawColumn(Canvas canvas, Column column, int index, List<T> rows, int left, int top, int contentTop) {
        int right = left + columnWidths[index];
        if (xSequenceHeight > 0) {
            config.contentStyle.fillPaint(paint);
            rect.set(left, top, right, top + xSequenceHeight);
            drawText(canvas, String.valueOf((char) ('A' + index % 26)), rect);
            canvas.drawRect(rect, gridPaint);
        }
        rect.set(left, contentTop - titleHeight, right, contentTop);
        if (config.columnTitleBackground != null) {
            config.columnTitleBackground.drawBackground(canvas, rect, paint);
        }
        config.columnTitleStyle.fillPaint(paint);
        drawText(canvas, column.getColumnName(), rect);
        canvas.drawRect(rect, gridPaint);
        config.contentStyle.fillPaint(paint);
        for (int r = 0; r < rows.size(); ) {
            String text = column.format(rows.get(r));
            int end = r + 1;
            while (column.isAutoMerge() && end < rows.size() && text.equals(column.format(rows.get(end)))) end++;
            rect.set(left, contentTop + r * rowHeight, right, contentTop + end * rowHeight);
            drawText(canvas, text, rect);
            canvas.drawLine(left, rect.top, left, rect.bottom, gridPaint);
            canvas.drawLine(right, rect.top, right, rect.bottom, gridPaint);
            if (config.showHorizontalLine || end == rows.size()) {
                canvas.drawLine(left, rect.bottom, right, rect.bottom, gridPaint);
            }
            r = end;
        }
    }

    private void drawText(Canvas canvas, String text, Rect bounds) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        canvas.drawText(text, bounds.exactCenterX(), bounds.exactCenterY() - (fm.ascent + fm.descent) / 2, paint);
    }
}
