/*
 * Centered XPopup dialog that shows an available app update and drives its download. The caller
 * passes the update data through setUpdateData before the popup is built. initPopupContent then
 * fills in the version texts and release notes and hands the APK URL and the progress views to the
 * UpdateAppManager singleton. Pressing the update button swaps it for the progress bar and starts
 * the download through that same manager.
 */
package com.veltatix.applecore.app_update

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.EncodeUtils
import com.veltatix.applecore.R
import com.lxj.xpopup.core.CenterPopupView

import org.jetbrains.anko.sdk27.coroutines.onClick

class AppUpdateTipDialog(context: Context) : CenterPopupView(context) {

    /**
     * Stays null until setUpdateData is called; while it is null the layout texts stay unchanged
     * and the update button does nothing.
     */
    private var bean: CheckUpdateBean.Data? = null


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_app_update_tip
    }

    /**
     * Returns the dialog itself so the call can be chained when the popup is built.
     */
    fun setUpdateData(bean: CheckUpdateBean.Data): AppUpdateTipDialog {
        this.bean = bean
        return this
    }

    override fun initPopupContent() {
        super.initPopupContent()
        bean?.let { bean ->
            if (bean.forceUpdate) {
                findViewById<ImageView>(R.id.iv_close).visibility = View.GONE
            } else {
                findViewById<ImageView>(R.id.iv_close).visibility = View.VISIBLE
            }
            findViewById<TextView>(R.id.new_version).text = "最新版本：${bean.newVersion}"

            findViewById<TextView>(R.id.current_version).text = "当前版本：${AppUtils.getAppVersionName()}"

            // The description arrives HTML-encoded and is decoded before it is shown.
            findViewById<TextView>(R.id.tvUpdateContent).text = EncodeUtils.htmlDecode(bean.description)
            UpdateAppManager.getInstance()
                .initDownload(context, bean.apkUrl, bean.newVersion)
            UpdateAppManager.getInstance()
                .initStatusView(
                    findViewById(R.id.update_progress),
                    findViewById(R.id.update_btn)
                )
        }

        findViewById<ImageView>(R.id.iv_close).onClick {
            dismiss()
        }

        findViewById<Button>(R.id.update_btn).onClick {
            bean?.run {
                // An empty apkUrl only shows a toast; the button stays visible and no download
                // starts.
                if (apkUrl.isEmpty()) {
                    Toast.makeText(context, "更新地址有误", Toast.LENGTH_SHORT).show()
                } else {
                    // Hiding the button at once keeps it from being pressed again while the
                    // download runs.
                    findViewById<Button>(R.id.update_btn).visibility = View.GONE
                    findViewById<HorizontalProgressbar>(R.id.update_progress).visibility =
                        View.VISIBLE
                    UpdateAppManager.getInstance()
                        .initDownload(context, apkUrl, newVersion)
                    UpdateAppManager.getInstance()
                        .initStatusView(
                            findViewById(R.id.update_progress),
                            findViewById(R.id.update_btn)
                        )
                    UpdateAppManager.getInstance()
                        .startDownload()
                }
            }

        }

    }


}
