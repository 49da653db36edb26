/*
 * Node holder carrying fill, stroke, clip-path and mask attributes and reporting its file type as
 * "svg".
 */
package unnamed;

public final class SvgElement extends BaseNodeHolder {
    public SvgAttribute fillPaint;
    public SvgAttribute strokePaint;
    public SvgAttribute clipPath;
    public SvgAttribute maskPath;

    @Override
    public final String getFileType() {
        return "svg";
    }
}
