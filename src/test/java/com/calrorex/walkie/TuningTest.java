/*
 * Checks tuning through FrequencyScreen. Typed text is rounded to one decimal and saved on the
 * radio in the main hand, or in the off hand when the main hand holds none. Bad or out-of-range
 * text leaves the screen open with the box reset and sends nothing. Also checks the item's tooltip
 * and the HUD layer, which shows the frequency and, while the player talks, a microphone icon.
 */
package com.calrorex.walkie;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calrorex.walkie.client.ClientVoiceHandler;
import com.calrorex.walkie.client.gui.FrequencyScreen;
import com.calrorex.walkie.example.Example;
import com.calrorex.walkie.item.WalkieTalkieItem;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TuningTest {
    private ServerPlayer alice;

    @BeforeEach
    void start() {
        Example.load();
        // Each test gets a new one-player server whose radio has no frequency, while Example.load
        // loads the mod only on its first call.
        alice = Example.startServer("alice").get(0);
    }

    @Test
    void confirmTunesTheHeldRadioElseTheOffHandOne() throws Exception {
        // 101.54 is rounded to 101.5, which is the value saved, sent to the server and shown on
        // the action bar.
        String printed = Printed.by(() -> Example.tune(alice, "101.54"));
        assertEquals(101.5, WalkieTalkieItem.getFrequency(alice.getMainHandItem()));
        assertTrue(printed.contains("alice -> server: talkiewalkie:set_frequency"));
        assertTrue(printed.contains("[action bar] alice: Frequency set to 101.5 MHz"));
        // A valid value also closes the screen.
        assertNull(Minecraft.getInstance().screen);

        ItemStack radio = alice.getMainHandItem();
        alice.setItemInHand(InteractionHand.OFF_HAND, radio);
        alice.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(new Item(new Item.Properties())));
        // The screen is opened directly, and alice, still logged in from tune, confirms 95.0 with
        // her radio only in the off hand.
        Minecraft.getInstance().setScreen(new FrequencyScreen());
        Example.type("95.0");
        assertEquals(95.0, WalkieTalkieItem.getFrequency(radio));
    }

    @Test
    void badOrOutOfRangeTextResetsTheBoxAndSendsNothing() throws Exception {
        // "abc" does not parse, and 79.9 and 120.1 lie just below 80 and just above 120.
        for (String text : List.of("abc", "79.9", "120.1")) {
            String printed = Printed.by(() -> Example.tune(alice, text));
            FrequencyScreen screen = assertInstanceOf(FrequencyScreen.class, Minecraft.getInstance().screen);
            // Each rejected value puts the box back to 88.0 and leaves the screen open.
            assertEquals("88.0", ((EditBox) screen.children().get(0)).getValue());
            assertFalse(printed.contains("set_frequency"));
            assertFalse(WalkieTalkieItem.hasFrequency(alice.getMainHandItem()));
        }
    }

    @Test
    void tooltipShowsTheFrequencyOrNone() {
        assertEquals(List.of("No frequency set"), Example.tooltip(alice.getMainHandItem()));
        // 91.37 is kept as 91.4, one decimal place.
        Example.tune(alice, "91.37");
        assertEquals(List.of("Frequency: 91.4 MHz"), Example.tooltip(alice.getMainHandItem()));
    }

    @Test
    void hudShowsTheTunedFrequencyAndTheMicrophoneWhileTalking() throws Exception {
        Example.login(alice);
        // Before any frequency is set, the HUD layer draws nothing.
        assertEquals("", Printed.by(Example::renderHud));

        Example.tune(alice, "101.5");
        // With the 427 by 240 scaled window, "101.5 MHz" is 9 glyphs × 6 = 54 wide, and 427 − 54 −
        // 10 gives x 363; y 220 is 20 above the bottom.
        assertEquals("[gui] text \"101.5 MHz\" at (363, 220) colour #00FF00\n", Printed.by(Example::renderHud));

        // The talking mark is set directly and cleared before the assertion, so a failing check
        // cannot leave alice marked for later tests.
        ClientVoiceHandler.setPlayerTalking(alice.getUUID(), true);
        String printed = Printed.by(Example::renderHud);
        ClientVoiceHandler.clear();
        // The 16 by 16 icon sits 20 pixels above the frequency text.
        assertTrue(printed.contains("texture talkiewalkie:textures/gui/microphone.png at (397, 200) size 16x16\n"));
    }
}
