/*
 * Result wrapper: Success carries the data and Error carries the exception behind a failure.
 */
package com.data.bean

open class Resource<out T> {
    class Success<out T>(val data: T) : Resource<T>()
    class Error(val exception: Exception) : Resource<Nothing>()
}
