package app.extras

/**
 * An [Extras] backed by its own copy of the supplied extras — subsequent
 * changes to [initialExtras] do not affect this instance.
 */
class CopiedExtras : Extras {
        constructor() : this(Extras.EMPTY)
        constructor(initialExtras: Extras)
        {
            values.putAll(initialExtras.values)
        }
    }
