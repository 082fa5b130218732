package com.solbelor.empire.notice;

// PLACEHOLDER
public class MessageNotice {
}
