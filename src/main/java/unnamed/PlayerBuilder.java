/*
 * Gathers the settings for a CustomExoPlayer: component factories, a clock, a playback looper,
 * timeouts, buffer sizes and flags, nearly all given fixed defaults by the three-argument
 * constructor. The two-argument constructor only supplies default media source and track selector
 * factories before delegating. Setters may swap the track selector or load control factory or
 * raise the background timeout, and build hands the builder itself to the CustomExoPlayer
 * constructor. The built flag orders these calls: every setter and build check it, so once build
 * has run, any later setter or second build fails its state check.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import androidx.media3.exoplayer.ExoPlayer;

public final class PlayerBuilder {
   public boolean built;
   public final Context context;
   public final PlayerClock clock;
   public ComponentProvider bandwidthMeterFactory;
   public final PlayerTrackType audioAttributes;
   public final int priority;
   public final boolean handleAudioFocus;
   public final String defaultLanguage;
   public final int bufferUs;
   public final int minBufferMs;
   public long backgroundTimeoutMs;
   public final int pausedTimeoutMs;
   public final BufferDurations bufferDurations;
   public final long foregroundTimeoutMs;
   public final PlayerParameters trackSelectionParameters;
   public final long detachSurfaceTimeoutMs;
   public final HandlerFactory seekParameters;
   public final long releaseTimeoutMs;
   public final long maxReleaseWaitMs;
   public final int maxDurationMs;
   public final Looper playbackLooper;
   public final CryptoMode cryptoMode;
   public final boolean enableDecoderFallback;
   public final int threadPriority;
   public boolean released;
   public ComponentProvider trackSelectorFactory;
   public ComponentProvider mediaSourceFactory;
   public ComponentProvider renderersFactory;
   public ComponentProvider loadControlFactory;

   public PlayerBuilder(Context context, RenderersProvider renderersProvider) {
      // The renderers provider becomes the media source factory through a ComponentFactory tagged
      // 5, and a ComponentFactory2 tagged 5 over the context becomes the track selector factory.
      this(context, new ComponentFactory(renderersProvider, 5), new ComponentFactory2(context, 5));
   }

   public final CustomExoPlayer build() {
      Preconditions2.checkState(!this.built);
      // The flag is set before the player is constructed, so even if that constructor throws, the
      // builder counts as used and cannot build again.
      this.built = true;
      return new CustomExoPlayer(this);
   }

   public final void setTrackSelectorProvider(TrackSelectorProvider provider) {
      Preconditions2.checkState(!this.built);
      this.trackSelectorFactory = new ComponentFactory(provider, 3);
   }

   public final void setBackgroundTimeout() {
      Preconditions2.checkState(!this.built);
      // Takes no argument and always sets 5000 ms, replacing the 500 ms default from the
      // constructor.
      this.backgroundTimeoutMs = 5000;
   }

   public final void setLoadControlProvider(LoadControlProvider loadControlProvider) {
      Preconditions2.checkState(!this.built);
      // Calling getClass on a null provider throws NullPointerException here, before it is wrapped
      // in a factory tagged 4.
      loadControlProvider.getClass();
      this.loadControlFactory = new ComponentFactory(loadControlProvider, 4);
   }

   /**
     * PlayerBuilder - Construtor principal; os demais parâmetros recebem valores padrão.
     */
   public PlayerBuilder(Context context, ComponentProvider mediaSourceFactory, ComponentProvider trackSelectorFactory) {
      ComponentFactory2 loadControlFactory = new ComponentFactory2(context, 6);
      BandwidthMeterProvider bandwidthMeterFactory = new BandwidthMeterProvider(1);
      ComponentFactory2 renderersFactory = new ComponentFactory2(context, 1);
      PlayerClock clock = new PlayerClock(6);
      context.getClass();  // Valida context não nulo
      this.context = context;
      
      // Injeta componentes
      this.mediaSourceFactory = mediaSourceFactory;
      this.trackSelectorFactory = trackSelectorFactory;
      this.loadControlFactory = loadControlFactory;
      this.bandwidthMeterFactory = bandwidthMeterFactory;
      this.renderersFactory = renderersFactory;
      this.clock = clock;
      
      String info = AppConstants.info;
      
      // Determina playbackLooper
      Looper looper = Looper.myLooper();
      // Uses the looper of the thread that creates the builder when it has one, otherwise the main
      // looper, so a builder made on a plain worker thread without a looper still gets one.
      this.playbackLooper = looper != null ? looper : Looper.getMainLooper();
      
      this.audioAttributes = PlayerTrackType.DEFAULT;
      this.priority = 1;
      this.handleAudioFocus = true;
      
      this.trackSelectionParameters = PlayerParameters.DEFAULT;
      this.releaseTimeoutMs = 5000L;
      this.maxReleaseWaitMs = 15000L;
      this.detachSurfaceTimeoutMs = 3000L;
      
      this.cryptoMode = CryptoMode.DEFAULT;
      
      this.bufferDurations = new BufferDurations(
         AppConstants.toMicros(20L),
         AppConstants.toMicros(500L));
      
      this.seekParameters = HandlerFactory.INSTANCE;
      
      this.backgroundTimeoutMs = 500L;
      this.foregroundTimeoutMs = 2000L;
      
      this.minBufferMs = 6 * 100000;
      this.bufferUs = ExoPlayer.a;
      this.pausedTimeoutMs = 60000;
      this.maxDurationMs = 6 * 100000;
      
      this.enableDecoderFallback = true;
      this.defaultLanguage = "";                   // Idioma padrão vazio
      this.threadPriority = -1000;
      
      new DefaultMarker();
   }
}
