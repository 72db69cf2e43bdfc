/*
 * Tests the per-model configs DeviceFactory returns. It covers how each config reads zoom from
 * bytes 34 and 35 of a parameter line and turns a progress back into a zoom request, and how far,
 * in what steps and to which path the laser point moves. It also covers how remote file paths,
 * timestamps and lists are handled and how deletions are batched. Requests go to the camera
 * CameraRule starts for ZG07, and expect takes them in the order they arrived, so every send has
 * to be matched by its own expect before the next one is checked.
 */
package com.valvatec.targetir.device;

import com.valvatec.targetir.CameraRule;
import com.valvatec.targetir.album.bean.FileBean.ValueBean;
import com.valvatec.targetir.album.bean.RemoteFileData;
import com.valvatec.targetir.enumeration.LaserPointerColor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/**
 * One config per family of identical code: ZG02M002 (also M003, N001-N003), ZG04B (zoom also
 * ZG19A; laser also ZG07, ZG19A), ZG07 (zoom; paths, dates, filters and delete shared with ZG04B,
 * ZG09*, ZG19A) and ZG09A (also ZG09A_WJG, ZG09C_WJG).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceConfigsTest {
    @Rule
    public CameraRule camera = new CameraRule("ZG07");

    /** A parameter line whose bytes 34 and 35 are the given values. */
    private static byte[] line(int b34, int b35) {
        // Every byte except 34 and 35 stays zero, so only the zoom bytes vary.
        byte[] line = new byte[74];
        line[34] = (byte) b34;
        line[35] = (byte) b35;
        return line;
    }

    private void expect(String request) throws InterruptedException {
        // nextRequest gives the camera's next received request as method, path and body, so calls
        // here must line up one for one with sends.
        assertEquals(request, camera.camera.nextRequest());
    }

    @Test
    public void factoryGivesEachModelItsConfigAndNullForOthers() {
        for (String model : new String[]{"ZG02M002", "ZG02M003", "ZG02N001", "ZG02N002", "ZG02N003", "ZG04B", "ZG07",
                "ZG09A", "ZG09A_WJG", "ZG09C_WJG", "ZG19A"}) {
            // Each listed model maps to a class named after it with Config appended.
            assertEquals(model + "Config", DeviceFactory.getDeviceConfig(model).getClass().getSimpleName());
        }
        assertNull(DeviceFactory.getDeviceConfig("ZG02M001"));
        // Lookup is exact and case-sensitive: an unlisted variant of a known family and a
        // lowercase name both give null.
        assertNull(DeviceFactory.getDeviceConfig("zg07"));
    }

    /** Zoom in sixteenths from bytes 34-35, mapped to the device step through ZoomUtils' table and sent as a frame. */
    @Test
    public void zg02ZoomGoesThroughTheTableToAFrame() throws Exception {
        BaseDeviceConfig c = DeviceFactory.getDeviceConfig("ZG02M002");
        // 32 sixteenths is 2.0x. The table maps that to progress 10, and setProgress maps 10 back
        // to the raw 32.
        assertEquals(2.0f, c.getFanDa(line(0, 32)), 0f);
        assertEquals(10, c.getProgress(line(0, 32)));
        assertEquals(32, c.setProgress(10));
        // 24 sixteenths is 1.5x, which is progress 5.
        assertEquals(5, c.getProgress(line(0, 24)));
        assertEquals(24, c.setProgress(5));
        // 1.25 rounds half up to 1.3, held as a float just under 1.3, still progress 3 and back
        assertEquals(1.3f, c.getFanDa(line(0, 20)), 0f);
        assertEquals(3, c.getProgress(line(0, 20)));
        assertEquals(20, c.setProgress(3));
        // a low byte over 127 is lifted by 256: 0x80 is 128, 8.0x, the top of the table
        assertEquals(8.0f, c.getFanDa(line(0, 0x80)), 0f);
        int progress = c.getProgress(line(0, 0x80));
        assertEquals(70, progress);
        // Unlike the other families, this zoom goes to the paramline endpoint as a hex frame
        // rather than as a seekzoom value.
        c.sendSeekZoom(c.setProgress(progress));
        expect("POST /api/v1/paramline 55aa02000680f0");
        // past the table there is no entry, and unboxing the null throws
        assertThrows(NullPointerException.class, () -> c.setProgress(71));
    }

    /** Byte 34 is tenths, byte 35 is the progress itself, sent as seekzoom. */
    @Test
    public void zg04bZoomReadsTwoSingleBytes() throws Exception {
        BaseDeviceConfig c = DeviceFactory.getDeviceConfig("ZG04B");
        // Byte 34 at 25 gives 2.5x. Byte 35 plays no part in the zoom but is itself the progress,
        // 0xC8 read unsigned as 200.
        assertEquals(2.5f, c.getFanDa(line(25, 0xC8)), 0f);
        // 0xFA read unsigned is 250 tenths, which is 25.0x.
        assertEquals(25.0f, c.getFanDa(line(0xFA, 0)), 0f);
        assertEquals(7, c.getProgress(line(0, 7)));
        int progress = c.getProgress(line(25, 0xC8));
        assertEquals(200, progress);
        c.sendSeekZoom(c.setProgress(progress));
        // setProgress passes the progress through unchanged, so 200 is the value sent.
        expect("POST /api/v1/camera/seekzoom {\"value\":\"200\"}");
    }

    /** Byte 34 is tenths, and the progress is byte 34 less 10. */
    @Test
    public void zg07ZoomReadsByte34() throws Exception {
        BaseDeviceConfig c = DeviceFactory.getDeviceConfig("ZG07");
        assertEquals(2.5f, c.getFanDa(line(25, 99)), 0f);
        // 25 less 10 gives 15. Byte 35 is ignored here.
        assertEquals(15, c.getProgress(line(25, 99)));
        // 0xC8 read unsigned is 200 tenths, which is 20.0x and progress 190.
        assertEquals(20.0f, c.getFanDa(line(0xC8, 0)), 0f);
        int progress = c.getProgress(line(0xC8, 0));
        assertEquals(190, progress);
        c.sendSeekZoom(c.setProgress(progress));
        expect("POST /api/v1/camera/seekzoom {\"value\":\"190\"}");
    }

    /** Bytes 34-35 together are tenths; the progress read back is always 0. */
    @Test
    public void zg09ZoomReadsBytes34And35() throws Exception {
        BaseDeviceConfig c = DeviceFactory.getDeviceConfig("ZG09A");
        assertEquals(2.5f, c.getFanDa(line(0, 25)), 0f);
        // Bytes 1 and 4 read as 1 * 256 + 4 = 260 tenths, which is 26.0x.
        assertEquals(26.0f, c.getFanDa(line(1, 4)), 0f);
        assertEquals(0, c.getProgress(line(1, 4)));
        // setProgress passes 12 through unchanged to seekzoom.
        c.sendSeekZoom(c.setProgress(12));
        expect("POST /api/v1/camera/seekzoom {\"value\":\"12\"}");
    }

    /** Steps of 2 inside the config's bounds, sent to the parameter line's laser coordinate. */
    @Test
    public void zg02LaserStepsByTwoWithinTheMiddleThird() throws Exception {
        BaseDeviceConfig c = DeviceFactory.getDeviceConfig("ZG02M002");
        // The second argument is the direction. 0 is checked against the lower bound (134 refused,
        // 135 allowed) and 1 against the upper bound (264 allowed, 265 refused). y works the same
        // way with 102 and 198.
        assertFalse(c.laserXCanMove(134, 0));
        assertTrue(c.laserXCanMove(135, 0));
        assertTrue(c.laserXCanMove(264, 1));
        assertFalse(c.laserXCanMove(265, 1));
        assertFalse(c.laserYCanMove(101, 0));
        assertTrue(c.laserYCanMove(102, 0));
        assertTrue(c.laserYCanMove(198, 1));
        assertFalse(c.laserYCanMove(199, 1));
        // The fourth argument picks the axis, 1 for y and 0 for x, and the fifth the direction.
        // The value returned is the resulting y, so x moves return 120 unchanged while the request
        // body carries the new x.
        assertEquals(122, c.sendLaserAdjust(LaserPointerColor.RED, 150, 120, 1, 0, 1));
        // On y, direction 0 adds 2 (120 to 122). On x, direction 1 adds 2 (150 to 152).
        expect("POST /api/v1/paramline/lasercoordinatered {\"value\":\"150,122\"}");
        assertEquals(118, c.sendLaserAdjust(LaserPointerColor.RED, 150, 120, 1, 1, 0));
        expect("POST /api/v1/paramline/lasercoordinatered {\"value\":\"150,118\"}");
        assertEquals(120, c.sendLaserAdjust(LaserPointerColor.RED, 150, 120, 0, 1, 1));
        expect("POST /api/v1/paramline/lasercoordinatered {\"value\":\"152,120\"}");
        assertEquals(120, c.sendLaserAdjust(LaserPointerColor.RED, 150, 120, 0, 0, 1));
        expect("POST /api/v1/paramline/lasercoordinatered {\"value\":\"148,120\"}");
    }

    /** Steps of 1 from the centre within +-160 and +-120, y inverted, sent to the laser peripheral. */
    @Test
    public void zg04bLaserStepsByOneAroundTheCentre() throws Exception {
        BaseDeviceConfig c = DeviceFactory.getDeviceConfig("ZG04B");
        // The bounds sit symmetric around 0: x moves with direction 0 only above -160 and with
        // direction 1 only below 160. y accepts direction 0 up to 119 and direction 1 down to
        // -119.
        assertTrue(c.laserXCanMove(-159, 0));
        assertFalse(c.laserXCanMove(-160, 0));
        assertTrue(c.laserXCanMove(159, 1));
        assertFalse(c.laserXCanMove(160, 1));
        assertTrue(c.laserYCanMove(119, 0));
        assertFalse(c.laserYCanMove(120, 0));
        assertTrue(c.laserYCanMove(-119, 1));
        assertFalse(c.laserYCanMove(-120, 1));
        // With y inverted, direction 0 lowers y from -4 to -5, and negative values go into the
        // body with their sign. x still rises with direction 1, from 3 to 4.
        assertEquals(-5, c.sendLaserAdjust(LaserPointerColor.YELLOW, 3, -4, 1, 0, 1));
        expect("POST /api/v1/peripheral/lasercoordinateyellow {\"value\":\"3,-5\"}");
        assertEquals(-3, c.sendLaserAdjust(LaserPointerColor.YELLOW, 3, -4, 1, 1, 0));
        expect("POST /api/v1/peripheral/lasercoordinateyellow {\"value\":\"3,-3\"}");
        assertEquals(-4, c.sendLaserAdjust(LaserPointerColor.YELLOW, 3, -4, 0, 1, 1));
        expect("POST /api/v1/peripheral/lasercoordinateyellow {\"value\":\"4,-4\"}");
        assertEquals(-4, c.sendLaserAdjust(LaserPointerColor.YELLOW, 3, -4, 0, 0, 1));
        expect("POST /api/v1/peripheral/lasercoordinateyellow {\"value\":\"2,-4\"}");
    }

    /** Steps of 2 within the config's bounds, y not inverted, sent to the laser peripheral. */
    @Test
    public void zg09LaserStepsByTwoWithinItsBounds() throws Exception {
        BaseDeviceConfig c = DeviceFactory.getDeviceConfig("ZG09A");
        // x runs 194 to 574 and y runs 242 to 406, checked in the same pattern as the first
        // family.
        assertFalse(c.laserXCanMove(193, 0));
        assertTrue(c.laserXCanMove(194, 0));
        assertTrue(c.laserXCanMove(574, 1));
        assertFalse(c.laserXCanMove(575, 1));
        assertFalse(c.laserYCanMove(241, 0));
        assertTrue(c.laserYCanMove(242, 0));
        assertTrue(c.laserYCanMove(406, 1));
        assertFalse(c.laserYCanMove(407, 1));
        // Same step and direction rules as the first family, but sent to the peripheral path for
        // the given colour.
        assertEquals(302, c.sendLaserAdjust(LaserPointerColor.GREEN, 200, 300, 1, 0, 1));
        expect("POST /api/v1/peripheral/lasercoordinategreen {\"value\":\"200,302\"}");
        assertEquals(298, c.sendLaserAdjust(LaserPointerColor.GREEN, 200, 300, 1, 1, 0));
        expect("POST /api/v1/peripheral/lasercoordinategreen {\"value\":\"200,298\"}");
        assertEquals(300, c.sendLaserAdjust(LaserPointerColor.GREEN, 200, 300, 0, 1, 1));
        expect("POST /api/v1/peripheral/lasercoordinategreen {\"value\":\"202,300\"}");
        assertEquals(300, c.sendLaserAdjust(LaserPointerColor.GREEN, 200, 300, 0, 0, 1));
        expect("POST /api/v1/peripheral/lasercoordinategreen {\"value\":\"198,300\"}");
    }

    @Test
    public void remotePathsDatesAndFilters() {
        BaseDeviceConfig c = DeviceFactory.getDeviceConfig("ZG07");
        // A video's thumbnail path swaps the mp4 extension for jpg under the screenshot folder.
        assertEquals("http://192.168.42.1/api/v1/files/screenshot/a.jpg", c.getVideoThumbPath("a.mp4"));
        // The type string picks the download or videos folder. The delete path puts delete in
        // front of that folder.
        assertEquals("http://192.168.42.1/api/v1/files/download/p.jpg", c.getDownPath("image", "p.jpg"));
        assertEquals("http://192.168.42.1/api/v1/files/videos/v.mp4", c.getDownPath("video", "v.mp4"));
        assertEquals("http://192.168.42.1/api/v1/files/delete/download/p.jpg", c.getDeletePath("image", "p.jpg"));
        assertEquals("http://192.168.42.1/api/v1/files/delete/videos/v.mp4", c.getDeletePath("video", "v.mp4"));

        // A fourteen-digit stamp becomes year, month and day joined by dashes. A shorter string or
        // null gives an empty string rather than an exception.
        assertEquals("2024-01-31", c.getRemoteDate("20240131235959"));
        assertEquals("", c.getRemoteDate("2024013"));
        assertEquals("", c.getRemoteDate(null));
        // Date and time come back as two strings. The ten-digit stamp gives two empty strings.
        assertArrayEquals(new String[]{"2024-01-31", "23:59:58"}, c.getRemoteDateAndTime("20240131235958"));
        assertArrayEquals(new String[]{"", ""}, c.getRemoteDateAndTime("2024013123"));

        ValueBean good = new ValueBean("a.jpg", "20240131235959");
        ValueBean dayOnly = new ValueBean("b.jpg", "20240131");
        ValueBean badHour = new ValueBean("c.jpg", "20240131245959");
        ValueBean badMonth = new ValueBean("d.jpg", "20241301000000");
        ValueBean good2 = new ValueBean("e.jpg", "20240229000000");
        List<ValueBean> files = new ArrayList<>(Arrays.asList(good, dayOnly, badHour, badMonth, good2));
        // getFlieList filters in place. A stamp with only a day, an hour of 24 or a month of 13 is
        // dropped, and the two valid stamps, the leap day among them, stay in order.
        c.getFlieList(files);
        assertEquals(Arrays.asList(good, good2), files);
        files = new ArrayList<>(Arrays.asList(good, dayOnly, badHour, badMonth, good2));
        // getImageCount filters more loosely: only the thirteenth-month entry goes, and it returns
        // the 4 that remain. The day-only stamp and the hour of 24 both stay.
        assertEquals(4, c.getImageCount(files));
        assertEquals(Arrays.asList(good, dayOnly, badHour, good2), files);

        TimeZone zone = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
            // getSysTime adds the default zone's offset, here eight hours or 28,800,000 ms, to the
            // given milliseconds. The finally block restores the zone so other tests keep theirs.
            assertEquals(1_000L + 28_800_000L, c.getSysTime(1_000L));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    private static List<RemoteFileData> files(int from, int to, boolean selected) {
        List<RemoteFileData> list = new ArrayList<>();
        for (int i = from; i < to; i++) {
            // Names are zero-padded to three digits so expectBatch can rebuild them from the same
            // index range.
            list.add(new RemoteFileData(new ValueBean(String.format(Locale.ROOT, "f%03d.jpg", i), "20240131000000"), false, selected));
        }
        return list;
    }

    private static RemoteFileData header() {
        // A header row has no file behind it and is not selected.
        return new RemoteFileData(null, true, false);
    }

    private void expectBatch(int from, int to) throws InterruptedException {
        StringBuilder names = new StringBuilder();
        for (int i = from; i < to; i++) {
            // Names are joined with commas and no spaces, in list order, inside a JSON array.
            names.append(i > from ? "," : "").append(String.format(Locale.ROOT, "\"f%03d.jpg\"", i));
        }
        expect("POST /api/v1/files/delete {\"value\":[" + names + "]}");
    }

    /**
     * 250 names go as 100, 100 and 50; 100 names as one batch with no empty one after. Headers left
     * without files go, whether another header or the end follows.
     */
    @Test
    public void deleteFileSendsBatchesOf100AndTrimsEmptiedHeaders() throws Exception {
        BaseDeviceConfig c = DeviceFactory.getDeviceConfig("ZG07");
        RemoteFileData kept = files(900, 901, false).get(0);
        RemoteFileData day2 = header();
        List<RemoteFileData> data = new ArrayList<>();
        data.add(header());
        data.addAll(files(0, 150, true));
        data.add(day2);
        data.addAll(files(150, 151, true));
        data.add(kept);
        data.add(header());
        data.addAll(files(151, 250, true));
        // selected holds the 250 selected files in list order. kept is the only unselected file
        // and sits under the second header.
        List<RemoteFileData> selected = new ArrayList<>();
        for (RemoteFileData d : data) {
            if (d.isSelected()) {
                selected.add(d);
            }
        }
        c.deleteFile(data, selected);
        expectBatch(0, 100);
        expectBatch(100, 200);
        expectBatch(200, 250);
        // The first and third headers lost all their files and are removed. The second survives
        // only because kept is under it.
        assertEquals(2, data.size());
        assertSame(day2, data.get(0));
        assertSame(kept, data.get(1));

        // The seekzoom request afterwards is what proves the point: had an empty delete batch been
        // sent, expect would have met it first.
        c.deleteFile(new ArrayList<>(), files(300, 400, true));
        expectBatch(300, 400);
        c.sendSeekZoom(1);
        expect("POST /api/v1/camera/seekzoom {\"value\":\"1\"}");
    }

    /** A camera that cannot be reached only gets logged; the list is trimmed all the same. */
    @Test
    public void deleteFileTrimsTheListWhenTheCameraIsUnreachable() {
        // The camera is stopped before any request, so every delete call fails to connect.
        camera.camera.stop();
        BaseDeviceConfig c = DeviceFactory.getDeviceConfig("ZG09A");
        List<RemoteFileData> data = new ArrayList<>();
        data.add(header());
        data.addAll(files(0, 2, true));
        // Both files are selected, which leaves the header with no files, so it is removed too.
        c.deleteFile(data, new ArrayList<>(data.subList(1, 3)));
        assertTrue(data.isEmpty());
    }
}
