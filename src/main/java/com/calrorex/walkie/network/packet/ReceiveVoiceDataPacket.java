/*
 * Server-to-client packet that carries one chunk of audio bytes with the UUID of the player who
 * spoke; the client hands both to VoiceManager for playback.
 */
package com.calrorex.walkie.network.packet;

import com.calrorex.walkie.audio.VoiceManager;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.core.UUIDUtil;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ReceiveVoiceDataPacket(UUID senderId, byte[] audioData) implements CustomPacketPayload {
    public static final Type<ReceiveVoiceDataPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("talkiewalkie", "receive_voice_data")
    );
    
    /**
     * Wire layout: the sender UUID first, then the audio as a length-prefixed byte array. The
     * decoder reads them in the same order to rebuild the record.
     */
    public static final StreamCodec<ByteBuf, ReceiveVoiceDataPacket> STREAM_CODEC = 
            StreamCodec.composite(
                    ByteBufCodecs.fromCodec(UUIDUtil.CODEC),
                    ReceiveVoiceDataPacket::senderId,
                    ByteBufCodecs.BYTE_ARRAY,
                    ReceiveVoiceDataPacket::audioData,
                    ReceiveVoiceDataPacket::new
            );
    
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
    
    public static void handle(ReceiveVoiceDataPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            // With no local player the client is not in a world, so the audio is dropped instead
            // of played.
            if (Minecraft.getInstance().player != null) {
                // 播放音频
                VoiceManager.getInstance().playAudio(packet.senderId(), packet.audioData());
            }
        });
    }
}
