/*
 * StyleModel carries a set of screen style sections, skins and upgrade and playback settings,
 * mapped from JSON keys through Gson's @SerializedName names, and it can travel between Android
 * components as a Parcelable. Parcel transport is a strict pairing: writeToParcel flattens every
 * field in one fixed order, and the Parcel constructor reads them back in that same order, so both
 * lists must change together. String getters all pass their value through
 * MasterActivity.checkStringIsNull. Nested style objects and the skin list are handed out as the
 * stored references, which may be null.
 */
package com.welvetro.access.model.style;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welvetro.access.activities.MasterActivity;

import java.util.ArrayList;
import java.util.List;

public class StyleModel implements Parcelable {
    /**
     * Android rebuilds a StyleModel from a Parcel through this public static CREATOR, whose
     * createFromParcel simply delegates to the Parcel constructor below.
     */
    public static final Parcelable.Creator<StyleModel> CREATOR = new Parcelable.Creator<StyleModel>() {

        @Override
        public StyleModel createFromParcel(Parcel in) {
            return new StyleModel(in);
        }

        @Override
        public StyleModel[] newArray(int size) {
            // The returned array holds only null slots of the requested length; the framework
            // fills them itself.
            return new StyleModel[size];
        }
    };
    @SerializedName("screen")
    private String screen;

    @SerializedName("dataset")
    private String dataset;

    @SerializedName("franchise")
    private String franchise;

    @SerializedName("globals")
    private StyleGlobal globals;

    @SerializedName("login")
    private StyleLogin login;

    @SerializedName("exit")
    private StyleExit exit;

    @SerializedName("search")
    private StyleSearch search;

    @SerializedName("welveTro")
    private StyleWelvetro welveTro;

    @SerializedName("liveTV")
    private StyleLiveTV liveTV;

    @SerializedName("apps")
    private StyleApps apps;

    @SerializedName("movieMoreInfo")
    private StyleMovieMoreInfo movieMoreInfo;

    @SerializedName("castMoreInfo")
    private StyleCastMoreInfo castMoreInfo;

    @SerializedName("reader")
    private StyleReader reader;

    @SerializedName("subscription")
    private StyleSubscription subscription;

    @SerializedName("fullscreen")
    private StyleFullscreen fullscreen;

    @SerializedName("programguide")
    private StyleProgramguide programguide;

    @SerializedName("settings")
    private StyleSettings settings;

    @SerializedName("video_player")
    private StyleVideoPlayer video_player;

    /**
     * Can be null when built without the skins key, but after a Parcel round trip it is never
     * null, because the reading constructor always starts from a new ArrayList.
     */
    @SerializedName("skins")
    private List<StyleSkin> skins;

    /**
     * A primitive, so a missing key leaves it at 0, which getDefault_skin treats as unset.
     */
    @SerializedName("default_skin")
    private int default_skin;

    @SerializedName("splash")
    private StyleSplash splash;

    @SerializedName("tutorials")
    private StyleTutorials tutorials;


    @SerializedName("optional_upgrade_version")
    private String optionalUpgradeVersion;

    @SerializedName("optional_upgrade_message")
    private String optionalUpgradeMessage;

    @SerializedName("optional_upgrade_title")
    private String optionalUpgradeTitle;

    /**
     * Kept as text; nothing in this class parses it into a number of days.
     */
    @SerializedName("optional_upgrade_popup_repeat_days")
    private String optionalUpgradePopupRepeatDays;

    @SerializedName("force_upgrade_version")
    private String forceUpgradeVersion;


    @SerializedName("force_upgrade_message")
    private String forceUpgradeMessage;

    @SerializedName("force_upgrade_title")
    private String forceUpgradeTitle;

    /**
     * Stored as a String like the other timeout field, so any numeric use needs parsing by the
     * caller.
     */
    @SerializedName("playback_timeout")
    private String playback_timeout;

    @SerializedName("playback_timeout_reset")
    private String playback_timeout_reset;

    @SerializedName("ui_type")
    private String ui_type;

    /**
     * Reads fields in exactly the sequence writeToParcel writes them; reading one value out of
     * place would shift every later read and break the casts. Each nested style object goes
     * through readValue, which Parcel can restore only for types it supports, such as Parcelable
     * or Serializable.
     */
    public StyleModel(Parcel in) {
        screen = (String) in.readValue(String.class.getClassLoader());
        dataset = (String) in.readValue(String.class.getClassLoader());
        franchise = (String) in.readValue(String.class.getClassLoader());
        globals = (StyleGlobal) in.readValue(StyleGlobal.class.getClassLoader());
        login = (StyleLogin) in.readValue(StyleLogin.class.getClassLoader());
        exit = (StyleExit) in.readValue(StyleExit.class.getClassLoader());
        search = (StyleSearch) in.readValue(StyleSearch.class.getClassLoader());
        welveTro = (StyleWelvetro) in.readValue(StyleWelvetro.class.getClassLoader());
        liveTV = (StyleLiveTV) in.readValue(StyleLiveTV.class.getClassLoader());
        apps = (StyleApps) in.readValue(StyleApps.class.getClassLoader());
        movieMoreInfo = (StyleMovieMoreInfo) in.readValue(StyleMovieMoreInfo.class.getClassLoader());
        castMoreInfo = (StyleCastMoreInfo) in.readValue(StyleCastMoreInfo.class.getClassLoader());
        reader = (StyleReader) in.readValue(StyleReader.class.getClassLoader());
        subscription = (StyleSubscription) in.readValue(StyleSubscription.class.getClassLoader());
        fullscreen = (StyleFullscreen) in.readValue(StyleFullscreen.class.getClassLoader());
        programguide = (StyleProgramguide) in.readValue(StyleProgramguide.class.getClassLoader());
        settings = (StyleSettings) in.readValue(StyleSettings.class.getClassLoader());
        video_player = (StyleVideoPlayer) in.readValue(StyleVideoPlayer.class.getClassLoader());
        // readList fills an existing list, so it must not be null
        skins = new ArrayList<>();
        // A null list written by writeList is stored as a length of -1, which reads back here as
        // an empty list, so null skins become an empty list after a round trip.
        in.readList(skins, StyleSkin.class.getClassLoader());
        // writeValue boxed the int into an Integer, so readValue returns an Integer that is
        // unboxed here; the raw value, including 0, survives unchanged and the 0-to-1 mapping
        // still happens only in the getter.
        default_skin = (Integer) in.readValue(Integer.class.getClassLoader());
        splash = (StyleSplash) in.readValue(StyleSplash.class.getClassLoader());
        tutorials = (StyleTutorials) in.readValue(StyleSplash.class.getClassLoader());
        optionalUpgradeVersion = (String) in.readValue(String.class.getClassLoader());
        optionalUpgradeMessage = (String) in.readValue(String.class.getClassLoader());
        optionalUpgradeTitle = (String) in.readValue(String.class.getClassLoader());
        optionalUpgradePopupRepeatDays = (String) in.readValue(String.class.getClassLoader());
        forceUpgradeVersion = (String) in.readValue(String.class.getClassLoader());
        forceUpgradeMessage = (String) in.readValue(String.class.getClassLoader());
        forceUpgradeTitle = (String) in.readValue(String.class.getClassLoader());
        playback_timeout = (String) in.readValue(String.class.getClassLoader());
        playback_timeout_reset = (String) in.readValue(String.class.getClassLoader());
        ui_type = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Leaves every reference field null and default_skin at 0 until setters or reflective JSON
     * mapping fill them.
     */
    public StyleModel() {
    }

    public StyleApps getApps() {
        return apps;
    }

    public StyleCastMoreInfo getCastMoreInfo() {
        return castMoreInfo;
    }

    public String getDataset() {
        // What callers get for a null or empty dataset depends entirely on
        // MasterActivity.checkStringIsNull, which every String getter in this class applies in the
        // same way.
        return MasterActivity.checkStringIsNull(dataset);
    }

    // An unset skin (0) falls back to skin 1
    public int getDefault_skin() {
        // Example: a missing key or an explicit 0 returns 1, while 3 returns 3; only zero is
        // remapped, so negative values come back as they are.
        return (this.default_skin == 0) ? 1 : default_skin;
    }

    public StyleExit getExit() {
        return exit;
    }

    public String getForceUpgradeMessage() {
        return MasterActivity.checkStringIsNull(forceUpgradeMessage);
    }

    public String getForceUpgradeTitle() {
        return MasterActivity.checkStringIsNull(forceUpgradeTitle);
    }

    public String getForceUpgradeVersion() {
        return MasterActivity.checkStringIsNull(forceUpgradeVersion);
    }

    public String getFranchise() {
        return MasterActivity.checkStringIsNull(this.franchise);
    }

    public StyleFullscreen getFullscreen() {
        return fullscreen;
    }

    public StyleGlobal getGlobals() {
        return globals;
    }

    public StyleLiveTV getLiveTV() {
        return liveTV;
    }

    public StyleLogin getLogin() {
        return login;
    }

    public StyleMovieMoreInfo getMovieMoreInfo() {
        return movieMoreInfo;
    }

    public String getOptionalUpgradeMessage() {
        return MasterActivity.checkStringIsNull(optionalUpgradeMessage);
    }

    public String getOptionalUpgradePopupRepeatDays() {
        return MasterActivity.checkStringIsNull(optionalUpgradePopupRepeatDays);
    }

    public String getOptionalUpgradeTitle() {
        return MasterActivity.checkStringIsNull(optionalUpgradeTitle);
    }

    public String getOptionalUpgradeVersion() {
        return MasterActivity.checkStringIsNull(optionalUpgradeVersion);
    }

    public String getPlayback_timeout() {
        return MasterActivity.checkStringIsNull(playback_timeout);
    }

    public String getPlayback_timeout_reset() {
        return MasterActivity.checkStringIsNull(playback_timeout_reset);
    }

    public StyleProgramguide getProgramguide() {
        return programguide;
    }

    public StyleReader getReader() {
        return reader;
    }

    public String getScreen() {
        return MasterActivity.checkStringIsNull(this.screen);
    }

    public StyleSearch getSearch() {
        return search;
    }

    public StyleSettings getSettings() {
        return settings;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing skins through the result
     * changes this model; it may be null if never set.
     */
    public List<StyleSkin> getSkins() {
        return skins;
    }

    public StyleSplash getSplash() {
        return splash;
    }

    public StyleSubscription getSubscription() {
        return subscription;
    }

    public StyleTutorials getTutorials() {
        return tutorials;
    }

    public String getUi_type() {
        // Like the other String getters, it filters through checkStringIsNull; ui_type has no
        // setter here, so it is set only by JSON mapping or the Parcel constructor.
        return MasterActivity.checkStringIsNull(ui_type);
    }

    public StyleVideoPlayer getVideo_player() {
        return video_player;
    }

    public StyleWelvetro getWelveTro() {
        return welveTro;
    }

    public void setApps(StyleApps apps) {
        this.apps = apps;
    }

    public void setCastMoreInfo(StyleCastMoreInfo castMoreInfo) {
        this.castMoreInfo = castMoreInfo;
    }

    public void setDataset(String dataset) {
        this.dataset = dataset;
    }

    /**
     * Setting 0 is allowed, but getDefault_skin will then report 1.
     */
    public void setDefault_skin(int default_skin) {
        this.default_skin = default_skin;
    }

    public void setExit(StyleExit exit) {
        this.exit = exit;
    }

    public void setForceUpgradeMessage(String message) {
        this.forceUpgradeMessage = message;
    }

    public void setForceUpgradeTitle(String title) {
        this.forceUpgradeTitle = title;
    }

    public void setForceUpgradeVersion(String version) {
        this.forceUpgradeVersion = version;
    }

    public void setFranchise(String franchise) {
        this.franchise = franchise;
    }

    public void setFullscreen(StyleFullscreen fullscreen) {
        this.fullscreen = fullscreen;
    }

    public void setGlobals(StyleGlobal globals) {
        this.globals = globals;
    }

    public void setLiveTV(StyleLiveTV liveTV) {
        this.liveTV = liveTV;
    }

    public void setLogin(StyleLogin login) {
        this.login = login;
    }

    public void setMovieMoreInfo(StyleMovieMoreInfo movieMoreInfo) {
        this.movieMoreInfo = movieMoreInfo;
    }

    public void setOptionalUpgradeMessage(String message) {
        this.optionalUpgradeMessage = message;
    }

    /**
     * The text is stored without validation; a non-numeric value is kept as is.
     */
    public void setOptionalUpgradePopupRepeatDays(String days) {
        this.optionalUpgradePopupRepeatDays = days;
    }

    public void setOptionalUpgradeTitle(String title) {
        this.optionalUpgradeTitle = title;
    }

    public void setOptionalUpgradeVersion(String version) {
        this.optionalUpgradeVersion = version;
    }

    public void setPlayback_timeout(String playback_timeout) {
        this.playback_timeout = playback_timeout;
    }

    public void setPlayback_timeout_reset(String playback_timeout_reset) {
        this.playback_timeout_reset = playback_timeout_reset;
    }

    public void setProgramguide(StyleProgramguide programguide) {
        this.programguide = programguide;
    }

    public void setReader(StyleReader reader) {
        this.reader = reader;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public void setSearch(StyleSearch search) {
        this.search = search;
    }

    public void setSettings(StyleSettings settings) {
        this.settings = settings;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getSkins; null
     * is accepted.
     */
    public void setSkins(List<StyleSkin> skins) {
        this.skins = skins;
    }

    public void setSplash(StyleSplash splash) {
        this.splash = splash;
    }

    public void setSubscription(StyleSubscription subscription) {
        this.subscription = subscription;
    }

    public void setTutorials(StyleTutorials tutorials) {
        this.tutorials = tutorials;
    }

    public void setVideo_player(StyleVideoPlayer video_player) {
        this.video_player = video_player;
    }

    public void setWelveTro(StyleWelvetro welveTro) {
        this.welveTro = welveTro;
    }

    /**
     * Writes fields in the single order the Parcel constructor expects; a new field must be added
     * here and there at the same position. The flags argument is not used, so nested objects are
     * written the same way whatever flags the caller passes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(screen);
        dest.writeValue(dataset);
        dest.writeValue(franchise);
        dest.writeValue(globals);
        dest.writeValue(login);
        dest.writeValue(exit);
        dest.writeValue(search);
        dest.writeValue(welveTro);
        dest.writeValue(liveTV);
        dest.writeValue(apps);
        dest.writeValue(movieMoreInfo);
        dest.writeValue(castMoreInfo);
        dest.writeValue(reader);
        dest.writeValue(subscription);
        dest.writeValue(fullscreen);
        dest.writeValue(programguide);
        dest.writeValue(settings);
        dest.writeValue(video_player);
        // writeList stores the size and then each StyleSkin through writeValue, so a null list is
        // written as a size of -1 and read back as empty.
        dest.writeList(skins);
        // The int is boxed to Integer here, which is why the constructor casts the read value back
        // to Integer.
        dest.writeValue(default_skin);
        dest.writeValue(splash);
        dest.writeValue(tutorials);
        dest.writeValue(optionalUpgradeVersion);
        dest.writeValue(optionalUpgradeMessage);
        dest.writeValue(optionalUpgradeTitle);
        dest.writeValue(optionalUpgradePopupRepeatDays);
        dest.writeValue(forceUpgradeVersion);
        dest.writeValue(forceUpgradeMessage);
        dest.writeValue(forceUpgradeTitle);
        dest.writeValue(playback_timeout);
        dest.writeValue(playback_timeout_reset);
        dest.writeValue(ui_type);
    }

    @Override
    public int describeContents() {
        // Zero tells the framework the flattened form carries no file descriptors.
        return 0;
    }

}
