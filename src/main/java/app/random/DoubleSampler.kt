package app.random

import java.util.Random

class DoubleSampler(val random: Random) {
    var primitiveDouble: Double = 0.0

    var nullableDouble: Double? = null

    var primitiveFloat: Float = 0f

    var nullableFloatValue: Float? = null
}
