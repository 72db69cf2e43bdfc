/*
 * Draws a circular progress indicator: a full ring in the inner colour, a label centred inside it
 * and an arc in the progress colour laid over the ring. setCurrentProgress takes a fraction,
 * stores it for the arc and, when it is positive, rewrites the label as a whole percentage.
 * setText replaces the label directly. Each setter calls invalidate, and onDraw repaints the three
 * layers from the shared fields. onMeasure forces a square so that the ring and arc, which take
 * their diameter from the width, stay round.
 */
package com.valvatec.targetir.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.valvatec.targetir.R;
import com.valvatec.targetir.utils.DensityUtils;

public class CircleProgressbar extends View {
    private Paint mCirclePaint;
    private String text = "下载";
    private Paint mTextPaint;
    private Paint mArcPaint;
    private int mInnerColor;
    private int mOutColor;
    private int mInnerCircleWidth;
    private int mOutCircleWidth;
    //当前进度百分比
    private float mPercentProgress;


    public CircleProgressbar(Context context) {
        this(context, null);
    }

    public CircleProgressbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        // circleColor is the inner colour and progressColor the arc colour. circleWidth supplies
        // both stroke widths, defaulting to 2dp.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressbar);
        mInnerColor = array.getColor(R.styleable.CircleProgressbar_circleColor, ContextCompat.getColor(getContext(), R.color.white));
        mOutColor = array.getColor(R.styleable.CircleProgressbar_progressColor, ContextCompat.getColor(getContext(), R.color.process_done_color));
        mInnerCircleWidth = (int) array.getDimension(R.styleable.CircleProgressbar_circleWidth, DensityUtils.Companion.dp2px(getContext(), 2));
        mOutCircleWidth = (int) array.getDimension(R.styleable.CircleProgressbar_circleWidth, DensityUtils.Companion.dp2px(getContext(), 2));
        array.recycle();
        // initPaint has to run after the attributes are read, because it copies these colours and
        // widths into the paints.
        initPaint();

    }

    private void initPaint() {


        //内部
        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(mInnerColor);
        mCirclePaint.setStrokeWidth(mInnerCircleWidth);
        //设置空心
        mCirclePaint.setStyle(Paint.Style.STROKE);


        //文字
        mTextPaint = new TextPaint();
        // Only the size is set here; the label colour is left at the Paint default.
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(DensityUtils.Companion.dp2px(getContext(), 7));


        //弧
        mArcPaint = new Paint();
        mArcPaint.setAntiAlias(true);
        mArcPaint.setColor(mOutColor);
        mArcPaint.setStrokeWidth(mOutCircleWidth);
        mArcPaint.setStyle(Paint.Style.STROKE);

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The square side is the smaller of the two spec sizes, so 200 by 120 gives 120 by 120;
        // the spec mode is not consulted.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);


        //取两者中的最小值,确保绘制出来都是正圆
        setMeasuredDimension(width > height ? height : width,

                width > height ? height : width);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The order sets the layering. With equal stroke widths the ring and the arc share the
        // same centre line, so the arc, drawn last, covers the ring where they overlap.
        drawCircle(canvas);
        drawText(canvas);
        drawArc(canvas);

    }

    private void drawCircle(Canvas canvas) {
        // Shift binds looser than minus, so the radius is (width - outer stroke width) / 2. With
        // width 100 and stroke 6 it is 47, and a 6px stroke centred on it reaches the edge at 50.
        // The centre and radius use the width alone and rely on onMeasure having made the view
        // square.
        canvas.drawCircle(getWidth() >> 1,
                getHeight() >> 1,
                getWidth() - mOutCircleWidth >> 1,
                mCirclePaint);

    }

    private void drawText(Canvas canvas) {
        Rect textRect = new Rect();
        mTextPaint.getTextBounds(text, 0, text.length(), textRect);

        // Centres the label horizontally from the measured bounds of the current text; a new Rect
        // is filled on every draw.
        int offsetX = (getWidth() / 2) - (textRect.width() / 2);


        Paint.FontMetricsInt fontMetricsInt = mTextPaint.getFontMetricsInt();
        // Puts the baseline below the centre so the glyph box is vertically centred. With top -20
        // and bottom 6 the box is 26 high, offsetY is 13 - 6 = 7, and the baseline sits 7px below
        // the middle.
        int offsetY = (fontMetricsInt.bottom - fontMetricsInt.top) / 2 - fontMetricsInt.bottom;
        int baseLine = getHeight() / 2 + offsetY;
        canvas.drawText(text, offsetX, baseLine, mTextPaint);


    }

    /**
     * The bounds are inset by half the outer stroke so the arc's stroke stays inside the view. The
     * arc starts at angle 0 (the 3 o'clock position) and sweeps clockwise by progress times 360,
     * so 0.25 gives a 90 degree quarter.
     */
    private void drawArc(Canvas canvas) {
        //弧形区域

        RectF rect = new RectF(mOutCircleWidth >> 1, mOutCircleWidth >> 1,

                getWidth() - (mOutCircleWidth >> 1), getHeight() - (mOutCircleWidth >> 1));

        canvas.drawArc(rect, 0, mPercentProgress * 360, false, mArcPaint);

    }

    public synchronized void setCurrentProgress(float percentProgressData) {
        mPercentProgress = percentProgressData;
        // The fraction becomes a truncated percentage, so 0.456 gives "45%". A value of zero or
        // below still updates the arc but keeps the current label, whether the initial one or one
        // set by setText.
        if (percentProgressData > 0f) {
            text = (int) (mPercentProgress * 100) + "%";
        }
        invalidate();

    }

    /**
     * A later setCurrentProgress with a positive value overwrites the label set here.
     */
    public synchronized void setText(String text) {
        this.text = text;
        invalidate();
    }

    public synchronized String getText() {
        return text;
    }


}
