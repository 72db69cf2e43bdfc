package com.valvatec.targetir.enumeration;

/**
 * Where the download of one remote file stands.
 */
public enum DownloadState {
    NONE,
    DOWNLOADING,
    DONE,
    FAILED
}
