/*
 * Tests the sound path end to end. ModelDecoder parses a hand-built synthesised sound and renders
 * it to 16-bit samples at 22050 Hz, and RecordDecoder decodes a Vorbis clip from the data
 * directory, which is compared with an inverse MDCT worked out in the test. ModelLoader fetches
 * clips from two in-memory archives, caches them and charges new ones against a sample budget.
 * SmoothedValue fades a volume in real time over the 300 ms that TransitionTarget gives it.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;

class SoundTest {

    /**
     * A sound of one 100 ms voice, a 440 Hz sine at half volume (each envelope flat at level 32768),
     * played by the given number of oscillators at volume 10, each a fifth of an octave above the last.
     */
    static byte[] sound(int oscillators) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // Two envelopes are written, one with the pair 2 and 440 and one with zeros; each then has
        // a count of 2 and two ints whose low 16 bits are both 32768, the second also carrying
        // 65535 in its high 16 bits.
        for (int[] envelope : new int[][] {{2, 440}, {0, 0}}) {
            out.writeByte(envelope[0]);
            out.writeInt(envelope[1]);
            out.writeInt(envelope[1]);
            out.writeByte(2);
            out.writeInt(32768);
            out.writeInt(65535 << 16 | 32768);
        }
        out.write(new byte[3]);
        // Each oscillator writes the volume 10, a short that rises by 24 from one oscillator to
        // the next, and a zero short.
        for (int i = 0; i < oscillators; ++i) {
            out.writeShort(10);
            out.writeShort(49152 + 24 * i);
            out.writeShort(0);
        }
        // A zero short after the last oscillator ends the list; with ten oscillators no terminator
        // is written.
        if (oscillators < 10) {
            out.writeShort(0);
        }
        out.write(new byte[] {0, 0, 0, 0, 0, 100, 0, 0, 0});
        out.write(new byte[9]);
        // This int follows the voice, and the decoder's loopEnd is read from it as 0.
        out.writeInt(0);
        return bytes.toByteArray();
    }

    static int zeroCrossings(short[] samples, int from, int to) {
        int crossings = 0;
        // Counts sign changes between neighbouring samples in [from, to); zero counts as
        // non-negative.
        for (int i = from + 1; i < to; ++i) {
            crossings += (samples[i - 1] < 0) != (samples[i] < 0) ? 1 : 0;
        }
        return crossings;
    }

    @Test
    void aSoundWithMoreOscillatorsThanFiveDecodesAndSynthesisesThemAll() throws IOException {
        ModelDecoder six = new ModelDecoder(new Buffer2(sound(6)));
        assertEquals(10, six.voices[0].oscVolume[5], "the sixth oscillator is read");
        assertEquals(0, six.loopEnd, "and what follows the voice");
        // The same sound with one oscillator fewer is rendered for a sample-by-sample comparison.
        short[] withSix = six.toModel().data;
        short[] withFive = new ModelDecoder(new Buffer2(sound(5))).toModel().data;
        assertEquals(2205, withSix.length, "100 ms at 22050 Hz");
        int sixth = 0;
        for (int i = 0; i < withSix.length; ++i) {
            sixth = Math.max(sixth, Math.abs(withSix[i] - withFive[i]));
        }
        // If the sixth oscillator were dropped, the two renders would match and the largest
        // difference would be 0.
        assertTrue(sixth > 1000, "the sixth oscillator is heard: " + sixth);
        short[] tone = new ModelDecoder(new Buffer2(sound(1))).toModel().data;
        // 440 Hz for 0.1 s is 44 cycles, each crossing zero twice, which gives 88; the tolerance
        // of 2 allows for where the wave starts and stops.
        assertEquals(88, zeroCrossings(tone, 0, tone.length), 2, "a 440 Hz sine for 100 ms");
    }

    static byte[] data(String path) throws IOException {
        return Files.readAllBytes(Path.of("data", path));
    }

    @Test
    void theVorbisClipOfDataLoopsAndDecodesToTheInverseTransformOfItsSpectrum() throws IOException {
        Model2 clip = new RecordDecoder(data("14/0/2")).decode();
        assertTrue(clip.looping);
        assertEquals(256, clip.start);
        assertEquals(1280, clip.end);
        assertEquals(22050, clip.sampleRate);
        // 19 packets of 128 samples each give 2432 samples.
        assertEquals(19 * 128, clip.data.length, "a packet of 256-sample blocks gives 128 samples after the first");
        // Each block holds 0.5 in bin 5 alone; its inverse MDCT, windowed and overlapped, by the formula.
        int blockSize = 256;
        for (int i = 0; i < blockSize / 2; ++i) {
            double sample = 0;
            for (int n : new int[] {i, i + blockSize / 2}) {
                // Vorbis' power-sine window: sin(π/2 · sin²((n + ½) / N · π)) for a block of N =
                // 256.
                double window = Math.sin(Math.PI / 2 * Math.pow(Math.sin((n + 0.5) / blockSize * Math.PI), 2));
                // The inverse MDCT term of bin k = 5, cos(2π / N · (n + ½ + N / 4) · (k + ½)),
                // scaled by 0.5; output sample i is the first half of one block (n = i) overlapped
                // with the second half of the block before it (n = i + 128).
                sample += 0.5 * Math.cos(2 * Math.PI / blockSize * (n + 0.5 + blockSize / 4.0) * 5.5) * window;
            }
            for (int packet = 0; packet < 19; ++packet) {
                // Every packet carries the same spectrum, so each 128-sample stretch must match
                // the same expected values, within 2 on the 16-bit scale.
                assertEquals(sample * 32768, clip.data[packet * 128 + i], 2.0, "sample " + i + " of packet " + packet);
            }
        }
    }

    /** An archive on no disk and no link whose group 0 holds the single file file, loaded. */
    static EntityMap archive(int id, int file, byte[] data) throws Exception {
        // The archive has no disk and no link, so its index and its only group are handed to it
        // directly.
        EntityMap archive = new EntityMap(null, null, new ResourceLoader(), id, false, false, false, false, false);
        byte[] container = ArchiveFixtures.stored(data);
        // The index lists a single group 0 holding one file with the given id; the stored
        // container goes into it.
        Preferences.applyData(archive, ArchiveFixtures.index(1, new int[] {0}, new byte[][] {container}, file), 0);
        archive.resetValidity();
        // onFileReceived hands over the same container with a trailer added, as the data of group
        // 0, so the archive is loaded when it returns.
        archive.onFileReceived(new TextureAtlas(id, null, null, 100), 0, ArchiveFixtures.withTrailer(container, 1), true, (byte) 0);
        return archive;
    }

    @Test
    void theLoaderCachesItsClipsAndSpendsItsBudgetOnlyOnNewOnes() throws Exception {
        ModelLoader loader = new ModelLoader(archive(4, 1, data("4/0/1")), archive(14, 2, data("14/0/2")));
        int[] budget = {0};
        // With a budget of 0, nothing new is built.
        assertNull(loader.fetchModel(1, budget, 0), "a spent budget makes nothing new");
        budget[0] = 100;
        Model2 effect = loader.fetchModel(1, budget, 0);
        assertEquals(8820, effect.data.length, "400 ms synthesised");
        // The budget is checked before a load and charged the load's full 8820 samples afterwards,
        // so it can go negative: 100 - 8820 = -8720, and 8820 samples are 400 ms at 22050 Hz.
        assertEquals(100 - 8820, budget[0], "a load is charged its samples, after it is made");
        // Even with the budget now negative, the cached clip comes back and costs nothing.
        assertSame(effect, loader.fetchModel(1, budget, 0), "a cached clip comes with the budget spent, free");
        assertEquals(100 - 8820, budget[0]);
        CacheEntry2 entry = ModelLoader.getCachedEntry(loader, 2);
        assertSame(entry, ModelLoader.getCachedEntry(loader, 2));
        Model2 recorded = entry.getModel(0);
        assertSame(recorded, entry.getModel(0), "decoded once");
        // Archive 4 holds only file 1 and archive 14 only file 2, so id 3 has no clip in either,
        // and both lookups give null.
        assertNull(ModelLoader.getCachedEntry(loader, 3).getModel(0), "no such clip");
        assertNull(loader.fetchModel(3, new int[] {100}, 0));
        SoundClip clip = new SoundClip(recorded);
        // SoundClip keeps 8-bit samples: the high byte of each 16-bit sample, taken by arithmetic
        // shift, so the sign is kept; the loop points 256 and 1280 carry over from the recorded
        // clip.
        assertEquals(recorded.data[300] >> 8, clip.samples[300], "8 bits: the high byte");
        assertEquals(256, clip.loopStart);
        assertEquals(1280, clip.loopEnd);
    }

    @Test
    void aFadeInTakesItsTimeLikeAFadeOut() throws Exception {
        SmoothedValue volume = new SmoothedValue(new SoundClip(22050, new byte[22050]), 0, -1);
        TransitionTarget fades = new TransitionTarget();
        assertEquals(300, TransitionTarget.indexOf(fades, 0), "300 ms each way");
        // Raises the target level from 0 to 127 with the fade lengths from fades.
        volume.updateTo(127, 127, fades, 1877069434);
        SmoothedValue.update(volume, (byte) 0);
        // Right after the change the level is still below half of 127, so the fade has not jumped.
        assertTrue(volume.getLevel() < 64, "not at once: " + volume.getLevel());
        // The fade is timed by elapsed real time, so the test sleeps past the 300 ms instead of
        // running cycles.
        Thread.sleep(400);
        SmoothedValue.update(volume, (byte) 0);
        assertEquals(127, volume.getLevel());
        volume.updateTo(0, 127, fades, 1877069434);
        SmoothedValue.update(volume, (byte) 0);
        // The fade back down to 0 is just as gradual: right after it starts, the level is still
        // above half.
        assertTrue(volume.getLevel() > 64, "not at once: " + volume.getLevel());
    }
}
