// Stand-in for StatusView (not served): around a page's content, it shows that content, or an empty
// or an error text in its place.
package com.enlogy.statusview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

class StatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val mStatusText = TextView(context).apply { gravity = Gravity.CENTER }

    fun showContentView() = show(null)

    fun showEmptyView() = show("暂无数据")

    fun showErrorView() = show("加载失败")

    private fun show(text: String?) {
        if (mStatusText.parent == null) addView(mStatusText, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        mStatusText.text = text
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.visibility = if ((child == mStatusText) == (text != null)) VISIBLE else GONE
        }
    }
}
