package com.veltatix.applecore.bean

/**
 * 操作结果
 */
data class OperationResultBean (
    override val code: Int,//code，0成功
    val count: Int,//记录数
    val data: String,
    override val msg: String//msg，操作结果提示信息
) : BaseBean
