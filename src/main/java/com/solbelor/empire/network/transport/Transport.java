package com.solbelor.empire.network.transport;

// PLACEHOLDER
public class Transport {
}
