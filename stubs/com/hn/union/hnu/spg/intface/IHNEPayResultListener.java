// Stand-in for the outside union SDK (ads, payment, sign-in, analytics), which no registry serves.
package com.hn.union.hnu.spg.intface;

import com.hn.union.hnu.spg.model.PaymentResultInfo;

public interface IHNEPayResultListener {
    void onSuccess(PaymentResultInfo paymentInfo);

    void onFailure(String errMsg);

    void onCancel();
}
