package unnamed;

import java.io.Serializable;

/**
 * Reply of the free-trial transaction report: only the common code and message.
 */
public class AppInstanceResponse extends ApiResponse implements Serializable {
}
