/*
 * Gives each grid cell left, top, right and bottom offsets taken from one 8dp space.
 */
package com.veltatix.applecore.ui.home.index.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

/**
 * The same space around and between the cells of a GridLayoutManager.
 */
class GridSpaceItemDecoration : RecyclerView.ItemDecoration() {
    private val space = SizeUtils.dp2px(8f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val span = (parent.layoutManager as GridLayoutManager).spanCount
        val position = parent.getChildAdapterPosition(view)
        val column = position % span
        // With 2 spans and space s, column 0 gets s left and s/2 right, and column 1 gets s/2 left
        // and s right, so every gap is s. Only the first row gets a top offset.
        outRect.set(space - column * space / span, if (position < span) space else 0, (column + 1) * space / span, space)
    }
}
