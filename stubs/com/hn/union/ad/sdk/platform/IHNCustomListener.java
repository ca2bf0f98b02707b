// Stand-in for the outside union SDK (ads, payment, sign-in, analytics), which no registry serves.
package com.hn.union.ad.sdk.platform;

public interface IHNCustomListener {
    void onSuccess(String str);

    void onFail(String errMsg);
}
