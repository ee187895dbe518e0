/*
 * The Builder collects the input, output path, size, bitrate and time range, and process runs two
 * stages. First, cut writes a temporary file in the cache directory; then the compressor writes
 * its own file, which is moved onto the output path. setInput and setOutput must be called before
 * process. Times are given in milliseconds and turned into microseconds for the extractor.
 */
package unnamed;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Cuts a video to a time range and shrinks it before it is uploaded (the accompany car's video):
 * the range's samples are copied from the first key frame at or before its start into a new .mp4,
 * which VideoCompressor then re-encodes at the given size and bitrate into the output path.
 * DataSource is where an extractor reads the video from (MediaUtils reads frame rates through it).
 */
public class MediaSourceSupport {

    public interface DataSource {
        void setDataSource(MediaExtractor extractor) throws IOException;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private DataSource input;
        private String output;
        private int outWidth;
        private int outHeight;
        private long startTimeMs;
        private long endTimeMs;
        private int bitRate;

        Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setInput(Uri uri) {
            input = extractor -> extractor.setDataSource(context, uri, null);
            return this;
        }

        public Builder setOutput(String path) {
            output = path;
            return this;
        }

        public Builder setOutWidth(int width) {
            outWidth = width;
            return this;
        }

        public Builder setOutHeight(int height) {
            outHeight = height;
            return this;
        }

        public Builder setStartTimeMs(long ms) {
            startTimeMs = ms;
            return this;
        }

        public Builder setEndTimeMs(long ms) {
            endTimeMs = ms;
            return this;
        }

        public Builder setBitRate(int bitRate) {
            this.bitRate = bitRate;
            return this;
        }

        /** Writes the cut and shrunk video to the output path. */
        public void process() throws IOException {
            File target = new File(output);
            // The finally block below deletes this temporary file whether or not compression
            // succeeds.
            File cut = new File(context.getCacheDir(), "cut_" + System.currentTimeMillis() + ".mp4");
            try {
                cut(cut.getPath());
                String compressed = VideoCompressor.getInstance(context).compress(cut.getPath(),
                        target.getParentFile().getAbsolutePath(), outWidth, outHeight, bitRate);
                // An existing output that cannot be deleted, or a failed rename of the compressed
                // file, ends in an IOException.
                if (target.exists() && !target.delete() || !new File(compressed).renameTo(target)) {
                    throw new IOException("cannot write " + output);
                }
            } finally {
                cut.delete();
            }
        }

        /** Copies the first video and sound tracks' samples of the range, times from 0. */
        private void cut(String path) throws IOException {
            MediaExtractor extractor = new MediaExtractor();
            MediaMuxer muxer = null;
            try {
                input.setDataSource(extractor);
                muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                // Entries for tracks that are not copied stay -1. Only selected tracks yield
                // samples, so -1 never reaches the muxer.
                int[] muxTracks = new int[extractor.getTrackCount()];
                boolean video = false;
                boolean audio = false;
                int bufferSize = 1 << 20;
                for (int i = 0; i < muxTracks.length; i++) {
                    MediaFormat format = extractor.getTrackFormat(i);
                    String mime = format.getString(MediaFormat.KEY_MIME);
                    muxTracks[i] = -1;
                    // Only the first video track and the first audio track are kept, and any other
                    // track is left unselected.
                    if (mime.startsWith("video/") && !video || mime.startsWith("audio/") && !audio) {
                        video |= mime.startsWith("video/");
                        audio |= mime.startsWith("audio/");
                        if (format.containsKey("rotation-degrees")) {
                            muxer.setOrientationHint(format.getInteger("rotation-degrees"));
                        }
                        if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                            // The buffer starts at 1 MiB and grows to the largest input size
                            // declared by any kept track, so no sample is cut short.
                            bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                        }
                        muxTracks[i] = muxer.addTrack(format);
                        extractor.selectTrack(i);
                    }
                }
                if (!video) {
                    throw new IOException("no video track");
                }
                // The muxer accepts tracks only before start and samples only after it, so every
                // track is added first.
                muxer.start();
                // The copy begins on the key frame at or before the start. With a start of 3000 ms
                // and key frames every 2 s, copying begins at 2 s.
                extractor.seekTo(startTimeMs * 1000, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                long first = -1;
                int size;
                while ((size = extractor.readSampleData(buffer, 0)) >= 0) {
                    long time = extractor.getSampleTime();
                    // Samples come from the kept tracks in turn, so the first sample past the end,
                    // video or audio, ends the copy.
                    if (time > endTimeMs * 1000) {
                        break;
                    }
                    if (first < 0) {
                        first = time;
                    }
                    int flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                            ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                    // Times are shifted so the first copied sample sits at 0. With first at
                    // 2,000,000 µs, a sample at 3,500,000 µs is written at 1,500,000 µs, and a
                    // sample earlier than first is clamped to 0.
                    info.set(0, size, Math.max(0, time - first), flags);
                    muxer.writeSampleData(muxTracks[extractor.getSampleTrackIndex()], buffer, info);
                    extractor.advance();
                }
            } finally {
                extractor.release();
                if (muxer != null) {
                    try {
                        // stop throws IllegalStateException when start was never reached, as with
                        // no video track, and release still runs.
                        muxer.stop();
                    } catch (IllegalStateException notStarted) {
                        // nothing was written
                    }
                    muxer.release();
                }
            }
        }
    }
}
