// Stand-in for XPopup (not served): a popup over the whole screen.
package com.lxj.xpopup.impl

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.BasePopupView

open class FullScreenPopupView(context: Context) : BasePopupView(context) {
    override fun getImplLayoutId() = 0

    override fun addContent(content: View) = addView(content, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
}
