/*
 * Holds a topics list and an encrypted topics list and compares them without regard to order. Two
 * responses are equal when each pair of lists has the same size and the same distinct elements.
 * hashCode hashes the same two sets, so it agrees with equals.
 */
package unnamed;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public final class GetTopicsResponse {
    public final Object encryptedTopics;
    public final List topics;

    /**
     * Keeps both lists as given; neither may be null.
     */
    public GetTopicsResponse(List topics, List encTopics) {
        Preconditions2.checkNotNullParameter(topics, "topics");
        Preconditions2.checkNotNullParameter(encTopics, "encryptedTopics");
        this.topics = topics;
        this.encryptedTopics = encTopics;
    }

    public GetTopicsResponse(List topics) {
        // The encrypted list defaults to an empty list, never null.
        this(topics, java.util.Collections.emptyList());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof GetTopicsResponse)) {
            return false;
        } else {
            GetTopicsResponse other = (GetTopicsResponse)obj;
            // Sizes are checked before the set comparison, so [a, a, b] equals [a, b, b] (both
            // size 3, both {a, b}) but [a, b] does not equal [a, a, b].
            if (this.topics.size() == other.topics.size() && ((List)this.encryptedTopics).size() == ((List)other.encryptedTopics).size()) {
                if (new HashSet(this.topics).equals(new HashSet(other.topics))
                        && new HashSet((Collection)this.encryptedTopics).equals(new HashSet((Collection)other.encryptedTopics))) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Built from the same sets that equals compares, so equal responses always hash alike.
        return Objects.hash(new HashSet(this.topics), new HashSet((Collection)this.encryptedTopics));
    }

    @Override
    public final String toString() {
        return "GetTopicsResponse: Topics=" + this.topics + ", EncryptedTopics=" + this.encryptedTopics;
    }
}
