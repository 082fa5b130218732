package com.solbelor.net.client;

// PLACEHOLDER
public class RemoteClient {
}
