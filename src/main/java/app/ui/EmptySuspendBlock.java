/*
 * A coroutine block that takes two arguments and does nothing: each invoke builds a fresh instance
 * and runs its body once, returning Unit.
 */
package app.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class EmptySuspendBlock extends SuspendLambda implements Function2<Object, Object, Object> {

    public EmptySuspendBlock(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is ignored, and arity 2 matches the two-argument invoke.
        return new EmptySuspendBlock(2, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((EmptySuspendBlock) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown here; invoke passes Unit, so that call returns normally.
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }

}
