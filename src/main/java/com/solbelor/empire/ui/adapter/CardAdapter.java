/*
 * An ArrayAdapter for a list of gift cards whose getView reuses a recycled row or inflates
 * card_item. Each card's cardLevel picks both its icon and its name from the ItemResources tables.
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
import com.solbelor.empire.card.CardItem;
import com.solbelor.empire.item.resource.ItemResources;

import java.util.List;

/**
 * One page of gift cards: each shows the item's icon and name.
 */
public final class CardAdapter extends ArrayAdapter<Object> {

	public CardAdapter(Context context, List cards) {
		// Resource id 0 works because getView always inflates its own layout, so the
		// ArrayAdapter's default row creation is never used.
		super(context, 0, cards);
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(getContext()).inflate(R.layout.card_item, parent, false);
		}
		// cardLevel indexes both tables: a card of cardLevel 3 shows icons[3] and the first entry
		// of itemStats[3] as its name.
		CardItem card = (CardItem) getItem(position);
		((ImageView) view.findViewById(R.id.card_icon)).setImageBitmap(ItemResources.icons[card.cardLevel]);
		((TextView) view.findViewById(R.id.card_name)).setText(ItemResources.itemStats[card.cardLevel][0]);
		return view;
	}
}
