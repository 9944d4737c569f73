package com.obmeria.qr.http

import android.os.Looper
import android.provider.Settings
import apistub.ApiStubServer
import app.prefs.AppUtils
import app.scanner.net.GzipRequestInterceptor
import app.scanner.net.GzipResponseInterceptor
import app.scanner.net.NetworkConfig
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.obmeria.qr.base.QRApplication
import com.obmeria.qr.http.model.ObtainConf
import java.nio.file.Paths
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RequestUtilTest {
    companion object {
        private val data = Paths.get("stubs/apistub/data")
        private var stub: ApiStubServer? = null
    }

    // Api is built once, so every test talks to the one stub server (port) it was built for.
    private val server get() = stub ?: ApiStubServer.start(data, 0).also { stub = it; NetworkConfig.baseUrl = it.baseUrl() }

    private val context = RuntimeEnvironment.getApplication()
    private var failed = false

    @Before
    fun setUp() {
        QRApplication.appContext = context
        server.status = 200
        server.answers.clear()
        server.received.clear()
    }

    private fun pref(key: String) = AppUtils.loadPreference(context, key, "") as String

    /** Runs a call off the main thread, turning the main looper (Retrofit answers there) until it ends. */
    private fun run(call: suspend () -> Unit) {
        val job = GlobalScope.launch(Dispatchers.IO) { call() }
        val deadline = System.currentTimeMillis() + 20_000
        while (!job.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue("call did not end", job.isCompleted)
    }

    private fun sent(path: String): JsonObject {
        val hit = server.received.single { it[0] == path }
        return JsonParser.parseString(hit[1]).asJsonObject
    }

    @Test
    fun obtainConfStoresTheServersConfigAndSendsTheCommonParams() {
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "a1b2")
        var conf: ObtainConf? = null
        run { RequestUtil.obtainConf({ conf = it }, { failed = true }) }
        assertEquals(2, conf!!.launchTime)
        assertEquals(4, conf!!.adOutLayers.size)
        assertEquals(conf, Gson().fromJson(pref("GlobalConfig"), ObtainConf::class.java))
        // The bundled asset is the same config with its own timings.
        val bundled = Gson().fromJson(context.assets.open("global_config.txt").reader().readText(), ObtainConf::class.java)
        assertEquals(bundled.copy(launchTime = 2, gconfInterval = 5), conf)
        val body = sent("obtainConf")
        assertEquals(context.packageName, body["package"].asString)
        assertEquals(5, body["version"].asInt)
        assertEquals("a1b2", body["imei"].asString)
        for (key in listOf("sdk", "language", "requestTime", "connectVpn")) assertTrue(key, body.has(key))
        assertFalse(failed)
    }

    @Test
    fun ipJsonAndVpsListStoreTheirModels() {
        var ip = ""
        var hosts = 0
        run { RequestUtil.ipJson({ ip = it!!.ipAddress }, { failed = true }) }
        run { RequestUtil.vpsList({ hosts = it!!.vpServers.size }, { failed = true }) }
        assertEquals("127.0.0.1", ip)
        assertEquals(2, hosts)
        assertTrue(pref("ipJsonModel").contains("\"nationShort\":\"US\""))
        assertTrue(pref("vpnList").contains("\"aliasName\":\"Local 2\""))
        assertFalse(failed)
    }

    @Test
    fun reportsArriveDecoded() {
        var done = 0
        val status = JsonArray().apply { add(JsonObject().apply { addProperty("serverIp", "127.0.0.1") }) }
        val info = JsonObject().apply { addProperty("auto", "0") }
        run { RequestUtil.servers(status, { done++ }, { failed = true }) }
        run { RequestUtil.useServer("10.0.0.2", info, { done++ }, { failed = true }) }
        assertEquals(2, done)
        assertEquals(status, sent("scanner/servers")["serversStatus"])
        assertEquals("10.0.0.2", sent("scanner/useserver")["userIp"].asString)
        assertEquals(info, sent("scanner/useserver")["currentServerInfos"])
        assertEquals(5, sent("scanner/useserver")["version"].asInt)
    }

    @Test
    fun serverErrorCallsTheErrorCallbackAndStoresNothing() {
        var called = false
        server.status = 500
        run { RequestUtil.obtainConf({ called = true }, { failed = true }) }
        assertTrue(failed && !called)
        assertEquals("", pref("GlobalConfig"))

        failed = false
        server.status = 200
        server.answers["util/scanner/ipJson"] = """{"code":403,"msg":"denied"}"""
        run { RequestUtil.ipJson({ called = true }, { failed = true }) }
        assertTrue(failed && !called)
        assertEquals("", pref("ipJsonModel"))
    }

    @Test
    fun unreachableServerCallsTheErrorCallback() {
        val port = server.port()
        server.stop()
        var called = false
        try {
            run { RequestUtil.vpsList({ called = true }, { failed = true }) }
        } finally {
            stub = ApiStubServer.start(data, port)
        }
        assertTrue(failed && !called)
        assertEquals("", pref("vpnList"))
    }

    @Test
    fun codecRoundTripsThroughTheInterceptors() {
        val text = """{"city":"Zürich €","face":"😀"}"""
        server.answers["scanner/servers"] = text
        val client = OkHttpClient.Builder().addInterceptor(GzipRequestInterceptor()).addInterceptor(GzipResponseInterceptor()).build()
        val request = Request.Builder().url(server.baseUrl() + "scanner/servers")
            .post(RequestBody.create(MediaType.get("application/json"), text)).build()
        val answer = client.newCall(request).execute().body()!!.string()
        assertEquals(text, answer)
        assertEquals(text, server.received.single()[1])
    }
}
