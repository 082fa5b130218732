package com.solbelor.empire.ui.panel;

// PLACEHOLDER
public interface PanelListener {
}
