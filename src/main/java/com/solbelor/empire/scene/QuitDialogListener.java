package com.solbelor.empire.scene;

// PLACEHOLDER
public class QuitDialogListener {
}
