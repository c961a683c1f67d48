package com.dravivan.baselibrary.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/** The text view the layouts use for shaped buttons; the shape is its background. */
class ShapeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs)
