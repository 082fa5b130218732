package com.solbelor.net.error;

// PLACEHOLDER
public class RemoteException extends Exception {
}
