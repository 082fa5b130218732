package com.solbelor.engine.map;

// PLACEHOLDER
public class MapManager {
}
