package com.bcndjd.lsokkd

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView

/**
 * Builds the text of a TextView part by part; setTextColor colours the part appended last.
 */
class SpanTextBuilder private constructor() {
    private val builder = SpannableStringBuilder()
    private var start = 0

    fun append(text: String) {
        start = builder.length
        builder.append(text)
    }

    fun setTextColor(color: Int) {
        builder.setSpan(ForegroundColorSpan(color), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun create() = builder

    companion object {
        fun with(@Suppress("UNUSED_PARAMETER") textView: TextView) = SpanTextBuilder()
    }
}
