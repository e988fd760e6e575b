/*
 * Gives 16-bit little-endian mono PCM a radio sound. Each sample is band-passed to about 300–3000
 * Hz by a biquad, boosted, soft-clipped, given slight noise and clamped back to 16 bits. The
 * filter history carries over between calls, so consecutive buffers form one continuous signal
 * until reset is called.
 */
package com.calrorex.walkie.audio;

import java.util.Random;

public class AudioFilter {
    private static final Random RANDOM = new Random();
    private static final float SAMPLE_RATE = 16000f;
    private static final float LOW_FREQ = 300f;
    private static final float HIGH_FREQ = 3000f;
    
    /**
     * Slot 0 holds the previous sample and slot 1 the one before it, for both input and output.
     */
    private float[] inputHistory = new float[3];
    private float[] outputHistory = new float[3];
    
    // Filter coefficients
    private final float a0, a1, a2, b1, b2;
    
    public AudioFilter() {
        // Compute band-pass filter coefficients
        float lowOmega = 2f * (float)Math.PI * LOW_FREQ / SAMPLE_RATE;
        float highOmega = 2f * (float)Math.PI * HIGH_FREQ / SAMPLE_RATE;
        float bandwidth = highOmega - lowOmega;
        // Geometric mean of the band edges
        float omega0 = (float)Math.sqrt(lowOmega * highOmega);
        // For 300 and 3000 Hz at 16 kHz, omega0 ≈ 0.373 and bandwidth ≈ 1.060, so Q ≈ 0.35, a wide
        // band.
        float Q = omega0 / bandwidth;
        
        float alpha = (float)Math.tan(omega0 / 2.0);
        // Dividing every coefficient by the leading denominator term normalises it to 1, so the
        // difference equation needs no final division.
        float norm = 1f / (1f + alpha/Q + alpha*alpha);
        
        a0 = alpha/Q * norm;
        a1 = 0f;
        a2 = -a0;
        b1 = 2f * (alpha*alpha - 1f) * norm;
        b2 = (1f - alpha/Q + alpha*alpha) * norm;
    }
    
    public byte[] applyWalkieTalkieEffect(byte[] input) {
        if (input == null || input.length == 0) return input;
        
        byte[] output = new byte[input.length];
        // Steps over byte pairs; an odd trailing byte is left as zero in the output.
        for (int i = 0; i < input.length - 1; i += 2) {
            // Convert bytes to float sample
            short sample = (short)((input[i + 1] << 8) | (input[i] & 0xFF));
            // Bytes 0x00, 0x40 give 0x4000 = 16384, which maps to 0.5.
            float floatSample = sample / 32768f;
            
            // Apply band-pass filter
            float filtered = applyBandpassFilter(floatSample);
            
            // Soft clipping for overdrive effect
            filtered = softClip(filtered * 1.3f); // Boost a bit before clipping
            
            // Add subtle noise
            filtered += (RANDOM.nextFloat() - 0.5f) * 0.02f;
            
            // Convert back to short, clamped to the valid range
            short outputShort = (short)(Math.max(-1f, Math.min(1f, filtered)) * 32767f);
            
            // Convert back to bytes
            output[i] = (byte)(outputShort & 0xFF);
            output[i + 1] = (byte)((outputShort >> 8) & 0xFF);
        }
        
        return output;
    }
    
    /**
     * y[n] = a0·x[n] + a1·x[n-1] + a2·x[n-2] − b1·y[n-1] − b2·y[n-2], then both histories shift by
     * one.
     */
    private float applyBandpassFilter(float input) {
        float output = a0 * input + a1 * inputHistory[0] + a2 * inputHistory[1]
                     - b1 * outputHistory[0] - b2 * outputHistory[1];
        
        inputHistory[1] = inputHistory[0];
        inputHistory[0] = input;
        outputHistory[1] = outputHistory[0];
        outputHistory[0] = output;
        
        return output;
    }
    
    /**
     * Cubic curve inside ±1, reaching ±2/3 at the edges; beyond that, linear with slope 1/3. For
     * example, 0.65 becomes about 0.558.
     */
    private float softClip(float sample) {
        if (sample > 1f) {
            return 2f/3f + (sample - 1f) / 3f;
        } else if (sample < -1f) {
            return -2f/3f + (sample + 1f) / 3f;
        }
        return sample - (sample * sample * sample) / 3f;
    }
    
    public void reset() {
        inputHistory = new float[3];
        outputHistory = new float[3];
    }
}
