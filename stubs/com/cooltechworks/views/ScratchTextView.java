// Stand-in for the scratch card view library: a TextView whose text stays under a grey cover
// until it is scratched off by touch. The cover is a coarse grid of cells.
package com.cooltechworks.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class ScratchTextView extends TextView {
    private static final int COLS = 20, ROWS = 10;

    private final boolean[] uncovered = new boolean[COLS * ROWS];
    private final Paint coverPaint = new Paint();
    private int uncoveredCount;
    private boolean revealed;
    private IRevealListener revealListener;

    public ScratchTextView(Context context) {
        this(context, null);
    }

    public ScratchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        coverPaint.setColor(Color.GRAY);
    }

    public void setRevealListener(IRevealListener listener) {
        this.revealListener = listener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cw = getWidth() / (float) COLS, ch = getHeight() / (float) ROWS;
        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < COLS; col++) {
                if (!uncovered[row * COLS + col]) {
                    canvas.drawRect(col * cw, row * ch, (col + 1) * cw, (row + 1) * ch, coverPaint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            scratch(event.getX(), event.getY());
        }
        return true;
    }

    /**
     * Uncovers the cells whose centres lie within a tenth of the width of (x, y).
     */
    private void scratch(float x, float y) {
        float cw = getWidth() / (float) COLS, ch = getHeight() / (float) ROWS;
        float radius = getWidth() / 10f;
        int before = uncoveredCount;
        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < COLS; col++) {
                float dx = (col + 0.5f) * cw - x, dy = (row + 0.5f) * ch - y;
                if (!uncovered[row * COLS + col] && dx * dx + dy * dy <= radius * radius) {
                    uncovered[row * COLS + col] = true;
                    uncoveredCount++;
                }
            }
        }
        if (uncoveredCount == before) {
            return;
        }
        invalidate();
        float share = uncoveredCount / (float) uncovered.length;
        if (revealListener != null) {
            revealListener.onRevealPercentChangedListener(this, share);
        }
        if (share >= 0.5f && !revealed) {
            revealed = true;
            if (revealListener != null) {
                revealListener.onRevealed(this);
            }
        }
    }

    public interface IRevealListener {
        void onRevealed(ScratchTextView tv);

        void onRevealPercentChangedListener(ScratchTextView stv, float percent);
    }
}
