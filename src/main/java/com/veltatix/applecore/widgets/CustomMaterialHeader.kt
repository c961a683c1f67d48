package com.veltatix.applecore.widgets

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.header.MaterialHeader

/** The pull-to-refresh header App gives every SmartRefreshLayout. */
class CustomMaterialHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : MaterialHeader(context, attrs)
