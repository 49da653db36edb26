/*
 * Builds one linked GL program from the two shader sources and uses it to draw textured quads.
 * init links the program, caches the attribute and uniform locations, and sets initialized. That
 * flag makes a second init do nothing and makes drawFrame skip drawing until a program exists.
 * release deletes the program and clears the flag, so a later init links a new one. Each GL call
 * must run on the thread that holds the current GL context.
 */
package unnamed;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

/**
 * A GL image filter program for CameraRenderer: a textured quad drawn with a vertex and a
 * fragment shader (by default a plain pass-through). init()/initialize() compile and link the
 * program on the GL thread, setOutputSize records the viewport size, drawFrame draws a texture
 * through the program, and release() deletes it.
 */
public class FilterProgram {
    /**
     * Passes the vertex position through unchanged and forwards the xy of the texture coordinate
     * to the fragment stage. The attribute names here must match the names that init looks up.
     */
    public static final String PASS_THROUGH_VERTEX_SHADER = ""
            + "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main() {\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "}";
    /**
     * Samples inputImageTexture at the interpolated coordinate, so the output is the input texture
     * with no change.
     */
    public static final String PASS_THROUGH_FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "}";

    public final String vertexShader;
    public final String fragmentShader;
    public int programId;
    public int positionAttribute;
    public int textureCoordinateAttribute;
    public int textureUniform;
    public int outputWidth;
    public int outputHeight;
    /**
     * True only between a successful init and the next release.
     */
    public boolean initialized;

    public FilterProgram() {
        this(PASS_THROUGH_VERTEX_SHADER, PASS_THROUGH_FRAGMENT_SHADER);
    }

    public FilterProgram(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    public void init() {
        if (initialized) {
            return;
        }
        // linkProgram throws IllegalStateException if compiling or linking fails. In that case
        // initialized stays false and the cached locations keep their old values.
        programId = linkProgram(vertexShader, fragmentShader);
        // glGetAttribLocation returns -1 when a custom shader does not declare an active attribute
        // with this name.
        positionAttribute = GLES20.glGetAttribLocation(programId, "position");
        textureCoordinateAttribute = GLES20.glGetAttribLocation(programId, "inputTextureCoordinate");
        textureUniform = GLES20.glGetUniformLocation(programId, "inputImageTexture");
        initialized = true;
    }

    public void initialize() {
        init();
    }

    public void setOutputSize(int width, int height) {
        this.outputWidth = width;
        this.outputHeight = height;
    }

    public void drawFrame(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        if (!initialized) {
            return;
        }
        GLES20.glUseProgram(programId);
        // The buffer is rewound because glVertexAttribPointer reads from its current position.
        // With two floats per vertex, each buffer needs at least 8 floats for the 4 vertices that
        // are drawn.
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(positionAttribute, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionAttribute);
        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(textureCoordinateAttribute, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glEnableVertexAttribArray(textureCoordinateAttribute);
        // With textureId -1 nothing is bound, so the sampler reads whatever texture is already
        // bound to unit 0.
        if (textureId != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glUniform1i(textureUniform, 0);
        }
        // Four vertices in triangle-strip order make two triangles that cover one quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Disabling the arrays and unbinding the texture keeps this draw's state from carrying
        // into later GL calls.
        GLES20.glDisableVertexAttribArray(positionAttribute);
        GLES20.glDisableVertexAttribArray(textureCoordinateAttribute);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    public void release() {
        if (initialized) {
            GLES20.glDeleteProgram(programId);
        }
        // The state is reset even when no program exists, so calling release twice does no harm.
        initialized = false;
        programId = 0;
    }

    private static int linkProgram(String vertexSource, String fragmentSource) {
        int vertex = compileShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragment = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        // The shaders are only marked for deletion. GL frees them once the program that holds them
        // is deleted.
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        // A status of 0 means the link failed. The info log is read before the program is deleted.
        if (status[0] == 0) {
            String log = GLES20.glGetProgramInfoLog(program);
            GLES20.glDeleteProgram(program);
            throw new IllegalStateException("cannot link filter program: " + log);
        }
        return program;
    }

    private static int compileShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        // On a compile failure the shader is deleted before the exception is thrown.
        if (status[0] == 0) {
            String log = GLES20.glGetShaderInfoLog(shader);
            GLES20.glDeleteShader(shader);
            throw new IllegalStateException("cannot compile shader: " + log);
        }
        return shader;
    }
}
