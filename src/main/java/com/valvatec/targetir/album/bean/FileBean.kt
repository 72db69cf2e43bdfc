package com.valvatec.targetir.album.bean

/**
 * The camera's file listing.
 */
class FileBean {
    /**
     * One remote file: its name and its creation time as yyyyMMddHHmmss.
     */
    class ValueBean(val name: String, val createtime: String)
}
