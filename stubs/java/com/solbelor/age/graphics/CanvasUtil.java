package com.solbelor.age.graphics;

// PLACEHOLDER
public class CanvasUtil {
}
