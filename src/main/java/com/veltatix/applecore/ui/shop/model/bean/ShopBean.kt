/*
 * Shop response with code, count, msg and data holding the mall URL.
 */
package com.veltatix.applecore.ui.shop.model.bean

data class ShopBean(val code: Int, val count: Int, val data: Data, val msg: String) {
    data class Data(val mallUrl: String)
}
