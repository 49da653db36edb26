/*
 * Tree node for tagged content, holding a tag name, an optional property dictionary and an ordered
 * child list that mixes nested nodes, images and shapes. The create factory returns a
 * SpecialContentNode for the special tag and a plain node for any other name. The getters read alt
 * text, title, URL, description and an int property from the dictionary, returning null or -1 when
 * there is no dictionary.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ContentNode {
    private final List<Object> contents;
    private final PdfDictionary properties;
    private final String tag;

    public ContentNode(PdfName pdfName, PdfDictionary propertiesDictionary) {
        // A null name gives a null tag instead of failing.
        this.tag = pdfName == null ? null : pdfName.name;
        this.properties = propertiesDictionary;
        // The list holds Object, so nodes, images and shapes share one insertion order.
        this.contents = new ArrayList();
    }

    public static ContentNode create(PdfName pdfName, PdfDictionary propertiesDictionary) {
        if (PdfName.SPECIAL_TAG.equals(pdfName)) {
            return new SpecialContentNode(propertiesDictionary);
        }
        return new ContentNode(pdfName, propertiesDictionary);
    }

    public void addChild(ContentNode contentNode) {
        getContents().add(contentNode);
    }

    public void addImage(ImageElement image) {
        getContents().add(image);
    }

    public void addShape(ShapeElement shape) {
        getContents().add(shape);
    }

    public String getAltText() {
        return getProperties() == null ? null : getProperties().getString(PdfName.ALT_TEXT);
    }

    public String getTitle() {
        return getProperties() == null ? null : getProperties().getString(PdfName.TITLE);
    }

    public List<Object> getContents() {
        return this.contents;
    }

    public String getUrl() {
        return getProperties() == null ? null : getProperties().getString(PdfName.URL);
    }

    public String getDescription() {
        // Unlike the other text getters, description is read as a name value, not as a string.
        return getProperties() == null ? null : getProperties().getNameAsString(PdfName.DESCRIPTION);
    }

    public int getIntProperty() {
        if (getProperties() != null) {
            // The -1 passed here matches the -1 returned when there is no dictionary.
            return getProperties().getInt(PdfName.INT_PROPERTY, null, -1);
        }
        return -1;
    }

    public PdfDictionary getProperties() {
        return this.properties;
    }

    public String getTag() {
        return this.tag;
    }

    public String toString() {
        return "tag=" + this.tag + ", properties=" + this.properties + ", contents=" + this.contents;
    }
}
