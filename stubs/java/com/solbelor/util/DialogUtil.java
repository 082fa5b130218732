package com.solbelor.util;

// PLACEHOLDER
public class DialogUtil {
}
