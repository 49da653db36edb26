/*
 * Sets one float uniform of a GPUImage filter; ifNeedInit runs first so the filter is set up
 * before glUniform1f writes the value at the stored location.
 */
package unnamed;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Task to set a float uniform.
 */
public final class UniformSetTask implements Runnable {

    public final float value;
    public final GPUImageFilter renderer;
    public final int uniformLocation;

    public UniformSetTask(GPUImageFilter renderer, int uniformLocation, float progress) {
        this.renderer = renderer;
        this.uniformLocation = uniformLocation;
        this.value = progress;
    }

    @Override
    public final void run() {
        renderer.ifNeedInit();
        GLES20.glUniform1f(uniformLocation, value);
    }
}
