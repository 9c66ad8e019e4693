/*
 * Empty marker posted to the EventBus by ActionClickListener for action 1.
 */
package by.dorrinix.sm.feature.create_task;

public final class ContentEvent {}
