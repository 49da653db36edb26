package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * The Gson type of a server error body: a map of field names to messages.
 */
public final class ErrorMapType extends TypeToken<HashMap<String, String>> {
}
