package by.dorrinix.core.exception

import java.io.IOException

/**
 * Class of exception for cases when there is no Internet.
 *
 */
class InternetException : IOException()
