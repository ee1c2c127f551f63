package com.welvetro.access.model;

/**
 * Maps each franchise name to a skin id and a layout; DEFAULT uses an empty name and the same skin
 * as WELVETRO.
 */
public enum Franchise {
    WELVETRO("welvetro", "1", "top"),
    HOSPITALITY("hospitality", "3", "banner"),
    RESIDENTIAL("Residential", "4", "banner"),
    SNAVIGATION("snavigation", "2", "side"),
    DEFAULT("", "1", "top");

    public final String franchise;
    public final String skinId;
    public final String skinLayout;

    Franchise(String franchise, String skinId, String skinLayout) {
        this.franchise = franchise;
        this.skinId = skinId;
        this.skinLayout = skinLayout;
    }
}
