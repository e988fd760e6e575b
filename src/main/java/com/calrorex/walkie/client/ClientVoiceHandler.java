/*
 * Holds the client's record of which players are currently talking, keyed by UUID.
 */
package com.calrorex.walkie.client;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ClientVoiceHandler {
    private static final Map<UUID, Boolean> talkingPlayers = new HashMap<>();

    public static void setPlayerTalking(UUID playerId, boolean isTalking) {
        if (isTalking) {
            talkingPlayers.put(playerId, true);
        } else {
            // Removing the entry rather than storing false keeps the map limited to current
            // talkers.
            talkingPlayers.remove(playerId);
        }
    }

    public static boolean isPlayerTalking(UUID playerId) {
        return talkingPlayers.getOrDefault(playerId, false);
    }

    public static void clear() {
        talkingPlayers.clear();
    }
}
