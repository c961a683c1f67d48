// Stand-in for AndroidAutoSize (not served): it keeps the setting the app makes; screens are not
// rescaled.
package me.jessyan.autosize

class AutoSizeConfig private constructor() {
    private var excludeFontScale = false

    fun setExcludeFontScale(excludeFontScale: Boolean): AutoSizeConfig {
        this.excludeFontScale = excludeFontScale
        return this
    }

    companion object {
        private val sInstance = AutoSizeConfig()

        fun getInstance() = sInstance
    }
}
