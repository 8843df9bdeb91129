package com.zenvatra.musicplayer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Cuts a part out of an MP3 (by whole MPEG audio frames) or a PCM WAV (by whole samples) without
 * re-encoding. The editor keeps the part whose frames or samples start within [start, end).
 */
class SoundCutter {

    // Layer III bitrates in kbit/s by header index, for MPEG1 and for MPEG2 / 2.5
    private static final int[] MPEG1_KBPS = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    private static final int[] MPEG2_KBPS = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
    // MPEG1 sample rates; MPEG2 halves them and MPEG2.5 quarters them
    private static final int[] MPEG1_RATES = {44100, 48000, 32000};

    final boolean wav;
    double seconds;
    private final byte[] bytes;
    // MP3: offset and length of each audio frame, and the time it starts at
    private final List<int[]> frames = new ArrayList<>();
    private final List<Double> frameTimes = new ArrayList<>();
    // WAV: the 'fmt ' chunk's body and where the samples are
    private byte[] fmt;
    private int dataStart, dataSize, blockAlign, sampleRate;

    private SoundCutter(byte[] bytes, boolean wav) {
        this.bytes = bytes;
        this.wav = wav;
    }

    /** Reads the file; null when it is neither an MP3 nor a PCM WAV. */
    static SoundCutter open(String path) throws IOException {
        byte[] bytes;
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            bytes = new byte[(int) file.length()];
            file.readFully(bytes);
        }
        boolean riff = bytes.length >= 12 && text(bytes, 0).equals("RIFF") && text(bytes, 8).equals("WAVE");
        SoundCutter cutter = new SoundCutter(bytes, riff);
        return (riff ? cutter.readWav() : cutter.readMp3()) ? cutter : null;
    }

    /** The new file's bytes for the part [start, end) in seconds, or null when the part is empty. */
    byte[] cut(double start, double end) {
        if (wav) {
            long first = Math.max(0, (long) Math.ceil(start * sampleRate));
            long last = Math.min(dataSize / blockAlign, (long) Math.ceil(end * sampleRate));
            if (first >= last) {
                return null;
            }
            int size = (int) (last - first) * blockAlign;
            ByteBuffer out = ByteBuffer.allocate(28 + fmt.length + size + (size & 1)).order(ByteOrder.LITTLE_ENDIAN);
            out.put(ascii("RIFF")).putInt(out.capacity() - 8).put(ascii("WAVE"));
            out.put(ascii("fmt ")).putInt(fmt.length).put(fmt);
            out.put(ascii("data")).putInt(size).put(bytes, dataStart + (int) first * blockAlign, size);
            return out.array();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < frames.size(); i++) {
            if (frameTimes.get(i) >= start && frameTimes.get(i) < end) {
                out.write(bytes, frames.get(i)[0], frames.get(i)[1]);
            }
        }
        return out.size() == 0 ? null : out.toByteArray();
    }

    private boolean readWav() {
        long pos = 12;
        while (pos + 8 <= bytes.length) {
            int body = (int) pos + 8;
            long size = le(body - 4, 4) & 0xFFFFFFFFL;
            String id = text(bytes, (int) pos);
            if (id.equals("fmt ") && size >= 16 && body + size <= bytes.length) {
                fmt = Arrays.copyOfRange(bytes, body, body + (int) size);
            } else if (id.equals("data")) {
                dataStart = body;
                dataSize = (int) Math.min(size, bytes.length - body);
            }
            pos = body + size + (size & 1);
        }
        if (fmt == null || dataStart == 0) {
            return false;
        }
        int format = le(fmt, 0, 2);
        sampleRate = le(fmt, 4, 4);
        blockAlign = le(fmt, 12, 2);
        // 1 = integer PCM, 3 = float PCM, 0xFFFE = extensible
        if ((format != 1 && format != 3 && format != 0xFFFE) || sampleRate <= 0 || blockAlign == 0) {
            return false;
        }
        seconds = (double) (dataSize / blockAlign) / sampleRate;
        return true;
    }

    private boolean readMp3() {
        int pos = 0;
        if (bytes.length >= 10 && text(bytes, 0).startsWith("ID3")) {
            // ID3v2 tag: its size is stored in four 7-bit bytes; a footer adds 10 bytes
            pos = 10 + ((bytes[6] & 0x7F) << 21 | (bytes[7] & 0x7F) << 14 | (bytes[8] & 0x7F) << 7 | (bytes[9] & 0x7F));
            pos += (bytes[5] & 0x10) != 0 ? 10 : 0;
        } else if (header(0) == null) {
            return false;
        }
        double time = 0;
        while (pos + 4 <= bytes.length) {
            int[] header = header(pos);
            if (header == null || pos + header[0] > bytes.length) {
                pos++; // not a frame here: look for the next one
                continue;
            }
            // A first frame that holds a Xing/Info tag describes the whole file; it is no audio
            if (!frames.isEmpty() || !isInfoFrame(pos)) {
                frames.add(new int[]{pos, header[0]});
                frameTimes.add(time);
                time += (double) header[1] / header[2];
            }
            pos += header[0];
        }
        seconds = time;
        return !frames.isEmpty();
    }

    /** MPEG Layer III frame header at pos: {frame length, samples per frame, sample rate}, or null. */
    private int[] header(int pos) {
        if (pos + 4 > bytes.length || (bytes[pos] & 0xFF) != 0xFF || (bytes[pos + 1] & 0xE0) != 0xE0) {
            return null;
        }
        int version = (bytes[pos + 1] >> 3) & 3; // 3 = MPEG1, 2 = MPEG2, 0 = MPEG2.5
        int layer = (bytes[pos + 1] >> 1) & 3; // 1 = Layer III
        int bitrate = (bytes[pos + 2] >> 4) & 15;
        int rate = (bytes[pos + 2] >> 2) & 3;
        int padding = (bytes[pos + 2] >> 1) & 1;
        if (version == 1 || layer != 1 || bitrate == 0 || bitrate == 15 || rate == 3) {
            return null;
        }
        int sampleRate = MPEG1_RATES[rate] >> (version == 3 ? 0 : version == 2 ? 1 : 2);
        int kbps = (version == 3 ? MPEG1_KBPS : MPEG2_KBPS)[bitrate];
        int samples = version == 3 ? 1152 : 576;
        return new int[]{samples / 8 * kbps * 1000 / sampleRate + padding, samples, sampleRate};
    }

    private boolean isInfoFrame(int pos) {
        boolean mono = ((bytes[pos + 3] >> 6) & 3) == 3;
        boolean mpeg1 = ((bytes[pos + 1] >> 3) & 3) == 3;
        // the tag follows the header and the side information
        String tag = text(bytes, pos + 4 + (mpeg1 ? (mono ? 17 : 32) : (mono ? 9 : 17)));
        return tag.equals("Xing") || tag.equals("Info");
    }

    private int le(int pos, int count) {
        return le(bytes, pos, count);
    }

    private static int le(byte[] b, int pos, int count) {
        int value = 0;
        for (int i = count - 1; i >= 0; i--) {
            value = value << 8 | (b[pos + i] & 0xFF);
        }
        return value;
    }

    private static String text(byte[] b, int pos) {
        return new String(b, pos, Math.min(4, b.length - pos), StandardCharsets.US_ASCII);
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }
}
