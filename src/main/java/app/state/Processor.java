package app.state;

/**
 * Maps a Key to a result object through its single apply method.
 */
public interface Processor {
    Object apply(Key key);
}
