package com.solbelor.empire.ui.map.browse;

// PLACEHOLDER
public class MapUiLayer {
}
