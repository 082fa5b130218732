package com.solbelor.empire.model.base;

// PLACEHOLDER
public class QueuedRequest {
}
