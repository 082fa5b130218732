package com.solbelor.util;

// PLACEHOLDER
public interface ButtonListener {
}
