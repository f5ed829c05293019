/*
 * Unchecked exception that pairs an integer code with a reassignable message.
 */
package app.core.error

class CodedException(var code: Int, override var message: String) : RuntimeException()
