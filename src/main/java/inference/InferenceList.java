/*
 * Argument list backed by ArrayList whose lookup and removal methods by Object return false or -1
 * for anything that is not a TypeArgument, null included.
 */
package inference;

import java.util.ArrayList;

public final class InferenceList extends ArrayList<TypeArgument> implements TypeArgumentList {
    @Override
    public final boolean contains(Object obj) {
        if (!(obj instanceof TypeArgument)) {
            return false;
        }
        return super.contains((TypeArgument) obj);
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof TypeArgument)) {
            return -1;
        }
        return super.indexOf((TypeArgument) obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof TypeArgument)) {
            return -1;
        }
        return super.lastIndexOf((TypeArgument) obj);
    }

    @Override
    public final boolean remove(Object obj) {
        if (!(obj instanceof TypeArgument)) {
            return false;
        }
        return super.remove((TypeArgument) obj);
    }
}
