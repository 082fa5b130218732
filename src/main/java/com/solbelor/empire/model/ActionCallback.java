package com.solbelor.empire.model;

/**
 * Outcome callbacks for an action; only onError carries data, a message string.
 */
public interface ActionCallback
{
    void onComplete();
    
    void onCancel();
    
    void onDismiss();
    
    void onUpdate();
    
    void onError(String errorMsg);
    
    void onLoaded();
}
