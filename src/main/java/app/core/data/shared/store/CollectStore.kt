/*
 * Records which places are collected as boolean preference entries keyed by a place's code and
 * extra; collect writes true, uncollect removes the entry, and isCollected reads false when no
 * entry exists.
 */
package app.core.data.shared.store

import com.common.util.SpUtil

/**
 * The collected places, kept in the app's preferences.
 */
object CollectStore {
    private fun key(code: String, extra: String) = "collect:$code:$extra"

    fun isCollected(code: String, extra: String) = SpUtil.prefs.getBoolean(key(code, extra), false)

    fun collect(code: String, extra: String) = SpUtil.put(key(code, extra), true)

    fun uncollect(code: String, extra: String) = SpUtil.prefs.edit().remove(key(code, extra)).apply()
}
