package app.collect;

import java.util.Collection;
import java.util.Set;

public interface AccountEvent<E> extends Set<E>, Collection, vx.a_2 {
}
