// Stand-in for XPopup (not served): a popup is a view laid over the activity's content, with its
// layout placed by the subclass; a tap on the shade or back dismisses it where the options allow.
package com.lxj.xpopup.core

import android.app.Activity
import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

abstract class BasePopupView(context: Context) : FrameLayout(context) {
    internal var hasShadowBg = true
    internal var dismissOnTouchOutside = true
    internal var dismissOnBackPressed = true

    protected abstract fun getImplLayoutId(): Int

    /** Runs once, when the layout is first shown. */
    protected open fun initPopupContent() {}

    protected abstract fun addContent(content: View)

    fun show(): BasePopupView {
        if (parent != null) return this
        if (childCount == 0) {
            addContent(LayoutInflater.from(context).inflate(getImplLayoutId(), this, false).apply { isClickable = true })
            initPopupContent()
        }
        if (hasShadowBg) setBackgroundColor(0x80000000.toInt())
        setOnClickListener { if (dismissOnTouchOutside) dismiss() }
        isFocusableInTouchMode = true
        setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && dismissOnBackPressed) dismiss()
            keyCode == KeyEvent.KEYCODE_BACK
        }
        (context as Activity).findViewById<ViewGroup>(android.R.id.content)
            .addView(this, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        requestFocus()
        return this
    }

    fun dismiss() {
        (parent as? ViewGroup)?.removeView(this)
    }
}

/** A popup centred over a shade. */
open class CenterPopupView(context: Context) : BasePopupView(context) {
    override fun getImplLayoutId() = 0

    override fun addContent(content: View) {
        (content.layoutParams as LayoutParams).gravity = android.view.Gravity.CENTER
        addView(content)
    }
}
