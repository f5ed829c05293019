/*
 * Opens WebActivity with url, title and type as intent extras; type defaults to 0, and a null
 * context throws before starting.
 */
package app.location.util.helper

import android.content.Context
import android.content.Intent

import com.app.main.web.WebActivity

object WebPageHelper {
    fun openWebPage(context: Context?, url: String?, title: String?, type: Int = 0) {
        val intent = Intent()
        intent.putExtra("url", url)
        intent.putExtra("title", title)
        intent.putExtra("type", type)
        intent.setClass(context!!, WebActivity::class.java)
        context.startActivity(intent)
    }
}
