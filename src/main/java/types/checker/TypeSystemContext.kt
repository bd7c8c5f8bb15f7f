/*
 * Declares queries and conversions over type marker interfaces, so type-checking code can work on
 * types without their concrete classes. The methods cover nullability checks, indexed access to
 * arguments and parameters, capture, bounds, raw and dynamic type conversions, and classification
 * predicates. Implementations also supply isEqualType through TypeEqualityChecker. Nothing here
 * fixes an order of calls, and each method takes the markers it needs.
 */
package types.checker

import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState
import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance

interface TypeSystemContext : TypeEqualityChecker {

    fun isCapturedType(type: SimpleTypeMarker): Boolean
    fun lowerBoundOrSelf(type: KotlinTypeMarker): KotlinTypeMarker
    /**
     * Overloaded with the KotlinTypeMarker version further down. An argument statically typed as
     * FlexibleTypeMarker resolves to this one as the more specific overload.
     */
    fun getArgumentAt(type: FlexibleTypeMarker, index: Int): TypeArgumentMarker
    /**
     * Uses the same CaptureStatus type that captureStatus returns for a DynamicTypeMarker.
     */
    fun captureFromArguments(type: FlexibleTypeMarker, status: CaptureStatus): FlexibleTypeMarker
    fun isNothing(type: KotlinTypeMarker): Boolean
    fun identicalArguments(a: SimpleTypeMarker, b: SimpleTypeMarker): Boolean
    fun isPrimitiveType(type: KotlinTypeMarker): Boolean
    fun isMarkedNullable(type: SimpleTypeMarker): Boolean
    fun isDefinitelyNotNullType(type: KotlinTypeMarker) : Boolean
    fun isClassType(type: FlexibleTypeMarker) : Boolean
    fun isIntegerLiteralType(type: KotlinTypeMarker) : Boolean
    /**
     * parametersCount below reports the parameter count for a TypeConstructorMarker.
     */
    fun getParameterAt(constructor: TypeConstructorMarker, index: Int): TypeArgumentMarker
    fun isUnitType(type: SimpleTypeMarker) : Boolean
    /**
     * The result is nullable, so null and an empty list are distinct outcomes for callers.
     */
    fun fastCorrespondingSupertypes(type: FlexibleTypeMarker, constructor: SimpleTypeMarker) : List<FlexibleTypeMarker>?
    fun isNullableType(type: KotlinTypeMarker) : Boolean
    /**
     * Accepts any KotlinTypeMarker, whereas argumentsSize at the end accepts only a
     * SimpleTypeMarker.
     */
    fun argumentsCount(type: KotlinTypeMarker) : Int
    /**
     * Returns a TypeConstructorMarker, unlike getTypeConstructor below, which returns a
     * SimpleTypeMarker.
     */
    fun typeConstructorOf(type: FlexibleTypeMarker) : TypeConstructorMarker
    fun isStubType(type: FlexibleTypeMarker) : Boolean
    fun upperBounds(parameter: TypeParameterMarker) : List<KotlinTypeMarker>
    fun isProjectionNotNull(type: KotlinTypeMarker) : Boolean
    fun candidateTypes(type: SimpleTypeMarker): Collection<KotlinTypeMarker>?
    fun getVariance(argument: TypeArgumentMarker): TypeVariance
    /**
     * One of three nullability setters. This one takes no flag and may return null, while
     * withNullabilityOf and withNullabilityFlag take an explicit Boolean.
     */
    fun withNullability(type: FlexibleTypeMarker): FlexibleTypeMarker?
    fun typeParameters(constructor: SimpleTypeMarker): List<TypeParameterMarker>
    /**
     * Typed as RawTypeMarker, so its result can feed lowerBoundOfRaw, upperBoundIfFlexible and
     * getTypeSubstitution.
     */
    fun asCapturedType(type: KotlinTypeMarker): RawTypeMarker
    fun possibleSupertypes(type: FlexibleTypeMarker) : Collection<KotlinTypeMarker>
    fun getType(argument: TypeArgumentMarker): KotlinTypeMarker
    fun createTypeArgument(type: IntersectionTypeMarker): TypeArgumentMarker
    fun lowerBoundOfRaw(type: RawTypeMarker): FlexibleTypeMarker
    fun isCapturedTypeVariable(type: KotlinTypeMarker): Boolean
    fun isError(type: FlexibleTypeMarker): Boolean
    fun isDynamicType(type: DynamicTypeMarker): Boolean
    fun makeNullable(type: KotlinTypeMarker): FlexibleTypeMarker?
    fun isInlineClass(type: FlexibleTypeMarker): Boolean
    fun asSimpleType(type: FlexibleTypeMarker): SimpleTypeMarker?
    fun asFlexibleType(type: FlexibleTypeMarker): DynamicTypeMarker
    fun isNotNullLiteralType(type: KotlinTypeMarker): Boolean
    fun withNullabilityOf(type: FlexibleTypeMarker, nullable: Boolean): FlexibleTypeMarker
    fun isUnderlyingNullable(type: KotlinTypeMarker): Boolean
    fun upperBoundIfFlexible(type: RawTypeMarker): FlexibleTypeMarker
    fun makeDefinitelyNotNull(type: KotlinTypeMarker): FlexibleTypeMarker
    fun isAnyType(type: SimpleTypeMarker): Boolean
    fun isTypeVariableType(type: KotlinTypeMarker): Boolean
    fun captureStatus(type: DynamicTypeMarker): CaptureStatus
    /**
     * Returns a single TypeArgumentMarker, unlike getArguments below, which returns the whole
     * list.
     */
    fun getArgumentsOf(type: KotlinTypeMarker): TypeArgumentMarker
    fun withNullabilityFlag(type: KotlinTypeMarker, nullable: Boolean): KotlinTypeMarker
    fun isIntersection(type: DynamicTypeMarker): Boolean
    fun intersectTypes(types: List<KotlinTypeMarker>): KotlinTypeMarker
    fun upperBoundOfDynamic(type: DynamicTypeMarker): IntersectionTypeMarker
    fun isSmartCastable(type: KotlinTypeMarker): Boolean
    fun isStarArgument(argument: TypeArgumentMarker): Boolean
    fun isDenotable(type: SimpleTypeMarker): Boolean
    fun isTypeParameterType(type: FlexibleTypeMarker): Boolean
    fun getParameterOf(type: SimpleTypeMarker, index: Int): TypeParameterMarker
    fun getArguments(type: KotlinTypeMarker): List<TypeArgumentMarker>
    fun isSingleClassifier(type: FlexibleTypeMarker): Boolean
    fun isOpenType(type: SimpleTypeMarker): Boolean
    fun isRelatedTypeParameter(parameter: TypeParameterMarker, type: SimpleTypeMarker): Boolean
    fun getRawType(type: DynamicTypeMarker): KotlinTypeMarker
    fun getArgumentAt(type: KotlinTypeMarker, index: Int): TypeArgumentMarker
    fun isNothingOrNullable(type: KotlinTypeMarker): Boolean
    fun getParameterVariance(parameter: TypeParameterMarker): TypeVariance
    /**
     * Its TypeVariableMarker result is the input that typeOfVariable accepts.
     */
    fun asCapturedTypeView(type: FlexibleTypeMarker) : TypeVariableMarker
    fun getBoundsOf(type: CapturedTypeMarker) : TypeParameterMarker
    fun makeRawType(type: KotlinTypeMarker) : FlexibleTypeMarker
    fun parametersCount(constructor: TypeConstructorMarker) : Int
    fun getTypeConstructor(kotlinTypeMarker: KotlinTypeMarker): SimpleTypeMarker
    fun createStateFor(type: FlexibleTypeMarker): TypeCheckerState.b_2
    fun isNotNullable(type: SimpleTypeMarker) : Boolean
    fun getTypeSubstitution(type: RawTypeMarker) : TypeSubstitutionMarker
    fun getTypeParameterOf(type: SimpleTypeMarker) : TypeParameterMarker
    fun isIntegerType(type: FlexibleTypeMarker): Boolean
    fun typeOfVariable(variable: TypeVariableMarker) : FlexibleTypeMarker
    fun argumentsSize(type: SimpleTypeMarker): Int
}
