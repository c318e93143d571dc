// Stand-in for Unity Ads' generated protobuf code (not on Maven Central): the builder of the
// diagnostic-event batch message (repeated field `batch`), as named in this tree.
package app.dalmerel;

import java.util.List;

public final class BatchMessageKt {
    public static final class Dsl {
        public List<Object> getBatchList() {
            throw new UnsupportedOperationException("stub");
        }

        public Dsl addAllBatch(Iterable<?> values) {
            throw new UnsupportedOperationException("stub");
        }
    }
}
