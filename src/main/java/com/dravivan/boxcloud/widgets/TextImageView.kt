package com.dravivan.boxcloud.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/** A text beside its image, set as the text view's compound drawable in the layout. */
class TextImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs)
