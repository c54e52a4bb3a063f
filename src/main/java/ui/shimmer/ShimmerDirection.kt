/*
 * Directions the gradient shimmer travels, each with an integer code.
 */
package ui.shimmer

enum class ShimmerDirection(val code: Int) {
    LEFT_TO_RIGHT(0),
    RIGHT_TO_LEFT(1);

    companion object
}
