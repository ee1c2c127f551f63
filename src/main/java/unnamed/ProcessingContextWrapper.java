/*
 * Wraps the application context and carries the processing configuration, clock, request handler,
 * interceptors, cookie map, loader, analyzer and memory cap. The backend is held in a LazyHolder
 * and read through getSharedValue. Request settings are created once, on first request.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;

public final class ProcessingContextWrapper extends ContextWrapper {
  public static final CacheStrategy CACHE_STRATEGY = new CacheStrategy();

  public final ProcessingConfig config;
  public final LazyHolder lazyBuffer;
  public final FlagValueProvider clock;

  public final RequestHandler handler;

  public final List interceptors;

  public final ObjectArrayMap cookieJar;

  public final Loader dispatcher;
  public final Analyzer analyzer;

  public final int memoryCap;
  public RequestOptions cachedSettings;

  public ProcessingContextWrapper(Context context, ProcessingConfig config, Lazy backend, FlagValueProvider clock, RequestHandler handler, ObjectArrayMap cookieJar, List interceptors, Loader dispatcher, Analyzer analyzer, int memoryCap) {
    // The application context is wrapped, not the context passed in.
    super(context.getApplicationContext());
    this.config = config;
    this.clock = clock;
    this.handler = handler;
    this.interceptors = interceptors;
    this.cookieJar = cookieJar;
    this.dispatcher = dispatcher;
    this.analyzer = analyzer;
    this.memoryCap = memoryCap;
    this.lazyBuffer = new LazyHolder(backend);
  }

  // Creates the settings on first use and marks them enabled.
  public final synchronized RequestOptions getSettings() {
    // Being synchronized, concurrent first calls still create exactly one RequestOptions instance.
    if (cachedSettings == null) {
      RequestOptions options = new RequestOptions();
      options.enabled = true;
      cachedSettings = options;
    }
    return cachedSettings;
  }

  public final SharedValue getSharedValue() {
    return (SharedValue)lazyBuffer.get();
  }
}
