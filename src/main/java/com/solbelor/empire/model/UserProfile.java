package com.solbelor.empire.model;

// PLACEHOLDER
public class UserProfile {
}
