package com.valvatec.targetir.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background threads for device work.
 */
public class MyThreadUtils {

    private static ExecutorService onePool;

    /** One shared thread, so the tasks given to it run one at a time, in order. */
    public static synchronized ExecutorService getOnePool() {
        if (onePool == null) {
            onePool = Executors.newSingleThreadExecutor();
        }
        return onePool;
    }
}
