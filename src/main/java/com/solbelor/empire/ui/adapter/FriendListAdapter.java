/*
 * One adapter serves two lists of UserProfile rows, told apart by the friends flag, which shows or
 * hides each row's visit and gift buttons. getView rebinds every recycled row, including each
 * button's tag and listener. The adapter is also the click listener, and it finds the user from
 * the clicked view's tag. It listens for the gift dialog's dismissal too, so it redraws the rows
 * and each gift button reads NetworkCache's daily record again.
 */
package com.solbelor.empire.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbelor.empire.R;
import com.solbelor.empire.assets.ImageAssets;
import com.solbelor.empire.audio.SoundManager;
import com.solbelor.empire.model.UserProfile;
import com.solbelor.empire.network.transport.NetworkCache;
import com.solbelor.empire.ui.dialog.GiftDialog;
import com.solbelor.empire.ui.dialog.SocialDialog;
import com.solbelor.empire.ui.dialog.VisitFriendThread;

import java.util.List;

/**
 * Rows of the social dialog's lists: name and level, and for friends a visit button and a gift
 * button, greyed out for a friend who got a gift today.
 */
public final class FriendListAdapter extends ArrayAdapter<Object> implements View.OnClickListener,
		DialogInterface.OnDismissListener {
	private final SocialDialog dialog;
	/**
	 * True shows the visit and gift buttons; false sets them GONE so they take no space in the
	 * row.
	 */
	private final boolean friends;

	public FriendListAdapter(Context context, List users, SocialDialog dialog, boolean friends) {
		super(context, 0, users);
		this.dialog = dialog;
		this.friends = friends;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(getContext()).inflate(R.layout.friend_row, parent, false);
		}
		UserProfile user = (UserProfile) getItem(position);
		((TextView) view.findViewById(R.id.name)).setText(user.displayName);
		((TextView) view.findViewById(R.id.level)).setText(getContext().getString(R.string.friend_level, user.level));
		ImageView visitButton = (ImageView) view.findViewById(R.id.visit_button);
		ImageView giftButton = (ImageView) view.findViewById(R.id.gift_button);
		int shown = friends ? View.VISIBLE : View.GONE;
		visitButton.setVisibility(shown);
		giftButton.setVisibility(shown);
		// The tag and listener are set again on every bind because a recycled row may still carry
		// the previous user's profile.
		visitButton.setImageBitmap(ImageAssets.visitButtonBitmap);
		visitButton.setTag(user);
		visitButton.setOnClickListener(this);
		// The state is read from NetworkCache's set of today's gifts, which starts empty each new
		// day. A disabled button gets no clicks, so no second gift dialog opens for that friend.
		boolean giftSent = NetworkCache.hasSentGift(user.uid);
		giftButton.setImageBitmap(giftSent ? ImageAssets.giftButtonOffBitmap : ImageAssets.giftButtonBitmap);
		giftButton.setEnabled(!giftSent);
		giftButton.setTag(user);
		giftButton.setOnClickListener(this);
		return view;
	}

	/**
	 * The gift button opens the gift cards for that friend; the visit button loads the friend's
	 * city.
	 */
	@Override
	public final void onClick(View view) {
		SoundManager.playEffect(SoundManager.clickSound);
		UserProfile user = (UserProfile) view.getTag();
		// Only the two row buttons are given this listener, so any view that isn't the gift button
		// is the visit button.
		if (view.getId() == R.id.gift_button) {
			GiftDialog giftDialog = new GiftDialog(getContext());
			giftDialog.setOnDismissListener(this);
			giftDialog.showFor(user.uid);
		} else {
			// The loading dialog is shown before the thread starts, and the thread is handed the
			// social dialog along with the friend's uid.
			dialog.loadingDialog.show();
			new VisitFriendThread(dialog, user.uid).start();
		}
	}

	/** A sent gift greys its button out. */
	@Override
	public final void onDismiss(DialogInterface giftDialog) {
		// Rebinding makes getView ask hasSentGift again for each row, so a friend recorded as
		// gifted gets the off image and a disabled button.
		notifyDataSetChanged();
	}
}
