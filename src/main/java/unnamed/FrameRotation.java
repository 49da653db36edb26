package unnamed;

/**
 * How far a camera frame is rotated before CameraRenderer draws it.
 */
public enum FrameRotation {
    NORMAL,
    ROTATION_90,
    ROTATION_180,
    ROTATION_270
}
