package com.solbelor.empire.ui.screen;

// PLACEHOLDER
public class ScreenManager {
}
