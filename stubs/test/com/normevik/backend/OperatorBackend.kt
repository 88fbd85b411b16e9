/*
 * Stand-in for the operator backend (test scope): the app's middleware (RTEFacade/..., compass/..., search/compass/...,
 * personalization/v1/..., sessionmanager/v1/..., my/accounts/...), its CMS JSON (cms/menu.json, cms/config.json,
 * cms/upgrade.json, cms/pages/<group>) and the few fixed *.example hosts' paths, on 127.0.0.1 with the JDK's HTTP server.
 * It serves the data set in stubs/test/resources/backend/data.json and does the work itself: it checks credentials and
 * the household, hands out the identity cookies, refuses calls without them (NOT_AUTHENTICATED, which makes the app log
 * in again), registers terminals up to the household's limit, and keeps profiles, favourites, wish lists, viewing
 * positions, recordings, reminders (a profile property), tickets and play sessions in memory. It is no real operator.
 * The app's settings point baseUrl at baseUrl below, cmsUrlMenu/Config/Upgrade at baseUrl + cms/menu.json, cms/config.json,
 * cms/upgrade.json, and bouquetEndpoint at RTEFacade/GetHouseholdBouquetList. Any host reaching it gets the same paths.
 * By hand, after `mvn -q test-compile`: java -cp target/test-classes:<gson jar>:<kotlin-stdlib jar> com.normevik.backend.OperatorBackend [port]
 */
package com.normevik.backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.imageio.ImageIO
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

class OperatorBackend(port: Int = 0) {

    private val data = JsonParser.parseReader(javaClass.getResourceAsStream("/backend/data.json")!!.reader()).asJsonObject
    private val households = data.arr("households").objs().toMutableList()
    private val channels = data.arr("channels").objs()
    private val vods = data.arr("vods").objs()
    private val series = data.arr("series").objs()
    private val folders = data.arr("folders").objs()
    private val ratings = data.arr("parentalRatings").objs()

    private class Session(val household: JsonObject)
    private class Compass(val household: JsonObject, var profileId: Long?)
    private class Position(val contentId: String, var seconds: Long, var time: Long)
    private class PlaySession(val id: String, val household: JsonObject, val videoId: String, val deviceId: String, var expires: Long)

    private val sessions = HashMap<String, Session>()
    private val compassSessions = HashMap<String, Compass>()
    private val favouriteChannels = HashMap<String, MutableList<String>>()
    private val wishLists = HashMap<String, MutableList<String>>()
    private val contentRatings = HashMap<String, MutableMap<String, Int>>()
    private val positions = HashMap<String, LinkedHashMap<String, Position>>()
    private val recordings = HashMap<String, MutableList<JsonObject>>()
    /** Each household's video tickets, from its videoTickets (a download window of downloadWindowDays from now) and those it orders. */
    private val tickets = households.associateTo(HashMap()) { hh ->
        hh.s("externalId")!! to hh.arr("videoTickets").objs().map { t -> copy(t).apply { t["downloadWindowDays"]?.let { addProperty("downloadWindowEnd", now() + it.asLong * DAY) } } }.toMutableList()
    }
    private val downloadTokens = HashSet<String>()
    private val playSessions = ArrayList<PlaySession>()
    private var serial = 0

    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val executor: ExecutorService = Executors.newFixedThreadPool(4) { r -> Thread(r, "operator-backend").apply { isDaemon = true } }

    /** The port the server listens on (the chosen one when started with port 0). */
    val port: Int get() = server.address.port

    /** What the app's ClientConfigurationProvider.baseUrl is set to; the CMS URLs are baseUrl + cms/menu.json etc. */
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    init {
        server.executor = executor
        server.createContext("/") { ex -> handle(ex) }
    }

    fun start(): OperatorBackend = apply { server.start() }

    private val extraServers = ArrayList<HttpServer>()

    /**
     * Also answers on [port] of 127.0.0.1, for the fixed hosts the app calls once -Djdk.net.hosts.file maps them here:
     * https selfcare.example:9836 (trial), https selfservice.example:8836 and https api-gateway.example:443 (password
     * recovery), http images.example:80. With [https] it uses a self-signed certificate for those names, which
     * -Djavax.net.ssl.trustStore=[trustStore] (password "changeit") makes the client trust.
     */
    fun alsoOn(port: Int, https: Boolean): OperatorBackend = apply {
        val address = InetSocketAddress(InetAddress.getLoopbackAddress(), port)
        val extra = if (https) HttpsServer.create(address, 0).apply { httpsConfigurator = HttpsConfigurator(sslContext) } else HttpServer.create(address, 0)
        extra.executor = executor
        extra.createContext("/") { ex -> handle(ex) }
        extra.start()
        extraServers += extra
    }

    /** The videos of the play sessions open now, for checking what the app opened and closed. */
    val openPlays: List<String> get() = synchronized(this) { playSessions.filter { it.expires >= now() }.map { it.videoId } }

    /** The latest viewing position (viewDuration) any profile saved for [contentId], or null. */
    fun viewingPosition(contentId: String): Long? = synchronized(this) { positions.values.mapNotNull { it[contentId] }.maxByOrNull { it.time }?.seconds }

    fun stop() {
        (extraServers + server).forEach { it.stop(0) }
        executor.shutdownNow()
    }

    private class Call(val ex: HttpExchange) {
        val path: String = ex.requestURI.rawPath.trimStart('/')
        val host: String = ex.requestHeaders.getFirst("Host") ?: ""
        val query: Map<String, List<String>> = params(ex.requestURI.rawQuery)
        val body: String = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        val cookies: Map<String, String> = (ex.requestHeaders["Cookie"] ?: emptyList()).flatMap { it.split(';') }
            .mapNotNull { c -> c.indexOf('=').takeIf { it > 0 }?.let { c.substring(0, it).trim() to c.substring(it + 1).trim() } }.toMap()
        val setCookies = ArrayList<String>()
        var status = 200
        fun q(name: String): String? = query[name]?.firstOrNull()
        fun list(name: String): List<String> = query[name].orEmpty().flatMap { it.split(',', ';') }.filter { it.isNotBlank() }
        fun long(name: String): Long? = q(name)?.toLongOrNull()
    }

    private fun handle(ex: HttpExchange) {
        try {
            val c = Call(ex)
            if (System.getProperty("backend.log") != null) println("BACKEND ${ex.requestMethod} ${ex.requestURI}")
            if (c.host.startsWith("images.example") || c.path.startsWith("RTEFacade/images") || c.path.startsWith("epg/medium")) {
                return send(ex, 200, png(c), "image/png", emptyList())
            }
            if (c.path.startsWith("stream/")) {
                return manifest(c.path)?.let { send(ex, 200, it.toByteArray(), "application/dash+xml", emptyList()) } ?: send(ex, 404, ByteArray(0), "text/plain", emptyList())
            }
            val reply = synchronized(this) { route(c) }
            val text = when (reply) {
                null -> ""
                else -> GsonBuilder().disableHtmlEscaping().create().toJson(reply).replace("{BASE}", "http://${c.host.ifEmpty { "127.0.0.1:$port" }}/")
            }
            // A route that returns null, such as drm/widevine for a token it handed out, gets a
            // 204 with no body here, unlike a Widevine licence server, which answers a licence
            // request with the licence in the response body.
            send(ex, if (reply == null && c.status == 200) 204 else c.status, text.toByteArray(), "application/json; charset=utf-8", c.setCookies)
        } catch (e: Exception) {
            send(ex, 500, """{"error":"${e.javaClass.simpleName}"}""".toByteArray(), "application/json", emptyList())
        }
    }

    private fun send(ex: HttpExchange, status: Int, body: ByteArray, type: String, cookies: List<String>) {
        ex.responseHeaders.add("Content-Type", type)
        cookies.forEach { ex.responseHeaders.add("Set-Cookie", it) }
        ex.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) ex.responseBody.use { it.write(body) }
        ex.close()
    }

    private fun route(c: Call): JsonElement? {
        val p = c.path
        return when {
            p.startsWith("cms/") -> cms(c, p.removePrefix("cms/"))
            p == "Login" -> login(c, "Login")
            p.startsWith("RTEFacade/") -> rte(c, p.removePrefix("RTEFacade/"))
            p.startsWith("search/compass/") -> search(c, p.removePrefix("search/compass/"))
            p.startsWith("compass/") -> compass(c, p.removePrefix("compass/"))
            p.startsWith("personalization/v1/") -> personalization(c, p.removePrefix("personalization/v1/"))
            p.startsWith("sessionmanager/v1/auth/sessions") -> playSession(c, p.removePrefix("sessionmanager/v1/auth/sessions").trimStart('/'))
            p == "onlineusers" -> deleteAccount(c)
            p.startsWith("my/accounts/") -> accounts(c, p.removePrefix("my/accounts/"))
            p.matches(Regex("tv/api/users/[^/]+/trial-period")) -> trial(c, p.split('/')[3])
            // The licence server: grants the licences of the downloads handed out (a 2xx answer to the licence request).
            p == "drm/widevine" -> if (c.q("token") in downloadTokens) null else obj("status" to "FAILURE", "code" to "LICENSE_DENIED", "message" to "No licence for this token").also { c.status = 403 }
            p == "user-authentication/user/password/recovery" -> recovery(c)
            p.startsWith("account/credential") -> credential(c, p.removePrefix("account/credential").trimStart('/'))
            else -> notFound(c)
        }
    }

    private fun notFound(c: Call): JsonElement = obj("status" to "FAILURE", "code" to "NOT_FOUND", "message" to "No such resource: ${c.path}").also { c.status = 404 }

    // ---- replies in the app's shapes ----

    private fun wrap(request: String, response: JsonElement, fullLength: Int? = null) =
        obj("metadata" to obj("request" to request, "timestamp" to now(), "fullLength" to (fullLength ?: (response as? JsonArray)?.size())), "response" to response)

    private fun ok(request: String, message: String = "") = wrap(request, obj("status" to "SUCCESS", "message" to message))

    private fun fail(request: String, code: String, message: String) = wrap(request, obj("status" to "FAILURE", "code" to code, "message" to message))

    private fun unauthenticated(c: Call, request: String): JsonElement {
        c.status = 401
        return fail(request, "NOT_AUTHENTICATED", "Authentication required")
    }

    // ---- sessions ----

    private fun token() = UUID.randomUUID().toString().replace("-", "")

    private fun session(c: Call): Session? = sessions[c.q("identity") ?: c.cookies["identity"] ?: c.ex.requestHeaders.getFirst("RTV-Cookie")]

    private fun compassSession(c: Call): Compass? = compassSessions[c.cookies["compass-identity"]]

    private fun profileOf(cs: Compass): JsonObject? =
        cs.household.arr("profiles").objs().let { list -> list.firstOrNull { it["id"].asLong == cs.profileId } ?: list.firstOrNull() }

    private fun profileKey(cs: Compass) = "${cs.household.s("externalId")}/${profileOf(cs)?.get("id")?.asLong}"

    private fun login(c: Call, request: String): JsonElement {
        val user = c.q("username") ?: c.q("email") ?: c.q("phone_number")
        val household = when {
            c.q("household_external_id") != null -> households.firstOrNull { it.s("externalId") == c.q("household_external_id") && it.s("parentalPin") == c.q("pincode") }
            user == null && c.q("serial_number") != null -> households.firstOrNull { h -> h.arr("terminals").objs().any { it.s("serialNumber") == c.q("serial_number") } }
            else -> households.firstOrNull { h -> user != null && user in listOf(h.s("username"), h.s("email"), h.s("phone")) && h.s("password") == c.q("password") }
        } ?: return fail(request, "INVALID_CREDENTIALS", "Invalid username or password")
        if (household.s("enabled") != "enabled") return wrap(request, obj("status" to "FAILURE-HOUSEHOLD-DISABLED", "message" to "Household is disabled"))
        if (household.s("status") != "active") return wrap(request, obj("status" to "FAILURE-HOUSEHOLD-INACTIVE", "message" to "Household is not active"))
        val token = token()
        sessions[token] = Session(household)
        c.setCookies += "identity=$token; Path=/; HttpOnly"
        return wrap(request, obj("status" to "SUCCESS", "message" to "identity=$token"))
    }

    // ---- CMS ----

    private fun cms(c: Call, name: String): JsonElement = when (name) {
        "menu.json" -> data["cms"].asJsonObject["menu"]
        "config.json" -> data["cms"].asJsonObject["config"]
        "upgrade.json" -> data["cms"].asJsonObject["upgrade"]
        // The home's genre filters: one page per genre of the catalogue, each a category of that genre's titles.
        "filters" -> wrap("GetPageList", json(genres(catalogue(null)).map { g -> obj("id" to "genre-$g", "name" to g, "externalId" to "all/$g", "template" to "Folder",
            "responseElementType" to "Page", "attachments" to JsonArray(), "extrafields" to json(listOf(obj("name" to "type", "value" to "categories")))) }))
        else -> if (name.startsWith("pages/")) wrap("GetPageList", data["cms"].asJsonObject.getAsJsonObject("pages")[name.removePrefix("pages/")] ?: JsonArray()) else notFound(c)
    }

    // ---- RTEFacade ----

    private val publicRte = setOf(
        "Login", "GetParentalRatingList", "GetUnifiedList", "GetVideoList", "GetChannelList", "GetProgramLists", "GetExtendedProgramList",
        "GetExtendedProgram", "GetVideoAsset", "GetAggregatedVideo", "GetVideo", "GetVideoTvShowSeries", "GetVideoTvShowSeasonList",
        "GetVideoTvShowEpisodeList", "GetSpecificVideoList", "GetPage", "GetTimeShiftingServicesConfig", "GetGenreList",
        "RegisterHousehold", "ResendConfirmationEmail", "ResendOTP", "ResetPassword"
    )

    private fun rte(c: Call, name: String): JsonElement? {
        if (name == "Login") return login(c, name)
        val s = session(c)
        if (s == null && name !in publicRte) return unauthenticated(c, name)
        val hh = s?.household ?: JsonObject()
        val hhId = hh.s("externalId") ?: ""
        return when (name) {
            "Logout" -> { sessions.remove(c.cookies["identity"]); compassSessions.remove(c.cookies["compass-identity"]); ok(name) }
            "GetParentalRatingList" -> wrap(name, JsonArray().also { a -> ratings.forEach { a.add(it) } })
            // The app reads the household's enabled and status from its ott_enabled/ott_status extrafields.
            "GetHousehold" -> wrap(name, copy(hh, "id", "externalId", "username", "parentalPin", "timezone", "phone", "email", "enabled", "status", "extrafields")
                .also { r -> listOf("enabled", "status").forEach { k -> r.arr("extrafields").add(obj("name" to "ott_$k", "value" to hh.s(k))) } })
            "GetMember" -> wrap(name, hh["member"])
            "GetHouseholdBouquetList" -> wrap(name, hh.arr("bouquets"))
            "UpdateParentalPin" -> c.q("parental_pin").let { pin ->
                if (pin == null || !pin.matches(Regex("\\d{4}"))) fail(name, "INVALID_PIN", "The PIN must have four digits") else { hh.addProperty("parentalPin", pin); ok(name) }
            }
            "UpdateHousehold" -> {
                val extras = hh.arr("extrafields")
                c.q("ef_names").orEmpty().split(';').zip(c.q("ef_values").orEmpty().split(';')).filter { it.first.isNotBlank() }.forEach { (k, v) ->
                    extras.objs().firstOrNull { it.s("name") == k }?.addProperty("value", v) ?: extras.add(obj("name" to k, "value" to v))
                }
                ok(name)
            }
            "RegisterTerminal" -> registerTerminal(c, hh, name)
            "GetTerminalList" -> wrap(name, obj("terminals" to hh.arr("terminals")))
            "UpdateTerminal" -> {
                val terminals = hh.arr("terminals").objs()
                val terminal = terminals.firstOrNull { it.s("serialNumber") == c.q("serial_number") }
                when {
                    terminal == null -> fail(name, "TERMINAL_NOT_FOUND", "Terminal not found")
                    terminals.any { it !== terminal && it.s("name") == c.q("name") } -> fail(name, "TERMINAL_NAME_IN_USE", "Terminal name already in use")
                    else -> { terminal.addProperty("name", c.q("name") ?: terminal.s("name")); ok(name) }
                }
            }
            "UnregisterTerminal" -> if (hh.arr("terminals").remove(hh.arr("terminals").objs().firstOrNull { it.s("serialNumber") == c.q("serial_number") })) ok(name)
                else fail(name, "TERMINAL_NOT_FOUND", "Terminal not found")
            "GetChannelList" -> page(c, name, channels.filter { it["prLevel"].asInt <= (c.long("max_pr_level") ?: Long.MAX_VALUE) }.map { copy(it) })
            "GetHouseholdSubscribedChannelList" -> wrap(name, json(hh.arr("subscribedChannels").map { obj("externalChannelId" to it.asString) }))
            "GetHouseholdServiceList" -> wrap(name, hh.arr("services"))
            "GetUnifiedList", "GetVideoList" -> page(c, name, catalogue(c.q("external_category_id")).filter { (it["prLevel"]?.asInt ?: 0) <= (c.long("max_pr_level") ?: Long.MAX_VALUE) })
            "GetVideoAsset", "GetAggregatedVideo", "GetVideo" ->
                asset(c.q("external_id") ?: c.q("external_asset_id"))?.let { wrap(name, it) } ?: fail(name, "ASSET_NOT_FOUND", "Asset not found")
            "GetSpecificVideoList" -> wrap(name, json(c.list("video_external_ids").mapNotNull { asset(it) }))
            "GetVideoTvShowSeries" -> series.firstOrNull { it.s("externalId") == c.q("series_external_id") }?.let {
                wrap(name, copy(it).apply {
                    addProperty("numberOfSeasons", it.arr("seasons").size()); addProperty("responseElementType", "TvShowSeries"); add("seriesCategoryInfoList", JsonArray())
                })
            } ?: fail(name, "SERIES_NOT_FOUND", "Series not found")
            "GetVideoTvShowSeasonList" -> wrap(name, json(series.firstOrNull { it.s("externalId") == c.q("series_external_id") }?.let { sr -> sr.arr("seasons").objs().map { season(sr, it) } }.orEmpty()))
            "GetVideoTvShowEpisodeList" -> wrap(name, json(episodes().filter { it["tvShowReference"].asJsonObject.s("seasonExternalId") == c.q("season_external_id") }))
            "GetProgramLists" -> {
                val (from, to) = window(c)
                wrap(name, json(channelsOf(c.list("channel_external_ids")).map { obj("channelExternalId" to it.s("externalChannelId"), "programs" to programs(it, from, to)) }))
            }
            "GetExtendedProgramList" -> {
                val (from, to) = window(c)
                wrap(name, json(channelsOf(c.list("channel_external_id") + c.list("ext_program_channel_ids")).flatMap { programs(it, from, to) }))
            }
            "GetExtendedProgram" -> (program(c.q("program_external_id") ?: c.q("program_id"))
                ?: channels.firstOrNull { it.s("externalChannelId") == c.q("channel_external_id") }?.let { programs(it, now(), now() + 1).firstOrNull() })
                ?.let { wrap(name, it) } ?: fail(name, "PROGRAM_NOT_FOUND", "Program not found")
            "GetTimeShiftingServicesConfig" -> wrap(name, obj("catchUpAvailabilityPeriodInHours" to "$CATCHUP_HOURS", "cpvrAvailabilityPeriodInHours" to "0",
                "lagTimeInMinutes" to "0", "leadTimeInMinutes" to "0", "npvrAvaliabilityPeriod" to "30", "npvrAvaliabilityPeriodUnit" to "DAY",
                "npvrExpirationPeriod" to "30", "npvrExpirationPeriodUnit" to "DAY", "responseElementType" to "TimeShiftingService"))
            "GetPage" -> (data["cms"].asJsonObject.getAsJsonObject("pages").entrySet().flatMap { it.value.asJsonArray.objs() }
                .firstOrNull { it.s("externalId") == c.q("external_id") } ?: folderPage(c.q("external_id")))?.let { wrap(name, it) } ?: fail(name, "PAGE_NOT_FOUND", "Page not found")
            "GetGenreList" -> wrap(name, json((vods.flatMap { it.arr("genreEntityList").objs() } + series.flatMap { it.arr("genres").objs() }).distinctBy { it.s("name") }))
            "GetLivePlayingInfo", "GetVideoPlayingInfo", "GetTvShowEpisodePlayingInfo" -> playingInfo(c, s!!, name)
            "OrderVideo" -> asset(c.q("external_video_id"))?.let { a ->
                tickets.getOrPut(hhId) { ArrayList() }.add(obj("id" to "t${++serial}", "assetExternalId" to a.s("assetExternalId"), "assetId" to a.s("id"),
                    "videoExternalId" to c.q("external_video_id"), "videoId" to c.q("external_video_id"), "status" to "active", "prLevel" to a["prLevel"]))
                ok(name)
            } ?: fail(name, "ASSET_NOT_FOUND", "Asset not found")
            "GetVideoTicketList" -> wrap(name, json(tickets[hhId].orEmpty()))
            "GetVideoDownloadInfo" -> downloadInfo(c, hh, name)
            "GetRecordingTicketList" -> wrap(name, json(recordings[hhId].orEmpty().map { r -> r.deepCopy().apply { addProperty("status", recordingStatus(r)) } }
                .sortedBy { it["startDate"].asLong }.let { if (c.q("order") == "asc") it else it.reversed() }))
            "OrderRecording" -> orderRecording(c, hh, name)
            "DeleteRecording" -> if (recordings[hhId]?.removeIf { it.s("otfRecordingId") == c.q("otf_recording_id") } == true) ok(name)
                else fail(name, "RECORDING_NOT_FOUND", "Recording not found")
            "MarkRecordingPosition" -> recordings[hhId]?.firstOrNull { it.s("otfRecordingId") == c.q("otf_recording_id") }
                ?.let { it.addProperty("position", c.long("position") ?: 0); ok(name) } ?: fail(name, "RECORDING_NOT_FOUND", "Recording not found")
            "GetNPVRQuotaStatus" -> {
                val (past, future) = recordings[hhId].orEmpty().partition { it["endDate"].asLong <= now() }
                wrap(name, obj("scheduled" to hours(future), "subscribedQuota" to hh["npvrQuotaHours"].asInt, "recorded" to hours(past)))
            }
            "RegisterHousehold" -> registerHousehold(c, name)
            "ResendConfirmationEmail", "ResendOTP", "ResetPassword" ->
                households.firstOrNull { h -> (c.q("username") ?: c.q("phone_number")).let { it != null && it in listOf(h.s("username"), h.s("email"), h.s("phone")) } }
                    ?.let { h -> sendOtp(c, h, if (name == "ResetPassword") "password" else "activate", null, "otp-cookie"); ok(name) }
                    ?: fail(name, "USER_NOT_FOUND", "No such user")
            "UpdatePassword" -> when {
                c.q("old_password") != hh.s("password") -> fail(name, "INVALID_CREDENTIALS", "The current password is wrong")
                c.q("new_password").isNullOrBlank() || c.q("new_password") != c.q("new_password_retyped") -> fail(name, "PASSWORDS_DIFFER", "The new passwords don't match")
                else -> { hh.addProperty("password", c.q("new_password")); ok(name) }
            }
            "UpdateEmail" -> c.q("new_email")?.takeIf { '@' in it }?.let { hh.addProperty("email", it); ok(name) } ?: fail(name, "INVALID_EMAIL", "Invalid e-mail address")
            "UpdatePhoneNumber" -> c.q("new_phone_number")?.takeIf { it.matches(Regex("\\+?\\d{6,15}")) }
                ?.let { sendOtp(c, hh, "phone", it, "new_phone_number_cookie"); ok(name) } ?: fail(name, "INVALID_PHONE", "Invalid phone number")
            "UpdateMemberPin" -> if (c.q("pin_code") != hh["member"].asJsonObject.s("pin")) fail(name, "INVALID_PIN", "The current PIN is wrong")
                else c.q("new_pin_code")?.takeIf { it.matches(Regex("\\d{4}")) }?.let { hh["member"].asJsonObject.addProperty("pin", it); ok(name) } ?: fail(name, "INVALID_PIN", "The PIN must have four digits")
            "ResetMemberPin" -> { hh["member"].asJsonObject.addProperty("pin", "0000"); ok(name) }
            "GetExternalAccount" -> hh["member"].asJsonObject.let { m -> wrap(name, obj("balance" to (m["spendingLimit"]?.asDouble ?: 0.0) - (m["spentTotal"]?.asDouble ?: 0.0))) }
            "RegisterExternalToken" -> c.q("gcm_reg_id")?.let { t -> hh.arr("pushTokens").add(t); wrap(name, obj("id" to "n${hh.arr("pushTokens").size()}", "message" to "")) }
                ?: fail(name, "MISSING_PARAMETER", "gcm_reg_id is required")
            "GetSubscriptionOffers" -> wrap(name, obj("serviceList" to JsonArray(), "servicePlanList" to JsonArray(), "channelPackageList" to JsonArray()))
            "GetServicePlanList", "GetVideoPurchaseOptions", "GetOrderList", "GetVideoCardTicketList", "GetVideoCardList", "GetPackageList", "GetTVShowTicketList", "GetDiscountList" -> wrap(name, JsonArray())
            "GetPaymentMethodDetailsInfo" -> wrap(name, obj("ccHolderName" to "", "ccLastFourDigits" to 0, "ccType" to "", "paymentSystemReferenceId" to ""))
            "GetHouseholdSubscriptions" -> wrap(name, obj("responseElementType" to "HouseholdSubscriptions", "channelPackageSubscriptionInfoList" to JsonArray(),
                "serviceSubscriptionInfoList" to JsonArray(), "servicePlanSubscriptionInfoList" to JsonArray()))
            else -> fail(name, "UNSUPPORTED", "Not served by this stand-in: $name").also { c.status = 404 }
        }
    }

    private fun registerTerminal(c: Call, hh: JsonObject, name: String): JsonElement {
        val serialNumber = c.q("serial_number") ?: return fail(name, "MISSING_PARAMETER", "serial_number is required")
        val terminalName = c.q("name") ?: serialNumber
        val terminals = hh.arr("terminals")
        val own = terminals.objs().firstOrNull { it.s("serialNumber") == serialNumber }
        return when {
            households.any { h -> h !== hh && h.arr("terminals").objs().any { it.s("serialNumber") == serialNumber } } ->
                fail(name, "TERMINAL_OF_ANOTHER_HOUSEHOLD", "Terminal registered to another household")
            own == null && terminals.size() >= hh["maxTerminals"].asInt -> fail(name, "MAX_TERMINALS", "Max terminals per household exceeded")
            terminals.objs().any { it !== own && it.s("name") == terminalName } -> fail(name, "TERMINAL_NAME_IN_USE", "Terminal name already in use")
            own != null -> { own.addProperty("name", terminalName); ok(name, "OK") }
            else -> {
                terminals.add(obj("id" to "${hh["id"].asLong * 100 + ++serial}", "name" to terminalName, "serialNumber" to serialNumber, "registrationDate" to now(),
                    "macAddress" to c.q("mac_address"), "smartCardId" to c.q("smart_card_id"), "model" to obj("categoryExternalId" to c.q("model_external_id"))))
                ok(name, "OK")
            }
        }
    }

    private fun playingInfo(c: Call, s: Session, name: String): JsonElement {
        val hh = s.household
        fun playing(url: String, position: Long = 0) =
            wrap(name, obj("playingUrl" to url, "url" to url, "token" to token(), "casToken" to "", "identifier" to "", "position" to position, "status" to "SUCCESS", "message" to ""))
        if (hh.arr("terminals").objs().none { it.s("serialNumber") == c.q("serial_number") }) {
            return wrap(name, obj("status" to "FAILURE", "code" to "INVALID_TERMINAL", "message" to "Terminal not registered in the household"))
        }
        if (name != "GetLivePlayingInfo") {
            val id = c.q("video_external_id") ?: ""
            val a = asset(id) ?: return fail(name, "ASSET_NOT_FOUND", "Asset not found")
            val resume = if (c.q("resume") == "true") positions.filterKeys { it.startsWith("${hh.s("externalId")}/") }.values.mapNotNull { it[a.s("externalId")] }.maxByOrNull { it.time }?.seconds ?: 0 else 0
            return playing("{BASE}stream/vod/$id.mpd", resume)
        }
        val recording = recordings[hh.s("externalId")].orEmpty().firstOrNull { it.s("otfRecordingId") == c.q("otf_recording_id") }
        if (c.q("time_shifting_service") == "npvr") {
            return if (recording == null || recording["startDate"].asLong > now()) fail(name, "RECORDING_NOT_FOUND", "Recording not available")
            else playing("{BASE}stream/npvr/${recording.s("otfRecordingId")}.mpd", recording["position"]?.asLong ?: 0)
        }
        // After ordering a video the app asks this call with the video's id in channel_external_id.
        val channel = channels.firstOrNull { it.s("externalChannelId") == c.q("channel_external_id") }
            ?: return asset(c.q("channel_external_id"))?.let { playing("{BASE}stream/vod/${it.s("externalId")}.mpd") } ?: fail(name, "CHANNEL_NOT_FOUND", "Channel not found")
        if (hh.arr("subscribedChannels").none { it.asString == channel.s("externalChannelId") }) return fail(name, "NOT_SUBSCRIBED", "Channel not in the household's subscription")
        val shift = c.q("time_shifting_service") ?: return playing("{BASE}stream/live/${channel.s("externalChannelId")}.mpd")
        val p = program(c.q("program_external_id") ?: c.q("program_id")) ?: return fail(name, "INVALID_PROGRAM_ID", "Program not found")
        return when {
            p["startDate"].asLong > now() -> fail(name, "INVALID_PROGRAM_ID", "Program has not started")
            shift == "catchup" && p["endDate"].asLong < now() - CATCHUP_HOURS * HOUR -> fail(name, "INVALID_PROGRAM_ID", "Program is out of the catch-up window")
            else -> playing("{BASE}stream/$shift/${p.s("id")}.mpd")
        }
    }

    /** The media file of a video the household may download now (an active download ticket in its window) to one of its terminals. */
    private fun downloadInfo(c: Call, hh: JsonObject, name: String): JsonElement {
        if (hh.arr("terminals").objs().none { it.s("serialNumber") == c.q("serial_number") }) {
            return fail(name, "INVALID_TERMINAL", "Terminal not registered in the household")
        }
        val t = tickets[hh.s("externalId")].orEmpty().firstOrNull {
            it.s("videoId") == c.q("video_id") && it.s("status") == "active" && it.s("deliveryMode") == "download" && (it["downloadWindowEnd"]?.asLong ?: 0) > now()
        } ?: return fail(name, "NO_DOWNLOAD_TICKET", "No ticket to download this video")
        val token = token().also { downloadTokens += it }
        return wrap(name, obj("id" to ++serial, "mediaFileExternalId" to t.s("videoExternalId"), "mediaFileUrl" to "{BASE}stream/vod/${t.s("videoId")}.mpd",
            "token" to token, "mediaFileDuration" to asset(t.s("videoId"))?.get("duration")))
    }

    private fun orderRecording(c: Call, hh: JsonObject, name: String): JsonElement {
        val list = recordings.getOrPut(hh.s("externalId")!!) { ArrayList() }
        val p = program(c.q("program_id")) ?: return fail(name, "INVALID_PROGRAM_ID", "Program not found")
        return when {
            list.any { it.s("programExternalId") == p.s("id") } -> fail(name, "ALREADY_RECORDED", "Program already recorded")
            p["endDate"].asLong <= now() -> fail(name, "PROGRAM_ENDED", "Program already ended")
            hours(list + p) > hh["npvrQuotaHours"].asDouble -> fail(name, "QUOTA_EXCEEDED", "NPVR quota exceeded")
            else -> {
                list.add(obj("otfRecordingId" to "r${++serial}", "name" to p.s("name"), "description" to p.s("description"), "advisories" to "",
                    "prLevel" to p.s("prLevel"), "startDate" to p["startDate"], "endDate" to p["endDate"], "programExternalId" to p.s("id"),
                    "channelExternalId" to p.s("channelId"), "extendedProgram" to p))
                ok(name)
            }
        }
    }

    private fun recordingStatus(r: JsonObject) = when {
        r["startDate"].asLong > now() -> 1
        r["endDate"].asLong > now() -> 2
        else -> 3
    }

    private fun hours(list: List<JsonObject>) = list.sumOf { it["endDate"].asLong - it["startDate"].asLong } / HOUR.toDouble()

    private fun page(c: Call, name: String, items: List<JsonObject>): JsonElement {
        val from = (c.long("from") ?: 0).toInt().coerceIn(0, items.size)
        val count = (c.long("count") ?: items.size.toLong()).toInt().coerceAtLeast(0)
        return wrap(name, json(items.drop(from).take(count)), items.size)
    }

    // ---- catalogue ----

    /**
     * A category's titles, then its "see all" folders (data set's folders, marked type=more). A folder lists one sub-folder per
     * genre of its category ("<category>/<genre>"); such a sub-folder, or "all/<genre>", lists the titles of that genre.
     */
    private fun catalogue(category: String?): List<JsonObject> {
        folders.firstOrNull { it.s("externalId") == category }?.let { f ->
            return genres(catalogue(f.s("category"))).map { g -> folder("${f.s("category")}/$g", g, null) }
        }
        if (category != null && '/' in category) {
            val genre = category.substringAfter('/')
            return catalogue(category.substringBefore('/').takeIf { it != "all" }).filter { genre in genres(listOf(it)) }
        }
        return titles(category) + folders.filter { category != null && it.s("category") == category }.map { folder(it.s("externalId")!!, it.s("name")!!, "more") }
    }

    private fun folder(id: String, name: String, type: String?) = obj("id" to (id.hashCode() and 0xffff), "name" to name, "externalId" to id, "assetExternalId" to id,
        "template" to "Folder", "prLevel" to 0, "attachments" to JsonArray(), "extrafields" to json(listOfNotNull(type?.let { obj("name" to "type", "value" to it) })))

    /** The page (its name) of a "see all" folder or a genre sub-folder. */
    private fun folderPage(id: String?): JsonObject? = (folders.firstOrNull { it.s("externalId") == id }?.s("name") ?: id?.takeIf { '/' in it }?.substringAfter('/'))
        ?.let { obj("id" to id, "name" to it, "externalId" to id, "responseElementType" to "Page", "attachments" to JsonArray(), "extrafields" to JsonArray()) }

    private fun genres(titles: List<JsonObject>): List<String> = titles.flatMap { t ->
        (t.getAsJsonArray("genreEntityList") ?: t.getAsJsonObject("tvShowSeries")?.getAsJsonArray("genres") ?: JsonArray()).map { it.asJsonObject.s("name")!! }
    }.distinct()

    private fun titles(category: String?): List<JsonObject> =
        vods.filter { category == null || it.arr("categories").any { c -> c.asString == category } }.map { copy(it) } +
            series.filter { category == null || it.arr("categories").any { c -> c.asString == category } }.map { sr ->
                obj("id" to sr["id"], "name" to sr.s("name"), "externalId" to sr.s("externalId"), "assetExternalId" to sr.s("externalId"), "template" to "tvShowSeries",
                    "prLevel" to sr["prLevel"], "prName" to sr.s("prName"), "attachments" to sr.arr("attachments"), "extrafields" to sr.arr("extrafields"),
                    "tvShowSeries" to copy(sr).apply { addProperty("numberOfSeasons", sr.arr("seasons").size()) })
            }

    private fun season(sr: JsonObject, se: JsonObject) = obj(
        "id" to se.s("externalId"), "externalId" to se.s("externalId"), "name" to se.s("name"), "seasonNumber" to se["seasonNumber"], "year" to se.s("year"),
        "seriesExternalId" to sr.s("externalId"), "prLevel" to sr["prLevel"], "prName" to sr.s("prName"), "description" to sr.s("description"),
        "attachments" to sr.arr("attachments"), "responseElementType" to "TvShowSeason", "contentType" to "tvShowSeason"
    )

    private fun episodes(): List<JsonObject> = series.flatMap { sr ->
        sr.arr("seasons").objs().flatMap { se ->
            se.arr("episodes").objs().mapIndexed { i, e ->
                val id = e.s("externalId")
                obj("id" to id, "externalId" to id, "assetExternalId" to id, "name" to e.s("name"), "shortName" to e.s("name"), "description" to e.s("description"),
                    "duration" to e["duration"], "prLevel" to sr["prLevel"], "prName" to sr.s("prName"), "year" to se.s("year"), "attachments" to sr.arr("attachments"),
                    "extrafields" to JsonArray(), "genreEntityList" to sr.arr("genres"), "genres" to JsonArray(), "categoryExternalId" to "series",
                    "contentProvider" to "", "contentProviderExternalId" to "", "externalChannelId" to "", "windowStart" to 0, "windowEnd" to 0,
                    "responseElementType" to "TvShowEpisode", "template" to "tvShowEpisode",
                    // The series' security groups: a household plays its episodes when one of its services is such a group.
                    "uniqueVideos" to json(listOf(obj("externalId" to id, "isSecured" to (sr.arr("securityGroups").size() > 0), "attachments" to JsonArray(), "extrafields" to JsonArray(),
                        "securityGroups" to json(sr.arr("securityGroups").map { obj("externalId" to it.asString) })))),
                    "tvShowReference" to obj("seriesExternalId" to sr.s("externalId"), "seasonExternalId" to se.s("externalId"), "responseElementType" to "TvShowReference",
                        "seriesName" to sr.s("name"), "seasonName" to se.s("name"), "seasonNumber" to se["seasonNumber"], "episodeNumber" to i + 1))
            }
        }
    }

    /** A movie, series or episode by any of its ids, in the detail shape (Channel) the app reads. */
    private fun asset(id: String?): JsonObject? = id?.let {
        vods.firstOrNull { v -> v.s("externalId") == id || v.s("assetExternalId") == id || v.arr("uniqueVideos").objs().any { u -> u.s("externalId") == id } }
            ?.let { v -> copy(v).apply { addProperty("id", v["id"].asString); addProperty("responseElementType", "Asset") } }
            ?: episodes().firstOrNull { e -> e.s("externalId") == id }
            ?: series.firstOrNull { sr -> sr.s("externalId") == id }?.let { sr ->
                copy(sr).apply { addProperty("id", sr["id"].asString); addProperty("assetExternalId", id); addProperty("template", "tvShowSeries"); add("tvShowSeries", copy(sr)) }
            }
    }

    private fun channelsOf(ids: List<String>) = if (ids.isEmpty()) channels else channels.filter { it.s("externalChannelId") in ids || it.s("id") in ids }

    private fun window(c: Call): Pair<Long, Long> {
        val from = c.long("start_date") ?: (now() - 6 * HOUR)
        return from to (c.long("end_date") ?: (from + 30 * HOUR)).coerceAtMost(from + 14 * DAY)
    }

    /** The channel's schedule laid end to end from the epoch, so a program keeps its id and times between calls. */
    private fun programs(ch: JsonObject, from: Long, to: Long): List<JsonObject> {
        val slots = ch.arr("schedule").objs()
        val cycle = slots.sumOf { it["minutes"].asLong } * MINUTE
        val out = ArrayList<JsonObject>()
        var start = Math.floorDiv(from, cycle) * cycle
        var i = 0
        while (start < to) {
            val slot = slots[i++ % slots.size]
            val end = start + slot["minutes"].asLong * MINUTE
            if (end > from) out += programOf(ch, slot, start, end)
            start = end
        }
        return out
    }

    private fun programOf(ch: JsonObject, slot: JsonObject, start: Long, end: Long): JsonObject {
        val id = "${ch.s("externalChannelId")}-${start / MINUTE}"
        val level = slot["prLevel"].asInt
        return obj("id" to id, "referenceProgramId" to id, "contentId" to id, "name" to slot.s("name"), "shortName" to slot.s("name"),
            "description" to slot.s("description"), "shortDescription" to slot.s("description"), "startDate" to start, "endDate" to end,
            "channelId" to ch.s("externalChannelId"), "prLevel" to level, "prName" to ratings.firstOrNull { it.s("level") == "$level" }?.s("name"),
            "flags" to ch["flags"], "year" to 2024, "attachments" to json(listOf(obj("name" to "HorizontalImage", "value" to "/epg/$id.png"))),
            "extrafields" to JsonArray(), "genreEntityList" to json(listOf(obj("name" to slot.s("genre")))), "genres" to JsonArray(), "genre" to 0,
            "responseElementType" to "Program", "advisories" to "", "contentProvider" to 0, "contentProviderName" to "", "countries" to JsonArray(),
            "definition" to "HD", "episodeId" to "", "seriesId" to "", "price" to 0.0)
    }

    private fun program(id: String?): JsonObject? {
        val cut = id?.lastIndexOf('-') ?: -1
        val start = id?.substring(cut + 1)?.toLongOrNull()?.times(MINUTE) ?: return null
        return channels.firstOrNull { it.s("externalChannelId") == id.substring(0, cut) }?.let { ch -> programs(ch, start, start + 1).firstOrNull { it.s("id") == id } }
    }

    // ---- compass (profiles, favourites, wish list, ratings, recommendations) ----

    private fun compass(c: Call, name: String): JsonElement {
        if (name == "Login") return compassLogin(c, name)
        val cs = compassSession(c) ?: return unauthenticated(c, name)
        val hh = cs.household
        val profiles = hh.arr("profiles")
        val profile = profileOf(cs)
        val key = profileKey(cs)
        return when (name) {
            "GetProfileList" -> wrap(name, profiles)
            "GetProfile" -> profile?.let { wrap(name, it) } ?: fail(name, "PROFILE_NOT_FOUND", "No profile")
            "AddProfile" -> when {
                profiles.size() >= hh["maxProfiles"].asInt -> fail(name, "MAX_PROFILES", "Max profiles per household exceeded")
                c.q("name").isNullOrBlank() -> fail(name, "MISSING_PARAMETER", "name is required")
                profiles.objs().any { it.s("name") == c.q("name") } -> fail(name, "PROFILE_NAME_IN_USE", "Profile name already in use")
                else -> {
                    val id = (profiles.objs().maxOfOrNull { it["id"].asLong } ?: 0) + 1
                    profiles.add(obj("id" to id, "name" to c.q("name"), "image" to c.q("image").orEmpty(), "type" to c.q("type").orEmpty(), "profileProperties" to JsonArray())
                        .also { setProperties(it, c.query["property"].orEmpty()) })
                    ok(name, "$id")
                }
            }
            "UpdateProfile" -> profile?.let { p ->
                if (profiles.objs().any { it !== p && it.s("name") == c.q("name") }) return fail(name, "PROFILE_NAME_IN_USE", "Profile name already in use")
                listOf("name", "image", "type").forEach { k -> c.q(k)?.let { p.addProperty(k, it) } }
                setProperties(p, c.query["property"].orEmpty())
                ok(name)
            } ?: fail(name, "PROFILE_NOT_FOUND", "No profile")
            "DeleteProfile" -> if (profile == null || profile === profiles.firstOrNull()) fail(name, "PROFILE_NOT_DELETABLE", "The household's first profile can't be deleted")
                else { profiles.remove(profile); listOf(favouriteChannels, wishLists, positions, contentRatings).forEach { it.remove(key) }; cs.profileId = null; ok(name) }
            "GetProfileChannelList" -> wrap(name, json(favouriteChannels[key].orEmpty().mapNotNull { id -> channels.firstOrNull { it.s("externalChannelId") == id } }
                .map { obj("id" to it.s("id"), "externalId" to it.s("externalChannelId"), "name" to it.s("name")) }))
            "UpdateProfileChannelList" -> {
                val picked = c.list("channels").map { id -> channels.firstOrNull { it.s("externalChannelId") == id || it.s("id") == id } }
                if (picked.any { it == null }) fail(name, "CHANNEL_NOT_FOUND", "Unknown channel")
                else { favouriteChannels[key] = picked.map { it!!.s("externalChannelId")!! }.distinct().toMutableList(); ok(name) }
            }
            "AddToWishList" -> asset(c.q("external_content_id"))?.let { a ->
                wishLists.getOrPut(key) { ArrayList() }.let { if (a.s("externalId") !in it) it.add(a.s("externalId")!!) }; ok(name)
            } ?: fail(name, "CONTENT_NOT_FOUND", "Content not found")
            "RemoveFromWishList" -> if (wishLists[key]?.remove(c.q("external_content_id")) == true) ok(name) else fail(name, "CONTENT_NOT_FOUND", "Not in the wish list")
            "GetProfileWishList" -> wrap(name, json(wishLists[key].orEmpty().reversed().mapNotNull { asset(it) }.map { a ->
                obj("id" to (a["id"].asString.toIntOrNull() ?: 0), "contentType" to contentType(a), "externalContentId" to a.s("externalId"), "name" to a.s("name"),
                    "prLevel" to a["prLevel"], "prName" to a.s("prName"), "images" to a.arr("attachments"),
                    "externalSeriesId" to a["tvShowReference"]?.asJsonObject?.s("seriesExternalId"))
            }))
            "RegisterEvent" -> {
                val rating = c.long("rating")?.toInt()
                if (c.q("type") != "rate" || rating == null || rating !in 0..5 || asset(c.q("external_content_id")) == null) fail(name, "INVALID_EVENT", "Unknown content or rating")
                else { contentRatings.getOrPut(key) { HashMap() }[c.q("external_content_id")!!] = rating; ok(name) }
            }
            "GetProfileRatingList" -> wrap(name, json(contentRatings[key].orEmpty().map { (id, r) ->
                obj("name" to asset(id)?.s("name"), "rating" to r, "externalContentId" to id, "ratingTime" to now(), "externalProfileId" to profile?.get("id"))
            }))
            "GetContentRatingList" -> wrap(name, json(c.list("content_id_list").map { id ->
                val all = contentRatings.values.mapNotNull { it[id] }
                obj("id" to id, "rating" to (if (all.isEmpty()) 0.0 else all.average()), "ratersCount" to all.size)
            }))
            "GetVideoRecommendationList" -> {
                val seen = c.q("params")?.substringAfter(':')
                page(c, name, catalogue(null).filter { it.s("externalId") != seen }.map { a ->
                    obj("id" to a["id"].asString, "externalContentId" to a.s("externalId"), "name" to a.s("name"), "contentType" to contentType(a),
                        "images" to a.arr("attachments"), "prLevel" to a["prLevel"], "prName" to a.s("prName"), "type" to contentType(a))
                })
            }
            "GetLiveRecommendationList" -> page(c, name, channelsOf(c.list("channels")).filter { ch -> hh.arr("subscribedChannels").any { it.asString == ch.s("externalChannelId") } }
                .flatMap { programs(it, c.long("start_time") ?: now(), c.long("end_time") ?: (now() + DAY)).take(2) }
                .map { p -> obj("id" to p.s("id"), "programId" to p.s("id"), "channelId" to p.s("channelId"), "name" to p.s("name"), "startDate" to p["startDate"],
                    "endDate" to p["endDate"], "images" to p.arr("attachments"), "prLevel" to p["prLevel"], "prName" to p.s("prName"), "contentType" to "program", "type" to "program") })
            else -> fail(name, "UNSUPPORTED", "Not served by this stand-in: $name").also { c.status = 404 }
        }
    }

    /** compass/Login: a compass identity for the household of the given identity, bound to a profile when profile_id is given. */
    private fun compassLogin(c: Call, name: String): JsonElement {
        val household = (sessions[c.q("identity") ?: c.cookies["identity"]]?.household ?: compassSession(c)?.household)
            ?: return fail(name, "NOT_AUTHENTICATED", "Authentication required").also { c.status = 401 }
        val profileId = c.long("profile_id")
        if (profileId != null && household.arr("profiles").objs().none { it["id"].asLong == profileId }) return fail(name, "PROFILE_NOT_FOUND", "Profile not found")
        val token = token()
        compassSessions[token] = Compass(household, profileId)
        c.setCookies += "compass-identity=$token; Path=/; HttpOnly"
        return wrap(name, obj("status" to "SUCCESS", "message" to "identity=$token"))
    }

    private fun setProperties(profile: JsonObject, properties: List<String>) {
        val list = profile.arr("profileProperties")
        properties.filter { ':' in it }.forEach { prop ->
            val (k, v) = prop.substringBefore(':') to prop.substringAfter(':')
            list.objs().firstOrNull { it.s("name") == k }?.addProperty("value", v) ?: list.add(obj("name" to k, "value" to v))
        }
    }

    private fun contentType(a: JsonObject) = when {
        a.has("tvShowReference") -> "episode"
        a.s("template") == "tvShowSeries" -> "tvShowSeries"
        else -> "movie"
    }

    // ---- search ----

    private fun search(c: Call, name: String): JsonElement {
        val text = c.q("text").orEmpty().lowercase()
        val max = (c.long("max_results") ?: 50).toInt()
        val programs = if (name == "SearchVideos") emptyList() else channels.flatMap { ch -> programs(ch, now() - CATCHUP_HOURS * HOUR, now() + 2 * DAY).map { ch to it } }
            .filter { (_, p) -> p.s("name")!!.lowercase().contains(text) }.distinctBy { (ch, p) -> ch.s("id") + p.s("name") }
            .map { (ch, p) ->
                obj("entityType" to "content", "contentType" to "program", "name" to p.s("name"), "channelName" to ch.s("name"), "externalChannelId" to ch.s("externalChannelId"),
                    "externalId" to ch.s("externalChannelId"), "broadcastStartTime" to "${p["startDate"].asLong}", "broadcastEndTime" to "${p["endDate"].asLong}",
                    "prLevel" to p["prLevel"], "year" to 2024, "imageUrl" to "/epg/${p.s("id")}.png", "images" to JsonArray(),
                    "availabilities" to json(listOf(obj("externalId" to "external_id=${p.s("id")}", "categories" to JsonArray(), "startTime" to p["startDate"],
                        "endTime" to p["endDate"], "serviceId" to ch.s("externalChannelId"), "videoId" to ""))))
            }
        val videos = if (name == "SearchLivePrograms") emptyList() else catalogue(null).filter { it.s("name")!!.lowercase().contains(text) }.map { a ->
            // Search names a series "series", the content type its requests filter on.
            obj("entityType" to "content", "contentType" to contentType(a).replace("tvShowSeries", "series"), "name" to a.s("name"), "externalId" to a.s("externalId"), "prLevel" to a["prLevel"],
                "year" to (a.s("year") ?: a["tvShowSeries"]?.asJsonObject?.s("year"))?.toIntOrNull(), "images" to JsonArray(), "availabilities" to JsonArray(),
                "imageUrl" to a.arr("attachments").objs().firstOrNull()?.s("value"), "seriesExternalId" to a["tvShowSeries"]?.asJsonObject?.s("externalId"))
        }
        return wrap(name, json((programs + videos).filter { (it["prLevel"]?.asInt ?: 0) <= (c.long("max_pr_level") ?: Long.MAX_VALUE) }.take(max)))
    }

    // ---- personalization (viewing positions; unwrapped JSON) ----

    private fun personalization(c: Call, path: String): JsonElement? {
        val cs = compassSession(c) ?: return unauthenticated(c, "personalization")
        val mine = positions.getOrPut(profileKey(cs)) { LinkedHashMap() }
        if (path == "clientEvents" && c.ex.requestMethod == "POST") {
            val props = JsonParser.parseString(c.body).asJsonObject.arr("properties").objs().associate { it.s("name") to it.arr("values").firstOrNull()?.asString }
            val id = props["contentId"] ?: return fail("clientEvents", "MISSING_PARAMETER", "contentId is required").also { c.status = 400 }
            if (asset(id) == null) return fail("clientEvents", "CONTENT_NOT_FOUND", "Content not found").also { c.status = 404 }
            mine.remove(id)
            mine[id] = Position(id, props["viewDuration"]?.toLongOrNull() ?: 0, now())
            return null
        }
        if (path.startsWith("viewingPositions/")) {
            return mine[path.removePrefix("viewingPositions/")]?.let { viewingPosition(it) } ?: notFound(c)
        }
        if (path != "viewingPositions") return notFound(c)
        val wanted = c.list("contentId")
        val history = mine.values.reversed().mapNotNull { viewingPosition(it) }
        val list = when (c.q("viewType")) {
            "next-to-watch" -> history.filter { it["viewPercentage"].asInt < WATCHED_PERCENT }
            "next-episode" -> history.filter { it["content"].asJsonObject.s("type") == "episode" }.distinctBy { it["content"].asJsonObject.s("seriesId") }.mapNotNull { v ->
                val content = v["content"].asJsonObject
                val all = episodes().filter { it["tvShowReference"].asJsonObject.s("seriesExternalId") == content.s("seriesId") }
                val at = all.indexOfFirst { it.s("externalId") == content.s("id") }
                if (v["viewPercentage"].asInt < WATCHED_PERCENT) v else all.getOrNull(at + 1)?.let { viewingPosition(Position(it.s("externalId")!!, 0, now())) }
            }
            else -> history
        }
        return json(list.filter { v -> wanted.isEmpty() || v["content"].asJsonObject.let { it.s("id") in wanted || it.s("seriesId") in wanted } })
    }

    private fun viewingPosition(p: Position): JsonObject? {
        val a = asset(p.contentId) ?: return null
        val duration = a["duration"]?.asLong ?: 0
        val percent = if (duration > 0) (p.seconds * 100 / duration).toInt().coerceIn(0, 100) else 0
        val ref = a["tvShowReference"]?.asJsonObject
        val images = json(a.arr("attachments").objs().map { obj("name" to it.s("name"), "value" to it.s("value")) })
        return obj("content" to obj("id" to a.s("externalId"), "type" to contentType(a), "name" to a.s("name"), "duration" to duration,
            "episodeNumber" to ref?.get("episodeNumber")?.asString, "seasonNumber" to ref?.get("seasonNumber")?.asString, "seasonName" to ref?.s("seasonName"),
            "seriesName" to ref?.s("seriesName"), "seriesId" to ref?.s("seriesExternalId"), "images" to images, "seriesImages" to images),
            "viewDuration" to p.seconds, "viewPercentage" to percent, "status" to if (percent >= WATCHED_PERCENT) "COMPLETED" else "IN_PROGRESS",
            "lastViewTime" to iso(p.time), "viewSource" to "VOD")
    }

    // ---- session manager (concurrent plays per household; unwrapped JSON) ----

    private fun playSession(c: Call, id: String): JsonElement {
        val hh = (compassSession(c)?.household ?: session(c)?.household) ?: return unauthenticated(c, "sessions")
        playSessions.removeIf { it.expires < now() }
        fun view(s: PlaySession) = obj("sessionId" to s.id, "videoId" to s.videoId, "creationTime" to iso(now()), "expirationTime" to iso(now() + SESSION_MS))
        return when (c.ex.requestMethod) {
            "GET" -> json(playSessions.filter { it.household === hh }.map { view(it) })
            "DELETE" -> playSessions.firstOrNull { it.household === hh && it.id == id }?.let { playSessions.remove(it); view(it) } ?: notFound(c)
            else -> {
                val body = JsonParser.parseString(c.body.ifBlank { "{}" }).asJsonObject
                val videoId = body.s("id") ?: body.s("videoId") ?: ""
                val deviceId = body.s("deviceId") ?: ""
                val current = playSessions.firstOrNull { it.household === hh && it.deviceId == deviceId && it.videoId == videoId }
                when {
                    current != null -> { current.expires = now() + SESSION_MS; view(current) }
                    playSessions.count { it.household === hh } >= MAX_PLAYS -> obj("code" to "MAX_SESSIONS", "message" to "Too many plays at once").also { c.status = 403 }
                    else -> view(PlaySession(token(), hh, videoId, deviceId, now() + SESSION_MS).also { playSessions += it })
                }
            }
        }
    }

    // ---- registration and one-time passwords (the code goes to standard output, as the SMS or e-mail would) ----

    private class Otp(val household: JsonObject, val code: Int, val purpose: String, val value: String?)

    private val otps = HashMap<String, Otp>()

    private fun sendOtp(c: Call, hh: JsonObject, purpose: String, value: String?, cookie: String) {
        val id = token()
        val code = 100000 + (Math.random() * 900000).toInt()
        otps[id] = Otp(hh, code, purpose, value)
        c.setCookies += "$cookie=$id; Path=/"
        println("Operator backend stand-in: one-time password for ${hh.s("username")} ($purpose): $code")
    }

    private fun registerHousehold(c: Call, name: String): JsonElement {
        val user = c.q("username")
        val password = c.q("password")
        return when {
            user.isNullOrBlank() || password.isNullOrBlank() -> fail(name, "MISSING_PARAMETER", "username and password are required")
            households.any { h -> user in listOf(h.s("username"), h.s("email"), h.s("phone")) } -> fail(name, "USER_EXISTS", "The user already exists")
            else -> {
                val id = households.maxOf { it["id"].asLong } + 1
                val hh = obj("id" to id, "externalId" to "HH$id", "username" to user, "password" to password, "parentalPin" to "0000", "timezone" to "UTC",
                    "email" to if (c.q("verification_type") == "email") user else "", "phone" to if (c.q("verification_type") == "phone_number") user else "",
                    "enabled" to "enabled", "status" to "pending", "maxTerminals" to 3, "maxProfiles" to 5, "npvrQuotaHours" to 0,
                    "extrafields" to json(c.q("ef_names").orEmpty().split(';').zip(c.q("ef_values").orEmpty().split(';')).map { obj("name" to it.first, "value" to it.second) }),
                    "member" to obj("id" to id, "externalId" to "M$id", "pin" to "0000", "firstName" to c.q("first_name").orEmpty(), "extrafields" to JsonArray()),
                    "bouquets" to data.arr("households").objs().first().arr("bouquets").deepCopy(), "subscribedChannels" to JsonArray(), "services" to JsonArray(),
                    "terminals" to JsonArray(), "profiles" to JsonArray())
                households.add(hh)
                sendOtp(c, hh, "activate", null, "otp-cookie")
                ok(name)
            }
        }
    }

    /** my/accounts/activate, password, password/confirm, phone_number/confirm: the second step of the flows above. */
    private fun accounts(c: Call, path: String): JsonElement? {
        val body = runCatching { JsonParser.parseString(c.body).asJsonObject }.getOrNull() ?: JsonObject()
        if (path == "password/confirm") {
            val otp = otps.remove(c.cookies["confirmation-token"])?.takeIf { it.purpose == "confirmed-password" } ?: return fail(path, "INVALID_TOKEN", "Unknown or used confirmation")
            return body.s("newPassword")?.takeIf { it.length >= 4 }?.let { otp.household.addProperty("password", it); ok(path) } ?: fail(path, "INVALID_PASSWORD", "Password too short")
        }
        val cookie = if (path == "phone_number/confirm") "new_phone_number_cookie" else "otp-cookie"
        val otp = otps[c.cookies[cookie]]
        if (otp == null || otp.code != body["oneTimePassword"]?.asInt) return fail(path, "INVALID_OTP", "Wrong or expired code").also { if (path == "activate") c.status = 401 }
        otps.remove(c.cookies[cookie])
        return when (path) {
            "activate" -> { otp.household.addProperty("status", "active"); null }
            "password" -> { val id = token(); otps[id] = Otp(otp.household, 0, "confirmed-password", null); c.setCookies += "confirmation-token=$id; Path=/"; ok(path) }
            "phone_number/confirm" -> { otp.household.addProperty("phone", otp.value); ok(path) }
            else -> notFound(c)
        }
    }

    /** api-gateway.example's recovery (form field username): sends the code that my/accounts/password then takes. */
    private fun recovery(c: Call): JsonElement {
        val user = params(c.body)["username"]?.firstOrNull()
        val hh = households.firstOrNull { h -> user != null && user in listOf(h.s("username"), h.s("email"), h.s("phone")) }
            ?: return obj("success" to false, "message" to "No such user", "statusCode" to 404).also { c.status = 404 }
        sendOtp(c, hh, "password", null, "otp-cookie")
        return obj("success" to true, "message" to "Code sent", "statusCode" to 200)
    }

    /** selfservice.example:8836 account/credential: send a code, validate it (the code is the path's identifier), set the password. */
    private fun credential(c: Call, identifier: String): JsonElement {
        val body = runCatching { JsonParser.parseString(c.body).asJsonObject }.getOrNull() ?: JsonObject()
        fun error(status: Int, message: String) = obj("meta" to status, "error" to obj("message" to message)).also { c.status = status }
        return when {
            identifier.isEmpty() -> {
                val user = body.s("userIdentifier") ?: body.s("notificationValue")
                val hh = households.firstOrNull { h -> user != null && user in listOf(h.s("username"), h.s("email"), h.s("phone")) } ?: return error(404, "No such user")
                sendOtp(c, hh, "credential", null, "otp-cookie")
                obj("meta" to 200, "data" to obj("message" to "Code sent", "username" to hh.s("username"), "sentTo" to (hh.s("email") ?: hh.s("phone"))))
            }
            c.q("action") == "validate" -> {
                val entry = otps.entries.firstOrNull { (_, o) -> o.purpose == "credential" && "${o.code}" == identifier && body.s("username") in listOf(o.household.s("username"), o.household.s("email"), o.household.s("phone")) }
                    ?: return error(400, "Wrong or expired code")
                otps.remove(entry.key)
                val transaction = token()
                otps[transaction] = Otp(entry.value.household, 0, "confirmed-password", null)
                obj("meta" to 200, "data" to obj("message" to "Code valid", "transactionId" to transaction))
            }
            else -> {
                val otp = otps[identifier]?.takeIf { it.purpose == "confirmed-password" } ?: return error(404, "Unknown transaction")
                val password = body.s("newPassword")?.takeIf { it.length >= 4 } ?: return error(400, "Password too short")
                otps.remove(identifier)
                otp.household.addProperty("password", password)
                obj("meta" to 200, "data" to obj("message" to "Password changed"))
            }
        }
    }

    // ---- account and trial (the fixed hosts selfcare.example:9836 and the base URL's onlineusers) ----

    private fun deleteAccount(c: Call): JsonElement? {
        if (c.ex.requestMethod != "DELETE") return notFound(c)
        val hh = session(c)?.household ?: return unauthenticated(c, "onlineusers")
        hh.addProperty("enabled", "deleted")
        sessions.values.removeIf { it.household === hh }
        compassSessions.values.removeIf { it.household === hh }
        return null
    }

    /** Each household's trial period, ending trialDays from now, from the data set; a cancellation (DELETE) ends it. */
    private val trialEnds = households.filter { it["trialDays"] != null }.associateTo(HashMap()) { it.s("externalId")!! to now() + it["trialDays"].asLong * DAY }

    private fun trial(c: Call, householdId: String): JsonElement? {
        val hh = session(c)?.household?.takeIf { it.s("externalId") == householdId } ?: return unauthenticated(c, "trial-period")
        val end = trialEnds[householdId] ?: return obj("status" to "ERROR", "code" to 404, "message" to "No trial period").also { c.status = 404 }
        if (c.ex.requestMethod == "DELETE") {
            if (c.cookies["PHPSESSID"] != hh.s("phpSession")) return obj("message" to "Missing PHPSESSID cookie", "code" to 401).also { c.status = 401 }
            trialEnds.remove(householdId)
            return obj("message" to "Trial cancelled", "code" to 202).also { c.status = 202 }
        }
        val php = hh.s("phpSession") ?: token().also { hh.addProperty("phpSession", it) }
        c.setCookies += "PHPSESSID=$php; Path=/"
        return obj("status" to "OK", "code" to 200, "data" to obj("servicecode" to "TRIAL", "serviceStatus" to 1, "company" to c.q("company"),
            "parameters" to json(listOf(obj("name" to "trialstatus", "value" to true),
                obj("name" to "trialexpirationdate", "value" to SimpleDateFormat("yyyy-MM-dd").format(Date(end)))))))
    }

    // ---- streams: a DASH manifest (two video alternates, audio en/es, subtitles en); live is dynamic, the rest last their content ----

    private fun manifest(path: String): String? {
        val (kind, id) = path.removePrefix("stream/").removeSuffix(".mpd").split('/').let { it[0] to it.getOrElse(1) { "" } }
        val seconds = synchronized(this) {
            when (kind) {
                "live" -> if (channels.any { it.s("externalChannelId") == id }) 0L else null
                "vod" -> asset(id)?.get("duration")?.asLong
                "npvr" -> recordings.values.flatten().firstOrNull { it.s("otfRecordingId") == id }?.let { (it["endDate"].asLong - it["startDate"].asLong) / 1000 }
                else -> program(id)?.let { (it["endDate"].asLong - it["startDate"].asLong) / 1000 }
            }
        } ?: return null
        val type = if (kind == "live") "type=\"dynamic\"" else "type=\"static\" mediaPresentationDuration=\"PT${seconds}S\""
        return """<?xml version="1.0"?><MPD xmlns="urn:mpeg:dash:schema:mpd:2011" $type><Period>""" +
            """<AdaptationSet contentType="video" mimeType="video/mp4"><Representation id="v1" bandwidth="800000" width="640" height="360"/>""" +
            """<Representation id="v2" bandwidth="3000000" width="1280" height="720"/></AdaptationSet>""" +
            listOf("en", "es").joinToString("") { """<AdaptationSet contentType="audio" mimeType="audio/mp4" lang="$it" codecs="mp4a.40.2"><Representation id="a$it" bandwidth="128000"/></AdaptationSet>""" } +
            """<AdaptationSet contentType="text" mimeType="text/vtt" lang="en" label="English"><Representation id="s1" bandwidth="1000"/></AdaptationSet></Period></MPD>"""
    }

    // ---- images: a small solid PNG for any image path, its colour taken from the path ----

    private fun png(c: Call): ByteArray {
        val w = (c.long("width") ?: 64).toInt().coerceIn(1, 512)
        val h = (c.long("height") ?: 64).toInt().coerceIn(1, 512)
        val image = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { color = Color(Color.HSBtoRGB((c.path.hashCode() and 0xffff) / 65536f, 0.5f, 0.7f)); fillRect(0, 0, w, h); dispose() }
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    companion object {
        /**
         * A PKCS12 key store made by the JDK's keytool, with the key and self-signed certificate for the fixed hosts: the file
         * -Djavax.net.ssl.trustStore names (made there when missing, as the test runs' argLine asks), else one made per run.
         */
        val trustStore: File by lazy {
            val given = System.getProperty("javax.net.ssl.trustStore")?.let { File(it) }
            if (given != null && given.isFile) return@lazy given
            val file = given ?: File.createTempFile("operator-backend", ".p12").apply { delete(); deleteOnExit() }
            val keytool = File(System.getProperty("java.home"), "bin/keytool").path
            ProcessBuilder(keytool, "-genkeypair", "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=operator-backend",
                "-ext", "SAN=dns:selfcare.example,dns:selfservice.example,dns:api-gateway.example,dns:images.example,dns:localhost,ip:127.0.0.1",
                "-storetype", "PKCS12", "-keystore", file.path, "-storepass", "changeit", "-keypass", "changeit").inheritIO().start().waitFor()
            file
        }

        private val sslContext: SSLContext by lazy {
            val keys = KeyStore.getInstance("PKCS12").apply { trustStore.inputStream().use { load(it, "changeit".toCharArray()) } }
            SSLContext.getInstance("TLS").apply {
                init(KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, "changeit".toCharArray()) }.keyManagers, null, null)
            }
        }

        private const val MINUTE = 60_000L
        private const val HOUR = 60 * MINUTE
        private const val DAY = 24 * HOUR
        private const val CATCHUP_HOURS = 168L
        private const val WATCHED_PERCENT = 95
        private const val SESSION_MS = 60_000L
        private const val MAX_PLAYS = 2

        private fun now() = System.currentTimeMillis()

        private fun iso(time: Long) = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(time))

        private fun params(raw: String?): Map<String, List<String>> = raw.orEmpty().split('&').filter { it.isNotEmpty() }
            .map { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
            .groupBy({ URLDecoder.decode(it.first, "UTF-8") }, { it.second })

        private fun JsonObject.s(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString

        private fun JsonObject.arr(key: String): JsonArray = getAsJsonArray(key) ?: JsonArray().also { add(key, it) }

        private fun JsonArray.objs(): List<JsonObject> = map { it.asJsonObject }

        /** Keys of the data set that are this server's own, never sent. */
        private val OWN_KEYS = setOf("categories", "seasons", "schedule", "securityGroups")

        private fun copy(o: JsonObject, vararg keys: String) =
            JsonObject().also { c -> o.entrySet().filter { (keys.isEmpty() || it.key in keys) && it.key !in OWN_KEYS }.forEach { c.add(it.key, it.value.deepCopy()) } }

        private fun json(v: Any?): JsonElement = when (v) {
            null -> JsonNull.INSTANCE
            is JsonElement -> v
            is String -> JsonPrimitive(v)
            is Number -> JsonPrimitive(v)
            is Boolean -> JsonPrimitive(v)
            is Iterable<*> -> JsonArray().also { a -> v.forEach { a.add(json(it)) } }
            else -> JsonPrimitive(v.toString())
        }

        private fun obj(vararg pairs: Pair<String, Any?>) = JsonObject().also { o -> pairs.forEach { (k, v) -> if (v != null) o.add(k, json(v)) } }

        /** Runs the stand-in by hand: `OperatorBackend [port [https:9836 http:80 ...]]` prints the base URL and serves until stopped. */
        @JvmStatic
        fun main(args: Array<String>) {
            val backend = OperatorBackend(args.firstOrNull()?.toInt() ?: 0).start()
            args.drop(1).forEach { backend.alsoOn(it.substringAfter(':').toInt(), it.startsWith("https:")) }
            if (args.size > 1) println("Trust store for the https ports: ${trustStore.path} (password changeit)")
            println("Operator backend stand-in on ${backend.baseUrl} (port ${backend.port}); CMS: ${backend.baseUrl}cms/menu.json, cms/config.json, cms/upgrade.json")
            Thread.currentThread().join()
        }
    }
}
