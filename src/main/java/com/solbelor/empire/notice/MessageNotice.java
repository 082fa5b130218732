package com.solbelor.empire.notice;

import android.graphics.Bitmap;

import com.solbelor.empire.model.MessageData;
import com.solbelor.empire.model.json.FormatHelper;

/**
 * A notice from the server (message type 2), shown by PopupLayer with its icon and text.
 */
public final class MessageNotice {
	public final Bitmap icon;
	public final String text;

	public MessageNotice(MessageData message) {
		icon = FormatHelper.iconFor(message.msgType);
		text = message.msgContent;
	}
}
