// Stand-in for a type this tree names app.tasks.TaskHandle that cannot be identified (an R8-renamed
// library class). It holds only the member app.datastore.flow.ActionCallback (kind 5) calls; only
// null is ever passed.
package app.tasks;

public interface TaskHandle {
    void cancel(Object cause);
}
