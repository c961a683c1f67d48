// Stand-in for XPopup (not served): builds a popup with its options and shows it over the activity.
package com.lxj.xpopup

import android.content.Context
import com.lxj.xpopup.core.BasePopupView

class XPopup {
    class Builder(private val context: Context) {
        private var hasShadowBg = true
        private var dismissOnTouchOutside = true
        private var dismissOnBackPressed = true

        fun hasShadowBg(hasShadowBg: Boolean) = apply { this.hasShadowBg = hasShadowBg }

        fun dismissOnTouchOutside(dismiss: Boolean) = apply { dismissOnTouchOutside = dismiss }

        fun dismissOnBackPressed(dismiss: Boolean) = apply { dismissOnBackPressed = dismiss }

        fun asCustom(popupView: BasePopupView): BasePopupView = popupView.also {
            it.hasShadowBg = hasShadowBg
            it.dismissOnTouchOutside = dismissOnTouchOutside
            it.dismissOnBackPressed = dismissOnBackPressed
        }
    }
}
