package app.dalmerel

import com.google.protobuf.kotlin.DslList
import com.google.protobuf.kotlin.DslProxy

/**
 * Proto DSL for a repeated list.
 */
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
class BatchListDsl(
  @JvmField val _builder: BatchMessageKt.Dsl
) {
  /**
   * An uninstantiable, behaviorless type that marks the `batch` list in the DSL.
   */
  class BatchProxy private constructor() : DslProxy()
  /**
   * List of `batch`
   * ```
   * message.batch.addAll(values)
   * ```
   */
  val batch: DslList<Any, BatchProxy>
    /**
     * JvmSynthetic hides this getter from Java callers. Each read wraps the builder's batchList in
     * a new DslList.
     */
    @kotlin.jvm.JvmSynthetic
    get() = DslList(
      _builder.batchList
    )
  /**
   * Add all elements to `batch`
   * ```
   * message.batch.addAll(values)
   * ```
   */
  @kotlin.jvm.JvmSynthetic
  @kotlin.jvm.JvmName("addAllBatch")
  fun DslList<Any, BatchProxy>.addAll(values: Iterable<Any>) {
    /**
     * Appends through the builder. The JvmName above gives this extension its own JVM name, apart
     * from other addAll extensions.
     */
    _builder.addAllBatch(values)
  }
}
