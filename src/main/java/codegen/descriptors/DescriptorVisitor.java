/*
 * Declares lookups that turn a class id or an element reference, each with a type context, into a
 * successful descriptor result. A Success wraps the found source element as its DescriptorSource,
 * and a Failure carries no data.
 */
package codegen.descriptors;

import codegen.base.Described;
import codegen.elements.ElementRef;
import codegen.names.ClassId;
import codegen.sources.SourceElement;
import codegen.types.TypeContext;

public interface DescriptorVisitor extends Described {
    DescriptorResult.Success visitClass(ClassId classId, TypeContext source);

    DescriptorResult.Success visitFunction(ElementRef name, TypeContext source);

    public abstract static class DescriptorResult {
        public static final class Failure extends DescriptorResult {
        }

        public static final class Success extends DescriptorResult {
            public final DescriptorSource source;

            public Success(SourceElement source) {
                this.source = source;
            }
        }
    }
}
