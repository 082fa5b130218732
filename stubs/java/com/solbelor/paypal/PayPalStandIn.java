// Stand-in for the PayPal payment SDK: every payment answers unpaid, unless a test's own call to
// setNextPayment(transactionId) made the next one answer paid with that transaction id.
package com.solbelor.paypal;

public final class PayPalStandIn {
	private static String nextTransactionId;

	private PayPalStandIn() {
	}

	/** Makes the next payment, and only that one, answer paid with this transaction id. */
	public static synchronized void setNextPayment(final String transactionId) {
		nextTransactionId = transactionId;
	}

	/** Pays the amount; returns the transaction id, or null when unpaid. */
	public static synchronized String pay(final double amount) {
		final String transactionId = nextTransactionId;
		nextTransactionId = null;
		return transactionId;
	}
}
