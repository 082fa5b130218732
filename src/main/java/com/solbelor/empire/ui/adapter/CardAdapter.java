package com.solbelor.empire.ui.adapter;

// PLACEHOLDER
public class CardAdapter {
}
