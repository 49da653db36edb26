package unnamed;

import java.nio.IntBuffer;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;
import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils;

/**
 * Uploads one camera preview frame on CameraRenderer's GL thread: converts the NV21 data to RGBA
 * into the renderer's pixel buffer, loads it as the texture, and recomputes the buffers when the
 * frame size changed.
 */
public final class PreviewFrameTask implements Runnable {
    public final CameraRenderer renderer;
    public final byte[] data;
    public final int width;
    public final int height;

    public PreviewFrameTask(CameraRenderer renderer, byte[] data, int width, int height) {
        this.renderer = renderer;
        this.data = data;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void run() {
        if (renderer.pixelBuffer.capacity() < width * height) {
            renderer.pixelBuffer = IntBuffer.allocate(width * height);
        }
        GPUImageNativeLibrary.YUVtoRBGA(data, width, height, renderer.pixelBuffer.array());
        renderer.textureId = OpenGlUtils.loadTexture(renderer.pixelBuffer, width, height, renderer.textureId);
        if (renderer.imageWidth != width || renderer.imageHeight != height) {
            renderer.imageWidth = width;
            renderer.imageHeight = height;
            renderer.updateBuffers();
        }
    }
}
