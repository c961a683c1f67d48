package com.veltatix.applecore.app_update

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** The update dialog's download bar: a horizontal ProgressBar from 0 to 100. */
class HorizontalProgressbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal)
