/*
 * An ArrayAdapter of MessageData rows that reuses or inflates invitation_row. Each row shows an
 * icon chosen by the message type and one line of text.
 */
package com.solbelor.empire.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbelor.empire.R;
import com.solbelor.empire.model.MessageData;
import com.solbelor.empire.model.json.FormatHelper;

import java.util.List;

/**
 * Rows of the invitations dialog: the message's icon, sender and text.
 */
public final class InvitationAdapter extends ArrayAdapter<Object> {

	public InvitationAdapter(Context context, List messages) {
		super(context, 0, messages);
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(getContext()).inflate(R.layout.invitation_row, parent, false);
		}
		// FormatHelper.iconFor maps msgType to the icon, and the text joins the sender and content
		// as "sender: content".
		MessageData message = (MessageData) getItem(position);
		((ImageView) view.findViewById(R.id.icon)).setImageBitmap(FormatHelper.iconFor(message.msgType));
		((TextView) view.findViewById(R.id.text)).setText(message.msgFrom + ": " + message.msgContent);
		return view;
	}
}
