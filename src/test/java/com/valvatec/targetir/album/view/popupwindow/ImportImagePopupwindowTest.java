/*
 * Checks the import picker against four GuideFile rows written to the app database before each
 * test. It covers how the rows are grouped under day headers, how taps on grid rows select and
 * count, what the done button hands back, and how updataData resets the selections. Each test
 * shows a fresh popup centred on a plain Activity and drives it with real touch events on the
 * RecyclerView. The main looper is idled after each step so that any rebinding has run before
 * views are read.
 */
package com.valvatec.targetir.album.view.popupwindow;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.valvatec.targetir.MainApp;
import com.valvatec.targetir.R;
import com.valvatec.targetir.album.bean.AlbumDetailFile;
import com.valvatec.targetir.db.GuideFile;
import com.valvatec.targetir.utils.GuideDateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The import picker over files stored through the app's DaoSession on two days. */
@RunWith(RobolectricTestRunner.class)
public class ImportImagePopupwindowTest {
    private Activity activity;
    private ImportImagePopupwindow popup;
    private RecyclerView grid;
    private TextView text;
    private TextView done;
    private String day1;
    private String day2;
    /**
     * Start of the event clock. tap moves it on a second each time, so event times only rise.
     */
    private long clock = SystemClock.uptimeMillis();

    @Before
    public void setUp() {
        // Stored out of date order: the picker must sort newest first to get one header a day.
        store("d1-early.jpg", 1, 9);
        store("d2-late.jpg", 2, 15);
        store("d1-late.jpg", 1, 14);
        store("d2-early.jpg", 2, 10);
        // The expected header text comes from the app's own GuideDateUtils cut to its date part,
        // so it follows that helper rather than a fixed string.
        day1 = day(1);
        day2 = day(2);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        popup = show();
        View content = popup.getContentView();
        grid = content.findViewById(R.id.import_recyclerView);
        text = content.findViewById(R.id.import_instructions);
        done = content.findViewById(R.id.done_tv);
    }

    @Test
    public void opensStoredFilesUnderDayHeadersNewestFirst() {
        // Six rows: two headers at 0 and 3, and each day's two files right after its header.
        assertEquals(6, grid.getChildCount());
        assertEquals(day2, header(0));
        assertEquals(day1, header(3));
        for (int i : new int[]{1, 2, 4, 5}) {
            assertTrue(grid.getChildAt(i).findViewById(R.id.album_file_iv) != null);
        }
        // The list the listener receives includes the headers and follows the grid's order. With
        // nothing tapped, no entry carries a star.
        assertEquals("[H" + day2 + ", d2-late.jpg, d2-early.jpg, H" + day1 + ", d1-late.jpg, d1-early.jpg]",
                rows(done()).toString());
    }

    @Test
    public void selectingFilesCountsThemAndEnablesDone() {
        tap(1);
        tap(4);
        // Rows 1 and 4 are one file from each day, and the count covers both.
        assertEquals("Add 2 files to \"Trip\"", text.getText().toString());
        assertTrue(done.isClickable());
        assertEquals(color(R.color.main_color), done.getCurrentTextColor());
        assertTrue(selectMark(1) && selectMark(4) && !selectMark(2));

        tap(0); // a header neither selects nor counts
        assertEquals("Add 2 files to \"Trip\"", text.getText().toString());
        tap(1); // a second tap deselects
        assertEquals("Add 1 files to \"Trip\"", text.getText().toString());
        assertFalse(selectMark(1));
        tap(4);
        assertFalse(done.isClickable());
        assertEquals(color(R.color.custom_gray), done.getCurrentTextColor());
        // With the last selection removed, the instruction drops its number altogether rather than
        // showing zero.
        assertFalse(text.getText().toString().matches(".*\\d.*"));
    }

    @Test
    public void doneHandsEveryRowToTheListenerAndDismisses() {
        tap(2);
        // Only grid row 2, d2-early.jpg, is marked. The listener still gets every row, headers
        // included, not just the selected ones.
        assertEquals("[H" + day2 + ", d2-late.jpg, d2-early.jpg*, H" + day1 + ", d1-late.jpg, d1-early.jpg]",
                rows(done()).toString());
        assertFalse(popup.isShowing());

        // A second popup with no listener set: a click on done must still dismiss it.
        ImportImagePopupwindow noListener = show();
        noListener.getContentView().findViewById(R.id.done_tv).performClick();
        assertFalse(noListener.isShowing());
    }

    @Test
    public void updataDataClearsTheSelections() {
        tap(1);
        tap(5);
        // Idling after updataData lets any refresh it queued run before the text and marks are
        // read.
        popup.updataData();
        shadowOf(activity.getMainLooper()).idle();
        assertEquals("Add files to \"Trip\"", text.getText().toString());
        assertFalse(selectMark(1) || selectMark(5));
        tap(2); // counting starts again from nothing
        assertEquals("Add 1 files to \"Trip\"", text.getText().toString());
    }

    private ImportImagePopupwindow show() {
        ImportImagePopupwindow p = new ImportImagePopupwindow(activity, "Trip");
        p.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(p.isShowing());
        return p;
    }

    /** A finger tap on the grid's child, far apart in time so no two taps make a double tap. */
    private void tap(int child) {
        View v = grid.getChildAt(child);
        // The tap lands at the centre of the child's bounds, which are in the grid's coordinates,
        // the same ones dispatchTouchEvent on the grid uses.
        float x = (v.getLeft() + v.getRight()) / 2f;
        float y = (v.getTop() + v.getBottom()) / 2f;
        // Down and up share a start time and come 50 ms apart, one second after the previous tap.
        long t = clock += 1000;
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        grid.dispatchTouchEvent(down);
        grid.dispatchTouchEvent(up);
        // Idling runs the click handling and any adapter refresh before the caller reads views.
        shadowOf(activity.getMainLooper()).idle();
    }

    private List<AlbumDetailFile> done() {
        List<AlbumDetailFile> got = new ArrayList<>();
        // The collecting listener is set just before the click, so the returned list holds only
        // what this one click on done delivered.
        popup.setImportImagePopupWindowListener(got::addAll);
        done.performClick();
        return got;
    }

    private static List<String> rows(List<AlbumDetailFile> list) {
        List<String> out = new ArrayList<>();
        for (AlbumDetailFile f : list) {
            // For example, a selected d2-early.jpg prints as d2-early.jpg*, and a header prints as
            // H followed by its day.
            out.add(f.isHeader() ? "H" + f.getDay() : f.getGuideFile().getPath() + (f.isSelected() ? "*" : ""));
        }
        return out;
    }

    private String header(int child) {
        return ((TextView) grid.getChildAt(child).findViewById(R.id.album_header_day_tv)).getText().toString();
    }

    private boolean selectMark(int child) {
        return grid.getChildAt(child).findViewById(R.id.album_file_select_iv).isSelected();
    }

    private int color(int id) {
        return ContextCompat.getColor(activity, id);
    }

    /**
     * clear() first zeroes every field, seconds and milliseconds included, so equal arguments give
     * equal dates in the default zone.
     */
    private static Date noon(int dayOfMonth, int hour) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2024, Calendar.MARCH, dayOfMonth, hour, 0, 0);
        return c.getTime();
    }

    private static String day(int dayOfMonth) {
        // Takes the hour 12 instant of the day and keeps only the first eight characters, the
        // yyyyMMdd part.
        return GuideDateUtils.guideFormatDate("yyyyMMdd_HHmmss", noon(dayOfMonth, 12)).substring(0, 8);
    }

    private static void store(String path, int dayOfMonth, int hour) {
        // A null id lets the DAO assign the key on insert.
        MainApp.getDaoSession().getGuideFileDao().insert(new GuideFile(null, path, noon(dayOfMonth, hour)));
    }
}
