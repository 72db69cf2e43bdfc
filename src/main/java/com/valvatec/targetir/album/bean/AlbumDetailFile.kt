package com.valvatec.targetir.album.bean

import com.valvatec.targetir.db.GuideFile

/**
 * One grid row: a day header (guideFile null, day set) or a file (day null) with its selection.
 */
data class AlbumDetailFile(
        var guideFile: GuideFile?,
        var day: String?,
        var isHeader: Boolean,
        var isSelected: Boolean)
