package filterregion;

/**
 * The region page view under the name the executors filter imports.
 */
public interface TaskCloseView extends RegionsView {
}
