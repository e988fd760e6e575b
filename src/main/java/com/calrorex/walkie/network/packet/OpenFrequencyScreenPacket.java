/*
 * Empty server-to-client signal, sent when a player uses the walkie-talkie, that makes the
 * receiving client open the frequency screen.
 */
package com.calrorex.walkie.network.packet;

import com.calrorex.walkie.client.gui.FrequencyScreen;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record OpenFrequencyScreenPacket() implements CustomPacketPayload {
    public static final Type<OpenFrequencyScreenPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("talkiewalkie", "open_frequency_screen")
    );
    
    /**
     * Unit codec: nothing is written to the buffer, and decoding always yields this one instance.
     */
    public static final StreamCodec<ByteBuf, OpenFrequencyScreenPacket> STREAM_CODEC = 
            StreamCodec.unit(new OpenFrequencyScreenPacket());
    
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
    
    public static void handle(OpenFrequencyScreenPacket packet, IPayloadContext context) {
        // Screen changes belong on the client's main thread, so the work is queued rather than run
        // where the packet arrives.
        context.enqueueWork(() -> {
            // 在主线程中打开界面
            Minecraft.getInstance().setScreen(new FrequencyScreen());
        });
    }
}
