package app.activity.contract

import android.content.Context
import android.content.Intent

/**
 * Contract describing how to launch an activity for a typed input and how to
 * turn the activity's result into a typed output.
 *
 * @param I the type of the input necessary to execute the contract.
 * @param O the type of the result expected from this contract.
 */
abstract class ResultContract<I, O> {

    /**
     * Wraps the [value] of type [T] returned by the [synchronousResult] fast
     * path.
     *
     * @param T the type of [value]
     * @property value The value encapsulated
     */
    class Result<out T>(val value: T)

    /**
     * Create the intent used to launch the activity for the given input.
     *
     * @param context the context
     * @param input the input to the contract.
     */
    abstract fun createIntent(context: Context, input: I): Intent

    /**
     * Parse the result obtained from the activity result
     * @param resultCode the result of the Activity.
     * @param intent the optional intent accompanying the activity result.
     *
     * @return the result of type [O]
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * Give a contract the chance to return a result without launching into an
     * Activity.
     *
     * @param context the context
     * @param input the input to the contract.
     * @return null if the result can only be retrieved asynchronously through the
     * callback. Otherwise, return the synchronously derived [Result].
     */
    open fun synchronousResult(context: Context, input: I): Result<O>? = null
}
