// Stand-in for the outside union SDK (ads, payment, sign-in, analytics), which no registry serves.
package com.hn.union.ad.sdk.api;

public enum HNAdType {
    BANNER, INTERSTITIAL, REWARDVIDEO, FULLVIDEO, FEED
}
