/*
 * Response bean for a page of collected items: title, image and collection time.
 */
package com.veltatix.applecore.ui.mine.my_collection.model.bean

import com.veltatix.applecore.bean.BaseBean

data class MyCollectionBean(override val code: Int, val count: Int, val data: List<Data>, override val msg: String) : BaseBean {
    data class Data(val title: String, val image: String, val time: String)
}
