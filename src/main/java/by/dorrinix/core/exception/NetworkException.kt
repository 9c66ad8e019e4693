/*
 * An IOException carrying no message, identified only by its type.
 */
package by.dorrinix.core.exception

import java.io.IOException

class NetworkException : IOException()
