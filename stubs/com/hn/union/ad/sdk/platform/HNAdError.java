// Stand-in for the outside union SDK (ads, payment, sign-in, analytics), which no registry serves.
package com.hn.union.ad.sdk.platform;

public class HNAdError {

    private final String message;

    public HNAdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "HNAdError{message=" + message + "}";
    }
}
