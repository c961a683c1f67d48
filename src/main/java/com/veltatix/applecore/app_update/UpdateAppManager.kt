/*
 * Holds one process-wide download job. initDownload stores the address and the version, and
 * initStatusView hands over the bar and the retry button. startDownload needs initDownload to have
 * run first, because context is lateinit; it streams the file on a worker thread. Progress and the
 * outcome are posted to the main looper, because views may only be touched there. On success the
 * package installer opens; on failure the bar is hidden and the button shows again.
 */
package com.veltatix.applecore.app_update

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.ToastUtils
import java.io.File
import java.io.IOException
import kotlin.concurrent.thread
import okhttp3.OkHttpClient
import okhttp3.Request

/** Downloads the new apk into the app's files while the bar shows the progress, then opens the installer. */
class UpdateAppManager private constructor() {
    private lateinit var context: Context
    private var url = ""
    private var version = ""
    private var progressBar: HorizontalProgressbar? = null
    private var button: Button? = null
    private val main = Handler(Looper.getMainLooper())

    fun initDownload(context: Context, url: String, version: String) {
        // The application context is kept so the singleton holds no screen, which is also why
        // install adds FLAG_ACTIVITY_NEW_TASK.
        this.context = context.applicationContext
        this.url = url
        this.version = version
    }

    fun initStatusView(progressBar: HorizontalProgressbar, button: Button) {
        this.progressBar = progressBar
        this.button = button
    }

    fun startDownload() {
        // Falls back to internal files when external storage is unavailable. The name carries the
        // version, so a download of the same version overwrites the old file and files of other
        // versions are untouched.
        val file = File(context.getExternalFilesDir(null) ?: context.filesDir, "update_$version.apk")
        thread {
            try {
                OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code()}")
                    val body = response.body()!!
                    val total = body.contentLength()
                    var done = 0L
                    body.byteStream().use { input ->
                        file.outputStream().use { out ->
                            val buffer = ByteArray(8192)
                            var n = input.read(buffer)
                            while (n != -1) {
                                out.write(buffer, 0, n)
                                done += n
                                // Percent of the bytes read so far: 4,096 of 16,384 gives 25. With
                                // no Content-Length, total is -1 and the bar stays at 0.
                                val progress = if (total > 0) (done * 100 / total).toInt() else 0
                                main.post { progressBar?.progress = progress }
                                n = input.read(buffer)
                            }
                        }
                    }
                }
                main.post { install(file) }
            } catch (e: Exception) {
                main.post {
                    progressBar?.visibility = View.GONE
                    button?.visibility = View.VISIBLE
                    ToastUtils.showShort("下载失败，请重试")
                }
            }
        }
    }

    private fun install(file: File) {
        progressBar?.progress = 100
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
        context.startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION))
    }

    companion object {
        private val instance = UpdateAppManager()

        fun getInstance() = instance
    }
}
