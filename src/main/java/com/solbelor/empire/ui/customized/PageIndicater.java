package com.solbelor.empire.ui.customized;

// PLACEHOLDER
public class PageIndicater {
}
