package com.solbelor.empire.card;

/**
 * One gift card: the present category and type that sendPresent sends.
 */
public final class CardItem {
	public final int cardId;
	public final int cardLevel;

	public CardItem(int cardId, int cardLevel) {
		this.cardId = cardId;
		this.cardLevel = cardLevel;
	}
}
