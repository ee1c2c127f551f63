package com.welvetro.access.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import com.welvetro.access.R;
import com.welvetro.access.model.epg.ChannelDataModel;
import com.welvetro.access.model.epg.ChannelEvent;
import com.welvetro.access.model.epg.ChannelEventCredit;
import com.welvetro.access.model.epg.StreamDataModel;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import unnamed.ChannelRepository;
import unnamed.PlayerFactory;
import unnamed.CrashReporter;
import unnamed.AppLogger;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import unnamed.StillWatchController;
import unnamed.PlaybackHost;
import unnamed.ExoMediaSource;
import unnamed.AppPrefs;
import unnamed.ImageLoader;
import androidx.media3.common.MediaItem;
import androidx.media3.common.AudioAttributes;

public class SubscriptionActivity extends MasterActivity implements PlaybackHost {
    public PlayerView mPlayerView1, mPlayerView2, mPlayerView3,
            mPlayerView4, mPlayerView5, mPlayerView6, mPlayerView7;
    private ExoPlayer mPlayer1, mPlayer2, mPlayer3,
            mPlayer4, mPlayer5, mPlayer6, mPlayer7;
    private String videoUrl, videoUrl1;
    private PlayerFactory exoPlayUtils;

    public ImageView imgChannelLogo, eventPoster;
    public RelativeLayout nfContainer1, nfContainer2;
    public TextView nfChannelName1, nfChannelName2, nfChannelSubscribed1, nfChannelSubscribed2;
    public TextView txtChannelTitle, txtChannelDescription, txtChannelGenre, txtChannelCast,
            txtChannelInfo, txtChannelWTVE, txtProgramTime;
    public String videoChannelID, videoChannelID1;
    private final StillWatchController watchFeatureHelper = new StillWatchController( this );
    public View verticalTimeLine;
    public View diamondViewTimeLine;
    public static RecyclerView hgvSmallTimebar;
    public static ChannelEvent channelEvent, channelEvent1;
    public static ChannelDataModel channelDataModel, channelDataModel1;

    public static long startingTime = 0;
    public ProgressBar loading1, loading2;

    public enum VolumeState {
        ON,
        OFF
    }

    /**
     * Each view is cleared in its own try block, so an exception from one view is logged and
     * reported without stopping the others.
     */
    public void removeAllPlayerViews() {
        try {
            if( mPlayerView1 != null )
                mPlayerView1.removeAllViews();
        } catch ( Exception e ) {
            AppLogger.logException( e );
            CrashReporter.recordException( e );
        }
        try {
            if( mPlayerView2 != null )
                mPlayerView2.removeAllViews();
        } catch ( Exception e ) {
            AppLogger.logException( e );
            CrashReporter.recordException( e );
        }
        try {
            if( mPlayerView3 != null )
                mPlayerView3.removeAllViews();
        } catch ( Exception e ) {
            AppLogger.logException( e );
            CrashReporter.recordException( e );
        }
        try {
            if( mPlayerView4 != null )
                mPlayerView4.removeAllViews();
        } catch ( Exception e ) {
            AppLogger.logException( e );
            CrashReporter.recordException( e );
        }
        try {
            if( mPlayerView5 != null )
                mPlayerView5.removeAllViews();
        } catch ( Exception e ) {
            AppLogger.logException( e );
            CrashReporter.recordException( e );
        }
        try {
            if( mPlayerView6 != null )
                mPlayerView6.removeAllViews();
        } catch ( Exception e ) {
            AppLogger.logException( e );
            CrashReporter.recordException( e );
        }
        try {
            if( mPlayerView7 != null )
                mPlayerView7.removeAllViews();
        } catch ( Exception e ) {
            AppLogger.logException( e );
            CrashReporter.recordException( e );
        }
    }

    /**
     * The player argument is not used; there is a single current event index shared by all
     * players.
     */
    public void setCurrentEventIndex( int index, int player ) {
        this.currentEventIndex = index;
    }

    /**
     * @param play   value to Play or Pause the Video
     * @param player value of Media player
     *               1 -> player 1
     *               2 -> player 2
     */
    public void setPlayPause( boolean play, int player ) {
        // Players 1 and 2 are checked for null, but players 3 to 7 are cast and called directly
        // and must already exist when selected.
        if( player == 1 ) {
            if( mPlayer1 != null ) {
                ( ( ExoPlayer ) mPlayer1 ).setPlayWhenReady( play );
                ( ( ExoPlayer ) mPlayer1 ).updatePlaybackState();
            }
        }
        if( player == 2 ) {
            if( mPlayer2 != null ) {
                ( ( ExoPlayer ) mPlayer2 ).setPlayWhenReady( play );
                ( ( ExoPlayer ) mPlayer2 ).updatePlaybackState();
            }
        }
        if( player == 3 ) {
            ( ( ExoPlayer ) mPlayer3 ).setPlayWhenReady( play );
            ( ( ExoPlayer ) mPlayer3 ).updatePlaybackState();
        }
        if( player == 4 ) {
            ( ( ExoPlayer ) mPlayer4 ).setPlayWhenReady( play );
            ( ( ExoPlayer ) mPlayer4 ).updatePlaybackState();
        }
        if( player == 5 ) {
            ( ( ExoPlayer ) mPlayer5 ).setPlayWhenReady( play );
            ( ( ExoPlayer ) mPlayer5 ).updatePlaybackState();
        }
        if( player == 6 ) {
            ( ( ExoPlayer ) mPlayer6 ).setPlayWhenReady( play );
            ( ( ExoPlayer ) mPlayer6 ).updatePlaybackState();
        }
        if( player == 7 ) {
            ( ( ExoPlayer ) mPlayer7 ).setPlayWhenReady( play );
            ( ( ExoPlayer ) mPlayer7 ).updatePlaybackState();
        }
    }

    /**
     * -1 means the volume has not been set yet; after that, setVolumeControl stores 0 for off and
     * 1 for on, for players 1 and 2 only.
     */
    private float player1Volume = -1, player2Volume = -1;
    public static boolean isPause = false;

    public void setVolumeControl( VolumeState vol, int player ) {
         // For players 1 and 2 muting also disables the track of this type, and unmuting enables
         // it again; players 3 to 7 only change their volume.
         AudioAttributes vParam = new AudioAttributes.Builder().setContentType(2).build();

        if( player == 1 ) {
            // The stored volume is updated even when mPlayer1 is null, so it stays in step with
            // the requested state.
            player1Volume = vol == VolumeState.OFF ? 0.0f : 1;
            if( mPlayer1 != null ) {
                if( vol == VolumeState.OFF ) {
                    ( ( ExoPlayer ) mPlayer1 ).setVolume( 0.0f );
                    ( ( ExoPlayer ) mPlayer1 ).setAudioAttributes( vParam, false );
                } else if( vol == VolumeState.ON ) {
                    ( ( ExoPlayer ) mPlayer1 ).setVolume( 1 );
                    ( ( ExoPlayer ) mPlayer1 ).setAudioAttributes( vParam, true );
                }
            }
        } if( player == 2 ) {
            player2Volume = vol == VolumeState.OFF ? 0.0f : 1;
            if( mPlayer2 != null ) {
                if( vol == VolumeState.OFF ) {
                    ( ( ExoPlayer ) mPlayer2 ).setVolume( 0.0f );
                    ( ( ExoPlayer ) mPlayer2 ).setAudioAttributes( vParam, false );
                } else if( vol == VolumeState.ON ) {
                    ( ( ExoPlayer ) mPlayer2 ).setVolume( 1 );
                    ( ( ExoPlayer ) mPlayer2 ).setAudioAttributes( vParam, true );
                }
            }
        } if( player == 3 ) {
            if( vol == VolumeState.OFF ) {
                ( ( ExoPlayer ) mPlayer3 ).setVolume( 0.0f );
            } else if( vol == VolumeState.ON ) {
                ( ( ExoPlayer ) mPlayer3 ).setVolume( 1 );
            }
        } if( player == 4 ) {
            if( vol == VolumeState.OFF )
                ( ( ExoPlayer ) mPlayer4 ).setVolume( 0.0f );
            else if( vol == VolumeState.ON )
                ( ( ExoPlayer ) mPlayer4 ).setVolume( 1 );
        } if( player == 5 ) {
            if( vol == VolumeState.OFF )
                ( ( ExoPlayer ) mPlayer5 ).setVolume( 0.0f );
            else if( vol == VolumeState.ON )
                ( ( ExoPlayer ) mPlayer5 ).setVolume( 1 );
        } if( player == 6 ) {
            if( vol == VolumeState.OFF )
                ( ( ExoPlayer ) mPlayer6 ).setVolume( 0.0f );
            else if( vol == VolumeState.ON )
                ( ( ExoPlayer ) mPlayer6 ).setVolume( 1 );
        } if( player == 7 ) {
            if( vol == VolumeState.OFF )
                ( ( ExoPlayer ) mPlayer7 ).setVolume( 0.0f );
            else if( vol == VolumeState.ON )
                ( ( ExoPlayer ) mPlayer7 ).setVolume( 1 );
        }
    }

    public void startWatchHandler() {
        watchFeatureHelper.scheduleStillWatch();
    }

    public void updateChannel( int player, ChannelDataModel selectedChannel, ChannelEvent channelEvent ) {
        AppLogger.log( "updateChannel->player=" + player + ", channel=" + selectedChannel + ", event=" + channelEvent );
        // Player 1 keeps its channel in channelDataModel1/channelEvent1 and player 2 in
        // channelDataModel/channelEvent; these fields are static, so every instance sees the same
        // values.
        if( player == 1 ) {
            channelDataModel1 = selectedChannel;
            this.channelEvent1 = channelEvent;
            videoChannelID = "" + selectedChannel.getChannel_id();
            setVideoTitlePlayer1( channelDataModel1, this.channelEvent1.getTitle(), this.channelEvent1.getDescription() );
            if( mPlayer1 != null ) {
                ( ( ExoPlayer ) mPlayer1 ).stop();
                ( ( ExoPlayer ) mPlayer1 ).clearMediaItems();
            }

            // The subscribed flag is compared as a string; any value other than "false" (ignoring
            // case) is treated as subscribed and starts playback.
            if( channelDataModel1.getSubscribed().equalsIgnoreCase(  "false" ) ) {
                nfContainer1.setVisibility( View.VISIBLE );
                nfChannelName1.setText( channelDataModel1.getChannelName() );
                nfChannelSubscribed1.setText( R.string.text_not_subscribed_channels );
                loading1.setVisibility( View.GONE );
            } else {
                nfContainer1.setVisibility( View.GONE );
                // Selecting a channel on player 1 unmutes it and mutes player 2, so only one
                // stream is heard at a time.
                setVolumeControl( VolumeState.ON, 1 );
                setVolumeControl( VolumeState.OFF, 2 );

                // The stream data is looked up once here, and the edge-cache URL is derived from
                // it three times; all three must agree for the stored URL, the logged URL and the
                // played URL to match.
                StreamDataModel temp = activity.getStreamData( channelDataModel1.getChannelId() );
                channelDataModel1.setPlayback_url( getEdgeCacheUrl( temp ) );
                videoUrl = getEdgeCacheUrl( temp );
                AppLogger.log( "Update Channel on Player#1: " + temp );
                MediaItem mediaItemUri = exoPlayUtils.buildMediaItem( getEdgeCacheUrl( temp ), channelDataModel1.getChannelName(), temp.getEncryption_url(), temp.getDrm_platform()  );
                // Without a player instance the media item is still built and the URL stored, but
                // nothing is prepared or played.
                if( mPlayer1 != null ) {
                    ExoMediaSource exoMediaSource = exoPlayUtils.createMediaSource( mediaItemUri );
                    ( ( ExoPlayer ) mPlayer1 ).setMediaSource( exoMediaSource );
                    ( ( ExoPlayer ) mPlayer1 ).setPlayWhenReady( true );
                    ( ( ExoPlayer ) mPlayer1 ).prepare();
                }
            }
            // This runs for both subscribed and unsubscribed channels, so the channel state and
            // current player preference are reported even when playback is blocked.
            StreamDataModel temp = getStreamData( channelDataModel1.getChannelId() );
            updateChannels( String.valueOf( channelDataModel1.getChannelId() ), getEdgeCacheUrl( temp ), String.valueOf( AppPrefs.getPlayerPref( activity ) ), channelDataModel1.getChannelName(), String.valueOf( channelDataModel1.getChannelNumber() ) );
        } else if( player == 2 ) {
            channelDataModel = selectedChannel;
            this.channelEvent = channelEvent;
            videoChannelID1 = "" + selectedChannel.getChannel_id();
            setVideoTitlePlayer2( channelDataModel, this.channelEvent.getTitle(), this.channelEvent.getDescription() );
            if( mPlayer2 != null ) {
                ( ( ExoPlayer ) mPlayer2 ).stop();
                ( ( ExoPlayer ) mPlayer2 ).clearMediaItems();
            }

            if( channelDataModel.getSubscribed().equalsIgnoreCase( "false" ) ) {
                nfContainer2.setVisibility( View.VISIBLE );
                nfChannelName2.setText( selectedChannel.getChannelName() );
                nfChannelSubscribed2.setText( R.string.text_not_subscribed_channels );
                loading2.setVisibility( View.GONE );
            } else {
                nfContainer2.setVisibility( View.GONE );

                StreamDataModel temp = activity.getStreamData( channelDataModel.getChannelId() );
                channelDataModel.setPlayback_url( getEdgeCacheUrl( temp ) );
                videoUrl1 = getEdgeCacheUrl( temp );
                AppLogger.log( "Update Channel on Player#2: " + temp );
                MediaItem mediaItemUri = exoPlayUtils.buildMediaItem( getEdgeCacheUrl( temp ), channelDataModel.getChannelName(), temp.getEncryption_url(), temp.getDrm_platform() );
                if( mPlayer2 != null ) {
                    ExoMediaSource exoMediaSource = exoPlayUtils.createMediaSource( mediaItemUri );
                    ( ( ExoPlayer ) mPlayer2 ).setMediaSource( exoMediaSource );
                    ( ( ExoPlayer ) mPlayer2 ).setPlayWhenReady( true );
                    ( ( ExoPlayer ) mPlayer2 ).prepare();
                }
                // For player 2 the volume switch happens after prepare, and the player preference
                // is set to 2 only when the channel is subscribed.
                setVolumeControl( VolumeState.ON, 2 );
                setVolumeControl( VolumeState.OFF, 1 );
                AppPrefs.setPlayerPref( activity, 2 );
            }
            StreamDataModel temp = getStreamData( channelDataModel.getChannelId() );
            updateChannels( String.valueOf( channelDataModel.getChannelId() ), getEdgeCacheUrl( temp ), String.valueOf( AppPrefs.getPlayerPref( activity ) ), channelDataModel.getChannelName(), String.valueOf( channelDataModel.getChannelNumber() ) );
        }
    }

    private ChannelEvent currentEvent = null;
    private int currentEventIndex = -1;
    public void updateInfoWindow( ChannelDataModel channelDataModel, ChannelEvent channelEvent ) {

        // Both formats are created on every call and use the device default locale and time zone,
        // so program times are parsed and shown in local time.
        DateFormat df = new SimpleDateFormat( "MM/dd/yyyy HH:mm:ss" );
        DateFormat outputFormat = new SimpleDateFormat( "hh:mm a" );

        // While isPause is set the info window is left as it was; nothing is redrawn and no images
        // are loaded.
        if( isPause )
            return;
        String categoryString = "";

        // A null event is replaced by a generated "no broadcasting" event that spans the current
        // time, so the code below always has an event to show.
        if (channelEvent == null){
            long currentTime = Calendar.getInstance().getTimeInMillis();
            String programStart = ChannelRepository.formatStartTime( currentTime );
            String programEnd = ChannelRepository.formatEndTime( currentTime );
            ChannelEvent noBroadcasting = generateNoBroadcastingEvent( activity, programStart, programEnd, channelDataModel != null ? channelDataModel.getChannelId() : -1);
            noBroadcasting.setChannelNumber( channelDataModel.getChannelId() );
            channelEvent = noBroadcasting;
        }

        try {
            // Start and end strings must match "MM/dd/yyyy HH:mm:ss"; a parse failure is caught
            // below, which skips the timeline update but still fills the text fields.
            Date pS = df.parse( channelEvent.getProgramstart() );
            Date pE = df.parse( channelEvent.getProgramend() );
            // An event that has already ended clears the current event and resets the index to -1,
            // the same state as before any event was set.
            if( new Date().after( pE ) ) {
                currentEvent = null;
                currentEventIndex = -1;
            } else {
                currentEvent = channelEvent;
                AppLogger.log( "Setting Current Event=" + currentEvent );
            }
            drawTimeline( );

            // Hide the timeline marker when the event starts after the visible 30-minute window
            if( pS.getTime() > startingTime + 1 * 30 * 60 * 1000 ) {
                verticalTimeLine.setVisibility( View.GONE );
                diamondViewTimeLine.setVisibility( View.GONE );
            } else {
                verticalTimeLine.setVisibility( View.VISIBLE );
                diamondViewTimeLine.setVisibility( View.VISIBLE );
                hgvSmallTimebar.k0( 0 );
            }
        } catch ( Exception e ) {
            AppLogger.logException( e );
            CrashReporter.recordException( e );
        }

        stringDecode( txtChannelTitle, channelEvent.getTitle() );
        stringDecode( txtChannelDescription, channelEvent.getDescription() );

        // Both checks must pass: a non-empty category list whose joined string is only whitespace
        // still hides the genre line.
        if( channelEvent.getEventCategory().size() > 0 && channelEvent.getEventCategoryString().trim().length() > 0 ) {
            // The regex removes '[', ']' and '.' characters, so a list printed as "[Drama, News]"
            // becomes "Drama, News"; any dots inside a category name are removed too.
            categoryString = ( channelEvent.getEventCategory().toString() ).replace( ", ", ", " ).replaceAll( "[\\[.\\]]", "" );
            stringDecode( txtChannelGenre, "Genre: " + categoryString );
            txtChannelGenre.setVisibility( View.VISIBLE );
        } else {
            txtChannelGenre.setVisibility( View.GONE );
        }


        // Names from every credit are merged into one list, so cast members from all credit
        // entries show on one line in order.
        if( channelEvent.getEventCredits().size() > 0 ) {
            ArrayList<String> nameList = new ArrayList<>();
            for( ChannelEventCredit credit : channelEvent.getEventCredits() ) {
                nameList.addAll( credit.getName() );
            }
            categoryString = ( nameList.toString() ).replace( ", ", ", " ).replaceAll( "[\\[.\\]]", "" );
            stringDecode( txtChannelCast, "Cast: " + categoryString );
            txtChannelCast.setVisibility( View.VISIBLE );
        } else {
            txtChannelCast.setVisibility( View.GONE );
        }

        // The "watch TV everywhere" label needs both an EPG map id listed in
        // YFActivity.mAppChannelID and a subscribed value of "true", compared without case.
        if( YFActivity.mAppChannelID.contains( String.valueOf( channelDataModel.getEpg_map_id() ) ) && channelDataModel.getSubscribed().equalsIgnoreCase( "true" ) ) {
            txtChannelWTVE.setText( R.string.text_watch_tv_everywhere );
            txtChannelWTVE.setVisibility( View.VISIBLE );
        } else {
            txtChannelWTVE.setVisibility( View.GONE );
        }

        String strTime = channelEvent.getYear();
        try {
            Date date1 = df.parse( channelEvent.getProgramstart() );
            Date date2 = df.parse( channelEvent.getProgramend() );

            DateFormat df2 = new SimpleDateFormat( "EEE MM/dd" );
            txtProgramTime.setText( df2.format( date1 ) );

            // Example: a 10:00 to 11:45 event gives diff = 6,300,000 ms, which is 1 hour and 45
            // minutes, shown as " 1h 45m" because %2d pads to two characters.
            long diff = date2.getTime() - date1.getTime();

            // An end time before the start gives a negative diff, so both hours and minutes come
            // out negative.
            long hours = diff / ( 60 * 60 * 1000 );
            long minutes = diff % ( 60 * 60 * 1000 ) / ( 60 * 1000 );
            String time = String.format( "%2dh %2dm", hours, minutes );

            txtChannelInfo.setText( outputFormat.format( date1 ) + " - " + outputFormat.format( date2 ) + " | " + time + " | " + strTime );

        } catch ( ParseException e ) {
            AppLogger.logException( e );
            CrashReporter.recordException( e );
        }

        // The same fallback image is used both while loading and on error, for the channel logo
        // and for the event poster.
        RequestOptions options = new RequestOptions()
                .placeholder( R.drawable.bg_default_fallback )
                .error( R.drawable.bg_default_fallback )
                .diskCacheStrategy( DiskCacheStrategy.AUTOMATIC );

        ImageLoader.load( activity, getChannelLogoUrl( channelDataModel ), DrawableTransitionOptions.withCrossFade(), options, imgChannelLogo );
       
        ImageLoader.load( activity, channelEvent.getPoster(), DrawableTransitionOptions.withCrossFade(), options, eventPoster );
    }
}
