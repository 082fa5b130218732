package com.solbelor.empire.scenery;

// PLACEHOLDER
public class GroundLayer {
}
