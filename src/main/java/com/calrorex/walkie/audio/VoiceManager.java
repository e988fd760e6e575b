package com.calrorex.walkie.audio;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.TargetDataLine;

/**
 * Lazily created singleton. Either line stays null when the format is unsupported, and every
 * public method checks for that before using it.
 */
public class VoiceManager {
    private static VoiceManager instance;
    private TargetDataLine microphone;
    private SourceDataLine speaker;
    private boolean isRecording = false;
    private ByteArrayOutputStream audioBuffer;
    // One filter for the one captured stream, reset when recording starts
    private final AudioFilter filter = new AudioFilter();
    // Track audio queues per player
    private final Map<UUID, ConcurrentLinkedQueue<byte[]>> audioQueues = new HashMap<>();
    private final Map<UUID, Thread> playbackThreads = new HashMap<>();
    
    // Audio format for voice
    private static final AudioFormat AUDIO_FORMAT = new AudioFormat(
        16000, // Sample rate
        16,    // 16-bit
        1,     // Mono
        true,  // Signed
        false  // Little-endian
    );
    
    /**
     * At 16 kHz, 16-bit mono the stream is 32000 bytes/s. 1024 bytes is 32 ms and 2048 bytes is 64
     * ms.
     */
    private static final int BUFFER_SIZE = 2048;
    private static final int PACKET_SIZE = 1024;

    private VoiceManager() {
        // Initialize microphone and speaker, each on its own, so one failing leaves the other
        DataLine.Info micInfo = new DataLine.Info(TargetDataLine.class, AUDIO_FORMAT);
        DataLine.Info speakerInfo = new DataLine.Info(SourceDataLine.class, AUDIO_FORMAT);
        try {
            if (AudioSystem.isLineSupported(micInfo)) {
                microphone = (TargetDataLine) AudioSystem.getLine(micInfo);
            }
        } catch (LineUnavailableException e) {
            e.printStackTrace();
        }
        try {
            if (AudioSystem.isLineSupported(speakerInfo)) {
                speaker = (SourceDataLine) AudioSystem.getLine(speakerInfo);
            }
        } catch (LineUnavailableException e) {
            e.printStackTrace();
        }
    }

    public static VoiceManager getInstance() {
        if (instance == null) {
            instance = new VoiceManager();
        }
        return instance;
    }

    public void startRecording() {
        if (microphone == null || isRecording) return;
        
        try {
            audioBuffer = new ByteArrayOutputStream();
            filter.reset();
            // The capture buffer is 16384 bytes, about 0.5 s. The line is reopened on every start
            // because stopRecording closes it.
            microphone.open(AUDIO_FORMAT, BUFFER_SIZE * 8);
            microphone.start();
            isRecording = true;
            
        } catch (LineUnavailableException e) {
            e.printStackTrace();
        }
    }

    public void stopRecording() {
        if (!isRecording) return;
        
        isRecording = false;
        
        if (microphone != null) {
            microphone.stop();
            microphone.close();
        }
    }

    public byte[] getAudioData() {
        if (!isRecording || microphone == null) return new byte[0];
        
        // Read audio data in bounded chunk sizes
        int available = microphone.available();
        if (available <= 0) return new byte[0];
        
        // Always read at least PACKET_SIZE amount
        int readSize = Math.min(Math.max(available, PACKET_SIZE), BUFFER_SIZE);
        byte[] buffer = new byte[readSize];
        
        int bytesRead = microphone.read(buffer, 0, buffer.length);
        if (bytesRead > 0) {
            return filter.applyWalkieTalkieEffect(Arrays.copyOf(buffer, bytesRead));
        }
        return new byte[0];
    }

    public synchronized void playAudio(UUID senderId, byte[] audioData) {
        if (speaker == null || audioData == null || audioData.length == 0) return;

        // Initialize queue for player if needed
        audioQueues.putIfAbsent(senderId, new ConcurrentLinkedQueue<>());
        ConcurrentLinkedQueue<byte[]> queue = audioQueues.get(senderId);

        // Add audio data to queue
        queue.offer(audioData);

        // Start playback thread if not already running
        if (!playbackThreads.containsKey(senderId) || !playbackThreads.get(senderId).isAlive()) {
            // The thread holds the queue it started with and writes on its own line, not the
            // shared speaker. The 32768-byte line buffer holds about 1 s.
            Thread playbackThread = new Thread(() -> {
                try (SourceDataLine playerLine = AudioSystem.getSourceDataLine(AUDIO_FORMAT)) {
                    playerLine.open(AUDIO_FORMAT, BUFFER_SIZE * 16); // Larger buffer for smooth playback
                    playerLine.start();

                    long lastDataTime = System.currentTimeMillis();
                    // Keeps the line open until the queue is empty and 1 s has passed since the
                    // last write. Bursts with short gaps therefore reuse one line.
                    while (!queue.isEmpty() || System.currentTimeMillis() - lastDataTime < 1000) {
                        byte[] data = queue.poll();
                        if (data != null && data.length > 0) {
                            playerLine.write(data, 0, data.length);
                            lastDataTime = System.currentTimeMillis();
                        } else {
                            Thread.sleep(10); // Small delay when no data available
                        }
                    }

                    playerLine.drain();
                    playerLine.close();
                    
                    // Cleanup, under the lock playAudio holds. Audio queued after the loop ended
                    // goes to a new thread instead of being dropped with the queue.
                    synchronized (VoiceManager.this) {
                        playbackThreads.remove(senderId);
                        audioQueues.remove(senderId);
                        queue.forEach(data -> playAudio(senderId, data));
                    }
                } catch (Exception e) {
                    // cleanup's interrupt lands here through Thread.sleep's InterruptedException.
                    // This path removes the entries too, and the try closes the line.
                    e.printStackTrace();
                    // Cleanup on error
                    synchronized (VoiceManager.this) {
                        playbackThreads.remove(senderId);
                        audioQueues.remove(senderId);
                    }
                }
            });

            // Daemon, so a thread waiting out its 1 s idle time never blocks JVM exit.
            playbackThread.setDaemon(true);
            playbackThread.setPriority(Thread.MAX_PRIORITY); // Highest priority
            playbackThreads.put(senderId, playbackThread);
            playbackThread.start();
        }
    }

    public synchronized void cleanup() {
        // Recording stops first so the microphone is closed before playback state is dropped.
        stopRecording();
        // Stop all playback threads
        for (Thread thread : playbackThreads.values()) {
            if (thread != null && thread.isAlive()) {
                thread.interrupt();
            }
        }
        playbackThreads.clear();
        audioQueues.clear();
        if (speaker != null && speaker.isOpen()) {
            speaker.drain();
            speaker.close();
        }
    }
}
