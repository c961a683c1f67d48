/*
 * Shows a web page: initView writes the title extra into tvTitle and loads the url extra into
 * webView.
 */
package com.veltatix.applecore.ui.webview

import com.kotlin.baselibrary.ui.activity.BaseNoNetActivity
import com.tencent.smtt.sdk.WebViewClient
import com.veltatix.applecore.R
import kotlinx.android.synthetic.main.activity_web_view.*

/** Shows the "url" extra under the "title" extra. */
class WebViewActivity : BaseNoNetActivity() {
    override fun getLayoutId() = R.layout.activity_web_view

    override fun initView() {
        tvTitle.text = intent.getStringExtra("title")
        // A plain WebViewClient keeps followed links loading inside this WebView.
        webView.webViewClient = WebViewClient()
        webView.loadUrl(intent.getStringExtra("url"))
    }
}
