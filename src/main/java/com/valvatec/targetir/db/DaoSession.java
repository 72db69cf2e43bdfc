/*
 * Groups the greenDAO access objects for Album, AlbumFileER and GuideFile over one Database. The
 * constructor copies each DAO's configuration from the supplied map, gives the copy an identity
 * scope of the requested type, builds the DAO on it and registers it with the base session under
 * its entity class. clear() empties those three identity scopes, which drops cached entity objects
 * but leaves database rows alone.
 */
package com.valvatec.targetir.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig albumDaoConfig;
    private final DaoConfig albumFileERDaoConfig;
    private final DaoConfig guideFileDaoConfig;

    private final AlbumDao albumDao;
    private final AlbumFileERDao albumFileERDao;
    private final GuideFileDao guideFileDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // The clone keeps the identity scope set up next for this session alone rather than on the
        // shared map entry; a map with no AlbumDao entry fails here with a NullPointerException.
        albumDaoConfig = daoConfigMap.get(AlbumDao.class).clone();
        albumDaoConfig.initIdentityScope(type);

        albumFileERDaoConfig = daoConfigMap.get(AlbumFileERDao.class).clone();
        albumFileERDaoConfig.initIdentityScope(type);

        guideFileDaoConfig = daoConfigMap.get(GuideFileDao.class).clone();
        guideFileDaoConfig.initIdentityScope(type);

        albumDao = new AlbumDao(albumDaoConfig, this);
        albumFileERDao = new AlbumFileERDao(albumFileERDaoConfig, this);
        guideFileDao = new GuideFileDao(guideFileDaoConfig, this);

        registerDao(Album.class, albumDao);
        registerDao(AlbumFileER.class, albumFileERDao);
        registerDao(GuideFile.class, guideFileDao);
    }

    public void clear() {
        albumDaoConfig.clearIdentityScope();
        albumFileERDaoConfig.clearIdentityScope();
        guideFileDaoConfig.clearIdentityScope();
    }

    public AlbumDao getAlbumDao() {
        return albumDao;
    }

    public AlbumFileERDao getAlbumFileERDao() {
        return albumFileERDao;
    }

    public GuideFileDao getGuideFileDao() {
        return guideFileDao;
    }

}
