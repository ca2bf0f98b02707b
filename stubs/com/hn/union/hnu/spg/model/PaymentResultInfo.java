// Stand-in for the outside union SDK (ads, payment, sign-in, analytics), which no registry serves.
package com.hn.union.hnu.spg.model;

public class PaymentResultInfo {

    private final String cpOrderId;
    private final String payCode;

    public PaymentResultInfo(String cpOrderId, String payCode) {
        this.cpOrderId = cpOrderId;
        this.payCode = payCode;
    }

    @Override
    public String toString() {
        return "PaymentResultInfo{cpOrderId=" + cpOrderId + ", payCode=" + payCode + "}";
    }
}
