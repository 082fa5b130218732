package com.solbelor.empire.gift;

// PLACEHOLDER
public class GiftInfo {
}
