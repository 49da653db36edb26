package unnamed;

/** Reader to parse JSON from a string. */
public final class JsonStringReader extends JsonReader2 {

  public JsonStringReader(String rawContent) {
    super(rawContent);
  }

  @Override
  public final byte peekByte() {
    // The position is moved onto the char but not past it. When the input is exhausted, 10 is
    // returned and the position is left unchanged.
    int ch = skipWhitespaceAndComments();
    String str = (String) source;
    if (ch < str.length() && ch != -1) {
      position = ch;
      return Preconditions2.toByte(str.charAt(ch));
    }
    return 10;
  }

  /**
   * Skips whitespaces and line and block comments, then stores and returns the index of the next
   * significant char; returns -1 unchanged if the position is already -1.
   */
  @Override
  public final int skipWhitespaceAndComments() {
    int i = position;
    if (i == -1) {
      return i;
    }
    while (true) {
      String str = (String) source;
      if (i >= str.length()) {
        break;
      }
      char ch = str.charAt(i);
      if (ch == ' ' || ch == '\n' || ch == '\r' || ch == '\t') {
        ++i;
      } else {
        if (ch != '/') {
          break;
        }
        int nextChar = i + 1;
        if (nextChar >= str.length()) {
          break;
        }
        char comment = str.charAt(nextChar);
        if (comment == '*') {
          // An unterminated block comment moves the position to the end of the input and fails
          // with an EOF message.
          i = StringSearch.indexOfString(str, "*/", i + 2, false, 4);
          if (i == -1) {
            position = str.length();
            JsonReader2.failWithDefaults(this, "Expected end of the block comment: \"*/\", but had EOF instead", 0, null, 6);
            throw null;
          }
          i += 2;
        } else if (comment == '/') {
          // A line comment runs to the next newline, which the following pass skips as whitespace;
          // with no newline it runs to the end of the input.
          i = StringSearch.indexOfChar(str, '\n', i + 2, false, 4);
          if (i == -1) {
            i = str.length();
          }
        } else {
          // A slash that starts no comment is left in place as a significant char.
          break;
        }
      }
    }
    position = i;
    return i;
  }

  @Override
  public final boolean hasValueAhead() {
    int ch = skipWhitespaceAndComments();
    String str = (String) source;
    // False at the end of input or before a separator or closing bracket, so callers can tell that
    // no value follows.
    if (ch >= str.length() || ch == -1) {
      return false;
    }
    switch (str.charAt(ch)) {
      case ',':
      case ':':
      case ']':
      case '}':
        return false;
    }
    return true;
  }

  @Override
  public final byte nextByte() {
    int ch = skipWhitespaceAndComments();
    String str = (String) source;
    if (ch < str.length() && ch != -1) {
      // Unlike peekByte, this moves the position past the char it returns.
      position = ch + 1;
      return Preconditions2.toByte(str.charAt(ch));
    }
    return 10;
  }

  @Override
  public final void expectChar(char expected) {
    int ch = skipWhitespaceAndComments();
    String str = (String) source;
    if (ch >= str.length() || ch == -1) {
      // At the end of input the position becomes -1 before the error is thrown; on a mismatch it
      // is left just after the wrong char.
      position = -1;
      throwExpected(expected);
      throw null;
    }
    char next = str.charAt(ch++);
    this.position = ch;
    if (next != expected) {
      throwExpected(expected);
      throw null;
    }
  }

}
