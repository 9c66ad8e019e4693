/*
 * Declares an empty final class that has no members to call.
 */
package by.dorrinix.sm.feature.profile;

public final class ProfileStubTwo {

}
