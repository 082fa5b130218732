package com.solbelor.empire.card;

// PLACEHOLDER
public class CardItem {
}
