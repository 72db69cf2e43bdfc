/*
 * Image view that is clickable from construction and gives press feedback: it dims to 30% opacity
 * on touch down and returns to full opacity when the touch ends, is cancelled or lands outside.
 * setTouch switches this feedback on and off.
 */
package com.valvatec.targetir.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ClickImageView extends AppCompatImageView {
    private boolean isTouch = true;

    public ClickImageView(Context context, int resourceId) {
        super(context);
        setImageResource(resourceId);
        init();
    }

    public ClickImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClickImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setClickable(true);
    }

    /**
     * Every event is passed on to the superclass after the alpha change, so normal click handling
     * still runs.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isTouch) {
                    setAlpha(0.3f);
                }

                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (isTouch) {
                    setAlpha(1.0f);
                }

                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * With feedback off, neither dimming nor restoring happens, so the view keeps whatever alpha
     * it had when this was called.
     */
    public void setTouch(boolean touch) {
        isTouch = touch;
    }
}
