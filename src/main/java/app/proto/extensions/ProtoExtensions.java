/*
 * Declares the extension fields that attach extra data to metadata messages, creating each one
 * once in the static initializer, and registerAll hands every one of them to a registrar. Most are
 * repeated ExtensionItem messages on field number 150. ConstructorMessage also carries repeated
 * items on 152 and 153 plus a singular Value message on 151, and NumberedMessage carries a
 * singular int32 on 151.
 */
package app.proto.extensions;

import metadata.ClassMessage;
import metadata.ConstructorMessage;
import metadata.ExtensionItem;
import metadata.FieldMessage;
import metadata.InterfaceMessage;
import metadata.MemberMessage;
import metadata.MethodMessage;
import metadata.NumberedMessage;
import metadata.PropertyMessage;
import metadata.ValueMessage;

import java.util.List;

import wire.ExtendableMessage;
import wire.ExtensionRegistrar;
import wire.ValueKind;

public final class ProtoExtensions {
    public static final ExtendableMessage.Extension<NumberedMessage, Integer> intExtension;
    public static final ExtendableMessage.Extension<ClassMessage, List<ExtensionItem>> classExtensions;
    public static final ExtendableMessage.Extension<FieldMessage, List<ExtensionItem>> fieldExtensions;
    public static final ExtendableMessage.Extension<MethodMessage, List<ExtensionItem>> methodExtensions;
    public static final ExtendableMessage.Extension<ConstructorMessage, List<ExtensionItem>> constructorExtensions;
    public static final ExtendableMessage.Extension<ConstructorMessage, List<ExtensionItem>> enumExtensions;
    public static final ExtendableMessage.Extension<ConstructorMessage, List<ExtensionItem>> packageExtensions;
    public static final ExtendableMessage.Extension<ConstructorMessage, ExtensionItem.Part.Value> typeParamExtension;
    public static final ExtendableMessage.Extension<InterfaceMessage, List<ExtensionItem>> ifExtensions;
    public static final ExtendableMessage.Extension<MemberMessage, List<ExtensionItem>> memberExtensions;
    public static final ExtendableMessage.Extension<PropertyMessage, List<ExtensionItem>> propertyExtensions;
    public static final ExtendableMessage.Extension<ValueMessage, List<ExtensionItem>> valueExtensions;

    static {
        // Extension numbers only need to be unique per extended message type, so using 151 here
        // and again on ConstructorMessage does not clash.
        ExtendableMessage.Extension<NumberedMessage, Integer> i = ExtendableMessage.singularExtension(NumberedMessage.DEFAULT_INSTANCE, 0, null, 151, ValueKind.INT32, Integer.class);
        intExtension = i;
        ClassMessage defaultInstance = ClassMessage.DEFAULT_INSTANCE;
        // One shared ExtensionItem default instance serves as the element prototype for every
        // repeated extension below.
        ExtensionItem defaultItem = ExtensionItem.DEFAULT_INSTANCE;
        classExtensions = ExtendableMessage.repeatedExtension(defaultInstance, defaultItem, 150, ValueKind.MESSAGE, ExtensionItem.class);
        FieldMessage defaultInstance2 = FieldMessage.DEFAULT_INSTANCE;
        fieldExtensions = ExtendableMessage.repeatedExtension(defaultInstance2, defaultItem, 150, ValueKind.MESSAGE, ExtensionItem.class);
        MethodMessage defaultInstance3 = MethodMessage.DEFAULT_INSTANCE;
        methodExtensions = ExtendableMessage.repeatedExtension(defaultInstance3, defaultItem, 150, ValueKind.MESSAGE, ExtensionItem.class);
        // ConstructorMessage carries four extensions, so their numbers 150, 152, 153 and 151 must
        // stay distinct from each other.
        ConstructorMessage defaultInstance4 = ConstructorMessage.DEFAULT_INSTANCE;
        constructorExtensions = ExtendableMessage.repeatedExtension(defaultInstance4, defaultItem, 150, ValueKind.MESSAGE, ExtensionItem.class);
        enumExtensions = ExtendableMessage.repeatedExtension(defaultInstance4, defaultItem, 152, ValueKind.MESSAGE, ExtensionItem.class);
        packageExtensions = ExtendableMessage.repeatedExtension(defaultInstance4, defaultItem, 153, ValueKind.MESSAGE, ExtensionItem.class);
        // The only singular message-valued extension; it holds one Value rather than a list of
        // items.
        typeParamExtension = ExtendableMessage.singularExtension(defaultInstance4, ExtensionItem.Part.Value.DEFAULT_INSTANCE, ExtensionItem.Part.Value.DEFAULT_INSTANCE, 151, ValueKind.MESSAGE, ExtensionItem.Part.Value.class);
        ifExtensions = ExtendableMessage.repeatedExtension(InterfaceMessage.DEFAULT_INSTANCE, defaultItem, 150, ValueKind.MESSAGE, ExtensionItem.class);
        memberExtensions = ExtendableMessage.repeatedExtension(MemberMessage.DEFAULT_INSTANCE, defaultItem, 150, ValueKind.MESSAGE, ExtensionItem.class);
        propertyExtensions = ExtendableMessage.repeatedExtension(PropertyMessage.DEFAULT_INSTANCE, defaultItem, 150, ValueKind.MESSAGE, ExtensionItem.class);
        valueExtensions = ExtendableMessage.repeatedExtension(ValueMessage.DEFAULT_INSTANCE, defaultItem, 150, ValueKind.MESSAGE, ExtensionItem.class);
    }

    /**
     * The registrar only knows the extensions added here, so any new static extension must also be
     * added to this list. Call it before parsing messages whose extension data should be read
     * through these fields.
     */
    public static final void registerAll(ExtensionRegistrar registry) {
        registry.add(intExtension);
        registry.add(classExtensions);
        registry.add(fieldExtensions);
        registry.add(methodExtensions);
        registry.add(constructorExtensions);
        registry.add(enumExtensions);
        registry.add(packageExtensions);
        registry.add(typeParamExtension);
        registry.add(ifExtensions);
        registry.add(memberExtensions);
        registry.add(propertyExtensions);
        registry.add(valueExtensions);
    }
}
