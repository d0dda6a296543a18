package app.state;

/**
 * Declares addHandler for registering a Processor with the implementing object.
 */
public interface Listener extends androidx.compose.ui.d_2.b_2 {
    void addHandler(Processor processor);
}
