/*
 * Finds the one declared type parameter with INSTANCE variance by scanning the declaration's
 * parameters in order.
 */
package reflect.typeparams;

import reflect.types.Declaration;
import reflect.types.TypeParameter;

import java.util.Iterator;

public final class TypeParameterUtils {
    // Returns the only parameter with INSTANCE variance, or null if there is none or more than one.
    public static final TypeParameter findDeclaredTypeParameter(Declaration<?> declaration) {
        boolean found = false;
        TypeParameter single = null;
        Iterator iterator = declaration.getParameters().iterator();

        while(iterator.hasNext()) {
            Object element = iterator.next();
            TypeParameter declaredTypeParameter = (TypeParameter)element;
            if (declaredTypeParameter.getVariance() == TypeParameter.Variance.INSTANCE) {
                // A second match resets the result and stops the scan. For example, parameters A
                // and C that are both INSTANCE give null, while A as INSTANCE with B of another
                // variance gives A.
                if (single != null) {
                    single = null;
                    break;
                }

                found = true;
                single = declaredTypeParameter;
            }
        }

        if (!found) {
            single = null;
        }

        return single;
    }
}
