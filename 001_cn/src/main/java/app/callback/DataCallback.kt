/*
 * Generic callback that receives a successfully produced value of type T.
 */
package app.callback

interface DataCallback<T> {
    fun onSuccess(data: T)
}
