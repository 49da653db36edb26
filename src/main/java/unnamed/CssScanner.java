/*
 * Tokenizes CSS-style text held in a ByteBuffer2. Whitespace and comments are skipped first. A
 * token is then either a run of letters, digits, '#', '-', '.' and '_', or else a single
 * character. Each byte is read as a char, so bytes outside ASCII never count as word characters.
 * Two precompiled patterns match a voice tag and a size with a px, em or % unit.
 */
package unnamed;

import java.util.regex.Pattern;

public final class CssScanner {

  public final ByteBuffer2 tokenizer;
  public final StringBuilder buffer;
 public static final Pattern VOICE_PATTERN;
  public static final Pattern SIZE_PATTERN;
  public CssScanner() {
    tokenizer = new ByteBuffer2();
    buffer = new StringBuilder();
  }

  /**
   * Returns an empty string and leaves the reader where it was when the first byte is not a word
   * character; otherwise it advances past the whole run.
   */
  public static String readWord(ByteBuffer2 reader, StringBuilder builder) {
    int cursor = reader.position;
    int limit = reader.limit;
    boolean valid = true;
    builder.setLength(0);
    while (cursor < limit && valid) {
      char c = (char) reader.data[cursor];
      if ((c >= 'A'
            && c <= 'Z')
          || (c >= 'a'
            && c <= 'z')
          || (c >= '0'
            && c
            <= '9')
          || c == '#'
          || c == '-'
          || c == '.'
          || c == '_') {
        cursor++;
        builder.append(c);
      } else {
        valid = false;
      }
    }
    reader.skipBytes(cursor - reader.position);
    return builder.toString();
  }

  /**
   * Returns null at end of input; for "color:red", successive calls return "color", ":" and "red".
   */
  public static String readToken(ByteBuffer2 reader, StringBuilder builder) {
    skipWhitespaceAndComments(reader);
    if (reader.bytesLeft() == 0) {
      return null;
    }
    String word = readWord(reader, builder);
    return !word.isEmpty() ? word : String.valueOf((char) reader.readUnsignedByte());
  }

  public static void skipWhitespaceAndComments(ByteBuffer2 reader) {
    boolean foundMatch = true;
    while (reader.bytesLeft() > 0 && foundMatch) {
      char c = (char) reader.data[reader.position];
      if (c == '\t'
          || c == '\n'
          || c == '\f'
          || c == '\r'
          || c == ' ') {
        reader.skipBytes(1);
      } else if (reader.limit >= reader.position + 2
          && (char) reader.data[reader.position] == '/'
          && (char) reader.data[reader.position + 1] == '*') {
        int cursor = reader.position + 2;
        int limit = reader.limit;
        // skip past the closing "*/", or to the end when the comment is not closed
        while (cursor + 1 < limit) {
          if ((char) reader.data[cursor] == '*'
              && (char) reader.data[cursor + 1] == '/') {
            limit = cursor + 2;
            break;
          }
          cursor++;
        }
        reader.skipBytes(limit - reader.position);
      } else {
        foundMatch = false;
      }

    }
  }

  static {
    VOICE_PATTERN =
        Pattern.compile("\\[voice=\"([^\"]*)\"\\]");
    // Group 1 is the number and group 2 the unit: "1.5em" gives 1.5 and em, ".5px" matches, and
    // "5.px" does not.
    SIZE_PATTERN =
        Pattern.compile("^((?:[0-9]*\\.)?[0-9]+)(px|em|%)$");
  }
}
