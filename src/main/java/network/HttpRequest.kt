package network

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * A form-encoded request, run at once in the constructor on the caller's (worker) thread.
 * The setting "wicca.server" (a system property, for example http://127.0.0.1:8123) replaces the
 * scheme and host of the url when it is set.
 */
class HttpRequest(url: String, method: String, names: Array<String>, values: Array<out String?>) {
    private var code = -1
    private var body: String? = null

    init {
        try {
            val server = System.getProperty("wicca.server")
            val target = if (server.isNullOrEmpty()) url else url.replace(Regex("^https?://[^/]+"), server.trimEnd('/'))
            val form = names.indices.joinToString("&") {
                URLEncoder.encode(names[it], "UTF-8") + "=" + URLEncoder.encode(values[it] ?: "", "UTF-8")
            }
            val connection = URL(target).openConnection() as HttpURLConnection
            connection.requestMethod = method
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
            connection.outputStream.use { it.write(form.toByteArray(Charsets.UTF_8)) }
            code = connection.responseCode
            if (code in 200..299) body = connection.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
        } catch (e: Exception) {
        }
    }

    /** The server answered with a 2xx status. */
    fun isSuccessful() = code in 200..299

    /** The whole answer body was read. */
    fun isComplete() = body != null

    fun response(): String = body ?: ""
}
