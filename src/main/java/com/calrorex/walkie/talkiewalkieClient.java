package com.calrorex.walkie;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

// This class will not load on dedicated servers. Accessing client side code from here is safe.
@Mod(value = "talkiewalkie", dist = Dist.CLIENT)
// You can use EventBusSubscriber to automatically register all static methods in the class annotated with @SubscribeEvent
@EventBusSubscriber(modid = "talkiewalkie", value = Dist.CLIENT)
public class talkiewalkieClient {
    /**
     * Registering the factory under IConfigScreenFactory lets the mod list open NeoForge's generic
     * ConfigurationScreen for this mod's config, so no custom screen class is needed.
     */
    public talkiewalkieClient(ModContainer container) {
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }

    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent event) {
        // Some client setup code
        talkiewalkie.LOGGER.info("HELLO FROM CLIENT SETUP");
        // Runs only on the client, because the class is limited to Dist.CLIENT, so
        // Minecraft.getInstance() and the logged-in user exist here.
        talkiewalkie.LOGGER.info("MINECRAFT NAME >> {}", Minecraft.getInstance().getUser().getName());
    }
}
