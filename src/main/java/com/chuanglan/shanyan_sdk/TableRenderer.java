/*
 * Draws a scrollable table onto a Canvas, one call to draw per frame. prepare resets the per-frame
 * state. The header is then drawn with frozen columns pinned to the left edge, footer positions
 * are computed, the body cells are drawn, and the selection overlay is drawn on top. A tap
 * recorded by onTouch is consumed during the next draw: the first header or body cell that
 * contains it handles it, and the column callback fires after the canvas is restored. The phases
 * share the scratch rects, and the header phase moves the caller's bounds down so that the later
 * phases start below it.
 */
package com.chuanglan.shanyan_sdk;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

import java.util.List;

public class TableRenderer<T> implements Renderable {
    /**
     * Called at the end of draw with the header cell that a tap hit during that frame.
     */
    private ColumnClickListener columnClickListener;
    private PointF hitCenter = new PointF();
    //单元格绘制时复用的上下文
    private CellContext cellContext = new CellContext<>();
    /**
     * (-1, -1) means no tap is pending. A header hit resets it to that value, and a body-cell hit
     * moves it far off-screen.
     */
    private PointF touchPoint = new PointF(-1, -1);
    private Rect visibleBounds;
    private Rect outerBounds;
    /**
     * Once true, no further header or cell hit is dispatched in the current frame.
     */
    private boolean clickHandled;
    /**
     * Scratch copy of visibleBounds; its left edge moves right as each frozen column is pinned.
     */
    private Rect remainingBounds = new Rect();
    private Cell pressedCell;
    private TableModel<T> dataModel;
    /**
     * Reused for every cell. drawCell shifts its left edge, so it is set again before each cell.
     */
    private Rect cellRect = new Rect();
    //选择状态与监听回调处理
    private SelectionState selectionState = new SelectionState();
    private StyleConfig style = StyleConfig.getInstance();

    /**
     * Stores the caller's Rect references without copying them. drawFrozenColumns later moves
     * their top edges, so the caller sees those changes.
     */
    private void prepare(Rect outerBounds,
                         Rect visibleBounds,
                         TableModel<T> tableModel) {
        this.clickHandled = false;
        this.pressedCell = null;
        this.selectionState.reset();

        this.outerBounds = outerBounds;
        this.visibleBounds = visibleBounds;
        this.dataModel = tableModel;
    }

    /**
     * If clipping to bounds is off, the header is not drawn and the tops are not shifted. When the
     * count is hidden, the restore pops the clip pushed in draw, and the new clip uses the
     * visibleBounds that the header phase moved down, so the body cannot paint over the header.
     */
    private void drawFrozenLeft(Canvas canvas) {
        if (!style.isClipToBounds()) {
            return;
        }

        if (style.isCountHidden()) {
            drawFrozenColumns(canvas);
            //去掉visibleBounds约束
            canvas.restore();
            canvas.save();
            canvas.clipRect(visibleBounds);
        } else {
            drawFrozenColumns(canvas);
        }
    }

    private void drawFrozenColumns(Canvas canvas) {
        int deltaY = visibleBounds.top - outerBounds.top;
        TableMetrics metrics = dataModel.getMetrics();
        int columnHeight = metrics.getHeaderRowCount() * metrics.getHeaderRowHeight();
        // clipColumnHeight is the header height still visible after scrolling. For example, 2
        // header rows of 40 give 80; with the viewport 30 below the table top, 50 remains. When
        // the count is hidden the full 80 is used.
        int clipColumnHeight = style.isCountHidden() ? columnHeight : Math.max(0, columnHeight - deltaY);

        boolean hasFrozen = false; //是否刚绘制过frozen列
        int clipToRestore = 0; //裁剪次数

        remainingBounds.set(visibleBounds);
        List<Cell> columns = dataModel.getHeaderCells();
        Cell lastCell = null;
        float scale = style.getScale();
        for (Cell cell : columns) {
            int current = (int) (cell.left * scale + outerBounds.left);
            if ((cell.top == 0) && cell.column.isFrozen()) {
                // Example at scale 1: with remainingBounds.left at 0 and a frozen cell of width
                // 100 at x = -50, the cell is drawn at 0 and remainingBounds.left becomes 100.
                if (current < remainingBounds.left) { //需要绘制frozen
                    drawItem(canvas, cell, remainingBounds.left);
                    remainingBounds.left = (int) (remainingBounds.left + cell.width * scale);
                    hasFrozen = true;
                    lastCell = cell;
                    continue;
                }
            } else if (hasFrozen && (cell.top != 0)) {
                //非首行的列，跟随上一个frozen列定位
                current = (int) (remainingBounds.left - cell.width * scale) + (cell.left - lastCell.left);
            } else if (hasFrozen) {
                //常规列，若有frozen列，则裁剪
                canvas.save();
                // The first non-frozen header cell after pinned ones clips off the pinned area,
                // limited to the visible header band. Each clip is counted so it can be restored
                // afterwards.
                int top = visibleBounds.top;
                canvas.clipRect(remainingBounds.left, top, visibleBounds.right, top + clipColumnHeight);
                clipToRestore++;
                hasFrozen = false;
            }

            drawItem(canvas, cell, current);
        }

        for (int j = 0; j < clipToRestore; j++) {
            canvas.restore();
        }

        // Moves both tops below the header so the body and footer start under it. When the count
        // is not hidden, visibleBounds moves only by the header portion that is still visible.
        if (style.isCountHidden()) {
            outerBounds.top += columnHeight;
            visibleBounds.top += columnHeight;
        } else {
            visibleBounds.top += clipColumnHeight;
            outerBounds.top += columnHeight;
        }
    }

    /**
     * When the count is hidden the header sticks to the viewport top; otherwise it scrolls with
     * outerBounds. Cells that are not visible return before the hit test, so a tap on a
     * clipped-off header does not register.
     */
    private void drawItem(Canvas canvas, Cell item, int drawLeft) {
        int drawTop = (int) (item.top * style.getScale()) + (style.isCountHidden() ? visibleBounds.top : outerBounds.top);
        int drawRight = (int) (drawLeft + item.width * style.getScale());
        int drawBottom = (int) (drawTop + item.height * style.getScale());

        if (!RectUtils.isRectVisible(visibleBounds, drawLeft, drawTop, drawRight, drawBottom)) {
            return;
        }

        if (!clickHandled && columnClickListener != null
                && RectUtils.isPointInside(drawLeft,
                drawTop,
                drawRight,
                drawBottom,
                touchPoint)) {
            clickHandled = true;
            pressedCell = item;
            touchPoint.set(-1, -1);
        }

        Paint paint = style.getPaint();
        cellRect.set(drawLeft,
                drawTop,
                drawRight,
                drawBottom);
        style.leftBorder.applyTo(paint);
        //确保先绘制背景，再绘制前景，否则会将之前的绘制进行遮盖
        canvas.drawRect(cellRect, paint);
        dataModel.getHeaderDrawer().draw(canvas, item.column, cellRect, style);
    }

    /**
     * Only records the point; it is hit-tested on the next draw.
     */
    @Override
    public void onTouch(float x, float y) {
        touchPoint.x = x;
        touchPoint.y = y;
    }

    /**
     * The background is painted before the content is drawn. The content rect is shifted right by
     * offsetX, which changes the caller's rect.
     */
    protected void drawCell(Canvas canvas, CellContext<T> cellContext, Rect cellRect) {
        //1. 绘制当前cell背景，默认填充背景设置
        style.rightBorder.applyTo(style.getPaint());
        canvas.drawRect(cellRect, style.getPaint());
        //2. 绘制当前cell前景，主体内容
        cellRect.left += style.getOffsetX();
        cellContext.row.getDrawFormat().draw(canvas, cellRect, cellContext);
    }

    /**
     * Each entry of getRows() supplies one column's width, matched by index to the leaf cells.
     * When style.isVisible() is true, the footer sits at the viewport bottom: with outer bottom
     * 2000, visible bottom 800 and footer height 40, drawTop is 760.
     */
    private void drawStickyFooter(Canvas canvas) {
        float currentLeft = outerBounds.left;
        int maxBottom = style.isVisible() ?
                Math.min(outerBounds.bottom, visibleBounds.bottom) :
                outerBounds.bottom;

        int footerHeight = dataModel.getMetrics().getFooterHeight();
        List<Cell> footerCells = dataModel.getLeafCells();
        int drawTop = maxBottom - footerHeight;

        //防止整个bounds都不在范围之类
        if (!RectUtils.isRangeVisible(visibleBounds, drawTop, maxBottom)) {
            return;
        }

        List<Row> rows = dataModel.getRows();
        int cellCount = rows.size();

        remainingBounds.set(visibleBounds);
        boolean hasFrozen = false;
        int clipToRestore = 0;
        for (int i = 0; i < cellCount; i++) {
            float w = rows.get(i).getWidth() * style.getScale();
            float drawLeft;
            if (footerCells.get(i).column.isFrozen()) {
                int left = remainingBounds.left;
                if (currentLeft < left) { //需要绘制frozen，并修改边界
                    drawLeft = left;
                    remainingBounds.left = (int) (left + w);
                    hasFrozen = true;
                } else {
                    drawLeft = currentLeft;
                }
            } else {
                // hasFrozen is not cleared here, so every later non-frozen column pushes another
                // identical clip; clipToRestore counts all of them for the restores.
                if (hasFrozen) { //标记了frozen列
                    canvas.save();
                    clipToRestore++;
                    canvas.clipRect(remainingBounds.left, visibleBounds.bottom - footerHeight, visibleBounds.right, visibleBounds.bottom);
                }
                drawLeft = currentLeft;
            }

            cellRect.set((int) drawLeft, drawTop, (int) (drawLeft + w), maxBottom);
            currentLeft += w;
        }

        for (int j = 0; j < clipToRestore; j++) {
            canvas.restore();
        }
    }

    /**
     * Columns are walked left to right, and each value is stacked downward using the row heights.
     * The outer clip leaves out the footer band at the bottom of the viewport.
     */
    private void drawCells(Canvas canvas) {
        //需要根据实际绘制起点绘制x
        float currentLeft = outerBounds.left;

        List<Row> rows = dataModel.getRows();
        remainingBounds.set(visibleBounds);

        TableMetrics metrics = dataModel.getMetrics();

        int cellHeight;
        int cellCount = rows.size();
        int clipToRestore = 0; //裁剪总数
        boolean hasFrozen = false;

        //visibleBounds是相对于cell绘制的viewport，以此来做一次全域裁剪
        if (style.isVisible()) {
            canvas.save();
            canvas.clipRect(visibleBounds.left, visibleBounds.top, visibleBounds.right, visibleBounds.bottom - metrics.getFooterHeight());
        }

        List<Cell> columns = dataModel.getLeafCells();
        for (int i = 0; i < cellCount; i++) {
            float drawTop = outerBounds.top;
            Row row = rows.get(i);
            float w = row.getWidth() * style.getScale();
            float drawLeft;

            //判断是否需要将当前范围绘制进入remainRect，之前的为frozen区
            if (columns.get(i).column.isFrozen()) {
                int left = remainingBounds.left;
                // A frozen column whose natural position is still on screen is drawn in place and
                // ends any pending pinned run.
                if (currentLeft < left) {
                    drawLeft = left;
                    remainingBounds.left = (int) (left + w);
                    hasFrozen = true;
                } else {
                    drawLeft = currentLeft;
                    hasFrozen = false;
                }
            } else if (!hasFrozen) {
                drawLeft = currentLeft;
            } else {
                //标记命中，删除此前区域，进行裁剪
                canvas.save();
                canvas.clipRect(remainingBounds);
                clipToRestore++;
                drawLeft = currentLeft;
                hasFrozen = false;
            }
            float drawRight = drawLeft + w;

            //超出可见区域右侧，停止绘制
            if (!(drawLeft < visibleBounds.right)) {
                // Columns are in left-to-right order, so once one starts past the right edge, no
                // later column can be visible.
                break;
            }

            int cellCount2 = row.getValues().size();
            for (int j = 0; j < cellCount2; j++) {
                String text = row.getText(j);
                cellHeight = 0;
                // The loop runs only for k == j, so the height is that one row's height. With
                // heights [30, 40] and scale 2, the second cell spans from 60 to 140 below
                // drawTop's start.
                for (int k = j; k < j + 1; k++) {
                    cellHeight += metrics.getRowHeights()[k];
                }

                float drawBottom = cellHeight * style.getScale() + drawTop;

                //将单元格左上右下x,y坐标缓存复用
                cellRect.set((int) drawLeft,
                        (int) drawTop,
                        (int) drawRight,
                        (int) drawBottom);

                //单元格合并判断，需要合并时扩展单元格范围
                Rect spanCellRect = computeSpanRect(j, i, cellRect, style.getScale());

                // A null result means another cell's span covers this one, so it is skipped, but
                // drawTop still advances past its height.
                if (spanCellRect != null) {
                    // Later values in the same column sit lower, so none of them can be visible
                    // either.
                    if (spanCellRect.top >= visibleBounds.bottom) {
                        break;
                    }

                    //不可见的绘制单元直接跳过
                    if ((spanCellRect.right > visibleBounds.left)
                            && (spanCellRect.bottom > visibleBounds.top)) {
                        Object obj = row.getValues().get(j);

                        //判断点击事件是否在单个cell有效范围之内，若是则进行事件触发处理回调
                        if (RectUtils.isPointInRect(spanCellRect, touchPoint)) {
                            selectionState.selectCell(i, j, spanCellRect);
                            hitCenter.x = (drawLeft + drawRight) / 2;
                            hitCenter.y = (drawTop + drawBottom) / 2;
                            // Dispatch runs before clickHandled is set, so it fires unless a
                            // header hit already claimed this frame's tap.
                            dispatchCellEvent(row, j, text, obj);
                            clickHandled = true;
                            touchPoint.set(-2.1474836E09F, -2.1474836E09F);
                        }

                        //检测当前cell范围是否处于选择区，若处于则于之后悬浮绘制
                        selectionState.trackCell(i, j, spanCellRect);

                        /// 执行绘制
                        cellContext.set(row, obj, text, i, j);
                        drawCell(canvas, cellContext, spanCellRect);
                    }
                }

                drawTop = drawBottom;
            }

            currentLeft += w;
        }

        //执行cell裁剪结束
        for (int i = 0; i < clipToRestore; i++) {
            canvas.restore();
        }

        //全域裁剪结束
        if (style.isVisible()) {
            canvas.restore();
        }
    }

    /**
     * spans is indexed first by the value index (col) and then by the column index (row). Without
     * span data the rect is returned unchanged. A -1 entry marks a covered cell and returns null.
     * Otherwise the rect keeps its left and top and grows over the spanned widths and heights,
     * limited to the ones that exist. Example at scale 1: widthSpan 2 over widths 100 and 80 with
     * heightSpan 1 and height 30 gives 180 by 30.
     */
    private Rect computeSpanRect(int col, int row, Rect cellRect, float scale) {
        SpanInfo[][] spans = dataModel.getMetrics().getSpans();
        if (spans == null || spans.length <= col) {
            return cellRect;
        }

        SpanInfo span = spans[col][row];
        if (span == null) {
            return cellRect;
        }

        //标记重点，由[-1,-1]的情况，事先过滤掉
        if (span.widthSpan == -1 || span.heightSpan == -1) {
            return null;
        }

        List<Row> rows = dataModel.getRows();
        int[] heights = dataModel.getMetrics().getRowHeights();
        int widthAcc = 0;
        for (int i = row; i < Math.min(rows.size(), span.widthSpan + row); i++) {
            Row r = rows.get(i);
            widthAcc += r.getWidth();
        }

        int heightAcc = 0;
        for (int i = col; i < Math.min(heights.length, span.heightSpan + col); i++) {
            heightAcc += heights[i];
        }

        //根据span范围，扩展cellRect，即扩展当前cellRect的宽高，left/top位置固定
        cellRect.right = (int) (cellRect.left + widthAcc * scale);
        cellRect.bottom = (int) (cellRect.top + heightAcc * scale);

        return cellRect;
    }

    /**
     * Only the first cell hit in a frame reaches the row's listener, which receives the value
     * index as its column argument.
     */
    private void dispatchCellEvent(Row row, int col, String colText, Object fieldValue) {
        if (!clickHandled && row.getClickListener() != null) {
            row.getClickListener().onItemClick(row, colText, fieldValue, col);
        }
    }

    public ColumnClickListener getColumnClickListener() {
        return columnClickListener;
    }

    public SelectionState getSelectionState() {
        return selectionState;
    }

    /// 以下为外部调用的draw方法
    public void draw(Canvas canvas,
                     Rect outerBounds,
                     Rect visibleBounds,
                     TableModel<T> tableModel) {
        // The order matters. The header shifts the tops that the footer and cells use, the
        // selection overlay is drawn after the cells so it lies on top, and the column callback
        // runs only after the canvas is restored, at most once per frame.
        prepare(outerBounds, visibleBounds, tableModel);

        canvas.save();

        //表格整体裁剪
        canvas.clipRect(this.visibleBounds);

        //表头绘制
        drawFrozenLeft(canvas);

        //底部合计行区域
        drawStickyFooter(canvas);

        //单元格绘制
        drawCells(canvas);

        //选择区域绘制
        selectionState.draw(canvas, visibleBounds, style);

        canvas.restore();

        if (clickHandled && pressedCell != null) {
            columnClickListener.onColumnClick(pressedCell);
        }
    }

    /**
     * Hands the decorator to the selection state, which uses it when drawing the selection.
     */
    public void setOverlay(Decorator decorator) {
        this.selectionState.setDecorator(decorator);
    }

    public void setOnColumnClickListener(ColumnClickListener columnClickListener) {
        this.columnClickListener = columnClickListener;
    }

}
