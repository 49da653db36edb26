/*
 * Renders camera preview frames with OpenGL ES 2.0 through a FilterProgram, either cropping the
 * image to fill the view or shrinking the quad to fit it. Camera frames arrive in onPreviewFrame
 * and are queued as a PreviewFrameTask on runOnDraw. onDrawFrame drains that queue, draws with the
 * shared vertex and texture buffers, then drains runAfterDraw. updateBuffers rebuilds both buffers
 * from the view size, image size, rotation and scaleType, so it must be called again after any of
 * those change. onSurfaceCreated initializes the filter before drawing, and onSurfaceChanged sets
 * the view size and wakes threads waiting on surfaceLock.
 */
package unnamed;

import android.hardware.Camera;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.LinkedList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws camera preview frames through a FilterProgram on the GL thread. Work from other threads is
 * queued and run at the start of each frame.
 */
public final class CameraRenderer implements GLSurfaceView.Renderer, Camera.PreviewCallback {
    /**
     * A full-screen quad in clip space, with corners in the order bottom-left, bottom-right,
     * top-left, top-right. updateBuffers uses it unchanged for center crop and scales it in the
     * other modes.
     */
    public static final float[] VERTICES = {
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f
    };
    /**
     * Monitor notified at the end of every onSurfaceChanged, so a thread waiting on it resumes
     * only after the view size and buffers have been set.
     */
    public final Object surfaceLock = new Object();

    public FilterProgram filter;
    public final FloatBuffer vertexBuffer;
    public final FloatBuffer textureBuffer;

    public int imageWidth;
    public int imageHeight;
    public int viewWidth;
    public int viewHeight;
    public IntBuffer pixelBuffer;
    /**
     * Starts at -1 and is handed unchanged to filter.drawFrame on each frame.
     */
    public int textureId = -1;
    /**
     * Work queued from other threads. Each list serves as its own lock in runOnDrawQueue and
     * runAll.
     */
    public final LinkedList runOnDraw;
    public final LinkedList runAfterDraw;
    public ScaleMode scaleType = ScaleMode.CENTER_CROP;
    public FrameRotation rotation;

    public CameraRenderer(FilterProgram gpuImageFilter) {
        filter = gpuImageFilter;
        runOnDraw = new LinkedList();
        runAfterDraw = new LinkedList();
        FloatBuffer asFloatBuffer = ByteBuffer.allocateDirect(VERTICES.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        vertexBuffer = asFloatBuffer;
        asFloatBuffer.put(VERTICES).position(0);
        // 32 bytes hold eight floats: one (s, t) pair for each of the four quad corners.
        textureBuffer = ByteBuffer.allocateDirect(32)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        rotation = FrameRotation.NORMAL;
        updateBuffers();
    }

    /**
     * Chooses between a crop margin and its mirror image. A non-zero rotated coordinate (the far
     * edge) becomes 1 - coord, and a zero one stays at coord.
     */
    public static float flipAxis(float v, float coord) {
        return v != 0.0f ? 1.0f - coord : coord;
    }

    /**
     * Holds the list's lock for the whole drain and runs tasks in insertion order. A thread that
     * tries to queue work meanwhile blocks until the drain ends.
     */
    public static void runAll(LinkedList linkedList) {
        synchronized (linkedList) {
            while (!linkedList.isEmpty()) {
                ((Runnable) linkedList.poll()).run();
            }
        }
    }

    /**
     * Center crop keeps the quad full-screen and trims the texture coordinates; any other mode
     * keeps the whole texture and shrinks the quad. Example: view 1080x1920, image 640x480, NORMAL
     * rotation. scaleRatio = max(1.6875, 4) = 4, giving a scaled image of 2560x1920, so
     * vertexScaleX ≈ 2.370 and vertexScaleY = 1. Then cropMarginX ≈ 0.289 and cropMarginY = 0, and
     * the texture spans x from 0.289 to 0.711.
     */
    public final void updateBuffers() {
        int displayWidth = viewWidth;
        int displayHeight = viewHeight;

        // Swap dimensions for 90° or 270° rotation
        if (rotation == FrameRotation.ROTATION_270 || rotation == FrameRotation.ROTATION_90) {
            int tempWidth = displayWidth;
            displayWidth = displayHeight;
            displayHeight = tempWidth;
        }

        // Calculate scaling ratio
        float scaleRatio = Math.max((float) displayWidth / imageWidth, (float) displayHeight / imageHeight);

        // Calculate new image size
        int scaledWidth = Math.round(imageWidth * scaleRatio);
        int scaledHeight = Math.round(imageHeight * scaleRatio);

        // Ratio for vertex scaling
        float vertexScaleX = (float) scaledWidth / displayWidth;
        float vertexScaleY = (float) scaledHeight / displayHeight;

        float[] vertexCoords = VERTICES;
        float[] textureCoords = JsonAssetLoader.rotatedTextureCoords(rotation, false);

        if (scaleType == ScaleMode.CENTER_CROP) {
            // Center crop logic
            float cropMarginX = (1.0f - 1.0f / vertexScaleX) * 0.5f;
            float cropMarginY = (1.0f - 1.0f / vertexScaleY) * 0.5f;

            textureCoords = new float[]{
                    flipAxis(textureCoords[0], cropMarginX), flipAxis(textureCoords[1], cropMarginY),
                    flipAxis(textureCoords[2], cropMarginX), flipAxis(textureCoords[3], cropMarginY),
                    flipAxis(textureCoords[4], cropMarginX), flipAxis(textureCoords[5], cropMarginY),
                    flipAxis(textureCoords[6], cropMarginX), flipAxis(textureCoords[7], cropMarginY),
            };
        } else {
            // Fit texture fully with scaled vertex coordinates
            vertexCoords = new float[]{
                    vertexCoords[0] / vertexScaleY, vertexCoords[1] / vertexScaleX,
                    vertexCoords[2] / vertexScaleY, vertexCoords[3] / vertexScaleX,
                    vertexCoords[4] / vertexScaleY, vertexCoords[5] / vertexScaleX,
                    vertexCoords[6] / vertexScaleY, vertexCoords[7] / vertexScaleX,
            };
        }

        FloatBuffer vertexBuf = vertexBuffer;
        // clear resets position and limit before the refill, and position(0) rewinds the buffer so
        // the draw reads from its first float.
        vertexBuf.clear();
        vertexBuf.put(vertexCoords).position(0);

        FloatBuffer textureBuf = textureBuffer;
        textureBuf.clear();
        textureBuf.put(textureCoords).position(0);
    }

    public final void runOnDrawQueue(Runnable runnable) {
        synchronized (runOnDraw) {
            runOnDraw.add(runnable);
        }
    }

    @Override // android.opengl.GLSurfaceView.Renderer
    public final void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        // Queued work, such as a PreviewFrameTask, runs before the draw, so it takes effect in
        // this same frame.
        runAll(runOnDraw);
        filter.drawFrame(textureId, vertexBuffer, textureBuffer);
        runAll(runAfterDraw);
    }

    @Override // android.hardware.Camera.PreviewCallback
    public final void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size previewSize = camera.getParameters().getPreviewSize();
        int width = previewSize.width;
        int height = previewSize.height;
        // Sized once from the first frame's preview size; later frames never reallocate it.
        if (pixelBuffer == null) {
            pixelBuffer = IntBuffer.allocate(width * height);
        }
        // Queues a frame only when nothing is pending. Frames that arrive while the GL thread is
        // behind are dropped instead of piling up.
        if (runOnDraw.isEmpty()) {
            runOnDrawQueue(new PreviewFrameTask(this, data, width, height));
        }
    }

    @Override // android.opengl.GLSurfaceView.Renderer
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        viewWidth = width;
        viewHeight = height;
        GLES20.glViewport(0, 0, width, height);
        GLES20.glUseProgram(filter.programId);
        filter.setOutputSize(width, height);
        // Must come after the viewWidth/viewHeight assignments, because updateBuffers reads them.
        updateBuffers();


        synchronized (surfaceLock) {
            surfaceLock.notifyAll();
        }
    }

    @Override // android.opengl.GLSurfaceView.Renderer
    public final void onSurfaceCreated(GL10 gl, EGLConfig eGLConfig) {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        // Builds the filter on the new GL context; onSurfaceChanged later uses filter.programId.
        filter.initialize();
    }
}
