/*
 * Runs one mixer pass over two sources of 16-bit samples queued on an AudioMixer whose output line
 * is a proxy SourceDataLine that records the bytes written to it. Each test sets the mixer's line,
 * buffers and open flag directly, then queues both ring buffers with enqueueSource. It then calls
 * refreshAvailable, writes samples into each source and calls drainLine, in that order. The bytes
 * that reach the line are compared with the expected sums, packed the way samples packs them.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;

import javax.sound.sampled.SourceDataLine;

import org.junit.Test;

/**
 * The mixer pass of the audio thread (UpdateThread: refreshAvailable, the voices' feeds, then
 * drainLine) over two 16-bit sources queued as AudioEngine.createSizedBuffer queues them.
 */
public class AudioMixerTest {
    /**
     * Packs each value as a little-endian 16-bit sample, low byte first: -200, which is 0xFF38,
     * becomes 0x38 then 0xFF.
     */
    private static byte[] samples(int... values) {
        byte[] bytes = new byte[values.length * 2];
        for (int i = 0; i < values.length; i++) {
            bytes[2 * i] = (byte) values[i];
            bytes[2 * i + 1] = (byte) (values[i] >> 8);
        }
        return bytes;
    }

    @Test
    public void aPassWritesTheSumOfTheQueuedSourcesToTheLineAndConsumesThem() {
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        SourceDataLine line = (SourceDataLine) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {SourceDataLine.class}, (proxy, method, args) -> {
                    // Only write is recorded: it appends the given slice and returns its length as
                    // the count written. available reports 64, and any other method gets null.
                    if (method.getName().equals("write")) {
                        written.write((byte[]) args[0], (Integer) args[1], (Integer) args[2]);
                        return args[2];
                    }
                    return method.getName().equals("available") ? 64 : null;
                });
        AudioMixer mixer = new AudioMixer(null, 44100.0F, 64);
        // What the constructor sets once its line is open (no sound device in a test).
        mixer.sourceLine = line;
        mixer.lineBuffer = new byte[64];
        mixer.frameBuffer = new byte[2];
        mixer.open = true;
        AudioRingBuffer first = new AudioRingBuffer(null, mixer, 64, 44100.0F, 16, 2, true, false);
        AudioRingBuffer second = new AudioRingBuffer(null, mixer, 64, 44100.0F, 16, 2, true, false);
        mixer.enqueueSource(first, (short) 17408);
        mixer.enqueueSource(second, (short) 17408);

        mixer.refreshAvailable(461703534);
        byte[] a = samples(100, -200, 300, 5000);
        // The length passed is in bytes, so eight bytes here for four samples.
        first.writeSamplesMasked(a, 0, a.length, (short) 255);
        byte[] b = samples(5, 5, 5, 5, 7);
        second.writeSamplesMasked(b, 0, b.length, (short) 255);
        mixer.drainLine(2027529841);

        // As much as every source holds: four samples; the second keeps its fifth.
        assertArrayEquals(samples(105, -195, 305, 5005), written.toByteArray());
        // The first source held 8 bytes and all were consumed, so 64 is left again. The second
        // held 10, and its fifth sample's 2 bytes stay queued, leaving 62.
        assertEquals(64, first.getCapacityLeft((byte) 0));
        assertEquals(62, second.getCapacityLeft((byte) 0));
    }

    @Test
    public void aSumBeyondSixteenBitsIsClippedNotWrapped() {
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        SourceDataLine line = (SourceDataLine) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {SourceDataLine.class}, (proxy, method, args) -> {
                    if (method.getName().equals("write")) {
                        written.write((byte[]) args[0], (Integer) args[1], (Integer) args[2]);
                        return args[2];
                    }
                    return method.getName().equals("available") ? 64 : null;
                });
        AudioMixer mixer = new AudioMixer(null, 44100.0F, 64);
        mixer.sourceLine = line;
        mixer.lineBuffer = new byte[64];
        mixer.frameBuffer = new byte[2];
        mixer.open = true;
        AudioRingBuffer first = new AudioRingBuffer(null, mixer, 64, 44100.0F, 16, 2, true, false);
        AudioRingBuffer second = new AudioRingBuffer(null, mixer, 64, 44100.0F, 16, 2, true, false);
        mixer.enqueueSource(first, (short) 17408);
        mixer.enqueueSource(second, (short) 17408);

        mixer.refreshAvailable(461703534);
        byte[] a = samples(30000, -30000, 20000, -20000);
        first.writeSamplesMasked(a, 0, a.length, (short) 255);
        // If the sums wrapped to 16 bits, 30000 + 30000 = 60000 would come out as 60000 - 65536 =
        // -5536. The third and fourth pairs sum to 30000 and -30000, which lie inside the range
        // and pass unchanged.
        byte[] b = samples(30000, -30000, 10000, -10000);
        second.writeSamplesMasked(b, 0, b.length, (short) 255);
        mixer.drainLine(2027529841);

        // 60000 and -60000 stand at the ends of the 16-bit range; 30000 and -30000 fit.
        assertArrayEquals(samples(32767, -32768, 30000, -30000), written.toByteArray());
    }
}
