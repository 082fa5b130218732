/*
 * Dialog that shows one MarketProduct's icon, name, remaining duration and a 0 to 100 progress
 * bar, with buttons to buy with gems, open the gem store or close. showProduct stores the product
 * and posts message 123 after one second. MarketHandler then calls refreshProgress and reposts 123
 * every 50 ms until progress reaches 100, when it dismisses the dialog. onStop removes queued 123
 * messages so the loop ends when the dialog closes.
 */
package com.solbelor.empire.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solbelor.empire.R;
import com.solbelor.empire.assets.ImageAssets;
import com.solbelor.empire.helper.KeyHandler;
import com.solbelor.empire.item.ProductItem;
import com.solbelor.empire.model.MarketProduct;

public final class MarketDialog extends Dialog {
	Handler handler = new MarketHandler(this);

	private View layoutRoot;
	private ImageView productIcon;
	private TextView productName;
	private ImageView closeButton;
	private TextView durationText;
	private ProgressBar progressBar;
	private Button sellButton;
	private Button moreGemsButton;

	/**
	 * Set by showProduct; BuyGemsClickListener calls purchase on it.
	 */
	MarketProduct product;
	/**
	 * Re-read from product on each refresh; MarketHandler checks its progress.
	 */
	ProductItem productInfo;

	public MarketDialog(Context context) {
		super(context, R.style.customized_dialog);

		setContentView(R.layout.market_dialog);

		layoutRoot = this.findViewById(R.id.layout_root);
		layoutRoot.setBackgroundDrawable(ImageAssets.marketBackground);

		productIcon = (ImageView) findViewById(R.id.product_icon);

		closeButton = (ImageView) findViewById(R.id.close_button);

		productName = (TextView) findViewById(R.id.product_name);
		durationText = (TextView) findViewById(R.id.duration);

		progressBar = (ProgressBar) findViewById(R.id.product_progress);

		sellButton = (Button) findViewById(R.id.sell_it_button);
		sellButton.setBackgroundDrawable(ImageAssets.sellButtonBackground);
		sellButton.setOnClickListener(new BuyGemsClickListener(this));

		moreGemsButton = (Button) findViewById(R.id.get_more_gems_button);
		moreGemsButton.setBackgroundDrawable(ImageAssets.moreGemsBackground);
		moreGemsButton.setOnClickListener(new GetMoreGemsClickListener(this));

		closeButton.setOnClickListener(new MarketCloseClickListener(this));

		// Matches the 100 threshold at which MarketHandler closes the dialog.
		progressBar.setMax(100);
	}

	public final void showProduct(MarketProduct product) {
		this.product = product;
		this.productInfo = this.product.getItem();
		// With no item, no view is updated and the refresh loop is not started.
		if (this.productInfo == null) {
			return;
		}
		productIcon.setImageBitmap(productInfo.icon);
		productName.setText(productInfo.name);
		this.refreshProgress();
		this.handler.sendEmptyMessageDelayed(123, 1000);
	}

	final void refreshProgress() {
		this.productInfo = this.product.getItem();
		// The cast truncates, so a progress of 99.9 shows as 99.
		this.progressBar.setProgress((int) this.productInfo.progress);
		this.durationText.setText(this.productInfo.durationText);
	}

	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	protected final void onStop() {
		// Removing message 123 ends the refresh loop started by showProduct.
		this.handler.removeMessages(123);
	}

	public final boolean onKeyDown(final int keyCode, final KeyEvent event) {
		return KeyHandler.handleKey(keyCode) ? true : super.onKeyDown(keyCode,
				event);
	}
}
