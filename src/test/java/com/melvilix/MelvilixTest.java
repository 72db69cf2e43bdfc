/*
 * Robolectric tests for two helpers. For WheelView they check which change, click and scroll
 * events reach its listeners when code sets the item, a finger drags and a finger taps. For
 * RunInOtherThread they check that a message reaches its handler on the runner's own thread and
 * that quit ends that thread.
 */
package com.melvilix;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MelvilixTest {
    /**
     * Every listener appends here in the order it fires, so each test can assert the whole
     * sequence.
     */
    private final List<String> heard = new ArrayList<>();

    /** Five items, 40px rows (mdpi), laid out 100x200 so the centre row spans y 80..120. */
    private WheelView wheel() {
        WheelView w = new WheelView(RuntimeEnvironment.getApplication());
        w.setItems(new String[]{"a", "b", "c", "d", "e"});
        w.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        w.layout(0, 0, 100, 200);
        // Listeners are added after setItems, measure and layout, so building the wheel leaves
        // heard empty.
        w.addChangingListener((wheel, o, n) -> heard.add("changed " + o + ">" + n));
        w.addClickingListener((wheel, i) -> heard.add("clicked " + i));
        w.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
                heard.add("started");
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                heard.add("finished");
            }
        });
        return w;
    }

    private static void touch(View v, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // x 50 is the middle of the 100px width; the last argument is the meta state, 0 for no
        // keys held.
        MotionEvent e = MotionEvent.obtain(now, now, action, 50, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void wheelTellsChangedListenersOfEachNewPosition() {
        WheelView w = wheel();
        w.setCurrentItem(2);
        // Setting the item it already holds fires nothing; 99 then lands on 4, the last index, as
        // the assert shows.
        w.setCurrentItem(2);
        w.setCurrentItem(99);
        assertEquals(4, w.getCurrentItem());
        assertEquals(List.of("changed 0>2", "changed 2>4"), heard);
    }

    @Test
    public void wheelDragScrollsAndChangesByWholeRows() {
        WheelView w = wheel();
        touch(w, MotionEvent.ACTION_DOWN, 100);
        touch(w, MotionEvent.ACTION_MOVE, 50);  // up 50px: one row
        touch(w, MotionEvent.ACTION_MOVE, 15);  // up 85px: two rows
        touch(w, MotionEvent.ACTION_UP, 15);
        // The changes arrive during the drag, one per whole row crossed: 50px over 40px rows is
        // one row, and 85px is two.
        assertEquals(List.of("started", "changed 0>1", "changed 1>2", "finished"), heard);
        assertEquals(2, w.getCurrentItem());

        heard.clear();
        touch(w, MotionEvent.ACTION_DOWN, 100);
        touch(w, MotionEvent.ACTION_MOVE, 120); // past the slop, less than a row
        // Cancel ends the scroll without a change, because the 20px move never reached a full row.
        touch(w, MotionEvent.ACTION_CANCEL, 120);
        assertEquals(List.of("started", "finished"), heard);
    }

    @Test
    public void wheelTapClicksTheRowUnderTheFinger() {
        WheelView w = wheel();
        w.setCurrentItem(1);
        heard.clear();
        // With item 1 in the centre row (80..120), y 140 falls in 120..160, the row of item 2; y
        // 10 falls in 0..40, and y 60 in 40..80, the row of item 0.
        touch(w, MotionEvent.ACTION_DOWN, 140);  // row below the centre
        touch(w, MotionEvent.ACTION_UP, 142);
        touch(w, MotionEvent.ACTION_DOWN, 10);   // two rows above item 1: no item there
        touch(w, MotionEvent.ACTION_UP, 10);
        touch(w, MotionEvent.ACTION_DOWN, 60);   // row above the centre
        touch(w, MotionEvent.ACTION_UP, 60);
        assertEquals(List.of("clicked 2", "clicked 0"), heard);
        // Tapping only clicks; it leaves the current item where it was.
        assertEquals(1, w.getCurrentItem());
    }

    @Test
    public void otherThreadReceivesMessagesUntilQuit() throws Exception {
        CountDownLatch got = new CountDownLatch(1);
        int[] received = new int[1];
        // One-element arrays let the anonymous listener write results the test thread reads
        // afterwards.
        Thread[] on = new Thread[1];
        RunInOtherThread runner = new RunInOtherThread() {
            @Override
            public void onReceiveMessage(int message) {
                received[0] = message;
                on[0] = Thread.currentThread();
                got.countDown();
            }
        };
        runner.start();
        Thread looper = runner.getThread();
        // The handler appears only once the new thread has run, so this polls for up to 500 × 10
        // ms, five seconds.
        for (int i = 0; i < 500 && runner.getHandler() == null; i++) {
            Thread.sleep(10);
        }
        runner.sendMessage(42);
        assertTrue(got.await(5, TimeUnit.SECONDS));
        assertEquals(42, received[0]);
        assertSame(looper, on[0]);

        // The thread is expected to be dead as soon as quit(true) returns; a second call has
        // nothing left to stop.
        runner.quit(true);
        assertFalse(looper.isAlive());
        assertNull(runner.getThread());
        runner.quit(true); // nothing left to stop

        RunInOtherThread early = new RunInOtherThread();
        early.start();
        early.quit(false); // at once, before the thread may have made its handler
        // After quit(false) the runner still returns its thread, and the test expects that thread
        // to have ended.
        assertFalse(early.getThread().isAlive());
    }
}
