/*
 * Declares the shop model's single request, answered as a ShopBean.
 */
package com.veltatix.applecore.contract

import com.veltatix.applecore.ui.shop.model.bean.ShopBean
import io.reactivex.Observable

interface ShopContract {
    interface Model {
        fun requestShop(): Observable<ShopBean>
    }
}
