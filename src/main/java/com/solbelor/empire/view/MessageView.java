package com.solbelor.empire.view;

import android.content.Context;
import android.graphics.Bitmap;

import com.solbelor.empire.R;
import com.solbelor.empire.model.MessageData;
import com.solbelor.empire.model.json.FormatHelper;

/**
 * A message from another player (message type 7), shown by PopupLayer with its icon, sender and
 * text.
 */
public final class MessageView {
	public final Bitmap icon;
	public final String title;
	public final String text;

	public MessageView(MessageData message, Context context) {
		icon = FormatHelper.iconFor(message.msgType);
		title = context.getString(R.string.message_from, message.msgFrom);
		text = message.msgContent;
	}
}
