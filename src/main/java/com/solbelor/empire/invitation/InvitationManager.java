package com.solbelor.empire.invitation;

// PLACEHOLDER
public class InvitationManager {
}
