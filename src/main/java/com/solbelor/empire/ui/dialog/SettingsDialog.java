/*
 * Settings panel with three toggle buttons, for music, sound and notifications, plus a close
 * button. Each toggle's listener flips a global flag, saves it and calls the matching update
 * method here, which sets the button text from that flag. show() reapplies the panel and button
 * backgrounds each time the dialog opens.
 */
package com.solbelor.empire.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.solbelor.empire.R;
import com.solbelor.empire.audio.MusicManager;
import com.solbelor.empire.audio.SoundManager;
import com.solbelor.empire.data.GameCache;
import com.solbelor.empire.assets.ImageAssets;
import com.solbelor.empire.helper.KeyHandler;

/**
 * Button labels are never stored separately; each update method reads the current global flag, so
 * the text follows whatever flipped it.
 */
public final class SettingsDialog extends Dialog {
	private View panel;
	private ImageView closeButton;
	private Button musicButton;
	private Button soundButton;
	private Button notificationButton;

	public SettingsDialog(Context context) {
		super(context, R.style.customized_dialog);
		setContentView(R.layout.settings);

		panel = findViewById(R.id.panel);
		panel.setBackgroundDrawable(ImageAssets.panelBackground);

		musicButton = (Button) findViewById(R.id.music_option);
		soundButton = (Button) findViewById(R.id.sound_option);
		notificationButton = (Button) findViewById(R.id.notification_option);

		musicButton.setBackgroundDrawable(ImageAssets.optionBackground);
		soundButton.setBackgroundDrawable(ImageAssets.optionBackground);
		notificationButton.setBackgroundDrawable(ImageAssets.optionBackground);

		// These are "on" texts only until the update calls below replace them with texts matching
		// the current flags.
		musicButton.setText(R.string.music_on);
		soundButton.setText(R.string.sound_on);
		notificationButton.setText(R.string.notification_on);

		closeButton = (ImageView) findViewById(R.id.close);

		// Run before the listeners are attached, so the first display already matches the saved
		// state.
		updateMusicText();
		updateSoundText();
		updateNotificationText();

		musicButton.setOnClickListener(new MusicToggleListener(this));
		soundButton.setOnClickListener(new SoundToggleListener(this));
		notificationButton
				.setOnClickListener(new NotificationToggleListener(this));
		closeButton.setOnClickListener(new SettingsCloseListener(this));
	}

	/**
	 * Called after construction and by MusicToggleListener once it has flipped
	 * MusicManager.musicEnabled.
	 */
	final void updateMusicText() {
		if (MusicManager.musicEnabled) {
			musicButton.setText(R.string.music_on);
		} else {
			musicButton.setText(R.string.music_off);
		}
	}

	/**
	 * Called by SoundToggleListener after it flips SoundManager.soundEnabled.
	 */
	final void updateSoundText() {
		if (SoundManager.soundEnabled) {
			soundButton.setText(R.string.sound_on);
		} else {
			soundButton.setText(R.string.sound_off);
		}
	}

	/**
	 * Called by NotificationToggleListener after it flips GameCache.notificationEnabled.
	 */
	final void updateNotificationText() {
		if (GameCache.notificationEnabled) {
			notificationButton.setText(R.string.notification_on);
		} else {
			notificationButton.setText(R.string.notification_off);
		}
	}

	@Override
	public final void show() {
		super.show();
		// The backgrounds are set again after super.show(), using whatever ImageAssets holds at
		// that moment.
		panel.setBackgroundDrawable(ImageAssets.panelBackground);
		musicButton.setBackgroundDrawable(ImageAssets.optionBackground);
		soundButton.setBackgroundDrawable(ImageAssets.optionBackground);
		notificationButton.setBackgroundDrawable(ImageAssets.optionBackground);
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// A key that KeyHandler reports as handled is consumed before the default Dialog handling.
		if (KeyHandler.handleKey(keyCode)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
