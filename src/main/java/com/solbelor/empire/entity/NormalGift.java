package com.solbelor.empire.entity;

// PLACEHOLDER
public class NormalGift extends com.solbelor.empire.building.BuildingEntity {
}
