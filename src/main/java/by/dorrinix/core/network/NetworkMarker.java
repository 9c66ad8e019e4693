/*
 * Empty marker interface with no methods; types take part by implementing it.
 */
package by.dorrinix.core.network;

public interface NetworkMarker {
}
