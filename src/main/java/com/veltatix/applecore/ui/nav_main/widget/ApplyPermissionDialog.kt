/*
 * Shows a full-screen consent popup with links to the user agreement and privacy policy, plus
 * reject and agree buttons. initPopupContent builds the links and wires both buttons. Rejecting
 * sends the user to the home screen and closes the hosting activity. Agreeing stores the
 * "apply_permission" flag, notifies the listener and dismisses the popup.
 */
package com.veltatix.applecore.ui.nav_main.widget

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.veltatix.applecore.R
import com.veltatix.applecore.ui.nav_main.view.MainActivity
import com.veltatix.applecore.ui.webview.WebViewActivity
import com.lxj.xpopup.impl.FullScreenPopupView
import com.dravivan.baselibrary.widget.ShapeTextView
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class ApplyPermissionDialog(context: Context) : FullScreenPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.apply_permisson_desc
    }


    /**
     * Stays null until setOnClickListener is called; if it is never set, agreeing only stores the
     * flag and dismisses.
     */
    private var mListener: OnClickListener? = null



    /**
     * Returns the dialog itself so the setter can be chained; it must run before the user taps
     * agree for sure() to fire.
     */
    fun setOnClickListener(listener: OnClickListener): ApplyPermissionDialog {
        mListener = listener
        return this
    }

    override fun initPopupContent() {
        super.initPopupContent()
        // In SpanUtils each setClickSpan applies to the segment appended just before it, so only
        // the agreement and privacy titles are clickable; the lead-in text and "和" stay plain.
        SpanUtils.with(findViewById(R.id.tvUserProtocol))
            .append(StringUtils.getString(R.string.register_protocol_title2))
            .append("\t" + StringUtils.getString(R.string.user_agreement) + " ")
            .setClickSpan(object : ClickableSpan() {
                // Draws the link in the accent colour and removes the default underline that link
                // text otherwise gets.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ColorUtils.getColor(R.color.colorAccent)
                    ds.isUnderlineText = false
                }

                override fun onClick(widget: View) {
                    context.startActivity<WebViewActivity>(
                        "url" to "http://app.example//user_protocol",
                        "title" to StringUtils.getString(R.string.register_protocol_title)
                    )
                }
            })
            .append("和")
            .append("\t" + StringUtils.getString(R.string.privacy_policy))
            .setClickSpan(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ColorUtils.getColor(R.color.colorAccent)
                    ds.isUnderlineText = false
                }

                override fun onClick(widget: View) {
                    context.startActivity<WebViewActivity>(
                        "url" to "http://app.example//privacy_agreement",
                        "title" to StringUtils.getString(R.string.privacy_policy)
                    )
                }
            }).create()
        // Reject goes to the launcher home screen, then finishes the host, which is cast to
        // MainActivity, so this popup must be shown from a MainActivity context.
        findViewById<TextView>(R.id.tvReject).onClick {
            ActivityUtils.startHomeActivity()
            (context as MainActivity).finish()
        }
        findViewById<ShapeTextView>(R.id.spAgree).onClick {
            // Order matters here: the flag is stored before the listener runs, so code in sure()
            // can already read it as true, and the popup is dismissed last.
            SPUtils.getInstance().put("apply_permission", true)
            mListener?.sure()
            dismiss()
        }
    }


    /**
     * Only the agree path reports back; rejecting calls no callback.
     */
    interface OnClickListener {
        fun sure()
    }

}
