// Stand-in for NeoForge's PacketDistributor. The integrated server and every player's client share
// this process: a payload is encoded into a buffer, decoded again and handed to its registered
// handler, with one printed line per delivery.
package net.neoforged.neoforge.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    public static void sendToServer(CustomPacketPayload payload) {
        Minecraft minecraft = Minecraft.getInstance();
        deliver(payload, minecraft.player + " -> server",
                minecraft.singleplayerServer.getPlayerList().getPlayer(minecraft.player.getUUID()));
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        deliver(payload, "server -> " + player, new LocalPlayer(player));
    }

    public static void sendToAllPlayers(CustomPacketPayload payload) {
        // Needs the integrated server; the game's also works on a dedicated server.
        Minecraft.getInstance().singleplayerServer.getPlayerList().getPlayers()
                .forEach(player -> sendToPlayer(player, payload));
    }

    private static <T extends CustomPacketPayload> void deliver(CustomPacketPayload payload, String route, Player receiver) {
        PayloadRegistrar.Registration<T> registration = PayloadRegistrar.get(payload.type());
        ByteBuf buffer = Unpooled.buffer();
        @SuppressWarnings("unchecked")
        T sent = (T) payload;
        registration.codec().encode(buffer, sent);
        T received = registration.codec().decode(buffer);
        buffer.release();
        System.out.println("[network] " + route + ": " + payload.type().id());
        // Runs the handler here at once; the game runs it later on the receiver's network thread.
        registration.handler().handle(received, () -> receiver);
    }
}
