package com.solbelor.engine.map.entity.core;

// PLACEHOLDER
public class MapObject {
}
