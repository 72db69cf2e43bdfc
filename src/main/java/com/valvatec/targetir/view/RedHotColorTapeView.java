/*
 * Shows a colour gradient bitmap and paints a red block over its top part, with the block's height
 * following a heat level from 0 to 10. The bitmap is decoded once, and its size sets both the red
 * rectangle's width and the wrap_content size. setRedHotLevel sets the rectangle's bottom and
 * redraws, and onDraw paints the bitmap and then the rectangle.
 */
package com.valvatec.targetir.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.valvatec.targetir.R;

public class RedHotColorTapeView extends View {


    private Bitmap colorBitmap;
    private Rect colorRect;
    private Paint paint;

    private int colorTapeHight;
    private int colorTapeWidth;

    public RedHotColorTapeView(Context context) {
        super(context);
        init(context);
    }

    public RedHotColorTapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RedHotColorTapeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        colorBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.color_tape);
        colorTapeWidth = colorBitmap.getWidth();
        colorTapeHight = colorBitmap.getHeight();

        // The bottom of colorRect stays 0 until setRedHotLevel runs, so no red is drawn before
        // then.
        colorRect = new Rect();
        colorRect.left = 0;
        colorRect.right = colorTapeWidth;
        colorRect.top = 0;

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
    }



    /**
     * 设置热度等级
     * @param redHotLevel 0~10
     */
    public void setRedHotLevel(int redHotLevel) {

        // Out-of-range levels are clamped to 0..10. The bottom is computed with integer math, so a
        // height of 205 at level 3 gives 615 / 10 = 61.
        if (redHotLevel < 0) redHotLevel = 0;
        if (redHotLevel > 10) {
            redHotLevel = 10;
        }
        //绘制红色区域
        colorRect.bottom = redHotLevel * colorTapeHight / 10;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //先绘制渐变条
        canvas.drawBitmap(colorBitmap, 0, 0, paint);
        //设置红色区域颜色
        paint.setColor(Color.RED);
        // The bitmap and the red block are both drawn from the view's origin at the bitmap's own
        // size, with no padding or scaling to the measured size.
        canvas.drawRect(colorRect, paint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = measureHeight(heightMeasureSpec);
        int width = measureWidth(widthMeasureSpec);

        setMeasuredDimension(width, height);
    }

    /**
     * For AT_MOST the bitmap height plus padding is returned even if it exceeds the spec size; for
     * UNSPECIFIED the result stays 0.
     */
    private int measureHeight(int measureSpec) {
        int specSize;
        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        specSize = MeasureSpec.getSize(measureSpec);

        if (mode == MeasureSpec.AT_MOST) {// wrap_content
            result = getPaddingTop() + colorTapeHight + getPaddingBottom();
        } else if (mode == MeasureSpec.EXACTLY) {// match_parent
            result = specSize;
        }
        return result;
    }

    /**
     * Follows the same rule as measureHeight, using the bitmap width and the left and right
     * padding.
     */
    private int measureWidth(int measureSpec) {
        int specSize;
        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        specSize = MeasureSpec.getSize(measureSpec);

        if (mode == MeasureSpec.AT_MOST) {// wrap_content
            result = getPaddingLeft() + colorTapeWidth + getPaddingRight();
        } else if (mode == MeasureSpec.EXACTLY) {// match_parent
            result = specSize;
        }
        return result;
    }
}
