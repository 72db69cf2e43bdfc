package com.valvatec.targetir;

import android.app.Application;
import android.content.Context;

import com.valvatec.targetir.db.DaoMaster;
import com.valvatec.targetir.db.DaoSession;

/**
 * The application: hands its context to the device configs and utils, and opens the app's
 * database once for the DAO helpers.
 */
public class MainApp extends Application {

    private static MainApp sInstance;
    private static DaoSession sDaoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "targetir.db");
        sDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static Context getContext() {
        return sInstance;
    }

    public static DaoSession getDaoSession() {
        return sDaoSession;
    }
}
