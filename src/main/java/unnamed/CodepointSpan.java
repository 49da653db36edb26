/*
 * Draws one glyph as a text replacement, using the glyph source's typeface and a two-char slice of
 * its shared char array, scaled so its height matches the surrounding font. getSize must run
 * before draw: it computes scale and width and caches them in fields. draw then uses the cached
 * width for the background rectangle. When other character styles cover the span, draw applies
 * them to a reused paint copy, so the caller's paint is only changed temporarily.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.ReplacementSpan;

import java.nio.ByteBuffer;

public final class CodepointSpan extends ReplacementSpan {
   public final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
   public final CodepointTable rasterizer;
   public TextPaint cachedPaint;
   public short width = -1;
   public float scale = 1.0F;

   public CodepointSpan(CodepointTable rasterizer) {
      ExceptionUtils2.checkNotNull(rasterizer, "rasterizer cannot be null");
      this.rasterizer = rasterizer;
   }

   @Override
   public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
      // Stays null when no TextPaint is available; in that case no background is drawn and the
      // incoming paint is used as is.
      TextPaint filledPaint = null;
      if (text instanceof Spanned) {
         Spanned spanned = (Spanned)text;
         CharacterStyle[] ss = spanned.getSpans(start, end, CharacterStyle.class);
         // The copy is needed only when some style other than this span covers the range; with
         // this span alone, the caller's TextPaint is used directly.
         if (ss.length != 0 && (ss.length != 1 || ss[0] != this)) {
            TextPaint modPaint = this.cachedPaint;
            if (modPaint == null) {
               this.cachedPaint = modPaint = new TextPaint();
            }

            // The cached paint is reset from the incoming paint on each draw, so styles applied on
            // an earlier draw don't carry over.
            modPaint.set(paint);

            for(int i = 0; i < ss.length; ++i) {
               ss[i].updateDrawState(modPaint);
            }

            filledPaint = modPaint;
         } else if (paint instanceof TextPaint) {
            filledPaint = (TextPaint)paint;
         }
      } else if (paint instanceof TextPaint) {
         filledPaint = (TextPaint)paint;
      }

      // A zero bgColor means no background. Color and style are swapped for the fill and then put
      // back, because this paint is also used for the glyph.
      if (filledPaint != null && filledPaint.bgColor != 0) {
         float spanWidth = (float)this.width + x;
         int color = filledPaint.getColor();
         Paint.Style style = filledPaint.getStyle();
         filledPaint.setColor(filledPaint.bgColor);
         filledPaint.setStyle(Paint.Style.FILL);
         canvas.drawRect(x, (float)top, spanWidth, (float)bottom, filledPaint);
         filledPaint.setStyle(style);
         filledPaint.setColor(color);
      }

      GlyphRegistry.getInstance();
      float baseline = (float)y;
      if (filledPaint != null) {
         paint = filledPaint;
      }

      CodepointTable table = this.rasterizer;
      GlyphRepository source = table.source;
      Typeface glyphTypeface = (Typeface) source.typeface;
      // The paint's own typeface is saved and restored after drawing, so a shared paint keeps its
      // font for the text that follows.
      Typeface paintTypeface = paint.getTypeface();
      paint.setTypeface(glyphTypeface);
      // Each glyph takes two chars in the shared array, so glyph index 5 is drawn from chars 10
      // and 11.
      int charOffset = table.index * 2;
      canvas.drawText((char[]) source.charArray, charOffset, 2, x, baseline, paint);
      paint.setTypeface(paintTypeface);
   }

   @Override
   public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
      Paint.FontMetricsInt fontMetricsInt = this.fontMetrics;
      paint.getFontMetricsInt(fontMetricsInt);
      // For example, ascent -40 and descent 10 give a target height of 50; a stored height of 100
      // then gives a scale of 0.5, and a stored width of 80 gives a width of 40.
      int paintFontHeight = Math.abs(fontMetricsInt.descent - fontMetricsInt.ascent);
      float targetHeight = (float)paintFontHeight * 1.0F;

      short pitch = readHeight(this.rasterizer);
      this.scale = targetHeight / (float)pitch;
      readHeight(this.rasterizer);

      this.width = (short) ((float) readWidth(this.rasterizer) * this.scale);

      // Copying the paint's metrics into fm keeps the line height unchanged by the glyph.
      if (fm != null) {
         fm.ascent = fontMetricsInt.ascent;
         fm.descent = fontMetricsInt.descent;
         fm.top = fontMetricsInt.top;
         fm.bottom = fontMetricsInt.bottom;
      }

      return this.width;
   }

   // Reads the glyph height stored in table slot 14, or 0 when absent.
   private static short readHeight(CodepointTable codepointTable) {
      TableReader reader = codepointTable.acquireView();
      // offset returns 0 for an absent slot; otherwise it is relative to bufferPosition, so the
      // two are added to get the absolute index.
      int offset = reader.offset(14);
      return offset != 0 ? ((ByteBuffer)reader.buffer).getShort(offset + reader.bufferPosition) : 0;
   }

   // Reads the glyph width stored in table slot 12, or 0 when absent.
   private static short readWidth(CodepointTable codepointTable) {
      TableReader reader = codepointTable.acquireView();
      int offset = reader.offset(12);
      return offset != 0 ? ((ByteBuffer)reader.buffer).getShort(offset + reader.bufferPosition) : 0;
   }
}
