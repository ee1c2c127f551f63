/*
 * A three-level Gson model of the weather answer, with location and current at the top and
 * condition inside current. Object fields are returned as parsed and may be null, while the
 * numeric fields are primitives.
 */
package com.welvetro.access.model.weather;

import com.google.gson.annotations.SerializedName;

/**
 * Current weather answer (current.json): the place and the current conditions.
 */
public class WeatherNewModel {

    @SerializedName("location")
    private Location location;
    /**
     * May be null when the answer has no current block, so getCurrent().getTempC() needs a null
     * check first.
     */
    @SerializedName("current")
    private Current current;

    public Location getLocation() {
        return location;
    }

    public Current getCurrent() {
        return current;
    }

    /** The place the weather is for. */
    public static class Location {
        @SerializedName("name")
        private String name;
        @SerializedName("region")
        private String region;
        @SerializedName("country")
        private String country;

        public String getName() {
            return name;
        }

        public String getRegion() {
            return region;
        }

        public String getCountry() {
            return country;
        }
    }

    /** Current temperature (Celsius and Fahrenheit) and condition. */
    public static class Current {
        /**
         * Primitive, so a missing temp_c reads as 0.0, the same as a real reading of zero.
         */
        @SerializedName("temp_c")
        private double tempC;
        @SerializedName("temp_f")
        private double tempF;
        @SerializedName("condition")
        private Condition condition;

        public double getTempC() {
            return tempC;
        }

        public double getTempF() {
            return tempF;
        }

        public Condition getCondition() {
            return condition;
        }
    }

    /** Condition text and icon (a URL without scheme, such as "//cdn.example/64x64/day/113.png"). */
    public static class Condition {
        @SerializedName("text")
        private String text;
        /**
         * Protocol-relative, so loading it needs a scheme in front, for example "https:" + icon.
         */
        @SerializedName("icon")
        private String icon;
        /**
         * Primitive int, so a missing code reads as 0.
         */
        @SerializedName("code")
        private int code;

        public String getText() {
            return text;
        }

        public String getIcon() {
            return icon;
        }

        public int getCode() {
            return code;
        }
    }
}
