package app.ui;

public final class EmptySuspendBlock extends n3.g_2 implements s3.p_2 {

    public EmptySuspendBlock(int arity, l3.e_2 completion) {
        super(arity, completion);
    }

    @Override
    public final l3.e_2 create(Object value, l3.e_2 completion) {
        return new EmptySuspendBlock(2, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((EmptySuspendBlock) create((B3.A_2) p1, (l3.e_2) p2)).invokeSuspend(h3.l_2.a);
        return h3.l_2.a;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        t0.b_2.P0(result);
        return h3.l_2.a;
    }

}
