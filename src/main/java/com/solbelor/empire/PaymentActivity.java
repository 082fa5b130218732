package com.solbelor.empire;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.solbelor.empire.data.GameData;
import com.solbelor.empire.model.json.ValueUtil;
import com.solbelor.empire.ui.UiController;
import com.solbelor.empire.ui.dialog.DialogManager;
import com.solbelor.log.LogCenter;
import com.solbelor.paypal.PayPalStandIn;

/**
 * The gem store: loads the gem packs at the player's discount off the UI thread, lists them, and
 * pays the chosen pack through PayPal; PaymentThread then confirms it with the game server.
 */
public final class PaymentActivity extends Activity
{
	/** Gems in each pack; the pack's index is the type that buyGems sends. */
	static final int[] PACK_GEMS = { 10, 55, 120, 260 };
	/** Price of each pack in dollars before the discount. */
	static final double[] PACK_PRICES = { 0.99, 4.99, 9.99, 19.99 };

	ProgressDialog progressDialog;
	Handler uiHandler;
	int buyGemsIndex;
	int gemCount;
	String transactionId;
	private double[] prices;
	private ListView packList;

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.payment);
		packList = (ListView) findViewById(R.id.packs);
		findViewById(R.id.buy).setOnClickListener(new PaymentClickListener(this));
		uiHandler = new PaymentActivityHandler(this);
		UiController.dialogManager = new DialogManager(this);
		progressDialog = ProgressDialog.show(this, null, getString(R.string.gem_store_loading));
		new PaymentSyncTask(this).execute();
	}

	/** Prices of the packs times the player's discount, rounded to cents. */
	final void loadPaymentData()
	{
		final double[] discounted = new double[PACK_PRICES.length];
		for (int i = 0; i < PACK_PRICES.length; i++)
		{
			discounted[i] = ValueUtil.roundedProduct(PACK_PRICES[i], GameData.discount);
		}
		prices = discounted;
	}

	/** One row per pack with its gems and price; the first pack is chosen. */
	final void showPaymentOptions()
	{
		final String[] rows = new String[prices.length];
		for (int i = 0; i < prices.length; i++)
		{
			rows[i] = getString(R.string.gem_pack, PACK_GEMS[i], prices[i]);
		}
		packList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, rows));
		packList.setItemChecked(0, true);
	}

	/** Pays the chosen pack; unpaid shows the PayPal error, paid confirms it with the server. */
	final void startPayment()
	{
		buyGemsIndex = packList.getCheckedItemPosition();
		gemCount = PACK_GEMS[buyGemsIndex];
		transactionId = PayPalStandIn.pay(prices[buyGemsIndex]);
		if (transactionId == null)
		{
			uiHandler.sendEmptyMessage(1999);
			return;
		}
		progressDialog.show();
		new PaymentThread(this).start();
	}

	/** Runs on PaymentThread when the server refused the payment: closes the progress box. */
	final void handlePaymentFailure()
	{
		LogCenter.logger.log(PaymentActivity.class, "gem purchase not confirmed: " + transactionId);
		progressDialog.dismiss();
	}
}
