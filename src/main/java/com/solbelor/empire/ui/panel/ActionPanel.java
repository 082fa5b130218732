package com.solbelor.empire.ui.panel;

// PLACEHOLDER
public class ActionPanel {
}
