// Stand-in for Anko (not served): a click listener that runs the handler on the main thread.
package org.jetbrains.anko.sdk27.coroutines

import android.view.View

fun View.onClick(handler: (v: View?) -> Unit) = setOnClickListener { handler(it) }
