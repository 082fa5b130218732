package com.solbelor.engine.map.entity.core;

// PLACEHOLDER
public abstract class MapItem extends MapObject {
}
