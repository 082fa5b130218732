package com.solbelor.empire.ui.map.build;

// PLACEHOLDER
public class BuildMenu {
}
