package com.valvatec.targetir.album.bean

/**
 * One row of the remote album: a day header, or a file and whether it is selected.
 */
class RemoteFileData(val fileBean: FileBean.ValueBean?, val isHeader: Boolean, val isSelected: Boolean)
