package com.solbelor.empire.ui.shortcut;

// PLACEHOLDER
public class ShortcutButton {
}
