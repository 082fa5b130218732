package com.solbelor.util;

// PLACEHOLDER
public class StringUtil {
}
