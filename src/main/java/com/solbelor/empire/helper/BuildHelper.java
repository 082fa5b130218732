package com.solbelor.empire.helper;

// PLACEHOLDER
public class BuildHelper {
}
