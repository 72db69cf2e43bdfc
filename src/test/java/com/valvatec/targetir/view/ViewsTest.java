/*
 * Tests the custom views' labels, touch handling and drawing. CircleProgressbar's label,
 * ClickImageView's pressed alpha and DoubleLineView's drag distance are read straight from the
 * views, while CursorMarkShow and RedHotColorTapeView draw into a Recorder. Recorder overrides the
 * two Canvas calls those views use and keeps the last bitmap with its destination and the last
 * rectangle with its paint colour, so asserts do not depend on Robolectric's graphics mode.
 */
package com.valvatec.targetir.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.valvatec.targetir.R;
import com.valvatec.targetir.enumeration.LaserPointerColor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /** Keeps what a view draws, whatever the graphics mode. */
    private static class Recorder extends Canvas {
        Bitmap bitmap;
        RectF dst;
        Rect rect;
        int rectColor;

        @Override
        public void drawBitmap(Bitmap b, Rect src, RectF d, Paint paint) {
            bitmap = b;
            // Copies the rectangle so that a view reusing its own RectF cannot change the record
            // afterwards.
            dst = new RectF(d);
        }

        @Override
        public void drawRect(Rect r, Paint paint) {
            rect = new Rect(r);
            rectColor = paint.getColor();
        }
    }

    private static boolean touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down and event time are the same, since each call sends a separate event.
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        boolean handled = v.dispatchTouchEvent(e);
        e.recycle();
        return handled;
    }

    @Test
    public void circleProgressbarLabelFollowsPositiveProgress() {
        CircleProgressbar bar = new CircleProgressbar(ctx);
        bar.setCurrentProgress(0f);
        // Zero progress shows a fixed label instead of 0%.
        assertEquals("下载", bar.getText());
        bar.setCurrentProgress(0.456f);
        // 0.456 gives 45.6 percent, shown as 45%, so the fraction is cut off rather than rounded.
        assertEquals("45%", bar.getText());
        bar.setCurrentProgress(-0.2f);
        // Negative progress is ignored, so the previous label stays.
        assertEquals("45%", bar.getText());
    }

    @Test
    public void clickImageViewDimsWhilePressed() {
        ClickImageView v = new ClickImageView(ctx, (AttributeSet) null);
        touch(v, MotionEvent.ACTION_DOWN, 1, 1);
        // Pressing lowers the alpha to 0.3.
        assertEquals(0.3f, v.getAlpha(), 0.001f);
        touch(v, MotionEvent.ACTION_UP, 1, 1);
        assertEquals(1f, v.getAlpha(), 0.001f);
        touch(v, MotionEvent.ACTION_DOWN, 1, 1);
        touch(v, MotionEvent.ACTION_CANCEL, 1, 1);
        // Cancel restores full alpha just as an up does.
        assertEquals(1f, v.getAlpha(), 0.001f);

        // With touch turned off a press no longer dims the view.
        v.setTouch(false);
        touch(v, MotionEvent.ACTION_DOWN, 1, 1);
        assertEquals(1f, v.getAlpha(), 0.001f);

        ClickImageView made = new ClickImageView(ctx, R.drawable.cursor_red);
        assertNotNull(made.getDrawable()); // the image given in code shows
    }

    @Test
    public void cursorMarkDrawsTheBitmapOfEachColourCentredOnThePoint() {
        // A 160x120 source shown at 640x480, a scale of 4.
        CursorMarkShow mark = new CursorMarkShow(ctx, 160, 120, 640, 480);
        LaserPointerColor[] colours = {LaserPointerColor.RED, LaserPointerColor.YELLOW, LaserPointerColor.GREEN};
        int[] ids = {R.drawable.cursor_red, R.drawable.cursor_yellow, R.drawable.cursor_green};
        for (int i = 0; i < colours.length; i++) {
            mark.setMarkInfo(new PointF(100, 50), colours[i]);
            Recorder canvas = new Recorder();
            mark.draw(canvas);
            Bitmap expected = BitmapFactory.decodeResource(ctx.getResources(), ids[i]);
            // The middle pixel of each resource tells the three cursor colours apart.
            assertEquals(colours[i].name(), expected.getPixel(12, 12), canvas.bitmap.getPixel(12, 12));
            // A 24px box centred on (100, 50): the point is used as given, not scaled by the 160
            // to 640 ratio.
            assertEquals(new RectF(88, 38, 112, 62), canvas.dst);
        }
    }

    @Test
    public void doubleLineDragChangesTheDistanceWithAFloorOfOne() {
        DoubleLineView v = new DoubleLineView(ctx);
        List<Float> heard = new ArrayList<>();
        v.setOnDistanceChangedListener(heard::add);
        // Scale 4, margin 80; lines at y 180 and 300 with a 2px stroke.
        v.initShow(640, 480, 160, 120);
        // Lines at 180 and 300 are 120px apart, and 120 / 4 gives 30.
        assertEquals(30f, v.getDistance(), 0.001f);

        touch(v, MotionEvent.ACTION_DOWN, 320, 180);
        touch(v, MotionEvent.ACTION_MOVE, 320, 240);
        // The upper line is dragged to 240, so (300 - 240) / 4 = 15, and the listener hears the
        // same value.
        assertEquals(15f, v.getDistance(), 0.001f);
        assertEquals(15f, heard.get(heard.size() - 1), 0.001f);

        touch(v, MotionEvent.ACTION_MOVE, 320, 298); // 2px gap is 0.5, reported as 1
        // The gap is 2px, so 2 / 4 = 0.5, which is raised to the floor of 1.
        assertEquals(1f, v.getDistance(), 0.001f);
        assertEquals(1f, heard.get(heard.size() - 1), 0.001f);

        touch(v, MotionEvent.ACTION_MOVE, 320, 0);   // stops at the top margin, y 80
        // The upper line stops at 80, so (300 - 80) / 4 = 55.
        assertEquals(55f, v.getDistance(), 0.001f);

        touch(v, MotionEvent.ACTION_DOWN, 320, 190); // between the lines: both move, gap kept
        touch(v, MotionEvent.ACTION_MOVE, 320, 1190);
        // Both lines are stopped by the lower limit, and the 220px gap is kept.
        assertEquals(55f, v.getDistance(), 0.001f);
        touch(v, MotionEvent.ACTION_DOWN, 320, 398); // lower line sits at the bottom limit
        touch(v, MotionEvent.ACTION_MOVE, 320, 397);
        // The lower line moves up 1px, so 219 / 4 = 54.75.
        assertEquals(54.75f, v.getDistance(), 0.001f);
    }

    @Test
    public void redHotLevelIsClampedToTheTape() {
        RedHotColorTapeView v = new RedHotColorTapeView(ctx);
        // Level 3 gives 60px, which is 20px per level; level 11 would give 220 and is capped at
        // the 200px tape, and -1 is raised to 0.
        int[][] levels = {{3, 60}, {11, 200}, {-1, 0}}; // tape is 200px high
        for (int[] level : levels) {
            v.setRedHotLevel(level[0]);
            Recorder canvas = new Recorder();
            v.draw(canvas);
            assertEquals("level " + level[0], new Rect(0, 0, 16, level[1]), canvas.rect);
            // The level bar is filled in opaque red.
            assertEquals(0xffff0000, canvas.rectColor);
        }
    }
}
