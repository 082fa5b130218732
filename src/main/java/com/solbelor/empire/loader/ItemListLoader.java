/*
 * Sorts a batch of messages into the shared GameCache collections. Type 2 becomes a notice, types
 * 3 to 6 are kept as pending messages, and type 7 becomes a view built with the given context; any
 * other type is dropped. The three caches are emptied first, so each call replaces the previous
 * batch.
 */
package com.solbelor.empire.loader;

import android.content.Context;

import com.solbelor.empire.view.MessageView;
import com.solbelor.empire.data.GameCache;
import com.solbelor.empire.model.MessageData;
import com.solbelor.empire.notice.MessageNotice;

import java.util.List;

public final class ItemListLoader
{
    public static final void loadItems(final List messages, final Context context) {
        if (GameCache.pendingMessages != null) {
            GameCache.pendingMessages.clear();
        }
        if (GameCache.notices != null) {
            GameCache.notices.clear();
        }
        if (GameCache.views != null) {
            GameCache.views.clear();
        }
        // The raw list must hold only MessageData; any other element type throws
        // ClassCastException here.
        for (final MessageData message : (List<MessageData>) messages) {
            switch (message.msgType) {
                case 2: {
                    GameCache.notices.add(new MessageNotice(message));
                    break;
                }
                case 3:
                case 4:
                case 5:
                case 6: {
                    GameCache.pendingMessages.add(message);
                    break;
                }
                case 7: {
                    GameCache.views.add(new MessageView(message, context));
                    break;
                }
            }
        }
        // The flags are only ever set to true here, never cleared, so a batch without notices or
        // views leaves each flag as an earlier call left it.
        if (GameCache.notices.size() > 0) {
            GameCache.hasNotices = true;
        }
        if (GameCache.views.size() > 0) {
            GameCache.hasViews = true;
        }
    }
}
