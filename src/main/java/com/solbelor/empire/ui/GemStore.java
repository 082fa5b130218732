package com.solbelor.empire.ui;

import android.app.Activity;
import android.content.Intent;

import com.solbelor.empire.PaymentActivity;

/**
 * The gem store behind the "more gems" buttons: opens PaymentActivity from the activity in front.
 */
public final class GemStore {
	private final Activity activity;

	public GemStore(final Activity activity) {
		this.activity = activity;
	}

	public final void open() {
		activity.startActivity(new Intent(activity, PaymentActivity.class));
	}
}
