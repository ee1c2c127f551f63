/*
 * Routes many unrelated callback interfaces into one class. Each instance holds a single target,
 * and every callback casts target to the type it needs, so the constructor used decides which
 * callbacks can work. Most callbacks do one of three things: post an audio event to a handler,
 * record a result or failure on an AuthApiTask, or forward to the target. A few run longer
 * routines inline: Reed-Solomon error correction over a Galois field, swapping and re-laying out
 * multi-player tiles, setting up Cast analytics from a flags bundle, and building podcast rows
 * from JSON. kind picks the branch where one interface method serves two uses.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentManager
import androidx.media3.ui.PlayerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.zab
import com.google.android.gms.internal.firebase_auth_api.zzahd
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.zzc
import com.google.zxing.common.reedsolomon.ReedSolomonException
import com.welvetro.access.activities.FullScreenVideoPlayerActivity
import com.welvetro.access.hospitality.FreeAccessActivity
import com.welvetro.access.model.podcast.PodcastContentModel
import com.welvetro.access.model.podcast.PodcastDefaultModel
import com.welvetro.access.model.podcast.PodcastModel
import com.welvetro.access.model.podcast.PodcastResultModel
import com.welvetro.access.model.podcast.PodcastServiceModel
import com.welvetro.access.model.tutorials.Item
import com.welvetro.access.multiplayer.MultiPlayerActivity
import com.welvetro.access.multiplayer.MultiPlayerLayout
import com.welvetro.access.network.WrapperError
import com.welvetro.access.snavigation.SNavigationActivity
import java.io.StringReader
import java.util.Arrays
import java.util.Collections
import java.util.HashSet
import java.util.Locale
import java.util.Objects
import java.util.concurrent.Executors
import okhttp3.ResponseBody

/**
 * Each callback reads target as one concrete type, so calling a method whose cast does not match
 * the stored target fails with ClassCastException. kind is read only by the secondary constructor
 * taking a marker byte and by the two click handlers, where kind 2 selects the multi-player tile
 * behaviour.
 */
class ListenerAdapter(
    target: Any?,
    val kind: Int
) : AudioSinkListener, RemoteOperation, ItemClickListener, ApiCallback, ViewCommand, LoaderFactory,
    ProvisioningCallback, ResponseConverter, TokenChangeListener, ResourceReadyListener,
    TokenCallback, AuthResponseCallback, OnFailureListener, TaskCompleteListener, OnSuccessListener<Any?> {

    /**
     * Mutable so secondary constructors can replace the null they pass to the primary constructor
     * with an object they build. Every callback reads it at call time, so reassigning it later
     * redirects all of them.
     */
    var target: Any? = target

    /**
     * marker is never read; it only tells this overload apart. kind 6 gets a fresh IndexFlags(6),
     * which setIndexActive expects. Any other kind gets a compat object chosen by API level, with
     * ModernCompat from API 28 up.
     */
    constructor(kind: Int, marker: Byte) : this(null, kind) {
        target = when (kind) {
            6 -> IndexFlags(6)
            else -> if (Build.VERSION.SDK_INT >= 28) ModernCompat(7) else LegacyCompat(7)
        }
    }

    private fun onViewChanged(view: View, index: Int) {}

    /**
     * Reed-Solomon decoding over the field held in [target]; corrects [received] in place.
     */
    @Throws(ReedSolomonException::class)
    fun correctErrors(received: IntArray, expectedErasures: Int) {
        // received holds coefficients with the highest degree first. Corrections are XORed
        // straight into it, so the caller's array changes and nothing is returned. The cast
        // requires target to be a GaloisField.
        val field = target as GaloisField
        // An empty array is passed to ArgumentErrors.illegalArgument, and the method returns
        // without decoding.
        if (received.isEmpty()) {
            ArgumentErrors.illegalArgument()
            return
        }
        val length = received.size
        // strip leading zero coefficients
        val fixed: IntArray
        // fixed[0] ends up as the highest nonzero coefficient: [0, 0, 5, 7] becomes [5, 7], and an
        // all-zero input of any length becomes [0]. A one-element array is used as is, even when
        // it is zero.
        if (length > 1 && received[0] == 0) {
            var firstNonZero = 1
            while (firstNonZero < length && received[firstNonZero] == 0) {
                firstNonZero++
            }
            if (firstNonZero == length) {
                fixed = intArrayOf(0)
            } else {
                val size = length - firstNonZero
                fixed = IntArray(size)
                System.arraycopy(received, firstNonZero, fixed, 0, size)
            }
        } else {
            fixed = received
        }

        // One syndrome is computed per check symbol. expectedErasures is how many are evaluated,
        // at expTable[generatorBase + r] for r from 0 to expectedErasures - 1.
        val syndrome = IntArray(expectedErasures)
        var noError = true
        for (r in 0 until expectedErasures) {
            val point = field.expTable[field.generatorBase + r]
            var value: Int
            // At point 0 only the constant term survives, which is the last coefficient. At point
            // 1 every power is 1, so the value is the field sum, which is XOR. Other points use
            // Horner's rule, value = value * point + next coefficient, with addition again done as
            // XOR.
            if (point == 0) {
                value = fixed[fixed.size - 1]
            } else if (point == 1) {
                value = 0
                for (coefficient in fixed) {
                    value = value xor coefficient
                }
            } else {
                value = fixed[0]
                for (k in 1 until fixed.size) {
                    value = field.multiply(point, value) xor fixed[k]
                }
            }
            // Stored reversed so the syndrome polynomial is highest degree first like the others
            // here. With expectedErasures 4, the value for r = 0 lands in syndrome[3] and the
            // value for r = 3 lands in syndrome[0].
            syndrome[expectedErasures - 1 - r] = value
            if (value != 0) {
                noError = false
            }
        }
        // All syndromes zero means received is already a valid codeword, so it is left untouched.
        if (noError) {
            return
        }

        // Runs the extended Euclidean algorithm on x^expectedErasures and the syndrome polynomial.
        // The swap makes rLast the operand of higher or equal degree before division starts.
        var rLast = GaloisPolynomial(field, syndrome)
        var r = field.buildMonomial(expectedErasures, 1)
        val zero = field.zero
        if (r.degree() >= rLast.degree()) {
            val swap = r
            r = rLast
            rLast = swap
        }
        // sigma and tLast carry the coefficient sequence. Each round computes quotient * sigma +
        // tLast, which in characteristic 2 is the same as the usual subtraction.
        var sigma = field.one
        var tLast = zero
        // The loop stops once the remainder's degree drops below half of expectedErasures. With 4
        // syndromes it stops when r has degree 1 or less, which caps correction at 2 errors.
        while (2 * r.degree() >= expectedErasures) {
            if (r.isZero()) {
                throw ReedSolomonException("r_{i-1} was zero")
            }
            // Long division of rLast by r. Each step cancels rLast's leading term by subtracting
            // r, shifted by the degree difference and scaled by lead(rLast)/lead(r). The same
            // monomial is added to the quotient.
            val denominatorLeadingTerm = field.inverse(r.coefficientAt(r.degree()))
            var quotient = zero
            while (rLast.degree() >= r.degree() && !rLast.isZero()) {
                val degreeDiff = rLast.degree() - r.degree()
                val scale = field.multiply(rLast.coefficientAt(rLast.degree()), denominatorLeadingTerm)
                quotient = quotient.addOrSubtract(field.buildMonomial(degreeDiff, scale))
                rLast = rLast.addOrSubtract(r.multiplyByMonomial(degreeDiff, scale))
            }
            val next = quotient.times(sigma).addOrSubtract(tLast)
            // If division leaves a remainder no smaller than the divisor, Throwables.illegalState
            // is called and the method returns. received is unchanged at that point, because
            // writes happen only at the end.
            if (rLast.degree() >= r.degree()) {
                Throwables.illegalState("Division algorithm failed to reduce polynomial?")
                return
            }
            // The remainder becomes the new divisor, and sigma advances while tLast keeps the
            // previous coefficient.
            val swap = rLast
            rLast = r
            r = swap
            tLast = sigma
            sigma = next
        }

        // sigma is normalized so its constant term is 1. A zero constant term cannot be
        // normalized, so the word is rejected. sigma and the final remainder are scaled by the
        // same inverse to give the error locator and the error evaluator.
        val sigmaTildeAtZero = sigma.coefficientAt(0)
        if (sigmaTildeAtZero == 0) {
            throw ReedSolomonException("sigmaTilde(0) was zero")
        }
        val inverse = field.inverse(sigmaTildeAtZero)
        val errorLocator = sigma.scale(inverse)
        val errorEvaluator = r.scale(inverse)

        // The locator's degree is the error count. For exactly one error the locator is 1 + X*x,
        // so its x coefficient is the error location X itself and no search is needed.
        val numErrors = errorLocator.degree()
        val errorLocations: IntArray
        if (numErrors == 1) {
            errorLocations = intArrayOf(errorLocator.coefficientAt(1))
        } else {
            // Otherwise every field element from 1 to size - 1 is tried, and each root i gives
            // location inverse(i). The search stops once numErrors roots are found. Finding fewer
            // means the locator does not split over the field, and decoding fails.
            errorLocations = IntArray(numErrors)
            var found = 0
            var index = 1
            while (index < field.size && found < numErrors) {
                if (errorLocator.evaluateAt(index) == 0) {
                    errorLocations[found] = field.inverse(index)
                    found++
                }
                index++
            }
            if (found != numErrors) {
                throw ReedSolomonException("Error locator degree does not match number of roots")
            }
        }

        // Forney's formula: the magnitude at X is evaluator(X^-1) divided by the product, over the
        // other locations X_j, of (1 + X_j * X^-1).
        val errorMagnitudes = IntArray(errorLocations.size)
        for (index in errorLocations.indices) {
            val errorLocationInverse = field.inverse(errorLocations[index])
            var denominator = 1
            for (other in errorLocations.indices) {
                if (index != other) {
                    val term = field.multiply(errorLocations[other], errorLocationInverse)
                    // The conditional flips the lowest bit, so it computes term XOR 1, which is 1
                    // + term in a binary field. Term 6 gives 7, and term 7 gives 6.
                    denominator = field.multiply(denominator, if (term and 1 == 0) term or 1 else term and 1.inv())
                }
            }
            val magnitude = field.multiply(errorEvaluator.evaluateAt(errorLocationInverse), field.inverse(denominator))
            errorMagnitudes[index] = magnitude
            // For a nonzero generatorBase the magnitude is also multiplied by X^-1. With
            // generatorBase 0 it is used as computed.
            if (field.generatorBase != 0) {
                errorMagnitudes[index] = field.multiply(magnitude, errorLocationInverse)
            }
        }

        // Positions count from the end of received because index 0 holds the highest power. A
        // location X with log 3 in a 10-symbol array corrects received[9 - 3], which is
        // received[6]. Using received.size rather than fixed.size keeps this right after leading
        // zeros were stripped.
        var index = 0
        while (index < errorLocations.size) {
            val last = received.size - 1
            val location = errorLocations[index]
            if (location != 0) {
                val position = last - field.logTable[location]
                // A log larger than the last index would point before the start of the array, so
                // the word is rejected.
                if (position < 0) {
                    throw ReedSolomonException("Bad error location")
                }
                received[position] = received[position] xor errorMagnitudes[index]
                index++
                continue
            }
            // A zero location has no logarithm. ArgumentErrors.illegalArgument is called and the
            // remaining locations are not applied, although earlier ones already were.
            ArgumentErrors.illegalArgument()
            return
        }
    }

    /**
     * target must be an AuthApiTask. The b value of the status is searched for known error names,
     * and on a match the status is replaced by a new one with the matching code. The checks run in
     * the order written, so text containing several names gets the first one's code. A null or
     * unmatched value keeps the original status.
     */
    override fun onError(status: Status) {
        val task = target as AuthApiTask
        var result = status
        val message = status.b
        if (message != null) {
            if (message.contains("MISSING_MFA_PENDING_CREDENTIAL")) {
                result = Status(17081, null, null, null)
            } else if (message.contains("MISSING_MFA_ENROLLMENT_ID")) {
                result = Status(17082, null, null, null)
            } else if (message.contains("INVALID_MFA_PENDING_CREDENTIAL")) {
                result = Status(17083, null, null, null)
            } else if (message.contains("MFA_ENROLLMENT_NOT_FOUND")) {
                result = Status(17084, null, null, null)
            } else if (message.contains("ADMIN_ONLY_OPERATION")) {
                result = Status(17085, null, null, null)
            } else if (message.contains("UNVERIFIED_EMAIL")) {
                result = Status(17086, null, null, null)
            } else if (message.contains("SECOND_FACTOR_EXISTS")) {
                result = Status(17087, null, null, null)
            } else if (message.contains("SECOND_FACTOR_LIMIT_EXCEEDED")) {
                result = Status(17088, null, null, null)
            } else if (message.contains("UNSUPPORTED_FIRST_FACTOR")) {
                result = Status(17089, null, null, null)
            } else if (message.contains("EMAIL_CHANGE_NEEDS_VERIFICATION")) {
                result = Status(17090, null, null, null)
            }
        }
        if (task.responseType == 8) {
            task.resultSet = true
            throw NullPointerException()
        }
        // The callback, if any, sees the same possibly remapped status that setFailure records, so
        // both report one code.
        val callback = task.statusCallback
        if (callback != null) {
            callback.onStatus(result)
        }
        task.setFailure(result)
    }

    /**
     * o1 must be a ServiceClient whose service is a TelemetryServiceProxy, and o2 is the
     * TaskCompletionSource to complete. The parcel carries the proxy's descriptor as interface
     * token, followed by the zab held in target, and is sent as transaction code 1.
     */
    override fun accept(o1: Any?, o2: Any?) {
        @Suppress("UNCHECKED_CAST")
        val source = o2 as TaskCompletionSource<Any?>
        val proxy: BaseServiceProxy = (o1 as ServiceClient).getService() as TelemetryServiceProxy
        val telemetry = target as zab
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(proxy.descriptor)
        ParcelHelper.writeParcelable(parcel, telemetry)
        // recycle runs in finally, so the pooled Parcel is returned even if transact throws. In
        // that case the exception propagates and the source never gets a result.
        try {
            proxy.remote.transact(1, parcel, null, 1)
        } finally {
            parcel.recycle()
        }
        // Completes with null, since no reply parcel is read; success only means the transaction
        // was dispatched.
        source.setResult(null)
    }

    /**
     * Accepts only response type 2. The status goes to the callback, the credential is stored on
     * the task, and the task then fails with the same status.
     */
    override fun onPhoneCredentialError(status: Status, credential: PhoneAuthCredential) {
        val task = target as AuthApiTask
        val type = task.responseType
        Checks.checkState("Unexpected response type " + type, type == 2)
        val callback = task.statusCallback
        if (callback != null) {
            callback.onStatus(status)
        }
        task.credential = credential
        val callback1 = task.statusCallback
        if (callback1 != null) {
            callback1.onStatus(status)
        }
        task.setFailure(status)
    }

    /**
     * Accepts only response type 2. Token and user are stored before setSuccess, so whatever
     * setSuccess triggers can read them. The trailing check asserts that setSuccess set resultSet.
     */
    override fun onTokenAndUser(token: zzahd, user: AccountInfoResponse) {
        val task = target as AuthApiTask
        val type = task.responseType
        Checks.checkState("Unexpected response type: " + type, type == 2)
        task.tokenResponse = token
        task.userInfo = user
        task.setSuccess()
        Checks.checkState("no success or failure set on method implementation", task.resultSet)
    }

    /**
     * Audio events are not handled here. They are posted as tasks to the dispatcher's handler, so
     * listeners run on that handler's thread, and the event is dropped when there is no handler.
     * The other audio sink callbacks below follow the same pattern, with an integer argument
     * picking the event a shared task class delivers, such as TrackEventTask with 0 and 1.
     */
    override fun onPositionAdvancing(l: Long) {
        val dispatcher = (target as AudioRenderer).eventDispatcher
        val handler = dispatcher.handler as Handler?
        if (handler != null) {
            handler.post(PositionEventTask(dispatcher, l, 0))
        }
    }

    /**
     * Stores the result, completes the task and asserts a result was recorded. Unlike the token
     * callbacks, no response type is checked here.
     */
    override fun onResponse(result: AuthOperationResult) {
        val task = target as AuthApiTask
        task.operationResult = result
        task.setSuccess()
        Checks.checkState("no success or failure set on method implementation", task.resultSet)
    }

    /**
     * Only active indexes change anything. With isActive false no flag is touched, so a flag
     * already set stays set.
     */
    fun setIndexActive(index: Int, isActive: Boolean) {
        val flags = target as IndexFlags
        if (isActive) {
            flags.set(index)
        }
    }

    /**
     * Only sets the flag; nothing here clears it.
     */
    override fun onPositionDiscontinuity() {
        (target as AudioRenderer).allowPositionDiscontinuity = true
    }

    /**
     * view must be a ViewPager2, and target an ObjectHolder whose view is another ViewPager2. The
     * index comes from the passed pager, so current item 3 gives 4, and it goes to c on the
     * holder's pager only when that pager's M is true. The event is reported as handled either
     * way.
     */
    override fun perform(view: View): Boolean {
        val pager = view as ViewPager2
        val holder = target as ObjectHolder
        val item = pager.currentItem + 1
        val targetPager = holder.view as ViewPager2
        if (targetPager.M) {
            targetPager.c(item)
        }
        return true
    }

    /**
     * response must be a zzahd; it is handed straight to the AuthResultCallback in target.
     */
    override fun onSuccessResponse(response: ApiResponse) {
        (target as AuthResultCallback).deliverResult(response as zzahd)
    }

    /**
     * When the offload buffer is full, the wakeup listener's player is flagged to sleep;
     * onOffloadBufferEmptying below is the counterpart that wakes it. Without a listener nothing
     * happens.
     */
    override fun onOffloadBufferFull() {
        val wakeupListener = (target as AudioRenderer).wakeupListener
        if (wakeupListener != null) {
            wakeupListener.player.sleepRequested = true
        }
    }

    /**
     * o1 is ignored. Under the tracker's lock the pending flag is cleared and the queued event is
     * read from its ValueBox, so both change together. Sending happens after the lock is released,
     * with 2441 passed alongside the event.
     */
    override fun onComplete(o1: Any?) {
        val tracker = (target as ConnectionOwner).tracker
        val event = synchronized(tracker) {
            tracker.pending = false
            (tracker.holder as ValueBox).value as ReportEvent?
        }
        if (event != null) {
            (tracker.reporter as ApiClient).send(event, 2441)
        }
    }

    /**
     * The body is parsed by the BodyConverter in target and unwrapped. A failed response becomes a
     * thrown WrapperError carrying its code and message; otherwise only data() is returned.
     */
    override fun convert(o1: Any?): Any? {
        val body = o1 as ResponseBody
        val response = (target as BodyConverter).convert(body) as WrappedResponse
        if (response.isFailed()) {
            throw WrapperError(response.code(), response.message())
        }
        return response.data()
    }

    override fun onAudioTrackInitialized(config: AudioTrackConfig) {
        val dispatcher = (target as AudioRenderer).eventDispatcher
        val handler = dispatcher.handler as Handler?
        if (handler != null) {
            handler.post(TrackEventTask(dispatcher, config, 0))
        }
    }

    /**
     * Accepts only response type 1. The token is stored before setSuccess, and the check confirms
     * a result was recorded.
     */
    override fun onToken(token: zzahd) {
        val task = target as AuthApiTask
        val type = task.responseType
        Checks.checkState("Unexpected response type: " + type, type == 1)
        task.tokenResponse = token
        task.setSuccess()
        Checks.checkState("no success or failure set on method implementation", task.resultSet)
    }

    /**
     * The three values are passed unchanged into the posted UnderrunEventTask.
     */
    override fun onUnderrun(i: Int, l: Long, l1: Long) {
        val dispatcher = (target as AudioRenderer).eventDispatcher
        val handler = dispatcher.handler as Handler?
        if (handler != null) {
            handler.post(UnderrunEventTask(dispatcher, i, l, l1, 0))
        }
    }

    /**
     * From API 35 up, the new session id is also given to the loudness controller when one exists.
     * The event is then posted like the others.
     */
    override fun onAudioSessionIdChanged(i: Int) {
        val renderer = target as AudioRenderer
        if (Build.VERSION.SDK_INT >= 35) {
            val loudnessController = renderer.loudnessController
            if (loudnessController != null) {
                loudnessController.setAudioSessionId(i)
            }
        }
        val dispatcher = renderer.eventDispatcher
        val handler = dispatcher.handler as Handler?
        if (handler != null) {
            handler.post(IntEventTask(dispatcher, i, 1))
        }
    }

    /**
     * kind 2 expects target to be a PlayerTile; every other kind expects a TutorialViewHolder. i
     * is not used.
     */
    override fun onDoubleClick(view: View, i: Int) {
        when (kind) {
            2 -> {
                (target as PlayerTile).handleDoubleClick()
                return
            }
            else -> {
                val e: Item = (target as TutorialViewHolder).item
                // A pause broadcast limited to this app's own package goes out first. The
                // full-screen player then starts with the item's video and title. Both use
                // TutorialsAdapter.context rather than the clicked view's context.
                TutorialsAdapter.context.sendBroadcast(
                    Intent("ACTION_EPG_PLAYER_PAUSE").setPackage(TutorialsAdapter.context.packageName)
                )
                TutorialsAdapter.context.startActivity(
                    Intent(TutorialsAdapter.context, FullScreenVideoPlayerActivity::class.java)
                        .putExtra("PLAYBACK_URL", e.getVideo()).putExtra("TITLE", e.getTitle())
                        .putExtra("COMEFROM", "TutorialsActivity").putExtra("isHideController", false)
                        .addFlags(1073741824)
                )
                return
            }
        }
    }

    /**
     * Only FirebaseNetworkException leads to a retry; any other failure schedules nothing.
     */
    override fun onFailure(e: Exception) {
        if (e is FirebaseNetworkException) {
            val logger = TokenRefresher.logger
            logger.log("Failure to refresh token; scheduling refresh after failure")
            val refresher = (target as RefresherHolder).refresher as TokenRefresher
            val interval = refresher.intervalSeconds.toInt()
            // double the interval up to 960 seconds, otherwise start again at 30
            refresher.intervalSeconds =
                if (interval != 30 && interval != 60 && interval != 120 && interval != 240 && interval != 480) {
                    if (interval != 960) 30L else 960L
                } else {
                    2L * refresher.intervalSeconds
                }
            // nextRefreshMillis is the wall-clock due time, used for logging. The actual wait
            // comes from postDelayed with the same interval, so interval 60 posts refreshTask
            // 60000 ms ahead.
            val currentTimeMillis = System.currentTimeMillis()
            refresher.nextRefreshMillis = refresher.intervalSeconds * 1000L + currentTimeMillis
            logger.log(Strings.concat("Scheduling refresh for ", refresher.nextRefreshMillis))
            refresher.handler.postDelayed(refresher.refreshTask, refresher.intervalSeconds * 1000L)
        }
    }

    /**
     * Only kind 2 acts. target is a PlayerTile whose owner leads to the MultiPlayerActivity. In
     * swap mode the click picks the destination slot. Otherwise it closes the menu, forwards to a
     * shown overlay, or starts swap mode.
     */
    override fun onSingleClick(view: View, i: Int) {
        when (this.kind) {
            2 -> {
                val playerView = view.findViewById<PlayerView>(2131428391)
                val activity = ((target as PlayerTile).owner as ActivityRef).activity as MultiPlayerActivity
                // The first selected tile in slot order 1 to 4 becomes the destination.
                // selectedSlot holds the slot number as text, and selectedIndex holds the
                // zero-based index, or -1 when nothing is selected.
                if (activity.swapMode) {
                    activity.selectedSlot = ""
                    val view2: View? = activity.player1
                    val selectedIndex: Int
                    if (view2 != null && view2.isSelected) {
                        activity.selectedSlot = "1"
                        selectedIndex = 0
                    } else {
                        val view3: View? = activity.player2
                        if (view3 != null && view3.isSelected) {
                            activity.selectedSlot = "2"
                            selectedIndex = 1
                        } else {
                            val view4: View? = activity.player3
                            if (view4 != null && view4.isSelected) {
                                activity.selectedSlot = "3"
                                selectedIndex = 2
                            } else {
                                val view5: View? = activity.player4
                                if (view5 != null && view5.isSelected) {
                                    activity.selectedSlot = "4"
                                    selectedIndex = 3
                                } else {
                                    selectedIndex = -1
                                }
                            }
                        }
                    }
                    DebugLog.log("Swapping " + activity.swapSourceSlot + " selected=" + activity.selectedSlot)
                    DebugLog.log("ReplaceChannel " + activity.replaceChannel)
                    // Choosing the source slot again cancels the swap: views are reset, all swap
                    // state is cleared and nothing moves.
                    if (activity.swapSourceSlot.equals(activity.selectedSlot, ignoreCase = true)) {
                        activity.resetSwapViews()
                        activity.selectedSlot = ""
                        activity.swapSourceSlot = ""
                        activity.replaceChannel = null
                        activity.swapMode = false
                        return
                    }
                    val f: MultiPlayerLayout = activity.playerLayout
                    val i2 = activity.swapSourceIndex
                    val a = activity.indexMap
                    val childCount = f.childCount
                    // give the children sequential ids so layout rules can refer to them
                    var i3 = 0
                    while (i3 < childCount) {
                        val childAt = f.getChildAt(i3)
                        // Incremented before assignment, so ids start at 1: three children get ids
                        // 1, 2 and 3, which the anchor rules below refer to.
                        i3++
                        childAt.id = i3
                    }
                    // Each layout branch first swaps the source and destination entries of
                    // indexMap, so indexMap[k] names the child shown in position k. Children are
                    // never reordered; only their layout params change.
                    if (childCount == 2) {
                        DebugLog.log("MPA ==> isBothPlayerSameHeight=" + f.bothPlayersSameHeight)
                        if (i2 < a.size && selectedIndex < a.size) {
                            val i4 = a[i2]
                            a[i2] = a[selectedIndex]
                            a[selectedIndex] = i4
                            var width = f.width
                            val height = f.height
                            // ratio is the display's width over its height and turns each tile
                            // height into a width. It comes from display metrics even when the
                            // layout has its own size.
                            val ratio = f.resources.displayMetrics.widthPixels /
                                (f.resources.displayMetrics.heightPixels * 1.0f)
                            // A layout not yet measured falls back to the display width.
                            if (width <= 0 || height <= 0) {
                                width = f.resources.displayMetrics.widthPixels
                                val heightPixels = f.resources.displayMetrics.heightPixels
                            }
                            val dimensionPixelOffset = f.resources.getDimensionPixelOffset(2131166769)
                            // Tile heights come from playerHeight, with different arguments
                            // depending on bothPlayersSameHeight. dimensionPixelOffset is added to
                            // each height.
                            val a1 = f.playerHeight(if (!f.bothPlayersSameHeight) 2.3f else 2.1f)
                            val childAt = f.getChildAt(a[0])
                            val i5 = (a1 * ratio).toInt()
                            val i6 = (f.playerHeight(if (!f.bothPlayersSameHeight) 2.4f else 2.2f) * ratio).toInt()
                            // Half the horizontal space the two tiles leave unused becomes the
                            // outer margin on both sides, centring the pair. Width 1920 with tiles
                            // 800 and 900 wide gives 110. abs keeps the margin non-negative when
                            // the tiles overflow.
                            val i7 = Math.abs(width - (i5 + i6)) / 2
                            val params = RelativeLayout.LayoutParams(i5, a1 + dimensionPixelOffset)
                            params.addRule(15, -1)
                            params.setMargins(i7, 0, 0, 0)
                            childAt.layoutParams = params
                            val id = childAt.id
                            childAt.requestLayout()
                            val a2 = f.playerHeight(if (!f.bothPlayersSameHeight) 2.4f else 2.2f)
                            val childAt1 = f.getChildAt(a[1])
                            val params1 = RelativeLayout.LayoutParams(i6, a2 + dimensionPixelOffset)
                            params1.setMargins(0, 0, i7, 0)
                            // The second tile is anchored to the first through the id read from it
                            // above.
                            params1.addRule(1, id)
                            params1.addRule(15, -1)
                            childAt1.layoutParams = params1
                            childAt1.requestLayout()
                        }
                    } else {
                        val width = f.width
                        var height = f.height
                        val ratio = f.resources.displayMetrics.widthPixels /
                            (f.resources.displayMetrics.heightPixels * 1.0f)
                        // As in the two-tile case, a layout not yet measured falls back to the
                        // display height.
                        if (width <= 0 || height <= 0) {
                            val widthPixels = f.resources.displayMetrics.widthPixels
                            height = f.resources.displayMetrics.heightPixels
                        }
                        val dimensionPixelOffset = f.resources.getDimensionPixelOffset(2131166769)
                        // A single tile needs no swap, so indexMap is left alone and child 0 is
                        // laid out directly.
                        if (childCount == 1) {
                            val childAt = f.getChildAt(0)
                            val a1 = f.playerHeight(1.0f)
                            val params = RelativeLayout.LayoutParams((a1 * ratio).toInt(), a1 + dimensionPixelOffset)
                            params.addRule(13, -1)
                            childAt.layoutParams = params
                            childAt.requestLayout()
                        } else if (childCount == 3) {
                            if (i2 < a.size && selectedIndex < a.size) {
                                val i4 = a[i2]
                                a[i2] = a[selectedIndex]
                                a[selectedIndex] = i4
                                val a1 = f.playerHeight(3.1f)
                                val childAt = f.getChildAt(a[0])
                                val params = RelativeLayout.LayoutParams((a1 * ratio).toInt(), a1 + dimensionPixelOffset)
                                params.setMargins(0, 0, 0, 0)
                                params.addRule(15, -1)
                                childAt.layoutParams = params
                                val id = childAt.id
                                childAt.requestLayout()
                                val a2 = f.playerHeight(3.2f)
                                val a3 = f.playerHeight(3.3f)
                                // i5 is half the vertical space left after the two side tiles, and
                                // i6 is half the extra offset. The top tile gets top margin i5 -
                                // i6 and the bottom tile gets bottom margin i5 + i6. Height 1080,
                                // side heights 400 and 400, and offset 20 give i5 140, i6 10, and
                                // margins 130 and 150.
                                val i5 = (height - (a2 + a3)) / 2
                                val childAt1 = f.getChildAt(a[1])
                                val params1 = RelativeLayout.LayoutParams((a2 * ratio).toInt(), a2)
                                val i6 = dimensionPixelOffset / 2
                                params1.setMargins(0, i5 - i6, 0, 0)
                                // Both side tiles are anchored to the large first tile by its id.
                                params1.addRule(1, id)
                                params1.addRule(10, -1)
                                params1.addRule(11, -1)
                                childAt1.layoutParams = params1
                                childAt1.requestLayout()
                                val childAt2 = f.getChildAt(a[2])
                                val params2 = RelativeLayout.LayoutParams((a3 * ratio).toInt(), a2)
                                params2.setMargins(0, 0, 0, i5 + i6)
                                params2.addRule(1, id)
                                params2.addRule(12, -1)
                                params2.addRule(11, -1)
                                childAt2.layoutParams = params2
                                childAt2.requestLayout()
                            }
                        } else if (childCount == 4 && i2 < a.size && selectedIndex < a.size) {
                            val i4 = a[i2]
                            a[i2] = a[selectedIndex]
                            a[selectedIndex] = i4
                            val a1 = f.playerHeight(4.1f)
                            val childAt = f.getChildAt(a[0])
                            val params: ViewGroup.MarginLayoutParams =
                                RelativeLayout.LayoutParams((a1 * ratio).toInt(), a1)
                            params.setMargins(0, 0, 0, 0)
                            childAt.layoutParams = params
                            val id = childAt.id
                            childAt.requestLayout()
                            val a2 = f.playerHeight(4.2f)
                            val childAt1 = f.getChildAt(a[1])
                            val params1 = RelativeLayout.LayoutParams((a2 * ratio).toInt(), a2)
                            params1.setMargins(0, 0, 0, 0)
                            params1.addRule(1, id)
                            val id2 = childAt1.id
                            childAt1.layoutParams = params1
                            childAt1.requestLayout()
                            val a3 = f.playerHeight(4.3f)
                            val childAt2 = f.getChildAt(a[2])
                            val params2 = RelativeLayout.LayoutParams((a3 * ratio).toInt(), a3)
                            params2.setMargins(0, 0, 0, 0)
                            params2.addRule(3, id)
                            params2.addRule(12, -1)
                            params2.addRule(9, -1)
                            childAt2.layoutParams = params2
                            childAt2.requestLayout()
                            val id3 = childAt2.id
                            val a4 = f.playerHeight(4.4f)
                            val childAt3 = f.getChildAt(a[3])
                            val params3 = RelativeLayout.LayoutParams((a4 * ratio).toInt(), a4)
                            params3.setMargins(0, 0, 0, 0)
                            params3.addRule(1, id3)
                            params3.addRule(3, id2)
                            params3.addRule(12, -1)
                            params3.addRule(11, -1)
                            childAt3.layoutParams = params3
                            childAt3.requestLayout()
                        }
                    }
                    // Tile references are remapped only when both indexes fit inside indexMap;
                    // otherwise the click ends after the relayout.
                    val sourceIndex = activity.swapSourceIndex
                    val indexMap = activity.indexMap
                    if (sourceIndex >= indexMap.size || selectedIndex >= indexMap.size) {
                        return
                    }
                    DebugLog.log("MPA ==> indexMap=" + Arrays.toString(activity.indexMap))
                    // player1 to player4 are remapped through indexMap, so each slot field names
                    // the tile now in that position. getChildAt yields null for an index at or
                    // beyond childCount, so slots without a tile become null.
                    activity.player1 = activity.playerLayout.getChildAt(activity.indexMap[0]) as PlayerTile?
                    activity.player2 = activity.playerLayout.getChildAt(activity.indexMap[1]) as PlayerTile?
                    activity.player3 = activity.playerLayout.getChildAt(activity.indexMap[2]) as PlayerTile?
                    activity.player4 = activity.playerLayout.getChildAt(activity.indexMap[3]) as PlayerTile?
                    DebugLog.log("MPA ==> player1=" + activity.player1)
                    DebugLog.log("MPA ==> player2=" + activity.player2)
                    DebugLog.log("MPA ==> player3=" + activity.player3)
                    DebugLog.log("MPA ==> player4=" + activity.player4)
                    // The shared static channel models follow the new slot order. A null tile
                    // leaves its slot's model unchanged.
                    val y = activity.player1
                    if (y != null) {
                        MultiPlayerActivity.channelDataModel1 = y.channel
                    }
                    val y1 = activity.player2
                    if (y1 != null) {
                        MultiPlayerActivity.channelDataModel2 = y1.channel
                    }
                    val y2 = activity.player3
                    if (y2 != null) {
                        MultiPlayerActivity.channelDataModel3 = y2.channel
                    }
                    val y4 = activity.player4
                    if (y4 != null) {
                        MultiPlayerActivity.channelDataModel4 = y4.channel
                    }
                    DebugLog.log("MPA ==> channelDataModel1=" + MultiPlayerActivity.channelDataModel1)
                    DebugLog.log("MPA ==> channelDataModel2=" + MultiPlayerActivity.channelDataModel2)
                    DebugLog.log("MPA ==> channelDataModel3=" + MultiPlayerActivity.channelDataModel3)
                    DebugLog.log("MPA ==> channelDataModel4=" + MultiPlayerActivity.channelDataModel4)
                    // When a channel is being swapped, the destination tile is selected and
                    // focused, swap and menu state are cleared, and the players are refreshed.
                    // Without one, control falls through to the normal click handling below.
                    if (activity.replaceChannel != null) {
                        val s = activity.selectedSlot
                        if (s.equals("4", ignoreCase = true)) {
                            activity.player4.isSelected = true
                        } else if (s.equals("3", ignoreCase = true)) {
                            activity.player3.isSelected = true
                        } else if (s.equals("2", ignoreCase = true)) {
                            activity.player2.isSelected = true
                        } else if (s.equals("1", ignoreCase = true)) {
                            activity.player1.isSelected = true
                        }
                        activity.resetSwapViews()
                        activity.focusPlayer(s)
                        activity.selectedSlot = ""
                        activity.swapSourceSlot = ""
                        activity.replaceChannel = null
                        activity.menuOpen = false
                        activity.swapMode = false
                        activity.refreshPlayers()
                        return
                    }
                }
                // Outside swap mode, an open menu takes the click and is only closed.
                if (activity.menuOpen) {
                    activity.closeMenu()
                } else {
                    val view2: View? = activity.player1
                    val shown: Boolean
                    // Finds the first selected tile in slot order, records its slot, and reads
                    // whether its overlay is shown. With nothing selected, the overlay counts as
                    // hidden.
                    if (view2 != null && view2.isSelected) {
                        activity.selectedSlot = "1"
                        shown = activity.player1.overlay.isShown
                    } else {
                        val view3: View? = activity.player2
                        if (view3 != null && view3.isSelected) {
                            activity.selectedSlot = "2"
                            shown = activity.player2.overlay.isShown
                        } else {
                            val view4: View? = activity.player3
                            if (view4 != null && view4.isSelected) {
                                activity.selectedSlot = "3"
                                shown = activity.player3.overlay.isShown
                            } else {
                                val view5: View? = activity.player4
                                if (view5 != null && view5.isSelected) {
                                    activity.selectedSlot = "4"
                                    shown = activity.player4.overlay.isShown
                                } else {
                                    shown = false
                                }
                            }
                        }
                    }
                    // A shown overlay receives the click. Otherwise, with at least two tiles, the
                    // click may start a swap.
                    if (shown) {
                        activity.handleOverlayClick()
                    } else if (activity.playerLayout.childCount >= 2) {
                        activity.swapSourceSlot = ""
                        activity.replaceChannel = null
                        // The swap source is the first selected slot that has a channel model. Its
                        // slot, channel and index are stored for the next click, which picks the
                        // destination.
                        if (MultiPlayerActivity.channelDataModel1 != null && activity.player1.isSelected) {
                            activity.swapSourceSlot = "1"
                            activity.replaceChannel = MultiPlayerActivity.channelDataModel1
                            activity.swapSourceIndex = 0
                        } else if (MultiPlayerActivity.channelDataModel2 != null && activity.player2.isSelected) {
                            activity.swapSourceSlot = "2"
                            activity.replaceChannel = MultiPlayerActivity.channelDataModel2
                            activity.swapSourceIndex = 1
                        } else if (MultiPlayerActivity.channelDataModel3 != null && activity.player3.isSelected) {
                            activity.swapSourceSlot = "3"
                            activity.replaceChannel = MultiPlayerActivity.channelDataModel3
                            activity.swapSourceIndex = 2
                        } else if (MultiPlayerActivity.channelDataModel4 != null && activity.player4.isSelected) {
                            activity.swapSourceSlot = "4"
                            activity.replaceChannel = MultiPlayerActivity.channelDataModel4
                            activity.swapSourceIndex = 3
                        }
                        // Swap mode starts only if a source was found. Each slot with a channel
                        // shows its overlay and is told whether it is the selected one.
                        if (activity.replaceChannel != null) {
                            activity.swapMode = true
                            activity.menuOpen = false
                            if (MultiPlayerActivity.channelDataModel1 != null) {
                                val tile = activity.player1
                                tile.showOverlay(tile.isSelected)
                                activity.player1.overlay.visibility = 0
                            }
                            if (MultiPlayerActivity.channelDataModel2 != null) {
                                val tile = activity.player2
                                tile.showOverlay(tile.isSelected)
                                activity.player2.overlay.visibility = 0
                            }
                            if (MultiPlayerActivity.channelDataModel3 != null) {
                                val tile = activity.player3
                                tile.showOverlay(tile.isSelected)
                                activity.player3.overlay.visibility = 0
                            }
                            if (MultiPlayerActivity.channelDataModel4 != null) {
                                val tile = activity.player4
                                tile.showOverlay(tile.isSelected)
                                activity.player4.overlay.visibility = 0
                            }
                            // All four tiles are refreshed only when the layout holds exactly four
                            // children.
                            if (activity.playerLayout.childCount == 4) {
                                activity.player1.refresh()
                                activity.player2.refresh()
                                activity.player3.refresh()
                                activity.player4.refresh()
                            }
                        }
                    }
                }
                return
            }
            else -> return
        }
    }

    override fun onSkipSilenceEnabledChanged(z: Boolean) {
        val dispatcher = (target as AudioRenderer).eventDispatcher
        val handler = dispatcher.handler as Handler?
        if (handler != null) {
            handler.post(BooleanEventTask(1, dispatcher, z))
        }
    }

    /**
     * Does anything only if CastAnalytics.enabled is already true on entry; the flag is then
     * overwritten from the bundle. o1 must be a Bundle of flags. The mode comes from the explicit
     * mode key when present, is 1 if the enabled flag is true, and is 0 otherwise.
     */
    override fun onSuccess(o1: Any?) {
        val initializer = target as CastInitializer
        val bundle: BaseBundle = o1 as Bundle
        if (CastAnalytics.enabled) {
            val context: Context = initializer.context
            val apiClient = initializer.apiClient
            val settings = initializer.settings
            val sessionTracker = initializer.sessionTracker
            val deviceMonitor = initializer.deviceMonitor
            val analytics = CastAnalytics(context, apiClient, settings, sessionTracker, deviceMonitor)
            var mode: Int
            if (bundle.containsKey("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_MODE")) {
                mode = bundle.getInt("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_MODE", 0)
            } else if (bundle.containsKey("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_ENABLED")
                && bundle.getBoolean("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_ENABLED", false)
            ) {
                mode = 1
            } else {
                mode = 0
            }
            val featureUsageEnabled =
                bundle.getBoolean("com.google.android.gms.cast.FLAG_CLIENT_FEATURE_USAGE_ANALYTICS_ENABLED", false)
            CastAnalytics.enabled =
                bundle.getBoolean("com.google.android.gms.cast.FLAG_CLIENT_ANALYTICS_ENABLED", false)
            val analyticsEnabled = CastAnalytics.enabled
            // Mode 0 with both feature-usage and general analytics off ends setup, leaving the new
            // CastAnalytics object unused.
            if (mode == 0) {
                if (!featureUsageEnabled && !analyticsEnabled) {
                    return
                }
                mode = 0
            }
            // The consent timeout defaults to 5 seconds when the key is absent.
            val l = bundle.getLong("com.google.android.gms.cast.FLAG_ANALYTICS_CONSENT_TIMEOUT_SECONDS", 5L)
            analytics.consent = AnalyticsConsent(context, l)
            val packageName = context.packageName
            val locale = Locale.ROOT
            val s = packageName + ".client_cast_analytics_data"
            // getLong without a default yields 0 for a missing key, so a missing upload mode also
            // gives uploadMode 1. Any nonzero value gives 2.
            analytics.uploadMode =
                if (bundle.getLong("com.google.android.gms.cast.FLAG_FIRELOG_UPLOAD_MODE") == 0L) 1 else 2
            TransportHub.initialize(context)
            analytics.transport = TransportHub.getInstance().newFactory(Destinations.cct)
                .getTransport("CAST_SENDER_SDK", PayloadEncoding("proto"), EventTransformer(29))
            // The bucket size is set only when the key is present; otherwise the CastAnalytics
            // default stays.
            if (bundle.containsKey("com.google.android.gms.cast.FLAG_ANALYTICS_LOGGING_BUCKET_SIZE")) {
                analytics.bucketSize = bundle.getLong("com.google.android.gms.cast.FLAG_ANALYTICS_LOGGING_BUCKET_SIZE")
            }
            val sharedPreferences: SharedPreferences = context.applicationContext.getSharedPreferences(s, 0)
            // For a nonzero mode, two status-code dictionaries are fetched through apiClient. The
            // listener gets the analytics object, package, mode and preferences, and runs when the
            // read succeeds; this method does not wait for it.
            if (mode != 0) {
                val keys = arrayOf(
                    "com.google.android.gms.cast.DICTIONARY_CAST_STATUS_CODES_TO_APP_SESSION_ERROR",
                    "com.google.android.gms.cast.DICTIONARY_CAST_STATUS_CODES_TO_APP_SESSION_CHANGE_REASON"
                )
                val builder = TaskApiCallBuilder.builder()
                builder.call = BundleFetchCall(apiClient, keys)
                builder.features = arrayOf<Feature>(Internals.bundleFeature)
                builder.autoResolve = false
                builder.methodKey = 8426
                val task: Task<*> = apiClient.doRead(0, builder.build())
                val listener = AnalyticsBundleListener()
                listener.analytics = analytics
                listener.packageName = packageName
                listener.mode = mode
                listener.preferences = sharedPreferences
                task.addOnSuccessListener(listener)
            }
            if (featureUsageEnabled) {
                Checks.checkNotNull(sharedPreferences)
                // The tracker is a process-wide singleton created under the class lock. Only the
                // first call's preferences, analytics and package are used, and later calls reuse
                // that instance.
                val tracker = synchronized(FeatureUsageTracker::class.java) {
                    if (FeatureUsageTracker.instance == null) {
                        FeatureUsageTracker.instance = FeatureUsageTracker(sharedPreferences, analytics, packageName)
                    }
                    FeatureUsageTracker.instance
                }
                val trackedPackage = tracker.packageName
                val preferences: SharedPreferences = tracker.preferences
                val detected = tracker.detectedFeatures
                val string = preferences.getString("feature_usage_sdk_version", null)
                val string1 = preferences.getString("feature_usage_package_name", null)
                detected.clear()
                val reported = tracker.reportedFeatures
                reported.clear()
                tracker.lastReportTime = 0L
                val sdkVersion = FeatureUsageTracker.sdkVersion
                // Stored state is reused only when both the saved SDK version and the saved
                // package match the current ones.
                if (sdkVersion == string && trackedPackage == string1) {
                    tracker.lastReportTime = preferences.getLong("feature_usage_last_report_time", 0L)
                    val currentTimeMillis = System.currentTimeMillis()
                    val set = HashSet<String>()
                    for (s1 in preferences.all.keys) {
                        if (s1.startsWith("feature_usage_timestamp_")) {
                            // A timestamp of 0 never expires. Expiry is checked first, so an old
                            // reported or detected feature is dropped rather than restored.
                            val l1 = preferences.getLong(s1, 0L)
                            // entries older than two weeks are dropped
                            if (l1 != 0L && currentTimeMillis - l1 > 1209600000L) {
                                set.add(s1)
                                continue
                            }
                            if (s1.startsWith("feature_usage_timestamp_reported_feature_")) {
                                // Both prefixes are 41 characters long, 24 for the shared part
                                // plus 17, so substring(41) leaves the feature name. Names that
                                // featureFor returns null for are skipped, and reported features
                                // also count as detected.
                                val feature = FeatureUsageTracker.featureFor(s1.substring(41))
                                if (feature != null) {
                                    reported.add(feature)
                                    detected.add(feature)
                                }
                                continue
                            }
                            if (s1.startsWith("feature_usage_timestamp_detected_feature_")) {
                                val feature = FeatureUsageTracker.featureFor(s1.substring(41))
                                if (feature != null) {
                                    detected.add(feature)
                                }
                            }
                        }
                    }
                    // Expired keys are removed before the report task is posted, so the task sees
                    // only live entries.
                    tracker.removeKeys(set)
                    Checks.checkNotNull(tracker.handler)
                    Checks.checkNotNull(tracker.reportTask)
                    tracker.handler.post(tracker.reportTask)
                } else {
                    // On a version or package mismatch, every timestamp key and the last report
                    // time are removed. The current version and package are saved so the next
                    // start can reuse the data.
                    val set = HashSet<String>()
                    for (s1 in preferences.all.keys) {
                        if (s1.startsWith("feature_usage_timestamp_")) {
                            set.add(s1)
                        }
                    }
                    set.add("feature_usage_last_report_time")
                    tracker.removeKeys(set)
                    preferences.edit().putString("feature_usage_sdk_version", sdkVersion)
                        .putString("feature_usage_package_name", trackedPackage)
                        .apply()
                }
                // CAST_CONTEXT is recorded whether the old data was reused or wiped.
                FeatureUsageTracker.record(CastFeature.CAST_CONTEXT)
            }
            // Scheduling depends on the analytics flag just read from the bundle, not on the value
            // seen on entry.
            if (CastAnalytics.enabled) {
                AnalyticsScheduler.schedule()
            }
        }
    }

    /**
     * registry is not used; the loader reads through the Resources held in target.
     */
    override fun build(registry: LoaderRegistry): UriLoader {
        return ResourceUriLoader(target as Resources, NoOpLoaders.factory)
    }

    override fun onAudioTrackReleased(config: AudioTrackConfig) {
        val dispatcher = (target as AudioRenderer).eventDispatcher
        val handler = dispatcher.handler as Handler?
        if (handler != null) {
            handler.post(TrackEventTask(dispatcher, config, 1))
        }
    }

    /**
     * The listener is read under the renderer's lock but called after the lock is released, so the
     * callback never runs while holding it.
     */
    override fun onRendererCapabilitiesChanged() {
        val renderer: RendererBase = target as AudioRenderer
        val listener = synchronized(renderer.lock) {
            renderer.capabilitiesListener
        }
        if (listener != null) {
            listener.onRendererCapabilitiesChanged()
        }
    }

    /**
     * The error is logged before it is posted, so it is recorded even when the dispatcher has no
     * handler.
     */
    override fun onAudioSinkError(e: Exception) {
        PlayerLog.error("MediaCodecAudioRenderer", "Audio sink error", e)
        val dispatcher = (target as AudioRenderer).eventDispatcher
        val handler = dispatcher.handler as Handler?
        if (handler != null) {
            handler.post(ErrorEventTask(dispatcher, e, 1))
        }
    }

    /**
     * The new token is always stored first, and nothing is sent while disconnected. Once
     * connected, a non-null token is pushed with sendAppCheckToken(false). A null token sends an
     * unappcheck action with an empty map, and the two assertions restate that precondition.
     */
    override fun onTokenChanged(token: String?) {
        val repo = target as DatabaseRepo
        repo.logger.debug("App check token changed, triggering app check token refresh", null)
        val connection = repo.connection
        connection.logger.debug("App check token refreshed.", null)
        connection.appCheckToken = token
        if (connection.isConnected()) {
            if (token != null) {
                connection.sendAppCheckToken(false)
                return
            }
            Assertions.check(connection.isConnected(), "Must be connected to send unauth.")
            Assertions.check(connection.appCheckToken == null, "App check token must not be set.")
            connection.sendAction("unappcheck", false, Collections.EMPTY_MAP, null)
        }
    }

    override fun onSilenceSkipped() {
        (target as AudioRenderer).skippedSilencePending = true
    }

    /**
     * holder.first must be a Status and holder.second a zzc credential. The rest matches
     * onPhoneCredentialError, without the response type check.
     */
    override fun onCredentialError(holder: ObjectHolder) {
        val status = holder.first as Status
        val credential = holder.second as zzc
        val task = target as AuthApiTask
        val callback = task.statusCallback
        if (callback != null) {
            callback.onStatus(status)
        }
        task.credential = credential
        val callback1 = task.statusCallback
        if (callback1 != null) {
            callback1.onStatus(status)
        }
        task.setFailure(status)
    }

    /**
     * The second-factor info is stored before the task fails, so whatever reacts to the failure
     * can read mfaInfo.
     */
    override fun onSecondFactorRequired(info: MfaInfo) {
        val task = target as AuthApiTask
        task.mfaInfo = info
        task.setFailure(AuthStatuses.forCode("REQUIRES_SECOND_FACTOR_AUTH"))
    }

    /**
     * Only a LoadedImage result reaches the sink; any other result is ignored.
     */
    override fun onResourceReady(model: LoadModel, o1: Any?, loadTarget: LoadTarget, o2: Any?) {
        if (o1 is LoadedImage) {
            (target as ImageSink).deliver(o1)
        }
    }

    override fun onOffloadBufferEmptying() {
        val wakeupListener = (target as AudioRenderer).wakeupListener
        if (wakeupListener != null) {
            wakeupListener.wakeUp()
        }
    }

    /**
     * Returns Nothing, so it can only end by throwing, which includes cancellation.
     */
    suspend fun collect(collector: EventCollector): Nothing {
        (target as EventStream).collect(collector)
    }

    /**
     * Turns the error code string into a Status and fails the AuthResultCallback in target with
     * it.
     */
    override fun onFailureCode(s: String) {
        val status = AuthStatuses.forCode(s)
        (target as AuthResultCallback).deliverFailure(status)
    }

    /**
     * kind 23 with the callback as target. context is only checked for null and is not kept.
     */
    constructor(context: AuthContext?, callback: AuthResultCallback) : this(callback, 23) {
        Objects.requireNonNull(context)
    }

    /**
     * The Char only selects this overload; target starts as null and kind is kept as given.
     */
    constructor(marker: Char, kind: Int) : this(null, kind)

    /**
     * kind 15. From API 30 up, target is an InsetsControllerApi30 with its view set; below that it
     * is an InsetsControllerLegacy for the view.
     */
    constructor(view: View) : this(null, 15) {
        if (Build.VERSION.SDK_INT >= 30) {
            val controller = InsetsControllerApi30(view, 3)
            controller.view = view
            target = controller
        } else {
            target = InsetsControllerLegacy(view, 3)
        }
    }

    /**
     * kind 15, wrapping an existing controller. This path always uses the API 30 class, with no
     * view.
     */
    constructor(controller: WindowInsetsController) : this(null, 15) {
        val compat = InsetsControllerApi30(null, 3)
        compat.controller = controller
        target = compat
    }

    /**
     * kind 12 with the fragment as target. A null fragment leads to Throwables.nullArgument with
     * the message, followed by a NullPointerException.
     */
    constructor(fragment: ScreenFragment?) : this(fragment, 12) {
        if (fragment == null) {
            Throwables.nullArgument("Fragment can't be null")
            throw NullPointerException()
        }
    }

    /**
     * kind 3; target wraps a new zero-filled int array of the given length.
     */
    constructor(size: Int) : this(IntArrays.wrap(IntArray(size)), 3)

    /**
     * The parameters are not used. Removing the loading fragment can throw, and any exception is
     * swallowed, so handleAPIFailure on the host activity still runs.
     */
    override fun onFailure(s: String, i: Int, s1: String) {
        val fragment = (target as PodcastRequest).fragment
        try {
            val supportFragmentManager: FragmentManager = fragment.getHostActivity().supportFragmentManager
            val transaction = FragmentTransactionRecord(supportFragmentManager)
            transaction.remove(fragment.loadingFragment)
            transaction.commit(true)
        } catch (e: Exception) {
        }
        fragment.hostActivity.handleAPIFailure()
    }

    /**
     * The loading fragment is removed as in onFailure, then s is parsed as a PodcastModel. Any
     * exception from parsing or row building is logged and stops processing, keeping the rows
     * already added.
     */
    override fun onSuccess(s: String) {
        val fragment = (target as PodcastRequest).fragment
        try {
            val supportFragmentManager: FragmentManager = fragment.getHostActivity().supportFragmentManager
            val transaction = FragmentTransactionRecord(supportFragmentManager)
            transaction.remove(fragment.loadingFragment)
            transaction.commit(false)
        } catch (e: Exception) {
        }
        try {
            val model = JsonMapper().fromJson(StringReader(s), TypeRef<PodcastModel>(PodcastModel::class.java)) as PodcastModel?
            if (model != null) {
                fragment.hostActivity.findViewById<View>(2131428076).visibility = 0
                fragment.hostActivity.findViewById<View>(2131428112).visibility = 8
                fragment.hostActivity.findViewById<View>(2131428735).visibility = 0
                // A failure while moving focus is logged on its own and does not stop row
                // building.
                try {
                    val view: View? = fragment.hostActivity.findViewById<View>(2131427537)
                    if (view != null) {
                        view.nextFocusDownId = -1
                        view.setFocusable(true)
                        view.requestFocus()
                    }
                } catch (e: Exception) {
                    DebugLog.logError(e)
                }
                // One row is built per service with at least one non-adult result. Each result
                // gets its service title and the model's poster CDN before it is added. Rows are
                // appended to the shared static PodcastListFragment.rows.
                for (model1: PodcastDefaultModel in model.getDefaults()) {
                    val iterator: Iterator<PodcastServiceModel> = model1.getServices().iterator()
                    // i restarts for each default, so header ids count rows within one default.
                    // Services with results, without results, and with results again get ids 0 and
                    // 1.
                    var i = 0
                    while (iterator.hasNext()) {
                        val model2: PodcastServiceModel = iterator.next()
                        val presenter = PodcastCardPresenter(FreeAccessActivity.current)
                        PodcastClickListener(this)
                        val adapter = RowAdapter(presenter)
                        for (model3: PodcastContentModel in model2.getContent()) {
                            if (model3.getResults().size > 0) {
                                for (model4: PodcastResultModel in model3.getResults()) {
                                    if (!model4.getAdult()) {
                                        model4.setServiceTitle(model2.getTitle())
                                        model4.setPosterCDN(model.getPosterCdn())
                                        adapter.add(model4)
                                    }
                                }
                            }
                        }
                        if (adapter.items.size > 0) {
                            val header = RowHeader(model2.getTitle(), i)
                            header.name = model2.getTitle()
                            header.description = ""
                            PodcastListFragment.rows.add(ContentRow(header, adapter))
                            i++
                        }
                    }
                }
            }
        } catch (e: Exception) {
            DebugLog.logError(e)
        }
    }

    /**
     * Runs a NavigationTask for the activity on a new single-thread executor created on each call,
     * so the caller's thread does not block on it.
     */
    override fun onSuccess() {
        val activity = target as SNavigationActivity
        Executors.newSingleThreadExecutor().execute(NavigationTask(activity, 0))
    }
}
