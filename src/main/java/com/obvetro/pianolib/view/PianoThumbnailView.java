/*
 * Draws a miniature keyboard of 52 equal white keys with black keys laid over them, then shades a
 * marker showing which part of the full keyboard is visible. The caller moves the marker with
 * updatePosition and sizes it with setVisibleRatio; both store fractions of the view width and
 * trigger a redraw. onDraw recomputes the white-key width from the current width before it draws
 * the black keys, which read that field.
 */
package com.obvetro.pianolib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 钢琴键盘缩略图视图
 * 用于显示钢琴键盘缩略图并显示当前可见区域
 */
public class PianoThumbnailView extends View {
    private Paint whitePaint;       // 白键画笔
    private Paint blackPaint;       // 黑键画笔
    private Paint borderPaint;      // 边框画笔
    private Paint markerPaint;      // 当前位置标记画笔
    private static final int TOTAL_WHITE_KEYS = 52;  // 钢琴总共52个白键

    /**
     * Left edge of the marker as a fraction of the view width; updatePosition keeps it between 0
     * and 1 minus visibleRatio.
     */
    private float currentPosition = 0; // 当前可视区域的位置 (0-1)
    private float visibleRatio = 0.23f;   // 可视区域占总宽度的比例
    /**
     * Written in onDraw and read by drawBlackKeyAt, so it only holds a usable value during or
     * after a draw.
     */
    private float whiteKeyWidth;        // 白键宽度
    private int markerColor = Color.parseColor("#80EA6D31");  // 半透明橙色
    
    public PianoThumbnailView(Context context) {
        super(context);
        init();
    }
    
    public PianoThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    public PianoThumbnailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    
    private void init() {
        // 初始化画笔
        whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        whitePaint.setColor(Color.WHITE);
        whitePaint.setStyle(Paint.Style.FILL);
        
        blackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        blackPaint.setColor(Color.BLACK);
        blackPaint.setStyle(Paint.Style.FILL);
        
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(Color.parseColor("#CCCCCC"));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1);
        
        markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        markerPaint.setColor(markerColor);
        markerPaint.setStyle(Paint.Style.FILL);
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        int width = getWidth();
        int height = getHeight();
        
        if (width <= 0 || height <= 0) return;
        
        // 计算白键宽度
        whiteKeyWidth = width / (float) TOTAL_WHITE_KEYS;
        
        // 绘制白键
        for (int i = 0; i < TOTAL_WHITE_KEYS; i++) {
            float left = i * whiteKeyWidth;
            RectF keyRect = new RectF(left, 0, left + whiteKeyWidth, height);
            canvas.drawRect(keyRect, whitePaint);
            // Each key is filled first and then outlined with the 1 px border paint, so the
            // outline is not covered.
            canvas.drawRect(keyRect, borderPaint);
        }
        
        // 绘制黑键
        drawBlackKeys(canvas, width, height);
        
        // 绘制当前可视区域标记
        float markerLeft = currentPosition * width;
        float markerRight = markerLeft + (visibleRatio * width);
        
        // 确保标记不超出边界
        markerRight = Math.min(markerRight, width);
        
        RectF markerRect = new RectF(markerLeft, 0, markerRight, height);
        canvas.drawRect(markerRect, markerPaint);
    }
    
    /**
     * 绘制黑键
     */
    private void drawBlackKeys(Canvas canvas, int width, int height) {
        float blackKeyHeight = height * 0.6f;
        
        // 每组七个白键中，哪些白键右侧绘制黑键
        boolean[] blackKeyPattern = {true, true, false, true, true, true, false};
        
        int keyIndex = 0;
        
        // 第一个白键后的黑键
        drawBlackKeyAt(canvas, 0, blackKeyHeight);
        // One black key follows white key 0; index 1 is skipped, and the seven-key pattern starts
        // at index 2.
        keyIndex = 2; // 从第三个白键开始
        
        // 按七个白键一组绘制剩余的黑键
        for (int octave = 1; octave <= 7; octave++) {
            for (int i = 0; i < 7; i++) {
                if (blackKeyPattern[i]) {
                    drawBlackKeyAt(canvas, keyIndex, blackKeyHeight);
                }
                keyIndex++;
            }
        }
    }
    
    /**
     * 在指定位置绘制黑键
     */
    private void drawBlackKeyAt(Canvas canvas, int whiteKeyIndex, float height) {
        float blackKeyWidth = whiteKeyWidth * 0.6f;
        // The key is 0.6 of a white key wide and starts 0.7 of the way in, so it straddles the
        // line to the next white key: with 10 px white keys, index 0 spans 7 to 13 px. The height
        // passed in is 60% of the view.
        float left = whiteKeyIndex * whiteKeyWidth + whiteKeyWidth * 0.7f;
        RectF keyRect = new RectF(left, 0, left + blackKeyWidth, height);
        canvas.drawRect(keyRect, blackPaint);
    }
    
    /**
     * 设置可视区域位置
     * @param currentKeys 当前位置
     * @param totalKeys 总范围
     */
    public void updatePosition(int currentKeys, int totalKeys) {
        if (totalKeys > 0) {
            // 直接计算比例位置
            currentPosition = (float)currentKeys / totalKeys;
            // 限制范围在0到(1-可视比例)之间
            currentPosition = Math.max(0, Math.min(1.0f - visibleRatio, currentPosition));
            invalidate(); // 重绘视图
        }
    }

    
    /**
     * 设置可视区域比例
     * @param ratio 比例 (0.1-1)
     */
    public void setVisibleRatio(float ratio) {
        // At a ratio of 1 the marker covers the whole width, and a later updatePosition forces the
        // position to 0.
        this.visibleRatio = Math.max(0.1f, Math.min(1.0f, ratio));
        invalidate(); // 重绘视图
    }
    
    /**
     * 获取可视区域比例
     */
    public float getVisibleRatio() {
        return this.visibleRatio;
    }
    
    /**
     * 设置标记颜色
     */
    public void setMarkerColor(int color) {
        this.markerColor = color;
        // The paint got its colour once in init, so it has to be updated along with the field.
        markerPaint.setColor(color);
        invalidate(); // 重绘视图
    }
}
