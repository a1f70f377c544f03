package viewstate;

/**
 * The metrics of a view state; nothing reads its parts.
 */
public class Metrics {
}
