/*
 * Stand-in for the audio device (there is no sound card to be had here): it plays what the
 * client's mixer (Caches.soundCache) holds into a WAV file instead of a speaker, in real time, at
 * the rate of the client's audio output (16-bit mono PCM). It lives in package unnamed because it
 * reads the mixer's streams as the device would.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Map;

public class WavDevice {

    static final int HEADER_SIZE = 44;

    final RandomAccessFile file;
    final int sampleRate;
    final long opened = System.currentTimeMillis();
    /** The frames written so far. */
    long frames;
    /** Per stream: its place in its clip, in 65536ths of a sample, and the repeats it has left (-1 for ever). */
    final Map<FrameCounter, long[]> cursors = new IdentityHashMap<>();

    /** Opens the device on the client's audio output (FadeDelayTask.getSharedSink), writing to path. */
    WavDevice(File path) throws IOException {
        AudioOutput output = FadeDelayTask.getSharedSink((byte) 0);
        sampleRate = output == null ? SoundUtils.SAMPLE_RATE : output.sampleRate;
        file = new RandomAccessFile(path, "rw");
        file.setLength(0);
        writeHeader();
    }

    /**
     * Plays the frames due since the last call: mixes each stream of the mixer at its level and
     * rate, drops the streams that have ended, and appends the mix to the file. A failing file
     * stops the device.
     */
    void pump() {
        int count = (int) ((System.currentTimeMillis() - opened) * sampleRate / 1000 - frames);
        if (count <= 0 || frames < 0) {
            return;
        }
        int[] mix = new int[count];
        for (FrameCounter stream : new ArrayList<>(Caches.soundCache.streams)) {
            if (!stream.isActive() || !play(stream, mix)) {
                Caches.soundCache.remove(stream);
                cursors.remove(stream);
            }
        }
        ByteBuffer pcm = ByteBuffer.allocate(count * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int sample : mix) {
            pcm.putShort((short) Math.max(-32768, Math.min(32767, sample)));
        }
        try {
            file.seek(HEADER_SIZE + frames * 2);
            file.write(pcm.array());
            frames += count;
            writeHeader();
        } catch (IOException e) {
            System.err.println("audio device: " + e);
            frames = -1;
        }
    }

    /**
     * Adds the next frames of stream into mix, each sample (signed 8 bits) scaled to 16 bits and by
     * the stream's level out of 127; false once the stream has played to the end of its clip. The
     * clip plays through, then repeats its loop part as often as the stream asks.
     */
    boolean play(FrameCounter stream, int[] mix) {
        SoundClip clip = stream.clip;
        long[] cursor = cursors.computeIfAbsent(stream, s -> new long[] {0, s.loops});
        int length = SoundUtils.lengthOf(clip);
        boolean loop = clip.loopStart >= 0 && clip.loopEnd > clip.loopStart && clip.loopEnd <= length;
        int loopStart = loop ? clip.loopStart : 0;
        int loopEnd = loop ? clip.loopEnd : length;
        long step = ((long) clip.sampleRate * stream.rate << 16) / (100L * sampleRate);
        for (int i = 0; i < mix.length; ++i) {
            while (cursor[0] >> 16 >= (cursor[1] != 0 ? loopEnd : length)) {
                if (cursor[1] == 0) {
                    return false;
                }
                cursor[0] -= (long) (loopEnd - loopStart) << 16;
                cursor[1] -= cursor[1] > 0 ? 1 : 0;
            }
            mix[i] += clip.samples[(int) (cursor[0] >> 16)] * 256 * stream.getLevel() / 127;
            cursor[0] += step;
        }
        return true;
    }

    void writeHeader() throws IOException {
        int bytes = (int) frames * 2;
        ByteBuffer header = ByteBuffer.allocate(HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + bytes).put("WAVEfmt ".getBytes()).putInt(16);
        header.putShort((short) 1).putShort((short) 1).putInt(sampleRate).putInt(sampleRate * 2).putShort((short) 2).putShort((short) 16);
        header.put("data".getBytes()).putInt(bytes);
        file.seek(0);
        file.write(header.array());
    }
}
