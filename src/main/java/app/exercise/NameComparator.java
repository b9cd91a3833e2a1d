/*
 * Sorts (id, exercise) pairs by exercise name alone; the id never decides the order.
 */
package app.exercise;

import java.util.Comparator;

import kotlin.Pair;

/** Orders ExerciseRepository's cached (id, exercise) entries by exercise name. */
public final class NameComparator implements Comparator<Pair<Integer, ExerciseVo>> {
    public static final NameComparator INSTANCE = new NameComparator();

    @Override
    public int compare(Pair<Integer, ExerciseVo> a, Pair<Integer, ExerciseVo> b) {
        // A null name counts as empty, so it sorts before any named exercise rather than throwing.
        String x = a.getSecond().name == null ? "" : a.getSecond().name;
        String y = b.getSecond().name == null ? "" : b.getSecond().name;
        return x.compareTo(y);
    }
}
