/*
 * A purchase whose payload is JSON text; verified and consumed both start false.
 */
package com.solbelor.empire.model.base;

public final class PurchaseRecord
{
    public String payload;
    public boolean verified;
    public boolean consumed;
    public String purchaseId;
    
    public PurchaseRecord() {
        this.verified = false;
        this.consumed = false;
    }
}
