/*
 * Drives push-to-talk end to end through Example's host: each tick sets V down or up and posts a
 * client tick, and the tests then check the packet, sound and drawing lines the stubs print, along
 * with client state in ClientVoiceHandler and VoiceManager. The microphone file is written once
 * before all tests. Each test then starts a fresh three-player server through startTuned, whose
 * screens set the frequencies, and ends setup with one tick with V released.
 */
package com.calrorex.walkie;

import static com.calrorex.walkie.audio.AudioFilterTest.rms;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calrorex.walkie.audio.AudioFilterTest;
import com.calrorex.walkie.audio.VoiceManager;
import com.calrorex.walkie.client.ClientVoiceHandler;
import com.calrorex.walkie.example.Example;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * alice and bob on 101.5 and carol on 95.0, all tuned through their screens; alice is logged in.
 */
class TalkingTest {
    /** Two seconds of a 1 kHz tone, inside the radio band. */
    private static final byte[] TONE = AudioFilterTest.tone(1000, 32000);
    private List<ServerPlayer> players;
    private UUID alice;

    @BeforeAll
    static void microphone() throws Exception {
        // The tone written here is the microphone input for every test. Path.of throws if MIC_FILE
        // is unset.
        Files.write(Path.of(System.getenv("MIC_FILE")), TONE);
    }

    @BeforeEach
    void start() {
        Example.load();
        players = Example.startTuned("101.5", "101.5", "95.0");
        alice = players.get(0).getUUID();
        // One tick with V up before each test, so every test starts with the talk key released.
        Example.tick(false);
    }

    @Test
    void pressingVBeepsThoseOnTheFrequencyAndOpensTheMicrophone() throws Exception {
        String printed = Printed.by(() -> Example.tick(true));
        assertTrue(printed.contains("alice -> server: talkiewalkie:start_talking"));
        assertTrue(printed.contains("alice hears minecraft:block.note_block.bit"));
        assertTrue(printed.contains("bob hears minecraft:block.note_block.bit"));
        // carol is on 95.0, so she hears no beep.
        assertFalse(printed.contains("carol hears"));
        assertTrue(ClientVoiceHandler.isPlayerTalking(alice));
        // Audio is already captured after a single tick with V down, which shows the microphone
        // opened on the press.
        assertTrue(VoiceManager.getInstance().getAudioData().length > 0);
    }

    @Test
    void heldVSendsTheFilteredVoiceToTheOthersOnTheFrequency() throws Exception {
        // Ten 50 ms ticks hold V for about half a second.
        String printed = Printed.by(() -> Example.holdTalkKey(10));
        Example.tick(false);
        assertTrue(printed.contains("server -> bob: talkiewalkie:receive_voice_data"));
        // The speaker gets no copy of its own voice, and carol on another frequency gets none.
        assertFalse(printed.contains("server -> alice: talkiewalkie:receive_voice_data"));
        assertFalse(printed.contains("server -> carol: talkiewalkie:receive_voice_data"));

        Thread.sleep(2000); // playback drains one second after the last chunk
        // Only the first 2048 bytes (1024 samples) are compared; Arrays.copyOf pads with zeros if
        // the speaker file is shorter.
        byte[] heard = Arrays.copyOf(Files.readAllBytes(Path.of(System.getenv("SPEAKER_FILE"))), 2048);
        byte[] said = Arrays.copyOf(TONE, 2048);
        // What bob heard must differ from the raw tone, showing the effect ran. 1 kHz lies inside
        // the kept band, so more than half of its RMS must remain; the raw tone's RMS is about
        // 16000/√2 ≈ 11314.
        assertFalse(Arrays.equals(said, heard));
        assertTrue(rms(heard) > rms(said) / 2);
    }

    @Test
    void releasingVStopsTalking() throws Exception {
        Example.tick(true);
        String printed = Printed.by(() -> {
            Example.tick(false);
            Example.renderHud();
        });
        assertTrue(printed.contains("alice -> server: talkiewalkie:stop_talking"));
        // Once talking stops, the HUD draws no microphone icon.
        assertFalse(printed.contains("microphone.png"));
        assertFalse(ClientVoiceHandler.isPlayerTalking(alice));
        // Releasing V also empties the captured audio.
        assertEquals(0, VoiceManager.getInstance().getAudioData().length);
    }

    @Test
    void loggingOutClosesTheMicrophoneAndDropsTheTalkingMarks() {
        Example.tick(true);
        // Logging out posts LoggingOut on the game bus, which must clear both the capture and the
        // talking mark without a V-up tick.
        Example.logout();
        assertFalse(ClientVoiceHandler.isPlayerTalking(alice));
        assertEquals(0, VoiceManager.getInstance().getAudioData().length);
    }

    @Test
    void offHandRadiosBeepAndUntunedOnesBeepNobody() throws Exception {
        for (ServerPlayer player : players.subList(0, 2)) {
            // alice's and bob's radios move to their off hands, and their main hands get a plain
            // item, so the beep can only come from off-hand radios.
            player.setItemInHand(InteractionHand.OFF_HAND, player.getMainHandItem());
            player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(new Item(new Item.Properties())));
        }
        String printed = Printed.by(() -> Example.tick(true));
        assertTrue(printed.contains("alice hears") && printed.contains("bob hears"));
        Example.tick(false);

        // alice's only radio is now a fresh untuned one in her off hand, and carol also gets an
        // untuned one. Nobody hearing a beep shows that two untuned radios do not count as a
        // shared frequency.
        players.get(0).setItemInHand(InteractionHand.OFF_HAND, new ItemStack(talkiewalkie.WALKIE_TALKIE.get()));
        players.get(2).setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(talkiewalkie.WALKIE_TALKIE.get()));
        assertFalse(Printed.by(() -> Example.tick(true)).contains("hears"));
        Example.tick(false);
    }
}
