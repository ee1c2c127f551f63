/*
 * Implements ten unrelated callback and factory interfaces on one class, where only toString and
 * getFlagValue depend on the kind field and every other method behaves the same for all instances.
 * The KIND constants are shared instances for kinds 19 to 29, and the AdapterContext constructor
 * yields kind 16. createAdapter reuses createCodec, then configures and starts the codec and
 * releases it if any step fails. getFlagValue maps each kind to one measurement flag and returns
 * it as a String, Integer or Long, so callers must know which kind they hold.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Typeface;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Trace;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import java.io.IOException;
import java.util.List;

public final class CompatAdapter implements EventLogger, TypefaceFactory, ComponentFactory, TransitionFactory, ModelLoaderFactory, CodecAdapterFactory, DiagnosticsCallback, ResourceTransition, OpenHelperFactory, FlagSupplier {
    public static final CompatAdapter KIND_19 = new CompatAdapter(19);
    public static final CompatAdapter KIND_20 = new CompatAdapter(20);
    public static final CompatAdapter KIND_21 = new CompatAdapter(21);
    public static final CompatAdapter KIND_22 = new CompatAdapter(22);
    public static final CompatAdapter KIND_23 = new CompatAdapter(23);
    public static final CompatAdapter KIND_24 = new CompatAdapter(24);
    public static final CompatAdapter KIND_25 = new CompatAdapter(25);
    public static final CompatAdapter KIND_26 = new CompatAdapter(26);
    public static final CompatAdapter KIND_27 = new CompatAdapter(27);
    public static final CompatAdapter KIND_28 = new CompatAdapter(28);
    public static final CompatAdapter KIND_29 = new CompatAdapter(29);
    /**
     * Selects the behavior of toString and getFlagValue; set once by a constructor and never
     * changed.
     */
    public final int kind;

    /**
     * Ignores its argument and fixes kind at 16, which both switches treat like any unlisted kind.
     */
    public CompatAdapter(AdapterContext context) {
        this.kind = 16;
    }

    /**
     * Looks up the codec by the exact name stored on the codec info and wraps the creation in a
     * trace section named after it, so each codec's creation time shows up separately in a system
     * trace.
     */
    public static MediaCodec createCodec(CanvasOwner surface) throws IOException {
        String name = ((CodecInfo) surface.codecInfo).name;
        Trace.beginSection("createCodec:" + name);
        MediaCodec codec = MediaCodec.createByCodecName(name);
        Trace.endSection();
        return codec;
    }

    @Override
    public final void logEvent(Bundle bundle) {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }

    @Override
    public final DatabaseHandle getConverterFactory(HelperConfiguration configuration) {
        return new DatabaseConfig((Context) configuration.context, (String) configuration.name, (DatabaseFiles) configuration.callback, configuration.noBackup, configuration.logEnabled);
    }

    @Override
    public final void animate(AnimatedView target) {
        View view = target.view;
        if (view != null) {
            view.clearAnimation();
            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), 2130771996));
        }
    }

    @Override
    public final Typeface getTypeface(FontWeight fontWeight, int i) {
        if (i == 0 && ComparisonsKt.areEqual(fontWeight, FontWeight.NORMAL)) {
            return Typeface.DEFAULT;
        }
        boolean bold = ComparisonsKt.compare(fontWeight.weight, FontWeight.BOLD.weight) >= 0;
        boolean italic = i == 1;
        return Typeface.defaultFromStyle((italic && bold) ? 3 : bold ? 1 : italic ? 2 : 0);
    }

    @Override
    public final CodecAdapter createAdapter(CanvasOwner surface) throws IOException {
        MediaCodec codec = null;
        try {
            codec = createCodec(surface);
            Trace.beginSection("configureCodec");
            Surface surface2 = (Surface) surface.surface;
            // Flag 8 is passed only when no output surface is given, the codec info reports
            // detached surface support and the device runs API 35 or later; in every other case
            // the codec is configured with 0.
            int flags = surface2 == null && ((CodecInfo) surface.codecInfo).detachedSurfaceSupported && Build.VERSION.SDK_INT >= 35 ? 8 : 0;
            codec.configure((MediaFormat) surface.format, surface2, (MediaCrypto) surface.crypto, flags);
            Trace.endSection();
            Trace.beginSection("startCodec");
            codec.start();
            Trace.endSection();
            return new SearchHolder(codec, (CodecCallback) surface.callback);
        } catch (IOException | RuntimeException e) {
            if (codec != null) {
                codec.release();
            }
            throw e;
        }
    }

    @Override
    public final ResourceTransition getResourceTransition(int i, boolean isFirst) {
        return EmptyTransition.INSTANCE;
    }

    @Override
    public final Object registerComponents(PrefsWriter prefsWriter) {
        return AnalyticsConnectorRegistrar.zza(prefsWriter);
    }

    @Override
    public final void logCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public final void onResultReceived(int code, Object data) {
        String str;
        switch (code) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                str = "";
                break;
        }
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", str);
            return;
        }
        Log.e("ProfileInstaller", str, (Throwable) data);
    }

    @Override
    public final ModelLoader build(ProgressiveMediaSourceFactory progressiveMediaSourceFactory) {
        return new UriAssetLoader(progressiveMediaSourceFactory.build(Uri.class, AssetFileDescriptor.class), 0);
    }

    @Override
    public String toString() {
        // Only kind 9 has a name; no KIND constant or the AdapterContext constructor produces kind
        // 9, so such an instance needs the int constructor.
        switch (this.kind) {
            case 9:
                return "RectangleShape";
            default:
                return super.toString();
        }
    }

    @Override
    public final Object getFlagValue() {
        switch (this.kind) {
            case 20:
                List list = FlagsSource.flags;
                MeasurementConfig.supplier.get();
                return (String) MeasurementFlags.registry.stringFlag("measurement.gbraid_campaign.campaign_params_triggering_info_update", 4, "gclid,gbraid,gad_campaignid").get();
            case 21:
                List list2 = FlagsSource.flags;
                MeasurementConfig.supplier.get();
                return Integer.valueOf((int) ((Long) MeasurementFlags.registry.longFlag("measurement.upload.max_conversions_per_day", 10000L, 68).get()).longValue());
            case 22:
                List list3 = FlagsSource.flags;
                MeasurementConfig.supplier.get();
                return (Long) MeasurementFlags.registry.longFlag("measurement.sgtm.upload.retry_interval", 600000L, 51).get();
            case 23:
                List list4 = FlagsSource.flags;
                MeasurementConfig.supplier.get();
                return Integer.valueOf((int) ((Long) MeasurementFlags.registry.longFlag("measurement.sgtm.upload.batches_retrieval_limit", 5L, 46).get()).longValue());
            case 24:
                List list5 = FlagsSource.flags;
                MeasurementConfig.supplier.get();
                return (Long) MeasurementFlags.registry.longFlag("measurement.upload.interval", 3600000L, 65).get();
            case 25:
                List list6 = FlagsSource.flags;
                MeasurementConfig.supplier.get();
                return (String) MeasurementFlags.registry.stringFlag("measurement.config.url_scheme", 8, "https").get();
            case 26:
                List list7 = FlagsSource.flags;
                MeasurementConfig.supplier.get();
                return Integer.valueOf((int) ((Long) MeasurementFlags.registry.longFlag("measurement.audience.filter_result_max_count", 200L, 22).get()).longValue());
            case 27:
                List list8 = FlagsSource.flags;
                TestConfig.supplier.get();
                return Integer.valueOf((int) ((Long) TestFlags.registry.longFlag("measurement.test.int_flag", -2L, 3).get()).longValue());
            case 28:
                List list9 = FlagsSource.flags;
                MeasurementConfig.supplier.get();
                return Integer.valueOf((int) ((Long) MeasurementFlags.registry.longFlag("measurement.upload.max_bundles", 100L, 67).get()).longValue());
            // Reached by kinds 16, 19, 29 and any other unlisted kind, all sharing the allowlist
            // flag with an empty default.
            default:
                List list10 = FlagsSource.flags;
                MeasurementConfig.supplier.get();
                return (String) MeasurementFlags.registry.stringFlag("measurement.rb.attribution.app_allowlist", 32, "").get();
        }
    }

    /**
     * Used for the KIND constants; any int is accepted and unlisted values fall to the defaults of
     * both switches.
     */
    public CompatAdapter(int kind) {
        this.kind = kind;
    }
}
