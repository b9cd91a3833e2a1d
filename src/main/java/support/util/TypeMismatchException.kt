package support.util

class TypeMismatchException(message: String) : ClassCastException(message)
