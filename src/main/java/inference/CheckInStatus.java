/*
 * Query contract over the inference types. Each method maps a Type, ActivationState, CallbackHub,
 * TypeArgumentList or argument to a boolean, an index, a count or a derived node. Because Type and
 * TypeRelation extend ActivationState, and TypeVariable and TypeConstraint extend Type, methods
 * that take a state also accept those types. isSameType is inherited from TypeComparer.
 */
package inference;

import checker.BoundCategory;
import checker.ResolvedVariable;

import descriptors.LiteralDescriptor;

import java.util.ArrayList;
import java.util.Collection;

import types.Activation;
import types.BoundInfo;
import types.BoundKind;
import types.TypeDetail;
import types.TypeKind;
import types.TypeNode;
import types.WrappedType;

public interface CheckInStatus extends TypeComparer {
    /**
     * isFreeVariable, modeOf, isModeFree, variableOf and resolveVariable are the members that take
     * a TypeVariable.
     */
    boolean isFreeVariable(TypeVariable variable);

    /**
     * addBound is one of the few void members, which makes it one of the few operations here that
     * may change state rather than only report it.
     */
    void addBound(Type type, CallbackHub hub);

    /**
     * relationOf and relationFor have the same signature, TypeRelation to TypeNode.
     */
    TypeNode relationOf(TypeRelation relation);

    boolean isCallbackFixed(CallbackHub hub);

    /**
     * resolve both takes and returns an ActivationState, so its result can be passed back into any
     * state query.
     */
    ActivationState resolve(ActivationState state);

    boolean isResolved(Type type);

    /**
     * sameBounds compares two hubs; any mix of BoundSet, TypeBound or TypeLiteral values fits its
     * parameters.
     */
    boolean sameBounds(CallbackHub first, CallbackHub second);

    int indexOfDetail(TheaterDetailState detail);

    BoundInfo boundOf(Type type);

    boolean isHubEmpty(CallbackHub hub);

    boolean containsDetail(TheaterDetailState detail, CallbackHub hub);

    TypeArgumentList typeListOf(Type type);

    BoundCategory boundKindOf(Type type);

    int countOf(CallbackHub hub);

    /**
     * wrap takes a raw ArrayList, so the element type of its input is not checked by the compiler.
     */
    WrappedType wrap(ArrayList types);

    TypeKind kindOf(ActivationState state);

    /**
     * statesOf and typeStates each return a collection of states, the first from a hub and the
     * second from a Type.
     */
    Collection<ActivationState> statesOf(CallbackHub hub);

    int indexOfState(ActivationState state);

    int sizeOf(TypeArgumentList list);

    boolean isLinked(Type type);

    boolean isRecorded(ActivationState state);

    TypeArgument argumentAt(Type type, int index);

    TypeNode relationFor(TypeRelation relation);

    TypeNode stateFor(ActivationState state);

    boolean isPending(ActivationState state);

    Activation activationOf(ActivationState state);

    InferenceMode modeOf(TypeVariable variable);

    TypeNode boundFor(ActivationState state);

    boolean isModeFree(TypeVariable variable);

    BoundKind kindOfBound(TypeBound bound);

    boolean isActive(ActivationState state);

    TypeDetail detailOf(ActivationState state);

    TypeArgument argumentOf(ActivationState state, int index);

    LiteralDescriptor literalOf(TypeLiteral literal);

    WrappedType variableOf(TypeVariable variable);

    ResolvedVariable resolveVariable(TypeVariable variable);

    TypeNode ownerOf(ActivationState state);

    WrappedType wrapArgument(TypeArgument argument);

    boolean isTypeEmpty(Type type);

    WrappedType toList(ActivationState state);

    boolean isStateNull(ActivationState state);

    TypeKind elementOf(Type type);

    boolean isFixed(Type type);

    boolean isPresent(ActivationState state);

    boolean isBounded(Type type);

    boolean isHubReady(CallbackHub hub);

    int lengthOf(TypeArgument argument);

    /**
     * itemAt and sizeOf give indexed access to a TypeArgumentList, such as an InferenceList.
     */
    TypeArgument itemAt(TypeArgumentList list, int index);

    boolean isArgumentNull(TypeArgument argument);

    Collection<ActivationState> typeStates(Type type);

    /**
     * detailAt pairs with countOf and indexOfDetail for indexed access to the details of a hub.
     */
    TheaterDetailState detailAt(CallbackHub hub, int index);

    TypeVariable toVariable(Type type);

    TypeNode relationFrom(Type type);

    boolean isHubOpen(CallbackHub hub);

    TypeNode typeRelation(Type type, boolean flag);

    boolean isHubClosed(CallbackHub hub);

    /**
     * normalize returns a Type, so its result can be fed back into the Type queries.
     */
    Type normalize(Type type);

    boolean isHubDone(CallbackHub hub);

    boolean isTypeNull(Type type);

    TypeNode constraintRelation(TypeConstraint constraint);

    boolean isTypeSolved(Type type);

    boolean isHubValid(CallbackHub hub);
}
