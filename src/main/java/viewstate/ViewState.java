/*
 * Read access to a view's style and metrics.
 */
package viewstate;


public interface ViewState {

    Style getStyle();

    Metrics getMetrics();
}
