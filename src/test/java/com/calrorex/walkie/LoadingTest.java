package com.calrorex.walkie;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.calrorex.walkie.client.gui.FrequencyScreen;
import com.calrorex.walkie.example.Example;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LoadingTest {
    @BeforeAll
    static void load() {
        Example.load();
    }

    @Test
    void usingTheRegisteredRadioOpensTheFrequencyScreenWith88() {
        ServerPlayer alice = Example.startServer("alice").get(0);
        Example.login(alice);
        alice.getMainHandItem().getItem().use(alice.level(), alice, InteractionHand.MAIN_HAND);

        FrequencyScreen screen = assertInstanceOf(FrequencyScreen.class, Minecraft.getInstance().screen);
        assertEquals("88.0", ((EditBox) screen.children().get(0)).getValue());
    }

    @Test
    void configButtonOpensTheConfigurationScreen() {
        Example.openConfigScreen();
        assertInstanceOf(ConfigurationScreen.class, Minecraft.getInstance().screen);
    }
}
