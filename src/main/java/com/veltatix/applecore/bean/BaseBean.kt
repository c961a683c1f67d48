package com.veltatix.applecore.bean

/**
 * What every answer of the servers carries: code 0 is success, msg says what happened.
 */
interface BaseBean {
    val code: Int
    val msg: String
}
