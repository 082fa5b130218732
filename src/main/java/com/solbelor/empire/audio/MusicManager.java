package com.solbelor.empire.audio;

// PLACEHOLDER
public class MusicManager {
}
