package com.valvatec.targetir.db.dbhelper;

import com.valvatec.targetir.MainApp;
import com.valvatec.targetir.db.GuideFile;
import com.valvatec.targetir.db.GuideFileDao;

import java.util.List;

/**
 * Queries on stored GuideFiles. Each call goes to MainApp's shared DaoSession.
 */
public class GuideFileHelper {

    private static volatile GuideFileHelper instance;

    private GuideFileHelper() {
    }

    public static GuideFileHelper getInstance() {
        if (instance == null) {
            synchronized (GuideFileHelper.class) {
                if (instance == null) {
                    instance = new GuideFileHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Every stored file, newest first. Despite the name, the order is descending by date.
     */
    public List<GuideFile> getAllAscByTimeDesc() {
        return MainApp.getDaoSession().getGuideFileDao().queryBuilder()
                .orderDesc(GuideFileDao.Properties.Date).list();
    }
}
