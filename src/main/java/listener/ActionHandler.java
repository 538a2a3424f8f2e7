package listener;

/**
 * Holder of the callback type that the collage screen's helpers implement.
 */
public class ActionHandler {

    // Marks a class that receives actions from the collage screen; it declares no methods.
    public interface Callback {
    }
}
