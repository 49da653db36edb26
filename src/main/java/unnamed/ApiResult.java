/*
 * Holds the outcome of a call in one of two shapes: a text result with its exception and success
 * flag, or a bytes result with text, marked by isBytesResult and never successful.
 */
package unnamed;

import java.io.Serializable;

public final class ApiResult {

  public Serializable exception;
  public boolean success;
  public boolean isBytesResult;
  public Object bytes;
  public Object text;

  public ApiResult(Exception exception, boolean success, String text) {
    this.bytes = null;
    this.text = text;
    this.exception = exception;
    this.success = success;
    this.isBytesResult = false;
  }

  public ApiResult(String text,byte[] bytes) {
    this.bytes = bytes;
    this.text = text;
    this.exception = null;
    this.success = false;
    this.isBytesResult = true;
  }

  public ApiResult() {
  }

}
