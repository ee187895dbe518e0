/*
 * Three playback rates: half speed, normal, and one and a half.
 */
package unnamed;

public enum  PlaybackSpeed {
    LOW(0.5f), NORMAL(1.0f), HIGH(1.5f);

    PlaybackSpeed(float speed) {
    }
}
