/*
 * Holds a cell id fixed at construction and exposes it read-only.
 */
package com.data.model

class CellTower(private val cid: Int) {
    fun getCid() = cid
}
