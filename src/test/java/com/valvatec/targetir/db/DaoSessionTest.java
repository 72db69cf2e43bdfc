/*
 * Exercises the session MainApp exposes over its database. It inserts an Album, GuideFiles and an
 * AlbumFileER row linking them, then reads them back two ways: through a fresh session on the same
 * database, and through the same session after its entity cache is cleared. Each insert fills in
 * the entity's id, which the later loads and the link row rely on.
 */
package com.valvatec.targetir.db;

import com.valvatec.targetir.MainApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** The app's DaoSession over the database MainApp opens. */
@RunWith(RobolectricTestRunner.class)
public class DaoSessionTest {

    @Test
    public void storesAndReadsBackAnAlbumAFileAndTheirLink() {
        DaoSession app = MainApp.getDaoSession();
        Album album = new Album(null, "Trip");
        GuideFile file = new GuideFile(null, "/sdcard/a.jpg", new Date(1712345678901L));
        // Both nullable columns are left null, to show that a null path and a null date come back
        // as null.
        GuideFile bare = new GuideFile(null, null, null);
        app.getAlbumDao().insert(album);
        app.getGuideFileDao().insert(file);
        app.getGuideFileDao().insert(bare);
        // album.getId() and file.getId() are read after their inserts, which replaced the null ids
        // with the assigned keys.
        app.getAlbumFileERDao().insert(new AlbumFileER(null, album.getId(), file.getId()));

        // A second session on the same database has no cache, so it reads the stored rows.
        DaoSession other = new DaoMaster(app.getDatabase()).newSession();
        assertEquals("Trip", other.getAlbumDao().load(album.getId()).getName());
        GuideFile read = other.getGuideFileDao().load(file.getId());
        assertEquals("/sdcard/a.jpg", read.getPath());
        // The date comes back equal to the millisecond.
        assertEquals(new Date(1712345678901L), read.getDate());
        GuideFile readBare = other.getGuideFileDao().load(bare.getId());
        assertNull(readBare.getPath());
        assertNull(readBare.getDate());
        // The link is found by a query on its album id column, not by loading it by its own key.
        List<AlbumFileER> links = other.getAlbumFileERDao().queryBuilder()
                .where(AlbumFileERDao.Properties.AlbumId.eq(album.getId())).list();
        assertEquals(1, links.size());
        assertEquals(file.getId(), links.get(0).getFileId());
    }

    @Test
    public void clearDropsOnlyTheCachedEntities() {
        DaoSession app = MainApp.getDaoSession();
        Album album = new Album(null, "Trip");
        GuideFile file = new GuideFile(null, "/sdcard/a.jpg", new Date(1712345678901L));
        app.getAlbumDao().insert(album);
        app.getGuideFileDao().insert(file);
        AlbumFileER link = new AlbumFileER(null, album.getId(), file.getId());
        app.getAlbumFileERDao().insert(link);
        // assertSame shows the session hands back its cached instance while the cache still holds
        // it.
        assertSame(album, app.getAlbumDao().load(album.getId()));

        app.clear();

        Album albumAgain = app.getAlbumDao().load(album.getId());
        GuideFile fileAgain = app.getGuideFileDao().load(file.getId());
        AlbumFileER linkAgain = app.getAlbumFileERDao().load(link.getId());
        assertNotSame(album, albumAgain);
        assertNotSame(file, fileAgain);
        assertNotSame(link, linkAgain);
        assertEquals("Trip", albumAgain.getName());
        assertEquals("/sdcard/a.jpg", fileAgain.getPath());
        assertEquals(file.getId(), linkAgain.getFileId());
        // count goes to the table, so a single link row shows that clear left the stored data
        // alone.
        assertEquals(1, app.getAlbumFileERDao().count());
    }
}
