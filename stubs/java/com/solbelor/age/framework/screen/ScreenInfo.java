package com.solbelor.age.framework.screen;

// PLACEHOLDER
public class ScreenInfo {
}
