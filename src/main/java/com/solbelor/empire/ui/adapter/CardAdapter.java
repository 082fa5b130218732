package com.solbelor.empire.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbelor.empire.R;
import com.solbelor.empire.card.CardItem;
import com.solbelor.empire.item.resource.ItemResources;

import java.util.List;

/**
 * One page of gift cards: each shows the item's icon and name.
 */
public final class CardAdapter extends BaseAdapter {
	private final Context context;
	private final List cards;

	public CardAdapter(Context context, List cards) {
		this.context = context;
		this.cards = cards;
	}

	@Override
	public final int getCount() {
		return cards.size();
	}

	@Override
	public final Object getItem(int position) {
		return cards.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.card_item, parent, false);
		}
		CardItem card = (CardItem) cards.get(position);
		((ImageView) view.findViewById(R.id.card_icon)).setImageBitmap(ItemResources.icons[card.cardLevel]);
		((TextView) view.findViewById(R.id.card_name)).setText(ItemResources.itemStats[card.cardLevel][0]);
		return view;
	}
}
