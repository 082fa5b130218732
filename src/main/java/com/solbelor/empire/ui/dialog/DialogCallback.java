package com.solbelor.empire.ui.dialog;

// PLACEHOLDER
public interface DialogCallback {
}
