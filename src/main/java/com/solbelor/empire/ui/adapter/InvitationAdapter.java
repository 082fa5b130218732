package com.solbelor.empire.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbelor.empire.R;
import com.solbelor.empire.model.MessageData;
import com.solbelor.empire.model.json.FormatHelper;

import java.util.List;

/**
 * Rows of the invitations dialog: the message's icon, sender and text.
 */
public final class InvitationAdapter extends BaseAdapter {
	private final Context context;
	private final List messages;

	public InvitationAdapter(Context context, List messages) {
		this.context = context;
		this.messages = messages;
	}

	@Override
	public final int getCount() {
		return messages.size();
	}

	@Override
	public final Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.invitation_row, parent, false);
		}
		MessageData message = (MessageData) messages.get(position);
		((ImageView) view.findViewById(R.id.icon)).setImageBitmap(FormatHelper.iconFor(message.msgType));
		((TextView) view.findViewById(R.id.text)).setText(message.msgFrom + ": " + message.msgContent);
		return view;
	}
}
