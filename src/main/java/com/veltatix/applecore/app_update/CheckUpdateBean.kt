/*
 * Parsed version-check response; its Data supplies the fields that AppUpdateTipDialog shows.
 */
package com.veltatix.applecore.app_update

data class CheckUpdateBean(
    val code: Int,
    val count: Int,
    val `data`: Data,
    val msg: String
) {
    data class Data(
        val apkUrl: String,
        val description: String,
        val forceUpdate: Boolean,
        val isUpdate: Boolean,
        val newVersion: String
    )
}
