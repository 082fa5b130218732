package com.solbelor.empire.util;

// PLACEHOLDER
public class ServerStatus {
}
