/*
 * Tests the app's helper objects under Robolectric: AppSettingsManager's stored settings and their
 * allowed ranges, IrUtils palette decoding, BitmapUtils frame conversion, file I/O and sample
 * sizes, and FileUtils file, media-query and append helpers. Every test works through the one
 * application context, whose files directory and SharedPreferences are where these helpers read
 * and write. Kotlin helpers are reached through their Companion objects, and checkRange is shared
 * by the range test so that each setting is probed the same way.
 */
package com.valvatec.targetir.utils;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.valvatec.targetir.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.function.ObjIntConsumer;
import java.util.function.ToIntFunction;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    /**
     * Robolectric's application context; the helpers write their files and preferences under it.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Short alias for the Kotlin companion object, which holds every settings getter and setter.
     */
    private static final AppSettingsManager.Companion S = AppSettingsManager.Companion;

    @Test
    public void settingsAreStoredUnderTheirKeysAndResetToDefaults() {
        // Each value differs from the zero default, so the reads below and the later reset check
        // both show a real write; the values equal each setting's maximum used in the range test.
        S.putCompensationMode(ctx, 2);
        S.putTimeStyle(ctx, 1);
        S.putDateStyle(ctx, 2);
        S.putWatermark(ctx, 3);
        S.putRecording(ctx, 12345);
        S.putAutoSleep(ctx, 3);
        S.putAutoShutdown(ctx, 3);
        S.putLaserColor(ctx, 2);
        S.putPipMode(ctx, 3);
        S.putChargeSwitch(ctx, true);
        S.putWorkSwitch(ctx, true);
        S.putSuperEnergySwitch(ctx, true);
        S.putRangefinderSwitch(ctx, true);
        S.putLaserSwitch(ctx, true);

        assertEquals(2, S.getCompensationMode(ctx));
        assertEquals(1, S.getTimeStyle(ctx));
        assertEquals(2, S.getDateStyle(ctx));
        assertEquals(3, S.getWatermark(ctx));
        assertEquals(12345, S.getRecording(ctx));
        assertEquals(3, S.getAutoSleep(ctx));
        assertEquals(3, S.getAutoShutdown(ctx));
        assertEquals(2, S.getLaserColor(ctx));
        assertEquals(3, S.getPipMode(ctx));
        // The five switches are checked together, because each was set to true and false is their
        // default.
        assertTrue(S.getChargeSwitch(ctx) && S.getWorkSwitch(ctx) && S.getSuperEnergySwitch(ctx)
                && S.getRangefinderSwitch(ctx) && S.getLaserSwitch(ctx));

        // Values saved by earlier versions live under these names in this file.
        Map<String, Object> stored = new HashMap<>();
        stored.put("compensation_index", 2);
        stored.put("time_style", 1);
        stored.put("date_style", 2);
        stored.put("watermark_mode", 3);
        stored.put("Recording_mode", 12345);
        stored.put("auto_sleep_mode", 3);
        stored.put("auto_shutdown_mode", 3);
        stored.put("laser_color_mode", 2);
        stored.put("pip_mode", 3);
        for (String k : new String[]{"charge_switch", "work_switch", "super_energy_switch",
                "super_range_finder_switch", "laser_switch_mode"}) {
            stored.put(k, true);
        }
        // Map equality checks the exact key names, that values were stored as Integer or Boolean,
        // and that no other keys were written to the file.
        assertEquals(stored, ctx.getSharedPreferences("com_valvatec_trackir", Context.MODE_PRIVATE).getAll());

        S.reset(ctx);
        // A single sum checks all nine integer settings after reset against the zero shown for the
        // defaults.
        assertEquals(0, S.getCompensationMode(ctx) + S.getTimeStyle(ctx) + S.getDateStyle(ctx)
                + S.getWatermark(ctx) + S.getRecording(ctx) + S.getAutoSleep(ctx) + S.getAutoShutdown(ctx)
                + S.getLaserColor(ctx) + S.getPipMode(ctx));
        assertFalse(S.getChargeSwitch(ctx) || S.getWorkSwitch(ctx) || S.getSuperEnergySwitch(ctx)
                || S.getRangefinderSwitch(ctx) || S.getLaserSwitch(ctx));
    }

    /**
     * Sets the setting to its maximum first so the stored value is known, then tries one value
     * below and one above the range; for time style, with max 1, it tries -1 and 2.
     */
    private void checkRange(String name, ObjIntConsumer<Context> put, ToIntFunction<Context> get, int max) {
        put.accept(ctx, max);
        for (int bad : new int[]{-1, max + 1}) {
            try {
                put.accept(ctx, bad);
                // fail throws AssertionError, which the IllegalArgumentException catch does not
                // take, so a setter that accepts a bad value fails the test.
                fail(name + " accepted " + bad);
            } catch (IllegalArgumentException expected) {
                // Reading back max after the throw shows the setter checks the value before it
                // writes anything.
                assertEquals(name + " kept its value", max, get.applyAsInt(ctx));
            }
        }
    }

    @Test
    public void settingsOutOfRangeThrowAndKeepTheStoredValue() {
        checkRange("compensation", S::putCompensationMode, S::getCompensationMode, 2);
        checkRange("time style", S::putTimeStyle, S::getTimeStyle, 1);
        checkRange("date style", S::putDateStyle, S::getDateStyle, 2);
        checkRange("watermark", S::putWatermark, S::getWatermark, 3);
        checkRange("auto sleep", S::putAutoSleep, S::getAutoSleep, 3);
        checkRange("auto shutdown", S::putAutoShutdown, S::getAutoShutdown, 3);
        checkRange("laser colour", S::putLaserColor, S::getLaserColor, 2);
        checkRange("pip", S::putPipMode, S::getPipMode, 3);
    }

    @Test
    public void paletteDecodesToAFrameBitmap() {
        // The palette is one int per possible byte value, so a frame byte can index it directly.
        int[] iron = IrUtils.Companion.palette2Array(ctx, R.raw.palette_iron);
        assertEquals(256, iron.length);
        // Entry bytes are blue, green, red, unused: entry 2 is 05 00 04 00, entry 248 is e3 fb ff 00.
        assertEquals(Color.rgb(4, 0, 5), iron[2]);
        assertEquals(Color.rgb(0xff, 0xfb, 0xe3), iron[248]);

        // A resource that is missing or of another size gives the all-zero palette.
        assertArrayEquals(new int[256], IrUtils.Companion.palette2Array(ctx, 0x7f7f7f7f));
        assertArrayEquals(new int[256], IrUtils.Companion.palette2Array(ctx, R.drawable.cursor_red));

        // Scale 2 takes the top-left sample of each 2x2 block and swaps the entry to ABGR. A small
        // frame first: the colour buffer must grow for the larger one after it.
        assertEquals(2, BitmapUtils.convertToBitmap(4, 2, 2, iron, new byte[8]).getWidth());
        // One byte per sample in row-major order, so sample (x, y) sits at index y * 2048 + x; at
        // scale 2 the output is 1024x768.
        byte[] frame = new byte[2048 * 1536];
        // Every other sample is 9, so the pixel at (1, 1), taken from sample (2, 2), shows entry
        // 9.
        java.util.Arrays.fill(frame, (byte) 9);
        // Sample (0, 0) becomes pixel (0, 0); iron[2] is rgb(4,0,5), and the bitmap shows
        // rgb(5,0,4) because red and blue trade places in the ABGR swap.
        frame[0] = 2;
        // (byte) 248 is stored as -8, so the expected pixel shows the converter reads samples as
        // unsigned indexes; index 2 is sample (2, 0), which becomes pixel (1, 0).
        frame[2] = (byte) 248;
        // Index 2 * 2048 is sample (0, 2), which becomes pixel (0, 1), so rows are also sampled
        // every second line.
        frame[2 * 2048] = (byte) 248;
        Bitmap bitmap = BitmapUtils.convertToBitmap(2048, 1536, 2, iron, frame);
        assertEquals(1024, bitmap.getWidth());
        assertEquals(768, bitmap.getHeight());
        assertEquals(Color.rgb(5, 0, 4), bitmap.getPixel(0, 0));
        assertEquals(Color.rgb(0xe3, 0xfb, 0xff), bitmap.getPixel(1, 0));
        assertEquals(Color.rgb(0xe3, 0xfb, 0xff), bitmap.getPixel(0, 1));
        assertEquals(Color.rgb(0x16, 0, 0x12), bitmap.getPixel(1, 1)); // entry 9 is 16 00 12 00
    }

    @Test
    public void bitmapFilesAndSampling() throws Exception {
        File jpg = new File(ctx.getFilesDir(), "saved.jpg");
        assertTrue(BitmapUtils.saveBitmap2file(Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888), jpg.getPath()));
        // A requested size of 0 by 0 gives the image back at its stored 8x6 size.
        Bitmap back = BitmapUtils.getImage(jpg.getPath(), 0, 0);
        assertEquals(8, back.getWidth());
        assertEquals(6, back.getHeight());
        // A file that does not exist gives null rather than an exception.
        assertNull(BitmapUtils.getImage(new File(ctx.getFilesDir(), "none.jpg").getPath(), 4, 4));
        // The parent directories do not exist and are not created, so the save reports false.
        assertFalse(BitmapUtils.saveBitmap2file(Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888),
                new File(ctx.getFilesDir(), "no/such/dir.jpg").getPath()));

        // The size comes back as {width, height}: the tape resource is 16 wide and 200 high.
        assertArrayEquals(new int[]{16, 200}, BitmapUtils.getImageSize(ctx, R.drawable.color_tape));
        File png = new File(ctx.getFilesDir(), "tape.png");
        // getImage takes a file path, so the resource bytes are copied into a file first.
        try (InputStream in = ctx.getResources().openRawResource(R.drawable.color_tape);
             OutputStream out = new FileOutputStream(png)) {
            in.transferTo(out);
        }
        // Asking for 4x50 from the 16x200 image gives an exact quarter in both directions.
        Bitmap sampled = BitmapUtils.getImage(png.getPath(), 4, 50);
        assertEquals(4, sampled.getWidth());
        assertEquals(50, sampled.getHeight());

        BitmapFactory.Options o = new BitmapFactory.Options();
        o.outWidth = 4000;
        o.outHeight = 1000;
        // Height ratio 1000 / 300 is about 3.3 and width ratio 4000 / 400 is 10; the smaller
        // ratio, 3, is returned, so neither side shrinks below the request.
        assertEquals(3, BitmapUtils.calculateInSampleSize(o, 400, 300));   // landscape: height ratio
        o.outWidth = 1000;
        o.outHeight = 4000;
        assertEquals(3, BitmapUtils.calculateInSampleSize(o, 300, 400));   // portrait: width ratio
        // The request is larger than the 1000x4000 image, so no subsampling is used and the result
        // is 1.
        assertEquals(1, BitmapUtils.calculateInSampleSize(o, 2000, 8000)); // no larger than asked
    }

    @Test
    public void fileExistSizeAndFolderDelete() throws Exception {
        File dir = new File(ctx.getFilesDir(), "album");
        File sub = new File(dir, "sub");
        // mkdirs creates album and sub in one call, which gives deleteFile a nested, non-empty
        // tree to remove.
        assertTrue(sub.mkdirs());
        File a = new File(dir, "a.jpg");
        // Seven bytes, so the size check below has a known nonzero value.
        Files.write(a.toPath(), new byte[7]);
        Files.write(new File(sub, "b.jpg").toPath(), new byte[3]);

        assertTrue(FileUtils.Companion.isFileExist(a.getPath()));
        // A directory counts as not existing; only regular files pass.
        assertFalse(FileUtils.Companion.isFileExist(dir.getPath()));
        assertFalse(FileUtils.Companion.isFileExist(new File(dir, "none").getPath()));
        // A blank path gives false instead of throwing.
        assertFalse(FileUtils.Companion.isFileExist(" "));
        assertEquals(7, FileUtils.Companion.getFileSize(a.getPath()));
        // Directories and missing paths both give -1, so 0 can only mean an empty file.
        assertEquals(-1, FileUtils.Companion.getFileSize(dir.getPath()));
        assertEquals(-1, FileUtils.Companion.getFileSize(new File(dir, "none").getPath()));

        // Removes the directory along with its file and its non-empty subdirectory.
        assertTrue(FileUtils.Companion.deleteFile(dir.getPath()));
        assertFalse(dir.exists());
        // Deleting a path that is already gone still returns true.
        assertTrue(FileUtils.Companion.deleteFile(dir.getPath()));
    }

    @Test
    public void imageContentUriReusesTheMediaRowAndClosesItsCursor() throws Exception {
        MatrixCursor found = new MatrixCursor(new String[]{MediaStore.Images.Media._ID});
        found.addRow(new Object[]{7});
        MatrixCursor none = new MatrixCursor(new String[]{MediaStore.Images.Media._ID});
        // A one-element array lets the provider's query return whichever cursor the test sets
        // later, since captured locals must be effectively final.
        Cursor[] next = {found};
        // Registered under the "media" authority, so MediaStore queries through the content
        // resolver reach this provider.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            // Selection arguments are ignored, so the test checks only how the helper uses the
            // returned row.
            @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return next[0]; }
            @Override public String getType(Uri u) { return null; }
            @Override public Uri insert(Uri u, ContentValues v) { return null; }
            @Override public int delete(Uri u, String s, String[] a) { return 0; }
            @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
        File jpg = new File(ctx.getFilesDir(), "shot.jpg");
        // The row's _ID 7 is appended to the external images content URI.
        assertEquals("content://media/external/images/media/7",
                String.valueOf(FileUtils.Companion.getImageContentUri(ctx, jpg)));
        // The helper must close the cursor it was given once it has read the id.
        assertTrue(found.isClosed());
        next[0] = none;
        assertNull(FileUtils.Companion.getImageContentUri(ctx, jpg)); // no row and no file
        assertTrue(none.isClosed());
    }

    @Test
    public void fileNameWithoutExtension() {
        assertEquals("photo", FileUtils.Companion.getFileNameWithoutExtension("/a/photo.jpg"));
        // Only a dot after the last slash marks an extension, so the dotted directory name is left
        // untouched.
        assertEquals("file", FileUtils.Companion.getFileNameWithoutExtension("/a.b/file"));
        assertEquals("clip", FileUtils.Companion.getFileNameWithoutExtension("/a/clip"));
        // A bare name without any slash still loses its extension.
        assertEquals("name", FileUtils.Companion.getFileNameWithoutExtension("name.txt"));
        assertEquals("", FileUtils.Companion.getFileNameWithoutExtension(""));
    }

    @Test
    public void appendAddsToTheFileAndTheScanReportsFinished() throws Exception {
        File f = new File(ctx.getFilesDir(), "log.txt");
        Files.write(f.toPath(), "ab".getBytes());
        // Appends to the existing content rather than replacing it, then starts a media scan of
        // the file.
        FileUtils.Companion.addStr2File(ctx, f.getPath(), "cd");
        assertEquals("abcd", new String(Files.readAllBytes(f.toPath())));

        String expected = "scan finished: " + f.getPath();
        boolean logged = false;
        // The scan result arrives asynchronously, so this polls up to 200 times, with 10 ms sleeps
        // between rounds and idling the main looper each round so posted callbacks can run.
        for (int i = 0; i < 200 && !logged; i++) {
            ShadowLooper.idleMainLooper();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MediaUtils")) {
                // ShadowLog keeps every log line so far, and |= keeps the flag true once a
                // matching INFO line has been seen.
                logged |= item.type == Log.INFO && expected.equals(item.msg);
            }
            if (!logged) Thread.sleep(10);
        }
        assertTrue("scan finished was not logged", logged);
    }
}
