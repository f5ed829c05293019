package common.action.entry

import android.app.Activity

object FirstClickAction {
    /** Runs the action of a tab's first tap. */
    fun run(activity: Activity, block: () -> Unit) {
        block()
    }
}
