/*
 * Holds an album together with a selection mode and a fine-line toggle flag.
 */
package com.valvatec.targetir.album.bean

import com.valvatec.targetir.db.Album

data class AlbumBean(
        var selectMode: Int,
        var isFineLine: Boolean, // 添加白描按钮是否被选中
        var album: Album)
