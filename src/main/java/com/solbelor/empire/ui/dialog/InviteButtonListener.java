package com.solbelor.empire.ui.dialog;

// PLACEHOLDER
public class InviteButtonListener {
}
