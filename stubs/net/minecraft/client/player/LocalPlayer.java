// Stand-in for Minecraft's LocalPlayer: the client's copy of a server player, holding the same
// item stacks (in place of the game's inventory sync).
package net.minecraft.client.player;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public LocalPlayer(ServerPlayer player) {
        super(player);
    }
}
