/*
 * An abstract value holder whose companion formats a value with its name, for example name "price"
 * and 5 give "price value: 5".
 */
package support

abstract class ValueWrapper {
    abstract fun resolve(): Any?

    abstract fun derive(message: String, currency: (Any?) -> Any?): ValueWrapper


    companion object {
        fun describeValue(
            value: Any,
            name: String
        ): String = "$name value: $value"
    }
}
