package support.util

class NullValueException : NullPointerException()
