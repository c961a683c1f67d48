/*
 * Holds shared string keys and a few runtime values. The key constants are compile-time constants
 * inlined where they are used, and SubServerRequest reads SHOW_DEBUG through SPUtils to pick its
 * log level. The mutable ip, mac and channelId live in the same companion object, so they are set
 * once when that object first initializes and any caller can reassign them afterwards.
 */
package com.dravivan.baselibrary.common

import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.NetworkUtils

/**
 * All members are in the companion object, so nothing here needs an instance.
 */
class Constant {
    companion object {
        const val ACCOUNT = "account"
        const val PWD = "password"
        const val SDK_APP_ID = "YOUR_SDK_APP_ID"
        const val SDK_APP_KEY = "YOUR_SDK_APP_KEY"
        const val COUPON_CODE = "couponCode"
        const val USE_COUPON = "useCoupon"
        const val DEVICE_IS_OPEN_PREVIEW = "deviceIsOpenPreview"
        const val HORIZONTAL_LAYOUT_SELECT_POSITION = "horizontalLayoutSelectPosition"
        const val PRODUCT_ID = "productId"
        const val PRODUCT_NAME = "productName"

        const val AVATAR = "avatar"
        const val NICKNAME = "nickName"
        const val SEX = "sex"
        const val PROVINCE = "province"
        const val CITY = "city"

        const val LOGOUT = "logout"
        const val IS_AUTO_INSTALL = "is_auto_install"
        const val IS_GO_TO_GUIDE_PAGE = "is_go_to_guide_page"

        const val USERINFO = "userInfo"
        const val APP_ID = "appId"
        const val IS_GROUP_ADMIN = "isGroupAdmin"
        const val TOTAL_PAY_AMOUNT = "totalPayAmount"

        const val PAY_RESULT = "payResult"
        const val UID = "uid"
        const val USERNAME = "userName"
        const val AUTO_LOGIN = "auto_login"
        const val IS_LOGIN = "isLogin"
        const val LOGIN_TYPE = "loginType"
        const val TOKEN = "token"
        const val ROOM = "room"

        const val DEVICE_ID = "deviceId"
        const val UUID = "uuid"
        const val BEAN = "bean"
        const val DISCOUNT_TYPE_TITLE = "discountTypeTitle"

        /**
         * This preference key is read as a boolean that defaults to false, and when it is true
         * SubServerRequest logs full request and response bodies.
         */
        const val SHOW_DEBUG = "showDebug"

        const val USER_ADDRESS = "userAddress"
        const val USER_BIRTHDAY = "userBirthday"
        const val USER_INTRO = "userIntro"
        const val ID = "id"
        const val ICON_URL = "icon_url"
        const val SKU_ID = "skuId"
        const val SCREENSHOT = "screenshot"
        const val IS_SWITCH_ACCOUNT = "isSwitchAccount"

        const val LATITUDE = "latitude"
        const val LONGITUDE = "longitude"
        const val CHAT_INFO = "chatInfo"
        const val IS_UPLOAD = "is_upload"
        const val INDEX = "index"
        const val ORDER_START_TIME = "orderStartTime"
        const val ORDER_END_TIME = "orderEndTime"
        const val APPLY_PERMISSION = "apply_permission"
        const val MEMBER_ID="memberId"
        const val MEMBER_DEVICEID="memberDeviceId"
        const val GROUP_OWNER_ACCOUNT="groupOwnerAccount"
        /**
         * Keys are matched exactly as strings, so the mixed case in this value is part of the key.
         */
        const val SHARE_INFO = "share_Info"
        const val ORDER_ID = "orderId"
        const val ORDER_NO = "orderNo"
        const val ORDER_NAME = "orderName"

        /**
         * Passing true asks for an IPv4 address, and the value is read only once, so it does not
         * follow later network changes unless it is reassigned.
         */
        var ip = NetworkUtils.getIPAddress(true)
        /**
         * This value is also captured once when the companion initializes and keeps that first
         * result.
         */
        var mac = DeviceUtils.getMacAddress()
        //服务器channelId
        var channelId = "20000"
    }
}
