/*
 * Builds the profile panel once in the constructor and refills page 0 from GameData each time it
 * is shown, and each time a sign-up dialog it opened closes. switchTab is the one path here that
 * writes the page texts and GameCache.fidRegistered, so both match GameData.fid at that moment.
 * The fid button's listener is handed this dialog. The sign-up and close buttons both come through
 * onClick.
 */
package com.solbelor.empire.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.solbelor.empire.R;
import com.solbelor.empire.assets.ImageAssets;
import com.solbelor.empire.audio.SoundManager;
import com.solbelor.empire.data.GameCache;
import com.solbelor.empire.data.GameData;
import com.solbelor.util.StringUtil;

/**
 * The player's profile: tab 0 shows name, level and fid, tab 1 offers the fid sign-up.
 */
public final class TabDialog extends Dialog implements View.OnClickListener,
		DialogInterface.OnDismissListener {
	/**
	 * The flipper holding the pages; switchTab picks its displayed child.
	 */
	ViewFlipper firstTab;
	ImageView titleImage;
	private TextView nameText;
	private TextView levelText;
	private TextView fidText;

	public TabDialog(Context context) {
		super(context, R.style.customized_dialog);
		setContentView(R.layout.tab_dialog);
		findViewById(R.id.panel).setBackgroundDrawable(ImageAssets.panelBackground);
		firstTab = (ViewFlipper) findViewById(R.id.tabs);
		titleImage = (ImageView) findViewById(R.id.title);
		nameText = (TextView) findViewById(R.id.name);
		levelText = (TextView) findViewById(R.id.level);
		fidText = (TextView) findViewById(R.id.fid);
		ImageView fidButton = (ImageView) findViewById(R.id.fid_button);
		fidButton.setImageBitmap(ImageAssets.fidBitmap);
		fidButton.setOnClickListener(new BitmapClickListener(this));
		ImageView signUpButton = (ImageView) findViewById(R.id.sign_up_button);
		signUpButton.setImageBitmap(ImageAssets.okButtonBitmap);
		signUpButton.setOnClickListener(this);
		findViewById(R.id.close_button).setOnClickListener(this);
	}

	@Override
	public final void show() {
		super.show();
		switchTab(this, firstTab, 0);
	}

	/**
	 * Shows page index of tab. Page 0 is filled from GameData first, and GameCache.fidRegistered
	 * follows GameData.fid there.
	 */
	static void switchTab(TabDialog dialog, ViewFlipper tab, int index) {
		if (index == 0) {
			// True for any non-empty fid, and recomputed on every switch to page 0.
			GameCache.fidRegistered = StringUtil.isNotEmpty(GameData.fid);
			dialog.titleImage.setImageBitmap(ImageAssets.profileTitleBitmap);
			dialog.nameText.setText(GameData.profile.displayName);
			dialog.levelText.setText(dialog.getContext().getString(R.string.friend_level,
					GameData.profile.level));
			dialog.fidText.setText(dialog.getContext().getString(R.string.profile_fid, GameData.fid));
		}
		// Other indexes show their page as laid out, without refilling anything.
		tab.setDisplayedChild(index);
	}

	/** The sign-up button opens RegisterFidDialog; the close button closes. */
	@Override
	public final void onClick(View view) {
		SoundManager.playEffect(SoundManager.clickSound);
		if (view.getId() == R.id.sign_up_button) {
			RegisterFidDialog register = new RegisterFidDialog(getContext());
			// With this as listener, closing the sign-up dialog always returns to page 0, whether
			// or not a fid was registered.
			register.setOnDismissListener(this);
			register.show();
		} else {
			// Only the close button reaches here, as the sign-up and close buttons are the only
			// views given this listener.
			dismiss();
		}
	}

	/** Back to tab 0 once the sign-up dialog closes, showing a newly registered fid. */
	@Override
	public final void onDismiss(DialogInterface register) {
		switchTab(this, firstTab, 0);
	}
}
