/*
 * Server-to-client message saying whether a given player is talking, sent by the start and stop
 * talking handlers. Each client passes the pair to ClientVoiceHandler on its main thread.
 */
package com.calrorex.walkie.network.packet;

import com.calrorex.walkie.client.ClientVoiceHandler;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SyncTalkingStatePacket(UUID playerId, boolean isTalking) implements CustomPacketPayload {
    public static final Type<SyncTalkingStatePacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("talkiewalkie", "sync_talking_state")
    );
    
    /**
     * Wire layout: the player UUID, then one boolean for the talking flag, decoded in that order.
     */
    public static final StreamCodec<ByteBuf, SyncTalkingStatePacket> STREAM_CODEC = 
            StreamCodec.composite(
                    ByteBufCodecs.fromCodec(UUIDUtil.CODEC),
                    SyncTalkingStatePacket::playerId,
                    ByteBufCodecs.BOOL,
                    SyncTalkingStatePacket::isTalking,
                    SyncTalkingStatePacket::new
            );
    
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
    
    public static void handle(SyncTalkingStatePacket packet, IPayloadContext context) {
        // Queued onto the client main thread so the update runs with other game-state changes
        // rather than on the network thread.
        context.enqueueWork(() -> {
            ClientVoiceHandler.setPlayerTalking(packet.playerId(), packet.isTalking());
        });
    }
}
