package exception

/** The remote backup could not be read. */
class RemoteDataException(message: String) : Exception(message)
