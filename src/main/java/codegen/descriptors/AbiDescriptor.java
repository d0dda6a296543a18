/*
 * A diagnostic over a DescriptorSource whose description names the package of the source's class
 * id, for example Class 'a.b'; initialize does nothing, and toString prefixes the simple class
 * name.
 */
package codegen.descriptors;

import codegen.diagnostics.Diagnostic;

public final class AbiDescriptor implements Diagnostic {
    public final DescriptorSource source;

    public AbiDescriptor(DescriptorSource source, int abiStability) {
        this.source = source;
    }

    @Override
    public final String getDescription() {
        return "Class '" + this.source.getClassId().getPackage().getName() + '\'';
    }

    @Override
    public final void initialize() {
    }

    @Override
    public final String toString() {
        return AbiDescriptor.class.getSimpleName() + ": " + this.source;
    }
}
