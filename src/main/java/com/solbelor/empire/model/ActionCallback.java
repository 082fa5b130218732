package com.solbelor.empire.model;

/**
 * Outcome callbacks for sync and start requests; only onSyncMessage and onUpdateRequired carry
 * data, a message string and a download link.
 */
public interface ActionCallback
{
    void onSyncSuccess();
    
    void onSyncRejected();
    
    void onQuitSync();
    
    void onSyncError();
    
    void onSyncMessage(String message);
    
    void onNetworkError();

    void onIllegalClient();

    void onUpdateRequired(String url);

    void onServerMaintenance();
}
