/*
 * Orders two values, arrays included, by comparing them deeply and leaving the sign of the outcome
 * in the public result field. Once result is nonzero, every later call returns at once. Because of
 * that, recursion through object arrays stops at the first differing element, and a caller must
 * reset result to 0 before starting a new comparison. Nulls sort first. Arrays of different
 * lengths are ordered by length before any element is looked at. Non-array values fall back to
 * their own compareTo.
 */
package app.compare;

public final class DeepComparator {
    /**
     * Negative, zero or positive as left is below, equal to or above right; read only its sign,
     * since the Short, Byte and Character comparisons and compareTo may return any magnitude.
     */
    public int result;

    public final void compare(Object lhs, Object rhs) {
        // Makes a decided outcome sticky, so a later element in an object array cannot overwrite
        // an earlier difference.
        if (result != 0) return;
        // If both are identical instances, consider them equal.
        if (lhs == rhs) return;

        // Let's check the null-ness of them ASAP so we are sure Right is not null.
        if (lhs == null) {
            // A null left side sorts before any non-null right side, so null against "a" gives -1;
            // both null was already handled as equal above.
            result = -1;
            return;
        } else if (rhs == null) {
            result = 1;
            return;
        }

        // Handle arrays at first.
        if (lhs.getClass().isArray()) {
            // Both sides must be arrays of the same element type: the branch is chosen from lhs
            // alone and rhs is cast to match, so an int[] against a long[] throws
            // ClassCastException.
            if (lhs instanceof long[]) {
                long[] lhsArray = (long[]) lhs;
                long[] rhsArray = (long[]) rhs;

                if (result == 0 && lhsArray != rhsArray) {
                    if (lhsArray.length != rhsArray.length) {
                        // Length decides before content: {9} against {1, 2} gives -1 because the
                        // shorter array is smaller, even though 9 exceeds 1.
                        result = lhsArray.length >= rhsArray.length ? 1 : -1;
                    } else {
                        // Stops at the first index where the elements differ; {1, 5} against {1,
                        // 7} leaves result at 0 for index 0 and sets -1 at index 1.
                        for (int i = 0; i < lhsArray.length && result == 0; i++) {
                            long item1 = lhsArray[i];
                            long item2 = rhsArray[i];

                            if (result == 0) result = Long.compare(item1, item2);
                        }
                    }
                }
            } else if (lhs instanceof int[]) {
                int[] lhsArray = (int[]) lhs;
                int[] rhsArray = (int[]) rhs;

                if (result == 0 && lhsArray != rhsArray) {
                    if (lhsArray.length != rhsArray.length) {
                        result = lhsArray.length >= rhsArray.length ? 1 : -1;
                    } else {
                        for (int i = 0; i < lhsArray.length && result == 0; i++) {
                            int item1 = lhsArray[i];
                            int item2 = rhsArray[i];

                            if (result == 0) result = Integer.compare(item1, item2);
                        }
                    }
                }
            } else if (lhs instanceof short[]) {
                short[] lhsArray = (short[]) lhs;
                short[] rhsArray = (short[]) rhs;

                if (result == 0 && lhsArray != rhsArray) {
                    if (lhsArray.length != rhsArray.length) {
                        result = lhsArray.length >= rhsArray.length ? 1 : -1;
                    } else {
                        for (int i = 0; i < lhsArray.length && result == 0; i++) {
                            short item1 = lhsArray[i];
                            short item2 = rhsArray[i];

                            if (result == 0) result = Short.compare(item1, item2);
                        }
                    }
                }
            } else if (lhs instanceof char[]) {
                char[] lhsArray = (char[]) lhs;
                char[] rhsArray = (char[]) rhs;

                if (result == 0 && lhsArray != rhsArray) {
                    if (lhsArray.length != rhsArray.length) {
                        result = lhsArray.length >= rhsArray.length ? 1 : -1;
                    } else {
                        for (int i = 0; i < lhsArray.length && result == 0; i++) {
                            char item1 = lhsArray[i];
                            char item2 = rhsArray[i];

                            if (result == 0) result = Character.compare(item1, item2);
                        }
                    }
                }
            } else if (lhs instanceof byte[]) {
                byte[] lhsArray = (byte[]) lhs;
                byte[] rhsArray = (byte[]) rhs;

                if (result == 0 && lhsArray != rhsArray) {
                    if (lhsArray.length != rhsArray.length) {
                        result = lhsArray.length >= rhsArray.length ? 1 : -1;
                    } else {
                        for (int i = 0; i < lhsArray.length && result == 0; i++) {
                            byte item1 = lhsArray[i];
                            byte item2 = rhsArray[i];

                            if (result == 0) result = Byte.compare(item1, item2);
                        }
                    }
                }
            } else if (lhs instanceof double[]) {
                double[] lhsArray = (double[]) lhs;
                double[] rhsArray = (double[]) rhs;

                if (result == 0 && lhsArray != rhsArray) {
                    if (lhsArray.length != rhsArray.length) {
                        result = lhsArray.length >= rhsArray.length ? 1 : -1;
                    } else {
                        for (int i = 0; i < lhsArray.length && result == 0; i++) {
                            double item1 = lhsArray[i];
                            double item2 = rhsArray[i];

                            // Double.compare gives a total order, so NaN equals NaN and sorts
                            // above every other value, and -0.0 sorts below 0.0, unlike the ==
                            // operator.
                            if (result == 0) result = Double.compare(item1, item2);
                        }
                    }
                }
            } else if (lhs instanceof float[]) {
                float[] lhsArray = (float[]) lhs;
                float[] rhsArray = (float[]) rhs;

                if (result == 0 && lhsArray != rhsArray) {
                    if (lhsArray.length != rhsArray.length) {
                        result = lhsArray.length >= rhsArray.length ? 1 : -1;
                    } else {
                        for (int i = 0; i < lhsArray.length && result == 0; i++) {
                            float item1 = lhsArray[i];
                            float item2 = rhsArray[i];

                            if (result == 0) result = Float.compare(item1, item2);
                        }
                    }
                }
            } else if (lhs instanceof boolean[]) {
                boolean[] lhsArray = (boolean[]) lhs;
                boolean[] rhsArray = (boolean[]) rhs;

                if (result == 0 && lhsArray != rhsArray) {
                    if (lhsArray.length != rhsArray.length) {
                        result = lhsArray.length >= rhsArray.length ? 1 : -1;
                    } else {
                        for (int i = 0; i < lhsArray.length && result == 0; i++) {
                            boolean item1 = lhsArray[i];
                            boolean item2 = rhsArray[i];

                            if (result == 0 && item1 != item2) {
                                // Booleans have no compare call here; true sorts above false, so
                                // {true} against {false} gives 1.
                                result = item1 ? 1 : -1;
                            }
                        }
                    }
                }
            } else {
                // Any non-primitive array, including nested arrays such as int[][], reaches this
                // branch and is compared element by element through the recursive call.
                Object[] lhsArray = (Object[]) lhs;
                Object[] rhsArray = (Object[]) rhs;

                if (result == 0 && lhsArray != rhsArray) {
                    if (lhsArray.length != rhsArray.length) {
                        result = lhsArray.length >= rhsArray.length ? 1 : -1;
                    } else {
                        for (int i = 0; i < lhsArray.length && result == 0; i++) {
                            // The recursive call writes into the same result field, which the loop
                            // condition then reads to stop after the first difference.
                            compare(lhsArray[i], rhsArray[i]);
                        }
                    }
                }
            }
        } else {
            // Non-array values must implement Comparable, otherwise the cast throws
            // ClassCastException; the compareTo outcome is stored as is.
            result = ((Comparable)lhs).compareTo(rhs);
        }
    }
}
