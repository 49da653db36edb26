/*
 * One step of a CSS selector chain. It holds how the step relates to the previous one (the
 * combinator, which defaults to DESCENDANT when null), an optional tag name, and lists of
 * attribute tests and pseudo-classes that stay null until used. toString writes the step back as
 * selector text.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class CssSelector
{

   public final Combinator combinator;
   public final String     tagName;

   /**
    * Created on the first addAttribute call; toString skips this list while it is null.
    */
   public ArrayList<AttributeSelector> attributes    = null;
   public ArrayList<PseudoClass>       pseudoClasses = null;

   public CssSelector(Combinator combinator, String str)
   {
      if(combinator == null)
         combinator = Combinator.DESCENDANT;
      this.combinator = combinator;
      this.tagName = str;
   }

   public final void addAttribute(String str, AttributeOperator attributeOperator, String str2)
   {
      if(this.attributes == null)
         this.attributes = new ArrayList<>();
      this.attributes.add(new AttributeSelector(str, attributeOperator, str2));
   }

   @NonNull
   @Override
   public final String toString()
   {
      StringBuilder stringBuilder = new StringBuilder();
      // CHILD and FOLLOWS write their symbol plus a space; DESCENDANT and any other combinator
      // write no prefix.
      if(this.combinator == Combinator.CHILD)
         stringBuilder.append("> ");
      else if(this.combinator == Combinator.FOLLOWS)
         stringBuilder.append("+ ");
      String str = this.tagName;
      // A null tag is written as the universal selector; a CHILD step with no tag and one
      // ordinal-0 attribute named href gives "> *[href]".
      if(str == null)
         str = "*";
      stringBuilder.append(str);
      if(this.attributes != null)
         for(AttributeSelector next : this.attributes)
         {
            stringBuilder.append('[');
            stringBuilder.append(next.name);
            // The switch uses the operator's ordinal, so the output depends on AttributeOperator's
            // declaration order. Ordinals 1 to 3 write =, ~= or |= followed by the value, and any
            // other ordinal writes only the bracketed name.
            switch(next.operation.ordinal())
            {
               case 1:
                  stringBuilder.append('=');
                  stringBuilder.append(next.value);
                  break;
               case 2:
                  stringBuilder.append("~=");
                  stringBuilder.append(next.value);
                  break;
               case 3:
                  stringBuilder.append("|=");
                  stringBuilder.append(next.value);
                  break;
            }
            stringBuilder.append(']');
         }
      if(this.pseudoClasses != null)
         for(PseudoClass next2 : this.pseudoClasses)
         {
            stringBuilder.append(':');
            // Each pseudo-class is appended through its own toString after a colon.
            stringBuilder.append(next2);
         }
      return stringBuilder.toString();
   }

}
