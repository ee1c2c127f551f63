/*
 * Implements many unrelated interface callbacks in one class, with flagType choosing which
 * measurement flag zza_2 reads; the companion holds one shared instance per flag type. It also
 * parses a JSON settings object into a ka4 and hands a ParcelFileDescriptor to media data sources.
 * Other members lock a file with retries, build a cipher primitive chosen by the key's class, and
 * send a compliance call to a service before completing a task. Most remaining members return
 * constants, do nothing or throw UnsupportedOperationException.
 */
package unnamed

import android.content.Context
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Parcel
import android.os.ParcelFileDescriptor

import com.google.android.gms.common.api.ApiMetadata
import com.google.android.gms.common.api.ComplianceOptions
import com.google.android.gms.tasks.TaskCompletionSource

import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.Method
import java.nio.channels.FileLock
import java.security.GeneralSecurityException
import java.security.Provider
import java.util.concurrent.atomic.AtomicReferenceArray

import javax.crypto.Cipher

import org.json.JSONException
import org.json.JSONObject

open class FlagValueProvider(@JvmField val flagType: Int) : fc1, nq1, uu3, mc1, c43, `as`, ra4, vv2, f45, l80, h81, rs5, xs3, fx5 {

    /**
     * Ignores source and always uses flag type 7, which has no branch of its own in zza_2.
     */
    constructor(source: qf3) : this(7)

    override fun zza_2(): Any {
        // Each branch first evaluates g46.a and a get() on op5.b or er5.b and discards the
        // results, then reads a flag by name with its default. Flag types without a branch, such
        // as 7, 17, 18 and 29, fall to the else branch.
        return when (flagType) {
            20 -> {
                g46.a
                op5.b.get()
                qp5.a.q("measurement.edpb.events_cached_in_no_data_mode", 14, "_f,_v,_cmp").get() as String
            }
            21 -> {
                g46.a
                op5.b.get()
                (qp5.a.o("measurement.upload.max_realtime_events_per_day", 10L, 74).get() as Long).toInt()
            }
            22 -> {
                g46.a
                op5.b.get()
                qp5.a.o("measurement.monitoring.sample_period_millis", 86400000L, 29).get() as Long
            }
            23 -> {
                g46.a
                op5.b.get()
                qp5.a.o("measurement.sgtm.upload.min_delay_after_startup", 5000L, 50).get() as Long
            }
            24 -> {
                g46.a
                op5.b.get()
                qp5.a.o("measurement.upload.realtime_upload_interval", 10000L, 33).get() as Long
            }
            26 -> {
                g46.a
                op5.b.get()
                qp5.a.o("measurement.service_client.idle_disconnect_millis", 5000L, 36).get() as Long
            }
            27 -> {
                g46.a
                er5.b.get()
                val holder = fr5.a
                @Suppress("UNCHECKED_CAST")
                val flags = holder.b as AtomicReferenceArray<Any?>
                // Slot 2 of the shared array is filled lazily: when it is empty, a new flag is
                // offered with compareAndSet, so only one instance is ever stored there.
                var flag = flags.get(2) as eh6?
                if (flag == null) {
                    val defaults = (holder.c as ih6).a as fs1
                    val created: eh6 = og6("measurement.test.double_flag", defaults)
                    // If the swap fails while the slot is still null, it is tried again. Once
                    // another thread has stored its flag, that stored flag is read and the one
                    // built here is dropped.
                    do {
                        if (flags.compareAndSet(2, null, created)) {
                            return created.get() as Double
                        }
                    } while (flags.get(2) == null)
                    flag = flags.get(2) as eh6
                }
                flag.get() as Double
            }
            28 -> {
                g46.a
                op5.b.get()
                (qp5.a.o("measurement.rb.attribution.client.min_ad_services_version", 7L, 26).get() as Long).toInt()
            }
            else -> {
                g46.a
                op5.b.get()
                qp5.a.q("measurement.rb.attribution.user_properties", 80, "_npa,npa|_fot,fot").get() as String
            }
        }
    }

    override fun m(): Any = dh2()
    override fun r(first: Int, second: Int): uu4 = throw UnsupportedOperationException()
    override fun b(oooO: com.bumptech.glide.a, oooO2: xb2, oooO3: wu3, oooO4: Context): tu3 =
        er1(oooO, oooO2, oooO3, oooO4)

    @Throws(JSONException::class)
    override fun e(
        settings: l71,
        json: JSONObject
    ): ka4 {
        // settings_version is read, but its value is not kept.
        json.optInt("settings_version", 0)
        val optInt = json.optInt("cache_duration", 3600)
        val optDouble = json.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val optDouble2 = json.optDouble("on_demand_backoff_base", 1.2)
        val optInt4 = json.optInt("on_demand_backoff_step_duration_seconds", 60)
        // Without a session object, an empty JSONObject supplies the default of 8.
        val optInt3 = if (json.has("session")) {
            val zza = json.getJSONObject("session")
            zza.optInt("max_custom_exception_events", 8)
        } else {
            JSONObject().optInt("max_custom_exception_events", 8)
        }
        // features is required; getJSONObject throws JSONException when it is missing.
        val features = json.getJSONObject("features")
        val optBoolean = features.optBoolean("collect_reports", true)
        val optBoolean2 = features.optBoolean("collect_anrs", false)
        val optBoolean3 = features.optBoolean("collect_build_ids", false)
        val gi1 = gi(optBoolean, optBoolean2, optBoolean3)
        // An explicit expires_at wins. Otherwise cache_duration seconds are added to the current
        // time; the default 3600 gives now plus 3,600,000 ms.
        val count = if (json.has("expires_at")) {
            json.optLong("expires_at")
        } else {
            optInt * 1000L + System.currentTimeMillis()
        }
        return ka4(count, oh2(optInt3, 6), gi1, optDouble, optDouble2, optInt4)
    }

    override fun d(): Int = 16

    override fun g(): Long = System.currentTimeMillis()
    override fun f(merchantsBucket: String?, merchantId: String?): String? = null
    /**
     * Forwards all arguments unchanged to target.q.
     */
    override fun a(target: ia2, value: Long, item: jw1, first: Boolean, second: Boolean) {
        target.q(value, item, first, second)
    }

    override fun j(qq: qq1) {}
    override fun l(target: ia2): Boolean = true
    override fun h() {}
    /**
     * Only bq events trigger cd1.a(); any other event, or null, is ignored.
     */
    override fun c(event: aw2?) {
        if (event is bq) {
            cd1.a()
        }
    }

    override fun n() {}
    override fun u(update: u64) {
        throw UnsupportedOperationException()
    }

    override fun s(
        target: jk3,
        model: Any?,
        info: hy3,
        extra: Any?
    ) {
    }

    override fun o() {
        throw UnsupportedOperationException()
    }

    @Throws(IOException::class)
    override fun k(extractor: MediaExtractor, source: Any?) {
        // source must be a ParcelFileDescriptor, otherwise the cast throws ClassCastException.
        extractor.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
    }

    override fun q(retriever: MediaMetadataRetriever, source: Any?) {
        retriever.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
    }

    override fun p(factory: d94): uv2 =
        ll4(factory.B(Uri::class.java, ParcelFileDescriptor::class.java), 0)

    companion object {
        @JvmField val intDefaultFlag = FlagValueProvider(17)
        @JvmField val longDefaultFlag = FlagValueProvider(18)
        @JvmField val eventsCachedInNoDataMode = FlagValueProvider(20)
        @JvmField val maxRealtimeEventsPerDay = FlagValueProvider(21)
        @JvmField val monitoringSamplePeriod = FlagValueProvider(22)
        @JvmField val sgtmUploadMinDelay = FlagValueProvider(23)
        @JvmField val realtimeUploadInterval = FlagValueProvider(24)
        @JvmField val idleDisconnectMillis = FlagValueProvider(26)
        @JvmField val testDoubleFlag = FlagValueProvider(27)
        @JvmField val minAdServicesVersion = FlagValueProvider(28)
        @JvmField val attributionUserProperties = FlagValueProvider(29)

        // Retries the lock with doubling delays while the system reports a deadlock
        @JvmStatic
        @Throws(IOException::class)
        suspend fun lockWithRetry(stream: FileOutputStream): FileLock {
            // Delays double from 10 ms: 10, 20, ..., 40960. The loop therefore makes 13 attempts
            // before 81920 exceeds 60000.
            var delayMillis = 10L
            while (delayMillis <= 60000L) {
                try {
                    return stream.channel.lock(0L, Long.MAX_VALUE, false)
                } catch (e: IOException) {
                    val message = e.message
                    // Only an IOException whose message passes the rl4.c0 check against the
                    // deadlock text is retried; a null message or any other failure is rethrown at
                    // once.
                    if (message == null || !rl4.c0(message, "Resource deadlock would occur")) {
                        throw e
                    }
                    zf5.m(delayMillis)
                    delayMillis *= 2L
                }
            }
            // This final attempt after the loop has no catch, so its IOException reaches the
            // caller.
            return stream.channel.lock(0L, Long.MAX_VALUE, false)
        }
    }

    @Throws(GeneralSecurityException::class)
    fun createPrimitive(parameters: py5): Any? {
        // The key's class picks the branch. Each branch returns a primitive, throws
        // GeneralSecurityException, or returns null after a failed check.
        val key = parameters.a()
        if (key is o06) {
            return b07.c(key)
        }
        if (key is h16) {
            val keyValue = key.e
            val ivSize = keyValue.b
            val tagSize = keyValue.c
            // Only a 12-byte IV and a 16-byte tag are accepted; an IV size of 16 throws before the
            // tag size is checked.
            if (ivSize != 12) {
                throw GeneralSecurityException(gm4.n(keyValue.b, "Expected IV Size 12, got "))
            }
            if (tagSize != 16) {
                throw GeneralSecurityException(gm4.n(tagSize, "Expected tag Size 16, got "))
            }
            val keyBytes = (key.f.b as m17).b()
            val prefixBytes = key.g
            return u86(keyBytes, prefixBytes)
        }
        if (key is t16) {
            m96.a
            val cipherFactory = z16(10)
            p66.d
            // The primitive is built only when p66.c accepts z16.i(); otherwise lx.n is called and
            // null is returned.
            if (p66.c(z16.i())) {
                val keyBytes = (key.f.b as m17).b()
                val prefixBytes = key.g.b()
                return p66(keyBytes, prefixBytes, cipherFactory)
            }
            lx.n("Cipher does not implement AES GCM SIV.")
            return null
        }
        if (key is z06) {
            kz6.e
            // This branch proceeds only when gm4.h(1) holds, and the tag size must then be exactly
            // 16 bytes.
            if (gm4.h(1)) {
                val keyValue = key.e
                if (keyValue.c != 16) {
                    throw GeneralSecurityException(gm4.n(keyValue.c, "AesEaxJce only supports 16 byte tag size, not "))
                }
                val keyBytes = (key.f.b as m17).b()
                val ivSize = keyValue.b
                val prefixBytes = key.g.b()
                return kz6(ivSize, keyBytes, prefixBytes)
            }
            gf5.g("Can not use AES-EAX in FIPS-mode.")
            return null
        }
        if (key is d26) {
            val prefix = key.g
            val keyMaterial = key.f.b as m17
            // e76.c() is first called as a probe. If it throws GeneralSecurityException, the key
            // falls back to u86 with 2 as the first argument. Otherwise e76.c() is called again
            // and the returned cipher's provider is passed to e76.
            try {
                e76.c()
            } catch (e: GeneralSecurityException) {
                return u86(2, keyMaterial.b(), prefix.b())
            }
            val cipher: Cipher = e76.c()
            val keyBytes = keyMaterial.b()
            val prefixBytes = prefix.b()
            val provider: Provider = cipher.provider
            return e76(keyBytes, prefixBytes, provider)
        }
        if (key is u46) {
            val prefix = key.g
            val keyMaterial = key.f.b as m17
            // Same probe as the previous branch, with 3 passed to u86 on failure and d96 built on
            // success.
            try {
                e76.c()
            } catch (e: GeneralSecurityException) {
                return u86(3, keyMaterial.b(), prefix.b())
            }
            val cipher: Cipher = e76.c()
            val keyBytes = keyMaterial.b()
            val prefixBytes = prefix.b()
            val provider: Provider = cipher.provider
            return d96(keyBytes, prefixBytes, provider)
        }
        // Any key class not matched above is rejected, with its class name in the message.
        if (key !is l46) {
            throw GeneralSecurityException("Unknown key class: " + key.javaClass.toString())
        }
        val saltSize = key.e.b
        // Salt sizes 8 through 12 inclusive are accepted; 7 or 13 reaches gf5.g and returns null.
        if (saltSize >= 8 && saltSize <= 12) {
            val keyBytes = (key.f.b as m17).b()
            val prefixBytes = key.g
            return y86(keyBytes, prefixBytes, saltSize)
        }
        gf5.g("invalid salt size")
        return null
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any?, u: Any?) {
        // t must be a cz6 and u a TaskCompletionSource; a wrong type throws ClassCastException
        // before anything is sent.
        val client: cr = t as cz6
        val taskCompletionSource = u as TaskCompletionSource<Boolean>
        lx5.H
        val context: Context = client.c
        val options = ComplianceOptions(-1, -1, 0, true)
        val service: cg5 = client.m() as vp5
        val metadata = ApiMetadata.p0(options)
        // The metadata is written into the parcel obtained from service.L(), which is then passed
        // to P with 19.
        val parcel: Parcel = service.L()
        zx5.c(parcel, metadata)
        service.P(parcel, 19)
        // The task completes with true only after P returns; if P throws, this method never
        // completes the task.
        taskCompletionSource.setResult(true)
    }

    @Throws(Throwable::class)
    fun invokeUnsupported(
        method: Method,
        proxy: Any?,
        args: Array<Any?>?
    ): Any? {
        // Every call throws AssertionError, whatever the method or arguments.
        throw AssertionError()
    }

    fun isIgnored(method: Method): Boolean = false

    fun acceptsText(text: CharSequence?): Boolean = false

    /**
     * index is zero-based and the text is one-based, so index 0 gives "parameter #1".
     */
    fun describeParameter(method: Method, index: Int): String = "parameter #" + (index + 1)
}
