/*
 * A class visitor that passes each visited class to a DescriptorRegistry and returns the member
 * visitor that the registry resolves. Every call passes the same collectedItems list, so all
 * classes visited through one instance share it; visitEnd does nothing.
 */
package codegen.descriptors;

import java.util.ArrayList;

import codegen.names.ClassId;
import codegen.sources.ClassContext;

public final class CollectingVisitor implements DescriptorSource.ClassVisitor {
    public final DescriptorRegistry<Object, DescriptorRegistry.Entry<Object>> visitedRecords;
    public final ArrayList<Object> collectedItems;

    public CollectingVisitor(DescriptorRegistry<Object, DescriptorRegistry.Entry<Object>> visitedRecords, ArrayList<Object> collectedItems) {
        this.visitedRecords = visitedRecords;
        this.collectedItems = collectedItems;
    }

    @Override
    public final DescriptorSource.MemberVisitor visitClass(ClassId classId, ClassContext source) {
        return visitedRecords.resolve(classId, source, collectedItems);
    }

    @Override
    public final void visitEnd() {
    }
}
