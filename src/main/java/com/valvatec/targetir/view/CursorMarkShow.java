/*
 * Transparent, non-clickable overlay that draws one cursor icon centred on a given point, picking
 * a red, yellow or green bitmap by the laser colour. The three bitmaps are decoded once in the
 * constructor. setMarkInfo stores the point and colour and requests a redraw, and onDraw paints
 * the icon from them. The constructor also computes a scale factor from the view size and the
 * infrared image size.
 */
package com.valvatec.targetir.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.Log;

import com.valvatec.targetir.R;
import com.valvatec.targetir.enumeration.LaserPointerColor;

public class CursorMarkShow extends AppCompatImageView {
    private float defaultScale = 1.0f;

    private int iriWidth;//红外屏幕像素宽度
    private int iriHeight;// 红外屏幕像素高度
    private int viewWidth;// 图像显示区域宽度
    private int viewHeight;// 图像显示区域高度
    private Bitmap redBitmap;
    private Bitmap yellowBitmap;
    private Bitmap greenBitmap;
    private LaserPointerColor laserPointerColor;
    private PointF p;

    private static final String TAG = "CursorMarkShow";

    public CursorMarkShow(Context context, int iriWidth, int iriHeight, int viewWidth, int viewHeight) {
        super(context);
        this.iriWidth = iriWidth;
        this.iriHeight = iriHeight;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.setBackgroundColor(Color.TRANSPARENT);
        this.setClickable(false);

        //计算最小缩放值
        calcScale(viewWidth, viewHeight);
        redBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.cursor_red);
        yellowBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.cursor_yellow);
        greenBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.cursor_green);
    }

    /**
     * Keeps the larger of the two view-to-image ratios. A 600 by 300 view over a 200 by 150 image
     * gives 3.0 against 2.0, so defaultScale becomes 3.0.
     */
    private void calcScale(int viewWidth, int viewHeight) {
        defaultScale = viewWidth * 1.0f / iriWidth;


        if (defaultScale < viewHeight * 1.0f / iriHeight) {
            defaultScale = viewHeight * 1.0f / iriHeight;
        }

    }

    /**
     * 设置图标信息
     *
     * @param p 位置信息
     */
    public void setMarkInfo(PointF p, LaserPointerColor laserPointerColor) {
        this.p = p;
        this.laserPointerColor = laserPointerColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // setMarkInfo must have been called before the first draw, since p is read without a null
        // check. The point is used as view coordinates with no scale applied.
        float x = p.x;
        float y = p.y;
        Log.d(TAG, "x:"+x+"  y:"+y);
        // The target rectangle is sized from the red bitmap for every colour, so the yellow and
        // green icons are stretched to the red icon's dimensions wherever those differ.
        RectF rectF = new RectF(x - redBitmap.getWidth() / 2f, y - redBitmap.getHeight() / 2f,
                x + redBitmap.getWidth() / 2f, y + redBitmap.getHeight() / 2f);
        if (laserPointerColor == LaserPointerColor.RED) {
            canvas.drawBitmap(redBitmap, new Rect(0, 0, redBitmap.getWidth(), redBitmap.getHeight()), rectF, paint);
        } else if (laserPointerColor == LaserPointerColor.YELLOW) {
            canvas.drawBitmap(yellowBitmap, new Rect(0, 0, yellowBitmap.getWidth(), yellowBitmap.getHeight()), rectF, paint);
        } else {
            canvas.drawBitmap(greenBitmap, new Rect(0, 0, greenBitmap.getWidth(), greenBitmap.getHeight()), rectF, paint);
        }


    }
}
