package unnamed;

/**
 * An interface component (some files call it Entity). Its fields come in with the interface
 * files that read them.
 */
public class WidgetComponent {
}
