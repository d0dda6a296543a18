package app.collect;

import java.util.Map;

public interface ImmutableMap<K, V> extends Map, vx.a_2 {
    Builder<K, V> builder();

    public interface Builder<K, V> extends Map<K, V>, vx.d_2 {
        ImmutableMap<K, V> build();
    }
}
