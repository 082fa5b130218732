package com.solbelor.empire.assets;

// PLACEHOLDER
public class ImageAssets {
}
