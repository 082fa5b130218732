package com.solbelor.empire.ui;

// PLACEHOLDER
public class UiController {
}
