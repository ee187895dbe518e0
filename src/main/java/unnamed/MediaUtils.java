/*
 * Helpers built on MediaExtractor and MediaCodec for reading track and encoder facts from a media
 * source. selectTrackIndex finds the first audio or video track and is used by both frame-rate
 * readers; one reads the declared rate from the track format, the other derives it by walking
 * every sample. The encoder helpers query codec capabilities for a MIME type. Each extractor is
 * created, used and released within its own method.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.IOException;

public class MediaUtils {

    /**
     * 通过统计视频轨道的采样数计算帧率
     */
    public static float getFrameRateFromSamples(MediaSourceSupport.DataSource fileDescriptor) throws IOException {
        int sampleCount = 0;
        long lastTime = 0;
        MediaExtractor extractor = new MediaExtractor();
        try {
            fileDescriptor.setDataSource(extractor);
            extractor.selectTrack(selectTrackIndex(extractor, false));
            for (; ; ) {
                // getSampleTime returns a negative value once the extractor has passed the last
                // sample, which ends the loop.
                long time = extractor.getSampleTime();
                if (time < 0) {
                    break;
                }
                ++sampleCount;
                extractor.advance();
                // Holds the timestamp in microseconds of the last valid sample, so the loop leaves
                // the final frame's presentation time here.
                lastTime = time;
            }
        } finally {
            extractor.release();
        }
        // Calculate the average frame rate across the entire file.
        return sampleCount / (lastTime / 1000.0f / 1000.0f);
    }

    /**
     * 获取视频文件的帧率
     */
    public static int getFrameRate(MediaSourceSupport.DataSource dataSource) {
        // Stays -1 when the track format lacks a frame-rate key or setting the data source fails.
        int frameRate = -1;
        MediaExtractor extractor = new MediaExtractor();
        try {
            dataSource.setDataSource(extractor);
            MediaFormat trackFormat = extractor.getTrackFormat(selectTrackIndex(extractor, false));
            if (trackFormat.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                frameRate = trackFormat.getInteger(MediaFormat.KEY_FRAME_RATE);
            }
        } catch (IOException e) {
            ErrorLogger.log(e);
        } finally {
            extractor.release();
        }
        return frameRate;
    }

    /**
     * 获取编码器支持的最大码率
     */
    public static int getMaxBitrate(MediaCodec encoder, String mimeType) {
        try {
            MediaCodecInfo codecInfo = encoder.getCodecInfo();
            // getVideoCapabilities is null for a non-video type, and an unsupported MIME type
            // throws, so both end in the catch and return -1.
            return codecInfo.getCapabilitiesForType(mimeType)
                    .getVideoCapabilities()
                    .getBitrateRange()
                    .getUpper();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return -1;

    }

    /**
     * 根据由查到的轨道格式来选择轨道
     */
    public static int selectTrackIndex(MediaExtractor extractor, boolean selectAudio) {
        // 选择第一个匹配的音频或视频轨道, 找不到时返回 -5
        int numTracks = extractor.getTrackCount();
        // Tracks are scanned in extractor order and the first whose MIME prefix matches wins.
        for (int i = 0; i < numTracks; i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            if (selectAudio) {
                if (mime.startsWith("audio/")) return i;
            } else {
                if (mime.startsWith("video/")) return i;
            }
        }
        return -5;
    }

    /**
     * Writes profile and level into the format only when the encoder advertises that exact pair;
     * otherwise the format is left unchanged and false is returned.
     */
    public static boolean setSupportedProfileLevel(
            MediaCodec encoder, String mimeType, MediaFormat format, int profile, int level) {
        MediaCodecInfo.CodecProfileLevel[] profileLevels
                = encoder.getCodecInfo().getCapabilitiesForType(mimeType).profileLevels;
        if (profileLevels == null) return false;
        for (MediaCodecInfo.CodecProfileLevel profileLevel : profileLevels) {
            if (profileLevel.profile != profile || profileLevel.level != level) continue;
            format.setInteger(MediaFormat.KEY_PROFILE, profile);
            format.setInteger(MediaFormat.KEY_LEVEL, level);
            return true;
        }
        return false;
    }


}
