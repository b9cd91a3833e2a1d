// Stands in for Anko (org.jetbrains.anko), which Maven Central does not serve: its AnkoException.
package org.jetbrains.anko

open class AnkoException(message: String = "") : RuntimeException(message)
