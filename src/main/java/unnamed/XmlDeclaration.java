/*
 * XML declaration or processing-instruction node whose text form is built by outerHtmlHead.
 */
package unnamed;

public final class XmlDeclaration extends BaseNode {
   /**
    * True writes the node as "<!...>", false as "<?...?>".
    */
   public final boolean isDeclaration;

   public XmlDeclaration(String name, boolean isDeclaration) {
      super(name);
      this.isDeclaration = isDeclaration;
   }

   @Override
   public final Object clone() {
      // Cloning copies the node the same way as copyNode.
      return (XmlDeclaration) super.copyNode();
   }

   @Override
   public final TreeNode copyNode() {
      return (XmlDeclaration) super.copyNode();
   }

   @Override
   public final String nodeName() {
      return "#declaration";
   }

   @Override
   public final String toString() {
      return this.outerHtml();
   }

   @Override
   public final void outerHtmlHead(AppServiceConfig accum, OutputSettings settings) {
      // Output starts with "<", then "!" or "?", then coreValue(); with coreValue() as xml,
      // isDeclaration false and one attribute version=1.0 the result is <?xml version="1.0"?>.
      AppServiceConfig head = accum.append("<");
      head.append(this.isDeclaration ? "!" : "?").append(this.coreValue());
      AttributeIterator iterator = new AttributeIterator(this.attributes());

      while (iterator.hasNext()) {
         Attribute attribute = (Attribute) iterator.next();
         String value;
         // A missing value counts as empty, so the attribute is written as its bare key.
         if (attribute.value != null) {
            value = attribute.value;
         } else {
            value = "";
         }

         String key = attribute.key;
         // the attribute holding the node's own name is not written out
         if (!key.equals("#declaration")) {
            accum.appendChar(' ');
            accum.append(key);
            // Only non-empty values get ="..." with escaping; empty ones leave the key alone.
            if (!value.isEmpty()) {
               accum.append("=\"");
               Entities.escape(accum, value, settings, 2);
               accum.appendChar('"');
            }
         }
      }

      // The processing-instruction form closes with "?>", the declaration form with ">".
      accum.append(this.isDeclaration ? "" : "?").append(">");
   }
}
