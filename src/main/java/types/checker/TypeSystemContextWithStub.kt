/*
 * Extends TypeSystemContext with one parameterless isCapturedStubType query.
 */
package types.checker

interface TypeSystemContextWithStub : TypeSystemContext {
    fun isCapturedStubType(): Boolean
}
