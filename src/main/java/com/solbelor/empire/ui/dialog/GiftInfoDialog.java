package com.solbelor.empire.ui.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solbelor.empire.R;
import com.solbelor.empire.assets.ImageAssets;
import com.solbelor.empire.audio.SoundManager;
import com.solbelor.empire.data.GameData;
import com.solbelor.empire.data.StageTable;
import com.solbelor.empire.gift.GiftInfo;
import com.solbelor.empire.ui.screen.ScreenManager;

/**
 * Offers the next map expansion from StageTable: its coin row (type 0) and its gem row (type 1),
 * each with its price. A chosen offer is sent by GiftSendThread, which posts 201 and 200 here.
 */
public final class GiftInfoDialog extends Dialog implements View.OnClickListener {
	public ProgressDialog progressDialog = new ProgressDialog(this.getContext());

	/** 201 shows the progress box; 200 closes it and this dialog and refreshes the screen. */
	Handler handler = new Handler() {
		public void handleMessage(final Message message) {
			switch (message.what) {
			case 201:
				progressDialog.show();
				break;
			case 200:
				progressDialog.dismiss();
				dismiss();
				ScreenManager.refresh();
				break;
			}
		}
	};

	private final TextView infoText;
	private final Button coinButton;
	private final Button gemButton;
	private GiftInfo coinOffer;
	private GiftInfo gemOffer;

	public GiftInfoDialog(final Context context) {
		super(context, R.style.customized_dialog);
		this.setContentView(R.layout.gift_info_dialog);
		this.findViewById(R.id.panel).setBackgroundDrawable(ImageAssets.panelBackground);
		this.infoText = (TextView) this.findViewById(R.id.info);
		this.coinButton = (Button) this.findViewById(R.id.coin_option);
		this.gemButton = (Button) this.findViewById(R.id.gem_option);
		this.coinButton.setOnClickListener(this);
		this.gemButton.setOnClickListener(this);
		this.findViewById(R.id.close).setOnClickListener(this);
	}

	/** Shows the first stage larger than the player's map, or that the map is at its largest. */
	@Override
	public final void show() {
		this.coinOffer = null;
		this.gemOffer = null;
		final int[][] stages = StageTable.stages;
		// Rows come in pairs: the coin row, then the gem row of the same stage.
		for (int i = 0; i + 1 < stages.length; i += 2) {
			if (2 * stages[i][0] > GameData.profile.mapSize) {
				this.coinOffer = new GiftInfo(stages[i][0], 0);
				this.gemOffer = new GiftInfo(stages[i + 1][0], 1);
				this.infoText.setText(this.getContext().getString(R.string.expand_info, 2 * stages[i][0]));
				this.coinButton.setText(this.getContext().getString(R.string.expand_coins, stages[i][2]));
				this.gemButton.setText(this.getContext().getString(R.string.expand_gems, stages[i + 1][4]));
				break;
			}
		}
		if (this.coinOffer == null) {
			this.infoText.setText(R.string.expand_max);
		}
		final int visibility = this.coinOffer == null ? View.GONE : View.VISIBLE;
		this.coinButton.setVisibility(visibility);
		this.gemButton.setVisibility(visibility);
		super.show();
	}

	public final void onClick(final View view) {
		SoundManager.playEffect(SoundManager.clickSound);
		if (view == this.coinButton) {
			new GiftSendThread(this, this.coinOffer).start();
		} else if (view == this.gemButton) {
			new GiftSendThread(this, this.gemOffer).start();
		} else {
			this.dismiss();
		}
	}
}
