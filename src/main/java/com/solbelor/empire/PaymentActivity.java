package com.solbelor.empire;

// PLACEHOLDER
public class PaymentActivity extends android.app.Activity {
}
