package com.solbelor.empire.data;

// PLACEHOLDER
public class GameCache {
}
