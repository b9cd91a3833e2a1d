package wateranim

/** Told when DrinkWaterAnimView has raised the water by one cup. */
interface DrinkWaterAnimListener {
    /**
     * Animators also report an end after a cancel, so this can follow an unfinished rise.
     */
    fun onAnimationEnd()
}
