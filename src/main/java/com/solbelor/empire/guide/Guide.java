package com.solbelor.empire.guide;

// PLACEHOLDER
public class Guide {
}
