/*
 * Defines a voice payload that carries a sender UUID and raw audio bytes, plus a server handler
 * that relays the audio to listeners on the same channel. The handler runs on the main thread
 * through enqueueWork. It reads the sender's tuned walkie-talkie frequency, checking the main hand
 * before the off hand. It then sends a ReceiveVoiceDataPacket to each other online player whose
 * held walkie-talkie frequency is within 0.01 of the sender's.
 */
package com.calrorex.walkie.network.packet;

import com.calrorex.walkie.item.WalkieTalkieItem;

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

/**
 * The handler forwards sender.getUUID() in the relayed packet rather than the senderId field.
 */
public record VoiceDataPacket(UUID senderId, byte[] audioData) implements CustomPacketPayload {
    public static final Type<VoiceDataPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("talkiewalkie", "voice_data"));

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * Writes the UUID and then the length-prefixed byte array, and reads them back in the same
     * order into the record constructor.
     */
    public static final StreamCodec<ByteBuf, VoiceDataPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.fromCodec(UUIDUtil.CODEC), VoiceDataPacket::senderId,
            ByteBufCodecs.BYTE_ARRAY, VoiceDataPacket::audioData,
            VoiceDataPacket::new
    );

    public static void handle(VoiceDataPacket packet, IPayloadContext context) {
        // Server side logic: route audio to players with same frequency
        context.enqueueWork(() -> {
            if (context.player() instanceof ServerPlayer sender) {
                var mainHand = sender.getMainHandItem();
                var offHand = sender.getOffhandItem();
                
                // Stays 0.0 when neither hand holds a tuned walkie-talkie, and a main-hand radio
                // takes precedence over the off hand.
                double senderFrequency = 0.0;
                if (mainHand.getItem() instanceof WalkieTalkieItem
                        && WalkieTalkieItem.hasFrequency(mainHand)) {
                    senderFrequency = WalkieTalkieItem.getFrequency(mainHand);
                } else if (offHand.getItem() instanceof WalkieTalkieItem
                        && WalkieTalkieItem.hasFrequency(offHand)) {
                    senderFrequency = WalkieTalkieItem.getFrequency(offHand);
                }
                
                // A zero or negative frequency relays nothing.
                if (senderFrequency > 0) {
                    // Copied into a local that is never reassigned so the lambda below can capture
                    // it.
                    double frequency = senderFrequency;
                    // Route to all other players with the same frequency
                    sender.server.getPlayerList().getPlayers().forEach(player -> {
                        // Skips the sender so the audio is not echoed back to them.
                        if (!player.getUUID().equals(sender.getUUID())) {
                            var playerMain = player.getMainHandItem();
                            var playerOff = player.getOffhandItem();
                            
                            // Stays 0.0 for a listener without a tuned radio, so it can match only
                            // a sender frequency below 0.01.
                            double playerFrequency = 0.0;
                            if (playerMain.getItem() instanceof WalkieTalkieItem
                                    && WalkieTalkieItem.hasFrequency(playerMain)) {
                                playerFrequency = WalkieTalkieItem.getFrequency(playerMain);
                            } else if (playerOff.getItem() instanceof WalkieTalkieItem
                                    && WalkieTalkieItem.hasFrequency(playerOff)) {
                                playerFrequency = WalkieTalkieItem.getFrequency(playerOff);
                            }
                            
                            // Check if frequencies match (with tolerance for floating point)
                            if (Math.abs(playerFrequency - frequency) < 0.01) {
                                // For example, 101.5 and 101.505 differ by 0.005 and match, while
                                // 101.5 and 101.52 differ by 0.02 and do not.
                                PacketDistributor.sendToPlayer(player,
                                        new ReceiveVoiceDataPacket(sender.getUUID(), packet.audioData()));
                            }
                        }
                    });
                }
            }
        });
    }
}
