/*
 * Wraps the argument visitor of one annotated member and forwards every visit callback to it
 * unchanged. When the member ends, it ends the wrapped visitor, then packs the annotations list
 * into an ArrayValue and records it with the recorder under memberName. The list is the one given
 * to the constructor and is read only at visitEnd, so entries added before then are included.
 */
package codegen.descriptors;

import java.util.ArrayList;

import app.collections.CollectionUtils;

import codegen.constants.ArrayValue;
import codegen.constants.Value;
import codegen.model.Annotation;
import codegen.names.ClassId;
import codegen.names.MemberName;

public final class MemberVisitorImpl implements DescriptorSource.MemberVisitor {
    public final DescriptorSource.MemberVisitor delegate;
    public final AnnotationCollector.Recorder recorder;
    public final MemberName memberName;
    public final ArrayList<Annotation> annotations;
    public final DescriptorSource.MemberVisitor visitor;

    public MemberVisitorImpl(ArgumentVisitor argumentVisitor, AnnotationCollector.Recorder recorder, MemberName memberName, ArrayList annotations) {
        this.delegate = argumentVisitor;
        this.recorder = recorder;
        this.memberName = memberName;
        this.annotations = annotations;
        // delegate and visitor hold the same argument visitor: the callbacks use visitor, and
        // visitEnd uses delegate.
        this.visitor = argumentVisitor;
    }

    @Override
    public final void visitAnnotation(MemberName name, ClassId annotationClass, MemberName value) {
        this.visitor.visitAnnotation(name, annotationClass, value);
    }

    @Override
    public final DescriptorSource.MemberVisitor visitNestedAnnotation(ClassId annotationClass, MemberName name) {
        return this.visitor.visitNestedAnnotation(annotationClass, name);
    }

    @Override
    public final void visitValue(Object value, MemberName name) {
        this.visitor.visitValue(value, name);
    }

    @Override
    public final void visitEnumValue(MemberName name, Value enumEntry) {
        this.visitor.visitEnumValue(name, enumEntry);
    }

    @Override
    public final DescriptorSource.ValueVisitor visitArray(MemberName name) {
        return this.visitor.visitArray(name);
    }

    @Override
    public final void visitEnd() {
        // The wrapped visitor ends before the record is made, so it has finished before the list
        // is read.
        this.delegate.visitEnd();
        ArrayValue values = new ArrayValue(CollectionUtils.toList(this.annotations));
        this.recorder.record(this.memberName, values);
    }
}
