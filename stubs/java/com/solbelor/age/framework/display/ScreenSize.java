package com.solbelor.age.framework.display;

// PLACEHOLDER
public class ScreenSize {
}
