/*
 * Message fields; the four strings start empty rather than null, so a message built by hand has no
 * null text.
 */
package com.solbelor.empire.model;

public final class MessageData
{
    public String msgFrom;
    public int msgType;
    public String msgContent;
    public String paramUid;
    public String paramLink;
    public int paramAmount;
    public int presentCategory;
    public int presentType;
    public long timeStamp;
    public long mid;
    public int avatarId;
    public int paramLevel;
    public int paramDays;
    
    public MessageData() {
        this.msgContent = "";
        this.msgFrom = "";
        this.paramUid = "";
        this.paramLink = "";
    }
}
