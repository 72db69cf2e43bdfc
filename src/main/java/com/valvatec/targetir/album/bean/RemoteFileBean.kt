/*
 * Pairs a remote file entry with its selection flag, download state and progress value.
 */
package com.valvatec.targetir.album.bean

import com.valvatec.targetir.enumeration.DownloadState

class RemoteFileBean(var fileBean: FileBean.ValueBean, var isSelected: Boolean, var downloadState: DownloadState, var process:Float) {

}
