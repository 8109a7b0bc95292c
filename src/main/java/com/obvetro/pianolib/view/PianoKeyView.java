/*
 * Draws a single piano key as a rounded rectangle and turns touches on it into press and release
 * callbacks. The attached PianoKey supplies the colour flag and the label. A touch-down sets both
 * this view's pressed flag and the key's, notifies the listener and redraws; touch-up or cancel
 * clears both and reports a release. onDraw reads the view's own flag, not the key's, to choose
 * the fill. Nothing is drawn until a non-null key has been set and the view has a non-zero size.
 */
package com.obvetro.pianolib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.obvetro.pianolib.model.PianoKey;

/**
 * 钢琴键视图
 */
public class PianoKeyView extends View {
    /**
     * Both callbacks receive the PianoKey held by this view, with its pressed flag already
     * updated.
     */
    public interface OnKeyPressListener {
        void onKeyPressed(PianoKey key);
        void onKeyReleased(PianoKey key);
    }

    private PianoKey pianoKey;
    private Paint paint;
    private Paint textPaint;
    private RectF keyRect;
    /**
     * View-local pressed state that decides the drawn colours; only onTouchEvent keeps it in step
     * with the model's flag.
     */
    private boolean isPressed = false;
    private OnKeyPressListener listener;
    
    // 按键颜色
    private int whiteKeyColor = Color.parseColor("#E9E9E9");
    private int whiteKeyPressedColor = Color.parseColor("#CCCCCC");
    private int blackKeyColor = Color.parseColor("#070707");
    private int blackKeyPressedColor = Color.parseColor("#404040");
    
    private int textColor = Color.parseColor("#666666");

    public PianoKeyView(Context context) {
        super(context);
        init();
    }

    public PianoKeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PianoKeyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Shared by all three constructors. The text paint gets its colour once here, which is why
     * setTextColor must also update the paint and not only the field.
     */
    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        keyRect = new RectF();
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(36f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        
        setClickable(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        // 安全检查
        if (pianoKey == null || canvas == null) {
            return;
        }
        
        int width = getWidth();
        int height = getHeight();
        
        // 防止宽高为0导致的问题
        if (width <= 0 || height <= 0) {
            return;
        }
        
        // The key fills the whole view; the rect is reused across frames instead of being
        // allocated on each draw.
        keyRect.set(0, 0, width, height);

        try {
            // 绘制键盘背景
            if (pianoKey.isBlackKey()) {
                // The fill colour is picked from four fields on every draw, so setKeyColors takes
                // effect after an invalidate without touching the paint.
                paint.setColor(isPressed ? blackKeyPressedColor : blackKeyColor);
            } else {
                paint.setColor(isPressed ? whiteKeyPressedColor : whiteKeyColor);
            }
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(keyRect, 8, 8, paint);

            // 绘制边框
            paint.setColor(Color.parseColor("#30000000"));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2f);
            canvas.drawRoundRect(keyRect, 8, 8, paint);
            
            // 如果是按下状态，添加一个高亮效果
            if (isPressed && !pianoKey.isBlackKey()) {
                paint.setColor(Color.parseColor("#40FFFFFF"));
                paint.setStyle(Paint.Style.FILL);
                RectF innerRect = new RectF(keyRect);
                innerRect.inset(4, 4);
                canvas.drawRoundRect(innerRect, 6, 6, paint);
            }
        
            // 绘制音符文字（仅绘制白键的文字）
            if (!pianoKey.isBlackKey()) {
                String noteText = pianoKey.getFullNoteName();
                // Text is centred horizontally, and its baseline sits 50 px above the bottom edge,
                // using the 36 px text size set in init.
                canvas.drawText(noteText, width / 2f, height - 50, textPaint);
            }
        } catch (Exception e) {
            // 捕获并记录任何可能的绘制异常
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            return super.onTouchEvent(event);
        }
        
        try {
            // Down, up and cancel are consumed here; any other action, such as a move, falls
            // through to the superclass.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isPressed = true;
                    if (pianoKey != null) {
                        pianoKey.setPressed(true);
                        if (listener != null) {
                            listener.onKeyPressed(pianoKey);
                        }
                    }
                    invalidate();
                    // Returning true on down is what lets this view receive the later up or cancel
                    // of the same gesture.
                    return true;

                case MotionEvent.ACTION_UP:
                    isPressed = false;
                    if (pianoKey != null) {
                        pianoKey.setPressed(false);
                        if (listener != null) {
                            listener.onKeyReleased(pianoKey);
                        }
                    }
                    invalidate();
                    // Up also calls performClick so that click listeners fire; cancel releases the
                    // key without a click.
                    performClick();
                    return true;
                    
                case MotionEvent.ACTION_CANCEL:
                    isPressed = false;
                    if (pianoKey != null) {
                        pianoKey.setPressed(false);
                        if (listener != null) {
                            listener.onKeyReleased(pianoKey);
                        }
                    }
                    invalidate();
                    return true;
            }
        } catch (Exception e) {
            // An exception thrown by a listener ends here, and the event then goes to the
            // superclass handler.
            e.printStackTrace();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Replaces the model and redraws; the view's own pressed flag keeps its current value.
     */
    public void setPianoKey(PianoKey key) {
        this.pianoKey = key;
        invalidate();
    }
    
    public PianoKey getPianoKey() {
        return pianoKey;
    }
    
    public void setOnKeyPressListener(OnKeyPressListener listener) {
        this.listener = listener;
    }
    
    public void setKeyColors(int whiteKey, int whiteKeyPressed, int blackKey, int blackKeyPressed) {
        this.whiteKeyColor = whiteKey;
        this.whiteKeyPressedColor = whiteKeyPressed;
        this.blackKeyColor = blackKey;
        this.blackKeyPressedColor = blackKeyPressed;
        invalidate();
    }
    
    public void setTextColor(int color) {
        this.textColor = color;
        textPaint.setColor(color);
        invalidate();
    }
}
