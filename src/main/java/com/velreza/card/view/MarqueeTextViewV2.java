/*
 * Draws a list of strings in one row that scrolls left in an endless loop. setTextList and
 * setTextSize measure each non-empty string into TextItem entries. startScroll posts a runnable
 * that every 16 ms adds speed to offset, wraps it and redraws. onDraw lays out copies of the row,
 * each shifted by the whole row's width, so the text comes back in from the right. Scrolling stops
 * on detach and pauses while the window is hidden.
 */
package com.velreza.card.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MarqueeTextViewV2 extends View {

    /**
     * Raw strings as given; textItems keeps only the non-empty ones with their measured widths,
     * and only textItems is used for drawing and scrolling.
     */
    private List<String> textList = new ArrayList<>();
    private List<TextItem> textItems = new ArrayList<>();
    private Paint paint;
    private float speed = 2;
    private boolean isScrolling = false;
    private float textHeight;
    /**
     * Gap in pixels after every item, the last one included, so the seam of the loop has the same
     * gap as between items.
     */
    private float spacing = 50;
    private float offset = 0;
    
    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (isScrolling) {
                offset += speed;
                float totalWidth = getTotalWidth();
                // Resetting to 0 works because the copy drawn one row width later lands where the
                // first began: items 100 and 150 wide with spacing 50 give a total of 350, and at
                // offset 350 the second copy starts at x 0.
                if (totalWidth > 0 && offset >= totalWidth) {
                    offset = 0;
                }
                invalidate();
                postDelayed(this, 16);
            }
        }
    };

    public MarqueeTextViewV2(Context context) {
        this(context, null);
    }

    public MarqueeTextViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(30);
        paint.setColor(0xFF619EFF);
        
        Paint.FontMetrics fm = paint.getFontMetrics();
        // setTextSize recomputes this value for its new size.
        textHeight = fm.descent - fm.ascent;
    }

    public void setTextList(List<String> textList) {
        this.textList.clear();
        if (textList != null) {
            this.textList.addAll(textList);
        }
        prepareTextItems();
        requestLayout();
        invalidate();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setTextSize(float size) {
        paint.setTextSize(size);
        Paint.FontMetrics fm = paint.getFontMetrics();
        textHeight = fm.descent - fm.ascent;
        // Widths depend on the text size, so every item is measured again.
        prepareTextItems();
        requestLayout();
        invalidate();
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    private void prepareTextItems() {
        textItems.clear();
        for (String text : textList) {
            if (text != null && !text.isEmpty()) {
                float width = paint.measureText(text);
                textItems.add(new TextItem(text, width));
            }
        }
    }

    public void startScroll() {
        // Does nothing while already running, which keeps a second runnable from being queued, or
        // when there is no measurable text.
        if (isScrolling || textItems.isEmpty()) {
            return;
        }
        isScrolling = true;
        offset = 0;
        post(scrollRunnable);
    }

    public void stopScroll() {
        isScrolling = false;
        removeCallbacks(scrollRunnable);
    }

    private float getTotalWidth() {
        float width = 0;
        for (TextItem item : textItems) {
            width += item.width + spacing;
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        
        if (heightMode != MeasureSpec.EXACTLY) {
            // Without an exact height the view asks for one line of text plus padding and 10 extra
            // pixels; the width is always the spec's size.
            height = (int) (textHeight + getPaddingTop() + getPaddingBottom() + 10);
        }
        
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        if (textItems.isEmpty()) {
            return;
        }

        // Centres the text box vertically; ascent is negative, so for a height of 60, a text
        // height of 40 and an ascent of -32 the baseline is 30 - 20 + 32 = 42.
        float y = getHeight() / 2f - textHeight / 2f - paint.getFontMetrics().ascent;
        float viewWidth = getWidth();
        float totalWidth = getTotalWidth();
        
        if (totalWidth == 0) {
            return;
        }
        
        float x = -offset;
        for (TextItem item : textItems) {
            if (x + item.width > 0 && x < viewWidth) {
                canvas.drawText(item.text, x, y, paint);
            }
            x += item.width + spacing;
        }
        
        // The second copy follows the first after one full row width and fills the space the first
        // leaves as it slides out.
        x = -offset + totalWidth;
        for (TextItem item : textItems) {
            if (x + item.width > 0 && x < viewWidth) {
                canvas.drawText(item.text, x, y, paint);
            }
            x += item.width + spacing;
        }
        
        // When the row is narrower than the view, a third copy at twice the row width covers the
        // right side too.
        if (totalWidth < viewWidth) {
            x = -offset + totalWidth * 2;
            for (TextItem item : textItems) {
                if (x + item.width > 0 && x < viewWidth) {
                    canvas.drawText(item.text, x, y, paint);
                }
                x += item.width + spacing;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopScroll();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            if (isScrolling) {
                // A loop that startScroll queued before the window showed is not run twice.
                removeCallbacks(scrollRunnable);
                post(scrollRunnable);
            }
        } else {
            removeCallbacks(scrollRunnable);
        }
    }

    private static class TextItem {
        String text;
        float width;

        TextItem(String text, float width) {
            this.text = text;
            this.width = width;
        }
    }
}
