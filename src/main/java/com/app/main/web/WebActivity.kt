/*
 * Displays a web page in a WebView under a title bar, with a back button that finishes the
 * activity; the url and title come from the extras that WebPageHelper puts on the intent.
 */
package com.app.main.web

import android.os.Bundle
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.app.main.R
import com.ixdarex.main.abdnndje.SimpleBaseActivity

/**
 * Shows the page at the "url" extra under the "title" extra.
 */
class WebActivity : SimpleBaseActivity() {

    override fun getLayoutId() = R.layout.activity_web

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("title")
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        // With no url extra nothing is loaded and the page stays blank.
        intent.getStringExtra("url")?.let { findViewById<WebView>(R.id.web_view).loadUrl(it) }
    }

    override fun onAfterCreate() {
    }
}
