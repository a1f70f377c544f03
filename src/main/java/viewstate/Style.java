package viewstate;

/**
 * The style of a view state; nothing reads its parts.
 */
public class Style {
}
