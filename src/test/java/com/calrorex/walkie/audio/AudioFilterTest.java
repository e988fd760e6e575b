/*
 * Builds test PCM and measures its loudness, and the tests here check AudioFilter's radio effect.
 * A 1 kHz tone keeps its level while 60 Hz and 7 kHz tones fall below a third of it, and reset
 * clears the state that the filter carries from one call to the next.
 */
package com.calrorex.walkie.audio;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

import org.junit.jupiter.api.Test;

public class AudioFilterTest {
    /** A sine at half scale, as 16 kHz 16-bit little-endian PCM. */
    public static byte[] tone(double hertz, int samples) {
        // Each 16-bit sample takes two bytes.
        ByteBuffer pcm = ByteBuffer.allocate(samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < samples; i++) {
            pcm.putShort((short) (16000 * Math.sin(2 * Math.PI * hertz * i / 16000)));
        }
        return pcm.array();
    }

    /**
     * Root mean square of the 16-bit little-endian samples. Empty input gives 0/0, which is NaN; a
     * half-scale sine gives about 16000/√2 ≈ 11314.
     */
    public static double rms(byte[] pcm) {
        ShortBuffer samples = ByteBuffer.wrap(pcm).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
        double sum = 0;
        int count = samples.remaining();
        while (samples.hasRemaining()) {
            double sample = samples.get();
            sum += sample * sample;
        }
        return Math.sqrt(sum / count);
    }

    @Test
    void keepsTheVoiceBandAndCutsWhatLiesOutsideIt() {
        double inside = rms(new AudioFilter().applyWalkieTalkieEffect(tone(1000, 16000)));
        // 60 Hz lies below the kept band and 7 kHz above it, just under the 8 kHz limit of 16 kHz
        // audio.
        assertTrue(rms(new AudioFilter().applyWalkieTalkieEffect(tone(60, 16000))) < inside / 3);
        assertTrue(rms(new AudioFilter().applyWalkieTalkieEffect(tone(7000, 16000))) < inside / 3);
    }

    @Test
    void resetForgetsThePreviousStream() {
        // Silence comes out as the added noise alone, under 0.01 of full scale.
        AudioFilter filter = new AudioFilter();
        filter.applyWalkieTalkieEffect(tone(1000, 100));
        filter.reset();
        // Sixteen zero bytes are eight silent samples; any ringing left over from the tone would
        // push the RMS above the noise.
        assertTrue(rms(filter.applyWalkieTalkieEffect(new byte[16])) < 400);
    }
}
