/*
 * Registers the walkie-talkie HUD as a GUI layer drawn above all others, on the client's mod event
 * bus.
 */
package com.calrorex.walkie.client;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;

@EventBusSubscriber(modid = "talkiewalkie", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class ClientModEvents {
    @SubscribeEvent
    public static void registerGuiLayers(RegisterGuiLayersEvent event) {
        // The layer id must be unique within the namespace.
        event.registerAboveAll(ResourceLocation.fromNamespaceAndPath("talkiewalkie", "walkie_talkie_hud"), new WalkieTalkieHUD());
    }
}
