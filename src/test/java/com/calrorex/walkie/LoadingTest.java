/*
 * Checks that the mod loads through Example's host. Once Example.load has posted the registration
 * events, using the registered radio from the main hand opens FrequencyScreen with its box preset,
 * and the mod list's config button opens NeoForge's ConfigurationScreen.
 */
package com.calrorex.walkie;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calrorex.walkie.client.gui.FrequencyScreen;
import com.calrorex.walkie.example.Example;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LoadingTest {
    @BeforeAll
    static void load() {
        // Example.load returns at once when the buses already exist, so calling it here and again
        // in the other test classes loads the mod only once.
        Example.load();
    }

    @Test
    void usingTheRegisteredRadioOpensTheFrequencyScreenWith88() throws Exception {
        ServerPlayer alice = Example.startServer("alice").get(0);
        Example.login(alice);
        alice.getMainHandItem().getItem().use(alice.level(), alice, InteractionHand.MAIN_HAND);

        FrequencyScreen screen = assertInstanceOf(FrequencyScreen.class, Minecraft.getInstance().screen);
        // The cast relies on the box being the first widget the screen adds; 88.0 is what a radio
        // with no frequency shows.
        assertEquals("88.0", ((EditBox) screen.children().get(0)).getValue());

        // The background is drawn once, under the panel.
        String drawn = Printed.by(() -> screen.render(new GuiGraphics(), 0, 0, 0));
        // Equal first and last positions mean the background fill is printed exactly once. Because
        // the stub Screen.render already calls renderBackground, a second call from the screen
        // itself would print it twice.
        assertEquals(drawn.indexOf("#80101010"), drawn.lastIndexOf("#80101010"));
        // #AA000000 is taken as the panel's fill, so the background must be printed before it.
        assertTrue(drawn.indexOf("#80101010") < drawn.indexOf("#AA000000"));
    }

    @Test
    void configButtonOpensTheConfigurationScreen() {
        Example.openConfigScreen();
        assertInstanceOf(ConfigurationScreen.class, Minecraft.getInstance().screen);
    }
}
