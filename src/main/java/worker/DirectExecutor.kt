package worker

import java.util.concurrent.Executor

/**
 * An executor that runs commands inline on the calling thread.
 */
internal enum class DirectExecutor : Executor {
    /**
     * The single constant makes this one shared instance.
     */
    INSTANCE;

    /**
     * Exceptions from the command reach whoever called execute.
     */
    override fun execute(command: Runnable) {
        command.run()
    }

    override fun toString(): String {
        return "DirectExecutor"
    }
}
