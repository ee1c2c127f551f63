/*
 * Holds the settings-screen style that Gson fills from JSON, plus its list of menu entries, and
 * lets Android pass it between components as a Parcelable. The parcel carries four strings,
 * background colour, text colour, video bandwidth URI and title, written and read in the same
 * fixed order, while the options list stays only in the Gson-built object. Each Option entry maps
 * ten JSON keys to ten small holder classes, and each holder has the same title, img and visible
 * fields. Two getters pass their value through MasterActivity.checkStringIsNull, and the rest
 * return the stored field unchanged.
 */
package com.welvetro.access.model.style;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.access.activities.MasterActivity;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class StyleSettings implements Parcelable {

    /**
     * Android looks up this static field by the name CREATOR when it rebuilds a StyleSettings from
     * a parcel, so the field must stay public, static and named exactly this.
     */
    public static final Creator<StyleSettings> CREATOR = new Creator<StyleSettings>() {
        @Override
        public StyleSettings createFromParcel(Parcel in) {
            // All reading is done in the Parcel constructor, which takes values in the order
            // writeToParcel wrote them.
            return new StyleSettings(in);
        }

        @Override
        public StyleSettings[] newArray(int size) {
            // Only allocates the array; every slot starts as null until Android fills it.
            return new StyleSettings[size];
        }
    };
    /**
     * The JSON keys contain hyphens, which cannot appear in Java names, so the SerializedName
     * strings carry the mapping; a field can be renamed freely, but its annotation string must
     * match the JSON key exactly.
     */
    @SerializedName("background-color")
    private String backgroundColor;
    @SerializedName("text-color")
    private String textColor;
    @SerializedName("video_bandwidth-URI")
    private String videoBandWidthUri;
    @SerializedName("title")
    private String title;
    /**
     * Filled by Gson from a JSON array of Option objects; it is not part of the parcel, so an
     * instance made by the Parcel constructor keeps options as null.
     */
    @SerializedName("options")
    private List<Option> options;

    /**
     * Gson and callers that build an instance through the setters use this empty constructor;
     * every field starts as null.
     */
    public StyleSettings() {
    }

    /**
     * Reads four values with readValue and casts each to String; the order must match
     * writeToParcel, or each value lands in the wrong field, for example the text colour ending up
     * in backgroundColor.
     */
    public StyleSettings(Parcel in) {
        setBackgroundColor((String) in.readValue(String.class.getClassLoader()));
        setTextColor((String) in.readValue(String.class.getClassLoader()));
        setVideoBandWidthUri((String) in.readValue(String.class.getClassLoader()));
        setTitle((String) in.readValue(String.class.getClassLoader()));
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcelled contents include no file descriptors.
        return 0;
    }

    /**
     * @return The backgroundColor
     */
    public String getBackgroundColor() {
        // The raw field goes through MasterActivity.checkStringIsNull before it is returned,
        // unlike getTitle and getVideoBandWidthUri, which return their fields as stored.
        return  MasterActivity.checkStringIsNull(backgroundColor);
    }

    /**
     * @param backgroundColor The backgroundColor
     */
    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * @return The options
     */
    public List<Option> getOptions() {
        // Returns the stored list object itself, so changes a caller makes to it show in this
        // instance; it is null when the JSON had no options key or the instance came from a
        // parcel.
        return options;
    }

    /**
     * @param options The options
     */
    public void setOptions(List<Option> options) {
        this.options = options;
    }

    /**
     * @return The textColor
     */
    public String getTextColor() {
        return MasterActivity.checkStringIsNull(textColor);
    }

    /**
     * @param textColor The text-color
     */
    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    /**
     * @return The title
     */
    public String getTitle() {
        // Returned as stored, so it can be null when the JSON omitted the title key.
        return title;
    }

    /**
     * @param title The title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return The videoBandWidthUri
     */
    public String getVideoBandWidthUri() {
        // Returned without the checkStringIsNull step that the colour getters use.
        return videoBandWidthUri;
    }

    /**
     * @param videoBandWidthUri The video_bandwidth-URI
     */
    public void setVideoBandWidthUri(String videoBandWidthUri) {
        this.videoBandWidthUri = videoBandWidthUri;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is backgroundColor, textColor, videoBandWidthUri, title, and the Parcel
        // constructor reads in exactly this order; adding a field means adding it in the same
        // place on both sides.
        dest.writeValue(backgroundColor);
        dest.writeValue(textColor);
        // Goes through the getter, which returns the field unchanged, so this writes the same
        // value as the raw field would.
        dest.writeValue(getVideoBandWidthUri());
        dest.writeValue(title);
    }

    /**
     * One element of the options array; as a static nested class it can be created without an
     * enclosing StyleSettings. Gson leaves any of the ten keys that are absent from the JSON
     * object as null, so callers must check each getter before use.
     */
    public static class Option {

        @SerializedName("choose_skin")
        private ChooseSkin chooseSkin;
        @SerializedName("refresh_epg")
        private RefreshEpg refreshEpg;
        @SerializedName("bandwidth_test")
        private BandwidthTest bandwidthTest;
        @SerializedName("show_devices")
        private ShowDevices showDevices;
        @SerializedName("sign_out")
        private SignOut signOut;
        @SerializedName("sign_out_all_device")
        private SignOutAllDevice signOutAllDevice;
        @SerializedName("user_information")
        private UserInformation userInformation;
        @SerializedName("release_note")
        private ReleaseNote releaseNote;
        @SerializedName("version")
        private Version version;
        @SerializedName("epg_version_information")
        private EpgVersionInformation epgVersionInformation;

        /**
         * Each getter here returns the holder as stored, null when its key was absent.
         */
        public BandwidthTest getBandwidthTest() {
            return bandwidthTest;
        }

        public void setBandwidthTest(BandwidthTest bandwidthTest) {
            this.bandwidthTest = bandwidthTest;
        }

        public ChooseSkin getChooseSkin() {
            return chooseSkin;
        }

        public void setChooseSkin(ChooseSkin chooseSkin) {
            this.chooseSkin = chooseSkin;
        }

        public EpgVersionInformation getEpgVersionInformation() {
            return epgVersionInformation;
        }

        public void setEpgVersionInformation(EpgVersionInformation epgVersionInformation) {
            this.epgVersionInformation = epgVersionInformation;
        }

        public RefreshEpg getRefreshEpg() {
            return refreshEpg;
        }

        public void setRefreshEpg(RefreshEpg refreshEpg) {
            this.refreshEpg = refreshEpg;
        }

        public ReleaseNote getReleaseNote() {
            return releaseNote;
        }

        public void setReleaseNote(ReleaseNote releaseNote) {
            this.releaseNote = releaseNote;
        }

        public ShowDevices getShowDevices() {
            return showDevices;
        }

        public void setShowDevices(ShowDevices showDevices) {
            this.showDevices = showDevices;
        }

        public SignOut getSignOut() {
            return signOut;
        }

        public void setSignOut(SignOut signOut) {
            this.signOut = signOut;
        }

        public SignOutAllDevice getSignOutAllDevice() {
            return signOutAllDevice;
        }

        public void setSignOutAllDevice(SignOutAllDevice signOutAllDevice) {
            this.signOutAllDevice = signOutAllDevice;
        }

        public UserInformation getUserInformation() {
            return userInformation;
        }

        public void setUserInformation(UserInformation userInformation) {
            this.userInformation = userInformation;
        }

        public Version getVersion() {
            return version;
        }

        public void setVersion(Version version) {
            this.version = version;
        }
    }

    /**
     * Declared as an inner, non-static class, as are the nine holders after it, so each instance
     * keeps a reference to an enclosing StyleSettings, and code outside must use an enclosing
     * instance to create one with new.
     */
    public class BandwidthTest {
        @SerializedName("title")
        private String title;
        @SerializedName("img")
        private String img;
        /**
         * A boxed Boolean rather than a primitive, so it is null when the JSON leaves out visible;
         * unboxing that null into a boolean throws a NullPointerException.
         */
        @SerializedName("visible")
        private Boolean visible;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Boolean getVisible() {
            // May return null, as well as true or false.
            return visible;
        }

        public void setVisible(Boolean visible) {
            this.visible = visible;
        }
    }

    /**
     * Same title, img and visible shape as BandwidthTest, filled from the choose_skin key of an
     * Option.
     */
    public class ChooseSkin {
        @SerializedName("title")
        private String title;
        @SerializedName("img")
        private String img;
        @SerializedName("visible")
        private Boolean visible;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Null when the key is absent, so compare with Boolean.TRUE instead of unboxing.
         */
        public Boolean getVisible() {
            return visible;
        }

        public void setVisible(Boolean visible) {
            this.visible = visible;
        }
    }

    /**
     * Holder for the epg_version_information key, with the same three fields and null handling.
     */
    public class EpgVersionInformation {
        @SerializedName("title")
        private String title;
        @SerializedName("img")
        private String img;
        @SerializedName("visible")
        private Boolean visible;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Boolean getVisible() {
            return visible;
        }

        public void setVisible(Boolean visible) {
            this.visible = visible;
        }
    }

    /**
     * Holder for the refresh_epg key; visible, title and img are each null when missing from the
     * JSON.
     */
    public class RefreshEpg {
        @SerializedName("title")
        private String title;
        @SerializedName("img")
        private String img;
        @SerializedName("visible")
        private Boolean visible;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Boolean getVisible() {
            return visible;
        }

        public void setVisible(Boolean visible) {
            this.visible = visible;
        }
    }

    /**
     * Holder for the release_note key, shaped like the others.
     */
    public class ReleaseNote {
        @SerializedName("title")
        private String title;
        @SerializedName("img")
        private String img;
        @SerializedName("visible")
        private Boolean visible;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Boolean getVisible() {
            return visible;
        }

        public void setVisible(Boolean visible) {
            this.visible = visible;
        }
    }

    /**
     * Holder for the show_devices key, with the same three fields.
     */
    public class ShowDevices {
        @SerializedName("title")
        private String title;
        @SerializedName("img")
        private String img;
        @SerializedName("visible")
        private Boolean visible;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Boolean getVisible() {
            return visible;
        }

        public void setVisible(Boolean visible) {
            this.visible = visible;
        }
    }

    /**
     * Holder for the sign_out key.
     */
    public class SignOut {
        @SerializedName("title")
        private String title;
        @SerializedName("img")
        private String img;
        @SerializedName("visible")
        private Boolean visible;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Boolean getVisible() {
            return visible;
        }

        public void setVisible(Boolean visible) {
            this.visible = visible;
        }
    }

    /**
     * Holder for the sign_out_all_device key; it is a separate class from SignOut even though the
     * two have the same fields.
     */
    public class SignOutAllDevice {
        @SerializedName("title")
        private String title;
        @SerializedName("img")
        private String img;
        @SerializedName("visible")
        private Boolean visible;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Boolean getVisible() {
            return visible;
        }

        public void setVisible(Boolean visible) {
            this.visible = visible;
        }
    }

    /**
     * Holder for the user_information key.
     */
    public class UserInformation {
        @SerializedName("title")
        private String title;
        @SerializedName("img")
        private String img;
        @SerializedName("visible")
        private Boolean visible;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Boolean getVisible() {
            return visible;
        }

        public void setVisible(Boolean visible) {
            this.visible = visible;
        }
    }

    /**
     * Holder for the version key; like the other holders, its visible value can be null.
     */
    public class Version {
        @SerializedName("title")
        private String title;
        @SerializedName("img")
        private String img;
        @SerializedName("visible")
        private Boolean visible;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Boolean getVisible() {
            return visible;
        }

        public void setVisible(Boolean visible) {
            this.visible = visible;
        }
    }
}
