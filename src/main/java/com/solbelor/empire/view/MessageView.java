package com.solbelor.empire.view;

// PLACEHOLDER
public class MessageView {
}
