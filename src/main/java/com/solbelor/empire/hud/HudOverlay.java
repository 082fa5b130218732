package com.solbelor.empire.hud;

// PLACEHOLDER
public class HudOverlay {
}
