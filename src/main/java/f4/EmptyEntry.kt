package f4

/**
 * The entry a workouts screen shows when there is nothing to list; [text] is its caption.
 */
class EmptyEntry(val text: String)
