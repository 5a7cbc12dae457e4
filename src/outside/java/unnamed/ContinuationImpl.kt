/*
 * Base for continuation classes that records an arity and gives them a readable toString. Without
 * a completion the object is rendered like a Java lambda; otherwise it is described by a stack
 * trace element built from its DebugMetadata annotation and its current label.
 */
package unnamed

import java.lang.reflect.Field
import kotlin.coroutines.Continuation

abstract class ContinuationImpl(
    override val arity: Int,
    completion: Continuation<Any?>?
) : AbstractContinuation(completion), FunctionBase<Any?>, SuspendFunctionMarker {

    override fun toString(): String {
        if (completion == null) {
            return Reflection.renderLambdaToString(this) // this is generated lambda implementation, render like Java lambda
        }
        // this is a real continuation: describe it by the stack trace element from its debug metadata
        var element: Any? = null
        val annotation = javaClass.getAnnotation(DebugMetadata::class.java)
        if (annotation != null) {
            val version = annotation.v
            // Only metadata version 1 or lower is read; any higher version throws.
            if (version > 1) {
                throw IllegalStateException("Debug metadata version mismatch. Expected: 1, got " + version
                        + ". Please update the Kotlin standard library.")
            }
            var labelIndex = -1
            try {
                // Looked up on the runtime class, so a subclass must declare its own label field;
                // if the lookup fails, the exception is dropped and the index stays -1.
                val declaredField: Field = javaClass.getDeclaredField("label")
                declaredField.isAccessible = true
                val label = declaredField.get(this) as? Int
                // The index is the label minus one: label 3 picks annotation.l[2], while label 0
                // or a non-Int value gives -1, and the line number becomes -1.
                labelIndex = (label ?: 0) - 1
            } catch (e: Exception) {
            }
            val lineNumber = if (labelIndex >= 0) annotation.l[labelIndex] else -1
            val moduleName = ModuleNameRetriever.getModuleName(this)
            val moduleAndClass = if (moduleName == null) annotation.c else moduleName + "/" + annotation.c
            element = StackTraceElement(moduleAndClass, annotation.m, annotation.f, lineNumber)
        }
        return "Continuation at " + (element ?: javaClass.name)
    }

}
