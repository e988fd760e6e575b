/*
 * Client-to-server notice that a player has stopped speaking; the server sends a false talking
 * state for that player to every client. Unlike StartTalkingPacket, it checks no radio or
 * frequency and sends no beep.
 */
package com.calrorex.walkie.network.packet;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record StopTalkingPacket(UUID playerId) implements CustomPacketPayload {
    public static final Type<StopTalkingPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("talkiewalkie", "stop_talking")
    );
    
    public static final StreamCodec<ByteBuf, StopTalkingPacket> STREAM_CODEC = 
            StreamCodec.composite(
                    ByteBufCodecs.fromCodec(UUIDUtil.CODEC),
                    StopTalkingPacket::playerId,
                    StopTalkingPacket::new
            );
    
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
    
    public static void handle(StopTalkingPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            // Only a ServerPlayer sender triggers the broadcast, and the state is keyed by that
            // player's UUID taken from the connection.
            if (context.player() instanceof ServerPlayer sender) {
                // 广播到所有客户端
                PacketDistributor.sendToAllPlayers(
                        new SyncTalkingStatePacket(sender.getUUID(), false)
                );
            }
        });
    }
}
