/*
 * Overlay with two parallel horizontal lines that the user drags to measure a vertical gap.
 * initShow sets the sizes, the paint and the starting lines. A touch down picks a mode by
 * hit-testing each line's padded band, and each move event then shifts one line vertically or both
 * lines together, clamped to a margin inside the view. After every move the gap is converted from
 * view pixels to image pixels by the scale, floored at 1, reported to the listener and kept for
 * getDistance. The line points are shared by onTouchEvent, move and onDraw.
 */
package com.valvatec.targetir.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.valvatec.targetir.R;

public class DoubleLineView extends RelativeLayout {
    private OnDistanceChangedListener mOnDistanceChangedListener;
    private Context ctx;
    private int strokeWidth;//线的宽度
    private PointF line1pointStart = null;
    private PointF line1pointEnd = null;
    private PointF line2pointStart = null;
    private PointF line2pointEnd = null;

    protected android.graphics.Paint paint = new android.graphics.Paint();

    /**
     * Hit tolerance in view pixels around each line, used by lineIn; it is not multiplied by the
     * scale.
     */
    private int revertWidth = 25;//判断点起始左边+this.X的范围，单位：像素
    private int revertHight = 25;//判断点起始左边+this.Y的范围，单位：像素

    private float downPointX;
    private float downPointY;

    private RectF rect1;
    private RectF rect2;
    //实际像素比
    private float scale;
    //最小边界值：像素
    private float margin = 20;
    /**
     * View-pixel size of the drawing area, given by initShow and used as the outer clamp bounds in
     * move.
     */
    private float oriWidth;
    private float oriHeight;
    //两线间距离
    private float distance = 90;

    private LineInType lineInType;

    private static final String TAG = "DoubleLineView";

    //线区域
    private enum LineInType {
        None,
        line1Move,//line1 移动
        line2Move,//line2 移动
        wholeMove//整体移动
    }


    public interface OnDistanceChangedListener {
        void onDistanceChanged(float distance);
    }

    public void setOnDistanceChangedListener(OnDistanceChangedListener listener) {
        mOnDistanceChangedListener = listener;
    }

    public DoubleLineView(Context context) {
        super(context);
        ctx = context;
    }

    public DoubleLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ctx = context;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Must run before the view draws or is touched, since it creates the line points and the hit
     * bands. scale is view pixels per image pixel, and margin is multiplied by it on every call: a
     * 640 wide view over a 160 wide image gives scale 4 and margin 80. The lines start at 3/8 and
     * 5/8 of the height and span 3/8 to 5/8 of the width. At a height of 480 they sit at y 180 and
     * 300, a distance of 120 / 4 = 30.
     */
    public void initShow(int oriWidth, int oriHeight, int iriWidth, int iriHeight) {
        this.oriWidth = oriWidth;
        this.oriHeight = oriHeight;
        scale = (float) oriWidth / iriWidth;
        margin *= scale;
        this.setBackgroundColor(Color.TRANSPARENT);
        strokeWidth = ctx.getResources().getDimensionPixelSize(R.dimen.line_width);
        paint.setAntiAlias(true);
        paint.setColor(ctx.getResources().getColor(R.color.line_color));
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(android.graphics.Paint.Style.FILL);

        // Until the first touch the mode is whole-group movement.
        lineInType = LineInType.wholeMove;

        //线起始和结束点
        line1pointStart = new PointF(3.0f * oriWidth / 8f, 3.0f * oriHeight / 8f);
        line1pointEnd = new PointF(5.0f * oriWidth / 8f, 3.0f * oriHeight / 8f);

        line2pointStart = new PointF(3.0f * oriWidth / 8f, 5.0f * oriHeight / 8f);
        line2pointEnd = new PointF(5.0f * oriWidth / 8f, 5.0f * oriHeight / 8f);

        // Each band reaches revertWidth past the line ends, revertHight above the line, and
        // revertHight plus the stroke width below it.
        rect1 = new RectF(line1pointStart.x - revertWidth, line1pointStart.y - revertHight, line1pointEnd.x + revertWidth, line1pointStart.y + revertHight + strokeWidth);
        rect2 = new RectF(line2pointStart.x - revertWidth, line2pointStart.y - revertHight, line2pointEnd.x + revertWidth, line2pointStart.y + revertHight + strokeWidth);

        distance = Math.abs((line1pointStart.y - line2pointStart.y) / scale);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawLine(line1pointStart.x, line1pointStart.y, line1pointEnd.x, line1pointEnd.y, paint);
        canvas.drawLine(line2pointStart.x, line2pointStart.y, line2pointEnd.x, line2pointEnd.y, paint);
    }

    public void lineIn(float x, float y) {
        rect1.left = line1pointStart.x - revertWidth;
        rect1.top = line1pointStart.y - revertHight;
        rect1.right = line1pointEnd.x + revertWidth;
        rect1.bottom = line1pointStart.y + revertHight + strokeWidth;

        rect2.left = line2pointStart.x - revertWidth;
        rect2.top = line2pointStart.y - revertHight;
        rect2.right = line2pointEnd.x + revertWidth;
        rect2.bottom = line2pointStart.y + revertHight + strokeWidth;
        if (rect1.contains(x, y)) {
            lineInType = LineInType.line1Move;
        } else if (rect2.contains(x, y)) {
            lineInType = LineInType.line2Move;
        } else {
            lineInType = LineInType.wholeMove;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downPointX = event.getX();
                downPointY = event.getY();
                lineIn(downPointX, downPointY);
                break;
            case MotionEvent.ACTION_MOVE:
                float X = event.getX();
                float Y = event.getY();
                // Each move applies only the change since the previous event, and the reference
                // point is then reset, so no part of the drag is applied twice.
                move(X - downPointX, Y - downPointY);                                       //移动
                downPointX = event.getX();
                downPointY = event.getY();
                break;
            default:
                break;
        }

        // Returning true for every action, including down, keeps the rest of the gesture coming to
        // this view.
        return true;
    }

    public void move(float offsetX, float offsetY) {
        switch (lineInType) {
            // A single-line move ignores offsetX and clamps the line's y to the range margin
            // through oriHeight - margin - strokeWidth. With height 480, margin 80 and stroke 4, y
            // stays within 80..396, so a line at 100 dragged by -50 moves only -20. The lines may
            // pass each other because the distance is taken as absolute.
            case line1Move:
                if (line1pointStart.y + offsetY < margin) {
                    offsetY = margin - line1pointStart.y;
                }
                if (line1pointStart.y + offsetY + strokeWidth > oriHeight - margin) {
                    offsetY = oriHeight - line1pointStart.y - strokeWidth - margin;
                }

                line1pointStart = new PointF(line1pointStart.x, line1pointStart.y + offsetY);
                // The end point copies the new start y, which keeps the line horizontal.
                line1pointEnd = new PointF(line1pointEnd.x, line1pointStart.y);
                break;
            case line2Move:
                if (line2pointStart.y + offsetY < margin) {
                    offsetY = margin - line2pointStart.y;
                }
                if (line2pointStart.y + offsetY + strokeWidth > oriHeight - margin) {
                    offsetY = oriHeight - line2pointStart.y - strokeWidth - margin;
                }
                line2pointStart = new PointF(line2pointStart.x, line2pointStart.y + offsetY);
                line2pointEnd = new PointF(line2pointEnd.x, line2pointStart.y);
                break;
            case wholeMove:
                if (line1pointStart.x + offsetX < margin) {
                    offsetX = margin - line1pointStart.x;
                }
                if (line1pointEnd.x + offsetX > oriWidth - margin) {
                    offsetX = oriWidth - margin - line1pointEnd.x;
                }
                // For vertical clamping the higher line is held off the top margin and the lower
                // line, with its stroke, off the bottom margin, so the gap between them is kept.
                if (line1pointStart.y <= line2pointStart.y) {
                    if (line1pointStart.y + offsetY < margin) {
                        offsetY = margin - line1pointStart.y;
                    }
                    if (line2pointStart.y + offsetY + strokeWidth > oriHeight - margin) {
                        offsetY = oriHeight - margin - line2pointStart.y - strokeWidth;
                    }
                } else {
                    if (line2pointStart.y + offsetY < margin) {
                        offsetY = margin - line2pointStart.y;
                    }
                    if (line1pointStart.y + offsetY + strokeWidth > oriHeight - margin) {
                        offsetY = oriHeight - margin - line1pointStart.y - strokeWidth;
                    }
                }

                line1pointStart = new PointF(line1pointStart.x + offsetX, line1pointStart.y + offsetY);
                line1pointEnd = new PointF(line1pointEnd.x + offsetX, line1pointStart.y);

                line2pointStart = new PointF(line1pointStart.x, line2pointStart.y + offsetY);
                line2pointEnd = new PointF(line1pointEnd.x, line2pointStart.y);
                break;
            default:
                break;
        }
        // The gap is in image pixels and floored at 1: a 2 pixel gap at scale 4 gives 0.5, which
        // is reported as 1.0.
        if (Math.abs((line1pointStart.y - line2pointStart.y) / scale) < 1){
            distance =  1.0f;
        }else {
            distance = Math.abs((line1pointStart.y - line2pointStart.y) / scale);
        }



        // The listener is called after every move, even when clamping has left the offset at zero.
        if (mOnDistanceChangedListener != null) {
            mOnDistanceChangedListener.onDistanceChanged(distance);
        }
        invalidate();
    }

    public float getDistance() {
        return distance;
    }
}
