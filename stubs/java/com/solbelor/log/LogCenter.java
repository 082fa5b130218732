package com.solbelor.log;

// PLACEHOLDER
public class LogCenter {
}
