/*
 * Holds one bottom-menu tab's title, selected and unselected icons, and selection flag.
 */
package com.veltatix.applecore.ui.nav_main.model

data class MainTabBean constructor(var title: String,
                                   var selectIcon: Int,
                                   var unSelectIcon: Int,
                                   var isSelect: Boolean)
