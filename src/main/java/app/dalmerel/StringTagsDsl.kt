package app.dalmerel

import com.google.protobuf.kotlin.DslMap
import com.google.protobuf.kotlin.DslProxy

/**
 * Proto DSL for a map field.
 */
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
class StringTagsDsl(
  @JvmField val _builder: StringTagsMessage.Builder
) {
  /**
   * An uninstantiable, behaviorless type to represent the DSL being built.
   */
  class StringTagsProxy private constructor() : DslProxy()

  /**
   * A new DslMap wraps the builder's map on every read. The proxy type limits the put extension
   * below to this field.
   */
  val stringTags: DslMap<String, String, StringTagsProxy>
    @kotlin.jvm.JvmSynthetic
    get() = DslMap(
      _builder.stringTagsMap
    )

  /**
   * puts an entry into the stringTags
   * ```
   * message.string_tags.put("key", value)
   * ```
   */
  fun DslMap<String, String, StringTagsProxy>.put(key: String, value: String) {
    /**
     * Writes go straight to the builder, not through the DslMap wrapper.
     */
    _builder.putStringTags(key, value)
  }
}
