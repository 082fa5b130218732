package com.solbelor.empire.building;

// PLACEHOLDER
public class ToggleBuilding extends BuildingEntity {
}
