// Stand-in for a type this tree names app.work.WorkRunner that cannot be identified (an R8-renamed
// library class). It holds only the member app.datastore.flow.ActionCallback (kind 6) calls; only
// null is ever passed.
package app.work;

public interface WorkRunner {
    void complete(Object result);
}
