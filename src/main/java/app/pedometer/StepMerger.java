/*
 * Keeps a list of step-detection records, each with a step total, duration in ms and five running
 * averages (A to E) paired with sample counts. trim folds the records at the head into one
 * summary, so the list ends with count entries. Averages are combined as means weighted by their
 * counts, and plain counters are summed.
 */
package app.pedometer;

import java.util.LinkedList;
import java.util.Locale;

public final class StepMerger {
    public static float sensitivity = 0.0f;
    public static float prevSensitivity = 0.0f;
    public static final LinkedList<Record> mergedSteps = new LinkedList<>();
    public static Record current = new Record();
    public static boolean changed = false;

    /**
     * One interval of detection figures; each avgDiff field is only meaningful together with its
     * count, which merging relies on.
     */
    public static final class Record {
        public float limit;
        public long startTime;
        public float avgPeak;
        public int duration;
        public float avgDiffA;
        public int countA;
        public float avgDiffB;
        public int countB;
        public int waitCount;
        public float avgDiffC;
        public int countC;
        public float avgDiffD;
        public int countD;
        public float avgDiffE;
        public int countE;
        public int steps;
        public int dropCount;

        @Override
        public final String toString() {
            Object[] args = {
                    steps,
                    duration / 1000,
                    limit,
                    avgDiffE,
                    avgDiffA,
                    avgDiffB,
                    avgDiffC,
                    avgDiffD,
                    countE,
                    countA,
                    countB,
                    countC,
                    countD,
                    dropCount,
                    waitCount
            };
            // Duration is printed in seconds and averages to one decimal, with the E values listed
            // before A to D.
            return String.format(Locale.getDefault(), "Step %d in %d, limit %.1f, Avg Diff(%.1f,%.1f,%.1f,%.1f,%.1f), Count(%d,%d,%d,%d,%d), drop %d, wait %d", args);
        }
    }

    // folds the entries at the head of the list into one summary that is put back at the head
    public static void trim(int count) {
        // Folds size - count + 1 records: with 10 records and count 4, the loop runs for remaining
        // 6 down to 0, polling 7 records into one, which leaves 4. If size is below count, the
        // loop does not run.
        int remaining = mergedSteps.size() - count;
        Record merged = null;
        while (remaining-- >= 0) {
            Record next = mergedSteps.poll();
            if (merged == null) {
                merged = next;
            } else {
                // The list ran out early, so merging stops with what has been taken.
                if (next == null) {
                    break;
                }
                merged.duration += next.duration;
                merged.steps += next.steps;
                float avg = next.avgDiffA;
                int n = next.countA;
                if (n != 0) {
                    // Weighted mean, e.g. average 2.0 over 3 and 4.0 over 1 gives (6 + 4) / 4 =
                    // 2.5. Zero counts are skipped, which avoids 0 / 0.
                    merged.avgDiffA = ((merged.avgDiffA * merged.countA) + (avg * n)) / (n + merged.countA);
                    merged.countA += n;
                }
                avg = next.avgDiffB;
                n = next.countB;
                if (n != 0) {
                    merged.avgDiffB = ((merged.avgDiffB * merged.countB) + (avg * n)) / (n + merged.countB);
                    merged.countB += n;
                }
                merged.waitCount += next.waitCount;
                avg = next.avgDiffC;
                n = next.countC;
                if (n != 0) {
                    merged.avgDiffC = ((merged.avgDiffC * merged.countC) + (avg * n)) / (n + merged.countC);
                    merged.countC += n;
                }
                avg = next.avgDiffD;
                n = next.countD;
                if (n != 0) {
                    merged.avgDiffD = ((merged.avgDiffD * merged.countD) + (avg * n)) / (n + merged.countD);
                    merged.countD += n;
                }
                avg = next.avgDiffE;
                n = next.countE;
                if (n != 0) {
                    merged.avgDiffE = ((avg * n) + (merged.avgDiffE * merged.countE)) / (n + merged.countE);
                    merged.countE += n;
                }
                merged.dropCount += next.dropCount;
                // The summary takes the start time of the last record folded in.
                merged.startTime = next.startTime;
            }
        }
        if (merged != null) {
            // The summary goes back at the head, where the folded records were.
            mergedSteps.addFirst(merged);
        }
    }

}
