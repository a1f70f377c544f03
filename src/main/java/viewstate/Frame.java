package viewstate;

/**
 * The frame of a view state; nothing reads its parts.
 */
public class Frame {
}
