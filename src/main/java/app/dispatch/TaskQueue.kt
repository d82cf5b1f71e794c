/*
 * Specializes r_2 to BaseTask elements, passing false to its constructor.
 */
package app.dispatch

import kotlinx.coroutines.internal.r_2

internal class TaskQueue : r_2<BaseTask>(false)
