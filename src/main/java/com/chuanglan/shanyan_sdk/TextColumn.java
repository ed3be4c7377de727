/*
 * Table column that measures text cells with the shared StyleConfig paint. It caches one font
 * height for all rows and, for each row key, the length of the longest text measured so far.
 */
package com.chuanglan.shanyan_sdk;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.HashMap;

/**
 * 文本列,用于生成表格的字符列
 * 
 */
public class TextColumn<T> extends Column<T> {

    //用于缓存，避免重复计算
    private HashMap<String, Integer> widthCache = new HashMap<>();

    //每行高度的key放入map的key值
    private String heightKey = "dk_height";

    @Override
    public int measureHeight(Row<T> pieceRow, int globalRowPosition) {
        // Every row gets the same height, so the font height is measured once, stored under
        // heightKey and reused.
        if (widthCache.get(heightKey) == null) {
            StyleConfig config = StyleConfig.getInstance();
            Paint paint = config.getPaint();
            config.leftBackground.fillPaint(paint);
            int fontHeight = RectUtils.getFontHeight(paint);
            widthCache.put(heightKey, fontHeight);
        }
        return widthCache.get(heightKey);
    }

    @Override
    public int measureWidth(Row<T> pieceRow, int coldIndex) {
        String text = pieceRow.getText(coldIndex);
        Integer cacheTextLen = widthCache.get(pieceRow.getKey());
        //避免重复使用measureText()
        if (cacheTextLen == null) {
            return measureAndCache(pieceRow, text);
        } else if (text.length() > cacheTextLen) {
            return measureAndCache(pieceRow, text);
        }
        return 0;
    }

    private int measureAndCache(Row<T> pieceRow, String text) {
        StyleConfig config= StyleConfig.getInstance();
        Paint paint = config.getPaint();
        config.leftBackground.fillPaint(paint);
        // The cache keeps a character count, not a pixel width.
        widthCache.put(pieceRow.getKey(), text.length());
        return (int) paint.measureText(text);
    }

    @Override
    protected void drawText(Canvas canvas, String text, Rect rect, Paint paint) {
        RectUtils.drawText(canvas, paint, rect, text);
    }
}
