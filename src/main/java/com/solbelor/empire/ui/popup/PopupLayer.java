package com.solbelor.empire.ui.popup;

// PLACEHOLDER
public class PopupLayer {
}
