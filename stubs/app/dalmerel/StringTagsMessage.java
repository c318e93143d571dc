// Stand-in for Unity Ads' generated protobuf code (not on Maven Central): the builder of the
// diagnostic-event message with the map field `string_tags`, as named in this tree.
package app.dalmerel;

import java.util.Map;

public final class StringTagsMessage {
    public static final class Builder {
        public Map<String, String> getStringTagsMap() {
            throw new UnsupportedOperationException("stub");
        }

        public Builder putStringTags(String key, String value) {
            throw new UnsupportedOperationException("stub");
        }
    }
}
