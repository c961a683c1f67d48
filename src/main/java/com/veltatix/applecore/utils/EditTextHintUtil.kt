/*
 * Gives an EditText's hint its own text size, apart from the typed text. The view is held weakly,
 * and nothing happens once it is gone.
 */
package com.veltatix.applecore.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.widget.EditText
import java.lang.ref.WeakReference

object EditTextHintUtil {
    /** The hint at size sp. */
    fun setHint(editText: WeakReference<EditText>, size: Int, hint: String) {
        editText.get()?.hint = SpannableString(hint).apply {
            // true reads size in density-independent pixels. The span covers the whole hint, from
            // 0 to its length.
            setSpan(AbsoluteSizeSpan(size, true), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
