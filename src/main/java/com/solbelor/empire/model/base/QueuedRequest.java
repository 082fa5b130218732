package com.solbelor.empire.model.base;

/**
 * One request waiting in the Transport queue: the server module and its JSON body.
 */
public final class QueuedRequest
{
    public String method;
    public String body;
    public boolean highPriority;
}
