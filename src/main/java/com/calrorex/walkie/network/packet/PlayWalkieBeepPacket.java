package com.calrorex.walkie.network.packet;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * This payload is empty. Its arrival alone tells the client that someone on its frequency started
 * talking.
 */
public record PlayWalkieBeepPacket() implements CustomPacketPayload {
    public static final Type<PlayWalkieBeepPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("talkiewalkie", "play_walkie_beep")
    );
    
    public static final StreamCodec<ByteBuf, PlayWalkieBeepPacket> STREAM_CODEC = 
            StreamCodec.unit(new PlayWalkieBeepPacket());
    
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
    
    public static void handle(PlayWalkieBeepPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            // Played through the local player, so only this client hears it.
            context.player().playSound(SoundEvents.NOTE_BLOCK_BIT.value(), 1.0F, 1.0F);
        });
    }
}
