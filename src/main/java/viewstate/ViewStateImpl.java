/*
 * Immutable ViewState holding an id, a frame, a style and metrics. The interface exposes only the
 * style and metrics, and the id and frame are public fields.
 */
package viewstate;


public class ViewStateImpl implements ViewState {

    public final long id;

    public final Frame frame;

    public final Style style;

    public final Metrics metrics;

    public ViewStateImpl(long id, Frame frame, Style style, Metrics metrics, int ignoredFirst, int ignoredSecond) {
        this.id = id;
        this.frame = frame;
        this.style = style;
        this.metrics = metrics;
    }

    @Override // viewstate.ViewState
    public Style getStyle() {
        return this.style;
    }

    @Override // viewstate.ViewState
    public Metrics getMetrics() {
        return this.metrics;
    }
}
