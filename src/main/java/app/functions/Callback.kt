package app.functions

/**
 * A click on an item of CategoryAdapter or ItemAdapter: it receives the item (a Cat, a Slide) or
 * the value the adapter reads from it (a MyApp's link).
 */
typealias Callback = (Any?) -> Any?
