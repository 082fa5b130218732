package com.solbelor.engine.map.tile;

// PLACEHOLDER
public class TilePlotter {
}
