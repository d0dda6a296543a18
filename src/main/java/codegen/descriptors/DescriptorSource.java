/*
 * Describes a source that is walked by visitors on three levels: accept takes a ClassVisitor,
 * whose visitClass yields a MemberVisitor for named annotation arguments, and its visitArray
 * yields a ValueVisitor for array elements. Nested annotations recurse by returning another
 * MemberVisitor from visitNestedAnnotation or visitAnnotationValue. Each level closes with its own
 * visitEnd.
 */
package codegen.descriptors;

import codegen.constants.Value;
import codegen.headers.ContainerInfo;
import codegen.names.ClassId;
import codegen.names.MemberName;
import codegen.sources.ClassContext;

public interface DescriptorSource {
    void accept(ClassVisitor visitor);

    String getName();

    ContainerInfo getContainer();

    ClassId getClassId();

    void report(MemberCollector collector);

    public interface ClassVisitor {
        MemberVisitor visitClass(ClassId classId, ClassContext source);

        void visitEnd();
    }

    public interface MemberVisitor {
        void visitAnnotation(MemberName name, ClassId annotationClass, MemberName enumEntry);

        MemberVisitor visitNestedAnnotation(ClassId annotationClass, MemberName name);

        ValueVisitor visitArray(MemberName name);

        void visitValue(Object value, MemberName name);

        void visitEnumValue(MemberName name, Value enumEntry);

        void visitEnd();
    }

    public interface ValueVisitor {
        void visitPrimitive(Object value);

        void visitEnum(ClassId enumClassId, MemberName enumEntryName);

        MemberVisitor visitAnnotationValue(ClassId annotationClass);

        void visitLiteral(Value elementType);

        void visitEnd();
    }
}
