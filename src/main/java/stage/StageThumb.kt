package stage

/**
 * A stage's thumbnail image, by path.
 */
class StageThumb(val path: String)
