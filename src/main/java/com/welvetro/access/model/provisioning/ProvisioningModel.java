/*
 * Holds a device's provisioning settings: start-up screen colours, fonts, logo and message;
 * dataset, middleware and control addresses; region, device id and franchise; and a list of InitId
 * entries, each pairing an id and name with its own middleware, control and region values. Gson
 * fills it from JSON. The Parcelable code writes nineteen strings, then the InitId list, then the
 * start-up flag as text, in an order the Parcel constructor mirrors. Most getters route the raw
 * field through MasterActivity.checkStringIsNull, and a few reshape the result: middleware falls
 * back to a fixed address, control gains a scheme and region id is trimmed. The franchise getter
 * reads app preferences instead of the field.
 */
package com.welvetro.access.model.provisioning;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.comman.MyApplication;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppPrefs;
import com.google.gson.annotations.SerializedName;

public class ProvisioningModel implements Parcelable {

    /**
     * Stays null until Gson or setInitId fills it. The Parcel constructor always sets it to a
     * list, which is empty if the written list was null.
     */
    @SerializedName("init_id")
    private List<InitId> initId = null;
    @SerializedName("screen")
    private String screen;
    @SerializedName("init_status")
    private String init_status;
    /**
     * A primitive boolean, so a missing JSON key leaves it false.
     */
    @SerializedName("init_startupsteps")
    private boolean init_startupsteps;
    @SerializedName("init_background-color")
    private String initBackgroundColor;
    @SerializedName("init_color")
    private String initColor;
    @SerializedName("init_font-size")
    private String initFontSize;
    @SerializedName("init_font-family")
    private String initFontFamily;
    @SerializedName("init_focus-color")
    private String initFocusColor;
    @SerializedName("init_border-width")
    private String initBorderWidth;
    @SerializedName("init_button-color")
    private String initButtonColor;
    @SerializedName("init_button-focus-color")
    private String initButtonFocusColor;
    @SerializedName("init_logo")
    private String initLogo;
    @SerializedName("init_logo-width")
    private String initLogoWidth;
    @SerializedName("init_message")
    private String initMessage;
    /**
     * dataset, middleware and control are kept as plain strings; only middleware and control are
     * reshaped by their getters.
     */
    @SerializedName("dataset")
    private String dataset;
    @SerializedName("middleware")
    private String middleware;
    @SerializedName("control")
    private String control;
    @SerializedName("region_id")
    private String regionId;
    @SerializedName("device_id")
    private String deviceId;
    @SerializedName("franchise")
    private String franchise;

    /**
     * Reads in the same order as writeToParcel: the nineteen strings, then the InitId list, then
     * the flag string. Any change to one method's order must be made in the other.
     */
    public ProvisioningModel(Parcel in)
    {
        this.screen = (String) in.readValue((String.class.getClassLoader()));
        this.init_status = (String) in.readValue((String.class.getClassLoader()));
        this.initBackgroundColor = (String) in.readValue((String.class.getClassLoader()));
        this.initColor = (String) in.readValue((String.class.getClassLoader()));
        this.initFontSize = (String) in.readValue((String.class.getClassLoader()));
        this.initFontFamily = (String) in.readValue((String.class.getClassLoader()));
        this.initFocusColor = (String) in.readValue((String.class
                .getClassLoader()));
        this.initBorderWidth = (String) in.readValue((String.class.getClassLoader()));
        this.initButtonColor = (String) in.readValue((String.class.getClassLoader()));
        this.initButtonFocusColor = (String) in.readValue((String.class.getClassLoader()));
        this.initLogo = (String) in.readValue((String.class.getClassLoader()));
        this.initLogoWidth = (String) in.readValue((String.class.getClassLoader()));
        this.initMessage = (String) in.readValue((String.class.getClassLoader()));
        this.dataset = (String) in.readValue((String.class.getClassLoader()));
        this.middleware = (String) in.readValue((String.class.getClassLoader()));
        this.control = (String) in.readValue((String.class.getClassLoader()));
        this.regionId = (String) in.readValue((String.class.getClassLoader()));
        this.deviceId = (String) in.readValue((String.class.getClassLoader()));
        this.franchise = (String) in.readValue((String.class.getClassLoader()));
        // Reads the list with InitId's class loader so InitId's CREATOR rebuilds each element.
        this.initId = new ArrayList<>();
        in.readList(this.initId, ProvisioningModel.InitId.class.getClassLoader());
        // writeToParcel stores the flag as the string made by init_startupsteps + "", so this slot
        // holds "true" or "false". Comparing it with "true" turns it back into a boolean.
        this.init_startupsteps = ((String)in.readValue((String.class.getClassLoader()))).equals("true") ? true : false;
    }

    public ProvisioningModel()
    {
    }


    /**
     * Android finds this static CREATOR by name when it unparcels a ProvisioningModel.
     */
    public static final Creator<ProvisioningModel> CREATOR = new Creator<ProvisioningModel>()
    {
        @Override public ProvisioningModel createFromParcel(Parcel in)
        {
            return new ProvisioningModel(in);
        }

        @Override public ProvisioningModel[] newArray(int size)
        {
            return new ProvisioningModel[size];
        }
    };

    public List<InitId> getInitId()
    {
        return initId;
    }

    /**
     * Like the getters below, hands the raw field to MasterActivity.checkStringIsNull rather than
     * returning it directly, so callers get that method's result, not the field itself.
     */
    public String getScreen()
    {
        return MasterActivity.checkStringIsNull(screen);
    }

    public String getInit_status()
    {
        return MasterActivity.checkStringIsNull(init_status);
    }

    /**
     * Returns the primitive flag as stored; no null handling is needed.
     */
    public boolean isInit_startupsteps()
    {
        return init_startupsteps;
    }

    public String getInitBackgroundColor()
    {
        return MasterActivity.checkStringIsNull(initBackgroundColor);
    }

    public String getInitColor()
    {
        return MasterActivity.checkStringIsNull(initColor);
    }

    public String getInitFontSize()
    {
        return MasterActivity.checkStringIsNull(initFontSize);
    }

    public String getInitFontFamily()
    {
        return MasterActivity.checkStringIsNull(initFontFamily);
    }

    public String getInitFocusColor()
    {
        return MasterActivity.checkStringIsNull(initFocusColor);
    }

    public String getInitBorderWidth()
    {
        return MasterActivity.checkStringIsNull(initBorderWidth);
    }

    public String getInitButtonColor()
    {
        return MasterActivity.checkStringIsNull(initButtonColor);
    }

    public String getInitButtonFocusColor()
    {
        return MasterActivity.checkStringIsNull(initButtonFocusColor);
    }

    public String getInitLogo()
    {
        return MasterActivity.checkStringIsNull(initLogo);
    }

    public String getInitLogoWidth()
    {
        return MasterActivity.checkStringIsNull(initLogoWidth);
    }

    public String getInitMessage()
    {
        return MasterActivity.checkStringIsNull(initMessage);
    }

    public String getDataset()
    {
        return MasterActivity.checkStringIsNull(dataset);
    }

    /**
     * Takes the checked value and replaces it with a fixed default base address only when it
     * equals the empty string. Any non-empty value, even one of only spaces, is returned
     * unchanged.
     */
    public String getMiddleware()
    {
        String val = MasterActivity.checkStringIsNull(middleware);
        if (val.equals("")) {
            val = "https://mo-mago.csidigital.net/";
        }

        return val;
    }

    public String getControl()
    {

        String val = MasterActivity.checkStringIsNull(control);

        if (!(val.startsWith("https://") || val.startsWith("http://"))) {
            val = "https://" + val;
        }

        return val;
    }

    /**
     * Trims leading and trailing whitespace after the null check, so " 12 " comes back as "12"
     * while the stored field keeps its spaces.
     */
    public String getRegionId()
    {
        return MasterActivity.checkStringIsNull(regionId).trim();
    }

    public String getDeviceId()
    {
        return MasterActivity.checkStringIsNull(deviceId);
    }

    /**
     * Ignores the franchise field and reads the "Franchise" entry from AppPrefs through
     * MyApplication.instance's application context. MyApplication.instance must already be set
     * when this is called. setFranchise and JSON input do not change what this returns;
     * getFranchiseValue below is the getter that reads the field.
     */
    public String getFranchise()
    {
        return AppPrefs.getStringPref(MyApplication.instance.getApplicationContext(), "Franchise");
    }

    /**
     * Returns the franchise parsed from JSON or set by setFranchise, passed through the same null
     * check as the other getters.
     */
    public String getFranchiseValue() {
        return MasterActivity.checkStringIsNull(franchise);
    }

    public void setInitId(List<InitId> initId)
    {
        this.initId = initId;
    }

    public void setScreen(String screen)
    {
        this.screen = screen;
    }

    public void setInit_status(String init_status)
    {
        this.init_status = init_status;
    }

    public void setInit_startupsteps(boolean init_startupsteps)
    {
        this.init_startupsteps = init_startupsteps;
    }

    public void setInitBackgroundColor(String initBackgroundColor)
    {
        this.initBackgroundColor = initBackgroundColor;
    }

    public void setInitColor(String initColor)
    {
        this.initColor = initColor;
    }

    public void setInitFontSize(String initFontSize)
    {
        this.initFontSize = initFontSize;
    }

    public void setInitFontFamily(String initFontFamily)
    {
        this.initFontFamily = initFontFamily;
    }

    public void setInitFocusColor(String initFocusColor)
    {
        this.initFocusColor = initFocusColor;
    }

    public void setInitBorderWidth(String initBorderWidth)
    {
        this.initBorderWidth = initBorderWidth;
    }

    public void setInitButtonColor(String initButtonColor)
    {
        this.initButtonColor = initButtonColor;
    }

    public void setInitButtonFocusColor(String initButtonFocusColor)
    {
        this.initButtonFocusColor = initButtonFocusColor;
    }

    public void setInitLogo(String initLogo)
    {
        this.initLogo = initLogo;
    }

    public void setInitLogoWidth(String initLogoWidth)
    {
        this.initLogoWidth = initLogoWidth;
    }

    public void setInitMessage(String initMessage)
    {
        this.initMessage = initMessage;
    }

    public void setRegionId(String regionId)
    {
        this.regionId = regionId;
    }

    public void setDataset(String dataset)
    {
        this.dataset = dataset;
    }

    public void setMiddleware(String middleware)
    {
        this.middleware = middleware;
    }

    public void setControl(String control)
    {
        this.control = control;
    }

    public void setDeviceId(String deviceId)
    {
        this.deviceId = deviceId;
    }

    /**
     * Only getFranchiseValue and the parcel see this value; getFranchise reads preferences
     * instead.
     */
    public void setFranchise(String franchise)
    {
        this.franchise = franchise;
    }

    /**
     * Zero, as no file descriptors are written.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Every string goes through writeValue, whose type tag lets null pass and read back as
        // null.
        dest.writeValue(screen);
        dest.writeValue(init_status);
        dest.writeValue(initBackgroundColor);
        dest.writeValue(initColor);
        dest.writeValue(initFontSize);
        dest.writeValue(initFontFamily);
        dest.writeValue(initFocusColor);
        dest.writeValue(initBorderWidth);
        dest.writeValue(initButtonColor);
        dest.writeValue(initButtonFocusColor);
        dest.writeValue(initLogo);
        dest.writeValue(initLogoWidth);
        dest.writeValue(initMessage);
        dest.writeValue(dataset);
        dest.writeValue(middleware);
        dest.writeValue(control);
        dest.writeValue(regionId);
        dest.writeValue(deviceId);
        dest.writeValue(franchise);
        // The list follows the strings, and writeList writes each InitId through its own
        // writeToParcel.
        dest.writeList(initId);
        // The boolean is written as its text, "true" or "false", which the constructor compares
        // against "true" to restore it.
        dest.writeValue(init_startupsteps + "");
    }

    /**
     * Lists every scalar field in raw form, not through the getters, and leaves out the initId
     * list.
     */
    @Override
    public String toString() {
        return "ProvisioningModel{" +
                "screen='" + screen + '\'' +
                ", init_status='" + init_status + '\'' +
                ", init_startupsteps='" + init_startupsteps + '\'' +
                ", initBackgroundColor='" + initBackgroundColor + '\'' +
                ", initColor='" + initColor + '\'' +
                ", initFontSize='" + initFontSize + '\'' +
                ", initFontFamily='" + initFontFamily + '\'' +
                ", initFocusColor='" + initFocusColor + '\'' +
                ", initBorderWidth='" + initBorderWidth + '\'' +
                ", initButtonColor='" + initButtonColor + '\'' +
                ", initButtonFocusColor='" + initButtonFocusColor + '\'' +
                ", initLogo='" + initLogo + '\'' +
                ", initLogoWidth='" + initLogoWidth + '\'' +
                ", initMessage='" + initMessage + '\'' +
                ", dataset='" + dataset + '\'' +
                ", middleware='" + middleware + '\'' +
                ", control='" + control + '\'' +
                ", regionId='" + regionId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", franchise='" + franchise + '\'' +
                '}';
    }

    /**
     * One provisioning entry: an id and name with middleware, middleware CDN, control, region,
     * edge-cache and multi-view strings. It parcels its eight strings in declaration order.
     * ProvisioningModel reads and writes a list of these inside its own parcel.
     */
    public static class InitId implements Parcelable
    {

        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;
        @SerializedName("middleware")
        private String middleware;
        @SerializedName("middleware_cdn")
        private String middleware_cdn;
        @SerializedName("control")
        private String control;
        @SerializedName("region_id")
        private String regionId;
        @SerializedName("edgecache")
        private String edgecache;
        @SerializedName("multi_view_players")
        private String multi_view_players;

        public InitId()
        {
        }

        /**
         * Reads the eight strings in writeToParcel's order, so both methods must change together.
         */
        public InitId(Parcel in)
        {
            this.id = (String) in.readValue((String.class.getClassLoader()));
            this.name = (String) in.readValue((String.class.getClassLoader()));
            this.middleware = (String) in.readValue((String.class.getClassLoader()));
            this.middleware_cdn = (String) in.readValue((String.class.getClassLoader()));
            this.control = (String) in.readValue((String.class.getClassLoader()));
            this.regionId = (String) in.readValue((String.class.getClassLoader()));
            this.edgecache = (String) in.readValue((String.class.getClassLoader()));
            this.multi_view_players = (String) in.readValue((String.class.getClassLoader()));
        }

        public static final Creator<InitId> CREATOR = new Creator<InitId>()
        {
            @Override public InitId createFromParcel(Parcel in)
            {
                return new InitId(in);
            }

            @Override public InitId[] newArray(int size)
            {
                return new InitId[size];
            }
        };

        public String getId()
        {
            return id;
        }

        public String getName()
        {
            return name;
        }

        public String getMiddleware()
        {
            return middleware;
        }

        /**
         * Only this getter and getMulti_view_players pass their value through
         * MasterActivity.checkStringIsNull. The other getters in this class return the raw field,
         * which may be null.
         */
        public String getEdgecache()
        {
            return MasterActivity.checkStringIsNull(edgecache);
        }

        public String getMiddleware_cdn()
        {
            return middleware_cdn;
        }

        public String getMulti_view_players()
        {
            return MasterActivity.checkStringIsNull(multi_view_players);
        }

        public String getControl()
        {
            return control;
        }

        public String getRegionId()
        {
            return regionId;
        }

        public void setRegionId(String regionId)
        {
            this.regionId = regionId;
        }

        public void setId(String id)
        {
            this.id = id;
        }

        public void setName(String name)
        {
            this.name = name;
        }

        public void setMiddleware(String middleware)
        {
            this.middleware = middleware;
        }

        public void setEdgecache(String edgecache)
        {
            this.edgecache = edgecache;
        }

        public void setMiddleware_cdn(String middleware_cdn)
        {
            this.middleware_cdn = middleware_cdn;
        }

        public void setMulti_view_players(String multi_view_players)
        {
            this.multi_view_players = multi_view_players;
        }

        public void setControl(String control)
        {
            this.control = control;
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            // Same order as the Parcel constructor: id, name, middleware, middleware_cdn, control,
            // regionId, edgecache, multi_view_players.
            dest.writeValue(id);
            dest.writeValue(name);
            dest.writeValue(middleware);
            dest.writeValue(middleware_cdn);
            dest.writeValue(control);
            dest.writeValue(regionId);
            dest.writeValue(edgecache);
            dest.writeValue(multi_view_players);
        }


        /**
         * Labels multi_view_players as multiViewPlayers in the output and prints the raw fields
         * without the null check.
         */
        @Override
        public String toString()
        {
            return "InitId{" + "id='" + id + '\'' + ", name='" + name + '\'' + ", middleware='" + middleware + '\'' + ", " +
                    "edgecache='" + edgecache + '\'' + ", middleware_cdn='" + middleware_cdn + '\'' + ", multiViewPlayers='" + multi_view_players + '\'' + ", control='" + control + '\'' + ", regionId='" + regionId + '\'' + '}';
        }
    }
}
