/*
 * CancellationException that carries the cancelled job and compares by message, job and cause, so
 * instances built from the same values are equal and hash alike.
 */
package unnamed

import java.util.concurrent.CancellationException

class JobCancellationException(message: String, cause: Throwable?, val job: JobElement) :
        CancellationException(message),
        SelfBoundThrowable<JobCancellationException> {

    init {
        if (cause != null) initCause(cause)
    }

    override fun equals(other: Any?): Boolean =
        other === this ||
                other is JobCancellationException &&
                other.message == this.message &&
                other.job == this.job &&
                other.cause == this.cause

    /**
     * A stack trace is captured only while DebugMode.enabled; otherwise filling is skipped and
     * this is returned.
     */
    override fun fillInStackTrace(): Throwable = if (DebugMode.enabled) super.fillInStackTrace() else this


    override fun hashCode(): Int {
        // The constructor always sets a non-null message.
        var result = message!!.hashCode()


        result = 31 * result + job.hashCode()

        result = 31 * result + (cause?.hashCode() ?: 0)
        return result
    }


    override fun toString(): String = super.toString() + "; job=$job"
}
