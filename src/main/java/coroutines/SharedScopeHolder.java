package coroutines;

import q00.o1_2;

import navigation.NavArgumentLists;

public final class SharedScopeHolder {
    /**
     * Created once at class load and shared by every reader.
     */
    public static final o1_2 scope = NavArgumentLists.createStateFlow(null);

    static {
        // The result of this second call is discarded.
        NavArgumentLists.createStateFlow(null);
    }
}
