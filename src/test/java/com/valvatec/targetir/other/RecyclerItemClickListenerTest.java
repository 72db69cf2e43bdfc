/*
 * Tests that RecyclerItemClickListener, added as an item touch listener, turns a short tap into
 * onItemClick and a held press into onLongItemClick for the row under the finger. list() builds a
 * ten-row list inside a resumed Robolectric activity, runs layout, and registers a listener that
 * appends each callback to the shared heard list. touch() sends synthetic events at x 50 that
 * share one down time, so a down and its up form a single gesture. Each test builds the list
 * before touching it, because rows exist only after the looper has run layout.
 */
package com.valvatec.targetir.other;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class RecyclerItemClickListenerTest {
    /**
     * Callback log as "click|long position text"; JUnit makes a new test instance per test method,
     * so each test starts with an empty list.
     */
    private final List<String> heard = new ArrayList<>();

    /** Ten 50px rows in a 100x300 list. */
    private RecyclerView list() {
        // setup() takes the activity through to resumed, so a content view can be attached and
        // laid out.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                TextView v = new TextView(parent.getContext());
                // The fixed 50px row height makes the row index floor(y / 50), which the tests use
                // to pick a row.
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
                return new RecyclerView.ViewHolder(v) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }

            @Override
            public int getItemCount() {
                return 10;
            }
        });
        // The list is 300px high, so only rows 0 to 5 are laid out; the touched y values 125 and
        // 175 both fall inside that range.
        activity.setContentView(rv, new ViewGroup.LayoutParams(100, 300));
        // Runs the pending layout pass so the rows are attached with real bounds before any touch
        // arrives.
        ShadowLooper.idleMainLooper();
        rv.addOnItemTouchListener(new RecyclerItemClickListener(activity, rv,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The row text is recorded as well as the position, so the asserts also
                        // prove that the view handed over is the bound row at that position.
                        heard.add("click " + position + " " + ((TextView) view).getText());
                    }

                    @Override
                    public void onLongItemClick(View view, int position) {
                        heard.add("long " + position + " " + ((TextView) view).getText());
                    }
                }));
        return rv;
    }

    private static void touch(View v, long down, int action, float y) {
        // Arguments are down time, event time, action, x, y and meta state; only the down time
        // ties the events of one gesture together.
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 50, y, 0);
        v.dispatchTouchEvent(e);
        // Dispatch has already finished, so the event can go back to the pool.
        e.recycle();
    }

    @Test
    public void tapClicksTheRowUnderTheFinger() {
        RecyclerView rv = list();
        long down = SystemClock.uptimeMillis();
        // y 125 lies in row 2, because 125 / 50 = 2.5 and rows start every 50px.
        touch(rv, down, MotionEvent.ACTION_DOWN, 125);
        touch(rv, down, MotionEvent.ACTION_UP, 125);
        // Runs the looper past twice the long-press timeout after the finger is lifted, so a long
        // press that was wrongly still pending would show up in heard.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() * 2L, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(List.of("click 2 row 2"), heard);
    }

    @Test
    public void longPressReportsTheRowWithoutAClick() {
        RecyclerView rv = list();
        long down = SystemClock.uptimeMillis();
        // y 175 / 50 = 3.5, so the finger rests on row 3.
        touch(rv, down, MotionEvent.ACTION_DOWN, 175);
        // The finger stays down for twice the long-press timeout, so the long press is reported
        // before the up event is sent.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() * 2L, java.util.concurrent.TimeUnit.MILLISECONDS);
        touch(rv, down, MotionEvent.ACTION_UP, 175);
        // Only the long entry is expected, so lifting the finger after a long press must not also
        // report a click.
        assertEquals(List.of("long 3 row 3"), heard);
    }
}
