package filtermain;

/**
 * The filter main page view under the name the executors filter imports.
 */
public interface TaskCloseView extends FilterMainView {
}
