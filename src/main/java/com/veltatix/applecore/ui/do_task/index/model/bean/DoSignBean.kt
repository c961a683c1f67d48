package com.veltatix.applecore.ui.do_task.index.model.bean

/** One day's cell of the check-in grid. */
data class DoSignBean(val reward: Int, val contiCheckInDays: Int)
