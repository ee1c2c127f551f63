/*
 * Holds the profile and device record of one logged-in user as mapped from the login JSON, in 23
 * fields: nineteen strings, three Booleans and one Integer. Gson fills the fields by their
 * @SerializedName keys. The Parcelable methods write and read all 23 in one fixed order so the
 * record can pass between components. Fifteen string getters pass their value through
 * MasterActivity.checkStringIsNull. The getters for deviceBrand, pin, state and zip_code return
 * the raw field, as do the Boolean and Integer getters.
 */
package com.welvetro.access.model.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.access.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

public class LoginUserDatum implements Parcelable {

    @SerializedName("firstname")
    private String firstname;
    @SerializedName("lastname")
    private String lastname;
    @SerializedName("email")
    private String email;
    @SerializedName("address")
    private String address;
    @SerializedName("city")
    private String city;
    @SerializedName("country")
    private String country;
    @SerializedName("telephone")
    private String telephone;
    @SerializedName("timezone")
    private String timezone;
    @SerializedName("timezone_epg")
    private String timezoneEpg;
    /**
     * Kept as the string sent in the JSON; this class never parses it.
     */
    @SerializedName("timestamp")
    private String timestamp;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("device_id")
    private String deviceId;
    @SerializedName("device_mac_address")
    private String deviceMacAddress;
    @SerializedName("os")
    private String os;
    /**
     * Boxed, so a key absent from the JSON stays null instead of false. An if on getDeviceActive()
     * unboxes and throws NullPointerException for null, while
     * Boolean.TRUE.equals(getDeviceActive()) yields false.
     */
    @SerializedName("device_active")
    private Boolean deviceActive;
    @SerializedName("device_ip")
    private String deviceIp;
    /**
     * betaUser and accountLock follow the same null and unboxing rule as deviceActive.
     */
    @SerializedName("beta_user")
    private Boolean betaUser;
    @SerializedName("account_lock")
    private Boolean accountLock;
    /**
     * Null when max_login_limit is absent; assigning getMaxLoginLimit() to an int then throws
     * NullPointerException.
     */
    @SerializedName("max_login_limit")
    private Integer maxLoginLimit;
    @SerializedName("device_brand")
    private String deviceBrand;
    @SerializedName("pin")
    private String pin;
    @SerializedName("state")
    private String state;
    /**
     * The Java name keeps the JSON key's underscore, so the accessors are getZip_code and
     * setZip_code.
     */
    @SerializedName("zip_code")
    private String zip_code;


    /**
     * Reads the 23 values in the order writeToParcel writes them, and each comes back boxed or
     * null as it was written. A field added on only one side shifts every later value. For
     * example, a new string written after os but not read here lands in deviceActive, and the
     * (Boolean) cast throws ClassCastException.
     */
    public LoginUserDatum(Parcel in) {
        this.firstname             = (String)in.readValue(String.class.getClassLoader());
        this.lastname              = (String)in.readValue(String.class.getClassLoader());
        this.email                 = (String)in.readValue(String.class.getClassLoader());
        this.address               = (String)in.readValue(String.class.getClassLoader());
        this.city                  = (String)in.readValue(String.class.getClassLoader());
        this.country               = (String)in.readValue(String.class.getClassLoader());
        this.telephone             = (String)in.readValue(String.class.getClassLoader());
        this.timezone              = (String)in.readValue(String.class.getClassLoader());
        this.timezoneEpg           = (String)in.readValue(String.class.getClassLoader());
        this.timestamp             = (String)in.readValue(String.class.getClassLoader());
        this.userId                = (String)in.readValue(String.class.getClassLoader());
        this.deviceId              = (String)in.readValue(String.class.getClassLoader());
        this.deviceMacAddress      = (String)in.readValue(String.class.getClassLoader());
        this.os                    = (String)in.readValue(String.class.getClassLoader());
        this.deviceActive          = (Boolean)in.readValue(Boolean.class.getClassLoader());
        this.deviceIp              = (String)in.readValue(String.class.getClassLoader());
        this.betaUser              = (Boolean)in.readValue(Boolean.class.getClassLoader());
        this.accountLock           = (Boolean)in.readValue(Boolean.class.getClassLoader());
        this.maxLoginLimit         = (Integer)in.readValue(Integer.class.getClassLoader());
        this.deviceBrand           = (String)in.readValue(String.class.getClassLoader());
        this.pin                   = (String)in.readValue(String.class.getClassLoader());
        this.state                 = (String)in.readValue(String.class.getClassLoader());
        this.zip_code              = (String)in.readValue(String.class.getClassLoader());

    }

    /**
     * Android looks up this static field by name to rebuild instances; newArray returns an array
     * of nulls.
     */
    public final static Parcelable.Creator<LoginUserDatum> CREATOR = new Parcelable.Creator<LoginUserDatum>() {
        @Override
        public LoginUserDatum createFromParcel(Parcel in) {
            return new LoginUserDatum(in);
        }
        @Override
        public LoginUserDatum[] newArray(int size) {
            return (new LoginUserDatum[size]);
        }
    };

    /**
     * Every field starts as null until Gson or a setter fills it.
     */
    public LoginUserDatum() {
    }

    public Boolean getAccountLock() {
        return accountLock;
    }

    public String getAddress() {
        return MasterActivity.checkStringIsNull(address);
    }

    public Boolean getBetaUser() {
        return betaUser;
    }

    public String getCity() {
        return MasterActivity.checkStringIsNull(city);
    }

    public String getCountry() {
        return MasterActivity.checkStringIsNull(country);
    }

    public Boolean getDeviceActive() {
        return deviceActive;
    }

    /**
     * Unlike most string getters here, this one returns the field untouched, so an absent
     * device_brand gives null.
     */
    public String getDeviceBrand() {
        return deviceBrand;
    }

    public String getDeviceId() {
        return MasterActivity.checkStringIsNull(deviceId);
    }

    public String getDeviceIp() {
        return MasterActivity.checkStringIsNull(deviceIp);
    }

    public String getDeviceMacAddress() {
        return MasterActivity.checkStringIsNull(deviceMacAddress);
    }

    public String getEmail() {
        return MasterActivity.checkStringIsNull(email);
    }

    public String getFirstname() {
        return MasterActivity.checkStringIsNull(firstname);
    }

    public String getLastname() {
        return MasterActivity.checkStringIsNull(lastname);
    }

    public Integer getMaxLoginLimit() {
        return maxLoginLimit;
    }

    public String getOs() {
        return MasterActivity.checkStringIsNull(os);
    }

    /**
     * Returns the raw field, as getState does, so either can be null.
     */
    public String getPin() {
        return pin;
    }

    public String getState() {
        return state;
    }

    public String getTelephone() {
        return MasterActivity.checkStringIsNull(telephone);
    }

    public String getTimestamp() {
        return MasterActivity.checkStringIsNull(timestamp);
    }

    public String getTimezone() {
        return MasterActivity.checkStringIsNull(timezone);
    }

    public String getTimezoneEpg() {
        return MasterActivity.checkStringIsNull(timezoneEpg);
    }

    public String getUserId() {
        return MasterActivity.checkStringIsNull(userId);
    }

    /**
     * Returns the raw field, which is null when zip_code was absent.
     */
    public String getZip_code() {
        return zip_code;
    }

    public void setAccountLock(Boolean accountLock) {
        this.accountLock = accountLock;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBetaUser(Boolean betaUser) {
        this.betaUser = betaUser;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDeviceActive(Boolean deviceActive) {
        this.deviceActive = deviceActive;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceIp(String deviceIp) {
        this.deviceIp = deviceIp;
    }

    public void setDeviceMacAddress(String deviceMacAddress) {
        this.deviceMacAddress = deviceMacAddress;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setMaxLoginLimit(Integer maxLoginLimit) {
        this.maxLoginLimit = maxLoginLimit;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setTimezoneEpg(String timezoneEpg) {
        this.timezoneEpg = timezoneEpg;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setZip_code(String zip_code) {
        this.zip_code = zip_code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue stores a type tag with each value, so nulls and the boxed Boolean and Integer
     * fields survive the round trip. This order is the contract the Parcel constructor depends on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(firstname);
        dest.writeValue(lastname);
        dest.writeValue(email);
        dest.writeValue(address);
        dest.writeValue(city);
        dest.writeValue(country);
        dest.writeValue(telephone);
        dest.writeValue(timezone);
        dest.writeValue(timezoneEpg);
        dest.writeValue(timestamp);
        dest.writeValue(userId);
        dest.writeValue(deviceId);
        dest.writeValue(deviceMacAddress);
        dest.writeValue(os);
        dest.writeValue(deviceActive);
        dest.writeValue(deviceIp);
        dest.writeValue(betaUser);
        dest.writeValue(accountLock);
        dest.writeValue(maxLoginLimit);
        dest.writeValue(deviceBrand);
        dest.writeValue(pin);
        dest.writeValue(state);
        dest.writeValue(zip_code);
    }
}
