package com.veltatix.applecore.widgets

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.footer.ClassicsFooter

/** The load-more footer App gives every SmartRefreshLayout. */
class CustomClassicsFooter @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ClassicsFooter(context, attrs)
