/*
 * Drives push-to-talk on the client by checking the talk key once per tick. A press sends a start
 * packet and opens the microphone, holding it sends each tick's filtered audio, and a release
 * sends a stop packet and closes the microphone. The static flag carries the previous tick's key
 * state, so each transition fires only once.
 */
package com.calrorex.walkie.client;

import com.calrorex.walkie.audio.VoiceManager;
import com.calrorex.walkie.network.NetworkHandler;
import com.calrorex.walkie.network.packet.StartTalkingPacket;
import com.calrorex.walkie.network.packet.StopTalkingPacket;
import com.calrorex.walkie.network.packet.VoiceDataPacket;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import org.lwjgl.glfw.GLFW;

@EventBusSubscriber(modid = "talkiewalkie", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class KeyBindings {
    public static final KeyMapping TALK_KEY = new KeyMapping(
        "key.talkiewalkie.talk",
        GLFW.GLFW_KEY_V,
        "key.categories.talkiewalkie"
    );

    /**
     * Only the tick handler writes this flag; it is left unchanged on ticks where no player
     * exists.
     */
    private static boolean wasTalkingLastTick = false;

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(TALK_KEY);
    }

    @EventBusSubscriber(modid = "talkiewalkie", value = Dist.CLIENT)
    public static class ClientEvents {
        @SubscribeEvent
        public static void onClientTick(ClientTickEvent.Post event) {
            Minecraft mc = Minecraft.getInstance();
            if (mc.player == null) return;

            boolean isTalking = TALK_KEY.isDown();

            // The press tick only starts capture; audio is first read on the next tick.
            if (isTalking && !wasTalkingLastTick) {
                // Started talking
                NetworkHandler.sendToServer(new StartTalkingPacket(mc.player.getUUID()));
                VoiceManager.getInstance().startRecording();
            } else if (!isTalking && wasTalkingLastTick) {
                // Stopped talking
                NetworkHandler.sendToServer(new StopTalkingPacket(mc.player.getUUID()));
                VoiceManager.getInstance().stopRecording();
            } else if (isTalking) {
                // Continue talking - send audio data
                byte[] audioData = VoiceManager.getInstance().getAudioData();
                // Empty reads happen when no samples have arrived yet; sending nothing avoids
                // empty packets.
                if (audioData != null && audioData.length > 0) {
                    NetworkHandler.sendToServer(new VoiceDataPacket(mc.player.getUUID(), audioData));
                }
            }

            // Updated after handling, so the next tick compares against this tick's state.
            wasTalkingLastTick = isTalking;
        }

        /**
         * Leaving the world closes the microphone, stops playback and drops the talking marks.
         */
        @SubscribeEvent
        public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
            VoiceManager.getInstance().cleanup();
            ClientVoiceHandler.clear();
        }
    }
}
