// Stand-in for a type this tree names app.navigation.JobOwner that cannot be identified (an
// R8-renamed library class). It holds only the field app.datastore.flow.ActionCallback (kind 5)
// reads; the field's value is cast to app.tasks.TaskHandle.
package app.navigation;

public class JobOwner {
    public Object job;
}
