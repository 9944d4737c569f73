/*
 * Robolectric tests that drive RequestUtil against the stub API server that AppDriver holds.
 * Before each test, setUp waits for the app's own start-up fetches to finish, then clears the
 * preferences and the server's record of requests. Each test runs a request through run and checks
 * three things: the callback it gets, the preference that was stored, and the decoded body the
 * server received, which sent reads back. tearDown puts back status 200 and the per-path answers.
 * The last test skips RequestUtil and sends one request through the two interceptors on a plain
 * OkHttp client.
 */
package com.obmeria.qr.http

import android.os.Looper
import android.provider.Settings
import app.prefs.AppUtils
import app.scanner.net.GzipRequestInterceptor
import app.scanner.net.GzipResponseInterceptor
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.obmeria.qr.AppDriver
import com.obmeria.qr.http.model.ObtainConf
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
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RequestUtilTest {
    // Api is built once, for the stub server on the port that the qr.baseUrl setting names.
    private val server get() = AppDriver.server

    /**
     * The Robolectric application; both Settings.Secure and the preference file are reached
     * through it.
     */
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Set by every error callback. JUnit makes a new instance for each test, so this starts false
     * each time; serverErrorCallsTheErrorCallbackAndStoresNothing resets it by hand for its second
     * request.
     */
    private var failed = false

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // This only reads AppDriver.server, so whatever that getter does to bring up the
            // server happens before the first test.
            AppDriver.server
        }
    }

    /** Lets the app's own start-up fetches end, then starts each test from empty preferences. */
    @Before
    fun setUp() {
        // Waits until all three keys are non-empty. Without this, a start-up fetch that ends late
        // could write its preference after the clear below, and the checks for "" in the error
        // tests would fail.
        AppDriver.waitFor("the start-up fetches") { listOf("GlobalConfig", "ipJsonModel", "vpnList").all { pref(it) != "" } }
        // commit writes synchronously, so the cleared file is in place before the test reads any
        // preference.
        context.getSharedPreferences(AppUtils.FILE_NAME, 0).edit().clear().commit()
        // Cleared so that sent() finds only the requests made by the current test.
        server.received.clear()
    }

    /** The next test's app starts against a server that answers normally. */
    @After
    fun tearDown() {
        server.status = 200
        // An entry left here would replace that path's data file for every later request.
        server.answers.clear()
    }

    /**
     * "" stands for a key that was never stored, which is what the error tests expect after a
     * failure.
     */
    private fun pref(key: String) = AppUtils.loadPreference(context, key, "") as String

    /** Runs a call off the main thread, turning the main looper (Retrofit answers there) until it ends. */
    private fun run(call: suspend () -> Unit) {
        // Runs on the IO dispatcher so this thread stays free to turn the main looper, where the
        // callbacks are delivered.
        val job = GlobalScope.launch(Dispatchers.IO) { call() }
        val deadline = System.currentTimeMillis() + 20_000
        while (!job.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // A call that has not ended after 20 s fails here instead of hanging the test run.
        assertTrue("call did not end", job.isCompleted)
    }

    private fun sent(path: String): JsonObject {
        // single throws unless exactly one request reached that path since setUp. Reading the same
        // path several times, as in reportsArriveDecoded, is fine because nothing is removed from
        // the list.
        val hit = server.received.single { it[0] == path }
        return JsonParser.parseString(hit[1]).asJsonObject
    }

    @Test
    fun obtainConfStoresTheServersConfigAndSendsTheCommonParams() {
        // Gives the device id a known value, so the "imei" field can be checked against "a1b2".
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "a1b2")
        var conf: ObtainConf? = null
        run { RequestUtil.obtainConf({ conf = it }, { failed = true }) }
        assertEquals(2, conf!!.launchTime)
        assertEquals(4, conf!!.adOutLayers.size)
        // The stored preference, parsed back, equals the object handed to the callback, so what
        // was stored is exactly what the server answered.
        assertEquals(conf, Gson().fromJson(pref("GlobalConfig"), ObtainConf::class.java))
        // The bundled asset is the same config with its own timings.
        val bundled = Gson().fromJson(context.assets.open("global_config.txt").reader().readText(), ObtainConf::class.java)
        // The server's answer and the bundled asset differ only in launchTime and gconfInterval;
        // copying the asset with 2 and 5 must give the answer.
        assertEquals(bundled.copy(launchTime = 2, gconfInterval = 5), conf)
        val body = sent("obtainConf")
        assertEquals(context.packageName, body["package"].asString)
        assertEquals(5, body["version"].asInt)
        assertEquals("a1b2", body["imei"].asString)
        // Only the presence of these keys is checked, since their values depend on the time,
        // locale and device.
        for (key in listOf("sdk", "language", "requestTime", "connectVpn")) assertTrue(key, body.has(key))
        assertFalse(failed)
    }

    @Test
    fun ipJsonAndVpsListStoreTheirModels() {
        var ip = ""
        var hosts = 0
        // The success callbacks receive nullable models, hence the !!.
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
        // Each success callback adds one to done, so 2 below means both reports ended with
        // success.
        run { RequestUtil.servers(status, { done++ }, { failed = true }) }
        run { RequestUtil.useServer("10.0.0.2", info, { done++ }, { failed = true }) }
        assertEquals(2, done)
        // JsonElement equality compares the structure, so the array arrives unchanged.
        assertEquals(status, sent("scanner/servers")["serversStatus"])
        assertEquals("10.0.0.2", sent("scanner/useserver")["userIp"].asString)
        assertEquals(info, sent("scanner/useserver")["currentServerInfos"])
        assertEquals(5, sent("scanner/useserver")["version"].asInt)
    }

    @Test
    fun serverErrorCallsTheErrorCallbackAndStoresNothing() {
        var called = false
        // With status 500 the server still sends its usual body, under that HTTP code.
        server.status = 500
        run { RequestUtil.obtainConf({ called = true }, { failed = true }) }
        assertTrue(failed && !called)
        assertEquals("", pref("GlobalConfig"))

        failed = false
        server.status = 200
        // An HTTP 200 whose JSON code is 403 must also reach the error callback and store nothing.
        server.answers["util/scanner/ipJson"] = """{"code":403,"msg":"denied"}"""
        run { RequestUtil.ipJson({ called = true }, { failed = true }) }
        assertTrue(failed && !called)
        assertEquals("", pref("ipJsonModel"))
    }

    @Test
    fun unreachableServerCallsTheErrorCallback() {
        AppDriver.stopServer()
        var called = false
        try {
            run { RequestUtil.vpsList({ called = true }, { failed = true }) }
        } finally {
            // Reached even when run's assertion throws; this second read of AppDriver.server is
            // how the test puts the server back for the tests after it.
            AppDriver.server
        }
        assertTrue(failed && !called)
        assertEquals("", pref("vpnList"))
    }

    @Test
    fun codecRoundTripsThroughTheInterceptors() {
        // ü and € take two and three bytes in UTF-8 and the emoji four, so any slip in the charset
        // handling in either direction changes the text.
        val text = """{"city":"Zürich €","face":"😀"}"""
        server.answers["scanner/servers"] = text
        // The server decodes requests and encodes answers in the app's wire format. An equal
        // answer shows the response interceptor decodes it; an equal recorded body shows the
        // request interceptor encodes it.
        val client = OkHttpClient.Builder().addInterceptor(GzipRequestInterceptor()).addInterceptor(GzipResponseInterceptor()).build()
        val request = Request.Builder().url(server.baseUrl() + "scanner/servers")
            .post(RequestBody.create(MediaType.get("application/json"), text)).build()
        val answer = client.newCall(request).execute().body()!!.string()
        assertEquals(text, answer)
        assertEquals(text, server.received.single()[1])
    }
}
