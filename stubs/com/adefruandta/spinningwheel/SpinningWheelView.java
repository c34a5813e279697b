// Stand-in for the spinning wheel view library: a plain wheel of coloured sectors, one per item.
// rotate() turns it for the given time, then lands on an item drawn at random.
package com.adefruandta.spinningwheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Random;

public class SpinningWheelView extends View {
    private static final int[] COLORS = {0xFFE53935, 0xFFFDD835, 0xFF43A047, 0xFF1E88E5, 0xFF8E24AA, 0xFFFB8C00};

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private String[] items = new String[0];
    private OnRotationListener listener;
    private float angle;
    private Runnable spin;

    public SpinningWheelView(Context context) {
        this(context, null);
    }

    public SpinningWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    public void setItems(int arrayResId) {
        items = getResources().getStringArray(arrayResId);
        invalidate();
    }

    public void setOnRotationListener(OnRotationListener listener) {
        this.listener = listener;
    }

    /**
     * Turns the wheel by up to maxAngle degrees each interval, slowing down, until duration ms
     * have passed; then stops on an item drawn at random.
     */
    public void rotate(final float maxAngle, long duration, final long interval) {
        if (spin != null) {
            handler.removeCallbacks(spin);
        }
        if (listener != null) {
            listener.onRotation();
        }
        final long ticks = Math.max(1, duration / Math.max(1, interval));
        spin = new Runnable() {
            long tick;

            @Override
            public void run() {
                tick++;
                if (tick < ticks) {
                    angle = (angle + maxAngle * (ticks - tick) / ticks) % 360;
                    invalidate();
                    handler.postDelayed(this, interval);
                    return;
                }
                Object item = null;
                if (items.length > 0) {
                    int index = random.nextInt(items.length);
                    item = items[index];
                    // Leaves the chosen sector under the top of the wheel.
                    angle = -(index + 0.5f) * 360f / items.length;
                }
                invalidate();
                if (listener != null) {
                    listener.onStopRotation(item);
                }
            }
        };
        handler.postDelayed(spin, interval);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float r = Math.min(cx, cy);
        oval.set(cx - r, cy - r, cx + r, cy + r);
        if (items.length == 0) {
            fillPaint.setColor(Color.LTGRAY);
            canvas.drawOval(oval, fillPaint);
            return;
        }
        float sweep = 360f / items.length;
        canvas.save();
        canvas.rotate(angle, cx, cy);
        for (int i = 0; i < items.length; i++) {
            fillPaint.setColor(COLORS[i % COLORS.length]);
            canvas.drawArc(oval, -90 + i * sweep, sweep, true, fillPaint);
            canvas.save();
            canvas.rotate((i + 0.5f) * sweep, cx, cy);
            canvas.drawText(items[i], cx, cy - r * 0.7f, textPaint);
            canvas.restore();
        }
        canvas.restore();
    }

    public interface OnRotationListener {
        void onRotation();

        void onStopRotation(Object item);
    }
}
