/*
 * The side lives in one field that a tap flips and setDirection sets. onDraw repaints from that
 * field: it fills half the width and centres each word in its half, with text a third of the
 * height.
 */
package io.ghyeok.stickyswitch.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Small replacement for the sticky switch library: a two-sided switch that fills the selected
 * side (LEFT red, RIGHT blue) and writes each side's word, which the layout gives as
 * android:textOff (left) and android:textOn (right). A tap moves it to the other side and calls
 * the listener with the new direction and that side's word; setDirection only moves it.
 */
public class StickySwitch extends View {

    public enum Direction { LEFT, RIGHT }

    public interface OnSelectedChangeListener {
        void onSelectedChange(Direction direction, String text);
    }

    private final String leftText, rightText;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Direction direction = Direction.LEFT;
    private OnSelectedChangeListener listener;

    public StickySwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray words = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textOn, android.R.attr.textOff});
        rightText = words.getString(0);
        leftText = words.getString(1);
        words.recycle();
        paint.setTextAlign(Paint.Align.CENTER);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setDirection(direction == Direction.LEFT ? Direction.RIGHT : Direction.LEFT);
                if (listener != null) {
                    listener.onSelectedChange(direction, direction == Direction.LEFT ? leftText : rightText);
                }
            }
        });
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
        invalidate();
    }

    public Direction getDirection() {
        return direction;
    }

    public void setOnSelectedChangeListener(OnSelectedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = getWidth() / 2f;
        boolean left = direction == Direction.LEFT;
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(left ? Color.RED : Color.BLUE);
        canvas.drawRect(left ? 0 : half, 0, left ? half : getWidth(), getHeight(), paint);
        paint.setTextSize(getHeight() / 3f);
        float y = getHeight() / 2f + paint.getTextSize() / 3;
        paint.setColor(left ? Color.WHITE : Color.DKGRAY);
        canvas.drawText(leftText, half / 2, y, paint);
        paint.setColor(left ? Color.DKGRAY : Color.WHITE);
        canvas.drawText(rightText, half * 1.5f, y, paint);
    }
}
