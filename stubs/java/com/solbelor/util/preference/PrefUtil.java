package com.solbelor.util.preference;

// PLACEHOLDER
public class PrefUtil {
}
