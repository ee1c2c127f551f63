/*
 * Builds two position maps between an old list and a new list from a list of matching runs, then
 * pairs leftover old items with unmatched new items that `itemsMatch` reports as the same item.
 * Each map entry packs the partner position shifted left four bits with a flag in the low bits.
 * Flag 1 means a run match with equal contents and 2 a run match with changed contents; 8 means a
 * later pairing with equal contents and 4 one with changed contents. Zero means no partner.
 * `popPending`, used on its own, takes one pending update out of a deque and shifts the positions
 * of the updates after it.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class DiffMatcher {
    public final boolean secondPass;
    public final ArrayList snakes;
    public final int[] oldToNew;
    public final int[] newToOld;
    public final WakeLockHolder equalityTester;
    public final int oldLength;
    public final int newLength;

    public DiffMatcher(WakeLockHolder equalityTester, ArrayList snakes, int[] oldToNew, int[] newToOld) {
        this.snakes = snakes;
        this.oldToNew = oldToNew;
        this.newToOld = newToOld;
        // Zero must mean unmatched before the run entries are written, because the second pass
        // only claims positions whose entry is still 0.
        Arrays.fill(oldToNew, 0);
        Arrays.fill(newToOld, 0);
        this.equalityTester = equalityTester;
        this.oldLength = equalityTester.oldListSize();
        this.newLength = equalityTester.newListSize();
        this.secondPass = true;
        MatchRun firstRun = snakes.isEmpty() ? null : (MatchRun) snakes.get(0);
        // If the first run does not start at (0,0), for example it starts at old 2 and new 3, a
        // zero-length run at (0,0) is put in front so the gap before the real first run is
        // scanned.
        if (firstRun == null || firstRun.oldStart != 0 || firstRun.newStart != 0) {
            snakes.add(0, new MatchRun(0, 0, 0));
        }
        // The zero-length sentinel at (oldLength, newLength) writes no entries, but it makes the
        // second pass scan old and new items after the last real run.
        snakes.add(new MatchRun(oldLength, newLength, 0));
        int size = snakes.size();
        int i = 0;
        while (i < size) {
            MatchRun run = (MatchRun) snakes.get(i);
            i++;
            for (int offset = 0; offset < run.length; offset++) {
                int oldPos = run.oldStart + offset;
                int newPos = run.newStart + offset;
                // Positions covered by a run are matched by position; only their contents are
                // compared, to choose flag 1 or 2.
                int flag = equalityTester.contentsMatch(oldPos, newPos) ? 1 : 2;
                // the low four bits hold the match flag, the rest the partner position
                oldToNew[oldPos] = (newPos << 4) | flag;
                newToOld[newPos] = (oldPos << 4) | flag;
            }
        }
        if (this.secondPass) {
            int runCount = snakes.size();
            int oldPos = 0;
            int runIndex = 0;
            while (runIndex < runCount) {
                MatchRun run = (MatchRun) snakes.get(runIndex);
                runIndex++;
                // Walks the old positions in the gap between the end of the previous run and the
                // start of this one.
                while (oldPos < run.oldStart) {
                    if (this.oldToNew[oldPos] == 0) {
                        // look for an unmatched new item that is the same item (a move)
                        int searchCount = snakes.size();
                        int searchIndex = 0;
                        int newPos = 0;
                        // `newPos` restarts at 0 for every unmatched old item, so each gap of new
                        // positions is searched from the start, and the first qualifying new item
                        // wins.
                        search: while (searchIndex < searchCount) {
                            MatchRun searchRun = (MatchRun) snakes.get(searchIndex);
                            while (true) {
                                int runStart = searchRun.newStart;
                                // On reaching a run's start, the search jumps past the run's body.
                                // For a run at new 3 with length 2, positions 0 to 2 are tested
                                // and the search then continues from 5 into the next gap.
                                if (newPos >= runStart) {
                                    newPos = searchRun.length + runStart;
                                    searchIndex++;
                                    break;
                                }
                                // A new position is claimed only if it has no partner yet, so a
                                // new item is paired with at most one old item.
                                if (this.newToOld[newPos] == 0 && this.equalityTester.itemsMatch(oldPos, newPos)) {
                                    int flag = this.equalityTester.contentsMatch(oldPos, newPos) ? 8 : 4;
                                    this.oldToNew[oldPos] = (newPos << 4) | flag;
                                    this.newToOld[newPos] = flag | (oldPos << 4);
                                    break search;
                                }
                                newPos++;
                            }
                        }
                    }
                    oldPos++;
                }
                // Skips the old positions the run already covered; they got their entries in the
                // first loop.
                oldPos = run.length + run.oldStart;
            }
        }
    }

    /**
     * Removes the first update with this `ownerPosition` and removal kind, then moves
     * `currentPosition` of each update after it by -1 for a removal or +1 for an insertion.
     * Updates before it are not shifted. If nothing matches, the iterator is already exhausted, so
     * nothing shifts and null is returned.
     */
    public static PendingUpdate popPending(ArrayDeque pendingUpdates, int position, boolean removal) {
        PendingUpdate found;
        Iterator it = pendingUpdates.iterator();
        while (true) {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            found = (PendingUpdate) it.next();
            if (found.ownerPosition == position && found.removal == removal) {
                it.remove();
                break;
            }
        }
        while (it.hasNext()) {
            PendingUpdate update = (PendingUpdate) it.next();
            if (removal) {
                update.currentPosition--;
            } else {
                update.currentPosition++;
            }
        }
        return found;
    }
}
