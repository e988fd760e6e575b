/*
 * Client-to-server request to tune the walkie-talkie the sender is holding to the given frequency.
 * The screen sends it after its own 80 to 120 check. On the server, the handler writes the value
 * into the held item's custom data and confirms it on the player's action bar.
 */
package com.calrorex.walkie.network.packet;

import com.calrorex.walkie.item.WalkieTalkieItem;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SetFrequencyPacket(double frequency) implements CustomPacketPayload {
    public static final Type<SetFrequencyPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("talkiewalkie", "set_frequency")
    );

    /**
     * The frequency travels as a single double with no rounding, so the value entered on the
     * screen reaches the server unchanged.
     */
    public static final StreamCodec<ByteBuf, SetFrequencyPacket> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.DOUBLE,
                    SetFrequencyPacket::frequency,
                    SetFrequencyPacket::new
            );
    
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
    
    public static void handle(SetFrequencyPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            // The player comes from the connection, since the record carries only the frequency.
            Player player = context.player();
            ItemStack mainHand = player.getMainHandItem();
            ItemStack offHand = player.getOffhandItem();
            
            // 检查主手或副手是否有对讲机
            if (mainHand.getItem() instanceof WalkieTalkieItem) {
                // The main hand wins. With radios in both hands, only the main-hand one is
                // retuned; with a radio in neither hand, nothing changes and no message is shown.
                WalkieTalkieItem.setFrequency(mainHand, packet.frequency());
                // The true flag puts the message on the action bar, and the value is formatted to
                // one decimal, so 88.0 shows as "88.0".
                player.displayClientMessage(
                    Component.translatable("message.talkiewalkie.frequency_set", 
                        String.format("%.1f", packet.frequency())),
                    true
                );
            } else if (offHand.getItem() instanceof WalkieTalkieItem) {
                WalkieTalkieItem.setFrequency(offHand, packet.frequency());
                player.displayClientMessage(
                    Component.translatable("message.talkiewalkie.frequency_set", 
                        String.format("%.1f", packet.frequency())),
                    true
                );
            }
        });
    }
}
