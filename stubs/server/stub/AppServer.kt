// Stand-in for the app's server (feedback and weather), for the tests and the start command: a
// small HTTP server on this machine, on the port of the app's base URL setting (string host_2).
package stub

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList

object AppServer {
    /** Every feedback that was accepted, as it arrived. */
    val feedbacks = CopyOnWriteArrayList<JsonObject>()

    private val weather = mapOf(
        "北京市" to ("晴" to "25℃"), "上海市" to ("多云" to "22℃"),
        "杭州市" to ("小雨" to "18℃"), "深圳市" to ("阵雨" to "28℃")
    )
    private var server: HttpServer? = null

    @Synchronized
    fun start(baseUrl: String) {
        if (server != null) return
        server = HttpServer.create(InetSocketAddress("127.0.0.1", URI(baseUrl).port), 0).apply {
            createContext("/feedback") { exchange ->
                val bean = Gson().fromJson(exchange.requestBody.reader(), JsonObject::class.java)
                if (bean.text("content").isBlank() || bean.text("contactInformation").isBlank()) {
                    answer(exchange, 400, null, "content and contactInformation are required")
                } else {
                    feedbacks.add(bean)
                    answer(exchange, 200, "感谢您的反馈，我们会尽快处理", "ok")
                }
            }
            createContext("/weather") { exchange ->
                val city = query(exchange)["city"] ?: ""
                val today = weather[city]
                if (today == null) {
                    answer(exchange, 404, null, "no weather for $city")
                } else {
                    answer(exchange, 200, mapOf("city" to city, "weather" to today.first, "temperature" to today.second), "ok")
                }
            }
            createContext("/agreement") { exchange ->
                send(exchange, "text/html", "<html><body><h1>用户协议</h1><p>使用本应用即表示同意本协议。</p></body></html>")
            }
            start()
        }
    }

    private fun JsonObject.text(name: String) = get(name)?.takeIf { it.isJsonPrimitive }?.asString ?: ""

    private fun query(exchange: HttpExchange) = (exchange.requestURI.rawQuery ?: "").split("&")
        .filter { it.contains("=") }
        .associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }

    private fun answer(exchange: HttpExchange, code: Int, data: Any?, message: String) =
        send(exchange, "application/json", Gson().toJson(mapOf("code" to code, "data" to data, "message" to message)))

    private fun send(exchange: HttpExchange, type: String, body: String) {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "$type; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
