/*
 * Maps a numeric region code to its Chinese city name, returning null for any code not listed.
 */
package app.common.util

object CityCodes {
    private val names = mapOf(
        110000 to "北京市", 310000 to "上海市", 330100 to "杭州市", 440100 to "广州市",
        440300 to "深圳市", 810000 to "香港特别行政区", 820000 to "澳门特别行政区"
    )

    fun cityName(code: Int): String? = names[code]
}
