/*
 * Loads an image into an ImageView, cropped to a circle by Glide. The model is either a URL, with
 * the default head drawable used when it is empty, or a drawable resource id.
 */
package com.veltatix.applecore.utils.glide

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.veltatix.applecore.R

object GlideUtil {
    /** An empty URL shows the default head. */
    fun showCircle(url: String, imageView: ImageView) {
        circle(if (url.isEmpty()) R.drawable.default_user_head_bg else url, imageView)
    }

    fun showCircle(resId: Int, imageView: ImageView) {
        circle(resId, imageView)
    }

    /**
     * model is Any, so the same Glide chain takes either a String URL or an Int resource.
     */
    private fun circle(model: Any, imageView: ImageView) {
        Glide.with(imageView).load(model).circleCrop().into(imageView)
    }
}
