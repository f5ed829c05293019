/*
 * Treats both null and zero-length text as empty; whitespace still counts as content.
 */
package com.common.util

object StringUtil {
    fun isEmpty(text: String?): Boolean = text.isNullOrEmpty()
}
