package app.control;

/* simple marker interface */
public interface CommandCallbackMarker {
}
