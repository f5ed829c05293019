package app.core.data.shared.util

object PositionSelector {
    /** The stops from the first to the given one. */
    fun positionsFor(position: Int) = 0..position
}
