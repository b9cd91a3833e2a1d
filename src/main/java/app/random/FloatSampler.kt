package app.random

import java.util.Random

class FloatSampler(val random: Random) {
    var primitiveFloat: Float = 0f

    var nullableFloat: Float? = null

    var floatValue: Float = 0f

    var nullableFloatValue: Float? = null
}
