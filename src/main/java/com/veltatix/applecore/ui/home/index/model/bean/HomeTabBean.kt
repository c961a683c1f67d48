/*
 * A tab's name, shown as its title, and its id.
 */
package com.veltatix.applecore.ui.home.index.model.bean

data class HomeTabBean(val name: String, val id: Int)
