// Stand-in for an AppLovin MAX ad, as handed to the listeners: it answers its getters with the
// stand-in's own plain values.
package com.applovin.mediation;

public class MaxAd {
    /**
     * Same for every ad, unlike MAX's per-ad values.
     */
    public static final String NETWORK_NAME = "StandInNetwork";
    public static final double REVENUE = 0.0125;

    private final String adUnitId;
    private final String format;

    public MaxAd(String adUnitId, String format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public String getNetworkName() {
        return NETWORK_NAME;
    }

    public double getRevenue() {
        return REVENUE;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getPlacement() {
        return format + "_placement";
    }

    public String getNetworkPlacement() {
        return format + "_network_placement";
    }

    @Override
    public String toString() {
        return "MaxAd{" + format + " " + adUnitId + " " + NETWORK_NAME + " " + REVENUE + "}";
    }
}
