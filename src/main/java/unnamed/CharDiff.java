/*
 * Aligns two character arrays into one operation code per step, giving a set of ignored characters
 * special treatment. diffIgnoring walks both arrays together. When both sides sit on ignored
 * characters, it measures the two runs with skipIgnored and hands them to computeDiff, which
 * aligns them by edit distance. A lone ignored character is skipped on its own side. Other
 * positions are paired directly. computeDiff appends to the shared operation list, so runs must be
 * handled left to right for the codes to stay in order.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

// Operation codes: 0 = advance in both arrays, 1 = advance in the second array only,
// 2 = advance in the first array only.
public class CharDiff {

    public static void computeDiff(List<Integer> operations, char[] expected,
                                   char[] actual, int expectedOffset, int expectedEnd,
                                   int actualOffset, int actualEnd) {


        int expectedEditDistances = expectedEnd - expectedOffset;
        int actualEditDistances = actualEnd - actualOffset;
        int characterDifference = Math.max(expectedEditDistances, actualEditDistances);

        // Runs of equal length are paired position by position with no table, even if their
        // characters differ; runs of 3 and 3 give 0,0,0.
        if (expectedEditDistances == actualEditDistances) {
            addOperations(operations, characterDifference, 0);
            return;
        }


        // distances[i][j] is the edit distance between the first i characters of the expected run
        // and the first j of the actual run. The first row and column hold the cost of inserting
        // or deleting everything.
        int[][] distances = new int[expectedEditDistances + 1][actualEditDistances + 1];

        for(int i = 0; i <= expectedEditDistances; i++) {
            distances[i][0] = i;
        }
        for(int j = 0; j <= actualEditDistances; j++) {
            distances[0][j] = j;
        }

// Build DP matrix
        for(int i = 1; i <= expectedEditDistances; i++) {
            for(int j = 1; j <= actualEditDistances; j++) {
                int cost = expected[i - 1 + expectedOffset] ==
                        actual[j - 1 + actualOffset] ? 0 : 1;
                distances[i][j] = min3(
                        distances[i - 1][j] + 1,     // deletion
                        distances[i][j - 1] + 1,     // insertion
                        distances[i - 1][j - 1] + cost // substitution
                );
            }
        }

// Backtrack to find edit operations
        List<Integer> localOperations = new ArrayList<>(characterDifference*2);
        // Walks back from the last cell, choosing a step in the second array (1) only when it is
        // strictly smallest and otherwise preferring 2 over a diagonal 0. For expected [x] and
        // actual [x, y] it collects 1 then 0.
        int i = expectedEditDistances, j = actualEditDistances;
        while (i > 0 || j > 0) {
            if (i == 0) {
                localOperations.add(1);
                j--;
            } else if (j == 0) {
                localOperations.add(2);
                i--;
            } else {
                int del = distances[i][j - 1];
                int ins = distances[i - 1][j];
                int subOrKeep = distances[i - 1][j - 1];

                if (del < ins && del < subOrKeep) {
                    localOperations.add(1);
                    j--;
                } else if (ins < subOrKeep) {
                    localOperations.add(2);
                    i--;
                } else {
                    localOperations.add(0);
                    i--;
                    j--;
                }
            }
        }

        // Reversing puts the backtracked codes in start-to-end order before they join the caller's
        // list.
        for(int k = localOperations.size()-1; k>=0; k--) {
            operations.add(localOperations.get(k));
        }
    }



    /**
     * Returns the index of the first character at or after offset that is not ignored,
     * or the array length if there is none.
     */
    public static int skipIgnored(char[] c, int offset, Set<Character> ignoredChars) {
        int currentOffset = offset;
        for (int i = currentOffset; i < c.length; i++) {
            if(ignoredChars.contains(c[i]) == false ) {
                return i;
            }
        }
        return c.length;
    }

    /**
     * Computes per-character operations between two arrays.
     * Runs of ignored characters found in both arrays are aligned by edit distance.
     *
     * @param c1 First String
     * @param c2 second String
     * @param ignoredChars characters that are ignored while computing diff
     * @return int array with operations
     */
    public static int[]  diffIgnoring(char[] c1, char[] c2, Set<Character> ignoredChars) {
        List<Integer> operations = new ArrayList<>();

        int c1Offset = 0, c2Offset = 0;
        boolean c1Completed = false, c2Completed = false;
        while(true) {

            // The loop ends when both offsets reach their lengths. If only one does, the rest of
            // the other array is emitted as all-1 or all-2 codes.
            c1Completed = c1Offset == c1.length;
            c2Completed = c2Offset == c2.length;

            if(c1Completed == true && c2Completed == true) {
                break;
            }

            if (c1Completed == true) {
                addOperations(operations, c2.length - c2Offset, 1);
                break;
            }

            if (c2Completed == true) {
                addOperations(operations, c1.length - c1Offset, 2);
                break;
            }

            boolean c1IsIgnored = ignoredChars.contains(c1[c1Offset]);
            boolean c2IsIgnored = ignoredChars.contains(c2[c2Offset]);

            if(c1IsIgnored == true && c2IsIgnored == true) {
                //skip ignored ones till a mismatch, and call compute operations
                int c1SkippedTill = skipIgnored(c1, c1Offset+1, ignoredChars);
                int c2SkippedTill = skipIgnored(c2, c2Offset+1, ignoredChars);

                computeDiff(operations, c1, c2, c1Offset, c1SkippedTill, c2Offset, c2SkippedTill);
                c1Offset = c1SkippedTill;
                c2Offset = c2SkippedTill;
                continue;
            }

            // Only the second array is on an ignored character, so that array advances alone with
            // code 1; the next case is the mirror image with code 2.
            if(c2IsIgnored == true) {
                operations.add(1);
                c2Offset ++;
                continue;
            }

            if(c1IsIgnored == true) {
                operations.add(2);
                c1Offset ++;
                continue;
            }

            // Neither character is ignored, so they are paired with code 0 whether or not they are
            // equal.
            operations.add(0);
            c1Offset++; c2Offset++;

        }

        // Each step advances each array by at most one, so the result has at least max(c1.length,
        // c2.length) codes.
        int operationsArray[] = new int[operations.size()];
        for(int i=0; i<operations.size(); i++) {
            operationsArray[i] = operations.get(i);
        }

        return operationsArray;
    }

    public static int min3(int a, int b, int c) {
        return Math.min(a, Math.min(b, c));
    }

    /**
     * A count of zero or less appends nothing.
     */
    public static void addOperations(List<Integer> operations, int added, int operation) {
        for(int i=0; i<added; i++) {
            operations.add(operation);
        }
    }


}
