package com.solbelor.empire.building;

// PLACEHOLDER
public class TowerAnimationListener {
}
